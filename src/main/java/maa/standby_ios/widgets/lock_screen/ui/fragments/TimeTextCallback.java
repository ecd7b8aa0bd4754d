/*
 * Splits the hour and minute strings of each tick into four single characters, stores them on the
 * fragment and shows one on each ticker view, for example "09" and "41" giving "0", "9", "4" and
 * "1". Each string needs at least two characters, otherwise charAt throws. Ticks that arrive after
 * the fragment is detached are dropped.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import app.listeners.LabelUpdateListener;

public final class TimeTextCallback implements LabelUpdateListener {

    public final FloatingClockFragment fragment;

    public TimeTextCallback(FloatingClockFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onLabelUpdated(app.clock.TimeText pair) {
        FloatingClockFragment fragment = this.fragment;
        if (fragment.getActivity() == null || !fragment.isAdded()) {
            return;
        }
        String hours = (String) pair.hour;
        String minutes = (String) pair.minute;
        fragment.firstText = String.valueOf(hours.charAt(0));
        fragment.secondText = String.valueOf(hours.charAt(1));
        fragment.thirdText = String.valueOf(minutes.charAt(0));
        fragment.fourthText = String.valueOf(minutes.charAt(1));
        fragment.hourTensTicker.setText(fragment.firstText);
        fragment.hourOnesTicker.setText(fragment.secondText);
        fragment.minuteTensTicker.setText(fragment.thirdText);
        fragment.minuteOnesTicker.setText(fragment.fourthText);
    }
}
