package com.seldelin.pitb.irrigationwatch.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Base64;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Image encoding, decoding and compression helpers.
 */
public class ImageUtil {

    /**
     * JPEG quality of the images sent with a form.
     */
    private static final int UPLOAD_QUALITY = 80;

    /**
     * Base64 (no line breaks) of the bitmap the view shows, as JPEG. "" when the view shows no
     * bitmap, e.g. a placeholder drawable.
     */
    public static String getImageFromImagview(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
            return "";
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        ((BitmapDrawable) drawable).getBitmap().compress(Bitmap.CompressFormat.JPEG, UPLOAD_QUALITY, outputStream);
        return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Shows in the view the image that getImageFromImagview encoded.
     */
    public static void setImageFromString(ImageView imageView, String image) {
        byte[] bytes = Base64.decode(image, Base64.DEFAULT);
        imageView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }

    /**
     * Writes a downsampled, recompressed copy of imageFile to destinationPath (the full path of
     * the new file) and returns that file.
     */
    public static File compressImage(File imageFile, int reqWidth, int reqHeight, Bitmap.CompressFormat compressFormat, int quality, String destinationPath) throws IOException {
        return writeBitmap(decodeSampledBitmapFromFile(imageFile, reqWidth, reqHeight), compressFormat, quality, new File(destinationPath));
    }

    /**
     * Same as above for the image behind a Uri; the new file is fileName inside
     * destinationDirectoryPath.
     */
    public static File compressImage(Context context, Uri imageUri, int reqWidth, int reqHeight, Bitmap.CompressFormat compressFormat, int quality, String fileName, String destinationDirectoryPath) throws IOException {
        return writeBitmap(decodeSampledBitmapFromUri(context, imageUri, reqWidth, reqHeight), compressFormat, quality, new File(destinationDirectoryPath, fileName));
    }

    /**
     * Decodes the file at the largest power-of-two reduction that keeps it at least
     * reqWidth x reqHeight.
     */
    public static Bitmap decodeSampledBitmapFromFile(File imageFile, int reqWidth, int reqHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + imageFile);
        }
        return bitmap;
    }

    /**
     * Same sampling for the image behind a Uri; the stream is opened twice (bounds, then pixels).
     * Also used by ImagePicker for gallery picks.
     */
    static Bitmap decodeSampledBitmapFromUri(Context context, Uri imageUri, int reqWidth, int reqHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream inputStream = context.getContentResolver().openInputStream(imageUri);
        try {
            BitmapFactory.decodeStream(inputStream, null, options);
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        inputStream = context.getContentResolver().openInputStream(imageUri);
        try {
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode " + imageUri);
        }
        return bitmap;
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int halfHeight = options.outHeight / 2;
        int halfWidth = options.outWidth / 2;
        while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * Writes the bitmap to destination, creating its folder. Also used by ImagePicker.
     */
    static File writeBitmap(Bitmap bitmap, Bitmap.CompressFormat compressFormat, int quality, File destination) throws IOException {
        File directory = destination.getParentFile();
        if (directory != null && !directory.exists()) {
            directory.mkdirs();
        }
        FileOutputStream outputStream = new FileOutputStream(destination);
        try {
            bitmap.compress(compressFormat, quality, outputStream);
        } finally {
            outputStream.close();
        }
        return destination;
    }
}
