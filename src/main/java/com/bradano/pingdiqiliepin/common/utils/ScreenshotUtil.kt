package com.bradano.pingdiqiliepin.common.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore

import com.bradano.pingdiqiliepin.common.weiget.ToastUtil

/**
 * Saves poster bitmaps to the phone's gallery.
 */
object ScreenshotUtil {
    /** Writes bitmap as a JPEG into Pictures/ of the gallery and tells the user how it went. */
    @JvmStatic
    fun saveImageToGallery(bitmap: Bitmap?, context: Context?) {
        if (context == null || bitmap == null) return
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "pingdiqi_" + System.currentTimeMillis() + ".jpg")
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        val saved = uri != null && resolver.openOutputStream(uri)?.use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        } == true
        ToastUtil.showToast(context, if (saved) "图片已保存到相册" else "保存失败")
    }
}
