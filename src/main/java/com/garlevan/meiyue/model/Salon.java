package com.garlevan.meiyue.model;

import java.util.List;

/**
 * Salon as received. Every field is a String, including coordinates and star level, so callers
 * parse them. Unset fields stay null.
 */
public class Salon {
    private String salonId; // 沙龙ID
    private String salonName; // 沙龙名称
    private String address; // 沙龙地址
    private String phone; // 沙龙电话
    /**
     * Stored by reference. setImages keeps the caller's list and getImages returns that same list,
     * which is null until set.
     */
    private List<String> images;
    private String city;
    private String district; // 区
    private String businessHours; // 营业时间
    private String description; // 沙龙描述
    private String serviceType; // 服务种类
    private String starLevel; // 星级

    /**
     * No format check. Values may be null or non-numeric.
     */
    private String latitude;
    private String longitude;
    private String shortName;

    public String getSalonId() {
        return salonId;
    }

    public String getSalonName() {
        return salonName;
    }

    public String getAddress() {
        return address;
    }

    public List<String> getImages() {
        return images;
    }

    public String getPhone() {
        return phone;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public String getDescription() {
        return description;
    }

    public String getStarLevel() {
        return starLevel;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getShortName() {
        return shortName;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setSalonId(String salonId) {
        this.salonId = salonId;
    }

    public void setSalonName(String salonName) {
        this.salonName = salonName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStarLevel(String starLevel) {
        this.starLevel = starLevel;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
