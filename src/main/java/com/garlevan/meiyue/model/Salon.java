/*
 * Mutable data holder for one salon: its id, names, address, pictures, distance, lowest price,
 * phone, location, intro and star level. Every value is a String apart from the image list, and no
 * setter checks or converts its input. The order cancel and delete request reads salonId from
 * here.
 */
package com.garlevan.meiyue.model;

import java.util.List;

public class Salon {
    private String salonId; // 沙龙ID
    private String salonName; // 沙龙名称
    private String address; // 沙龙地址
    private String imageUrl; // 沙龙图片
    /**
     * setImages keeps the given list itself and getImages returns that same list, so a caller's
     * changes to it show up here.
     */
    private List<String> images;
    /**
     * Distance is held as text, so sorting or comparing by it needs parsing first.
     */
    private String distance;
    private String floorPrice; // 最低价格
    private String telephone; // 沙龙电话
    /**
     * Kept apart from latitude and longitude; setting one never updates the others.
     */
    private String coordinate; // 沙龙坐标
    private String intro; // 沙龙简介
    private String starLevel; // 星级

    /**
     * Held as text; it must be parsed before any calculation.
     */
    private String latitude;
    private String longitude;
    /**
     * Stored apart from salonName; neither is derived from the other.
     */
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

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDistance() {
        return distance;
    }

    public String getFloorPrice() {
        return floorPrice;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getCoordinate() {
        return coordinate;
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

    public String getIntro() {
        return intro;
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

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setFloorPrice(String floorPrice) {
        this.floorPrice = floorPrice;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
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

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
