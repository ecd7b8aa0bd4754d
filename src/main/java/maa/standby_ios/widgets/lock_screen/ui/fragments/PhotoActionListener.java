package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.content.Intent;
import android.view.View;

import app.text.TypedCallback;
import app.util.Logger;
import maa.standby_ios.widgets.lock_screen.ui.activities.ImageCropperActivity;

/**
 * PhotoActionListener encapsulates various onClick behaviors
 * for a PhotoSlideshowFragment via different action types.
 */
public final class PhotoActionListener implements View.OnClickListener {
    public final int action;
    public final PhotoSlideshowFragment owner;

    /**
     * @param owner  the fragment that owns this action
     * @param action an encoded action identifier:
     *               0 → run the owner's action through its adHelper
     *               otherwise → launch image cropper
     */
    public PhotoActionListener(PhotoSlideshowFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Action 0 runs through adHelper; every other value opens the cropper.
        switch (action) {
            case 0:
                owner.adHelper.showOrLoadAd(new TypedCallback(owner, 16));
                break;
            default:
                // Launch cropper for current image path
                Intent intent = new Intent(owner.getActivity(), ImageCropperActivity.class);
                String currentImagePath = owner.slideshowView.getCurrentImagePath();
                // The path is stored on the owner before the null check, so it also records a null
                // result.
                owner.currentImagePath = currentImagePath;
                if (currentImagePath != null) {
                    intent.putExtra("filePath", currentImagePath);
                    // The result comes back with request code 1254, which the fragment's result
                    // handling must match.
                    owner.startActivityForResult(intent, 1254);
                } else {
                    // Without a current image, a toast is shown and no activity is launched.
                    Logger.showToast(2131689784);
                }
                break;
        }
    }
}
