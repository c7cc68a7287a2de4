package com.seldelin.pitb.irrigationwatch.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

/**
 * Lets the user take a photo or pick one from the gallery, and reads the picture back from the
 * activity result. The result Bundle holds CommonKeys.IMAGE_BITMAP (null when cancelled or
 * failed), CommonKeys.SELECTED_URI and CommonKeys.CAMERA (true only for a camera photo).
 */
public class ImagePicker {

    /**
     * Gallery images are decoded at the largest power-of-two reduction that keeps both sides at
     * least this many pixels.
     */
    private static final int GALLERY_SIZE = 800;

    /**
     * A chooser offering the gallery and the camera. The camera is asked for no output file, so
     * it returns its picture in the result's "data" extra. The intent does not depend on the
     * arguments.
     */
    public static Intent getPickImageIntent(Context context, int requestCode) {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Intent chooserIntent = Intent.createChooser(pickIntent, "Select Image");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{takePhotoIntent});
        return chooserIntent;
    }

    /**
     * Never returns null. A camera result is recognised by its "data" bitmap; its Uri is the one
     * the camera gave, else a copy saved in the cache directory. A gallery result is the picked
     * Uri, decoded downsampled.
     */
    public static Bundle getImageFromResult(Context context, int resultCode, Intent data) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(CommonKeys.CAMERA, false);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return bundle;
        }
        Object cameraBitmap = data.getExtras() == null ? null : data.getExtras().get("data");
        try {
            if (cameraBitmap instanceof Bitmap) {
                Uri uri = data.getData();
                if (uri == null) {
                    File file = new File(context.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
                    uri = Uri.fromFile(ImageUtil.writeBitmap((Bitmap) cameraBitmap, Bitmap.CompressFormat.JPEG, 100, file));
                }
                bundle.putParcelable(CommonKeys.IMAGE_BITMAP, (Bitmap) cameraBitmap);
                bundle.putParcelable(CommonKeys.SELECTED_URI, uri);
                bundle.putBoolean(CommonKeys.CAMERA, true);
            } else if (data.getData() != null) {
                bundle.putParcelable(CommonKeys.IMAGE_BITMAP, ImageUtil.decodeSampledBitmapFromUri(context, data.getData(), GALLERY_SIZE, GALLERY_SIZE));
                bundle.putParcelable(CommonKeys.SELECTED_URI, data.getData());
            }
        } catch (IOException e) {
            // The caller gets no bitmap and keeps its previous picture.
            e.printStackTrace();
            bundle = new Bundle();
            bundle.putBoolean(CommonKeys.CAMERA, false);
        }
        return bundle;
    }
}
