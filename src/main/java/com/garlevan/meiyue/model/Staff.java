/*
 * Holds one staff member's profile as plain Strings plus an ArrayList of image URLs. The setters
 * take the names of the received data, while several getters read the same fields back under other
 * names: what setIntro, setTitle, setGrade, setRegisterTime, setServiceCount and setImageUrl store
 * comes back through getDescription, getJob, getScore, getOnlineTime, getAppointmentCount and
 * getImage.
 */
package com.garlevan.meiyue.model;

import java.util.ArrayList;

/**
 * One staff member (assistant or hairdresser) of a salon, as read by StaffListMessage. Every field
 * is a String as received; unset fields stay null.
 */
public class Staff {
    private String id; // 员工ID
    private String name; // 员工名字
    private String intro; // 员工介绍
    private String title; // 职称
    /**
     * grade and price are kept exactly as received; nothing in this class parses them or checks
     * their range.
     */
    private String grade; // 评分
    private String price; // 价格
    private String position; // 职位
    private String registerTime; // 上线时间
    private String serviceCount; // 预约次数
    private String imageUrl; // 头像
    /**
     * The service length in minutes, stored as a String and not parsed here.
     */
    private String timeSlot; // 每次服务时长（分钟）
    private ArrayList<String> images; // 相册

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return intro;
    }

    public String getJob() {
        return title;
    }

    public String getScore() {
        return grade;
    }

    public String getPrice() {
        return price;
    }

    public String getOnlineTime() {
        return registerTime;
    }

    public String getAppointmentCount() {
        return serviceCount;
    }

    public String getImage() {
        return imageUrl;
    }

    public String getTimeSlot() {
        return timeSlot;
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes this staff member's album.
     */
    public ArrayList<String> getImages() {
        return images;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public void setServiceCount(String serviceCount) {
        this.serviceCount = serviceCount;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }
}
