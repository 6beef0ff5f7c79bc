/*
 * Wraps one outgoing g message with its packet type, callback, timestamps and sequence id, and
 * writes itself to a PacketWriter. The type comes from PacketCodec for the message class unless
 * given explicitly.
 */
package com.tencent.android.tpush.service.channel;

import com.b.b.a.f;
import com.b.b.a.g;
import com.tencent.android.tpush.service.channel.codec.PacketCodec;
import com.tencent.android.tpush.service.channel.transport.PacketWriter;

import java.util.Random;

public class ChannelPacket {

	/**
	 * Random starting point shared by all packets. nextSequenceId increments it and stores the
	 * result on this packet.
	 */
	static private int sequenceSeed = new Random().nextInt();

	private short type;

	private int sequenceId = 0;

	public long sendTime = Long.MAX_VALUE;
	
	public long receiveTime = Long.MAX_VALUE;

	public g message = null;
	
	public ChannelCallback callback;
	
	public ChannelPacket(g message,ChannelCallback callback) {
		this.type = PacketCodec.getPacketType(message.getClass());
		this.message = message;
		this.callback = callback;
	}

	public ChannelPacket(short type, g message,ChannelCallback callback) {
		this.type = type;
		this.message = message;
		this.callback = callback;
	}

	public void write(PacketWriter writer) {
		writer.writeType(type);
		// Only the low seven bits pick the format, so 0x87 and 0x07 both write as a heartbeat: the
		// type, then the short 20, with no body. Other types write the short 1, then message
		// written into a new f, whose b() result becomes the body.
		switch (type & 0x7F) {
			case 7 : // 心跳包
				writer.writeShort((short) 20);
				break;
			default :
				writer.writeShort((short) 1);
				f output = new f();
				output.a("UTF-8");
				message.writeTo(output);
				writer.writeBody(output.b());
		}
	}

	public boolean isHeartbeat() {
		return (this.type & 0x7F) == 7;
	}

	public int nextSequenceId() {
		sequenceId = ++sequenceSeed;
		return sequenceId;
	}

	public int getSequenceId() {
		return sequenceId;
	}

	@Override
	public String toString() {
		if (message == null) {
			return "null";
		}
		return message.getClass().getSimpleName() + ":" + message + ", " + this.callback;
	}

}
