/*
 * Keeps a half-size system clear icon in the right compound-drawable slot while the field has
 * focus and holds text. The icon is recomputed on every focus change and text change, and
 * releasing a touch over it empties the field.
 */
package com.garlevan.meiyue.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText that shows a clear icon while it is focused and not empty; tapping the icon
 * empties it.
 */
public class CleanableEditText extends EditText {
    private final Drawable clearIcon;

    public CleanableEditText(Context context) {
        this(context, null);
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CleanableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        clearIcon = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel, null);
        // The bounds are half the intrinsic size, so a 48×48 icon is drawn as 24×24.
        // setCompoundDrawables uses these bounds as they are set.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth() / 2, clearIcon.getIntrinsicHeight() / 2);
        updateClearIcon();
    }

    private void updateClearIcon() {
        Drawable[] d = getCompoundDrawables();
        boolean show = hasFocus() && getText().length() > 0;
        // Slot 2 is the right drawable. The left, top and bottom drawables are passed back
        // unchanged.
        setCompoundDrawables(d[0], d[1], show ? clearIcon : null, d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    /**
     * onTextChanged can run from the superclass constructor before clearIcon is assigned, so the
     * update is skipped then. The constructor's own updateClearIcon call covers that state.
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        if (clearIcon != null) {
            updateClearIcon();
        }
    }

    /**
     * The hit test uses x only. With a width of 400, right padding of 10 and an icon 24 wide, a
     * release at x > 366 clears the field. The event still reaches super afterwards.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            // Emptying the text triggers onTextChanged, which removes the icon again.
            setText("");
        }
        return super.onTouchEvent(event);
    }
}
