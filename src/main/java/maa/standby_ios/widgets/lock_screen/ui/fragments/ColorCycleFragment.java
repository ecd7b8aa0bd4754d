/*
 * Runs a decorative color-cycling screen. onCreateView inflates the layout, finds the container,
 * logo and title views, and hands the fragment itself to helper tasks that read and write its
 * public fields. A TimeTicker drives a ViewValueBinder on a 30000 schedule while the fragment is
 * attached. A main-looper Handler posts ColorCycleFrameTask on each resume and removes it on each
 * pause. The paused and visible flags and the step fields are the shared state those tasks see,
 * and both steps are set back to 3 whenever the fragment resumes.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;


import app.ads.DebouncedClickListener;
import app.callbacks.PageTapCallback;
import app.database.TimeTicker;
import app.dispatch2.TaskRunner;
import app.fonts.FontCache;
import app.tasks.ColorCycleFrameTask;
import app.util.AppUtils;
import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

/**
 * Decorative screen that cycles through a fixed color palette.
 */
public class ColorCycleFragment extends Fragment {

    /**
     * Built once at class load, so AppUtils must be able to resolve colors when the class is
     * first used. There are seven entries, indices 0 to 6.
     */
    public static final int[] colorPalette = new int[]{
            Color.BLUE,
            AppUtils.getColor(R.color.color_sub_title_0),
            AppUtils.getColor(R.color.color_sub_title_1),
            Color.WHITE,
            Color.YELLOW,
            Color.GREEN,
            AppUtils.getColor(R.color.color_sub_title_2)
    };

    public int stepX;
    public View rootView;

    /**
     * Set to the application context in onAttach; onCreateView fills it in only when it is still
     * null.
     */
    public Context appContext;
    public TimeTicker refreshTimer;

    public TextView titleText;
    public ImageView logoImage;
    public LinearLayout container;
    public int stepY;
    public int cycleCount = 0;
    /**
     * True from onPause until the next onResume, and set before the handler callbacks are removed.
     */
    public boolean paused = false;
    /**
     * Bound to the main looper, so the posted refreshTask runs on the UI thread whichever thread
     * posts it.
     */
    public final Handler refreshHandler = new Handler(Looper.getMainLooper());
    /**
     * One instance serves for the fragment's whole life, because onPause can remove only what
     * onResume posted, and both use this same object.
     */
    public final ColorCycleFrameTask refreshTask = new ColorCycleFrameTask(this,
            19);
    /**
     * Starts true, so the first onResume leaves the ticker alone; the ticker is resumed only after
     * an onPause has paused it.
     */
    public boolean visible = true;
    public int screenHeight;
    public int screenWidth;
    public int startX;
    public int startY;
    public int posX;
    public int posY;
    public MainActivity activity;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_color_cycle, container, false);
        if (getActivity() != null && isAdded()) {
            this.appContext = this.appContext == null ? getActivity().getApplicationContext() : this.appContext;
        }
        this.container = rootView.findViewById(R.id.container);
        this.logoImage = rootView.findViewById(R.id.shuffle);
        this.titleText = rootView.findViewById(R.id.title);
        // Created whether or not the fragment is attached, so the null checks in onPause and
        // onResume pass once the view exists.
        this.refreshTimer = new TimeTicker(10);
        // FontCache needs a context, so the font and the ticker schedule are set only while the
        // fragment is attached to an activity.
        if (this.getActivity() != null && this.isAdded()) {
            this.titleText.setTypeface(FontCache.get(this.appContext, "fonts/CyberspaceRacewayBack-9arj.ttf"));
            this.refreshTimer.schedule(
                    30000L,
                    new ViewValueBinder(
                            this,
                            1
                    )
            );
        }
        // View.post queues the task until the container is attached, then runs it on the UI
        // thread.
        this.container.post(new TaskRunner(this, 27));
        this.rootView.setOnClickListener(new DebouncedClickListener(new PageTapCallback(this, 10)));
        return this.rootView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.paused = true;
        if (this.refreshHandler != null && this.refreshTask != null) {
            // Drops any pending run of refreshTask, so the frame loop does not keep going while
            // paused.
            this.refreshHandler.removeCallbacks(this.refreshTask);
        }

        // The visible flag turns a second onPause in a row into a no-op for the ticker.
        if (this.visible) {
            this.visible = false;
            if (this.refreshTimer != null) {
                this.refreshTimer.pause();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.paused = false;
        if (this.refreshHandler != null && this.refreshTask != null) {
            this.refreshHandler.post(this.refreshTask);
        }

        if (!this.visible) {
            this.visible = true;
            if (this.refreshTimer != null) {
                this.refreshTimer.resume();
            }
        }

        // Both steps return to 3 on every resume, not only the first.
        this.stepX = 3;
        this.stepY = 3;
    }
}
