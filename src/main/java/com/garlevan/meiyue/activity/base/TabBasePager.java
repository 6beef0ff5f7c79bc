/*
 * An abstract tab page whose constructor inflates the root view through the subclass's
 * inflateView. It looks up the shared title-bar widgets and content frame in that view and
 * attaches the start-time touch listener. refresh is an empty hook that BaseFragment calls on
 * resume for some page types.
 */
package com.garlevan.meiyue.activity.base;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlevan.meiyue.R;

public abstract class TabBasePager {
    private static final String TAG = "com.garlevan.ygmy.activity.base.TabBasePager";
    public Context context;
    public Button positionButton;
    public TextView titleView;
    public ImageView searchView;
    public FrameLayout contentLayout;
    
    protected View rootView;
    
    protected boolean isLoaded;

    public TabBasePager(Context context) {
        this.context = context;
        // createRootView runs inside the constructor, so a subclass's inflateView executes before
        // that subclass's own field initialisers; it may use only context, which is assigned
        // first.
        rootView = createRootView();
    }

    protected View createRootView() {
        View v = inflateView();
        positionButton = (Button) v.findViewById(R.id.btn_selectposition);
        titleView = (TextView) v.findViewById(R.id.tv_title);
        searchView = (ImageView) v.findViewById(R.id.iv_search);
        contentLayout = (FrameLayout) v.findViewById(R.id.fl_tab_base_pager_content);

        // A single touch listener is created per pager; it never consumes events, so child views
        // still get them.
        v.setOnTouchListener(new TabBasePagerTouchListener(this));

        return v;

    }

    public abstract View inflateView();

    public View getRootView() {
        return rootView;
    }

    public void refresh() {}

}
