/*
 * Routes clicks on the radio screen's buttons by kind. Kind 0 runs the interstitial flow, and a
 * NetworkCheckCallbacks reacts when it ends. Any other kind flips the owner's playing state.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final RadioPlayerFragment owner;
    public final int kind;

    public ButtonClickListener(RadioPlayerFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 -> {
                owner.adHelper.showOrLoadAd(new NetworkCheckCallbacks(owner));
            }
            default -> {
                owner.setPlaying(!owner.isPlaying);
            }
        }
    }
}
