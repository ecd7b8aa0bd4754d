/*
 * Routes a click from a BigAnalogClockFragment according to the action id fixed when the listener
 * was built, reading and writing the owner's adHelper, slider and currentImagePath fields
 * directly.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.content.Intent;
import android.view.View;

import app.text.TypedCallback;
import app.util.Logger;
import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.ImageCropperActivity;

/**
 * Click handler for BigAnalogClockFragment. Action 0 goes through the owner's adHelper; any
 * other value opens ImageCropperActivity for the current slide.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final BigAnalogClockFragment owner;

    public ActionClickListener(BigAnalogClockFragment owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                // The TypedCallback wraps the owner with selector 7, and the ad helper invokes it
                // once its ad flow ends.
                owner.adHelper.showOrLoadAd(new TypedCallback(owner, 7));
                return;
            default:
                Intent intent = new Intent(owner.getActivity(), ImageCropperActivity.class);
                String mainPath = owner.slider.getCurrentImagePath();


                // The slider's path is copied onto the owner before the null check, so a null path
                // also overwrites any earlier value there.
                owner.currentImagePath = mainPath;

                if (owner.currentImagePath != null) {
                    intent.putExtra("filePath", owner.currentImagePath);
                    // 1254 is the request code the owner's result handling must match;
                    // PhotoSlideshowFragment checks the same value for cropped images.
                    owner.startActivityForResult(intent, 1254);
                } else {
                    Logger.show(R.string.smwd_a_9);
                }
                return;
        }
    }
}
