/*
 * Measures with an AT_MOST height of Integer.MAX_VALUE >> 2, so the list reports the full height
 * of all its rows to an enclosing ScrollView. The shift keeps the size clear of the two high bits
 * that a MeasureSpec uses for its mode.
 */
package com.garlevan.meiyue.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在ScrollView中的ListView：测量时展开全部内容，不再自己滚动。
 */
public class ListViewForScrollView extends ListView {

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度给一个足够大的上限，使所有子项都被测量并显示
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The width spec is passed through unchanged; only the height is opened up.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
