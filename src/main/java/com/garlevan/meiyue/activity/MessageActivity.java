/*
 * Lists the logged-in user's stored notifications from DatabaseHelper, or shows a tip when nobody
 * is logged in or there are no messages. initView inflates the layout and hides the list area and
 * both texts, then loadMessages picks what to show. loadMessages runs in onCreate and again on
 * every onResume, closing any earlier cursor before querying, and onDestroy closes the last
 * cursor.
 */
package com.garlevan.meiyue.activity;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.base.VerticalBaseActivity;
import com.garlevan.meiyue.manager.database.DatabaseHelper;
import com.garlevan.meiyue.service.YGService;

public class MessageActivity extends VerticalBaseActivity {

    // -----------属性------------
    /**
     * 列表视图控件
     */
    private ListView listView;
    /**
     * 数据游标类
     */
    private Cursor cursor;
    /**
     * 游标适配器
     */
    private SimpleCursorAdapter cursorAdapter;
    /**
     * 登录文本控件
     */
    private TextView tipsText;
    /**
     * 默认文本
     */
    private TextView defaultText;
    /**
     * 展示控件中部布局
     */
    private FrameLayout showLayout;
    /**
     * 上下文
     */
    Context context;


    // ------------管理器------------------
    private YGService ygService = YGService.getInstance();

    // ----------事件监听器--------------

    View.OnClickListener tipsClickListener = new MessageLoginClickListener(this);
    View.OnClickListener backListener = new MessageFinishListener(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        initView();
        loadMessages();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        //头部设置
        leftText.setText(context.getResources().getString(R.string.back));
        leftText.setOnClickListener(backListener);
        centerText.setText(context.getResources().getString(R.string.history_message));
        rightText.setText("");
        //内容设置
        View contentView = View.inflate(getApplicationContext(), R.layout.activity_user_messages, null);
        showLayout = (FrameLayout) contentView.findViewById(R.id.id_fl_message_show);
        listView = (ListView) contentView.findViewById(R.id.lv_messages);
        tipsText = (TextView) contentView.findViewById(R.id.id_tv_history_message_tips);

        tipsText.setOnClickListener(tipsClickListener);
        defaultText = (TextView) contentView.findViewById(R.id.id_tv_history_message_default);
        // All three start hidden, so nothing shows before loadMessages chooses a state.
        showLayout.setVisibility(View.GONE);
        tipsText.setVisibility(View.GONE);
        defaultText.setVisibility(View.GONE);
        //添加布局
        contentLayout.addView(contentView);
    }

    /**
     * 加载消息信息
     */
    private void loadMessages() {
        // onResume also runs right after onCreate, so the query runs twice on first start. Closing
        // here releases the earlier cursor before it is replaced.
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }

        if (ygService.getUserManager().getUserInfo().isLoggedIn()) {
            tipsText.setVisibility(View.GONE);
            showLayout.setVisibility(View.VISIBLE);
            // Notifications are queried by the current user name.
            cursor = DatabaseHelper.getInstance(getApplicationContext()).queryNotifications(ygService.getUserManager().getUserInfo().getUserName());
            // The two columns fill the date and message text views of each history_message_list
            // row. SimpleCursorAdapter also needs the cursor to contain an _id column.
            cursorAdapter = new SimpleCursorAdapter(this, R.layout.history_message_list, cursor,
                    new String[]{"NOTIFICATION_DATE", "NOTIFICATION_VALUE"}, new int[]{R.id.id_tv_history_message_date, R.id.id_tv_history_message});
            listView.setAdapter(cursorAdapter);
            // More than 100 rows shows the default note as well as the list. Zero rows shows the
            // no-message tip instead.
            if (cursor.getCount() > 100) {
                defaultText.setVisibility(View.VISIBLE);
            }
            if (cursor.getCount() <= 0) {
                tipsText.setText(context.getResources().getString(R.string.history_no_message));
                tipsText.setVisibility(View.VISIBLE);
            }
        } else {
            // When logged out, the list and note are hidden and tipsText, which has the login
            // listener from initView, carries the login prompt.
            tipsText.setText(context.getResources().getString(R.string.history_message_nologin));
            tipsText.setVisibility(View.VISIBLE);
            showLayout.setVisibility(View.GONE);
            defaultText.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        loadMessages();
    }

    @Override
    protected void onDestroy() {
        // Closes whichever cursor loadMessages last opened.
        if (cursor != null) {
            cursor.close();
        }

        super.onDestroy();
    }

}
