// Stand-in for the Tencent XG push SDK (not available): only the members the app calls.
package com.tencent.android.tpush.service.channel.exception;

public class ChannelException extends Exception {
	public ChannelException(String message) {
		super(message);
	}
}
