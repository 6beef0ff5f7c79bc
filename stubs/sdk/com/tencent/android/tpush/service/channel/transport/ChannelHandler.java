// Stand-in for the Tencent XG push SDK (not available): only the members the app calls.
package com.tencent.android.tpush.service.channel.transport;

/**
 * One received packet: its command type and body bytes.
 */
public class ChannelHandler {
	private final short command;
	private final byte[] body;

	public ChannelHandler(short command, byte[] body) {
		this.command = command;
		this.body = body;
	}

	public short getCommand() {
		return command;
	}

	public byte[] getBody() {
		return body;
	}
}
