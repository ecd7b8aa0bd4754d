/*
 * Handles the quick launch page's clicks. Kind 0 opens the helper's dialog, and any other kind
 * starts SettingsActivity.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.clock.SheetDialog;
import app.dialogs.ActivityHolder;
import maa.standby_ios.widgets.lock_screen.ui.activities.SettingsActivity;

public final class QuickLaunchClickListener implements View.OnClickListener {
    public final QuickLaunchFragment owner;
    public final int kind;

    public QuickLaunchClickListener(QuickLaunchFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 -> {
                QuickLaunchFragment owner = this.owner;
                ActivityHolder helper = owner.dialogHelper;
                // Nothing happens while the helper is null, which is the case when onCreateView
                // ran detached. The dialog opens only if it is absent or hidden, so repeated taps
                // never stack a second copy.
                if (helper != null) {
                    Dialog dialog = (SheetDialog) helper.dialog;
                    if (dialog == null || !dialog.isShowing()) {
                        owner.dialogHelper.show(2);
                    }
                }
            }
            default -> {
                Fragment owner = this.owner;
                owner.getClass();
                Intent intent = new Intent(owner.getActivity(), SettingsActivity.class);
                // On this path the fromQuickLaunchDialog extra is always false.
                intent.putExtra("fromQuickLaunchDialog", false);
                owner.startActivity(intent);
            }
        }
    }
}
