/*
 * Single callback that receives each result as an Event.
 */
package com.garlevan.meiyue.event;

public interface RequestListener {
	public void onResult(Event response);
}
