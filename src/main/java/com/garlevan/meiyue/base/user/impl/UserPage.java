/*
 * Builds the user tab: a header that shows the user's name or a default prompt, and a five-row
 * menu whose rows open the order, collection, message and about screens. refresh updates the
 * header text on every call, but it styles the header and builds the menu only once, guarded by
 * isLoaded. The menu adapter is set through UserPageHandler, so the list is filled when the
 * handler processes its message, after refresh returns. The header and row listeners call back
 * into the page's two start methods, which start each activity with its transition.
 */
package com.garlevan.meiyue.base.user.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.base.TabBasePager;
import com.garlevan.meiyue.model.UserInfo;
import com.garlevan.meiyue.service.YGService;

/**
 * 个人页
 *
 */
public class UserPage extends TabBasePager {
	private static final String TAG = "com.garlevan.ygmy.acitivity.base.impl.UserPage";

	/**
	 * Shared service instance; the header listener also reads it to check login state.
	 */
	YGService service = YGService.getInstance();
	View.OnClickListener headerClickListener = new UserHeaderClickListener(this);
	/**
	 * Created with the page, so its messages run on the looper of the thread that built the page.
	 */
	private Handler handler = new UserPageHandler(this);
	ListView listView;
	
	

	public UserPage(Context context) {
		super(context);
		// Marks the menu as not yet built, so the first refresh builds it.
		isLoaded = false;
	}


	@Override
	public void refresh() {
		// Runs on every refresh so the header follows login and logout; the block below runs only
		// once.
		loadUserInfo();
		if (!isLoaded) {
			Log.i(TAG, "userpager initData enter");
			this.positionButton.setVisibility(View.INVISIBLE);
			this.searchView.setVisibility(View.INVISIBLE);

			RelativeLayout rl = (RelativeLayout) this.rootView
					.findViewById(R.id.rl);
			rl.setBackgroundResource(R.drawable.login_title);
			Drawable drawable = this.context.getResources().getDrawable(
					R.drawable.defualt_user_icon);
			// setCompoundDrawables draws nothing without bounds; here the minimum size is used.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			// Puts the default icon above the title text.
			this.titleView.setCompoundDrawables(null, drawable, null, null);
			this.titleView.setPadding(0, 50, 0, 50);

			this.titleView.setOnClickListener(headerClickListener);

			View menuView = View.inflate(context, R.layout.userpager, null);
			listView = (ListView) menuView.findViewById(R.id.lv_textviews);

			// Sent only after listView is assigned, because the handler sets the adapter on it.
			handler.sendEmptyMessage(0);

			this.contentLayout.addView(menuView);
			Log.i(TAG, "userpager initData exit");
			isLoaded = true;
		}
	}

	/**
	 * Picks the header text: the nickname when it is non-empty, otherwise the user name, and the
	 * default status string when logged out. The text size is 15 in every case, and the color
	 * state list from XML is applied afterwards.
	 */
	private void loadUserInfo() {
		UserInfo userInfo = service.getUserManager().getUserInfo();
		if (userInfo.isLoggedIn()) {
			if (!TextUtils.isEmpty(userInfo.getNickName())) {
                titleView.setText(userInfo.getNickName());
            } else {
                titleView.setText(userInfo.getUserName());
            }
			titleView.setTextSize(15);
		} else {
			titleView.setText(context.getResources().getString(
					R.string.user_info_user_default_status));
			titleView.setTextSize(15);
		}
		XmlResourceParser xpp = context.getResources().getXml(
				R.drawable.button_font_style);
		try {
			ColorStateList csl = ColorStateList.createFromXml(
					context.getResources(), xpp);
			titleView.setTextColor(csl);
		} catch (Exception e) {
		}
		xpp.close();
	}

	/**
	 * A fixed five-row menu. It never reuses convertView, so each getView call inflates a new
	 * view.
	 */
	public class MenuAdapter extends BaseAdapter {
		// outer page, used by the item click listeners
		final UserPage page = UserPage.this;

		@Override
		public int getCount() {
			// Positions 0 to 4: four menu entries and a separator at position 3.
			return 5;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view;
			// The separator returns early, so it gets no text, icon or listener.
			if (position == 3) {
				view = View.inflate(context, R.layout.line,
						null);
				return view;
			} else {
				// Rows 2 and 4, the row right before the separator and the last row, use the other
				// item layout.
				if (position == 2 || position == 4) {
					view = View.inflate(context, R.layout.userpageritemviewnoline,
							null);
				} else {
					view = View.inflate(context, R.layout.userpageritemview,
							null);
				}

			}

			TextView tv = (TextView) view.findViewById(R.id.tv);
			
			// Example: position 1 gets "我的收藏", the collection icon and a listener that opens
			// CollectionActivity.
			switch (position) {
			case 0:
				tv.setText("全部订单");
				setLeftDrawable(tv, R.drawable.all_order);
				view.setOnClickListener(new OrderClickListener(this));
				break;
			case 1:
				tv.setText("我的收藏");
				setLeftDrawable(tv, R.drawable.collection);
				view.setOnClickListener(new CollectionClickListener(this));
				break;
			case 2:
				tv.setText("查看消息");
				setLeftDrawable(tv, R.drawable.message);
				view.setOnClickListener(new MessageClickListener(this));
				break;
			
			case 4:
				tv.setText("更多");
				setLeftDrawable(tv, R.drawable.more);
				view.setOnClickListener(new AboutClickListener(this));
				break;
			}
			return view;
		}

		/**
		 * Sets bounds from the intrinsic size, unlike the header icon, which uses the minimum
		 * size, and places the icon left of the text.
		 */
		private void setLeftDrawable(TextView tv, int resId) {
			Drawable drawable = context.getResources().getDrawable(resId);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			tv.setCompoundDrawables(drawable, null, null, null);
		}
	}

	/**
	 * 从底部弹出Activity
	 * 
	 * @param clazz
	 *            需要跳转的activity.class
	 */
	final void startActivityFromBottom(Class clazz) {
		// The context must be an Activity, because the cast below fails for any other context. The
		// transition is set right after startActivity so that it applies to this launch.
		Intent intent = new Intent(this.context, clazz);
		this.context.startActivity(intent);
		((Activity) this.context).overridePendingTransition(
				R.anim.tran_y_next_in, R.anim.tran_y_next_out);
	}

	/**
	 * 以 tran_next 动画跳转到Activity
	 * 
	 * @param clazz
	 *            需要跳转的activity.class
	 */
	final void startActivityWithSlide(Class clazz) {
		// Works like startActivityFromBottom but with the tran_next animation pair; the header
		// uses it for the login screen.
		Intent intent = new Intent(this.context, clazz);
		this.context.startActivity(intent);
		((Activity) this.context).overridePendingTransition(
				R.anim.tran_next_in, R.anim.tran_next_out);
	}

	
	@Override
	public View inflateView() {
		// Inflates the tab_base_pager_order layout as the page root; refresh later looks up rl
		// inside it.
		return View.inflate(context, R.layout.tab_base_pager_order, null);
	}
}
