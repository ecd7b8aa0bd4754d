/*
 * Builds one of two dialogs on the held activity, keeps it in the dialog field and shows it;
 * dismiss later closes whatever that field holds. Each show call replaces the stored dialog, and
 * both kinds get the same cancel and dismiss listeners, which are handed this holder.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.clock.SheetDialog;
import app.handlers.ActivityCancelListener;
import app.handlers.ActivityDismissListener;
import app.util.AppUtils;

import dialogs.RatingDialog;

import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.SettingsActivity;

/**
 * A screen's own prompts: show(1) is the rating sheet (MainActivity, from the second start),
 * show(2) the quick-launch sheet (QuickLaunchFragment's button), which explains the launch on
 * charging and leads to the settings. Closing either one restores full screen.
 */
public final class ActivityHolder {
    public final Context context;
    public final Activity activity;
    /**
     * The dialog from the last show call; null until then, and dismiss does not clear it.
     */
    public Dialog dialog;

    public ActivityHolder(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public final void show(int kind) {
        final Activity host = activity;
        // No dialog is built for an absent or finishing activity, and the stored dialog then stays
        // as it was.
        if (host == null || host.isFinishing()) {
            return;
        }
        // Only 1 picks the rating dialog; every other number, not just 2, builds the quick-launch
        // sheet.
        if (kind == 1) {
            dialog = new RatingDialog(host, this);
        } else {
            SheetDialog sheet = new SheetDialog(host);
            View view = LayoutInflater.from(host).inflate(R.layout.dialog_quick_launch, null);
            sheet.setContentView(view);
            ((TextView) view.findViewById(R.id.sheet_title)).setTypeface(app.fonts.FontCache.heading(context));
            Glide.with(host).asGif().load(R.drawable.quick_launch_anim).into((ImageView) view.findViewById(R.id.tip_animation));
            view.findViewById(R.id.tip_enable_button).setOnClickListener(v -> {
                // Closing first means the sheet is not left open behind the settings screen.
                dismiss();
                Intent intent = new Intent(host, SettingsActivity.class);
                intent.putExtra("fromQuickLaunchDialog", true);
                host.startActivity(intent);
            });
            view.findViewById(R.id.tip_later_button).setOnClickListener(v -> dismiss());
            // The behaviour is looked up on the content view's parent, so this has to run after
            // setContentView has placed the view in the sheet.
            BottomSheetBehavior.from((View) view.getParent()).setPeekHeight(AppUtils.getPeekHeight());
            dialog = sheet;
        }
        dialog.setOnCancelListener(new ActivityCancelListener(this, 4));
        dialog.setOnDismissListener(new ActivityDismissListener(this, 6));
        dialog.show();
    }

    public final void dismiss() {
        Dialog current = dialog;
        if (current != null && current.isShowing()) {
            current.dismiss();
        }
    }
}
