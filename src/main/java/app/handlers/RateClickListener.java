/*
 * Handles the buttons of a dialog held by ActivityHolder, chosen by action: 2 opens a fixed
 * channel link, or shows a toast when no app can open it; 1 marks the app as rated and opens its
 * store page; any other value only closes the dialog. Each path dismisses the holder.
 */
package app.handlers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.dialogs.ActivityHolder;
import app.toast.ToastMessage;
import app.util.AppUtils;
import app.util.PreferenceStore;

public final class RateClickListener implements View.OnClickListener {

    public final ActivityHolder holder;
    public final int action;

    public RateClickListener(ActivityHolder holder, int action) {
        this.holder = holder;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        ActivityHolder current = this.holder;
        Activity host = (Activity)current.activity;
        if (action == 2) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://chat.example/news_channel"));
            if (AppUtils.canResolve(intent)) {
                host.startActivity(intent);
            } else {
                // The message falls back to fixed text when the string lookup yields null or
                // empty, so the toast always has content.
                String message = AppUtils.getString(2131689784);
                if (message == null) {
                    message = "toast null";
                } else if (message.length() == 0) {
                    message = "toast nothing";
                }
                AppUtils.post(new ToastMessage(message, 0));
            }
            current.dismiss();
            return;
        }
        if (action == 1) {
            current.dismiss();
            // isRated is set before the store opens, so it stays set even if the launches below
            // fail.
            PreferenceStore.getInstance("").putBoolean("isRated", true);
            try {
                host.startActivity(app.ads.AppUtils.buildViewIntent("market://details", host.getPackageName()));
                return;
            } catch (ActivityNotFoundException ignored) {
                host.startActivity(app.ads.AppUtils.buildViewIntent("https://play.google.com/store/apps/details",  host.getPackageName()));
                return;
            }
        }
        current.dismiss();
    }
}
