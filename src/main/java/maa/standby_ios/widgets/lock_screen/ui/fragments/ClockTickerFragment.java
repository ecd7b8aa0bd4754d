/*
 * Displays the time as four TickerView digits (hour tens and ones, minute tens and ones) refreshed
 * every second. onCreateView runs three steps in order: prepareViews finds the views and creates
 * the TimeTicker, setupTickers configures character lists and fonts, and prepareListeners starts
 * the ticker. Each tick hands the fragment to ViewValueBinder case 9. The ticker is paused and
 * resumed with the lifecycle, guarded by the resumed flag so each call happens once per
 * transition.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.robinhood.ticker.TickerView;

import app.ads.DebouncedClickListener;
import app.database.TimeTicker;
import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

public class ClockTickerFragment extends Fragment {

    public View rootView;
    public TickerView hourTensView, hourOnesView, minuteTensView, minuteOnesView;
    public TimeTicker refresher;
    public boolean resumed = true;
    public Context appContext;
    public MainActivity activity;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Keeping the application context lets FontCache load typefaces without holding the
        // Activity.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_a_3, container, false);
        if (getActivity() != null && isAdded()) {
            Context context = this.appContext;
            // Used only when onAttach left appContext null.
            this.appContext = context == null ? getActivity().getApplicationContext() : context;
        }
        prepareViews();
        setupTickers();
        prepareListeners();
        return rootView;
    }

    private void prepareListeners() {
        if (getActivity() != null && isAdded())
            refresher.start(1000L, new ViewValueBinder(this, 9));
        rootView.setOnClickListener(new DebouncedClickListener(new app.callbacks.PageTapCallback(this, 22)));
    }

    private void setupTickers() {
        // A TickerView animates between characters in its lists; a character outside them changes
        // without the scrolling effect.
        hourTensView.setCharacterLists("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ");
        hourOnesView.setCharacterLists("0123456789");
        minuteTensView.setCharacterLists("0123456789");
        minuteOnesView.setCharacterLists("0123456789");

        if (getActivity() != null && isAdded()) {
            // Typefaces load only while attached, since appContext can still be null otherwise.
            hourTensView.setTypeface(app.fonts.FontCache.get(appContext, "base/tlcp_regular.ttf"));
            hourOnesView.setTypeface(app.fonts.FontCache.get(appContext, "base/tlcp_regular.ttf"));

            minuteTensView.setTypeface(app.fonts.FontCache.get(appContext, "base/tlcp_regular.ttf"));
            minuteOnesView.setTypeface(app.fonts.FontCache.get(appContext, "base/tlcp_regular.ttf"));
        }
    }

    private void prepareViews() {
        hourTensView = rootView.findViewById(R.id.hourTensTickerView);
        hourOnesView = rootView.findViewById(R.id.hourOnesTickerView);

        minuteTensView = rootView.findViewById(R.id.minuteTensTickerView);
        minuteOnesView = rootView.findViewById(R.id.minuteOnesTickerView);
        // Created here but not started until prepareListeners, which is why prepareViews must run
        // first.
        refresher = new TimeTicker(10);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The flag keeps a repeated onPause from pausing the ticker twice; onResume mirrors it.
        if (resumed) {
            resumed = false;
            if (refresher != null)
                refresher.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!resumed) {
            resumed = true;
            if (refresher != null)
                refresher.resume();
        }
    }
}
