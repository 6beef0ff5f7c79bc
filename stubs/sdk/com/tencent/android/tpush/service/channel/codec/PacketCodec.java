// Stand-in for the Tencent XG push SDK (not available): only the members the app calls.
package com.tencent.android.tpush.service.channel.codec;

import com.b.b.a.g;

/**
 * The stand-in knows no message classes: every class has type 0 and nothing can be decoded.
 */
public class PacketCodec {
	public static short getPacketType(Class<?> messageClass) {
		return 0;
	}

	public static g decode(short command, byte[] body) throws Exception {
		throw new Exception("unknown packet type " + command);
	}
}
