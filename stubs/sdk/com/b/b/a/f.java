// Stand-in for the Tencent XG push SDK's struct output buffer (not available).
package com.b.b.a;

import java.io.ByteArrayOutputStream;

public class f {
	protected final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	protected String encoding = "UTF-8";

	/** Sets the text encoding used for strings. */
	public void a(String encoding) {
		this.encoding = encoding;
	}

	/** The bytes written so far. */
	public byte[] b() {
		return buffer.toByteArray();
	}
}
