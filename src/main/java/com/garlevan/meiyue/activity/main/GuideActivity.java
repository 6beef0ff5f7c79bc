/*
 * A first-run guide shown in a ViewPager of image pages, with a row of dots and a selected dot
 * that slides with the scroll. initViews builds the images and dots and waits for layout so
 * GuideLayoutListener can measure the dot spacing into pointOffset, which onPageScrolled then
 * uses. The start button is shown only on the last page. Tapping it, or dragging past the last
 * page, sets KEY_OPEN_MAIN_PAGER and replaces this activity with MainActivity.
 */
package com.garlevan.meiyue.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener,
		View.OnClickListener {

	private ViewPager viewPager;
	private List<ImageView> images;
	private TextView startButton;
	/**
	 * This is false while the user drags and true after the pager settles. It separates a drag
	 * that stays on the last page from a swipe that lands there.
	 */
	private boolean wasSettling;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guide_ui);

		initViews();
	}

	View selectPoint;
	LinearLayout pointGroup;
	/**
	 * The pixel distance between the left edges of the first two dots. It stays 0 until the layout
	 * listener fills it in, so the selected dot does not move until then.
	 */
	int pointOffset;

	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.vp_guide);
		startButton = (TextView) findViewById(R.id.tv_guide_start_experience);
		pointGroup = (LinearLayout) findViewById(R.id.ll_guide_point_group);
		selectPoint = findViewById(R.id.select_point);

		initPoints();

		viewPager.setAdapter(new GuidePagerAdapter());
		viewPager.setOnPageChangeListener(this);
		startButton.setOnClickListener(this);

		// 监听layout完成的事件
		selectPoint.getViewTreeObserver().addOnGlobalLayoutListener(
				new GuideLayoutListener(this));

	}

	// 初始化引导图片和底部小点
	private void initPoints() {

		// The page count equals this array's length. GuideLayoutListener reads dots 0 and 1, so
		// there must be at least two entries.
		int[] imageResIds = new int[] { R.drawable.intro1, R.drawable.intro2 };

		images = new ArrayList<ImageView>();
		for (int i = 0; i < imageResIds.length; i++) {
			// 显示图片
			ImageView image = new ImageView(this);
			image.setBackgroundResource(imageResIds[i]);
			images.add(image);

			// 加入小点
			View point = new View(this);
			point.setBackgroundResource(R.drawable.point_shape_normal);
			// 通过LayoutParams设置宽高
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(10, 10);
			// Every dot after the first gets a 10-pixel gap. With 10-pixel dots, the measured
			// pointOffset is therefore 10 + 10 = 20.
			if(i != 0) {
				params.leftMargin = 10;
			}
			point.setLayoutParams(params);
			pointGroup.addView(point);
			
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// 该方法在滚动时回调
		// 页面从0->1时，移动距离从0变大
		int leftMargin = (int) (pointOffset * (position + positionOffset));
		System.out.println("position: " + position + ", positionOffset: " + positionOffset);

		// 修改选中点左边的距离
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) selectPoint
				.getLayoutParams();
		params.leftMargin = leftMargin;
		// 重新设置layout参数
		selectPoint.setLayoutParams(params);

	}

	@Override
	public void onPageSelected(int position) {
		// The button shows only on the last page, index 1 with two images, and hides on every
		// other page.
		if (position == images.size() - 1) {
			startButton.setVisibility(View.VISIBLE);
		} else {
			startButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// A drag on the last page that cannot move goes from DRAGGING straight to IDLE without
		// SETTLING, leaving wasSettling false, so the IDLE branch opens MainActivity. A normal
		// swipe onto the last page passes through SETTLING and does not.
		switch (state) {
		case ViewPager.SCROLL_STATE_DRAGGING:
			wasSettling = false;
			break;
		case ViewPager.SCROLL_STATE_SETTLING:
			wasSettling = true;
			break;
		case ViewPager.SCROLL_STATE_IDLE:
			// 在最后一页继续拖动时进入主界面
			if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1 && !wasSettling) {
				// The flag is stored before leaving, so WelcomeActivity opens MainActivity next
				// time instead of this guide.
				PreferenceUtils.putBoolean(this, WelcomeActivity.KEY_OPEN_MAIN_PAGER, true);
				startActivity(new Intent(this, MainActivity.class));
				finish();
			}
			// Setting this back to true makes a later IDLE that has no drag before it do nothing.
			wasSettling = true;
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		PreferenceUtils.putBoolean(this, WelcomeActivity.KEY_OPEN_MAIN_PAGER,
				true);
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	/**
	 * The pages are the prebuilt ImageViews. instantiateItem adds the view and returns it as its
	 * own key, which isViewFromObject compares by identity, and destroyItem removes that same
	 * view.
	 */
	class GuidePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView image = images.get(position);
			container.addView(image);
			return image;
		}
	}
}
