/*
 * Drives timed work on the main activity by kind. Kinds 0 and 1 form the burn-in cycle. Kind 0
 * shows the GL surface rendering the noise shader and posts kind 1 after 10000 ms. Kind 1 resets
 * the pipeline and posts kind 0 again after 900000 ms, so each pass shows noise for 10 s and then
 * waits 15 minutes. Kind 2 hides the bottom layout and top button, and any other kind opens a
 * bottom sheet on the activity's dialog context.
 */
package app.ui.handlers;

import app.clock.SheetDialog;
import app.handlers.ActivityDismissListener;
import app.handlers.DialogActionClickListener;
import app.handlers.MainDialogContext;
import app.handlers.QuickLaunchCancelListener;
import app.util.AppUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

public final class MainActivityRunnable implements Runnable
{
	public final MainActivity activity;
	public final int kind;

	public MainActivityRunnable( MainActivity mainActivity , int kind)
	{
		this.kind = kind;
		this.activity = mainActivity;
	}

	@Override
	public final void run()
	{
		switch ( kind )
		{
			case 0:
				activity.surfaceView.setVisibility(View.VISIBLE);
				// In continuous mode the renderer draws repeatedly rather than on request, until
				// kind 1 resets the pipeline.
				activity.surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
				activity.renderPipeline.clear();
				activity.renderPipeline.render(activity.noiseShader);
				activity.burnInHandler.postDelayed( new MainActivityRunnable( activity,1 ), 10000 );
				break;
			case 1:
				activity.resetRenderPipeline();
				// 900000 ms is 15 minutes. A touch on the visible surface also calls
				// resetRenderPipeline but leaves this posted schedule in place.
				activity.burnInHandler.postDelayed( new MainActivityRunnable( activity,0 ), 900000 );
				break;
			case 2:
				View view = activity.bottomLayout;
				// bottomLayout may be null, in which case only the top button is hidden.
				if ( view != null )
				{
					view.setVisibility( View.INVISIBLE );
				}
				activity.hideTopButton();
				break;
			default:
				MainDialogContext dialogContext2 = activity.dialogContext;
				if ( dialogContext2 != null )
				{
					Dialog dialog = dialogContext2.dialog;
					// A sheet is built only when none is showing, so repeated runs do not stack a
					// second sheet on top.
					if ( dialog == null || !dialog.isShowing() )
					{
						MainDialogContext sheet = activity.dialogContext;
						// This kind 1 callback, which shows the top button, is handed to the first
						// action's DialogActionClickListener.
						AnimationVisibilityCallback animationVisibilityCallback = new AnimationVisibilityCallback(activity,1);
						Activity activity2 = sheet.activity;
						LayoutInflater inflater = LayoutInflater.from( activity2 );
						sheet.dialog = new SheetDialog( activity2 );
						View contentView = inflater.inflate( 2131427491, null );
						sheet.dialog.setContentView( contentView );
						sheet.dialog.setCancelable( true );
						// This listener is replaced by the one set below. Dialog keeps a single
						// cancel listener, so only QuickLaunchCancelListener kind 1 takes effect.
						sheet.dialog.setOnCancelListener( new QuickLaunchCancelListener( sheet, 0 ) );
						sheet.dialog.setOnDismissListener( new ActivityDismissListener( sheet, 3 ) );
						TextView textView = (TextView) contentView.findViewById( 2131231078 );
						Context context = sheet.context;
						textView.setTypeface( app.fonts.FontCache.heading( context ) );
						View textView2 = (TextView) contentView.findViewById( 2131230987 );
						View textView3 = (TextView) contentView.findViewById( 2131231082 );
						ImageView imageView = (ImageView) contentView.findViewById( 2131231064 );
						// Glide plays the drawable resource as an animated GIF in the image view.
						Glide.with( context ).asGif().load( 2131165351 ).into( imageView );
						textView2.setOnClickListener(new DialogActionClickListener(0, sheet,  animationVisibilityCallback));
						textView3.setOnClickListener(new ClickHandler( sheet, 1 ) );
						sheet.dialog.setOnCancelListener( new QuickLaunchCancelListener( sheet, 1 ) );
						BottomSheetBehavior.from( (View) contentView.getParent() ).setPeekHeight( AppUtils.getPeekHeight() );
						// The sheet is shown only while the activity is not finishing, and the
						// freshly created dialog always passes the showing check.
						if ( !activity2.isFinishing() )
						{
							Dialog dialog2 = sheet.dialog;
							if ( dialog2 == null || !dialog2.isShowing() )
							{
								sheet.dialog.show();
							}
						}
					}
				}
				break;
		}
	}
}
