/*
 * Supplies the cells of a horizontal strip of days, one cell per entry of dates, each showing the
 * day number and a weekday name looked up from the parallel weekdays array. Positions 4 through 10
 * are clickable, and their colors come from the shared AppointmentInfo. When it holds an index,
 * only position index + 4 is painted orange and the rest of that range is plain. When it holds -1,
 * the whole range is orange. All other positions are disabled and plain. setSelectedPosition marks
 * one cell, which takes effect when getView next binds that position.
 */
package com.garlevan.meiyue.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.appointment.AppointmentInfo;

public class DayAdapter extends BaseAdapter {

    private Context context;
    /**
     * Index 0 is padding, so a weekdays value from 1 to 7 picks Sunday through Saturday directly.
     * A value outside 0 to 7 makes getView throw ArrayIndexOutOfBoundsException.
     */
    private String[] weekNames = {"", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    /**
     * Parallel to weekdays: getView reads both at the same position, so weekdays must be at least
     * as long as dates, whose length is the item count.
     */
    private int[] dates;
    private int[] weekdays;
    private LayoutInflater inflater;
    /**
     * -1 matches no position, so no cell is selected until setSelectedPosition is called.
     */
    private int selectedPosition = -1;
    private boolean initialized = false;
    private AppointmentInfo appointmentInfo;
    Bitmap bitmap;

    static private class ViewHolder {
        private TextView textDay;
        private TextView textWeek;
        private LinearLayout layoutItem;
    }

    public DayAdapter(Context context, int[] dates, int[] weeks) {
        this.context = context;
        this.dates = dates;
        this.weekdays = weeks;
        this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Fetched once, but getView asks it for its index on each bind in the clickable range, so
        // a changed index shows after the list rebinds.
        this.appointmentInfo = AppointmentInfo.getInstance();
    }

    @Override
    public int getCount() {
        return dates.length;
    }

    @Override
    public Object getItem(int position) {
        // Items carry no data object, so the position serves as both item and id.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A view is inflated, and its child views are cached in a ViewHolder tag, only when no
        // recycled view is passed in.
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.horizontal_list_item, null);
            holder.textDay = (TextView)convertView.findViewById(R.id.text_list_day);
            holder.textWeek = (TextView)convertView.findViewById(R.id.text_list_week);
            holder.layoutItem = (LinearLayout)convertView.findViewById(R.id.ll_list_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        // Every branch sets clickability, both text colors and the background, because a recycled
        // view keeps the style of its previous position. Example: if getIndex() returns 2,
        // position 6 is orange, and positions 4, 5 and 7 to 10 are plain but clickable.
        if(position >= 4 && position <= 10) {
            if(appointmentInfo.getIndex() != -1) {
                if(appointmentInfo.getIndex() + 4 == position) {
                    holder.layoutItem.setClickable(true);
                    holder.textDay.setTextColor(context.getResources().getColor(R.color.self_88_gray));
                    holder.textWeek.setTextColor(context.getResources().getColor(R.color.self_88_gray));
                    holder.layoutItem.setBackgroundColor(context.getResources().getColor(R.color.orange));
                } else {
                    holder.layoutItem.setClickable(true);
                    holder.textDay.setTextColor(context.getResources().getColor(R.color.white));
                    holder.textWeek.setTextColor(context.getResources().getColor(R.color.white));
                    holder.layoutItem
                    .setBackgroundColor(context.getResources().getColor(R.color.almost_white));
                }
            } else {
                holder.layoutItem.setClickable(true);
                holder.textDay.setTextColor(context.getResources().getColor(R.color.self_88_gray));
                holder.textWeek.setTextColor(context.getResources().getColor(R.color.self_88_gray));
                holder.layoutItem.setBackgroundColor(context.getResources().getColor(R.color.orange));
            }
        } else {
            holder.layoutItem.setClickable(false);
            holder.textDay.setTextColor(context.getResources().getColor(R.color.white));
            holder.textWeek.setTextColor(context.getResources().getColor(R.color.white));
            holder.layoutItem.setBackgroundColor(context.getResources().getColor(R.color.almost_white));
        }

        // Selection is set in both directions for the same recycling reason.
        if(position == selectedPosition) {
            convertView.setSelected(true);
        } else {
            convertView.setSelected(false);
        }
        holder.textDay.setText(dates[position] + "");
        int weekIndex = weekdays[position];
        holder.textWeek.setText(weekNames[weekIndex]);
        return convertView;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
