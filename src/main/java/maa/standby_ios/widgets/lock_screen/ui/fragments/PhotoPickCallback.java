package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.net.Uri;
import android.view.View;

import app.clock.TimeText;

import java.util.List;

import app.listeners.LabelUpdateListener;
import app.listeners.TextUpdateListener;
import androidx.activity.result.ActivityResultCallback;
import app.util.AppUtils;
import app.util.JsonHelper;
import app.util.Logger;
import app.util.PreferenceStore;

/**
 * PhotoPickCallback handles users picking photos from the gallery,
 * updating UI text, persisting the list of selected image paths,
 * and refreshing the slideshow view.
 */
public final class PhotoPickCallback implements TextUpdateListener, LabelUpdateListener, ActivityResultCallback<List<Uri>> {
    public final PhotoSlideshowFragment owner;

    public PhotoPickCallback(PhotoSlideshowFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLabelUpdated(TimeText pair) {
        // The title is built as the hour, a colon, then the minute.
        owner.titleText.setText((String) pair.hour + ":" + (String) pair.minute);
    }

    @Override
    public void onTextUpdated(String label) {
        // set subtitle text
        owner.subtitleText.setText(label);
    }

    @Override
    public void onActivityResult(List<Uri> val) {
        // Unchecked cast: val must be a List of Uri, or iteration throws ClassCastException.
        List<Uri> imageUris = (List<Uri>) val;
        // An empty pick keeps the previous images and saved list and shows only a toast.
        if (!imageUris.isEmpty()) {
            PhotoSlideshowFragment dateFragment = owner;
            // 1. Clear existing list
            dateFragment.imagePaths.clear();

            // 2. Collect the absolute path of each picked image
            for (Uri uri : imageUris) {
                // The new paths replace the old ones completely, in the order they were picked.
                dateFragment.imagePaths.add(AppUtils.getFileFromUri(uri).getAbsolutePath());
            }

            // 3. Persist updated list to SharedPreferences as JSON
            String picJson = JsonHelper.toJson(dateFragment.imagePaths);

            // The list is stored as a JSON string; whatever reads it back must use this key.
            PreferenceStore.getInstance("").saveString("PhotoDateImagesPathAsJson", picJson);

            // 4. Re-initialize the slideshow with new images
            dateFragment.slideshowView.setSlideData(
                    dateFragment.imagePaths,
                    dateFragment.imageWidth,
                    2131165487,
                    dateFragment.slideDuration
            );

            // 5. Show the crop layout, mark that images are loaded and hide the controls, crop
            // layout included, again after 5 s
            dateFragment.emptyLayout.setVisibility(View.VISIBLE);
            dateFragment.hasImages = true;
            dateFragment.scheduleHideControls();
            // The result may arrive after detachment; the preference is still saved, but the
            // update request is skipped.
            if(dateFragment.getActivity() != null && dateFragment.isAdded()){
                AppUtils.onImagesSelected(dateFragment.getActivity());
            }
            return;
        }
        Logger.showToast(2131689723);
    }
}
