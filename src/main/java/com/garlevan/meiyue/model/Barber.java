package com.garlevan.meiyue.model;

/**
 * Barber appointed for an order, as read from the "barber_" keys of an order. It holds the same
 * fields as an Assistant under the barber's names. The review holds the user's rating of this
 * barber (see OrderListMessage).
 */
public class Barber extends Assistant {

	public String getBarberId() {
		return getAssistantId();
	}

	public void setBarberId(String barberId) {
		setAssistantId(barberId);
	}

	public void setBarberName(String barberName) {
		setName(barberName);
	}
}
