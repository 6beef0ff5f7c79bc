package com.garlevan.meiyue.activity.order;

import android.view.View;

class AssistantTipThreeListener implements android.view.View.OnClickListener{
	final OrderInfoActivity activity;
	AssistantTipThreeListener(OrderInfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Toggles the assistant's three tip flag. Turning it on posts 630; turning it off clears the
		// assistant group instead.
		if (!activity.assistantTip.isTipThree()) {
			activity.assistantTip.setTipThree(true);
			activity.handler.sendEmptyMessage(630);
		} else {
			activity.assistantTip.setTipThree(false);
			activity.assistantExciteGroup.clearCheck();
		}
	}
}
