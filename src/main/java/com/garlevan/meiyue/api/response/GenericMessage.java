/*
 * Adds nothing to the base: success bodies yield svc_type and code 20000, and errors use the
 * inherited parsing.
 */
package com.garlevan.meiyue.api.response;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public class GenericMessage extends BaseMessage {

	public GenericMessage(NetworkResponse paramNetworkResponse) {
		super(paramNetworkResponse);
	}

	public GenericMessage(VolleyError paramVolleyError) {
		super(paramVolleyError);
	}
}
