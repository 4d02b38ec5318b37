package com.ralmelin.goodsowner.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片处理：Uri 转路径、旋转、保存
 */
public class BitmapUtil {

    /**
     * Longest side kept for a picture shown on screen.
     */
    private static final int DISPLAY_MAX_SIDE = 1280;

    /**
     * Longest side kept for a picture written back for upload.
     */
    private static final int UPLOAD_MAX_SIDE = 2048;

    /**
     * 相册返回的 Uri 转成本地文件路径。A file Uri gives its path; a content Uri gives the MediaStore
     * DATA path when that file can be read, otherwise the picture is copied into the cache
     * directory and that copy's path is returned. null when nothing can be read.
     */
    public static String uriToPath(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                String path = index < 0 ? null : cursor.getString(index);
                if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return copyToCache(resolver, uri, context.getCacheDir());
    }

    /**
     * 预览用：读取图片（长边不超过1280）并旋转 degrees 度；读不出时为 null
     */
    public static Bitmap rotateBitmap(String path, float degrees) {
        return rotate(decode(path, DISPLAY_MAX_SIDE), degrees);
    }

    /**
     * 上传用：读取图片（长边不超过2048）并旋转 degrees 度；路径为空或读不出时为 null，
     * 调用方此时直接用原文件
     */
    public static Bitmap rotateBitmap2(String path, int degrees) {
        return rotate(decode(path, UPLOAD_MAX_SIDE), degrees);
    }

    /**
     * 把图片以 JPEG（质量90）写入 path（覆盖原文件）并返回该文件。If writing fails the file
     * at path is returned as it is.
     */
    public static File bitmapToFile(Bitmap bitmap, String path) {
        File file = new File(path);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(out);
        }
        return file;
    }

    /**
     * Decodes the file, sampled down by powers of two until the longest side fits maxSide.
     */
    private static Bitmap decode(String path, int maxSide) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        int longest = Math.max(options.outWidth, options.outHeight);
        while (longest / sampleSize > maxSide) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    private static Bitmap rotate(Bitmap bitmap, float degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    private static String copyToCache(ContentResolver resolver, Uri uri, File cacheDir) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = resolver.openInputStream(uri);
            if (in == null) {
                return null;
            }
            File copy = new File(cacheDir, "picked_" + System.currentTimeMillis() + ".jpg");
            out = new FileOutputStream(copy);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return copy.getPath();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            FileUtils.closeQuietly(in);
            FileUtils.closeQuietly(out);
        }
    }
}
