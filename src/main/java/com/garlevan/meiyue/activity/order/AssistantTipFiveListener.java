package com.garlevan.meiyue.activity.order;

import android.view.View;

class AssistantTipFiveListener implements android.view.View.OnClickListener{
	final OrderInfoActivity activity;
	AssistantTipFiveListener(OrderInfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Toggles the assistant's five tip flag. Turning it on posts 631; turning it off clears the
		// assistant group instead.
		if (!activity.assistantTip.isTipFive()) {
			activity.assistantTip.setTipFive(true);
			activity.handler.sendEmptyMessage(631);
		} else {
			activity.assistantTip.setTipFive(false);
			activity.assistantExciteGroup.clearCheck();
		}
	}
}
