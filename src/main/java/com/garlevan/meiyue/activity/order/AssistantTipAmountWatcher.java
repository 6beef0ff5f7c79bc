/*
 * Keeps the assistant's custom tip amount in a money shape after each edit. Any corrected text is
 * written back into the activity's assistantExciteOtherInput, with the cursor moved to its end.
 * Decimals past two are cut, a lone dot gets a 0 in front, and a leading 0 not followed by a dot
 * is cut back to just the 0.
 */
package com.garlevan.meiyue.activity.order;

import android.text.Editable;
import android.text.TextWatcher;

class AssistantTipAmountWatcher implements TextWatcher{
	final OrderInfoActivity activity;
	AssistantTipAmountWatcher(OrderInfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		String temp = s.toString();
		// 如果输入框已有“.”，并且之后又输入两位数以上的数字的时候，取小数点后两位数
		int posDot = temp.indexOf(".");
		// For "12.345" the dot is at index 2 and 6 - 2 - 1 = 3 digits follow it, so subSequence(0,
		// 5) keeps "12.34".
		if (posDot >= 0) {
			if (temp.length() - posDot - 1 > 2) {

				String text = temp.subSequence(0, posDot + 3).toString();
				activity.assistantExciteOtherInput.setText(text);
				activity.assistantExciteOtherInput.setSelection(text.length());
			}
		}
		// 如果只输入了“.”，在前面补0
		if (temp.trim().substring(0).equals(".")) {
			String text = "0" + temp;

			activity.assistantExciteOtherInput.setText(text);
			activity.assistantExciteOtherInput.setSelection(text.length());
		}

		// 如果第一个数字为0，第二个不为点，就不允许输入
		if (temp.startsWith("0")
				&& temp.trim().length() > 1) {
			// All three checks test the original temp, not the text written above. For "05" the
			// field is reset to "0", while "0.5" is left alone.
			if (!temp.substring(1, 2).equals(".")) {

				activity.assistantExciteOtherInput.setText(s.subSequence(0, 1));
				activity.assistantExciteOtherInput.setSelection(1);
				return;
			}
		}

	}
}
