/*
 * Copies the content behind a Uri into a new temp file in the app cache directory and returns that
 * file.
 */
package app.collect

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileOutputStream

fun Uri.copyUriToTempFile(context: Context): File {
    // A null stream from the content resolver becomes an IllegalStateException, and the use blocks
    // close both streams.
    return context.contentResolver.openInputStream(this)?.use { inputStream ->
        val tempFile = File.createTempFile("upload_", ".jpg", context.cacheDir)
        FileOutputStream(tempFile).use { outputStream ->
            inputStream.copyTo(outputStream)
        }
        tempFile
    } ?: throw IllegalStateException("无法打开文件流")
}

object UriCacheCopier {
    fun copyUriToTempFile(context: Context, uri: Uri): File = uri.copyUriToTempFile(context)
}
