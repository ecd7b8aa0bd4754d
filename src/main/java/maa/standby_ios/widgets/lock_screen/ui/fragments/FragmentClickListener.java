/*
 * Handles clicks on the slideshow page. Kind 0 shows or loads an interstitial with a
 * PageTapCallback. Any other kind sends the image currently on screen to ImageCropperActivity.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.content.Intent;
import android.view.View;

import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.ImageCropperActivity;
import app.util.Logger;

public final class FragmentClickListener implements View.OnClickListener {
    public final SlideshowFragment owner;
    public final int kind;
    public FragmentClickListener(SlideshowFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 -> {
                owner.adHelper.showOrLoadAd(new app.callbacks.PageTapCallback(owner, 16));
            }
            default -> {
                SlideshowFragment owner = this.owner;
                owner.getClass();
                Intent intent = new Intent(owner.getActivity(), ImageCropperActivity.class);
                String currentImagePath = owner.slider.getCurrentImagePath();
                // The path is stored on the fragment before launching, so onActivityResult can
                // find its index in imagePaths and swap in the cropped file. Request code 1254 is
                // the one that handler checks. A null path means nothing can be cropped, so only a
                // message is shown.
                owner.currentImagePath = currentImagePath;
                if (currentImagePath != null) {
                    intent.putExtra("filePath", currentImagePath);
                    owner.startActivityForResult(intent, 1254);
                } else {
                    Logger.showMessage(R.string.couldnt_crop_the_image_i_sorry);
                }
            }
        }
    }
}
