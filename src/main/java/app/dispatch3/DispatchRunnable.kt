package app.dispatch3

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.util.Log

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

import maa.standby_ios.widgets.lock_screen.ui.activities.ImageCropperActivity

import app.text.ResultFuture
import app.ui.handlers.StandbyTaskCallback
import app.util.AppUtils
import com.blankj.utilcode.util.FileUtils

/**
 * Runnable that performs one of several deferred actions, chosen by [kind],
 * on [target] with [argument].
 */
class DispatchRunnable(val kind:Int, val target:Any?, val argument:Any?):Runnable
{
    // Picks one action by kind: 1 crops, 2 hands the crop back.
    override fun run()
    {
        when(kind)
        {
            //crops img
            1->{

                val imgView= (target as ImageCropperActivity).cropImageView
                //crop
                val tmpBitmap=imgView.getCroppedImage()
                // Stays null when getCroppedImage returns no bitmap or the image is not written,
                // and the callback then receives null.
                var exportedFilePath:String?=null
                //create
                if(tmpBitmap!=null){

                    val context = this.target.applicationContext

                    // The name is built from the current millis, so a value of 12345 gives
                    // "STANDBY_CROPPED_IMG12345_.jpg". Two crops in the same millisecond get the
                    // same name.
                    val filename = "STANDBY_" + "CROPPED_IMG" + System.currentTimeMillis() + "_" + ".jpg"

                    // An app-specific folder under the Movies directory. Android returns null here
                    // when shared storage is unavailable.
                    val myApplicationCanvasDir = context.getExternalFilesDir(
                        Environment.DIRECTORY_MOVIES + "/StandBy"
                    )

                    //dir exists
                    FileUtils.createOrExistsDir(myApplicationCanvasDir)

                    //file location info
                    val finalPath = File(myApplicationCanvasDir, filename).getAbsolutePath()

                    // A zero-width or zero-height bitmap cannot be encoded, so nothing is written.
                    if(tmpBitmap.getWidth()==0 || tmpBitmap.getHeight()==0){
                        Log.e("ImageUtils", "bitmap is empty.")
                    }else if (tmpBitmap.isRecycled()){
                        Log.e("ImageUtils", "bitmap is recycled.")
                    }else{
                        val format = Bitmap.CompressFormat.JPEG

                        val quality = 100

                        val file: File? = if (AppUtils.isBlank(finalPath)) null else File(finalPath)
                        // True only if a fresh file was created. An existing file must first be
                        // deleted, and its folder must exist.
                        var success = false
                        //replace an existing file and make sure its dir exists
                        if (file != null
                            && (!file.exists() || file.delete())
                            && FileUtils.createOrExistsDir(file.parentFile)
                        ) {

                            try {
                                success = file.createNewFile()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                        // If the file could not be created, the bitmap is not written and is not
                        // recycled.
                        if (!success) {
                            Log.e("ImageUtils", "create or delete file <$file> failed.")

                        }else{
                            var os: OutputStream? = null
                            try {
                                os = BufferedOutputStream(FileOutputStream(file))
                                // Only a written image is handed on as the crop.
                                if (tmpBitmap.compress(format, quality, os)) exportedFilePath = finalPath
                                // Recycling happens only after compress returns without an
                                // exception, so the bitmap cannot be used after this point.
                                if (!tmpBitmap.isRecycled()) {
                                    tmpBitmap.recycle()
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                            } finally {
                                // Closing flushes the buffered stream. Without it the JPEG could
                                // be left incomplete on disk.
                                if (os != null) {
                                    try {
                                        os.close()
                                    } catch (e: IOException) {
                                        exportedFilePath = null
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }

                    }

                }

                //null when nothing was cropped or the image could not be written
                (this.argument!! as ResultFuture).onCropped(exportedFilePath)
            }

            //hands the cropped image path back to the caller and closes the cropper
            2-> {

                // The owner must be an ImageCropperActivity, or the cast on the next line throws.
                val cropper=(target as StandbyTaskCallback).owner
                (cropper as ImageCropperActivity).loadingDialog.dismiss()

                // A null path means no crop was saved, so the activity's original filePath is
                // returned instead.
                val returnedFileStr=this.argument as String?
                //とりあえず返す
                val finalImgSrc= if(returnedFileStr ==null){
                    cropper.filePath
                }else{
                    returnedFileStr
                }

                val returnIntent = Intent()

                //return
                returnIntent.putExtra("croppedBackgroundPath",finalImgSrc)

                // The result must be set before finish(), or the caller does not receive the
                // extra.
                cropper.setResult(Activity.RESULT_OK,returnIntent)

                //fin
                cropper.finish()
            }
        }
    }
    
}
