/*
 * Turns a serialized widget state into per-widget images and then refreshes both widget kinds.
 * doWork decodes the state by its type tag and runs downloadStateImages once for every small and
 * large widget instance. Old PNGs are cleared once before the runs; each run clears its preference
 * entries, then fetches each
 * image. It crops, decorates and optionally tilts each image through applyWidgetEffects and
 * rotationFor, saves it as a cache-dir PNG and records its path in that widget's Glance
 * preferences under the file name. Only after all instances are done does WidgetStateUpdater
 * redraw the widgets, so they read the new paths.
 */
package ru.dramerex.android.v2.feature.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable

import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import coil.ImageLoader
import coil.request.ImageRequest

import com.google.gson.Gson

import java.io.File

import ru.dramerex.android.v2.feature.widget.large.LargeAppWidget
import ru.dramerex.android.v2.feature.widget.small.SmallAppWidget

/**
 * Expects two input strings, "stateJson" and "stateType"; without either the work fails without
 * retrying.
 */
class WidgetUpdateWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {
    private val gson = Gson()
    private val smallWidget = SmallAppWidget()
    private val largeWidget = LargeAppWidget()

    /**
     * Used with find, so a name only has to contain the pattern; it must match the names built in
     * downloadStateImages.
     */
    private val PRESET_REGEX = Regex("""preset_(\d+)_(\d+)\.png""")
    private val MENU_REGEX = Regex("""menu_item_(\d+)\.png""")

    override suspend fun doWork(): Result {
        return try {
            val stateJson = inputData.getString("stateJson") ?: return Result.failure()
            val stateType = inputData.getString("stateType") ?: return Result.failure()

            // The tag picks the Gson target class; "missYou" ignores the JSON and uses the object
            // itself, and an unknown tag fails the work.
            val state = when (stateType) {
                "common" -> gson.fromJson(stateJson, AppWidgetCommonState::class.java)
                "presetList" -> gson.fromJson(stateJson, AppWidgetPresetsState::class.java)
                "activeOrder" -> gson.fromJson(stateJson, AppWidgetActiveOrderState::class.java)
                "repeatOrder" -> gson.fromJson(stateJson, AppWidgetRepeatOrderState::class.java)
                "newDishes" -> gson.fromJson(stateJson, AppWidgetNewDishesState::class.java)
                "missYou" -> AppWidgetMissYouState
                else -> return Result.failure()
            }

            val manager = GlanceAppWidgetManager(applicationContext)

            // Both widget classes are combined so one state update reaches every placed instance
            // of either size.
            val glanceIds = manager.getGlanceIds(SmallAppWidget::class.java) + manager.getGlanceIds(LargeAppWidget::class.java)

            // Removes every PNG in the cache directory once, before any instance pass, so a later
            // pass never deletes files that an earlier instance still points to.
            applicationContext.cacheDir.listFiles()?.forEach { file ->
                if (file.name.endsWith(".png")) file.delete()
            }

            // Instances are processed one after another, and each pass rewrites that instance's
            // own preference entries.
            glanceIds.forEach { id ->
                downloadStateImages(applicationContext, id, state)
            }

            // Must follow the image loop so the redraw sees the freshly stored file paths.
            WidgetStateUpdater.updateAll(applicationContext, smallWidget, state)
            WidgetStateUpdater.updateAll(applicationContext, largeWidget, state)

            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            Result.retry()
        }
    }

    /**
     * All fields stay null for names matching neither pattern, such as "dish_12.png" or
     * "activeOrder.png".
     */
    data class ParsedImageName(
        val presetId: Int?,
        val index: Int?,
        val menuItemId: Int?,
    )

    /**
     * Sizes are in dp and are turned into pixels by applyWidgetEffects using screen density.
     */
    data class WidgetEffectParams(
        val cornerRadiusDp: Float,
        val strokeWidthDp: Float,
        val strokeColor: Int,
        val gradientEnabled: Boolean,
    )

    /**
     * "preset_7_2.png" gives (7, 2, null) and "menu_item_15.png" gives (null, null, 15); toInt
     * throws on a digit run too large for Int, which the per-image catch absorbs.
     */
    fun String.parseImageName(): ParsedImageName {
        val presetMatch = PRESET_REGEX.find(this)
        val menuMatch = MENU_REGEX.find(this)

        return ParsedImageName(
            presetId = presetMatch?.groupValues?.getOrNull(1)?.toInt(),
            index = presetMatch?.groupValues?.getOrNull(2)?.toInt(),
            menuItemId = menuMatch?.groupValues?.getOrNull(1)?.toInt(),
        )
    }

    /**
     * Chooses decoration per state type; only the new-dishes state gets the bottom gradient and
     * the smaller 24dp corners.
     */
    fun AppWidgetState.effectParams(): WidgetEffectParams =
        when (this) {
            is AppWidgetCommonState -> WidgetEffectParams(
                cornerRadiusDp = 46f,
                strokeWidthDp = 1f,
                strokeColor = Color.TRANSPARENT,
                gradientEnabled = false,
            )
            is AppWidgetPresetsState -> WidgetEffectParams(
                cornerRadiusDp = 46f,
                strokeWidthDp = 3f,
                strokeColor = Color.LTGRAY,
                gradientEnabled = false,
            )
            is AppWidgetNewDishesState -> WidgetEffectParams(
                cornerRadiusDp = 24f,
                strokeWidthDp = 1f,
                strokeColor = Color.TRANSPARENT,
                gradientEnabled = true,
            )
            is AppWidgetActiveOrderState -> WidgetEffectParams(
                cornerRadiusDp = 46f,
                strokeWidthDp = 1f,
                strokeColor = Color.TRANSPARENT,
                gradientEnabled = false,
            )
            is AppWidgetRepeatOrderState -> WidgetEffectParams(
                cornerRadiusDp = 46f,
                strokeWidthDp = 3f,
                strokeColor = Color.WHITE,
                gradientEnabled = false,
            )
            is AppWidgetMissYouState -> WidgetEffectParams(
                cornerRadiusDp = 46f,
                strokeWidthDp = 3f,
                strokeColor = Color.LTGRAY,
                gradientEnabled = false,
            )
        }

    /**
     * Only the common state has per-item backgrounds; a missing id, unknown item or unparsable
     * colour string gives null, which means no fill.
     */
    fun AppWidgetState.resolveBackground(menuItemId: Int?): Int? {
        if (this !is AppWidgetCommonState) return null
        return menu
            .firstOrNull { menuItemId != null && it.id == menuItemId }
            ?.bgColor
            ?.let { runCatching { Color.parseColor(it) }.getOrNull() }
    }

    private suspend fun downloadStateImages(context: Context, glanceId: GlanceId, state: AppWidgetState) {
        val imageLoader = ImageLoader(context)
        // Pairs of source URL and target file name; the file name is also the preference key and
        // is parsed later for preset and menu ids.
        val allImageNames: List<Pair<String, String>> =
            when (state) {
                is AppWidgetCommonState ->
                    state.menu
                        .mapNotNull { item -> item.icon?.let { it to "menu_item_${item.id}.png" } }
                is AppWidgetMissYouState -> emptyList()
                is AppWidgetPresetsState ->
                    state.presets.flatMap { preset ->
                        preset.images.mapIndexed { index, url -> url to "preset_${preset.presetId}_${index}.png" }
                    }
                is AppWidgetRepeatOrderState ->
                    state.order?.images?.mapIndexed { index, image -> image to "repeatOrder_$index.png" }.orEmpty()
                is AppWidgetActiveOrderState -> state.order?.let { listOf(it.image to "activeOrder.png") }.orEmpty()
                is AppWidgetNewDishesState -> state.dishes.map { it.imageUrl to "dish_${it.sku}.png" }
            }

        // Drop image paths of the previous state before the new images are stored
        updateAppWidgetState(context, PreferencesGlanceStateDefinition, glanceId) { prefs ->
            val mutablePrefs = prefs.toMutablePreferences()
            // Only keys ending in ".png" are dropped; other entries in the widget state survive.
            mutablePrefs.asMap().keys
                .filter { it.name.endsWith(".png") }
                .forEach { mutablePrefs.remove(it) }
            mutablePrefs
        }

        allImageNames.forEach { (url, fileName) ->
            try {
                // Hardware bitmaps cannot be drawn into a software Canvas, so a software ARGB_8888
                // bitmap is requested for applyWidgetEffects.
                val request =
                    ImageRequest.Builder(context)
                        .data(url)
                        .allowHardware(false)
                        .bitmapConfig(Bitmap.Config.ARGB_8888)
                        .build()

                val result = imageLoader.execute(request)
                // A failed or non-bitmap result yields no BitmapDrawable, and that image is
                // silently skipped.
                val drawable = result.drawable as? BitmapDrawable ?: return@forEach
                val bitmap = drawable.bitmap ?: return@forEach

                // For non-preset names the missing preset id and index fall back to 0 below.
                val (presetId, index, menuItemId) = fileName.parseImageName()
                val effectParams = state.effectParams()
                // Rotation depends on how many images the same preset has, so the whole name list
                // is passed, not just this file.
                val rotation =
                    rotationFor(
                        fileNames = allImageNames.map { it.second },
                        presetId = presetId ?: 0,
                        imageIndex = index ?: 0,
                    )

                val bg = state.resolveBackground(menuItemId = menuItemId)
                val processedBitmap =
                    applyWidgetEffects(
                        source = bitmap,
                        cornerRadiusDp = effectParams.cornerRadiusDp,
                        strokeWidthDp = effectParams.strokeWidthDp,
                        strokeColor = effectParams.strokeColor,
                        rotateDegrees = rotation,
                        context = context,
                        background = bg,
                        gradientEnabled = effectParams.gradientEnabled,
                    )

                // Overwrites any file of the same name.
                val file = File(context.cacheDir, fileName)
                file.outputStream().use { out ->
                    processedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                }

                // One preference write per image, mapping the file name to the absolute path the
                // widget will load.
                updateAppWidgetState(context, PreferencesGlanceStateDefinition, glanceId) { prefs ->
                    prefs.toMutablePreferences().apply {
                        set(stringPreferencesKey(fileName), file.absolutePath)
                    }
                }
            } catch (e: Exception) {
                // A failing image is logged and the loop continues with the next one.
                e.printStackTrace()
            }
        }
    }

    /**
     * Center-crops to a square, clips to a rounded rect, paints background, image and optional
     * gradient, strokes the border and finally rotates.
     */
    private fun applyWidgetEffects(
        source: Bitmap,
        cornerRadiusDp: Float = 28f,
        strokeWidthDp: Float = 1f,
        strokeColor: Int = Color.GRAY,
        rotateDegrees: Float = 4f,
        context: Context,
        background: Int? = null,
        gradientEnabled: Boolean = false,
        gradientStartColor: Int = Color.TRANSPARENT,
        gradientEndColor: Int = Color.DKGRAY,
    ): Bitmap {
        // With density 3, a 46dp radius becomes 138px and a 3dp stroke 9px.
        val density = context.resources.displayMetrics.density
        val cornerRadiusPx = cornerRadiusDp * density
        val strokeWidthPx = strokeWidthDp * density

        // A 400x300 source gives size 300 with offsets (50, 0), keeping the middle square.
        val size = minOf(source.width, source.height)
        val squareBitmap =
            Bitmap.createBitmap(
                source,
                (source.width - size) / 2,
                (source.height - size) / 2,
                size,
                size,
            )

        // ARGB_8888 keeps the area outside the clip transparent.
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        val rect = RectF(0f, 0f, size.toFloat(), size.toFloat())

        // Save and restore scope the clip to the fill steps; the stroke after restore is drawn
        // unclipped.
        canvas.save()
        val path = Path().apply { addRoundRect(rect, cornerRadiusPx, cornerRadiusPx, Path.Direction.CW) }
        canvas.clipPath(path)

        // Drawn before the image so transparent parts of the icon show this colour.
        background?.let { canvas.drawColor(it) }

        canvas.drawBitmap(squareBitmap, 0f, 0f, null)

        // The gradient runs from 65% of the height to the bottom; for size 300 it starts at y=195,
        // and CLAMP keeps the area above at the transparent start colour.
        if (gradientEnabled) {
            val gradient =
                LinearGradient(
                    0f,
                    size * 0.650f,
                    0f,
                    size.toFloat(),
                    gradientStartColor,
                    gradientEndColor,
                    Shader.TileMode.CLAMP,
                )
            val gradientPaint =
                Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    shader = gradient
                }
            canvas.drawRect(rect, gradientPaint)
        }
        canvas.restore()

        val strokePaint =
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = strokeColor
                style = Paint.Style.STROKE
                strokeWidth = strokeWidthPx
            }
        // Insetting by half the stroke width keeps the whole line inside the bitmap, e.g. 4.5px
        // for a 9px stroke, and the reduced radius keeps it concentric with the clip.
        val strokeRect = RectF(
            strokeWidthPx / 2,
            strokeWidthPx / 2,
            size - strokeWidthPx / 2,
            size - strokeWidthPx / 2,
        )
        canvas.drawRoundRect(strokeRect, cornerRadiusPx - strokeWidthPx / 2, cornerRadiusPx - strokeWidthPx / 2, strokePaint)

        // Skipping rotation avoids allocating another bitmap.
        if (rotateDegrees == 0f) return output

        val matrix = Matrix().apply { postRotate(rotateDegrees) }
        // The result is the rotated bounding box, larger than size; 300px tilted 4 degrees gives
        // about 320px, with transparent corners and filtering for smooth edges.
        return Bitmap.createBitmap(output, 0, 0, size, size, matrix, true)
    }

    // Tilts preset images in opposite directions depending on their position within the preset
    private fun rotationFor(fileNames: List<String>, presetId: Int, imageIndex: Int): Float {
        val regex = Regex("""preset_(\d+)_(\d+)\.png""")
        // Collects only the files of the requested preset, keyed by their index.
        val filesInPreset =
            fileNames.mapNotNull { name ->
                val match = regex.find(name) ?: return@mapNotNull null
                // An unparsable id becomes null and never equals presetId, so that file is left
                // out.
                val pId = match.groupValues[1].toIntOrNull()
                val idx = match.groupValues[2].toIntOrNull() ?: return@mapNotNull null
                if (pId != presetId) return@mapNotNull null
                idx to name
            }
        if (filesInPreset.isEmpty()) return 0f
        // Order is the rank among the preset's distinct sorted indices. With two images the first
        // tilts 4 and the second -4. With three they get -4, 4 and 0, and any other count gets 0.
        val indices = filesInPreset.map { it.first }.distinct().sorted()
        val total = indices.size
        val order = indices.indexOf(imageIndex)
        // The index is absent when the current image is not a file of this preset, e.g. a menu or
        // dish image.
        if (order == -1) return 0f
        return when (total) {
            2 ->
                when (order) {
                    0 -> 4f
                    else -> -4f
                }
            3 ->
                when (order) {
                    0 -> -4f
                    1 -> 4f
                    else -> 0f
                }
            else -> 0f
        }
    }
}
