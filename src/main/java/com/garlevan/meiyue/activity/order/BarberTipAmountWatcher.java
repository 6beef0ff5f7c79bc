/*
 * Applies the same money rules as the assistant's watcher, but to barberExciteOtherInput. After
 * each edit it cuts decimals past two, turns a lone "." into "0.", and keeps only the 0 when a
 * leading 0 is not followed by a dot. Each correction rewrites the field and puts the cursor at
 * the end.
 */
package com.garlevan.meiyue.activity.order;

import android.text.Editable;
import android.text.TextWatcher;

class BarberTipAmountWatcher implements TextWatcher {
	final OrderInfoActivity activity;
	
	BarberTipAmountWatcher(OrderInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {		
	}
	@Override
	public void afterTextChanged(Editable s) {
		String temp = s.toString();
		// 如果输入框已有“.”，并且之后又输入两位数以上的数字的时候，取小数点后两位数
		int posDot = temp.indexOf(".");
		if (posDot >= 0) {
			// Example: "8.999" has its dot at index 1 and three digits after it, so subSequence(0,
			// 4) keeps "8.99".
			if (temp.length() - posDot - 1 > 2) {
				String text = temp.subSequence(0, posDot + 3).toString();
				activity.barberExciteOtherInput.setText(text);
				activity.barberExciteOtherInput.setSelection(text.length());
			}
		}
		// 如果只输入了“.”，在前面补0
		if (temp.trim().substring(0).equals(".")) {
			String text = "0" + temp;
			activity.barberExciteOtherInput.setText(text);
			activity.barberExciteOtherInput.setSelection(text.length());
		}
		// 如果第一个数字为0，第二个不为点，就不允许输入
		if (temp.startsWith("0") && temp.trim().length() > 1) {
			if (!temp.substring(1, 2).equals(".")) {
				// For "07", only the "0" is kept and the cursor goes after it.
				activity.barberExciteOtherInput.setText(s.subSequence(0, 1));
				activity.barberExciteOtherInput.setSelection(1);
				return;
			}
		}
	}
}
