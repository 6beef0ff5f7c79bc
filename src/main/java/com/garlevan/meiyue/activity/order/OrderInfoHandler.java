/*
 * Applies the order-info screen's UI effects for the message codes it receives. Codes 630 to 635
 * set whether the assistant and barber other-tip inputs can take focus, and 632 and 635 check the
 * current tip state first. Codes 636 to 638 and 642 show toasts, 639 and 640 report the comment
 * submission, 641 starts a payment through wxManager, and 702 to 704 react to its result. The
 * submitting flag links these: 702 sets it and starts the submit, and 639 and 640 show their toast
 * only while it is false.
 */
package com.garlevan.meiyue.activity.order;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.api.response.BaseMessage;
import com.garlevan.meiyue.api.response.PrepayResponse;

class OrderInfoHandler extends Handler {
	final OrderInfoActivity activity;

	OrderInfoHandler(OrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 630:
			// Both flags are cleared, so the input can take focus neither from key navigation nor
			// from touch.
			this.activity.assistantExciteOtherInput.setFocusable(false);
			this.activity.assistantExciteOtherInput.setFocusableInTouchMode(false);
			break;
		case 631:
			this.activity.assistantExciteOtherInput.setFocusable(false);
			this.activity.assistantExciteOtherInput.setFocusableInTouchMode(false);
			break;
		case 632:
			if (this.activity.assistantTip.isTipOther()) {
				this.activity.assistantExciteOtherInput.setFocusable(true);
				this.activity.assistantExciteOtherInput.setFocusableInTouchMode(true);
				// requestFocus can succeed here only because both focus flags were set just above.
				this.activity.assistantExciteOtherInput.requestFocus();
			} else {
				this.activity.assistantExciteOtherInput.setFocusable(false);
				this.activity.assistantExciteOtherInput.setFocusableInTouchMode(false);
			}
			break;
		case 633:
			this.activity.barberExciteOtherInput.setFocusable(false);
			this.activity.barberExciteOtherInput.setFocusableInTouchMode(false);
			break;
		case 634:
			this.activity.barberExciteOtherInput.setFocusable(false);
			this.activity.barberExciteOtherInput.setFocusableInTouchMode(false);
			break;
		case 635:
			if (this.activity.barberTip.isTipOther()) {
				this.activity.barberExciteOtherInput.setFocusable(true);
				this.activity.barberExciteOtherInput.setFocusableInTouchMode(true);
				this.activity.barberExciteOtherInput.requestFocus();
			} else {
				this.activity.barberExciteOtherInput.setFocusable(false);
				this.activity.barberExciteOtherInput.setFocusableInTouchMode(false);
			}
			break;
		case 636:
			this.activity.utils.showToast(this.activity.context,
					(ViewGroup) this.activity.findViewById(R.id.toast_layout_root),
					this.activity.context.getResources().getString(R.string.order_info_excitement_invalid));
			break;
		case 637:
			this.activity.utils.showToast(this.activity.context,
					(ViewGroup) this.activity.findViewById(R.id.toast_layout_root),
					this.activity.context.getResources().getString(R.string.order_info_excitement_must_be_positive));
			break;
		case 638:
			this.activity.utils.showToast(this.activity.context,
					(ViewGroup) this.activity.findViewById(R.id.toast_layout_root),
					this.activity.context.getResources().getString(R.string.order_info_excitement_input_invalid));
			break;
		case 639:
			if (!this.activity.submitting) {
				this.activity.utils.showToast(this.activity.context,
						(ViewGroup) this.activity.findViewById(R.id.toast_layout_root),
						this.activity.context.getResources().getString(R.string.order_info_comment_success));
			}

			// The activity finishes on 639 whether or not the toast was shown.
			this.activity.finish();
			break;
		case 640:
			if (!this.activity.submitting) {
				String errCode = ((BaseMessage) msg.obj).getErrCode();
				this.activity.utils.showToast(this.activity.context,
						(ViewGroup) this.activity.findViewById(R.id.toast_layout_root),
						this.activity.service.getMessageManager().getMessage(errCode));
			}
			break;
		case 641:
			// obj must be a PrepayResponse; it is passed on to sendWXPayment together with the
			// order id of the activity's order.
			PrepayResponse prepayResponse = (PrepayResponse) msg.obj;
			activity.wxManager.setPaying(true);
			activity.wxManager.sendWXPayment(prepayResponse,activity.order.getOrderId());
			break;
		case 642:
			// obj must be a BaseMessage; its error code is turned into display text by the message
			// manager.
			String errCode = ((BaseMessage) msg.obj).getErrCode();
			this.activity.utils.showToast(this.activity.context,
					(ViewGroup) this.activity.findViewById(R.id.toast_layout_root),
					this.activity.service.getMessageManager().getMessage(errCode));
			break;
		case 702:
			this.activity.utils.showToast(this.activity.context,
					(ViewGroup) this.activity.findViewById(R.id.toast_layout_root),
					this.activity.context.getResources().getString(R.string.order_info_excitement_pay_tips_success));
			// submitting is set before startSubmitRequest, so a later 639 or 640 for this submit
			// skips its toast and only the payment-success toast shown here appears.
			this.activity.submitting = true;
			this.activity.startSubmitRequest();
			break;
		case 703:
		// 703 and 704 both show the same payment-failure toast and leave submitting unchanged, so
		// no submit is started.
		case 704:
			this.activity.utils.showToast(this.activity.context,
					(ViewGroup) this.activity.findViewById(R.id.toast_layout_root),
					this.activity.context.getResources().getString(R.string.order_info_excitement_pay_tips_failed));
			break;
		default:
			break;
		}
	}
}
