/*
 * Handles results for the slideshow page. A non-empty photo pick replaces the saved image list and
 * restarts the slider with it, and time and date ticks update the page's text views. The paths are
 * saved as JSON under the same key SlideshowFragment reads when its view is created, then hiding
 * of the controls is scheduled.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import maa.standby_ios.widgets.lock_screen.R;
import androidx.activity.result.ActivityResultCallback;
import app.listeners.TextUpdateListener;
import app.listeners.LabelUpdateListener;
import app.util.AppUtils;
import app.util.JsonHelper;
import app.util.Logger;
import app.util.PreferenceStore;

/**
 * Callback for the Android photo picker.
 * <p>
 * Persists selected image URIs as file paths and kicks off the slideshow.
 */
public final class SlideshowCallbacks implements ActivityResultCallback<List<Uri>>, LabelUpdateListener, TextUpdateListener {
    public final SlideshowFragment fragment;

    public SlideshowCallbacks(SlideshowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(List<Uri> picked) {
        List uris = (List) picked;
        // The picker returns an empty list when nothing is chosen. In that case the current slides
        // stay as they are and only a message is shown.
        if (!uris.isEmpty()) {
            SlideshowFragment fragment = this.fragment;
            // Clearing first makes a new pick replace the saved set rather than extend it. For
            // example, picking 3 images after 5 leaves 3.
            fragment.imagePaths.clear();

            for (Uri path : (List<Uri>) uris) {
                File file = AppUtils.getFileFromUri(path);
                fragment.imagePaths.add(file.getAbsolutePath());
            }

            String json = JsonHelper.toJson(fragment.imagePaths);
            PreferenceStore.get("").putString("HieroglyphicDateImagesPathAsJson", json);

            fragment.slider.setSlideData(fragment.imagePaths, fragment.decodeSize, R.drawable.ic_placeholder, fragment.slideDuration);
            // The hint layout becomes visible once real images exist. SlideshowFragment makes it
            // invisible only in the placeholder case.
            fragment.emptyHintLayout.setVisibility(View.VISIBLE);
            fragment.hasImages = true;
            fragment.scheduleHideControls();

            if (fragment.getActivity() != null && fragment.isAdded())
                AppUtils.onImagesSelected(fragment.getActivity());
        } else {
            Logger.showMessage(R.string.no_image_selected);
        }
    }

    @Override
    public void onLabelUpdated(app.clock.TimeText p) {
        TextView timeView = fragment.timeView;
        // The hour and minute are joined with a colon. No padding is added beyond what the ticker
        // supplies.
        timeView.setText((String) p.hour + ":" + (String) p.minute);
    }

    @Override
    public void onTextUpdated(String value) {
        fragment.dateView.setText(value);
    }
}
