/*
 * Shows the time in an auto-resizing text view set in a bundled kid font. A TimeTicker started
 * with a 30000 ms argument feeds a ViewValueBinder of kind 7, and the text fades in. A tap on the
 * page goes through a debounced PageTapCallback. The isActive flag pairs onPause with onResume so
 * the ticker is paused or resumed once per transition.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.callbacks.PageTapCallback;
import app.database.TimeTicker;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;
import maa.standby_ios.widgets.lock_screen.ui.views.AutoResizeTextView;
import app.ads.DebouncedClickListener;

/**
 * KidFontFragment displays time using a custom kid-friendly font.
 *
 * <p>The fragment inflates a layout containing an {@link AutoResizeTextView},
 * driven by a {@link TimeTicker}, and a {@link YoYo} animation fades the text
 * into view.</p>
 */
public class KidFontFragment extends Fragment {

    public AutoResizeTextView textView;
    public View rootView;
    public MainActivity activity;
    public TimeTicker timer;
    public Context appContext;
    /**
     * True while the ticker runs; onPause pauses only when it is true and onResume resumes only
     * when it is false.
     */
    public boolean isActive = true;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        appContext = context.getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(2131427405, container, false);
        if (getActivity() != null && isAdded()) {
            appContext = appContext != null ? appContext : getActivity().getApplicationContext();
        }

        textView = rootView.findViewById(2131230932);
        // Created even when not attached, so the null checks in onPause and onResume still find it
        // although start is skipped.
        timer = new TimeTicker(10);

        if (getActivity() != null && isAdded()) {
            // The font and the ticker both depend on appContext, so they are set up only while the
            // fragment is added.
            textView.setTypeface(app.fonts.FontCache.get(appContext, "fonts/Kid_Font_.ttf"));
            timer.start(30000L, new ViewValueBinder(this, 7));
        }

        YoYo.with(Techniques.FadeIn).playOn(textView);
        rootView.setOnClickListener(new DebouncedClickListener(new PageTapCallback(this, 20)));
        return rootView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (isActive) {
            isActive = false;
            if (timer != null) timer.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!isActive) {
            isActive = true;
            if (timer != null) timer.resume();
        }
    }
}
