/*
 * Message dispatcher for the update flow, bound to the looper of the thread that built the
 * UpdateManager, so dialog and callback work runs there. Worker threads and Volley listeners post
 * codes, and it reads and writes the manager's package-private progress, countdown and flags. Any
 * exception thrown while handling a message becomes an onError callback.
 */
package com.garlevan.meiyue.manager.update;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {

    final UpdateManager updateManager;

    UpdateHandler(UpdateManager updateManager) {
        this.updateManager = updateManager;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 771:
                    // Set before checkUpdate so that later countdown ticks stop reporting a
                    // timeout once information has arrived.
                    updateManager.updateRequested = true;
                    updateManager.checkUpdate();
                    break;
                case 770:
                    updateManager.listener.onError();
                    break;
                case 773:
                    updateManager.progressBar.setProgress(updateManager.progress);
                    updateManager.progressText.setText(updateManager.progress + "%");
                    break;
                case 774:
                    // 安装文件
                    updateManager.installApk();
                    break;
                // Countdown tick: checkForUpdate sets 3 and posts the first tick after one second,
                // giving 3→2→1→0, so a missing reply times out about four seconds in; cancelAll
                // drops queued requests tagged with this context.
                case 775:
                    if (updateManager.countdown == 0) {
                        if (!updateManager.updateRequested) {
                            updateManager.listener.onTimeout();
                            updateManager.requestQueue.cancelAll(updateManager.context);
                        }
                    } else {
                        updateManager.countdown--;
                        updateManager.handler.sendEmptyMessageDelayed(775, 1000);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            UpdateManager.logger.debug("com.garlevan.ygmy.UpdateManager", "update failed,e:" + e);
            updateManager.listener.onError();
        }
    }
}
