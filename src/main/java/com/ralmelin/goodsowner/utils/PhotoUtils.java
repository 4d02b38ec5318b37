package com.ralmelin.goodsowner.utils;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.ralmelin.goodsowner.base.BaseApplication;

import java.io.File;

/**
 * 相册选图相关
 */
public class PhotoUtils {

    /**
     * 打开系统相册选一张图片的 Intent（用 startActivityForResult 启动，结果的 data 为图片 Uri）
     */
    public static Intent getIntentFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /**
     * 选中图片的 Uri 转成文件。The cursor is the caller's (managed) query of the DATA column and is
     * left open. A readable DATA path wins; a file Uri gives its own path; otherwise the picture is
     * copied into the cache directory (BitmapUtil.uriToPath). null when nothing can be read.
     */
    public static File getFile(Uri uri, Cursor cursor) {
        if (cursor != null && cursor.moveToFirst()) {
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            String path = index < 0 ? null : cursor.getString(index);
            if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
                return new File(path);
            }
        }
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String path = BitmapUtil.uriToPath(uri, BaseApplication.getInstance());
        return path == null ? null : new File(path);
    }
}
