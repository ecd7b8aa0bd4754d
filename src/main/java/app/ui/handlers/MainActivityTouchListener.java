package app.ui.handlers;

import android.view.MotionEvent;
import android.view.View;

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
				if ( mainActivity.surfaceView.getVisibility() == View.VISIBLE)
				{
					mainActivity.resetRenderPipeline();
					return false;
				}
				return false;
		}
		return false;
	}
}
