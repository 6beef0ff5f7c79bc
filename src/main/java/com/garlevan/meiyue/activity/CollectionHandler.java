/*
 * Runs on the favorites screen's handler and turns message codes into view changes.
 * CollectionLocationListener posts 751 or 750 after a location fix or failure,
 * SalonResponseListener posts 791 and SalonErrorListener posts 790 when the favorites request
 * ends, and 872 starts that request. The hasLoaded flag on the activity is shared state that
 * decides whether a location result triggers a login-state refresh. The four views involved (login
 * prompt, loading layout, list, empty text) are switched together so that one state shows at a
 * time.
 */
package com.garlevan.meiyue.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CollectionHandler extends Handler {
    final CollectionActivity activity;

    CollectionHandler(CollectionActivity collectionActivity) {
        activity = collectionActivity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;

            // location failed
            case 750:
                // Clearing hasLoaded makes the next successful location fix refresh the login
                // state again.
                activity.hasLoaded = false;
                activity.refreshLoginState();
                break;

            // location received
            case 751:
                // Only the first fix after start or after a failure refreshes, so later fixes do
                // not restart the login check.
                if (!activity.hasLoaded) {
                    activity.refreshLoginState();
                }
                activity.hasLoaded = true;
                break;

            // favorites loaded
            case 791:
                // Null or zero salons, for example a response whose JSON failed to parse before
                // any salon was added, shows only the empty-info text.
                if (activity.barbershops == null || activity.barbershops.size() == 0) {
                    activity.emptyInfoText.setVisibility(View.VISIBLE);
                    activity.loginTextView.setVisibility(View.GONE);
                    activity.loadingLayout.setVisibility(View.GONE);
                    activity.listView.setVisibility(View.GONE);
                } else {
                    activity.emptyInfoText.setVisibility(View.GONE);
                    activity.listView.setVisibility(View.VISIBLE);
                    activity.loginTextView.setVisibility(View.GONE);
                    activity.loadingLayout.setVisibility(View.INVISIBLE);

                    // The adapter is rebound and notified on every load, so the list redraws after
                    // each completed request.
                    activity.listView.setAdapter(activity.adapter);
                    activity.adapter.notifyDataSetChanged();
                }
                break;

            // login tip
            case 871:
                activity.loginTextView.setVisibility(View.VISIBLE);
                activity.loadingLayout.setVisibility(View.INVISIBLE);
                activity.listView.setVisibility(View.INVISIBLE);
                break;

            // loading favorites failed
            case 790:
                // A failed request falls back to the login prompt and also hides the empty text,
                // leaving the prompt as the only visible state.
                activity.loginTextView.setVisibility(View.VISIBLE);
                activity.loadingLayout.setVisibility(View.INVISIBLE);
                activity.listView.setVisibility(View.INVISIBLE);
                activity.emptyInfoText.setVisibility(View.INVISIBLE);
                break;

            // start loading favorites
            case 872:
                // The spinner is shown before loadFavorites is called, so it stays up until 791 or
                // 790 arrives.
                activity.loginTextView.setVisibility(View.GONE);
                activity.loadingLayout.setVisibility(View.VISIBLE);
                activity.loadFavorites();
                break;
        }
    }
}
