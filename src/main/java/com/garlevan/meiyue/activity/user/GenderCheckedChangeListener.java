/*
 * Records the chosen gender on the user info screen as a plain string whenever the nested radio
 * group's selection changes.
 */
package com.garlevan.meiyue.activity.user;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.view.NestRadioGroup;

class GenderCheckedChangeListener implements NestRadioGroup.CheckedChangeListener {
	final UserInfoShowActivity activity;

	GenderCheckedChangeListener(UserInfoShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(NestRadioGroup group, int checkedId) {
		// An id outside the three buttons matches no case and leaves the activity's gender as it
		// was.
		switch (checkedId) {
		case R.id.id_rb_user_info_show_boy:
			activity.gender = "male";
			break;
		case R.id.id_rb_user_info_show_girl:
			activity.gender = "female";
			break;
		case R.id.id_rb_user_info_show_secret:
			activity.gender = "secret";
			break;
		}
	}

}
