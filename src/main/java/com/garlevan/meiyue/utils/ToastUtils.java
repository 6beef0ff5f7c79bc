package com.garlevan.meiyue.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.garlevan.meiyue.R;

@SuppressLint("ResourceAsColor")
public class ToastUtils {
    private Toast toast;

    /** 单例ToastUtils */
    private static ToastUtils instance;

    private ToastUtils() {

    }

    public static ToastUtils getInstance() {
        if (instance == null) {
            instance = new ToastUtils();
        }
        return instance;
    }

    public void showToast(Context context, ViewGroup container,
            String toastMsg) {
        // The container, when there is one, only lends its layout parameters: toast_xml is not
        // attached to it, so the toast shows toast_xml's own root.
        View layout = LayoutInflater.from(context).inflate(
                R.layout.toast_xml, container, false);

        TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText(toastMsg);
        text.setTextSize(16);
        // Each call builds a new Toast; earlier toasts are not cancelled and are shown in turn.
        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();

    }
}
