/*
 * Closes a dialog held by ActivityHolder on click, first finishing the holder's activity when it
 * exists and is not already finishing.
 */
package app.handlers;

import android.app.Activity;
import android.view.View;

import app.dialogs.ActivityHolder;
import app.util.AppUtils;
import app.util.PreferenceStore;

public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final ActivityHolder holder;

    public DismissClickListener(ActivityHolder activityHolder, int i) {
        kind = i;
        this.holder = activityHolder;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 only closes; any other kind also sets the isRated preference to true before
        // dismissing.
        if (kind == 0) {
            ActivityHolder current = this.holder;
            Activity host = (Activity)current.activity;
            if (host != null && !host.isFinishing()) {
                AppUtils.finishSafely(host);
            }

            // Dismiss runs even when there was no activity to finish.
            current.dismiss();
        } else {
            ActivityHolder current = this.holder;
            Activity host = (Activity)current.activity;
            if (host != null && !host.isFinishing()) {
                AppUtils.finishSafely(host);
            }

            PreferenceStore.getInstance("").putBoolean("isRated", true);
            current.dismiss();
        }
    }
}
