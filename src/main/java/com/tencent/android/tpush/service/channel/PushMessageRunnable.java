/*
 * Handles one received packet. PacketCodec decodes the handler's command and body into a g
 * message, and PushService dispatches it together with the request's source. Any exception from
 * decoding or dispatch is caught and logged with its message, so run returns normally without
 * rethrowing and the message is dropped.
 */
package com.tencent.android.tpush.service.channel;

import com.b.b.a.g;
import com.tencent.android.tpush.service.PushService;
import com.tencent.android.tpush.service.channel.codec.PacketCodec;
import com.tencent.android.tpush.service.channel.request.SendRequest;
import com.tencent.android.tpush.service.channel.transport.ChannelHandler;

/**
 * 注意:进行反序列化
 */
class PushMessageRunnable implements Runnable {

	private SendRequest request = null;
	private ChannelHandler handler = null;
	final ChannelManager service;

	public PushMessageRunnable(ChannelManager channelManager, SendRequest sendRequest, ChannelHandler channelHandler) {
		service = channelManager;
		this.request = sendRequest;
		this.handler = channelHandler;
	}

	@Override
	public void run() {
		com.tencent.android.tpush.logging.TLog.v("XGService", "@@PushMessageRunnable run()");
		try {
			g msg = PacketCodec.decode(handler.getCommand(), handler.getBody());
			PushService.getInstance().dispatch(msg, request.getSource());
		} catch (Exception em) {
			com.tencent.android.tpush.logging.TLog.e("XGService", em.getMessage());
		}
	}
}
