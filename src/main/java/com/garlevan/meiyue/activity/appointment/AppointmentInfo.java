package com.garlevan.meiyue.activity.appointment;

/**
 * A single shared instance holds the appointment being built. Values written on one screen are
 * read on the next and stay until overwritten.
 */
public class AppointmentInfo {
    private String salonName;
    private String staffName;
    /**
     * Starts at -1 until an index is set.
     */
    private int index = -1;
    private boolean reserved = false;
    private boolean reviewed = false;
    private String staffId;
    private String time;
    private String date;
    private String endTime;
    private long timestamp;
    private String imageUrl;
    private String serviceName;
    private String serviceId;
    private String orderId;
    private String userId;
    private String token;
    private String queryDate;
    private String remark;
    private String phone;
    private String address;
    private String contact;
    private String city;
    /**
     * Compared with 1 by the appointment screens to choose the stored-time path.
     */
    private long duration;
    /**
     * Starts false; the submit click sets it to true.
     */
    private boolean loaded = false;
    private String comment;

    /**
     * Created on the first getInstance() call and never reset here, so its state lasts as long as
     * the process.
     */
    private static AppointmentInfo instance;

    /**
     * Private, so getInstance() is the only way to obtain one. The time starts at "12:00"; every
     * other string starts null and duration starts at 0.
     */
    private AppointmentInfo() {
        time = "12:00";
    }

    /**
     * synchronized, so concurrent first calls still create a single instance. The getters and
     * setters themselves are not synchronized.
     */
    public static synchronized AppointmentInfo getInstance() {
        if (instance == null) {
            instance = new AppointmentInfo();
        }
        return instance;
    }

    public String getSalonName() {
        return salonName;
    }

    public String getStaffName() {
        return staffName;
    }

    public int getIndex() {
        return index;
    }

    public boolean isReserved() {
        return reserved;
    }

    public boolean isReviewed() {
        return reviewed;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public String getStaffId() {
        return staffId;
    }

    public String getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getQueryDate() {
        return queryDate;
    }

    public String getRemark() {
        return remark;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getContact() {
        return contact;
    }

    public String getCity() {
        return city;
    }

    public long getDuration() {
        return duration;
    }

    public String getComment() {
        return comment;
    }

    public void setSalonName(String salonName) {
        this.salonName = salonName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setReserved(boolean reserved) {
        this.reserved = reserved;
    }

    public void setReviewed(boolean reviewed) {
        this.reviewed = reviewed;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setQueryDate(String queryDate) {
        this.queryDate = queryDate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

}
