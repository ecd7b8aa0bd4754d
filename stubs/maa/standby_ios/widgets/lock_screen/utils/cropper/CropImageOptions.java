package maa.standby_ios.widgets.lock_screen.utils.cropper;

/**
 * Stand-in for the image cropper library's CropImageOptions (Android-Image-Cropper, not served by
 * any registry): the one option the app reads, the rotation step of the rotate button.
 */
public class CropImageOptions {
    public int rotationDegrees = 90;

    public CropImageOptions() {
    }
}
