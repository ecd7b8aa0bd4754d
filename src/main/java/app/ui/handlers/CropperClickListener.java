/*
 * One listener serves the cropper's buttons, chosen by kind. Kind 0 rotates by the configured
 * step, kinds 1 and 2 flip horizontally or vertically, and any other kind starts the crop job.
 * That job shows the loading dialog, runs DispatchAdapter kind 1 on the work executor and reports
 * to StandbyTaskCallback kind 0 through the result executor.
 */
package app.ui.handlers;

import android.view.View;

import app.config.AppConfig;
import app.database.AnimatorHolder;
import app.dispatch.DispatchAdapter;

import maa.standby_ios.widgets.lock_screen.ui.activities.ImageCropperActivity;
import maa.standby_ios.widgets.lock_screen.utils.cropper.CropImageView;

public final class CropperClickListener implements View.OnClickListener
{
	public final int kind;
	public final ImageCropperActivity activity;

	public CropperClickListener( ImageCropperActivity activity, int kind )
	{
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onClick( View view )
	{
		switch ( kind )
		{
			case 0:
				ImageCropperActivity imageCropperActivity = activity;
				imageCropperActivity.cropImageView.rotateImage( imageCropperActivity.cropOptions.rotationDegrees );
				break;
			case 1:
				CropImageView cropImageView = activity.cropImageView;
				// Flipping toggles the flag, so a second press restores the image. The matrix is
				// rebuilt from the view's current width and height to apply the change.
				boolean horizontal = !cropImageView.flipHorizontally;
				cropImageView.flipHorizontally = horizontal;
				cropImageView.applyImageMatrix( cropImageView.getWidth(), cropImageView.getHeight(), true, false );
				break;
			case 2:
				CropImageView cropImageView2 = activity.cropImageView;
				boolean vertical = !cropImageView2.flipVertically;
				cropImageView2.flipVertically = vertical;
				cropImageView2.applyImageMatrix( cropImageView2.getWidth(), cropImageView2.getHeight(), true, false );
				break;
			default:
				ImageCropperActivity imageCropperActivity2 = activity;
				imageCropperActivity2.loadingDialog.show( 2131689600 );
				DispatchAdapter dispatchAdapter = new DispatchAdapter( imageCropperActivity2, 1 );
				AnimatorHolder animatorHolder = new AnimatorHolder();
				// The task and both executors are filled in before execute, so the work and its
				// callback run on the configured executors.
				animatorHolder.task = dispatchAdapter;
				animatorHolder.workExecutor = AppConfig.workExecutor();
				animatorHolder.resultExecutor = AppConfig.resultExecutor();
				animatorHolder.execute( new StandbyTaskCallback( imageCropperActivity2, 0 ) );
				break;
		}
	}
}
