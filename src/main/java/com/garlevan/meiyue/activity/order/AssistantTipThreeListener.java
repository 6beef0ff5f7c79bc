package com.garlevan.meiyue.activity.order;

import android.view.View;

class AssistantTipThreeListener implements android.view.View.OnClickListener{
	final OrderInfoActivity activity;
	AssistantTipThreeListener(OrderInfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Toggles the assistant's rank-3 flag. Turning it on posts 630; turning it off clears the
		// assistant group instead.
		if (!activity.assistantRating.isRank3()) {
			activity.assistantRating.setRank3(true);
			activity.handler.sendEmptyMessage(630);
		} else {
			activity.assistantRating.setRank3(false);
			activity.assistantExciteGroup.clearCheck();
		}
	}
}
