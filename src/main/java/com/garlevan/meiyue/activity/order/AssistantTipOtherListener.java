package com.garlevan.meiyue.activity.order;

import android.view.View;

class AssistantTipOtherListener implements android.view.View.OnClickListener{
	final OrderInfoActivity activity;
	AssistantTipOtherListener(OrderInfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Toggles the assistant's other tip flag. 632 is posted both ways, and turning it off
		// also clears the assistant group.
		if (!activity.assistantTip.isTipOther()) {
			activity.assistantTip.setTipOther(true);
			activity.handler.sendEmptyMessage(632);
		} else {
			activity.assistantTip.setTipOther(false);
			activity.assistantExciteGroup.clearCheck();
			activity.handler.sendEmptyMessage(632);
		}
	}
}
