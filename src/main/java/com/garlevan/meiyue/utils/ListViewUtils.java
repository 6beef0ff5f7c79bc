/*
 * Sizes a ListView so every row shows without scrolling: it measures each adapter row, adds the
 * divider heights, and writes the total into the layout height. A second method pins the height at
 * a fixed value instead.
 */
package com.garlevan.meiyue.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtils {
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: 3 rows of 50px with 2px dividers give 150 + 2 * 2 = 154. An empty adapter gives
        // height 0, and a missing adapter leaves the layout untouched.
        if (listAdapter.getCount() > 0) {
            int totalHeight = 0;
            // getView gets a null convertView, so every row is newly built just to be measured.
            for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
                // listAdapter.getCount()返回数据项的数目
                View listItem = listAdapter.getView(i, null, listView);
                // A spec of 0 is UNSPECIFIED, so each row reports its natural height without a
                // width constraint.
                listItem.measure(0, 0); // 计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            }
            // listView.getDividerHeight()获取子项间分隔符占用的高度
            // params.height最后得到整个ListView完整显示需要的高度
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        } else {
            params.height = 0;
        }
        listView.setLayoutParams(params);
    }

    /**
     * Sets the height to 1000 pixels whatever the content.
     */
    public static void setFixedListHeight(ListView listView) {
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = 1000;
        listView.setLayoutParams(params);
    }

}
