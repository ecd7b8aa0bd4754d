/*
 * Every show call builds a new colour sheet and keeps it in dialog, so isShowing reports on the
 * latest one. Each ColorSeekBar gets a posted ColorSetRunnable for its starting colour and an
 * IntEventRouter for changes, both with the same index: 0 for background, 1 for time, 2 for date.
 * The cancel and dismiss listeners are both built with code 6 and carry the sink. The font list
 * pairs a PickerAdapter with a FontSelectionHost over the sorted asset names.
 */
package app.database;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import app.adapters.PickerAdapter;
import app.clock.SheetDialog;
import app.fonts.FontSelectionHost;
import app.handlers.ColorSetRunnable;
import app.handlers.DialogCancelListener;
import app.handlers.DialogDismissListener;
import app.handlers.IntEventRouter;
import app.handlers.IntEventSink;
import app.handlers.PickerScrollRunnable;
import app.util.AppUtils;
import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.views.ColorSeekBar;

/**
 * The colour sheet of the clock pages: three bars (background, time, date) that report to an
 * {@link IntEventSink}, and, when a font is given, the list of the fonts under assets/fonts with
 * that one selected. Closing the sheet calls the sink's reset, which saves.
 */
public final class ClockDialogHelper {
    public final Context context;
    public final Object host;
    public SheetDialog dialog;

    public ClockDialogHelper(Context context, FragmentActivity activity) {
        this.context = context;
        this.host = activity;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show(int backgroundColor, String fontPath, int timeColor, int dateColor, IntEventSink sink) {
        // host is stored as Object but is always an Activity here, because the constructor only
        // accepts a FragmentActivity.
        Activity activity = (Activity) host;
        dialog = new SheetDialog(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.sheet_clock_colors, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        ((TextView) view.findViewById(R.id.sheet_title)).setTypeface(app.fonts.FontCache.heading(context));
        dialog.setOnCancelListener(new DialogCancelListener(6, this, sink));
        dialog.setOnDismissListener(new DialogDismissListener(6, this, sink));
        ColorSeekBar backgroundBar = view.findViewById(R.id.sheet_color_bar_1);
        ColorSeekBar timeBar = view.findViewById(R.id.sheet_color_bar_2);
        ColorSeekBar dateBar = view.findViewById(R.id.sheet_color_bar_3);
        // The colours are posted rather than set at once, so each bar gets its colour on a later
        // turn of the main loop, after this method has returned.
        backgroundBar.post(new ColorSetRunnable(backgroundBar, backgroundColor, 0));
        timeBar.post(new ColorSetRunnable(timeBar, timeColor, 1));
        dateBar.post(new ColorSetRunnable(dateBar, dateColor, 2));
        backgroundBar.setOnColorChangeListener(new IntEventRouter(sink, 0));
        timeBar.setOnColorChangeListener(new IntEventRouter(sink, 1));
        dateBar.setOnColorChangeListener(new IntEventRouter(sink, 2));
        RecyclerView fontList = view.findViewById(R.id.fontList);
        if (fontPath == null) {
            fontList.setVisibility(View.GONE);
        } else {
            ArrayList fontFiles = new ArrayList();
            try {
                String[] files = context.getAssets().list("fonts");
                Arrays.sort(files);
                fontFiles.addAll(Arrays.asList(files));
            } catch (IOException e) {
                // No font folder: the list stays empty.
            }
            // The adapter gets its own copy of the names and FontSelectionHost gets the original
            // list; both start with the same entries in the same order.
            PickerAdapter adapter = new PickerAdapter(context, new ArrayList(fontFiles), new FontSelectionHost(sink, fontFiles));
            fontList.setLayoutManager(new LinearLayoutManager(activity));
            fontList.setAdapter(adapter);
            // Only the part after the last '/' is looked up, so "fonts/a.ttf" finds "a.ttf". A
            // path with no '/' is used whole, because lastIndexOf gives -1. A name that is not
            // listed gives index -1.
            fontList.post(new PickerScrollRunnable(fontFiles.indexOf(fontPath.substring(fontPath.lastIndexOf('/') + 1)), fontList, adapter));
        }
        // The content view's parent is the sheet container that BottomSheetBehavior.from needs, so
        // this works only after setContentView.
        BottomSheetBehavior.from((View) view.getParent()).setPeekHeight(AppUtils.getPeekHeight());
        // While the activity is finishing, the sheet is built but not shown; dialog still refers
        // to it, and isShowing answers false.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
}
