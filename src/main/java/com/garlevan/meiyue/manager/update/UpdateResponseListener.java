/*
 * Stores the parsed version information on the manager, then posts 771 when parse returns 0, or
 * 770 otherwise. The handler then compares versions or reports an error, and checkUpdate reads the
 * stored response.
 */
package com.garlevan.meiyue.manager.update;

import com.android.volley.Response;
import com.android.volley.NetworkResponse;
import com.garlevan.meiyue.api.response.VersionResponse;

class UpdateResponseListener implements Response.Listener<NetworkResponse> {
	final CheckUpdateThread checkThread;

	UpdateResponseListener(CheckUpdateThread checkThread) {
		this.checkThread = checkThread;
	}

	@Override
	public void onResponse(NetworkResponse response) {
        checkThread.updateManager.versionInfo = new VersionResponse(response);

		if (checkThread.updateManager.versionInfo.parse() == 0) {
			checkThread.updateManager.handler.sendEmptyMessage(771);
		} else {
			checkThread.updateManager.handler.sendEmptyMessage(770);
		}
	}

}
