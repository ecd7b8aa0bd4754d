/*
 * Shows a page with a single label in a custom font, driven by a TimeTicker scheduled to call
 * ViewValueBinder with index 4. onCreateView schedules the ticker only when the fragment has an
 * activity. Taps on the root view go through DebouncedClickListener to TypedCallback. onPause and
 * onResume pause and resume the ticker behind the resumed flag.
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
import app.database.TimeTicker;
import app.fonts.FontCache;
import app.text.TypedCallback;

import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

public class TextFragment extends Fragment {
    public TimeTicker scheduler;
    /**
     * Starts true so the first onResume skips scheduler.resume; later pause and resume calls
     * alternate.
     */
    public boolean resumed = true;
    public MainActivity mainActivity;
    public TextView label;
    public View rootView;
    public Context appContext;
    public View secondaryView;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.text_layout, container, false);
        if (getActivity() != null && isAdded())
            appContext = appContext == null ? getActivity().getApplicationContext() : appContext;
        secondaryView = rootView.findViewById(R.id.executable);
        label = rootView.findViewById(R.id.btn);

        // Created on every pass so onPause and onResume find it, but scheduled with 1000 below
        // only when an activity is attached.
        scheduler = new TimeTicker(10);
        // With no activity the label keeps its layout font.
        if (getActivity() != null && isAdded()) label.setTypeface(FontCache.get(appContext, "fonts/LemonMilkbold.otf"));


        if (getActivity() != null && isAdded())
            scheduler.schedule(1000, new ViewValueBinder(this, 4));

        rootView.setOnClickListener(new DebouncedClickListener(new TypedCallback(this, 11)));


        return rootView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (resumed) {
            resumed = false;
            if (scheduler != null) {
                scheduler.pause();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!resumed) {
            resumed = true;
            if (scheduler != null) {
                scheduler.resume();
            }
        }
    }
}
