/*
 * For kind 3, shrinks and fades pages by their distance from the centre; any other kind leaves
 * pages unchanged. A page at position 0.5 gets scale 0.925 and alpha 0.75, and from distance 1
 * onwards it stays at 0.85 and 0.5.
 */
package transformers;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

/** MainActivity's page change effect; kind 3 lets the outgoing page shrink and fade. */
public final class ActivityPageTransformer implements ViewPager2.PageTransformer {
    public final MainActivity activity;
    public final int kind;

    public ActivityPageTransformer(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void transformPage(View page, float position) {
        if (kind == 3) {
            // Position 0 is the page in view, -1 and 1 its neighbours.
            float offset = Math.min(1f, Math.abs(position));
            float scale = 1f - 0.15f * offset;
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(1f - 0.5f * offset);
        }
    }
}
