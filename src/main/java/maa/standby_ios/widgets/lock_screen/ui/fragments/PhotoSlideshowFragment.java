/*
 * Runs a slideshow of user-chosen photos whose paths are stored as one JSON list under the
 * preference key PhotoDateImagesPathAsJson, with date and clock refreshers over it. onCreateView
 * prepares ads, views, the slideshow from saved paths, the photo picker registration, a delayed
 * 5-second task and the click listeners, in that order. New picks arrive through
 * PhotoPickCallback. A cropped image comes back through onActivityResult with code 1254 and
 * replaces the path held in currentImagePath; the list is then saved and the slides rebuilt.
 * Auto-slide stops on every pause and destroy and restarts on every resume.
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

import androidx.annotation.Nullable;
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
import app.database.DateTicker;
import app.database.TimeTicker;
import app.dispatch2.TaskRunner;
import app.util.JsonHelper;
import app.util.PreferenceStore;
import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;
import maa.standby_ios.widgets.lock_screen.ui.views.slideshow.SliderView;

public class PhotoSlideshowFragment extends Fragment {

    public ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher;
    public View rootView;
    public SliderView slideshowView;
    public LinearLayout emptyLayout;
    public LinearLayout contentLayout;
    public View addButton;
    public InterstitialManager adHelper;
    public DateTicker dateRefresher;
    public TimeTicker clockRefresher;
    public TextView titleText, subtitleText;
    public boolean resumed = true;
    public Context appContext;
    public MainActivity activity;
    /**
     * Raw list of path strings: empty after prepareViews, replaced by the decoded JSON list when
     * paths are saved, and updated in place after a crop.
     */
    public ArrayList imagePaths;
    public int imageWidth;
    /**
     * Milliseconds per slide; prepareSlideShow overwrites it with the saved seconds times 1000.
     */
    public long slideDuration = 5000L;
    /**
     * Path of the slide being cropped; onActivityResult finds it with indexOf to know which entry
     * to replace.
     */
    public String currentImagePath;
    public boolean hasImages = false;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stopping auto-slide keeps the slider from advancing after the fragment is gone.
        if (slideshowView != null) slideshowView.stopAutoSlide();
        if (adHelper != null) adHelper.destroyAd();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_a_1, container, false);
        if (getActivity() != null && isAdded()) {
            Context context = this.appContext;
            this.appContext = context == null ? getActivity().getApplicationContext() : context;
        }
        prepareAds();
        prepareViews();
        prepareSlideShow();
        prepareImagePicker();
        scheduleHideControls();
        prepareListeners();
        return rootView;
    }

    private void prepareListeners() {

        contentLayout.setOnClickListener(new PhotoActionListener(this, 0));
        addButton.setOnClickListener(new DebouncedClickListener(new app.callbacks.PageTapCallback(this, 21)));
        emptyLayout.setOnClickListener(new PhotoActionListener(this, 1));

    }

    private void prepareImagePicker() {
        // Registration has to happen before the fragment reaches STARTED, which onCreateView
        // satisfies. Launching before this line would fail because pickImageLauncher would still
        // be null.
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(), new PhotoPickCallback(this));
    }

    public final void scheduleHideControls() {
        // Runs DispatchRunnable case 8 once after 5000 ms on the calling thread's looper; it is
        // scheduled again after each successful crop.
        new Handler().postDelayed(new DispatchRunnable(this, 8), 5000L);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && getActivity() != null && isAdded()) {
            if (requestCode == 1254) {
                if (data != null && data.getExtras() != null) {
                    // The cropper returns the new file path in the croppedBackgroundPath extra.
                    String croppedBackgroundPath = (String) data.getExtras().get("croppedBackgroundPath");
                    // Example: with paths [a, b, c] and currentImagePath b, index is 1 and b is
                    // replaced. If the path is no longer in the list, index is -1 and the result
                    // is ignored.
                    int index = imagePaths.indexOf(currentImagePath);
                    if (index != -1) {
                        imagePaths.set(index, croppedBackgroundPath);

                        String imagesJson = JsonHelper.toJson(imagePaths);

                        // The whole list is re-serialized, so the saved JSON always matches
                        // imagePaths.
                        PreferenceStore.get("").putString("PhotoDateImagesPathAsJson", imagesJson);
                        slideshowView.setSlideData(imagePaths, imageWidth, R.drawable.dt_a_6, slideDuration);
                        // currentIndex is set after setSlideData, and the TaskRunner posted to the
                        // pager then runs once the pager has taken the new data.
                        slideshowView.currentIndex = index;
                        slideshowView.viewPager.post(new TaskRunner(slideshowView, 3));
                        hasImages = true;
                        scheduleHideControls();
                    }
                }
            }
        }
    }

    private void prepareAds() {
        if (getActivity() != null && isAdded())
            adHelper = new InterstitialManager(getActivity());
    }

    private void prepareSlideShow() {
        // The default string "null" makes a missing key and a stored JSON null take the same
        // branch below; equalsIgnoreCase also matches other casings.
        String imagesJson = PreferenceStore.get("").prefs
                .getString("PhotoDateImagesPathAsJson", "null");
        // The saved value is in seconds. The default 5 gives 5000 ms, and multiplying by a long
        // keeps large values from overflowing int.
        slideDuration = PreferenceStore.get("").prefs
                .getInt("slideShowDuration", 5) * 1000L;
        if (imagesJson.equalsIgnoreCase("null")) {
            ArrayList<String> placeholders = new ArrayList<>();

            // A single "null" entry gives the slider one slide, which uses the dt_a_8 drawable
            // instead of the photo drawable.
            placeholders.add("null");
            if (getActivity() != null && isAdded())
                slideshowView.setSlideData(placeholders, imageWidth, R.drawable.dt_a_8, slideDuration);
            emptyLayout.setVisibility(View.INVISIBLE);

            hasImages = false;
        } else {
            // Gson's fromJson(String, Type) needs the generic list type from the token. Malformed
            // JSON makes it throw instead of returning a list.
            Type type = new PhotoDatePathsTypeToken().getType();
            imagePaths = JsonHelper.gson().fromJson(imagesJson, type);
            slideshowView.setSlideData(imagePaths, imageWidth, R.drawable.dt_a_6, slideDuration);
            emptyLayout.setVisibility(View.VISIBLE);
            hasImages = true;
        }
    }

    private void prepareViews() {
        contentLayout = rootView.findViewById(R.id.blqdtso_root_container_square);
        slideshowView = rootView.findViewById(R.id.photoSliderView_photoDate);
        addButton = rootView.findViewById(R.id.addImageButton);
        dateRefresher = new DateTicker(9);
        clockRefresher = new TimeTicker(10);
        // The image width depends on the activity's memory class and is read even before the
        // attached check below.
        imageWidth = EncodedStrings.pickResolutionByMemory(getActivity());
        emptyLayout = rootView.findViewById(R.id.imageListEmptyView);
        titleText = rootView.findViewById(R.id.photoDateTitleTextView);
        subtitleText = rootView.findViewById(R.id.photoDateSubtitleTextView);

        // A black shadow (radius 2, offset 2 px down) is set on both text views.
        titleText.setShadowLayer(2, 0, 2, Color.BLACK);
        subtitleText.setShadowLayer(2, 0, 2, Color.BLACK);
        // Starting empty means indexOf in onActivityResult returns -1 when no paths were ever
        // saved.
        imagePaths = new ArrayList<>();
        if (getActivity() != null && isAdded()) {
            // Each refresher gets its own PhotoPickCallback instance; the date one is formatted
            // with the pattern of abbreviated weekday, month, day and year.
            dateRefresher.start("E, MMM d, yyyy", new PhotoPickCallback(this));
            clockRefresher.start(30000L, new PhotoPickCallback(this));

        }
        Techniques animationTechnique = Techniques.FadeIn;
        YoYo.with(animationTechnique).playOn(titleText);
        YoYo.with(animationTechnique).playOn(subtitleText);

    }

    public static void launchPhotoPicker(PhotoSlideshowFragment fragment) {
        // Android 13+ uses the picker launcher, older versions ask for storage permission first
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The launch is skipped if the fragment has been detached.
            if (fragment.isAdded() && fragment.getActivity() != null) {
                PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                fragment.pickImageLauncher.launch(request);
            }
        } else {
            // On older versions the result of the READ_EXTERNAL_STORAGE request goes to
            // PermissionResultListener case 2.
            Dexter.withContext(
                    fragment.getActivity())
                    .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .withListener(new PermissionResultListener(fragment, 2)).check();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Both refreshers are paused only on the first pause after a resume, and the flag makes
        // later pauses no-ops.
        if (resumed) {
            resumed = false;
            if (clockRefresher != null)
                clockRefresher.pause();
            if (dateRefresher != null)
                dateRefresher.pause();
        }
        // The slider and ad bidding ignore the flag and are stopped here on every pause.
        if (slideshowView != null) {
            slideshowView.stopAutoSlide();
        }
        if (adHelper != null) {
            adHelper.pauseBidding();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!resumed) {
            resumed = true;
            if (clockRefresher != null)
                clockRefresher.resume();
            if (dateRefresher != null)
                dateRefresher.resume();
        }
        if (slideshowView != null) {
            // Auto-slide restarts on every resume, including the first one after creation.
            slideshowView.startAutoSlide();
        }
        if (adHelper != null) {
            adHelper.resumeBidding();
        }

    }
}
