/*
 * Runs a one-time check just before the next draw of view. If the ExpandableBehavior is still in
 * the state recorded at registration, it calls onExpandedStateChange for the widget with false as
 * the last argument.
 */
package app.motion.transition;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.expandable.ExpandableWidget;
import com.google.android.material.transformation.ExpandableBehavior;

public final class ExpandablePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final View view;
    public final int expandedState;
    public final ExpandableWidget widget;

    public ExpandablePreDrawListener(ExpandableBehavior behavior, View view, int expandedState, ExpandableWidget widget) {
        this.behavior = behavior;
        this.view = view;
        this.expandedState = expandedState;
        this.widget = widget;
    }

    public final ExpandableBehavior behavior;

    @Override
    public final boolean onPreDraw() {
        // The listener removes itself first, so it acts on one pre-draw pass only, even when the
        // state check fails.
        this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        if (this.behavior.currentState == this.expandedState) {
            ExpandableWidget expandable = this.widget;
            // The widget is passed as a View, so it must be one for the cast to pass.
            this.behavior.onExpandedStateChange((View) expandable, this.view, expandable.isExpanded(), false);
        }
        // Returning false cancels this drawing pass.
        return false;
    }
}
