/*
 * Decodes an image file at reduced size: a bounds-only pass reads the dimensions, and the file is
 * then decoded again with a power-of-two sample size chosen from them.
 */
package com.velvotia.maibei.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片工具
 */
public class PicUtil {

    /**
     * 按目标宽高取样解码，避免整图载入内存
     */
    public static Bitmap getSmallBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // 取不超过目标尺寸的最大 2 的幂缩小倍数
        int inSampleSize = 1;
        // Example: a 4000x3000 image with a 1000x1000 target doubles to 2 (2000x1500), then stops
        // because 3000/4 = 750 < 1000.
        while (options.outHeight / (inSampleSize * 2) >= reqHeight
                && options.outWidth / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }

        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
