/*
 * Reads an image file at reduced resolution. It first decodes only the image bounds, then picks a
 * power-of-two sample size that keeps both sides at or above the requested size, and decodes the
 * pixels with it.
 */
package com.raldevex.mmb_baselib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 图片工具类
 */
public class BitmapUtil {

    /**
     * 按所需宽高缩小采样后读取图片文件，避免大图占用过多内存
     */
    public static Bitmap getBitmap(String path, int reqWidth, int reqHeight) throws FileNotFoundException {
        // A missing path is reported as FileNotFoundException before any decoding.
        if (!new File(path).exists()) {
            throw new FileNotFoundException(path);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this pass only fills outWidth and outHeight and allocates
        // no pixels.
        BitmapFactory.decodeFile(path, options);

        int inSampleSize = 1;
        // Doubles the sample size while halving again still meets both limits. For 4000x3000 with
        // 1000x1000 it reaches 2 (2000x1500), then stops because 3000/4 = 750 is below 1000.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth
                && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        // The second pass decodes the pixels at the chosen sample size.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
