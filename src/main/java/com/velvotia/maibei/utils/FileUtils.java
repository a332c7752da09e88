/*
 * Compresses a Bitmap to JPEG bytes under a size limit, and writes byte arrays to files.
 */
package com.velvotia.maibei.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 压缩为 JPEG，质量从 100 起每次降 10，直到不大于 maxSizeKb（KB）或质量降到 10
     */
    public static byte[] compressBitmap(Bitmap bitmap, float maxSizeKb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // With maxSizeKb 200, for example, a bitmap that gives 500 KB at quality 100, 320 at 90
        // and 190 at 80 stops at 80. At quality 10 the loop ends even if the result is still too
        // large.
        while (baos.size() / 1024f > maxSizeKb && quality > 10) {
            // compress appends to the stream, so the buffer is cleared before each retry.
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return baos.toByteArray();
    }

    /**
     * 把字节写到 path 文件（覆盖）
     */
    public static File getFileFromBytes(byte[] bytes, String path) throws IOException {
        File file = new File(path);
        FileOutputStream fos = new FileOutputStream(file);
        try {
            fos.write(bytes);
        } finally {
            // Runs even if write throws, and the IOException still reaches the caller.
            fos.close();
        }
        return file;
    }
}
