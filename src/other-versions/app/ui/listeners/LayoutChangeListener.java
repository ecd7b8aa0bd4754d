/*
 * Keeps views in step after each layout pass. Kind 0 moves a TooltipDrawable to the anchor view's
 * new screen position, and any other kind updates a navigation item's badge bounds around its
 * icon.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.tooltip.TooltipDrawable;

public final class LayoutChangeListener implements View.OnLayoutChangeListener
{
	public final Object target;
	public final int kind;

	public LayoutChangeListener( Object target, int kind )
	{
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onLayoutChange( View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom )
	{
		switch ( kind )
		{
			case 0:
				( (TooltipDrawable) target ).updateLocationOnScreen( view );
				break;
			default:
				NavigationBarItemView navigationBarItemView = (NavigationBarItemView) target;
				// Visibility 0 is View.VISIBLE, so a hidden or gone icon leaves the badge bounds
				// untouched.
				if ( navigationBarItemView.icon.getVisibility() == 0 )
				{
					navigationBarItemView.tryUpdateBadgeBounds( navigationBarItemView.icon );
				}
				break;
		}
	}
}
