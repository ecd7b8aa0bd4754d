/*
 * On each page selection, records the index on MainActivity, stores the page fragment's class name
 * in the default preferences file, and toggles the battery circle.
 */
package callbacks;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.util.PreferenceStore;

import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

/**
 * MainActivity's pager listener (kind 2): keeps currentPage, saves the page's class name as the
 * last visited page, and shows the battery circle on every page but the first.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final MainActivity activity;
    public final int kind;

    public PageChangeCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPage = position;
        // getName() gives the fully qualified class name. fragmentList must line up with the pager
        // positions, or get() throws.
        PreferenceStore.of("").putString("lastVisitedStandByWidgetClockFragmentName",
                activity.fragmentList.get(position).getClass().getName());
        if (position == 0) {
            // The first page always hides the circle; on other pages applyBatteryLevelSetting
            // decides.
            activity.batteryLayout.setVisibility(View.GONE);
        } else {
            activity.applyBatteryLevelSetting();
        }
    }
}
