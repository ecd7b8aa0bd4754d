package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.callbacks.PageTapCallback;
import app.database.DateTicker;
import app.ads.DebouncedClickListener;
import app.dispatch.DispatchAdapter;
import app.text.TypedCallback;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;
import maa.standby_ios.widgets.lock_screen.ui.views.AnalogClockView;
import maa.standby_ios.widgets.lock_screen.ui.views.compactcalendarview.CompactCalendarView;

/**
 * CalendarFragment displays a compact calendar view along with an analog clock.
 * Handles live date/time updates and calendar interactions.
 */
public class CalendarFragment extends Fragment {
    public View rootView;
    public CompactCalendarView calendarView;
    public TextView monthText;
    public DateTicker timer;
    public MainActivity activity;
    public AnalogClockView clockView;
    public Context appContext;
    /**
     * Starts true so only a resume that follows a pause restarts the ticker and the clock.
     */
    public boolean isActive = true;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Use application context for safe resource and preference access outside lifecycle
        appContext = context.getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the fragment layout
        rootView = inflater.inflate(2131427387, container, false);

        // Fall back to the activity's application context if none was attached
        if (getActivity() != null && isAdded()) {
            appContext = appContext != null ? appContext : getActivity().getApplicationContext();
        }

        // Bind UI components
        calendarView = rootView.findViewById(2131230867);
        monthText = rootView.findViewById(2131231144);
        clockView = rootView.findViewById(2131230810);
        timer = new DateTicker(9);

        // Set current date on calendar
        Date currentDate = new Date();
        calendarView.setCurrentDate(currentDate);

        // Set custom font and start date ticker
        if (getActivity() != null && isAdded()) {
            calendarView.setDayTypeFace(Typeface.createFromAsset(appContext.getAssets(), "base/base_font.otf"));
            // The pattern gives the abbreviated weekday, abbreviated month, day of month and
            // four-digit year in the default locale.
            timer.start("E, MMM d, yyyy", new DispatchAdapter(this, 28));
        }

        // Animate views on
        YoYo.with(Techniques.FadeIn).playOn(clockView);
        YoYo.with(Techniques.FadeIn).playOn(calendarView);

        // Configure calendar interactions
        CompactCalendarView calendar = calendarView;
        // Scrolling is turned off. The month label below is set only here, once per view.
        calendar.shouldScrollMonth(false);
        calendar.setListener(new PageTapCallback(this, 7));

        // Show the current month name
        TextView monthText = this.monthText;
        Calendar cal = Calendar.getInstance();
        // "MMMM" is the full month name in the default locale, computed when the view is created.
        monthText.setText(new SimpleDateFormat("MMMM", Locale.getDefault()).format(cal.getTime()));

        rootView.setOnClickListener(new DebouncedClickListener(new TypedCallback(this, 5)));
        return rootView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pause clock updates and animation
        if (timer != null && isActive) {
            isActive = false;
            timer.pause();
            if (clockView != null) {
                // drawn is set true while paused; onResume clears it and invalidates to redraw.
                clockView.drawn = true;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Resume clock updates and animation
        if (timer != null && !isActive) {
            isActive = true;
            timer.resume();
            if (clockView != null) {
                clockView.drawn = false;
                clockView.invalidate();
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Stop the date ticker
        if (timer != null) {
            // Pausing is repeated here even after onPause; a recreated view builds a new
            // DateTicker.
            timer.pause();
        }
    }
}
