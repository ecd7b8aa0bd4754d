/*
 * Routes both interstitial outcomes, a closed ad or a failed one, to
 * WordClockFragment.showColorDialog for its owner, so the word-clock color sheet opens either way.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import app.ads.InterstitialCallback;

public final class WordClockDialogListener implements InterstitialCallback {

    public final WordClockFragment owner;

    public WordClockDialogListener(WordClockFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onInterstitialError() {
        WordClockFragment.showColorDialog(this.owner);
    }

    @Override
    public void onAdClosed() {
        WordClockFragment.showColorDialog(this.owner);
    }

}
