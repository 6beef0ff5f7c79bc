/*
 * Drives an endlessly scrolling banner pager over a fixed set of image views supplied by the
 * caller. getCount reports Integer.MAX_VALUE, and instantiateItem maps each page position onto an
 * image view by modulo, loading the matching banner image when there is one. Views are moved
 * between parents rather than created or destroyed, so destroyItem does nothing. setBanners
 * replaces the banner data in place, and startAdInfo opens the ad detail screen.
 */
package com.garlevan.meiyue.base.main.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.AdInfoActivity;
import com.garlevan.meiyue.model.Banner;
import com.garlevan.meiyue.service.YGService;
import com.garlevan.meiyue.utils.Logger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    private static final String logTag = "com.garlevan.meiyue.activity.base.main.impl.BannerPagerAdapter";
    static Logger logger = Logger.getInstance();
    private Context context;
    private YGService service = YGService.getInstance();
    private ArrayList<ImageView> imageViews;//要显示的图片
    List<Banner> banners;

    public BannerPagerAdapter(Context context, ArrayList<ImageView> imageViews) {
        this.context = context;
        this.imageViews = imageViews;

        banners = new LinkedList<Banner>();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 image views, page 7 maps to view 1. An empty view list makes this modulo throw
        // before the try block is entered.
        int imageIndex = position % imageViews.size();//获取position的正确位置
        ImageView img = null;

        try{
            img =  imageViews.get(imageIndex);
            img.setImageResource(R.drawable.loading_big);

            logger.debug(logTag, "PagerAdapter homeImageUrls is not null");

            // When there are fewer banners than views, the extra views keep the loading drawable.
            if(banners!= null && banners.size()>imageIndex) {
                service.getImageLoaderManager().displayImage(img, banners.get(imageIndex).getImageUrl(), R.drawable.loading_big, R.drawable.loading_big);
            }

            // Pages whose positions differ by a multiple of the list size share one view, and a
            // view can have only one parent, so it is detached from its current parent before
            // being added here.
            if (img.getParent() == null) {
                container.addView(img);
            } else {
                ((ViewGroup)img.getParent()).removeView(img);
                container.addView(img, 0);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // This runs outside the try, so the click listener is set even when loading failed, and it
        // receives the list index rather than the page position.
        imageViews.get(imageIndex).setOnClickListener(new BannerItemClickListener(this, imageIndex));

        return imageViews.get(imageIndex);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getCount() {
        // An effectively unbounded count lets the user keep swiping in one direction while
        // positions wrap through the same views.
        return Integer.MAX_VALUE;
    }

    @Override
    public int getItemPosition(Object object) {
        // notifyDataSetChanged makes the shown pages again, so they bind the new banners.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page object, so an identity check is
        // enough.
        return view == object;
    }

    public void setBanners(List<Banner> banners) {
        this.banners.clear();
        this.banners.addAll(banners);
    }

    /**
     * The context must be an Activity, or the cast for the transition throws. An empty url leaves
     * out the "url" extra, and a null url throws at length().
     */
    final void startAdInfo(int position, String url) {
        Intent intent = new Intent(context, AdInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("homeSecondPager", position);
        if (url.length() > 0) {
            bundle.putString("url", url);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.tran_next_in,
                R.anim.tran_next_out);

    }

}
