// Stand-in for SiliCompressor (not served). LIMIT: it does not transcode; compressVideo copies the source video unchanged into destDir and returns that copy's path (width, height and bitrate are not applied).
package com.iceteck.silicompressorr

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileNotFoundException

class SiliCompressor private constructor(private val context: Context) {

    /** Copies the video at videoUri to destDir/VIDEO_<time>.<ext> and returns the copy's absolute path. */
    fun compressVideo(videoUri: Uri, destinationDir: String, outWidth: Int, outHeight: Int, bitrate: Int): String {
        val extension = videoUri.lastPathSegment?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() } ?: "mp4"
        val target = File(File(destinationDir).apply { mkdirs() }, "VIDEO_${System.currentTimeMillis()}.$extension")
        val input = context.contentResolver.openInputStream(videoUri) ?: throw FileNotFoundException(videoUri.toString())
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
        return target.absolutePath
    }

    companion object {
        @JvmStatic
        fun with(context: Context): SiliCompressor = SiliCompressor(context.applicationContext ?: context)
    }
}
