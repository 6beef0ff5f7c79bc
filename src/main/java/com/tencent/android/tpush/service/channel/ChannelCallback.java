/*
 * Three callbacks for one outgoing request: onSent with the sent packet, onResponse with the reply
 * packet and its type, and onError with a ChannelException. Each also gets the SendRequest.
 */
package com.tencent.android.tpush.service.channel;

import com.b.b.a.g;
import com.tencent.android.tpush.service.channel.exception.ChannelException;
import com.tencent.android.tpush.service.channel.request.SendRequest;

public interface ChannelCallback {
	
	
	public void onSent(final g sentPack,final SendRequest request);

	public void onResponse(final g requestPack, final int type, final g receivePack,final SendRequest request);

	public void onError(final g requestPack, final ChannelException error,final SendRequest request);

}
