/*
 * Handles the pro screen's two buttons by kind. The buy path builds a new BillingClient on every
 * tap and starts the flow for the "pro_version" product.
 */
package listeners;

import android.view.View;

import app.util.Logger;

import com.android.billingclient.api.BillingClient;

import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.ProActivity;

/** The pro screen's buttons: kind 0 goes back, kind 1 buys the pro version. */
public final class ClickHandler implements View.OnClickListener {
    public final ProActivity activity;
    public final int kind;

    public ClickHandler(ProActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            // The return keeps the back button from also starting a purchase.
            activity.finish();
            return;
        }
        BillingClient.newBuilder(activity)
                .setListener(responseCode -> {
                    // Any response other than OK shows the purchase_unavailable message; success
                    // does nothing here.
                    if (responseCode != BillingClient.OK) {
                        Logger.show(R.string.purchase_unavailable);
                    }
                })
                .build()
                .launchBillingFlow(activity, "pro_version");
    }
}
