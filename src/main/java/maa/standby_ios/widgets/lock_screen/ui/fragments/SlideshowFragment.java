/*
 * Builds the slideshow page: a SliderView of user images with time and date text on top. On
 * creation it reads the slide duration and the saved image list from PreferenceStore. If nothing
 * is saved, it uses a one-item placeholder. requestStoragePermission leads to the photo picker,
 * whose result SlideshowCallbacks stores. FragmentClickListener sends an image to the cropper, and
 * onActivityResult swaps the cropped path into imagePaths and saves again. Pause and resume toggle
 * the tickers, the slider's auto slide and ad bidding together.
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

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.ads.DebouncedClickListener;
import app.ads.EncodedStrings;
import app.ads.InterstitialManager;
import app.text.TypedCallback;
import app.database.DateTicker;
import app.database.TimeTicker;
import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;
import maa.standby_ios.widgets.lock_screen.ui.views.slideshow.SliderView;
import app.dispatch2.TaskRunner;
import app.util.JsonHelper;
import app.util.PreferenceStore;

public class SlideshowFragment extends Fragment {
    public SliderView slider;
    public View addButton;
    public TextView timeView;
    public TextView dateView;
    public LinearLayout emptyHintLayout;
    public LinearLayout clickableLayout;
    public TimeTicker timeTicker;
    public DateTicker dateTicker;
    /**
     * Milliseconds per slide. onCreateView replaces it with the stored seconds times 1000.
     */
    public long slideDuration = 5000L;
    /**
     * Paths in slider order. The list is serialized to HieroglyphicDateImagesPathAsJson whenever
     * it changes.
     */
    public ArrayList<String> imagePaths;
    public boolean timersActive = true;
    public ActivityResultLauncher<PickVisualMediaRequest> pickerLauncher;
    public InterstitialManager adHelper;
    public MainActivity mainActivity;
    /**
     * Set from EncodedStrings.pickResolutionByMemory and passed to every setSlideData call.
     */
    public int decodeSize;
    public boolean hasImages = false;
    /**
     * Path of the image sent to the cropper. onActivityResult uses it to find the slot to replace.
     */
    public String currentImagePath;
    public Context appContext;
    public View rootView;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        appContext = context.getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_slideshow, container, false);

        if (getActivity() != null && isAdded())
            appContext = (appContext == null) ? getActivity().getApplicationContext() : appContext;

        if (getActivity() != null && isAdded()) {
            adHelper = new InterstitialManager(getActivity());
        }

        slider = rootView.findViewById(R.id.slide_view_pager);
        addButton = rootView.findViewById(R.id.add_background_fab);
        clickableLayout = rootView.findViewById(R.id.clickable_layout);
        dateTicker = new DateTicker(9);
        timeTicker = new TimeTicker(10);
        PreferenceStore prefs = PreferenceStore.get("");
        // The stored value is in seconds. For example, 8 becomes 8000 ms, and a missing key gives
        // 5 × 1000 = 5000 ms.
        slideDuration = prefs.preferences.getInt("slideShowDuration", 5) * 1000L;
        decodeSize = EncodedStrings.pickResolutionByMemory(getActivity());

        // Starts empty. It is replaced below by the saved list, or later by SlideshowCallbacks
        // after a pick.
        imagePaths = new ArrayList<>();
        timeView = rootView.findViewById(R.id.time_text_view);
        timeView.setTypeface(app.fonts.FontCache.get(appContext, "base/font_01.ttf"));
        dateView = rootView.findViewById(R.id.date_text_view);
        dateView.setTypeface(app.fonts.FontCache.get(appContext, "base/bold_font.ttf"));

        timeView.setShadowLayer(2f, 0f, 2f, Color.BLACK);
        dateView.setShadowLayer(2f, 0f, 2f, Color.BLACK);

        // Tickers start only while attached. Each gets its own SlideshowCallbacks, which writes
        // hour:minute to timeView and the date text to dateView.
        if (getActivity() != null && isAdded()) {
            dateTicker.start("EEEE d MMMM yyyy", new SlideshowCallbacks(this));
            timeTicker.start(30000L, new SlideshowCallbacks(this));
        }

        emptyHintLayout = rootView.findViewById(R.id.empty_hint_layout);

        YoYo.with(Techniques.FadeIn).playOn(timeView);
        YoYo.with(Techniques.FadeIn).playOn(dateView);

        // Registered during view creation, so the launcher exists before requestStoragePermission
        // can launch it on newer Android versions.
        pickerLauncher = registerForActivityResult(
                new ActivityResultContracts.PickMultipleVisualMedia(),
                new SlideshowCallbacks(this));

        scheduleHideControls();

        clickableLayout.setOnClickListener(new FragmentClickListener(this, 0));
        addButton.setOnClickListener(new DebouncedClickListener(new TypedCallback(this, 12)));

        // A missing key yields the text "null", and that text marks the empty state. It is
        // compared ignoring case.
        final String savedJson = PreferenceStore.get("")
                .preferences.getString("HieroglyphicDateImagesPathAsJson", "null");
        if (savedJson.equalsIgnoreCase("null")) {
            // The placeholder is a one-entry list holding "null", paired with ic_placeholder.
            // hasImages false and an invisible hint mark this state for the rest of the page.
            ArrayList<String> placeHolder = new ArrayList<>();
            placeHolder.add("null");
            if (getActivity() != null && isAdded())
                slider.setSlideData(placeHolder, decodeSize, R.drawable.ic_placeholder, slideDuration);
            emptyHintLayout.setVisibility(View.INVISIBLE);
            hasImages = false;
        } else {
            // The TypeToken subclass keeps the element type String at runtime, which Gson needs to
            // rebuild an ArrayList<String> instead of a list of untyped values.
            Type type = new StringListTypeToken().getType();
            imagePaths = JsonHelper.gson().fromJson(savedJson, type);
            slider.setSlideData(imagePaths, decodeSize, R.drawable.ic_background, slideDuration);
            emptyHintLayout.setVisibility(View.VISIBLE);
            hasImages = true;
        }

        emptyHintLayout.setOnClickListener(new FragmentClickListener(this, 1));
        return rootView;
    }

    /**
     * Opens the photo picker on Android 13 and later; on older versions
     * requests storage read permission through Dexter.
     */
    public static void requestStoragePermission(SlideshowFragment fragment) {
        // API level 33 is the threshold. The picker request is limited to images and is launched
        // only while attached.
        if (Build.VERSION.SDK_INT >= 33) {
            if (fragment.isAdded() && fragment.getActivity() != null) {
                ActivityResultLauncher<PickVisualMediaRequest> launcher = fragment.pickerLauncher;
                PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                launcher.launch(request);
            }
        } else {
            Dexter.withContext(fragment.getActivity())
                    .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(new PermissionResultListener(fragment, 1))
                    .check();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results while attached are handled. Cancelled crops and other request
        // codes do nothing.
        if (resultCode == Activity.RESULT_OK && getActivity() != null && isAdded()) {
            if (requestCode == 1254 && data != null && data.getExtras() != null) {
                String croppedPath = (String) data.getExtras().get("croppedBackgroundPath");
                // indexOf finds the first entry equal to the path sent to the cropper. -1 means
                // that path is no longer in the list, and the cropped result is dropped.
                int index = imagePaths.indexOf(currentImagePath);
                if (index != -1) {
                    imagePaths.set(index, croppedPath);
                    String json = JsonHelper.toJson(imagePaths);
                    PreferenceStore.get("").putString("HieroglyphicDateImagesPathAsJson", json);
                    // The slider is rebuilt with the updated list and currentIndex is set to the
                    // replaced slot. The TaskRunner is posted to the view pager rather than run at
                    // once, so it runs on a later pass of the main loop.
                    slider.setSlideData(imagePaths, decodeSize, R.drawable.ic_background, slideDuration);
                    slider.currentIndex = index;
                    slider.viewPager.post(new TaskRunner(slider, 3));
                    hasImages = true;
                    scheduleHideControls();
                }
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // This is the same once-per-transition guard as the clock page. Auto slide and ad bidding
        // are stopped on every pause regardless of the flag.
        if (timersActive) {
            timersActive = false;
            if (timeTicker != null) timeTicker.pause();
            if (dateTicker != null) dateTicker.pause();
        }
        if (slider != null) slider.stopAutoSlide();
        if (adHelper != null) adHelper.pauseBidding();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!timersActive) {
            timersActive = true;
            if (timeTicker != null) timeTicker.resume();
            if (dateTicker != null) dateTicker.resume();
        }
        // Auto slide restarts on every resume, including the first, while tickers resume only
        // after a matching pause.
        if (slider != null) slider.startAutoSlide();
        if (adHelper != null) adHelper.resumeBidding();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (slider != null) slider.stopAutoSlide();
        if (adHelper != null) adHelper.destroyAd();
    }

    public final void scheduleHideControls() {
        // new Handler() uses the calling thread's looper, and the DispatchRunnable runs 5000 ms
        // later. Each call adds another post without cancelling earlier ones.
        new Handler().postDelayed(new DispatchRunnable(this, 3), 5000L);
    }
}
