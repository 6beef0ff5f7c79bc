/*
 * Confirm button of the update notice: closes the notice and opens the progress dialog, which
 * starts the download.
 */
package com.garlevan.meiyue.manager.update;

import android.view.View;

class DownloadClickListener implements View.OnClickListener {
    final UpdateManager updateManager;

    DownloadClickListener(UpdateManager updateManager) {
        this.updateManager = updateManager;
    }

    @Override
    public void onClick(View v) {
        updateManager.alertDialog.dismiss();
        // 显示下载对话框
        updateManager.showProgressDialog();
    }

}
