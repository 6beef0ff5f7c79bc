package com.garlevan.meiyue.model;

/**
 * Order as received. Every field is a String, including price and times, and none is parsed or
 * checked here.
 */
public class Order {
    /**
     * Status codes compared against getStatus. Compare with equals, since these are strings.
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

    private String orderId; // 订单ID
    private String createTime; // 下单时间
    private String payTime; // 支付时间

    /**
     * Kept as text, so any arithmetic needs parsing by the caller first.
     */
    private String totalPrice; // 总价
    private String remark;
    private String payType;
    private String serviceName; // 服务名称
    private String status; // 订单状态

    private Assistant payment;
    private Barber discount;
    /**
     * Must be set before a cancel or delete request, which reads the salon ID from it.
     */
    private Salon salon; // 沙龙

    public String getOrderId() {
        return orderId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getRemark() {
        return remark;
    }

    public String getPayType() {
        return payType;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getStatus() {
        return status;
    }

    public Assistant getPayment() {
        return payment;
    }

    public Barber getDiscount() {
        return discount;
    }

    public Salon getSalon() {
        return salon;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPayment(Assistant payment) {
        this.payment = payment;
    }

    public void setDiscount(Barber discount) {
        this.discount = discount;
    }

    public void setSalon(Salon salon) {
        this.salon = salon;
    }
}
