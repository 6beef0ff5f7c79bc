/*
 * Mutable data holder for one order: its id, the customer's name and phone, status text, confirm
 * code, price, time, paid flag, and the assistant, barber and salon tied to it. Every scalar value
 * is a String, and no setter checks or converts its input. The cancel and delete request reads the
 * order id and the salon's id from here, so both must be set before such a request.
 */
package com.garlevan.meiyue.model;

public class Order {
    /**
     * Status codes compared against getOrderStatus. Compare with equals, since these are strings.
     */
    public static final String STATUS_PD = "PD";
    public static final String STATUS_CF = "CF";
    public static final String STATUS_PY = "PY";
    public static final String STATUS_HP = "HP";
    public static final String STATUS_CP = "CP";
    public static final String STATUS_EX = "EX";
    public static final String STATUS_CC = "CC";
    public static final String STATUS_RJ = "RJ";
    public static final String STATUS_CL = "CL";

    /**
     * Sent as orderid in the cancel and delete request body.
     */
    private String orderId; // 订单ID
    private String consumerName; // 顾客姓名
    private String consumerPhone; // 顾客电话

    /**
     * Kept as text and compared with OrderManager's status codes, e.g. STATUS_PENDING_PAYMENT.
     */
    private String orderStatus; // 订单状态
    private String confirmCode;
    /**
     * Price is kept as text, so any arithmetic must parse it first.
     */
    private String orderPrice;
    private String orderTime; // 预约时间
    /**
     * A String, not a boolean, so it holds whatever text setPaid was given.
     */
    private String paid; // 是否已支付

    private Assistant assistant;
    private Barber barber;
    /**
     * Must be non-null with a salon id before a cancel or delete, since the request body reads
     * getSalon().getSalonId().
     */
    private Salon salon; // 沙龙

    public String getOrderId() {
        return orderId;
    }

    public String getConsumerName() {
        return consumerName;
    }

    public String getConsumerPhone() {
        return consumerPhone;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getConfirmCode() {
        return confirmCode;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getPaid() {
        return paid;
    }

    public Assistant getAssistant() {
        return assistant;
    }

    public Barber getBarber() {
        return barber;
    }

    public Salon getSalon() {
        return salon;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setConsumerName(String consumerName) {
        this.consumerName = consumerName;
    }

    public void setConsumerPhone(String consumerPhone) {
        this.consumerPhone = consumerPhone;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setConfirmCode(String confirmCode) {
        this.confirmCode = confirmCode;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }

    public void setAssistant(Assistant assistant) {
        this.assistant = assistant;
    }

    public void setBarber(Barber barber) {
        this.barber = barber;
    }

    public void setSalon(Salon salon) {
        this.salon = salon;
    }
}
