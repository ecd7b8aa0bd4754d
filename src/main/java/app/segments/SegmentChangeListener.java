/*
 * Reaches the word-clock fragment through the owner listener, maps a button id to one of five
 * languages, and recomputes the clock's time data from the stored hour and minute texts.
 */
package app.segments;

import app.clock.SegmentCheckedListener;
import app.handlers.DialogContext;
import app.wordclock.ClockLanguage;
import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.fragments.WordClockDialogListener;
import maa.standby_ios.widgets.lock_screen.ui.fragments.WordClockFragment;

/**
 * The language buttons of the word-clock sheet: the checked button sets the page's
 * language and the words of the time shown are rebuilt in it at once. The sheet's close listeners
 * save it.
 */
public final class SegmentChangeListener implements SegmentCheckedListener {
    public final int kind;
    public final DialogContext context;
    public final WordClockDialogListener owner;

    public SegmentChangeListener(int kind, DialogContext context, WordClockDialogListener owner) {
        this.kind = kind;
        this.context = context;
        this.owner = owner;
    }

    @Override
    public final void onValueChanged(int checkedId) {
        WordClockFragment fragment = owner.owner;
        // Four ids are matched explicitly; any other id selects GERMAN.
        if (checkedId == R.id.button_three) {
            fragment.language = ClockLanguage.ENGLISH;
        } else if (checkedId == R.id.button_five) {
            fragment.language = ClockLanguage.DUTCH;
        } else if (checkedId == R.id.button_one) {
            fragment.language = ClockLanguage.FRENCH;
        } else if (checkedId == R.id.radio_button) {
            fragment.language = ClockLanguage.SPANISH;
        } else {
            fragment.language = ClockLanguage.GERMAN;
        }
        // lastHourText and lastMinuteText must hold plain integers such as "9" and "45", because
        // Integer.parseInt throws NumberFormatException on anything else, including null.
        fragment.wordClockView.setTimeData(fragment.wordClockView.buildTimeData(fragment.language,
                Integer.parseInt(fragment.lastHourText), Integer.parseInt(fragment.lastMinuteText)));
    }
}
