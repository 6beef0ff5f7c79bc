/*
 * Handles the cancel button of the shopkeeper register screen. It hides the keyboard, returns
 * result code 0 with an extra keyed by the salon_register string and holding the cancel string,
 * then finishes with the vertical slide transition.
 */
package com.garlevan.meiyue.activity.shopkeeper;

import android.content.Intent;
import android.view.View;

import com.garlevan.meiyue.R;

class RegisterCancelListener implements View.OnClickListener {
        ShopkeeperRegisterActivity registerActivity;

        RegisterCancelListener(ShopkeeperRegisterActivity registerActivity) {
            this.registerActivity = registerActivity;
        }

        @Override
        public void onClick(View view) {
            registerActivity.hideKeyboard();

            Intent intent = new Intent();// 创建Intent对象
            intent.putExtra(
                    registerActivity
                            .getResources()
                            .getString(R.string.salon_register),
                    registerActivity.getResources().getString(
                            R.string.cancel));
            // RegisterUiHandler's success path sets the same result code and key, so the two
            // outcomes differ only in the extra's value.
            registerActivity.setResult(0, intent);
            // 关闭Activity

            registerActivity.finish();
            registerActivity.overridePendingTransition(R.anim.tran_y_pre_in,R.anim.tran_y_pre_out);
        }
    }
