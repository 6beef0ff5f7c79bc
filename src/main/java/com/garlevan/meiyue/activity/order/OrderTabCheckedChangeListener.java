/*
 * Reacts to the order tab selection. For each of the three tab buttons it stores the tab's code,
 * 600, 601 or 602, under the order_rg_checkedId preference. It then posts that same code to the
 * activity's handler, which calls the matching select method. Any other checked id does nothing.
 */
package com.garlevan.meiyue.activity.order;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.utils.PreferenceUtils;
import com.garlevan.meiyue.view.NestRadioGroup;

class OrderTabCheckedChangeListener implements NestRadioGroup.CheckedChangeListener{
	final OrderActivity activity;
	OrderTabCheckedChangeListener(OrderActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(NestRadioGroup group, int checkedId) {
		switch (checkedId) {
            case R.id.id_rb_order_processing:
            	PreferenceUtils.putLong(activity, "order_rg_checkedId",600L);
            	activity.handler.sendEmptyMessage(600);
                break;
            case R.id.id_rb_order_comment:
            	PreferenceUtils.putLong(activity, "order_rg_checkedId",601L);
            	activity.handler.sendEmptyMessage(601);
                break;
            case R.id.id_rb_order_all:
            	PreferenceUtils.putLong(activity, "order_rg_checkedId",602L);
            	activity.handler.sendEmptyMessage(602);
                break;
        }
	}
}
