/*
 * Feedback screen: the user types a suggestion and a contact, and committing sends them as JSON in
 * a background FeedbackThread and closes the screen at once. The commit, cancel and back-key paths
 * each return result code 0 with an extra, keyed by the user_suggest_commit string, whose value is
 * the ok or cancel text. The listeners and the thread reach back into the package-private fields
 * and methods for the request queue, the service, the logger, the JSON body and keyboard hiding.
 */
package com.garlevan.meiyue.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.garlevan.meiyue.R;
import com.garlevan.meiyue.activity.base.HorizontalBaseActivity;
import com.garlevan.meiyue.service.YGService;
import com.garlevan.meiyue.utils.Logger;

import org.json.JSONException;
import org.json.JSONStringer;

/**
 * 反馈
 */
public class SuggestActivity extends HorizontalBaseActivity {

    private static final String TAG = "com.garlevan.ygmy.activity.SuggestActivity";
    private EditText suggestEdit, contactEdit;
    private TextView commitView;
    /**
     * Static logger shared with the feedback thread and its listeners.
     */
    static Logger logger = Logger.getInstance();
    protected AlertDialog dialog;
    /**
     * Assigned in onCreate and read by FeedbackThread, so a commit must not happen before onCreate
     * finishes.
     */
    RequestQueue requestQueue;
    YGService ygService = YGService.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // The queue is fetched after the views are built; it is set before any click can reach the
        // commit listener.
        requestQueue = ygService.getRequestManager().getRequestQueue();
    }

    private void initViews() {
        leftText.setText(getString(R.string.back));
        leftText.setOnClickListener(cancelListener);
        centerText.setText("");
        rightText.setText("");

        // The inflated form is added under the base activity's contentLayout, beneath its left,
        // center and right header texts.
        View contentView = View.inflate(getApplicationContext(),
                R.layout.activity_user_third_suggest, null);
        suggestEdit = (EditText) contentView.findViewById(R.id.et_suggest);
        contactEdit = (EditText) contentView.findViewById(R.id.et_id);
        commitView = (TextView) contentView.findViewById(R.id.tv_commit);
        commitView.setOnClickListener(commitListener);
        contentLayout.addView(contentView);
    }

    /**
     * Field initializers run during construction, before onCreate, so both listeners exist by the
     * time initViews attaches them.
     */
    View.OnClickListener cancelListener = new SuggestCancelListener(this);

    View.OnClickListener commitListener = new SuggestCommitListener(this);

    protected void submitFeedback() {
        // The request is built off the main thread; the text fields are read when the thread runs,
        // not when this method is called.
        new FeedbackThread(this).start();

    }

    /**
     * Builds the request body from the two edit texts, for example contact "123" and content "hi"
     * give {"contact":"123","content":"hi"}.
     */
    protected String buildSuggestJson() {
        String content = suggestEdit.getText().toString();
        String tel = contactEdit.getText().toString();
        JSONStringer jsonStringer = new JSONStringer();
        String uploadBuffer = null;
        try {
            jsonStringer.object();
            jsonStringer.key("contact").value(tel);
            jsonStringer.key("content").value(content);
            jsonStringer.endObject();
            Log.i(TAG, jsonStringer.toString());
            uploadBuffer = jsonStringer.toString();
            return uploadBuffer;
        } catch (JSONException e) {
            // On a JSONException the result stays null.
            return uploadBuffer;
        }

    }

    // 软键盘回收
    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs a focused view's window token, so nothing happens when nothing holds focus
        // or the token is absent.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    // 对返回键的监听 和 back相同
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Only the first back event is handled here; key repeats and other keys go to the base
        // class.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent i = new Intent();
            i.putExtra(
                    getResources().getString(R.string.user_suggest_commit),
                    getResources().getString(R.string.cancel));
            // Same result and extra as the cancel listener, so the caller cannot tell the back key
            // from the cancel button.
            setResult(0, i);

            hideKeyboard();
            finish();
            overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
            result = true;

        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
