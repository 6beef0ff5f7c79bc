/*
 * Parser for replies whose body is ignored: a successful response returns 0 without reading data
 * or setting any field.
 */
package com.garlevan.meiyue.api.response;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public class EmptyMessage extends BaseMessage {

	public EmptyMessage(NetworkResponse paramNetworkResponse) {
		super(paramNetworkResponse);
	}

	public EmptyMessage(VolleyError paramVolleyError) {
		super(paramVolleyError);
	}

	@Override
	protected int parseSuccess() {
		return 0;
	}
}
