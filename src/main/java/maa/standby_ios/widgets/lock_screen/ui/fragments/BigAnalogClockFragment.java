/*
 * Shows an analog clock over a slideshow of user-picked images, framed by four white text labels
 * with black shadows. The image paths are kept as a JSON list in preferences under
 * "BigAnalogClockImagesPathAsJson". onCreateView reads that list to fill the slider, and
 * onActivityResult swaps one entry for its cropped version and writes the list back. Pausing stops
 * the slider, removes the clock's tick runnable and pauses ad bidding; resuming restarts all
 * three. openImagePicker uses the system photo picker on Android 13 and later, and a storage
 * permission check on earlier versions.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.karumi.dexter.Dexter;

import java.util.ArrayList;

import app.ads.DebouncedClickListener;
import app.ads.EncodedStrings;
import app.ads.InterstitialManager;
import app.util.JsonHelper;
import app.util.PreferenceStore;
import app.dispatch2.TaskRunner;
import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;
import maa.standby_ios.widgets.lock_screen.ui.views.AnalogClockNoBorderView;
import maa.standby_ios.widgets.lock_screen.ui.views.slideshow.SliderView;

public class BigAnalogClockFragment extends Fragment {

    public TextView headerText;
    public TextView footerText;
    public TextView leftText;
    public TextView rightText;
    public AnalogClockNoBorderView analogClock;
    public SliderView slider;
    public LinearLayout clockLayout;
    public ArrayList<String> imagePaths;

    public LinearLayout emptyStateLayout;
    /**
     * Time each slide stays, in milliseconds. onCreateView replaces the default from the stored
     * value, so a stored 5 becomes 5000.
     */
    public long slideDuration = 5000;

    public Context appContext;
    public MainActivity mainActivity;

    public ActivityResultLauncher<PickVisualMediaRequest> imagePickerLauncher;
    /**
     * Path of the image being edited; onActivityResult looks it up in imagePaths to find which
     * slide to replace.
     */
    public String currentImagePath;
    /**
     * True once imagePaths holds stored or cropped entries; false while the slider shows only the
     * placeholder list.
     */
    public boolean canUntag = false;

    /**
     * Size handed to the slider on every setSlideData call, taken from
     * EncodedStrings.pickResolutionByMemory in onCreateView.
     */
    public int sliderSize;

    public InterstitialManager adHelper;

    public View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        appContext = context.getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_big_analog_clock, container, false);

        // appContext is normally set in onAttach; this fallback fills it only when it is still
        // null.
        if (getActivity() != null && isAdded()) {
            appContext = appContext == null ? getActivity().getApplicationContext() : appContext;
        }

        if (getActivity() != null && isAdded()) {
            adHelper = new InterstitialManager(getActivity());
        }

        headerText = rootView.findViewById(R.id.fl_header);
        footerText = rootView.findViewById(R.id.fl_footer);
        leftText = rootView.findViewById(R.id.fl_left);
        rightText = rootView.findViewById(R.id.fl_right);

        headerText.setTextColor(Color.WHITE);
        footerText.setTextColor(Color.WHITE);
        leftText.setTextColor(Color.WHITE);
        rightText.setTextColor(Color.WHITE);
        headerText.setShadowLayer(2, 0, 2, Color.BLACK);
        footerText.setShadowLayer(2, 0, 2, Color.BLACK);
        leftText.setShadowLayer(2, 0, 2, Color.BLACK);
        rightText.setShadowLayer(2, 0, 2, Color.BLACK);

        // Stored in seconds
        slideDuration = PreferenceStore.getInstance("").preferences.getInt(
                "slideShowDuration", 5) * 1000L;

        sliderSize = EncodedStrings.pickResolutionByMemory(getActivity());

        if (getActivity() != null && isAdded()) {
            headerText.setTypeface(app.fonts.FontCache.get(appContext, "fonts/Oswald-Bold.ttf"));
            footerText.setTypeface(app.fonts.FontCache.get(appContext, "fonts/Oswald-Bold.ttf"));
            leftText.setTypeface(app.fonts.FontCache.get(appContext, "fonts/Oswald-Bold.ttf"));
            rightText.setTypeface(app.fonts.FontCache.get(appContext, "fonts/Oswald-Bold.ttf"));
        }

        slider = rootView.findViewById(R.id.flip_slider);
        clockLayout = rootView.findViewById(R.id.clock_view);
        analogClock = rootView.findViewById(R.id.card_view_inner);
        imagePaths = new ArrayList<>();

        emptyStateLayout = rootView.findViewById(R.id.background_add_page);

        YoYo.with(Techniques.FadeIn).playOn(analogClock);

        // Registered while the view is created. openImagePicker launches it later, and the
        // ViewValueBinder receives the picked images.
        imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(), new ViewValueBinder(this, 0));

        scheduleSlideshowRefresh();

        clockLayout.setOnClickListener(new ActionClickListener(this, 0));
        analogClock.setOnClickListener(new DebouncedClickListener(new app.callbacks.PageTapCallback(this, 8)));

        var storedImages = PreferenceStore.getInstance("").preferences
                .getString("BigAnalogClockImagesPathAsJson", "null");

        // The "null" default comes back when the key has never been written, so the slider gets
        // the placeholder branch.
        if (storedImages.equalsIgnoreCase("null")) {
            // Placeholder entry while no images are stored
            final var defaultImages = new ArrayList<String>();
            defaultImages.add("null");

            if (getActivity() != null && isAdded()) {
                // The one-item list holds the literal string "null" and is only applied while the
                // fragment is attached.
                slider.setSlideData(defaultImages, sliderSize, R.drawable.card_overlay_bottom_dark, slideDuration);
            }

            emptyStateLayout.setVisibility(View.INVISIBLE);
            canUntag = false;

        } else {
            final var listType = new BigAnalogClockPathsTypeToken().getType();
            // The TypeToken subclass gives Gson the generic list type, so it can build the list of
            // path strings that is assigned to imagePaths.
            imagePaths = JsonHelper.getGson().fromJson(storedImages, listType);

            slider.setSlideData(imagePaths, sliderSize, R.drawable.card_overlay_bottom_dark, slideDuration);

            emptyStateLayout.setVisibility(View.VISIBLE);
            canUntag = true;

        }

        emptyStateLayout.setOnClickListener(new ActionClickListener(this, 1));

        return rootView;
    }

    /**
     * Posts a TaskRunner to run once, 5000 ms later, on a Handler tied to the calling thread's
     * looper. It is called from onCreateView and again after each crop.
     */
    public void scheduleSlideshowRefresh() {
        new Handler().postDelayed(new TaskRunner(this, 25), 5000L);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are ignored unless they succeeded and the fragment is still attached, because
        // the code below updates views and preferences.
        if (resultCode != Activity.RESULT_OK || getActivity() == null || !isAdded())
            return;

        // Only this request code, with extras present, is treated as a crop result; the new file
        // path is read from the "croppedBackgroundPath" extra.
        if (requestCode == 1254 && data != null
                && data.getExtras() != null) {
            String croppedPath = (String) data.getExtras().get("croppedBackgroundPath");
            // currentImagePath is the entry being edited. If it is no longer in the list, the cropped
            // result is dropped.
            int index = imagePaths.indexOf(currentImagePath);

            // Replace the edited image with its cropped version
            if (index != -1) {
                // For imagePaths [a, b, c] with currentImagePath b, index is 1 and the list
                // becomes [a, cropped, c] before it is saved as JSON.
                imagePaths.set(index, croppedPath);

                final var json = JsonHelper.toJson(imagePaths);
                PreferenceStore.getInstance("").putString("BigAnalogClockImagesPathAsJson", json);

                slider.setSlideData(
                        imagePaths,
                        sliderSize,
                        R.drawable.card_overlay_bottom_dark,
                        slideDuration
                );

                // setSlideData receives the whole list again, so currentIndex is set afterwards to
                // keep the edited slide in view; the TaskRunner is posted to the ViewPager and
                // runs on a later pass of its message queue.
                slider.currentIndex = index;
                slider.viewPager.post(new TaskRunner(slider, 3));

                canUntag = true;
                scheduleSlideshowRefresh();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The same cleanup as onPause, except that the ad is destroyed instead of only pausing
        // bidding. The null checks cover a destroy that happens before onCreateView set these
        // fields.
        super.onDestroy();
        if (slider != null) {
            slider.stopAutoSlide();
        }
        if (analogClock != null) {
            analogClock.handler.removeCallbacks(analogClock.tickRunnable);
        }
        if (adHelper != null) {
            adHelper.destroyAd();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (slider != null) {
            slider.stopAutoSlide();
        }
        if (analogClock != null) {
            analogClock.handler.removeCallbacks(analogClock.tickRunnable);
        }
        if (adHelper != null) {
            adHelper.pauseBidding();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (slider != null) {
            slider.startAutoSlide();
        }
        if (analogClock != null) {
            // Posting tickRunnable restarts the ticking that onPause removed from this same
            // handler.
            analogClock.handler.post(analogClock.tickRunnable);
        }
        if (adHelper != null) {
            adHelper.resumeBidding();
        }
    }

    public static void openImagePicker(BigAnalogClockFragment fragment) {
        // From Android 13 (TIRAMISU) the photo picker needs no storage permission and is launched
        // directly. Earlier versions first request READ_EXTERNAL_STORAGE through Dexter, and
        // PermissionResultListener receives the outcome.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (fragment.isAdded() && fragment.getActivity() != null) {
                PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                fragment.imagePickerLauncher.launch(request);
            }
        } else {
            Dexter.withContext(fragment.getActivity())
                    .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(new PermissionResultListener(fragment, 0))
                    .check();
        }
    }
}
