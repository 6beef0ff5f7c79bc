/*
 * Shows one order chosen by list position. For status "CP" it lets the customer rate, comment on
 * and tip the assistant and barber, and for "CL" it replays the stored review read-only. onCreate
 * loads the order, then initViews builds and wires the views and bindOrderData fills them and
 * picks what is visible. On submit, validateInput copies the inputs into the score, comment and
 * TipState fields, which buildCommentJson and buildPayJson read afterwards. Threads and network
 * listeners report back only through numbered messages to handler, and onResume turns the wx pay
 * trade state into one such message.
 */
package com.garlevan.meiyue.activity.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.base.VerticalBaseActivity;
import com.garlevan.meiyue.manager.order.OrderManager;
import com.garlevan.meiyue.manager.payment.TradeState;
import com.garlevan.meiyue.manager.payment.WXManager;
import com.garlevan.meiyue.model.Order;
import com.garlevan.meiyue.service.YGService;
import com.garlevan.meiyue.utils.Logger;
import com.garlevan.meiyue.utils.ToastUtils;
import com.garlevan.meiyue.view.CleanableEditText;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class OrderInfoActivity extends VerticalBaseActivity {
	/**
	 * SubmitCommentListener logs under the same literal instead of this private constant, so a
	 * rename must change both.
	 */
	private static final String TAG = "com.garlevan.ygmy.activity.OrderInfoActivity";
	/**
	 * Static, so SubmitCommentListener can log through OrderInfoActivity.logger.
	 */
	static Logger logger = Logger.getInstance();
	private TextView statusText;
	private TextView salonNameText;
	private TextView priceText;
	private TextView confirmCodeText;
	private LinearLayout assistantLayout;
	private TextView assistantCommentLabel;
	private ImageView assistantImage;
	private TextView assistantNameText;
	private TextView assistantDescriptionText;
	private TextView assistantAppointmentText;
	private LinearLayout assistantRatingLayout;
	private RatingBar assistantAttitudeBar;
	/**
	 * Read from assistantAttitudeBar in bindOrderData and validateInput, and sent as "aa" by
	 * buildCommentJson.
	 */
	float assistantAttitudeScore;
	private RatingBar assistantTechBar;
	RadioButton assistantTipThreeButton;
	float assistantTechScore;
	private EditText assistantCommentInput;
	/**
	 * Stays null until validateInput reads it for an appointed assistant.
	 */
	private String assistantCommentText;
	private LinearLayout barberLayout;
	private TextView barberLabel;
	private ImageView barberImage;
	private TextView barberNameText;
	private TextView barberDescriptionText;
	private TextView barberAppointmentText;
	private LinearLayout barberRatingLayout;
	private RatingBar barberAttitudeBar;
	/**
	 * Written by BarberAttitudeListener on every star change, read back from the bar in
	 * bindOrderData and validateInput, and sent as "ba" by buildCommentJson.
	 */
	float barberAttitudeScore;
	private RatingBar barberTechBar;
	float barberTechScore;
	private EditText barberCommentInput;
	private String barberCommentText;
	private Button submitButton;
	private LinearLayout excitementLayout;
	private LinearLayout assistantExcitementLayout;
	private TextView assistantExcitementNameText;
	RadioGroup assistantExciteGroup;
	CleanableEditText assistantExciteOtherInput; // input the other amount of
													// assistant tip
	private String assistantExciteOtherText;
	/**
	 * Created in bindOrderData, so it is null until onCreate reaches that call; validateInput,
	 * both JSON builders and SubmitCommentListener all dereference it.
	 */
	TipState assistantTip;
	private LinearLayout barberExcitementLayout;
	private TextView barberExcitementNameText;
	RadioGroup barberExciteGroup;
	RadioButton barberTipThreeButton;
	RadioButton barberTipFiveButton;
	RadioButton assistantTipOtherButton;
	RadioButton assistantTipFiveButton;
	RadioButton barberTipOtherButton;
	// input the other amount of barber tip
	CleanableEditText barberExciteOtherInput;
	private String barberExciteOtherText;
	// tip and rating state of the barber
	TipState barberTip;
	private String orderId;
	/**
	 * Compared against "CP" and "CL" in bindOrderData to choose which sections appear.
	 */
	private String orderStatus;
	private OrderManager orderManager;
	/**
	 * PayTipsThread adds its pay request to this queue.
	 */
	com.android.volley.RequestQueue requestQueue;
	WXManager wxManager;
	/**
	 * Filled by PayTipsThread each time it builds a pay request.
	 */
	String payUrl;
	String reviewUrl;
	Context context;
	/**
	 * The entry at the intent's position in orderManager's list; salon, assistant and barber data
	 * all come from it.
	 */
	Order order;
	ToastUtils utils;
	YGService service = YGService.getInstance();
	/**
	 * Receives the numbered result messages: input errors from validateInput, pay results from
	 * onResume and the pay listeners. Network callbacks post here instead of touching views.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new OrderInfoHandler(this);

	/**
	 * Listeners are built once with the activity, before onCreate runs, and attached to their
	 * views in initViews.
	 */
	TextWatcher assistantOtherWatcher = new AssistantTipAmountWatcher(this);

	TextWatcher barberOtherWatcher = new BarberTipAmountWatcher(this);

	View.OnClickListener rootClickListener = new OrderInfoClickListener(this);

	View.OnClickListener assistantTipThreeListener = new AssistantTipThreeListener(this);

	View.OnClickListener assistantTipFiveListener = new AssistantTipFiveListener(
			this);

	View.OnClickListener assistantTipOtherListener = new AssistantTipOtherListener(this);

	View.OnClickListener barberTipThreeListener = new BarberTipThreeListener(this);

	View.OnClickListener barberTipFiveListener = new BarberTipFiveListener(this);

	View.OnClickListener barberTipOtherListener = new BarberTipOtherListener(this);

	RatingBar.OnRatingBarChangeListener assistantAttitudeListener = new AssistantAttitudeListener(
			this);

	RatingBar.OnRatingBarChangeListener assistantTechListener = new AssistantTechListener(
			this);
	RatingBar.OnRatingBarChangeListener barberAttitudeListener = new BarberAttitudeListener(
			this);
	RatingBar.OnRatingBarChangeListener barberTechListener = new BarberTechListener(
			this);
	View.OnClickListener salonClickListener = new OpenSalonInfoListener(this);
	View.OnClickListener backClickListener = new BackClickListener(this);
	View.OnClickListener submitClickListener = new SubmitCommentListener(this);

	// whether to check the wx pay result on resume
	private boolean shouldCheckPayment;
	boolean submitting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		logger.debug(TAG, "OrderInfoActivity onCreate enter !");
		super.onCreate(savedInstanceState);

		// Any exception while loading or binding is logged and onCreate returns, leaving only the
		// views added so far.
		try {
			context = this;
			utils = ToastUtils.getInstance();
			orderManager = service.getOrderManager();
			requestQueue = service.getRequestManager().getRequestQueue();

			wxManager = service.getWxManager();
			// A missing extra gives 0, so the first order in the list is shown.
			int position = getIntent().getIntExtra("position", 0);
			// The order is read by index from orderManager's current list, so the caller's
			// position must match that list.
			order = orderManager.getOrderList().getOrder(position);
			orderStatus = order.getOrderStatus();
			// orderId must be set before initViews, which puts it in the title after the order
			// label and a space.
			orderId = order.getOrderId();
			// initViews must come first, because bindOrderData writes to the views it looks up.
			initViews();
			bindOrderData();
			shouldCheckPayment = true;
			submitting = false;
		} catch (Exception e) {
			logger.debug(TAG, "OrderInfoActivity onCreate exception:" + e);
			e.printStackTrace();
			return;
		}
		logger.debug(TAG, "OrderInfoActivity onCreate exit !");
	}

	/**
	 * Sets the title row, inflates the order layout, looks up every view, attaches the listeners
	 * and only at the end adds the tree to contentLayout.
	 */
	private void initViews() {
		leftText.setText(context.getResources().getString(R.string.back));
		leftText.setOnClickListener(backClickListener);
		centerText.setText(context.getResources().getString(R.string.order)
				+ " " + orderId);
		rightText.setText("");

		View child = View
				.inflate(context, R.layout.activity_order_info, null);
		// Taps on empty parts of the page go to rootClickListener.
		child.setOnClickListener(rootClickListener);
		statusText = (TextView) child
				.findViewById(R.id.id_tv_order_info_status);
		salonNameText = (TextView) child
				.findViewById(R.id.id_tv_order_info_salon_name);
		// Tapping the salon name opens the salon page for this order.
		salonNameText.setOnClickListener(salonClickListener);
		priceText = (TextView) child
				.findViewById(R.id.id_tv_order_info_price);
		confirmCodeText = (TextView) child
				.findViewById(R.id.id_tv_order_info_confirm_code);
		assistantLayout = (LinearLayout) child
				.findViewById(R.id.id_ll_order_info_assistant);
		assistantCommentLabel = (TextView) child
				.findViewById(R.id.id_tv_order_info_comment_assistant);
		assistantImage = (ImageView) child
				.findViewById(R.id.id_iv_order_info_assistant_image);
		assistantNameText = (TextView) child
				.findViewById(R.id.id_tv_order_info_assistant_name);
		assistantDescriptionText = (TextView) child
				.findViewById(R.id.id_tv_order_info_assistant_description);
		assistantAppointmentText = (TextView) child
				.findViewById(R.id.id_tv_order_info_assistant_appointment_time);
		assistantRatingLayout = (LinearLayout) child
				.findViewById(R.id.id_ll_order_info_assistant_rating);
		assistantAttitudeBar = (RatingBar) child
				.findViewById(R.id.id_rb_assistant_service_attitude);
		assistantAttitudeBar
				.setOnRatingBarChangeListener(assistantAttitudeListener);
		assistantTechBar = (RatingBar) child
				.findViewById(R.id.id_rb_assistant_service_tech);
		assistantTechBar.setOnRatingBarChangeListener(assistantTechListener);
		assistantCommentInput = (EditText) child
				.findViewById(R.id.id_et_comment_assistant);
		barberLayout = (LinearLayout) child
				.findViewById(R.id.id_ll_order_info_barber);
		barberLabel = (TextView) child
				.findViewById(R.id.id_tv_order_info_barber);
		barberImage = (ImageView) child
				.findViewById(R.id.id_iv_order_info_barber_image);
		barberNameText = (TextView) child
				.findViewById(R.id.id_tv_order_info_barber_name);
		barberDescriptionText = (TextView) child
				.findViewById(R.id.id_tv_order_info_barber_description);
		barberAppointmentText = (TextView) child
				.findViewById(R.id.id_tv_order_info_barber_appointment_time);
		barberRatingLayout = (LinearLayout) child
				.findViewById(R.id.id_ll_order_info_barber_rating);
		barberAttitudeBar = (RatingBar) child
				.findViewById(R.id.id_rb_order_info_barber_attitude);
		barberAttitudeBar
				.setOnRatingBarChangeListener(barberAttitudeListener);
		barberTechBar = (RatingBar) child
				.findViewById(R.id.id_rb_order_info_barber_tech);
		barberTechBar.setOnRatingBarChangeListener(barberTechListener);
		barberCommentInput = (EditText) child
				.findViewById(R.id.id_et_order_info_barber_comment);
		submitButton = (Button) child
				.findViewById(R.id.id_btn_order_info_submit_comment);

		excitementLayout = (LinearLayout) child
				.findViewById(R.id.id_ll_order_info_excitement);
		assistantExcitementLayout = (LinearLayout) child
				.findViewById(R.id.id_ll_order_info_excitement_assistant);
		assistantExcitementNameText = (TextView) child
				.findViewById(R.id.id_tv_order_info_excitement_assistant_name);
		assistantExciteGroup = (RadioGroup) child
				.findViewById(R.id.id_rg_order_info_excite_assistant);
		assistantTipThreeButton = (RadioButton) child
				.findViewById(R.id.id_rb_order_info_excite_assistant_rank1);
		assistantTipFiveButton = (RadioButton) child
				.findViewById(R.id.id_rb_order_info_excite_assistant_rank2);
		assistantTipOtherButton = (RadioButton) child
				.findViewById(R.id.id_rb_order_info_excite_assistant_rank3);
		assistantExciteOtherInput = (CleanableEditText) child
				.findViewById(R.id.id_et_order_info_excite_assistant_other);
		// The watcher fires on any text change, including the setText that bindOrderData does when
		// it shows a stored "other" tip.
		assistantExciteOtherInput.addTextChangedListener(assistantOtherWatcher);
		assistantTipThreeButton.setOnClickListener(assistantTipThreeListener);
		assistantTipFiveButton.setOnClickListener(assistantTipFiveListener);
		assistantTipOtherButton.setOnClickListener(assistantTipOtherListener);
		barberExcitementLayout = (LinearLayout) child
				.findViewById(R.id.id_ll_order_info_excitement_barber);
		barberExcitementNameText = (TextView) child
				.findViewById(R.id.id_tv_order_info_excitement_barber_name);
		barberExciteGroup = (RadioGroup) child
				.findViewById(R.id.id_rg_order_info_excite_barber);
		barberTipThreeButton = (RadioButton) child
				.findViewById(R.id.id_rb_order_info_excite_barber_rank1);
		barberTipFiveButton = (RadioButton) child
				.findViewById(R.id.id_rb_order_info_excite_barber_rank2);
		barberTipOtherButton = (RadioButton) child
				.findViewById(R.id.id_rb_order_info_excite_barber_rank3);
		barberExciteOtherInput = (CleanableEditText) child
				.findViewById(R.id.id_et_order_info_excite_barber_other);
		barberExciteOtherInput.addTextChangedListener(barberOtherWatcher);
		barberTipThreeButton.setOnClickListener(barberTipThreeListener);
		barberTipFiveButton.setOnClickListener(barberTipFiveListener);
		barberTipOtherButton.setOnClickListener(barberTipOtherListener);
		submitButton.setOnClickListener(submitClickListener);
		contentLayout.addView(child);
	}

	/**
	 * The window token of the tapped view picks the window whose keyboard is hidden; flag 0 adds
	 * no condition.
	 */
	final void hideKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/**
	 * Check the correct of the input text.
	 * 
	 * @return 1 if the input is wrong, otherwise 0.
	 */
	final int validateInput() {
		// Also stores the comment texts and star scores for buildCommentJson. For the "other" tip
		// option it parses the typed amount into the TipState. It returns at the first party
		// with a bad amount, so only one error message is sent.
		boolean errorOccurred = false;
		// Only appointed sides add to this total, so the zero-total check below ignores sides that
		// were never shown.
		double totalPrice = 0.00;

		if (assistantTip.isAppointed()) {
			// Trimmed, so a comment made only of spaces is sent as an empty string.
			assistantCommentText = assistantCommentInput.getText().toString()
					.trim();
			assistantAttitudeScore = assistantAttitudeBar.getRating();
			assistantTechScore = assistantTechBar.getRating();

			// Only the "other" option reads and parses the text field; the fixed buttons leave the
			// typed text unused.
			if (assistantTip.isTipOther()) {
				assistantExciteOtherText = assistantExciteOtherInput.getText()
						.toString().trim();
				try {
					// For example "12.5" stores 12.5, "-2" sends 637, and an empty or non-numeric
					// field throws and sends 638.
					double typedAmount = Double.parseDouble(assistantExciteOtherText);
					if (typedAmount < 0) {
						errorOccurred = true;
						// negative amount
						handler.sendEmptyMessage(637);
					} else
						assistantTip.setAmount(typedAmount);
				} catch (Exception e) {
					errorOccurred = true;
					// amount is not a number
					handler.sendEmptyMessage(638);
				}
				// Returning here keeps the barber side and the total check from sending a second
				// message.
				if (errorOccurred)
					return 1;
			}

			// For the fixed tip buttons the amount was already set by TipState. With no tip
			// option chosen it is 0.
			totalPrice += assistantTip.getAmount();
		}
		// Reached only when the assistant side passed or is not appointed.
		if (barberTip.isAppointed()) {
			barberCommentText = barberCommentInput.getText().toString().trim();
			barberAttitudeScore = barberAttitudeBar.getRating();
			barberTechScore = barberTechBar.getRating();

			if (barberTip.isTipOther()) {
				barberExciteOtherText = barberExciteOtherInput.getText()
						.toString().trim();
				try {
					double typedAmount = Double.parseDouble(barberExciteOtherText);
					if (typedAmount < 0) {
						errorOccurred = true;
						// negative amount
						handler.sendEmptyMessage(637);
					} else
						barberTip.setAmount(typedAmount);
				} catch (Exception e) {
					errorOccurred = true;
					// amount is not a number
					handler.sendEmptyMessage(638);
				}
				if (errorOccurred)
					return 1;
			}

			totalPrice += barberTip.getAmount();
		}

		// Example: "other" with 0 on both sides gives 0.00 < 0.01, so 636 is sent. Assistant three
		// alone gives 3.00 and passes. With no tip option on either side the check is skipped, so
		// a plain review passes.
		if ((assistantTip.hasTip() || barberTip.hasTip())
				&& (totalPrice < TipState.MIN_AMOUNT)) {
			errorOccurred = true;
			// a tip was chosen but its total is zero
			handler.sendEmptyMessage(636);
		}

		// SubmitCommentListener stops on any non-zero result.
		return errorOccurred ? 1 : 0;
	}

	/**
	 * Creates fresh TipState objects, so every tip selection starts cleared. A side counts as
	 * appointed only when its object is non-null and has a non-empty id.
	 */
	private void bindOrderData() {
		// 初始化两个TipState
		barberTip = new TipState();
		assistantTip = new TipState();

		// Status, price, confirm code and salon name are filled for every status before the
		// per-side sections are chosen.
		statusText.setText(orderManager.getStatusName(order.getOrderStatus()));
		priceText.setText(orderManager.formatPrice(order.getOrderPrice()));
		confirmCodeText.setText(order.getConfirmCode());
		salonNameText.setText(order.getSalon().getSalonName());
		// Scores start at the bars' current ratings, so a bar the user never touches still gives a
		// value to send.
		assistantAttitudeScore = assistantAttitudeBar.getRating();
		assistantTechScore = assistantTechBar.getRating();
		barberAttitudeScore = barberAttitudeBar.getRating();
		barberTechScore = barberTechBar.getRating();

		reviewUrl = orderManager.getReviewUrl();

		// Every section starts hidden; the status branches below turn on only the ones they need.
		assistantLayout.setVisibility(View.GONE);
		assistantLayout.setVisibility(View.GONE);
		assistantRatingLayout.setVisibility(View.GONE);
		barberRatingLayout.setVisibility(View.GONE);
		barberRatingLayout.setVisibility(View.GONE);
		assistantExcitementLayout.setVisibility(View.GONE);
		barberExcitementLayout.setVisibility(View.GONE);
		excitementLayout.setVisibility(View.GONE);
		submitButton.setVisibility(View.GONE);
		// Throughout this class getAssistant supplies the assistant side and getBarber the barber
		// side.
		if (order.getAssistant() != null
				&& !order.getAssistant().getId().equals("")) {
			// This flag gates each status branch below and both halves of validateInput.
			assistantTip.setAppointed(true);
			assistantCommentLabel.setText(context.getResources().getString(
					R.string.order_info_appointment_assistant));
			service.getImageLoaderManager().displayImage(assistantImage, order.getAssistant()
					.getImageUrl(), R.drawable.loading_small, R.drawable.loading_small);
			assistantNameText.setText(order.getAssistant().getName());
			assistantDescriptionText.setText(order.getAssistant().getDescription());
			// Shown as date, a space, then time.
			assistantAppointmentText.setText(order.getAssistant().getDate() + " "
					+ order.getAssistant().getTime());
		}
		if (order.getBarber() != null
				&& !order.getBarber().getId().equals("")) {
			barberTip.setAppointed(true);
			barberLabel.setText(context.getResources().getString(
					R.string.order_info_appointment_barber));
			service.getImageLoaderManager().displayImage(barberImage,
					order.getBarber().getImageUrl(), R.drawable.loading_small,
					R.drawable.loading_small);

			barberNameText.setText(order.getBarber().getName());
			barberDescriptionText.setText(order.getBarber().getDescription());
			barberAppointmentText.setText(order.getBarber().getDate() + " "
					+ order.getBarber().getTime());
		}
		// "CP" opens rating, comment and tip entry; "CL" replays the stored review read-only; any
		// other status only shows the appointed staff cards.
		if (orderStatus.equals("CP")) {
			// fill order info
			if (assistantTip.isAppointed()) {
				assistantCommentLabel.setText(context.getResources().getString(
						R.string.order_info_comment_assistant));
				assistantAttitudeBar.setClickable(true);
				assistantTechBar.setClickable(true);
				assistantRatingLayout.setVisibility(View.VISIBLE);
				assistantLayout.setVisibility(View.VISIBLE);
			}
			if (barberTip.isAppointed()) {
				barberLabel.setText(context.getResources().getString(
						R.string.order_info_comment_barber));
				barberAttitudeBar.setClickable(true);
				barberTechBar.setClickable(true);
				barberRatingLayout.setVisibility(View.VISIBLE);
				barberLayout.setVisibility(View.VISIBLE);
			}
			// The tip section and submit button appear only with at least one appointed side, so
			// an order with neither gives no way to submit.
			if (assistantTip.isAppointed() || barberTip.isAppointed()) {
				if (assistantTip.isAppointed()) {
					assistantExcitementNameText
							.setText(order.getAssistant().getName());
					assistantExcitementLayout.setVisibility(View.VISIBLE);
				}
				if (barberTip.isAppointed()) {
					barberExcitementNameText.setText(order.getBarber().getName());
					barberExcitementLayout.setVisibility(View.VISIBLE);
				}
				excitementLayout.setVisibility(View.VISIBLE);
				submitButton.setVisibility(View.VISIBLE);
			}
		} else if (orderStatus.equals("CL")) {// Already comment
			// 在这里展示评论以及评论的人气值
			if (assistantTip.isAppointed()) {
				// The stored review fills the attitude bar from getQuantity, the tech bar from
				// getStock and the comment box from getName; setIsIndicator(true) then stops the
				// bars taking input.
				assistantAttitudeBar.setRating(order.getAssistant().getReview().getQuantity());
				assistantTechBar.setRating(order.getAssistant().getReview().getStock());
				assistantCommentInput.setText(order.getAssistant().getReview().getName());
				assistantAttitudeBar.setIsIndicator(true);
				assistantTechBar.setIsIndicator(true);
				// Not focusable or clickable, so the stored comment can be read but not edited.
				assistantCommentInput.setFocusable(false);
				assistantCommentInput.setClickable(false);
				assistantRatingLayout.setVisibility(View.VISIBLE);
				assistantLayout.setVisibility(View.VISIBLE);
			}
			if (barberTip.isAppointed()) {
				// The barber side mirrors the assistant: same review getters, same read-only
				// settings.
				barberAttitudeBar.setRating(order.getBarber().getReview().getQuantity());
				barberTechBar.setRating(order.getBarber().getReview().getStock());
				barberCommentInput.setText(order.getBarber().getReview().getName());
				barberAttitudeBar.setIsIndicator(true);
				barberTechBar.setIsIndicator(true);
				barberCommentInput.setFocusable(false);
				barberCommentInput.setClickable(false);
				barberRatingLayout.setVisibility(View.VISIBLE);
				barberLayout.setVisibility(View.VISIBLE);
			}
			if (barberTip.isAppointed() || assistantTip.isAppointed()) {
				boolean existTip = false;
				if (assistantTip.isAppointed()) {
					double amount = order.getAssistant().getReview()
							.getPrice();
					// A stored price of 0 or less counts as no tip, and that side's tip row stays
					// hidden.
					if (amount > 0) {
						existTip = true;
						assistantExcitementNameText.setText(order.getAssistant()
								.getName());
						// Exact double equality against the fixed amounts; any other value selects
						// the other option and shows its text, so 8.0 appears as "8.0".
						if (amount == TipState.TIP_THREE_AMOUNT)
							assistantTipThreeButton.setChecked(true);
						else if (amount == TipState.TIP_FIVE_AMOUNT)
							assistantTipFiveButton.setChecked(true);
						else {
							assistantTipOtherButton.setChecked(true);
							assistantExciteOtherInput.setText(Double
									.toString(amount));
						}
						// Every choice is locked so the stored tip cannot be changed.
						assistantTipThreeButton.setClickable(false);
						assistantTipFiveButton.setClickable(false);
						assistantTipOtherButton.setClickable(false);
						assistantExciteOtherInput.setEnabled(false);
						assistantExcitementLayout.setVisibility(View.VISIBLE);
					}
				}
				if (barberTip.isAppointed()) {
					// Same price check and button choice as the assistant side, applied to the
					// barber's review.
					double amount = order.getBarber().getReview()
							.getPrice();
					if (amount > 0) {
						existTip = true;
						barberExcitementNameText
								.setText(order.getBarber().getName());
						if (amount == TipState.TIP_THREE_AMOUNT)
							barberTipThreeButton.setChecked(true);
						else if (amount == TipState.TIP_FIVE_AMOUNT)
							barberTipFiveButton.setChecked(true);
						else {
							barberTipOtherButton.setChecked(true);
							barberExciteOtherInput.setText(Double
									.toString(amount));
						}
						barberTipThreeButton.setClickable(false);
						barberTipFiveButton.setClickable(false);
						barberTipOtherButton.setClickable(false);
						barberExciteOtherInput.setEnabled(false);
						barberExcitementLayout.setVisibility(View.VISIBLE);
					}
				}

				// The outer tip section is shown only if some side had a stored tip above 0.
				if (existTip)
					excitementLayout.setVisibility(View.VISIBLE);
			}
		} else {
			// Other statuses show only the appointed staff cards, with no rating, comment or tip
			// section.
			if (assistantTip.isAppointed()) {
				assistantLayout.setVisibility(View.VISIBLE);
			}
			if (barberTip.isAppointed()) {
				barberLayout.setVisibility(View.VISIBLE);
			}
		}
		// end fill order info
	}

	// generate json string for submit comment to backend
	final String buildCommentJson() {
		// Builds an object with "salonid", "orderid" and a nested "reviews" object holding both
		// sides' scores, tips and comments.
		JSONStringer jsonStr = new JSONStringer();
		JSONObject jsonObject = new JSONObject();
		try {
			// generate the jsonString of comment
			jsonObject.put("aa", assistantAttitudeScore);// assistant attitude
															// score
			jsonObject.put("as", assistantTechScore);// assistant tech score
			// Tip amounts go in as strings, so 3.0 becomes "3.0", while the scores stay numbers.
			jsonObject.put("at", Double.toString(assistantTip.getAmount()));
			// A null comment, as for a side validateInput never read, makes put remove the key, so
			// "ac" or "bc" is then absent.
			jsonObject.put("ac", assistantCommentText);// assistant comment
			jsonObject.put("ba", barberAttitudeScore);// barber attitude score
			jsonObject.put("bs", barberTechScore);// barber tech score
			jsonObject.put("bt", Double.toString(barberTip.getAmount()));
			jsonObject.put("bc", barberCommentText);// barber comment

			jsonStr.object();
			jsonStr.key("salonid").value(order.getSalon().getSalonId());
			jsonStr.key("orderid").value(order.getOrderId());
			// value with a JSONObject writes it as a nested object, not as a quoted string.
			jsonStr.key("reviews").value(jsonObject);

			jsonStr.endObject();
		} catch (JSONException e) {
			logger.debug(TAG, "generateSubmitCommentJsonRequest Error:" + e);
			// Null on any JSON error, so the caller gets no body to send.
			return null;
		}

		return jsonStr.toString();
	}

	// generate json string for pay tip to backend
	final String buildPayJson() {
		// Unlike the review body, the pay body carries the tip amounts as plain numbers, along
		// with a fixed product name and the platform "android".
		JSONStringer jsonStr = new JSONStringer();
		try {
			jsonStr.object();
			jsonStr.key("product_name").value("服务激励");
			// JSONStringer rejects a NaN or infinite amount with a JSONException, which ends in a
			// null return.
			jsonStr.key("at").value(assistantTip.getAmount());
			jsonStr.key("bt").value(barberTip.getAmount());
			jsonStr.key("plat").value("android");
			jsonStr.key("order_no").value(order.getOrderId());
			jsonStr.key("salon_id").value(order.getSalon().getSalonId());
			jsonStr.endObject();
		} catch (JSONException e) {
			logger.debug(TAG, "generateSubmitCommentJsonRequest Error:" + e);
			return null;
		}
		return jsonStr.toString();
	}

	/**
	 * Each call starts a new PayTipsThread, which queues the request and ends.
	 */
	final void startPayRequest() {
		new PayTipsThread(this).start();
	}

	/**
	 * Each call starts a new ReviewSubmitThread.
	 */
	final void startSubmitRequest() {
		new ReviewSubmitThread(this).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the one right after onCreate.
		if (shouldCheckPayment) {
			if (wxManager.isPaying()) {
				if (wxManager.getTradeState() == TradeState.EN_TRADE_SUCCESS) {
					// wx pay succeeded
					handler.sendEmptyMessage(702);
				} else if (wxManager.getTradeState() == TradeState.EN_TRADE_USER_NOTPAY) {
					// wx pay not paid by the user
					handler.sendEmptyMessage(703);
				} else {
					// wx pay failed
					handler.sendEmptyMessage(704);
				}
			}

			// The flag is cleared on every checked resume, so one payment's result is reported at
			// most once.
			wxManager.setPaying(false);
		}
	}
}
