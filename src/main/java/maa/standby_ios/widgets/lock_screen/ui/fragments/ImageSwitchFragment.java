/*
 * Shows a top and a bottom image and refreshes them every 30 seconds through a TimeTicker that
 * hands the fragment to ViewValueBinder case 8. All setup happens in prepareViews, called from
 * onCreateView. The ticker is paused and resumed with the lifecycle, using the resumed flag so
 * each transition acts once.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.ads.DebouncedClickListener;
import app.database.TimeTicker;
import app.text.TypedCallback;
import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

public class ImageSwitchFragment extends Fragment {

    public View rootView;
    public ImageView topImage, bottomImage;
    public TimeTicker refresher;
    public boolean resumed = true;
    public Context appContext;
    public MainActivity activity;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_a_2, container, false);
        if (getActivity() != null && isAdded()) {
            Context context = this.appContext;
            // Fills appContext only if onAttach left it null.
            this.appContext = context == null ? getActivity().getApplicationContext() : context;
        }
        prepareViews();
        return rootView;
    }

    private void prepareViews() {
        topImage = rootView.findViewById(R.id.topImageView);
        bottomImage = rootView.findViewById(R.id.bottomImageView);
        refresher = new TimeTicker(10);
        // The ticker is started only while attached; if it is not started, onPause and onResume
        // still call pause and resume on the unstarted ticker.
        if (getActivity() != null && isAdded())
            refresher.start(30000L, new ViewValueBinder(this, 8));

        // Root taps pass through DebouncedClickListener before reaching TypedCallback case 17, so
        // quick double taps are filtered.
        rootView.setOnClickListener(new DebouncedClickListener(new TypedCallback(this, 17)));

    }

    @Override
    public final void onPause() {
        super.onPause();
        // resumed starts true, so the first onPause pauses the ticker and later repeats are
        // ignored until onResume flips it back.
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
