package app.callbacks;

/** A page's taps, counted by {@link app.ads.DebouncedClickListener}. */
public interface ClickCallback {
    /** One tap: shows the page's controls and the bottom bar. */
    void onSingleClick();

    /** Two taps or more: shows or hides the top button. */
    void onDoubleClick();
}
