/*
 * Opens a picked image file for cropping to a shape that matches the screen. onCreate takes the
 * file path from the launching intent and sets the crop view's target aspect ratio to the screen's
 * long side over its short side. It then has Glide decode the file into a CropTargetBitmap whose
 * width and height are one memory-based size. Four option layouts each get a CropperClickListener
 * holding this activity and an index from 0 to 3. onDestroy closes the loading dialog if it is
 * still showing.
 */
package maa.standby_ios.widgets.lock_screen.ui.activities;

import app.ui.handlers.CropTargetBitmap;
import app.ui.handlers.CropperClickListener;

import app.handlers.LoadingDialog;

import app.ads.EncodedStrings;

import contexts.ContextHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.utils.cropper.CropImageOptions;
import maa.standby_ios.widgets.lock_screen.utils.cropper.CropImageView;

import app.util.AppUtils;

public class ImageCropperActivity extends AppCompatActivity
{
    public static final int INITIAL_VALUE = 0;
    /**
     * Path string from the "filePath" intent extra, given to Glide as the load source.
     */
    public String filePath;
    public LinearLayout optionLayout0;
    public LinearLayout optionLayout1;
    public LinearLayout optionLayout2;
    public LinearLayout optionLayout3;
    public CropImageView cropImageView;
    public LoadingDialog loadingDialog;
    public CropImageOptions cropOptions;
    /**
     * Single edge length from pickResolutionByMemory, used as both the width and height of the
     * Glide target.
     */
    public int targetSize;
    
    @Override 
    public final void attachBaseContext(final Context newBase) { super.attachBaseContext(ContextHelper.wrap(newBase)); }
    
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_image_cropper);
        
        AppUtils.applyWindowSettings(this);
        AppUtils.applyScreenSettings(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        filePath = getIntent().getStringExtra("filePath");
        
        float aspectRatio;
        // Long side over short side, so the result does not depend on orientation: a 1080x2400
        // screen gives 2400 / 1080 ≈ 2.22 in portrait or landscape.
        float widgetRatio = (float) Math.max(AppUtils.getScreenWidth(), AppUtils.getScreenHeight()) / Math.min(AppUtils.getScreenWidth(), AppUtils.getScreenHeight());
        
        // The ratio must be positive; otherwise 16:9 (≈ 1.78) is used as the crop ratio.
        if (widgetRatio <= 0)
        {
            aspectRatio = 16f / 9f;
        } else {
            aspectRatio = widgetRatio;
        }
        
        cropOptions = new CropImageOptions();
        
        targetSize = EncodedStrings.pickResolutionByMemory(this);
        
        cropImageView = findViewById(R.id.cropImageView);
        cropImageView.setTargetAspectRatio(aspectRatio);
        
        optionLayout0 = findViewById(R.id.optionLayout0);
        optionLayout1 = findViewById(R.id.optionLayout1);
        optionLayout2 = findViewById(R.id.optionLayout2);
        optionLayout3 = findViewById(R.id.optionLayout3);
                
        // Created here and closed in onDestroy if still showing.
        loadingDialog = new LoadingDialog(getApplicationContext(), this);
        
        // Loads the picked file as a bitmap into the crop target
        Glide.with(this).asBitmap()
        .load(filePath)
        .fitCenter()
        .into(new CropTargetBitmap(this, targetSize, targetSize));
        
        
        // Each option layout gets the same listener type; only the index (0 to 3) tells them
        // apart.
        optionLayout0.setOnClickListener(new CropperClickListener(this, 0));
        
        optionLayout1.setOnClickListener(new CropperClickListener(this, 1));
        
        optionLayout2.setOnClickListener(new CropperClickListener(this, 2));
        
        optionLayout3.setOnClickListener(new CropperClickListener(this, 3));
    }
    
    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        
        // Dismissing only while showing avoids closing a dialog that was never shown or is already
        // gone.
        if (loadingDialog != null) 
        {
            if (loadingDialog.isShowing()) 
            {
                loadingDialog.dismiss();
            }
        }
    }
}
