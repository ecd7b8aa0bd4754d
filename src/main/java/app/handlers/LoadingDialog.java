/*
 * Shows a non-cancelable bottom-sheet loading message over an activity and tears it down again.
 * show dismisses any earlier sheet first, and dismiss clears the reference afterwards, so
 * isShowing turns false and a later show builds a fresh sheet. Errors from a dead window are
 * logged instead of thrown.
 */
package app.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.clock.SheetDialog;
import app.util.AppUtils;
import maa.standby_ios.widgets.lock_screen.R;

public final class LoadingDialog {
    public SheetDialog dialog;
    public TextView messageView;
    /**
     * True only while dismiss runs, so a nested call returns at once; volatile makes the write
     * visible across threads.
     */
    public volatile boolean dismissing = false;
    public final Context context;
    public final Activity activity;

    public LoadingDialog(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public final boolean isShowing() {
        Dialog current = this.dialog;
        return current != null && current.isShowing();
    }

    public final void show(int messageRes) {
        Activity host = activity;
        if (host != null && !host.isFinishing() && !host.isDestroyed()) {
            try {
                // Clears a previous sheet first so repeated calls do not stack dialogs.
                dismiss();
                LayoutInflater inflater = LayoutInflater.from(host);
                dialog = new SheetDialog(host);
                View view = inflater.inflate(R.layout.dialog_loading_bottom_sheet, null);
                dialog.setContentView(view);
                dialog.setCancelable(false);

                messageView = view.findViewById(R.id.messageTextView);
                messageView.setTypeface(app.fonts.FontCache.heading(context));
                messageView.setText(AppUtils.getString(messageRes));

                TextView cancelName = view.findViewById(R.id.cancelName);
                cancelName.setText(AppUtils.getString(R.string.action_dismiss));
                dialog.setOnCancelListener(new ActivityCancelListener(this, 2));
                dialog.setOnDismissListener(new ActivityDismissListener(this, 2));
                // The sheet behavior lives on the content view's parent, which exists only after
                // setContentView.
                BottomSheetBehavior<?> behavior = BottomSheetBehavior.from((View) view.getParent());
                behavior.setPeekHeight(AppUtils.getPeekHeight());
                // isShowing is false here because dismiss nulled the earlier sheet and the new one
                // is not shown yet, so this mainly rechecks the host.
                if (!host.isFinishing() && !this.isShowing()) {
                   dialog.show();
                }
            } catch (WindowManager.BadTokenException e) {
                Log.e("LoadingDialog", "WindowManager.BadTokenException", e);
            } catch (IllegalStateException e) {
                Log.e("LoadingDialog", "IllegalStateException", e);
            } catch (Exception e) {
                Log.e("LoadingDialog", "Unexpected error", e);
            }
        }
    }

    public final void dismiss() {
        if (this.dismissing) {
            return;
        }
        Dialog current = this.dialog;
        if (current != null && current.isShowing()) {
            try {
                this.dismissing = true;
                Context ctx = this.dialog.getContext();
                // When the sheet's context is a finishing or destroyed activity the dismiss call
                // is skipped, yet finally still drops the reference.
                if (ctx instanceof Activity) {
                    Activity act = (Activity)ctx;
                    if (!act.isFinishing() && !act.isDestroyed()) {
                        this.dialog.dismiss();
                    }
                } else {
                    this.dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                Log.e("LoadingDialog", "View not attached to window", e);
            } finally {
                // Runs on success, skip or exception alike, so the instance is ready for another
                // show.
                this.dialog = null;
                this.dismissing = false;
            }

        }
    }
}
