/*
 * Toggles the main activity's top button from a YoYo animator callback. Kind 0 sets it GONE and
 * any other kind makes it VISIBLE, so the kinds 1 and 3 built elsewhere here both show it.
 */
package app.ui.handlers;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

public final class AnimationVisibilityCallback implements YoYo.AnimatorCallback
{
	public final MainActivity activity;
	public final int kind;

	public AnimationVisibilityCallback( MainActivity mainActivity , int kind)
	{
		this.kind = kind;
		this.activity = mainActivity;
	}

	@Override
	public void call(Animator animator)
	{
		switch ( kind )
		{
			case 0:
				activity.topButton.setVisibility(View.GONE);
				break;

			default:
				activity.topButton.setVisibility(View.VISIBLE);
				break;
		}
	}
}
