// Stand-in for the Tencent XG push SDK (not available): only the members the app calls.
package com.tencent.android.tpush.service.channel.transport;

import java.io.ByteArrayOutputStream;

/**
 * Collects a packet in memory: the type and shorts big-endian, then the body bytes.
 */
public class PacketWriter {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	public void writeType(short type) {
		writeShort(type);
	}

	public void writeShort(short value) {
		out.write((value >> 8) & 0xFF);
		out.write(value & 0xFF);
	}

	public void writeBody(byte[] body) {
		out.write(body, 0, body.length);
	}
}
