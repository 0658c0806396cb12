/*
 * Decodes the picture whose URI comes in the intent, turns it upright by its EXIF orientation,
 * scales it to screen width and mounts it in the view model before showing the Compose crop
 * screen. On select, the bitmap from the screen is saved as a cache PNG and its content URI is
 * returned under "result_uri" with RESULT_OK; back finishes with no result set.
 */
package ru.dramerex.android.v2.feature.profile.avatar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import dagger.hilt.android.AndroidEntryPoint
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * Activity для обрезки изображения перед загрузкой как аватар.
 * - принимает исходный URI из EXTRA;
 * - отдаёт наружу uri сохранённого bitmap'а.
 */
@AndroidEntryPoint
class CropAvatarActivity : Hilt_CropAvatarActivity() {

    companion object {
        /**
         * getIntent and onCreate must share this key for the Serializable model.
         */
        private const val MODEL_KEY = "MODEL_KEY"
        fun getIntent(context: Context, model: CropAvatarModel) =
            Intent(context, CropAvatarActivity::class.java).apply {
                putExtra(MODEL_KEY, model)
            }
    }

    private val viewModel: CropAvatarScreenViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // A missing or wrong-typed extra gives null, and then nothing is mounted.
        val model = intent.getSerializableExtra(MODEL_KEY) as? CropAvatarModel
        val targetWidth = resources.displayMetrics.widthPixels // ширина экрана для рендера

        // Старт: грузим bitmap с учётом EXIF-ориентации, масштабируем под экран, пишем в VM
        if (model != null) {
            // Any failure while parsing or decoding is logged and the screen closes with no result.
            runCatching {
                val uri = Uri.parse(model.imageUri)
                val bitmap = decodeBitmapWithExifAndScale(uri, targetWidth)
                    ?: throw IOException("Image could not be decoded")
                viewModel.mountData(bitmap)
            }.onFailure { error ->
                Log.e("CropAvatarActivity", "Failed to load image for cropping", error)
                finish()
            }
        }

        setContent {
            AppTheme {
                // Saving runs synchronously inside the select callback, before the result is set.
                CropAvatarScreen(
                    viewModel = viewModel,
                    callbacks = CropAvatarScreenCallbacks(
                        onBackClicked = { finish() },
                        onSelectClicked = { bitmap ->
                            val uri = saveTempBitmap(bitmap)
                            setResult(
                                Activity.RESULT_OK,
                                Intent().putExtra("result_uri", uri.toString()),
                            )
                            finish()
                        },
                    ),
                )
            }
        }
    }

    /**
     * Opens the URI twice, since reading EXIF consumes the first stream; returns null if the
     * second open or the decode fails.
     */
    @Throws(IOException::class)
    fun Context.decodeBitmapWithExifAndScale(uri: Uri, targetWidthPx: Int): Bitmap? {
        // 1) читаем EXIF-ориентацию
        val orientation = contentResolver.openInputStream(uri)?.use { stream ->
            ExifInterface(stream).getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL,
            )
        } ?: ExifInterface.ORIENTATION_NORMAL

        // Mirrored and transposed orientations fall back to 0, so such images stay as stored.
        val degrees = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }

        // 2) читаем bitmap и сразу поворачиваем если надо
        val bitmap = contentResolver.openInputStream(uri)?.use { stream ->
            val decoded = BitmapFactory.decodeStream(stream) ?: return@use null
            if (degrees == 0) return@use decoded
            val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
            val rotated = Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
            // Recycles the source only if createBitmap produced a new instance.
            if (rotated != decoded) decoded.recycle()
            rotated
        } ?: return null

        // 3) масштабируем под ширину экрана
        return if (bitmap.width != targetWidthPx) {
            // Width is forced to the target either way and height keeps the ratio, truncated:
            // 4000x3000 at 1080 gives ratio 0.27 and 1080x810.
            val ratio = targetWidthPx.toFloat() / bitmap.width
            val scaled = Bitmap.createScaledBitmap(
                bitmap, targetWidthPx, (bitmap.height * ratio).toInt(), true,
            )
            if (scaled != bitmap) bitmap.recycle()
            scaled
        } else {
            bitmap
        }
    }

    private fun Context.saveTempBitmap(bitmap: Bitmap): Uri {
        // The fixed name means each save overwrites the last one.
        val file = File(cacheDir, "temp_avatar.png")

        // PNG is lossless, so the quality of 100 is ignored.
        SentryFileOutputStream.Factory.create(FileOutputStream(file), file).use { stream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        }

        // The authority must match a manifest FileProvider whose paths cover cacheDir, or
        // getUriForFile throws.
        return FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
    }
}
