/*
 * Each onLayout pass settles a scroll target, taken from a running Scroller fling or from a set
 * scrollOffset, and clamps it to 0..maxOffset. It then shifts the children by dx = currentOffset -
 * scrollOffset: children that would fall off either edge are recycled, new ones are fetched from
 * the adapter to fill any gap, and all are laid out from firstChildLeft. Touches go both to the
 * children and to a GestureDetector whose GestureListener calls handleDown and handleFling. The
 * data observer and the layout share their flags under this view's monitor.
 */
package com.garlevan.meiyue.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * 横向滚动的列表（日期选择条）。只创建可见的子项，移出屏幕的子项回收后再交给适配器复用。
 * Child i on screen shows adapter position leftViewIndex + 1 + i. scrollOffset is the wanted scroll
 * position in pixels; each layout moves the children to it.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    ListAdapter adapter;
    /** Adapter position just left of the first child; -1 when the first child is position 0. */
    int leftViewIndex = -1;
    /** Adapter position just right of the last child. */
    private int rightViewIndex = 0;
    /** Wanted scroll position, changed by scrolling, flinging and scrollToOffset. */
    int scrollOffset;
    /** Scroll position the children are laid out for. */
    private int currentOffset;
    /** Largest scroll position, known once the last item has been laid out. */
    private int maxOffset = Integer.MAX_VALUE;
    /** Left edge of the first child, in this view's coordinates. */
    private int firstChildLeft;
    /**
     * Set by the data observer and cleared by onLayout; both touch it under this view's lock.
     */
    private boolean dataChanged = false;

    OnItemClickListener onItemClickListener;
    OnItemSelectedListener onItemSelectedListener;

    private Scroller scroller;
    private GestureDetector gestureDetector;
    /**
     * Views taken off either edge. obtainChild hands the oldest one to the adapter as convertView,
     * or null when the queue is empty.
     */
    private final LinkedList<View> recycledViews = new LinkedList<View>();

    /**
     * onChanged keeps the scroll position and only marks the data as changed, so the next layout
     * rebinds every child. onInvalidated instead drops everything back to position 0.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            synchronized (HorizontalListView.this) {
                dataChanged = true;
            }
            invalidate();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            reset();
            invalidate();
            requestLayout();
        }
    };

    public HorizontalListView(Context context) {
        super(context);
        init(context);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HorizontalListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureListener(this));
    }

    /**
     * Returns to the start: no children, offset 0, and no known end (maxOffset goes back to
     * Integer.MAX_VALUE). Recycled views are kept.
     */
    private synchronized void reset() {
        leftViewIndex = -1;
        rightViewIndex = 0;
        currentOffset = 0;
        scrollOffset = 0;
        firstChildLeft = 0;
        maxOffset = Integer.MAX_VALUE;
        removeAllViewsInLayout();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        // The old adapter stops notifying this view before the new one is registered. Recycled
        // views are cleared because they came from the old adapter.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        recycledViews.clear();
        reset();
        requestLayout();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
        onItemClickListener = listener;
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        super.setOnItemSelectedListener(listener);
        onItemSelectedListener = listener;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        // 不支持选中项，日期由适配器自己标记
    }

    /**
     * 立即滚动到指定位置（像素），超出范围时在下次布局里收回。
     */
    public synchronized void scrollToOffset(int x) {
        // Stops any fling, so the next layout does not overwrite x with the scroller's position.
        scroller.forceFinished(true);
        scrollOffset = x;
        requestLayout();
    }

    /**
     * The order of steps matters: data reset, then the fling position, then clamping, then
     * recycle, fill and place, all with the same dx. Only after that does currentOffset catch up.
     */
    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            // Rebind every child at the same scroll position.
            int offset = scrollOffset;
            reset();
            // reset zeroes scrollOffset, so the saved value is put back. The children are then
            // rebuilt from position 0 and shifted by that offset.
            scrollOffset = offset;
            dataChanged = false;
        }
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrX();
        }
        // maxOffset stays Integer.MAX_VALUE until the last item has been added, so before that
        // only the lower bound takes effect.
        if (scrollOffset > maxOffset) {
            scrollOffset = maxOffset;
            scroller.forceFinished(true);
        }
        if (scrollOffset < 0) {
            scrollOffset = 0;
            scroller.forceFinished(true);
        }

        // dx is how far the children move: scrolling from 0 to 120 gives dx = -120, moving them
        // 120 px left.
        int dx = currentOffset - scrollOffset;
        removeHiddenChildren(dx);
        addVisibleChildren(dx);
        placeChildren(dx);
        currentOffset = scrollOffset;

        // A LayoutRunnable is posted only while the scroller has not finished, so later passes
        // keep reading the fling position.
        if (!scroller.isFinished()) {
            post(new LayoutRunnable(this));
        }
    }

    /**
     * Gives the right edge of the last child before this pass's shift, e.g. -30 + 100 + 100 = 170.
     * With no children it equals firstChildLeft.
     */
    private int childrenRight() {
        int right = firstChildLeft;
        for (int i = 0; i < getChildCount(); i++) {
            right += getChildAt(i).getMeasuredWidth();
        }
        return right;
    }

    /**
     * Drops children that lie fully outside once shifted by dx. From the left it drops while a
     * child's right edge would be ≤ 0: with firstChildLeft 0, width 100 and dx -120 the edge is
     * -20, so the child goes and leftViewIndex rises. From the right it drops while a child's left
     * edge would be ≥ getWidth().
     */
    private void removeHiddenChildren(int dx) {
        while (getChildCount() > 0) {
            View child = getChildAt(0);
            int width = child.getMeasuredWidth();
            if (firstChildLeft + width + dx > 0) {
                break;
            }
            firstChildLeft += width;
            leftViewIndex++;
            recycledViews.offer(child);
            removeViewInLayout(child);
        }
        int right = childrenRight();
        while (getChildCount() > 0) {
            View child = getChildAt(getChildCount() - 1);
            int width = child.getMeasuredWidth();
            if (right - width + dx < getWidth()) {
                break;
            }
            right -= width;
            rightViewIndex--;
            recycledViews.offer(child);
            removeViewInLayout(child);
        }
    }

    private void addVisibleChildren(int dx) {
        int count = adapter.getCount();
        int right = childrenRight();
        // Appends at the right while the shifted right edge leaves a gap and adapter items remain.
        while (right + dx < getWidth() && rightViewIndex < count) {
            View child = obtainChild(rightViewIndex, -1);
            right += child.getMeasuredWidth();
            // With currentOffset 0, the last item ending at 1500 and a width of 1080, maxOffset is
            // 420. A list narrower than the view gives 0.
            if (rightViewIndex == count - 1) {
                // 最后一项的右边缘正好贴住右侧时的滚动位置
                maxOffset = Math.max(0, currentOffset + right - getWidth());
            }
            rightViewIndex++;
        }
        // Prepends at the left while the shifted first edge leaves a gap, down to position 0
        // (leftViewIndex -1).
        while (firstChildLeft + dx > 0 && leftViewIndex >= 0) {
            View child = obtainChild(leftViewIndex, 0);
            firstChildLeft -= child.getMeasuredWidth();
            leftViewIndex--;
        }
    }

    /**
     * An index of -1 appends and 0 inserts at the front. Width is measured up to the view's width
     * and height exactly at the view's height. A child without layout params gets WRAP_CONTENT
     * width and MATCH_PARENT height.
     */
    private View obtainChild(int position, int index) {
        View child = adapter.getView(position, recycledViews.poll(), this);
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, index, params, true);
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        return child;
    }

    /**
     * dx is applied to firstChildLeft only here, after removing and filling have worked in
     * unshifted coordinates. The children are then laid edge to edge from it.
     */
    private void placeChildren(int dx) {
        firstChildLeft += dx;
        int left = firstChildLeft;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            child.layout(left, 0, left + width, child.getMeasuredHeight());
            left += width;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 子项先处理触摸，手势识别器总能收到事件以便滚动和点击
        boolean handled = super.dispatchTouchEvent(ev);
        // With |= the event counts as handled when either the children or the detector took it.
        handled |= gestureDetector.onTouchEvent(ev);
        return handled;
    }

    /**
     * A touch stops any running fling where it is.
     */
    boolean handleDown(MotionEvent e) {
        scroller.forceFinished(true);
        return true;
    }

    /**
     * velocityX is negated, so a swipe to the left (negative velocity) raises the offset. The
     * fling range is 0..maxOffset, and onLayout clamps again once the end becomes known.
     */
    boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        synchronized (this) {
            scroller.fling(scrollOffset, 0, (int) -velocityX, 0, 0, maxOffset, 0, 0);
        }
        requestLayout();
        return true;
    }
}
