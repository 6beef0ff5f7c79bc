package com.garlevan.meiyue.activity.order;

import android.view.View;

class AssistantTipFiveListener implements android.view.View.OnClickListener{
	final OrderInfoActivity activity;
	AssistantTipFiveListener(OrderInfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Toggles the assistant's rank-5 flag. Turning it on posts 631; turning it off clears the
		// assistant group instead.
		if (!activity.assistantRating.isRank5()) {
			activity.assistantRating.setRank5(true);
			activity.handler.sendEmptyMessage(631);
		} else {
			activity.assistantRating.setRank5(false);
			activity.assistantExciteGroup.clearCheck();
		}
	}
}
