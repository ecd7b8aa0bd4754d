/*
 * Handles the result of a multi-permission request for one of three picture fragments, chosen by
 * kind. When the result arrives it checks read-storage access through AppUtils. If the fragment is
 * still attached to an activity, it then opens the system photo picker, limited to images, on that
 * fragment's launcher. If a rationale is due, the request is continued and a
 * permission_not_granted message is shown.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import androidx.fragment.app.Fragment;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import maa.standby_ios.widgets.lock_screen.R;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import app.util.AppUtils;
import app.util.Logger;

public final class PermissionResultListener implements MultiplePermissionsListener {

    /**
     * 0 means BigAnalogClockFragment, 1 SlideshowFragment and any other value
     * PhotoSlideshowFragment; a fragment of another type makes the cast in onPermissionsChecked
     * throw ClassCastException.
     */
    public final int kind;
    public final Fragment fragment;

    public PermissionResultListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List list, PermissionToken permissionToken) {
        // All branches do the same thing; continuing the token lets Dexter go on to the system
        // dialog instead of leaving the request pending.
        switch (this.kind) {
            case 0:
                permissionToken.continuePermissionRequest();
                Logger.show(R.string.permission_not_granted);
                return;
            case 1:
                permissionToken.continuePermissionRequest();
                Logger.show(R.string.permission_not_granted);
                return;
            default:
                permissionToken.continuePermissionRequest();
                Logger.show(R.string.permission_not_granted);
                return;
        }
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        switch (this.kind) {
            case 0: {
                BigAnalogClockFragment bigAnalogClockFragment = (BigAnalogClockFragment) this.fragment;
                // The grant is checked again through AppUtils rather than read from the report;
                // the attachment checks matter because the callback can arrive after the fragment
                // has left its activity.
                if (AppUtils.hasPermission("android.permission.READ_EXTERNAL_STORAGE") && bigAnalogClockFragment.isAdded() && bigAnalogClockFragment.getActivity() != null) {
                    ActivityResultLauncher<PickVisualMediaRequest> launcher = bigAnalogClockFragment.imagePickerLauncher;
                    // ImageOnly limits the picker to images, so videos are not offered.
                    PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                    launcher.launch(request);
                    return;
                }
                // Without the permission or the activity, nothing is launched and no message is
                // shown.
                return;
            }
            case 1: {
                SlideshowFragment slideshowFragment = (SlideshowFragment) this.fragment;
                if (AppUtils.hasPermission("android.permission.READ_EXTERNAL_STORAGE") && slideshowFragment.isAdded() && slideshowFragment.getActivity() != null) {
                    ActivityResultLauncher<PickVisualMediaRequest> launcher = slideshowFragment.pickerLauncher;
                    PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                    launcher.launch(request);
                    return;
                }
                return;
            }
            // Reached for every kind other than 0 and 1.
            default: {
                PhotoSlideshowFragment photoSlideshowFragment = (PhotoSlideshowFragment) this.fragment;
                if (AppUtils.hasPermission("android.permission.READ_EXTERNAL_STORAGE") && photoSlideshowFragment.isAdded() && photoSlideshowFragment.getActivity() != null) {
                    ActivityResultLauncher<PickVisualMediaRequest> launcher = photoSlideshowFragment.pickImageLauncher;
                    PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                    launcher.launch(request);
                    return;
                }
                return;
            }
        }
    }
}
