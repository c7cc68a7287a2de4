/*
 * Scales image files or content URIs down to a maximum size and writes them in a chosen format and
 * quality under a destination directory, or decodes a scaled bitmap; ImageUtil does the resizing.
 * getDefault lazily keeps one shared instance. Builder changes that same instance rather than a
 * new one, so its settings stay in effect for every later getDefault caller. Each setter returns
 * the instance so calls can be chained.
 */
package com.seldelin.pitb.irrigationwatch.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

/**
 * Compress image file
 *
 * @see FileUtils
 * @see ImageUtil
 */
public class Compressor {
    /**
     * Created from the context passed to the first getDefault call; contexts passed later are
     * ignored.
     */
    private static Compressor INSTANCE;

    /**
     * Defaults: at most 412 by 616 pixels, JPEG at quality 100.
     */
    private int maxWidth = 412;
    private int maxHeight = 616;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private int quality = 100;
    private String destinationDirectoryPath;


    public Compressor(Context context) {
        // Output goes to the FileUtils.FILES_PATH subfolder of the cache directory unless
        // setDestinationDirectoryPath changes it.
        destinationDirectoryPath = context.getCacheDir().getPath() + File.separator + FileUtils.FILES_PATH;
    }

    /**
     * Returns the default instance created in global context
     */
    public static Compressor getDefault(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new Compressor(context);
        }
        return INSTANCE;
    }

    public Compressor setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public Compressor setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public Compressor setCompressFormat(Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
        return this;
    }

    public Compressor setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public Compressor setDestinationDirectoryPath(String destinationDirectoryPath) {
        this.destinationDirectoryPath = destinationDirectoryPath;
        return this;
    }

    public File compressToFile(File imageFile) throws IOException {
        // Keeps the input file's name, so the output lands in the destination directory under that
        // same name.
        return compressToFile(imageFile, imageFile.getName());
    }

    public File compressToFile(File imageFile, String compressedFileName) throws IOException {
        return ImageUtil.compressImage(imageFile, maxWidth, maxHeight, compressFormat, quality,
                destinationDirectoryPath + File.separator + compressedFileName);
    }

    public File compressToFile(Context mcontext, Uri imageUri) throws IOException {
        // The output name comes from FileUtils.getFileName for the URI.
        return compressToFile(mcontext, imageUri, FileUtils.getFileName(mcontext, imageUri));
    }

    public File compressToFile(Context mcontext, Uri imageUri, String compressedFileName) throws IOException {
        return ImageUtil.compressImage(mcontext, imageUri, maxWidth, maxHeight,
                compressFormat, quality, compressedFileName, destinationDirectoryPath);
    }

    public Bitmap compressToBitmap(File imageFile) throws IOException {
        // Uses only the size limits; format, quality and destination play no part.
        return ImageUtil.decodeSampledBitmapFromFile(imageFile, maxWidth, maxHeight);
    }

    public static class Builder {

        private Compressor compressor;

        public Builder(Context context) {
            // Wraps the shared default, so build returns the same object getDefault does, and
            // setters here change it for all of its users.
            compressor = Compressor.getDefault(context);
        }

        public Builder setMaxWidth(int maxWidth) {
            compressor.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            compressor.maxHeight = maxHeight;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            compressor.compressFormat = compressFormat;
            return this;
        }

        public Builder setQuality(int quality) {
            compressor.quality = quality;
            return this;
        }

        public Builder setDestinationDirectoryPath(String destinationDirectoryPath) {
            compressor.destinationDirectoryPath = destinationDirectoryPath;
            return this;
        }

        public Compressor build() {
            return compressor;
        }
    }
}
