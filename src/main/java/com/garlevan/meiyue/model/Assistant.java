/*
 * Plain data holder for one assistant, filled through setters. getId and getAssistantId read the
 * same field, and getDescription returns what setIntro stored.
 */
package com.garlevan.meiyue.model;

import java.util.List;

/**
 * Assistant appointed for an order, as read from the "assistant_" keys of an order. The review
 * holds the user's rating of this assistant (see OrderListMessage).
 */
public class Assistant {
	/**
	 * Every field starts null, so each getter returns null until its setter has run.
	 */
	private String assistantId;
	private String name;
	private String date;
	private String time;
	private String price;
	private String intro;
	private List<String> images;
	private String timeSlot;
	private String imageUrl;
	private Product review;

	public String getId() {
		return assistantId;
	}

	public String getAssistantId() {
		return assistantId;
	}

	public void setAssistantId(String assistantId) {
		this.assistantId = assistantId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * Reads the intro field; the name differs from its setter, setIntro.
	 */
	public String getDescription() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}

	public void setTimeSlot(String timeSlot) {
		this.timeSlot = timeSlot;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * The rating is held as a Product and is null until setReview has been called.
	 */
	public Product getReview() {
		return review;
	}

	public void setReview(Product review) {
		this.review = review;
	}
}
