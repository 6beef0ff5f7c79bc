package com.garlevan.meiyue.model;

/**
 * One home banner: the image shown (img_url) and the page opened on a tap (ad_url).
 */
public class Banner {
    private String imageUrl;
    private String url;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setAdUrl(String url) {
        this.url = url;
    }
}
