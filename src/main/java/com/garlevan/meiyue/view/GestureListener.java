/*
 * Turns gestures detected on a HorizontalListView into changes to that list. Down and fling events
 * are passed back to the list. Scrolls add to its scrollOffset and request a layout. Confirmed
 * taps are hit-tested against its children to fire its item click and selection listeners.
 */
package com.garlevan.meiyue.view;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView list;
    GestureListener(HorizontalListView list) {
        this.list = list;
    }
    @Override
    public boolean onDown(MotionEvent e) {
        return list.handleDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return list.handleFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        synchronized(list) {
            // Locked on the list so this update does not interleave with other code synchronized
            // on it; the next layout pass applies the new offset.
            list.scrollOffset += (int)distanceX;
        }
        list.requestLayout();

        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        Rect viewRect = new Rect();
        for(int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            int left = child.getLeft();
            int right = child.getRight();
            int top = child.getTop();
            int bottom = child.getBottom();
            viewRect.set(left, top, right, bottom);
            // Example: with leftViewIndex 3, a hit on child 0 reports adapter position 4.
            if(viewRect.contains((int)e.getX(), (int)e.getY())) {
                // adapter position of the tapped child is leftViewIndex + 1 + i
                if(list.onItemClickListener != null) {
                    list.onItemClickListener.onItemClick(list, child, list.leftViewIndex + 1 + i, list.adapter.getItemId(list.leftViewIndex + 1 + i));
                }
                if(list.onItemSelectedListener != null) {
                    list.onItemSelectedListener.onItemSelected(list, child, list.leftViewIndex + 1 + i, list.adapter.getItemId(list.leftViewIndex + 1 + i));
                }
                // Only the first child containing the point is reported.
                break;
            }
        }
        // The tap is consumed even when it hits no child.
        return true;
    }

}
