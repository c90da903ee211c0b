package com.bradano.pingdiqiliepin.common.utils

import java.io.File

/**
 * Sizes of local files picked for upload.
 */
object FileSizeUtil {
    /** Bytes of the file at filePath, or of everything under it when it is a folder; 0 when absent. */
    @JvmStatic
    fun getAutoFileOrFilesSize2(filePath: String?): Long {
        if (filePath.isNullOrEmpty()) return 0
        return sizeOf(File(filePath))
    }

    private fun sizeOf(file: File): Long {
        if (!file.exists()) return 0
        if (!file.isDirectory) return file.length()
        return file.listFiles()?.sumOf { sizeOf(it) } ?: 0
    }
}
