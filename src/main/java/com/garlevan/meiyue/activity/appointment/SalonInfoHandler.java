/*
 * Applies results and UI actions to a SalonInfoActivity by message code. Code 312 fills the salon
 * header from salonInfo, 1 and 2 switch the staff list between assistants and hairdressers, and
 * 790 to 795 drive the favourite label. Codes 101, 152 and 180 show error toasts, 3 opens
 * OrderGeneratorActivity for a result, and 314 forwards as code 1 to uiHandler. One try/catch
 * around the whole switch prints and swallows any exception, so views changed earlier in that case
 * stay changed.
 */
package com.garlevan.meiyue.activity.appointment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import com.garlevan.meiyue.R;
import com.garlevan.meiyue.utils.ListViewUtils;
import com.garlevan.meiyue.utils.ToastUtils;

/**
 * 美发店详情的消息处理类
 * 
 */
class SalonInfoHandler extends Handler {
    final SalonInfoActivity activity;

    SalonInfoHandler(SalonInfoActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
            // Requires activity.salonInfo to be set. salonPhone is copied last, so if an earlier step
            // throws, salonPhone keeps its old value.
            case 312:
                // Both loading_small drawables are passed, and the image is loaded into iconImage
                // from salonInfo's image URL.
                activity.ygService.getImageLoaderManager().displayImage(activity.iconImage, activity.salonInfo.getImageUrl(), R.drawable.loading_small, R.drawable.loading_small);
                // The count is the size of getImages(), placed between two string resources.
                // Five URLs put "5" between them.
                activity.iconCountView.setText(activity.getResources().getString(R.string.barbershop_info_total)
                        + activity.salonInfo.getImages().size() + activity.getResources().getString(R.string.barbershop_info_pictures));
                activity.nameView.setText(activity.salonInfo.getSalonName());
                activity.leastPriceView.setText(activity.getResources().getString(R.string.barbershop_info_price)
                        + activity.salonInfo.getFloorPrice() + activity.getResources().getString(R.string.barbershop_info_least_price));
                activity.addressView.setText(activity.salonInfo.getAddress());
                activity.descView.setText(activity.salonInfo.getIntro());
                // The URLs are added after any already in salonImageUrls; the list is not emptied
                // here.
                for (String imageUrl : activity.salonInfo.getImages()) {
                    activity.salonImageUrls.add(imageUrl);
                }
                activity.salonPhone = activity.salonInfo.getTelephone();
                break;
            case 1:
                // The chosen tab becomes unclickable and the other clickable, so tapping the
                // active tab again does nothing.
                activity.assistantRadio.setChecked(true);
                activity.assistantRadio.setClickable(false);
                activity.hairdresserRadio.setClickable(true);
                activity.assistantRadio.setTextColor(activity.getResources().getColor(R.color.white));
                activity.hairdresserRadio.setTextColor(activity.getResources().getColor(R.color.orange));
                activity.assistantRadio.setBackground(activity.getResources().getDrawable(R.drawable.bg_left_radiobuttn_pressed));
                activity.hairdresserRadio.setBackground(activity.getResources().getDrawable(R.drawable.bg_right_radiobuttn_normal));
                activity.staffAdapter.setStaffList(activity.assistantList);
                // The height is recalculated after the list is swapped and before the adapter is
                // told, so it is based on the new staff list.
                ListViewUtils.setListViewHeightBasedOnChildren(activity.staffListView);
                activity.staffAdapter.notifyDataSetChanged();
                // The reset dialog shows only when an assistant is chosen and no hairdresser is;
                // its title ends with orderStore's assistant name.
                if (activity.hasAssistantChoice && !activity.hasHairdresserChoice) {
                    activity.dialogTitle = activity.getResources().getString(R.string.barbershop_info_dialog_choose_assistant) + activity.orderStore.getAssistantName();
                    activity.dialogGoText = activity.getResources().getString(R.string.barbershop_info_dialog_reset_assistant);
                    activity.dialogCancelText = activity.getResources().getString(R.string.barbershop_info_dialog_cancel_no);
                    activity.dialogOkText = activity.getResources().getString(R.string.barbershop_info_dialog_ok_good);
                    activity.showChoiceDialog(activity.dialogTitle, activity.dialogGoText, activity.dialogCancelText, activity.dialogOkText);
                }
                // Returns the scroll view to the top after the assistant tab is selected.
                activity.scrollView.smoothScrollTo(0, 0);
                break;
            // Selects the hairdresser tab, mirroring case 1 but without the dialog or the scroll.
            // Checking the radio here keeps the group in step when the switch comes from a dialog.
            case 2:
                activity.hairdresserRadio.setChecked(true);
                activity.assistantRadio.setClickable(true);
                activity.hairdresserRadio.setClickable(false);
                activity.assistantRadio.setTextColor(activity.getResources().getColor(R.color.orange));
                activity.hairdresserRadio.setTextColor(Color.WHITE);
                activity.assistantRadio.setBackground(activity.getResources().getDrawable(R.drawable.bg_left_radiobuttn_normal));
                activity.hairdresserRadio.setBackground(activity.getResources().getDrawable(R.drawable.bg_right_radiobuttn_pressed));
                activity.staffAdapter.setStaffList(activity.hairdresserList);
                ListViewUtils.setListViewHeightBasedOnChildren(activity.staffListView);
                activity.staffAdapter.notifyDataSetChanged();
                break;
            // Codes 152 and 101 toast through activity.utils using the window's toast root. Code
            // 180 uses the ToastUtils singleton with findViewById instead.
            case 152:
                activity.utils.showToast(activity.context, (ViewGroup) ((Activity) activity.context).getWindow().findViewById(R.id.toast_layout_root),
                        activity.context.getResources().getString(R.string.navigator_failed));
                break;
            case 3:
                Intent intent = new Intent(activity, OrderGeneratorActivity.class);
                // The result comes back to the activity's onActivityResult with request code 2.
                activity.startActivityForResult(intent, 2);
                activity.overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
                break;
            case 180:
                ToastUtils.getInstance().showToast(activity.context, (ViewGroup) activity.findViewById(R.id.toast_layout_root),
                        activity.context.getResources().getString(R.string.network_data_get_failed));
                break;
            case 101:
                activity.utils.showToast(activity.context, (ViewGroup) ((Activity) activity.context).getWindow().findViewById(R.id.toast_layout_root),
                        activity.context.getResources().getString(R.string.network_is_not_availabe));
                break;
            case 314:
                // Code 314 does no UI work here; it only posts code 1 to uiHandler, a separate
                // field from this handler.
                activity.uiHandler.sendEmptyMessage(1);
                break;
            case 790:
                // Code 790 only greys the favourite label's text.
                activity.rightText.setTextColor(Color.GRAY);
                break;
            case 791:
                // isFavorite becomes true when any favoriteSalonIds entry equals salonIdText, which
                // picks the cancel-collect label. A null entry reached before a match throws, and
                // the label stays unchanged.
                activity.isFavorite = false;
                for (int i = 0; i < activity.favoriteSalonIds.size(); i++) {
                    if (activity.favoriteSalonIds.get(i).equals(activity.salonIdText)) {
                        activity.isFavorite = true;
                        break;
                    }
                }
                if (activity.isFavorite) {
                    activity.rightText.setText(activity.getResources().getString(R.string.barbershop_info_collect_cancel));
                } else {
                    activity.rightText.setText(activity.getResources().getString(R.string.barbershop_info_collect));
                }
                break;
            // A failed add or delete undoes the flip made by FavoriteClickListener.
            case 792:
            case 794:
                activity.isFavorite = !activity.isFavorite;
                break;
            case 795:
                // Code 795 fades the label in, sets it back to "collect" and toasts that the
                // favourite was cancelled; 793 does the same with the cancel-collect label and the
                // collected toast.
                fadeInView();
                activity.rightText.setText(activity.getResources().getString(R.string.barbershop_info_collect));
                activity.utils.showToast(activity.context, (ViewGroup) (activity.findViewById(R.id.toast_layout_root)), activity.context
                        .getResources().getString(R.string.collection_cancelled));
                break;
            case 793:
                fadeInView();
                activity.rightText.setText(activity.getResources().getString(R.string.barbershop_info_collect_cancel));
                activity.utils.showToast(activity.context, (ViewGroup) (activity.findViewById(R.id.toast_layout_root)), activity.context
                        .getResources().getString(R.string.collected));
                break;
            default:
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从透明到不透明的渐变动画
     */
    private void fadeInView() {
        // Goes from alpha 0 to 1 over 300 ms. fillAfter keeps the label opaque after the animation
        // ends, and each call restarts it from fully transparent.
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(300);
        animation.setFillAfter(true);
        activity.rightText.startAnimation(animation);
    }
}
