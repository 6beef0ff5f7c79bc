/*
 * Full-screen image gallery. The imageUrls string list extra becomes one ImageView per URL in a
 * ViewPager, with a matching row of indicator dots in point_group. Images load through the shared
 * image loader with loading_small as the placeholder, and tapping an image or pressing back leaves
 * with the vertical exit animation. The adapter serves views from the prebuilt imageViews list
 * rather than creating pages on demand.
 */
package com.garlevan.meiyue.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.service.YGService;

import java.util.ArrayList;

public class ImagePagerActivity extends Activity {

    private ViewPager viewPager;
    LinearLayout pointGroup;

    private ArrayList<ImageView> imageViews;

    ArrayList<String> imageUrls;
    private YGService ygService = YGService.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        imageUrls = getIntent().getStringArrayListExtra("imageUrls");
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pointGroup = (LinearLayout) findViewById(R.id.point_group);
        imageViews = new ArrayList<ImageView>();
        initImages();
    }

    private void initImages() {

        // Images and dots are added in the same order, so page i and dot i share an index.
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView imageView = new ImageView(this);
            ygService.getImageLoaderManager().displayImage(imageView,imageUrls.get(i), R.drawable.loading_small,
                    R.drawable.loading_small);
            imageView.setOnClickListener(new ImagePagerFinishListener(this));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setAdjustViewBounds(true);
            // Each image is as wide as the screen, with a 16:9 height from integer division: a
            // 1080 pixel wide display gives 1080 * 9 / 16 = 607.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(getWindowManager().getDefaultDisplay().getWidth(),
                    getWindowManager().getDefaultDisplay().getWidth() * 9 / 16));
            imageViews.add(imageView);

            ImageView pointImage = new ImageView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = 10;
            pointImage.setLayoutParams(lp);
            pointImage.setBackgroundResource(R.drawable.point_bg);
            if (i == 0) {
                pointImage.setEnabled(true);
            } else {
                pointImage.setEnabled(false);
            }
            pointGroup.addView(pointImage);
        }
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.setOnPageChangeListener(new ImagePagerPageChangeListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            // 添加退出页面的特效
            overridePendingTransition(R.anim.tran_y_pre_in, R.anim.tran_y_pre_out);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself, so page identity is plain reference
            // equality.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The modulo keeps the index inside the list; for any position below getCount it
            // equals position.
            ImageView view = imageViews.get(position % imageViews.size());
            try {
                // A view already attached to a parent, as when destroyItem left it in place, is
                // detached first because a view can have only one parent. It is then re-added at
                // index 0.
                if(view.getParent()==null){
                    container.addView(view);
                }else{
                    ((ViewGroup) view.getParent()).removeView(view);
                    container.addView(view, 0);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Views are removed only when there are more than three images. With three or fewer,
            // each view stays attached and instantiateItem's detach-and-readd path handles reuse.
            if(imageViews.size()>3)container.removeView((View) object);
        }

    }
}
