/*
 * Shows one staff member's profile, a strip of bookable dates, a grid of time slots and that staff
 * member's reviews, and records the selected day's index and following day in the shared
 * AppointmentInfo singleton. onCreate fetches that singleton, inflates the layout into the base
 * class's content area, then reads the intent extras, wires the listeners, builds the date labels
 * and starts the review thread. The listener, thread and handler helpers are each built with this
 * activity and share its package-visible fields, such as slotTimes, slotStatuses, the available
 * lists and the selected date. The three slot methods filter slotTimes into parallel available
 * lists with display labels and then send message 2 to the handler; the date builder sends message
 * 1. Pressing back returns RESULT_FAIL with a "fail" status.
 */
package com.garlevan.meiyue.activity.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.base.VerticalBaseActivity;
import com.garlevan.meiyue.model.Product;
import com.garlevan.meiyue.service.YGService;
import com.garlevan.meiyue.utils.DateUtils;
import com.garlevan.meiyue.utils.Logger;
import com.garlevan.meiyue.view.DayAdapter;
import com.garlevan.meiyue.view.GridViewForScrollView;
import com.garlevan.meiyue.view.HorizontalListView;
import com.garlevan.meiyue.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约者 个人信息及预约时间
 * 
 */
public class AppointmentActivity extends VerticalBaseActivity {
	private static final String TAG = "com.garlevan.ygmy.activity.AppointmentActivity";
	protected static final int HOUR_MILLIS = 60 * 60 * 1000;
	
	protected static final int STATUS_NONE = 0;
	protected static final int STATUS_FIRST = 1;
	protected static final int STATUS_SECOND = 2;
	protected static final int STATUS_THIRD = 3;
	protected static final int STATUS_FOURTH = 4;
	protected static final int STATUS_FIFTH = 5;
	protected static final int STATUS_SIXTH = 6;
	protected static final int STATUS_ELEVEN = 11;
	/**
	 * Result code that onKeyDown passes to setResult, together with a "status" extra of "fail".
	 */
	protected static final int RESULT_FAIL = 10;
	
	static Logger  logger = Logger.getInstance();
	
	/**
	 * buildDateSlots fills both day arrays for offsets -4 to 10 from today, which is exactly 15
	 * entries at indexes 0 to 14.
	 */
	private static final int DAY_COUNT = 15;
	
	HorizontalListView dateListView;		//横向listview
	GridViewForScrollView  timeGridView;		//显示时间的gridview
	ListViewForScrollView commentListView;	//技师评论
	YGService ygService = YGService.getInstance();	//服务
	TextView noDataView;		//暂无预约信息
	TextView guidelineView;	//攻略评价
	DayAdapter dayAdapter;	//日期适配器
	TimeSlotAdapter timeAdapter;	//时间适配器
	/**
	 * Holds the day offset (0 to 7) of the preselected day, which is also its index in dateLabels
	 * because labels start at offset 0; it is 0 when nothing matched.
	 */
	int selectedIndex;		//记录当前选中的日期位置
	
	String salonId; //店铺ID
	String staffId; //员工ID
	String staffName; //员工名字
	String staffDesc; //员工介绍
	String staffImage; //员工图片
	String staffPrice;	//员工价格
	
	ArrayList<String> staffImages;//员工相册
	
	private TextView staffNameView;		//员工名字
	private TextView staffDescView;		//员工介绍
	private ImageView staffIconView;		//员工展示图片
	private TextView imageCountView;		//员工显示图片数目
	AppointmentInfo appointmentInfo;
	
	
	
	/**
	 * Holds "yyyy-MM-dd" strings for today and the next seven days, so it has 8 entries.
	 */
	List<String> dateLabels;//当前的日期字符串
	
	/**
	 * Slot times are "HH:mm" strings whose hour may be 24 or more; slotStatuses is read at the
	 * same index, so it must have at least as many entries.
	 */
	List<String> slotTimes;	//当前技师有预约的时间段
	List<String> slotStatuses;	//预约状态
	List<String> availableSlots;	//当前可用的预约时间
	List<String> availableStatuses;//当前可用的预约状态
	List<String> availableLabels;	//当前可用的预约时间点
	
	
	/**
	 * Covers 4 days before today through 10 days after, indexed by offset plus 4.
	 */
	int[] dayOfMonths;		//日历中获取的日期
	int[] dayOfWeeks;	//日历中获取的星期
	String selectedDate;		//选中的日期
	String nextDate;			//选中日期的次日
	String selectedTime;		//选中的时间
	boolean hasSelection;		//是否已选中时间格
	
	List<Product> comments;	//某一技师的所有评论
	/**
	 * getView overwrites this for every row it binds, so it holds the comment of the most recently
	 * bound row, not a user choice.
	 */
	private Product selectedComment;
	
	/**
	 * Taken from the service's request manager in setupViews.
	 */
	com.android.volley.RequestQueue requestQueue;
	
	/**
	 * 取消按钮监听器
	 */
	View.OnClickListener cancelListener = new AppointmentCancelListener(this);
	/**
	 * 确定按钮监听器
	 */
	View.OnClickListener submitListener = new AppointmentSubmitListener(this);
	/**
	 * 图片预览器
	 */
	View.OnClickListener imagePreviewListener = new ImagePreviewClickListener(this);
	/**
	 * 日期listview监听器
	 */
	AdapterView.OnItemClickListener dateClickListener = new DateClickListener(
			this);
	
	/**
	 * 技师空闲时间监听器
	 */
	AdapterView.OnItemClickListener staffTimeListener = new StaffTimeClickListener(
			this);
	
	/**
	 *	处理器 
	 */
	Handler handler = new AppointmentHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: appointmentInfo must be set before setupViews and buildDateSlots read
		// it, and inflateContent must run first because it assigns the views setupViews writes to.
		super.onCreate(savedInstanceState);
		appointmentInfo = AppointmentInfo.getInstance();
		inflateContent();
		setupViews();

	}

	private void setupViews() {
		// The lists are created here, before buildDateSlots adds to dateLabels and before any slot
		// method appends to them; those methods only replace lists that are non-empty, so they
		// rely on these being non-null.
		availableSlots = new ArrayList<String>();
		availableLabels = new ArrayList<String>();
		slotTimes = new ArrayList<String>();
		availableStatuses = new ArrayList<String>();
		slotStatuses = new ArrayList<String>();
		dayOfMonths = new int[DAY_COUNT];
		dayOfWeeks = new int[DAY_COUNT];
		hasSelection = false;
		dateLabels = new ArrayList<String>();
		requestQueue = ygService.getRequestManager().getRequestQueue();
		Intent intent = getIntent();
		salonId = intent.getStringExtra("salonid");
		staffId = intent.getStringExtra("staffid");
		staffName = intent.getStringExtra("staffname");
		staffDesc = intent.getStringExtra("staffdesc");
		staffImage = intent.getStringExtra("staffimage");
		staffPrice = intent.getStringExtra("staffprice");
		// The "staffimages" extra must be present, since its size is read below for the picture
		// count.
		staffImages = intent.getStringArrayListExtra("staffimages");
		
		rootLayout.setBackgroundResource(R.drawable.pickappointmentmain_statusbar);
		centerText.setVisibility(View.INVISIBLE);
		leftText.setText("  ");
		rightText.setText(getResources().getString(
				R.string.appointment_info_make_sure));
		rightText.setTextColor(getResources().getColor(R.color.self_88_gray));
		
		staffNameView.setText(staffName);
		staffDescView.setText(staffDesc);
		timeGridView.setVisibility(View.VISIBLE);
		noDataView.setVisibility(View.GONE);
		imageCountView.setText(getResources().getString(R.string.barbershop_info_total)
				+ staffImages.size() + getResources().getString(R.string.barbershop_info_pictures));
		
		ygService.getImageLoaderManager().displayImage(staffIconView, staffImage,
					R.drawable.loading_small,R.drawable.loading_small);
		leftText.setOnClickListener(cancelListener);
		rightText.setOnClickListener(submitListener);
		// When the role count is exactly 1, buildDateSlots also preselects the previously chosen
		// day, so the date strip keeps that day without a click listener.
		if (appointmentInfo.getRoleCount() != 1L) {  //此处未分是否选预约技师，有，则不可点击日期
		dateListView.setOnItemClickListener(dateClickListener);
		}
		// Builds dateLabels and the selected index before the date list is populated through
		// handler.
		buildDateSlots();
		staffIconView.setOnClickListener(imagePreviewListener);
		timeGridView.setOnItemClickListener(staffTimeListener);
		
		// Reviews load on their own thread after every view and list above exists.
		loadStaffReviews();
		
		
	}
	//添加实际布局
	private void inflateContent() {
		// Inflated with the application context and no parent, then added to the base class's
		// contentLayout; the found views become the fields that setupViews fills.
		View contentView = View.inflate(getApplicationContext(),
				R.layout.activity_staffinfo, null);
		imageCountView = (TextView) contentView.findViewById(R.id.tv_staff_image_count);
		noDataView = (TextView) contentView.findViewById(R.id.tv_gridView_nodata);
		guidelineView = (TextView) contentView.findViewById(R.id.tv_guideline_comment);
		staffIconView = (ImageView) contentView.findViewById(R.id.iv_staff_icon);
		staffNameView = (TextView) contentView.findViewById(R.id.tv_staff_name);
		staffDescView = (TextView) contentView.findViewById(R.id.tv_staff_desc);
		staffDescView.setMovementMethod(ScrollingMovementMethod.getInstance());
		dateListView = (HorizontalListView) contentView.findViewById(R.id.horizon_listview);
		timeGridView = (GridViewForScrollView) contentView.findViewById(R.id.gridview_time);
		commentListView = (ListViewForScrollView) contentView.findViewById(R.id.lv_comment);
		contentLayout.addView(contentView);
	}
	/**
	 * 启动预约用方法
	 */
	final void startStaffReserve() {
		// Each call starts a new reservation thread, so the request runs off the main thread.
		new StaffReserveThread(this).start();
	}
	
	//建立日期表
	private void buildDateSlots() {
		// Outside the single-role case selectedDay stays empty and no generated date equals it, so
		// today is shown as selected.
		String selectedDay = "";
		selectedIndex = 0;
		if (appointmentInfo.getRoleCount() == 1L) {
			if (appointmentInfo.isAssistantChosen()) {
				selectedDay = appointmentInfo.getAssistantDate();
			} else {
				selectedDay = appointmentInfo.getHairdresserDate();
			}
		}
		long now = DateUtils.currentMillis(); //当前时间
		boolean selected = false;
		for (int i = -4; i <= 10; i++) {
			// The day offset is computed in int and only then added to the long time; for offsets
			// -4 to 10 the product stays between -345,600,000 and 864,000,000, inside int range.
			long day = 86400000 * i + now;
			int dayOfMonth = DateUtils.getDayOfMonth(day);//当天日期
			int dayOfWeek = DateUtils.getDayOfWeek(day);//当天星期
			dayOfMonths[i + 4] = dayOfMonth;
			dayOfWeeks[i + 4] = dayOfWeek;
			if (i >= 0 && i <= 7) {
				int year = DateUtils.getYear(day);
				int month = DateUtils.getMonth(day) + 1; //getMonth返回的是从0开始月份，同时加1为实际月份（1 - 12）
				// Single digits get a leading zero, so month 3 and day 7 give "-03-07" and string
				// comparison of labels follows calendar order.
				String dayLabel = dayOfMonth > 0 && dayOfMonth< 10 ? "0"
						+ dayOfMonth : "" + dayOfMonth;
				String monthLabel = month > 0 && month < 10 ? "0" + month : "" + month;
				String dayFormat = year + "-" + monthLabel + "-" + dayLabel;
				if(i == 0){
					selectedDate = dayFormat;
				}
				if(i == 1){
					nextDate = dayFormat;
					appointmentInfo.setNextDate(nextDate);
				}
				// The first day matching selectedDay sets selectedIndex and turns selected on. The
				// next day then overwrites nextDate with its own date and turns selected off, so
				// nextDate ends up as the day after the selected day. With no match it stays as
				// tomorrow.
				if (selected || dayFormat.equals(selectedDay)) {
					if (selected) {
						appointmentInfo.setNextDate(dayFormat);
					} else {
						selectedIndex = i;
						appointmentInfo.setIndex(selectedIndex);
						selectedDate = selectedDay;
					}
					selected = !selected;
				}
				dateLabels.add(dayFormat);
			}

		}
		
		// Sent only after all eight labels and selectedIndex are final.
		handler.sendEmptyMessage(1);
		
	}

	 private void loadStaffReviews() {
		// Each call starts a new review thread; nothing here waits for its result.
		new StaffReviewThread(this).start(); 

	}
	
	/**
	 * 处理显示单位时间问题
	 * @param display
	 * @return 显示的时间
	 */
	protected String toDisplayTime(String display) {

		// Computes the end time of a slot by adding the service length in minutes, taken from the
		// assistant when one is chosen and otherwise from the hairdresser; an empty length counts
		// as 0.
		String first = appointmentInfo.isAssistantChosen() ? appointmentInfo.getAssistantTimeSlot() : appointmentInfo.getHairdresserTimeSlot();
		String duration = TextUtils.isEmpty(first) ? "0" : first;// 服务时长
		int dura = Integer.parseInt(duration); //服务时间
		// The input must be "HH:mm" with a two-digit hour, since the hour is read from the first
		// two characters and the minutes from index 3 onward.
		int hour = Integer.parseInt(display.substring(0, 2));
		int minute = Integer.parseInt(display.substring(3));
		// When getAssistantTimeSlot is "30", getHairdresserTimeSlot is "60" and the slot is on the
		// hour, no minutes are added and the time is shown unchanged.
		if("30".equals(appointmentInfo.getAssistantTimeSlot()) && "60".equals(appointmentInfo.getHairdresserTimeSlot()) 
				&& minute == 0){
			logger.debug(TAG, "special solution !!!!!!!!!!");
		}else{
			logger.debug(TAG, "common solution ----------");
			minute += dura;
		}
		//分钟不小于60时，小时自动加1，分钟减60
		while (minute >= 60) {
			minute -= 60;
			hour += 1;
		}
		return formatTime(hour, minute);
		
	}

	//初始化所有有效的预约时间
	protected void showAllSlots() {
		// New lists are assigned instead of clearing the old ones, so a TimeSlotAdapter built
		// earlier keeps the old lists; an empty list is reused as it is.
		if (availableSlots != null && availableSlots.size() > 0) {
			availableSlots = new ArrayList<String>();
		}
		if (availableLabels != null && availableLabels.size() > 0) {
			availableLabels = new ArrayList<String>();
		}
		
		if(availableStatuses != null && availableStatuses.size() > 0){
			availableStatuses = new ArrayList<String>();
		}
		
		// Every slot is copied with no time filtering, keeping times and statuses at matching
		// indexes.
		for (int i = 0; i < slotTimes.size(); i++) {
			availableSlots.add(slotTimes.get(i));
			availableStatuses.add(slotStatuses.get(i));
		}
		
		for (int i = 0; i < availableSlots.size(); i++) {
			String time = availableSlots.get(i);
			int hour = Integer.parseInt(time.substring(0, 2));
			// Labels fold hours past midnight back, so "25:30" is shown as "01:30".
			hour = hour >= 24 ? hour - 24: hour;
			String minute = time.substring(3);
			String label = formatTime(hour, Integer.parseInt(minute));
			availableLabels.add(label);
		}
		// Message 2 hands the rebuilt available lists to handler.
		handler.sendEmptyMessage(2);
	}
	/**
	 * 初始化可预约时间点（跳过了过去时间点）
	 */
	protected void showFutureSlots() {
		long now = DateUtils.currentMillis();
		// The cut-off is one hour after now, for example "15:20" at 14:20; after 23:00 it becomes
		// "24:xx", which formatTime does not wrap.
		String hourStr = formatTime(DateUtils.getHourOfDay(now) + 1, DateUtils.getMinute(now));
		if (availableSlots != null && availableSlots.size() > 0) {
			availableSlots = new ArrayList<String>();
		}
		if (availableLabels != null && availableLabels.size() > 0) {
			availableLabels = new ArrayList<String>();
		}
		if(availableStatuses != null && availableStatuses.size() > 0){
			availableStatuses = new ArrayList<String>();
		}
		boolean enableFuture = false;
		for (int i = 0; i < slotTimes.size(); i++) {
			// Zero-padded "HH:mm" strings compare in time order. The first slot strictly after the
			// cut-off switches enableFuture on, so it and every later slot are kept whatever their
			// value; at 14:20, "15:00" is skipped and "15:30" is kept.
			if (enableFuture || hourStr.compareTo(slotTimes.get(i)) < 0) {
				availableSlots.add(slotTimes.get(i));
				availableStatuses.add(slotStatuses.get(i));
				enableFuture = true;
			}
		}
		for (int i = 0; i < availableSlots.size(); i++) {
			String time = availableSlots.get(i);
			int hour = Integer.parseInt(time.substring(0, 2));
			hour = hour>= 24 ? hour -24:hour;
			String minute = time.substring(3);
			String label = formatTime(hour, Integer.parseInt(minute));
			availableLabels.add(label);
		}
		handler.sendEmptyMessage(2);
	}
	
	/**
	 * 根据小时和分钟自动加0
	 * @param hour
	 * @param minute
	 * @return 时间串
	 */
	private String formatTime(int hour, int minute) {
		// Pads single digits with a zero, so (9, 5) gives "09:05" and (24, 10) gives "24:10";
		// values are never wrapped or range-checked.
		String hourStr = hour == 0 ? "00": hour < 10 ? "0" + hour : "" + hour;
		String minuteStr = minute == 0 ? "00" : minute < 10 ? "0" + minute : ""
				+ minute;
		return hourStr + ":" + minuteStr;
	}
	
	/**
	 * Works like showFutureSlots but uses the caller's "HH:mm" cut-off inclusively, so a slot
	 * equal to it is kept; "10:30" keeps "10:30" and everything after the first kept slot.
	 */
	protected void showSlotsAfter(String now) {
		if (availableSlots != null && availableSlots.size() > 0) {
			availableSlots = new ArrayList<String>();
		}
		if(availableStatuses != null && availableStatuses.size() > 0){
			availableStatuses = new ArrayList<String>();
		}
		if (availableLabels != null && availableLabels.size() > 0) {
			availableLabels = new ArrayList<String>();
		}
		boolean enableFuture = false;
		for (int i = 0; i < slotTimes.size(); i++) {
			if (enableFuture || now.compareTo(slotTimes.get(i)) <= 0) {
				availableSlots.add(slotTimes.get(i));
				availableStatuses.add(slotStatuses.get(i));
				enableFuture = true;
			}
		}
		for (int i = 0; i < availableSlots.size(); i++) {
			String time = availableSlots.get(i);
			int hour = Integer.parseInt(time.substring(0, 2));
			hour = hour >= 24 ? hour - 24:hour;
			String minute = time.substring(3);
			String label = formatTime(hour, Integer.parseInt(minute));
			availableLabels.add(label);
		}
		handler.sendEmptyMessage(2);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled here; auto-repeat events from a held key reach the
		// base class.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Intent intent = new Intent();
			intent.putExtra("status", "fail");
			setResult(RESULT_FAIL, intent);
			finish();
			overridePendingTransition(R.anim.tran_y_pre_in, R.anim.tran_y_pre_out);
			// Returning true consumes the key, so the base class does not finish the activity a
			// second time.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 技师评论列表适配器
	 */
	public class CommentAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// With no reviews loaded yet, the list shows no rows.
			return comments == null ? 0 : comments.size();
		}

		@Override
		public Object getItem(int id) {
			return null;
		}

		@Override
		public long getItemId(int id) {
			return 0;
		}

		/**
		 * Reuses a row through its tagged holder when one exists; otherwise it inflates
		 * item_comment_view and caches its views in a new holder.
		 */
		@Override
		public View getView(int pos, View convert, ViewGroup parent) {
			CommentViewHolder vh;
			if (comments == null) {
				return null;
			} else if (convert != null && convert.getTag() != null) {
				vh = (CommentViewHolder) convert.getTag();
			} else {
				convert = LayoutInflater.from(AppointmentActivity.this).inflate(
						R.layout.item_comment_view, null);
				vh = new CommentViewHolder();
				vh.ratingTech = (RatingBar) convert
						.findViewById(R.id.id_rb_assistant_service_tech);
				vh.ratingAttitude = (RatingBar) convert
						.findViewById(R.id.id_rb_assistant_service_attitude);
				vh.tipLayout = (RelativeLayout) convert
						.findViewById(R.id.rl_tip);
				vh.commentText = (TextView) convert.findViewById(R.id.tv_comment);
				//显示类型和项目描述
				vh.orderInfoText = (TextView) convert.findViewById(R.id.tv_userorder_info);
				vh.divider = convert.findViewById(R.id.comment_line);
				convert.setTag(vh);
			}
			// The divider is set on every bind, visible or not, so a recycled row never keeps the
			// last row's hidden divider.
			if (pos == comments.size() - 1) {
				vh.divider.setVisibility(View.INVISIBLE);
			} else {
				vh.divider.setVisibility(View.VISIBLE);
			}
			selectedComment = comments.get(pos);
			// The two scores are shown by setting how many stars each bar draws, taken from the
			// Product's quantity and stock.
			vh.ratingTech.setNumStars(selectedComment.getQuantity());
			vh.ratingAttitude.setNumStars(selectedComment.getStock());
			// Only the exact string "false" hides the image marker; any other value shows it.
			if(selectedComment.getImageUrl().equals("false")){
				vh.tipLayout.setVisibility(View.INVISIBLE);
			}else{
				vh.tipLayout.setVisibility(View.VISIBLE);
			}
			vh.commentText.setText(selectedComment.getName());
			vh.orderInfoText.setText(selectedComment.getUnit() + "     " + selectedComment.getDescription());
			return convert;
		}
	}
	
	/**
	 * Backs the time grid with two parallel lists, where statuses is read at each position of
	 * times.
	 */
	class TimeSlotAdapter extends BaseAdapter {
		List<String> times;
		List<String> statuses;
		

		public TimeSlotAdapter(List<String> times,List<String> statuses) {
			super();
			this.times = times;
			this.statuses = statuses;
		}

		@Override
		public int getCount() {
			return times == null ? 0 : times.size();
		}

		@Override
		public Object getItem(int position) {
			// Items are identified by position only; the time text is read directly from times in
			// getView.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (times == null) {
				return null;
			}
			TimeViewHolder vh;
			if (convertView != null && convertView.getTag() != null) {
				vh = (TimeViewHolder) convertView.getTag();
			} else {
				convertView = LayoutInflater.from(AppointmentActivity.this).inflate(
						R.layout.gridview_item, null);
				vh = new TimeViewHolder();
				vh.timeText = (TextView) convertView
						.findViewById(R.id.id_tv_order_time);
				convertView.setTag(vh);
			}
			// Binds the time text, then sets the background on every bind so a recycled cell never
			// keeps the previous cell's style.
			vh.timeText.setText(times.get(position));
			//如果状态是busy就显示灰色背景， 表示不可预约
			if(statuses.get(position).equals("busy")){
				convertView.setBackgroundResource(R.drawable.gridview_time_stroke_gray);
			}else{
				convertView.setBackgroundResource(R.drawable.gridview_time_stroke);
			}
			return convertView;
		}
	}
	
	/**
	 * Caches the cell's time view and is stored as the cell's tag so recycled cells skip
	 * findViewById.
	 */
	private static class TimeViewHolder {
		TextView timeText;
	}
	
	/**
	 * gridview加载点评的对象
	 */
	private static class CommentViewHolder {
		RatingBar ratingTech; // 技师服务评分
		RatingBar ratingAttitude; // 服务态度
		RelativeLayout tipLayout; // 用户是否传图标志
		TextView commentText; // 点评内容
		TextView orderInfoText; //预订信息
		View divider;
	}
}
