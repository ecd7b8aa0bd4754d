/*
 * Builds the quick launch page. It has a button that opens a dialog through ActivityHolder, a
 * settings layout that starts SettingsActivity, and a root tap handler. A RepeatingTask built with
 * intervalMs and a ViewValueBinder of kind 5 is posted on TimerHelper's handler. onPause removes
 * it and onResume posts it again, with timerRunning guarding both. onResume also rereads the
 * stored orientation, and onDestroy dismisses any open dialog.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ads.DebouncedClickListener;
import app.clock.SheetDialog;
import app.dialogs.ActivityHolder;
import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;
import timers.RepeatingTask;
import timers.TimerHelper;
import app.util.AppUtils;
import app.util.PreferenceStore;

/**
 * Quick launch screen.
 * <p>
 * A 3-second timer task runs while the fragment is resumed and is removed
 * when the fragment is paused.
 */
public class QuickLaunchFragment extends Fragment {
    /**
     * Both arrays have two entries in matching order, settings then photo, and must stay the same
     * length.
     */
    public final String[] labels = {
            AppUtils.getString(R.string.settingss), AppUtils.getString(R.string.photo_d)};
    public ActivityHolder dialogHelper;
    public ImageView iconView;
    public TextView labelView;
    public LinearLayout settingsLayout;
    public ImageView quickLaunchButton;
    public TimerHelper timerHelper;
    public final long intervalMs = 3000L;
    public final int[] iconResIds = {
            R.drawable.fragment_settings, R.drawable.icon_quick_photo};
    public MainActivity mainActivity;
    public int currentIndex = 0;
    /**
     * Starts true because onCreateView posts the task itself. After that, only onPause and
     * onResume change it.
     */
    public boolean timerRunning = true;
    /**
     * Set in onResume: any non-zero stored viewPagerOrientation means landscape, and a missing key
     * means portrait.
     */
    public boolean landscape = false;
    public View rootView;
    public Context appContext;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        appContext = context.getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_quick_launch, container, false);

        if (getActivity() != null && isAdded())
            appContext = (appContext == null) ? getActivity().getApplicationContext() : appContext;

        // A new TimerHelper is made for each view creation. Before the first onCreateView it is
        // null, and onPause and onResume return early.
        timerHelper = new TimerHelper();
        quickLaunchButton = rootView.findViewById(R.id.quick_launch_button);

        // dialogHelper stays null when detached, and QuickLaunchClickListener checks for that
        // before opening the dialog.
        if (getActivity() != null && isAdded())
            dialogHelper = new ActivityHolder(appContext, getActivity());

        settingsLayout = rootView.findViewById(R.id.settings_layout);
        iconView = rootView.findViewById(R.id.icon_view);
        labelView = rootView.findViewById(R.id.label_view);

        quickLaunchButton.setOnClickListener(new QuickLaunchClickListener(this, 0));
        settingsLayout.setOnClickListener(new QuickLaunchClickListener(this, 1));
        rootView.setOnClickListener(new DebouncedClickListener(
                new app.callbacks.PageTapCallback(this, 17)));

        // The task is stored in helper.task before the first post, because onPause and onResume
        // reach it only through that field.
        TimerHelper helper = timerHelper;
        ViewValueBinder tick = new ViewValueBinder(this, 5);
        helper.getClass();
        RepeatingTask task = new RepeatingTask(helper, intervalMs, tick);
        helper.task = task;
        // post queues the first run with no delay. The interval given to RepeatingTask is 3000 ms.
        helper.handler.post(task);
        timerRunning = true;

        return rootView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (timerHelper == null) return;
        // timerRunning is true once onCreateView has posted the task. Without the
        // flag, a second post would give two ticks per interval.
        if (timerRunning) {
            timerRunning = false;
            TimerHelper helper = timerHelper;
            RepeatingTask task = helper.task;
            if (task != null) {
                helper.handler.removeCallbacks(task);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The orientation is read only once the view exists. A resume before view creation leaves
        // landscape false.
        if (iconView != null) {
            PreferenceStore prefs = PreferenceStore.get("");
            landscape = prefs.preferences.getInt("viewPagerOrientation", 0) != 0;
        }
        if (timerHelper == null) return;
        if (!timerRunning) {
            timerRunning = true;
            TimerHelper helper = timerHelper;
            RepeatingTask task = helper.task;
            if (task != null) {
                helper.handler.post(task);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismissal goes through the helper and only when its dialog is showing. A dialog that was
        // never built or is already closed is left alone.
        if (dialogHelper != null) {
            Dialog dialog = (SheetDialog) dialogHelper.dialog;
            if (dialog != null && dialog.isShowing()) {
                dialogHelper.dismiss();
            }
        }
    }
}
