// Stand-in for the Tencent XG push SDK's message struct base class (not available).
package com.b.b.a;

public abstract class g {
	public abstract void writeTo(f out);
}
