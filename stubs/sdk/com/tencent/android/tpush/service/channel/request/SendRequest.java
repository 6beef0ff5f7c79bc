// Stand-in for the Tencent XG push SDK (not available): only the members the app calls.
package com.tencent.android.tpush.service.channel.request;

public class SendRequest {
	private final String source;

	public SendRequest(String source) {
		this.source = source;
	}

	public String getSource() {
		return source;
	}
}
