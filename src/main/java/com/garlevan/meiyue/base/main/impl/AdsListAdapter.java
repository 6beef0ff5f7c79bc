/*
 * Feeds a list view with salon entries: setAds copies the given holders into an internal list,
 * getCount caps how many rows are reported, and getView binds each row's name, address, image and
 * click handler from the holder at that position. Rows reuse their child views through a
 * ViewHolder kept in the view's tag. Any exception thrown while binding is only logged, and the
 * view is returned as far as it got.
 */
package com.garlevan.meiyue.base.main.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.manager.salon.SalonManager;
import com.garlevan.meiyue.model.SalonHolder;
import com.garlevan.meiyue.service.YGService;
import com.garlevan.meiyue.utils.Logger;
import com.garlevan.meiyue.view.RoundImageView;

import java.util.LinkedList;
import java.util.List;

/**
 * Adapter for the home list of salon ads. It shows at most maxCount entries and recolours each
 * title from the colour list of the salon manager.
 */
public class AdsListAdapter extends BaseAdapter {
    private static final String logTag = "com.garlevan.meiyue.activity.base.main.impl.AdsListAdapter";
    private static Logger logger = Logger.getInstance();
    private YGService service = YGService.getInstance();
    Context context;
    List<SalonHolder> ads;
    private SalonManager salonManager;

    private static final int maxCount = 5;//最多显示条目数目

    public AdsListAdapter(Context context) {
        this.context = context;

        // The list is created once here; setAds refills this same list in place instead of
        // replacing it.
        ads = new LinkedList<SalonHolder>();

        //默认配置
        salonManager = service.getSalonManager();
    }

    @Override
    public int getCount() {
        // Worked cases: with 8 ads the count stays 5, with 3 ads it becomes 3, and a null list
        // gives 0.
        int count = maxCount;
        if (ads == null) {
            count = 0;
        }
        else if (ads.size() <= maxCount) {
            count = ads.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // No cap is applied here, so a position at or past the list size throws from List.get.
        return ads == null?null:ads.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        ViewHolder holder = null;
        try {
            // A recycled view that carries no tag is handled like a new one and is inflated again.
            if (contentView == null || contentView.getTag() == null) {
                //定义ViewHolder，对控件初始化
                holder = new ViewHolder();
                contentView = View.inflate(context, R.layout.homeitemview,
                        null);

                holder.titleView = (TextView) contentView
                        .findViewById(R.id.tv_title);
                holder.descriptionView = (TextView) contentView
                        .findViewById(R.id.tv_description);
                holder.imageView = (RoundImageView) contentView
                        .findViewById(R.id.iv);
                //利用setTag将ViewHolder与contentView绑定一起
                contentView.setTag(holder);
            } else {
                //从contentView的Tag中取出holder
                holder = (ViewHolder) contentView.getTag();
            }
            holder.titleView.setText(ads.get(position).getSalon().getSalonName());
            // The colour index wraps by position, e.g. with 3 colours position 4 uses colour 4 % 3
            // = 1. An unparsable colour string or an empty colour list throws here and ends up in
            // the catch below.
            holder.titleView.setTextColor(Color.parseColor(salonManager.getColors().get(position % salonManager.getColors().size())));
            holder.descriptionView.setText(ads.get(position).getSalon().getAddress());

            // The loading drawable serves both as the placeholder and as the image shown on
            // failure.
            service.getImageLoaderManager().displayImage(holder.imageView, ads.get(position).getSalon().getImageUrl(), R.drawable.loading_big, R.drawable.loading_big);

            // A new listener is attached on each bind, so a recycled view always carries the
            // position it currently shows.
            contentView.setOnClickListener(new SalonClickListener(this, position));
        } catch (Exception e){
            logger.debug(logTag, "error e:" + e);

        }
        return contentView;
    }

    private class ViewHolder {
        public TextView titleView;
        public TextView descriptionView;
        public RoundImageView imageView;
    }

    /**
     * The list is cleared before copying, so a null argument leaves it empty and throws from
     * addAll. The adapter is not notified here; the caller must call notifyDataSetChanged to
     * redraw.
     */
    public void setAds(List<SalonHolder> ads) {
        this.ads.clear();
        this.ads.addAll(ads);
    }

}
