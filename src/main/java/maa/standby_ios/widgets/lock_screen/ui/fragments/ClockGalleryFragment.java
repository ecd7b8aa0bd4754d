/*
 * Builds a screen with an analogue clock, a search field and a one-column list, and keeps the
 * clock ticking. onCreateView registers a keyboard-height listener on the activity window and
 * binds the views. While the fragment is attached, it also queues a background task through an
 * AnimatorHolder, passing a StandbyTaskCallback, and starts a TimeTicker with a 1000 ms argument.
 * onSoftInputChanged restores full screen once the keyboard reports height 0. onPause and onResume
 * share the isVisible flag, so the ticker is paused or resumed once per transition and the clock
 * is hidden or shown with it.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.blankj.utilcode.util.KeyboardUtils;
import com.daimajia.androidanimations.library.YoYo;

import app.adapters.SearchAdapter;
import app.ads.DebouncedClickListener;
import app.callbacks.PageTapCallback;
import app.config.AppConfig;
import app.database.AnimatorHolder;
import app.database.TimeTicker;
import app.dispatch.DispatchAdapter;
import app.ui.handlers.ClickHandler;
import app.ui.handlers.StandbyTaskCallback;
import app.text.TypedCallback;
import app.util.AppUtils;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;
import maa.standby_ios.widgets.lock_screen.ui.views.AnalogueClockView;

/**
 * ClockGalleryFragment displays an analogue clock along with a search view
 * and a RecyclerView, and keeps the clock updated.
 */
public class ClockGalleryFragment extends Fragment implements KeyboardUtils.OnSoftInputChangedListener {
    public RecyclerView recyclerView;
    public AnalogueClockView clockView;
    public LinearLayout bottomBar;
    public View rootView;
    public SearchAdapter adapter;
    public MainActivity activity;
    public SearchView searchView;
    public TimeTicker timer;
    public Context appContext;

    public int selectedPosition = -1;

    /**
     * Starts true because the ticker is started in onCreateView; onPause acts only when it is
     * true, and onResume only when it is false.
     */
    public boolean isVisible = true;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Use application context for safe resource and preference access outside lifecycle
        appContext = context.getApplicationContext();
    }

    /**
     * The views are bound before anything touches them; the font, layout manager, background task
     * and ticker run only while the fragment is added, but the fade-in and listeners are always
     * set.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the fragment layout
        rootView = inflater.inflate(2131427400, container, false);

        if (getActivity() != null && isAdded()) {
            Window window = getActivity().getWindow();

            // Clears the window's no-limits flag and reports each change of the keyboard's height
            // to onSoftInputChanged.
            KeyboardUtils.registerSoftInputChangedListener(window, this);
        }

        // onAttach normally sets appContext already, so this only fills it in when it is still
        // null.
        if (getActivity() != null && isAdded()) {
            appContext = appContext != null ? appContext : getActivity().getApplicationContext();
        }

        // Bind UI components
        recyclerView = rootView.findViewById(2131230897);
        clockView = rootView.findViewById(2131230896);
        searchView = rootView.findViewById(2131231286);
        // The ticker is created even when the fragment is not attached, so onPause and onResume
        // find a non-null ticker whether or not start is called below.
        timer = new TimeTicker(10);
        bottomBar = rootView.findViewById(2131231394);

        if (getActivity() != null && isAdded()) {
            clockView.setTypeFace(Typeface.createFromAsset(appContext.getAssets(), "base/base_font.otf"));
            // A span count of 1 lays the list items out in a single column.
            GridLayoutManager layoutManager = new GridLayoutManager(appContext, 1);
            recyclerView.setLayoutManager(layoutManager);
        }

        YoYo.with(Techniques.FadeIn).playOn(clockView);

        if (getActivity() != null && isAdded()) {
            app.tasks.BackgroundTask clockItems = new app.tasks.BackgroundTask(2);

            AnimatorHolder animatorHolder = new AnimatorHolder();
            // The holder gets the task and both executors from AppConfig before execute is called
            // with the callback.
            animatorHolder.task = clockItems;
            animatorHolder.workExecutor = AppConfig.workExecutor();
            animatorHolder.resultExecutor = AppConfig.resultExecutor();

            animatorHolder.execute(new StandbyTaskCallback(this, 1));

            // The ticker is started with a 1000 ms argument and a DispatchAdapter of kind 27,
            // after the background task has been queued.
            timer.start(1000L, new DispatchAdapter(this, 27));
        }

        // Taps on the empty page area go through DebouncedClickListener before reaching
        // PageTapCallback kind 6.
        rootView.setOnClickListener(new DebouncedClickListener(new PageTapCallback(this, 6)));

        searchView.setOnClickListener(new ClickHandler(this, 7));

        searchView.setOnQueryTextListener(new TypedCallback(this, 4));

        return rootView;
    }

    /**
     * The keyboard of the search brings the system bars back; once it is gone (height 0) the
     * screen goes full screen again.
     */
    @Override
    public void onSoftInputChanged(int height) {
        // A nonzero height means the keyboard is still on screen, so full screen is restored only
        // when it reports 0.
        if (height == 0) {
            AppUtils.restoreFullScreen(getActivity());
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (timer != null && isVisible) {
            isVisible = false;
            timer.pause();
            if (clockView != null) {
                // Besides pausing the ticker, the clock is hidden and flagged paused.
                clockView.setVisibility(View.INVISIBLE);
                clockView.paused = true;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (timer != null && !isVisible) {
            isVisible = true;
            timer.resume();
            if (clockView != null) {
                clockView.setVisibility(View.VISIBLE);
                clockView.paused = false;
                // Forces a redraw so the clock is painted again as soon as it is visible.
                clockView.invalidate();
            }
        }
    }
}
