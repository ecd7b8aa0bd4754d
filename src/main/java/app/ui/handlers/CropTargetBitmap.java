/*
 * Receives a bitmap that Glide decoded at the requested width and height, puts it into the cropper
 * activity's crop view and then plays the Landing animation on that view.
 */
package app.ui.handlers;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import maa.standby_ios.widgets.lock_screen.ui.activities.ImageCropperActivity;

public final class CropTargetBitmap extends CustomTarget<Bitmap>
{
	public final ImageCropperActivity activity;

	public CropTargetBitmap(ImageCropperActivity imageCropperActivity, int width, int height)
	{
		super( width, height );
		this.activity = imageCropperActivity;
	}

	@Override
	public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition)
	{
		ImageCropperActivity imageCropperActivity = this.activity;
		imageCropperActivity.cropImageView.setImageBitmap(  bitmap);
		YoYo.with(Techniques.Landing).playOn(imageCropperActivity.cropImageView);
	}

	/**
	 * Nothing is released when the load is cleared, and the crop view keeps the last bitmap it was
	 * given.
	 */
	@Override
	public final void onLoadCleared(Drawable drawable)
	{
	}
}
