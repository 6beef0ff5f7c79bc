/*
 * Tracks one checked id across RadioButtons placed anywhere under the group. Each button is
 * watched as it is added; a button turning checked makes setChecked uncheck every other button in
 * the tree, record the id and notify the listener. checkedId stays -1 until a watched button is
 * found checked or becomes checked.
 */
package com.garlevan.meiyue.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose RadioButtons may be nested at any depth: checking one unchecks the others.
 * The button checked in the layout is the initial choice.
 */
public class NestRadioGroup extends LinearLayout {
    public interface CheckedChangeListener {
        void onCheckedChanged(NestRadioGroup group, int checkedId);
    }

    private int checkedId = -1;
    private boolean updating;
    private CheckedChangeListener listener;
    /**
     * Reacts only to buttons becoming checked. The uncheck events that setChecked causes arrive
     * here with isChecked false or while updating is set, and are dropped.
     */
    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (updating || !isChecked) {
                return;
            }
            setChecked(button.getId());
        }
    };

    public NestRadioGroup(Context context) {
        super(context);
    }

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(CheckedChangeListener listener) {
        this.listener = listener;
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    /**
     * ViewGroup's other addView overloads, including the ones inflation uses, end in this one, so
     * every direct child is watched.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        watch(child);
    }

    /**
     * Descends into groups. If several buttons start checked, the last one visited sets checkedId,
     * and the others stay checked until a new check.
     */
    private void watch(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            if (button.isChecked()) {
                checkedId = button.getId();
            }
            button.setOnCheckedChangeListener(childListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                watch(group.getChildAt(i));
            }
        }
    }

    private void setChecked(int id) {
        // updating is raised around the uncheck pass, so callbacks from those setChecked(false)
        // calls do nothing.
        updating = true;
        uncheckOthers(this, id);
        updating = false;
        checkedId = id;
        if (listener != null) {
            listener.onCheckedChanged(this, id);
        }
    }

    private void uncheckOthers(ViewGroup group, int id) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Every button except the one with this id is unchecked; buttons that share that id
            // would all stay checked.
            if (child instanceof RadioButton && child.getId() != id) {
                ((RadioButton) child).setChecked(false);
            } else if (child instanceof ViewGroup) {
                uncheckOthers((ViewGroup) child, id);
            }
        }
    }
}
