package app.ui.handlers;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;

import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

public final class MainActivityTouchListener implements View.OnTouchListener
{
	public final int kind;
	public final Object target;

	public MainActivityTouchListener(Object obj , int kind)
	{
		this.kind = kind;
		this.target = obj;
	}

	@Override
	public final boolean onTouch( View view, MotionEvent motionEvent )
	{
		switch ( kind )
		{
			case 0:
				MainActivity mainActivity = (MainActivity) target;
				// Any touch while the surface is VISIBLE resets the render pipeline. Returning
				// false lets the touch continue to other handlers.
				if ( mainActivity.surfaceView.getVisibility() == 0)
				{
					mainActivity.resetRenderPipeline();
					return false;
				}
				return false;
			case 1:
				return SearchView.c( (SearchView) target, view, motionEvent );
			default:
				com.google.android.material.textfield.i_2 endIconDelegate = (com.google.android.material.textfield.i_2 ) target;
				// On release (1), if more than 300 ms have passed since the time in o, or the
				// clock went back, m is cleared before u() runs. Afterwards m is set and o is
				// restamped.
				if ( motionEvent.getAction() == 1 )
				{
					long elapsed = System.currentTimeMillis() - endIconDelegate.o;
					if (elapsed < 0 || elapsed > 300)
					{
						endIconDelegate.m = false;
					}
					endIconDelegate.u();
					endIconDelegate.m = true;
					endIconDelegate.o = System.currentTimeMillis();
				}
				return false;
		}
	}
}
