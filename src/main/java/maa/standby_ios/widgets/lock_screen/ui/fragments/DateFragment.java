/*
 * Page that shows hour:minute in a resizable text view and a text line in weekdayText. Both are
 * kept current by two tickers, each reporting to its own DateTimeTextUpdater. A DateTicker starts
 * with a full weekday-and-date pattern and a TimeTicker with a 30000 ms period, both only when the
 * fragment is attached. The active flag pairs pause and resume so each ticker is paused or resumed
 * once per transition. A SheetDialog still open from ClockDialogHelper is dismissed in onDestroy.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ads.DebouncedClickListener;
import app.clock.SheetDialog;
import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;
import maa.standby_ios.widgets.lock_screen.ui.views.AutoResizeTextView;
import app.database.ClockDialogHelper;
import app.database.DateTicker;
import app.database.TimeTicker;

public class DateFragment extends Fragment {

    public AutoResizeTextView dateText;
    public TextView weekdayText;
    public MainActivity mainActivity;
    public Context appContext;
    /**
     * Starts true, so the first onResume after creation does nothing; onPause clears it, and the
     * next onResume resumes both tickers.
     */
    public boolean active = true;

    public TimeTicker refreshTimer;
    public DateTicker dateTimer;
    public ClockDialogHelper dialogHelper;

    public View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        appContext = context.getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_date, container, false);

        if (getActivity() != null && isAdded()) {
            appContext = appContext == null ? getActivity().getApplicationContext() : appContext;
        }

        dateText = rootView.findViewById(R.id.tv_date);
        weekdayText = rootView.findViewById(R.id.tv_weekday);

        // Both tickers are created whether or not the fragment is attached, so onPause and
        // onResume find them non-null once the view exists; starting them needs the attached check
        // below.
        dateTimer = new DateTicker(9);
        refreshTimer = new TimeTicker(10);

        // Local view: only its font is set here.
        TextView monthText = rootView.findViewById(R.id.tv_month);

        if (getActivity() != null && isAdded()) {
            dialogHelper = new ClockDialogHelper(appContext, getActivity());

            // Each ticker gets a separate updater instance, but both write into the same two views
            // of this fragment.
            dateTimer.start(
                    "EEEE, MMMM d, yyyy",
                    new DateTimeTextUpdater(this)
            );
            refreshTimer.start(
                    30000L,
                    new DateTimeTextUpdater(this)
            );

            dateText.setTypeface(app.fonts.FontCache.get(appContext, "fonts/VCR.ttf"));
            weekdayText.setTypeface(app.fonts.FontCache.get(appContext, "fonts/VCR.ttf"));
            monthText.setTypeface(app.fonts.FontCache.get(appContext, "fonts/VCR.ttf"));
        }

        rootView.setOnClickListener(new DebouncedClickListener(new app.callbacks.PageTapCallback(this, 25)));

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The helper's isShowing is checked first. The helper's dialog is then cast to SheetDialog
        // and checked again before dismissing, so a dialog that has already closed is left alone.
        if (dialogHelper != null && dialogHelper.isShowing()) {
            SheetDialog dialog = (SheetDialog) dialogHelper.dialog;

            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (active) {
            active = false;
            if (refreshTimer != null) {
                refreshTimer.pause();
            }
            if (dateTimer != null) {
                dateTimer.pause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!active) {
            active = true;
            if (refreshTimer != null) {
                refreshTimer.resume();
            }
            if (dateTimer != null) {
                dateTimer.resume();
            }
        }
    }
}
