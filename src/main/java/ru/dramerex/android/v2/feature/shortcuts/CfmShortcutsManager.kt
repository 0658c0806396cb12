/*
 * Publishes launcher shortcuts through the system ShortcutManager: one fixed "create template"
 * shortcut with id dynamic_base and one per order preset, each opening a view intent for a
 * template deep link. updateShortcuts removes every dynamic shortcut except dynamic_base and then
 * re-adds the given presets, so initAppShortcuts should have placed the base shortcut first. All
 * icons come from vectorToBitmapWithCircle, which centres a vector drawable on a white disc. The
 * ShortcutManager is fetched lazily from the application-wide context on first use.
 */
package ru.dramerex.android.v2.feature.shortcuts

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.createBitmap
import androidx.core.net.toUri

import javax.inject.Inject

import ru.dramerex.android.R
import ru.dramerex.android.core.android.application.DramerexApplication

class CfmShortcutsManager @Inject constructor() {

    private val shortcutManager by lazy {
        DramerexApplication.self.applicationContext
            .getSystemService(
                ShortcutManager::class.java
            )!!
    }

    fun initAppShortcuts() {
        addNewOrderPresetShortcut()
    }

    fun addNewOrderPresetShortcut() {
        val context = DramerexApplication.self.applicationContext
        val deepLink =
            Intent(Intent.ACTION_VIEW, "https://cafe-app.example/template/create".toUri()).apply {
                // NEW_TASK lets the view intent start its activity in a task of its own rather
                // than in a caller's task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        // dynamic_base is the one id that clearShortcutsKeepBase spares, and adding a shortcut
        // whose id already exists updates it instead of adding a second one.
        val shortcut = ShortcutInfo.Builder(context, "dynamic_base")
            .setShortLabel("Создать шаблон")
            .setLongLabel("Создать новый шаблон")
            .setIcon(
                Icon.createWithBitmap(
                    vectorToBitmapWithCircle(
                        context,
                        drawableId = R.drawable.ic_shortcut_plus
                    )
                )
            )
            .setIntent(deepLink)
            .build()
        shortcutManager.addDynamicShortcuts(listOf(shortcut))
    }

    fun updateShortcuts(orderPresets: Map<Int, String>) {
        clearShortcutsKeepBase()
        // Each entry, up to the per-activity shortcut limit, becomes a shortcut with id
        // order_preset_<id>, and an empty map leaves only the base shortcut.
        val room = shortcutManager.maxShortcutCountPerActivity -
            shortcutManager.dynamicShortcuts.size - shortcutManager.manifestShortcuts.size
        orderPresets.entries.take(room.coerceAtLeast(0))
            .forEach { (id, orderName) -> addOrderPresetShortcut(id, orderName) }
    }

    fun addOrderPresetShortcut(presetId: Int, orderName: String) {
        val context = DramerexApplication.self.applicationContext
        val deepLink =
            Intent(Intent.ACTION_VIEW, "https://cafe-app.example/template/$presetId".toUri()).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        // For example, presetId 5 gives id order_preset_5 and a deep link ending in /template/5.
        // The preset name serves as both the short and the long label.
        val shortcut = ShortcutInfo.Builder(context, "order_preset_$presetId")
            .setShortLabel(orderName)
            .setLongLabel(orderName)
            .setIcon(
                Icon.createWithBitmap(
                    vectorToBitmapWithCircle(context, drawableId = R.drawable.ic_cutlery)
                )
            )
            .setIntent(deepLink)
            .build()
        shortcutManager.addDynamicShortcuts(listOf(shortcut))
    }

    /**
     * This also removes dynamic_base, unlike clearShortcutsKeepBase.
     */
    fun clearAppShortcuts() = shortcutManager.removeAllDynamicShortcuts()

    /**
     * It collects every current dynamic shortcut id except dynamic_base and removes them all in
     * one call.
     */
    private fun clearShortcutsKeepBase() =
        shortcutManager.removeDynamicShortcuts(shortcutManager.dynamicShortcuts.mapNotNull {
            it.id.takeIf { it != "dynamic_base" }
        })

    private fun vectorToBitmapWithCircle(context: Context, drawableId: Int): Bitmap {
        val drawable: Drawable = AppCompatResources.getDrawable(context, drawableId)!!
        // The bitmap side is 1.5 times the larger intrinsic dimension, so a 24×16 drawable gives a
        // 36×36 bitmap.
        val size = (maxOf(drawable.intrinsicWidth, drawable.intrinsicHeight) * 1.5).toInt()
        val bitmap = createBitmap(size, size)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.FILL
        }
        // The radius is half the side, so the disc touches all four edges of the square.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
        // Integer offsets centre the drawable. For side 36, a width of 24 gives left 6 and a
        // height of 16 gives top 10.
        val left = (size - drawable.intrinsicWidth) / 2
        val top = (size - drawable.intrinsicHeight) / 2
        drawable.setBounds(
            left,
            top,
            left + drawable.intrinsicWidth,
            top + drawable.intrinsicHeight
        )
        drawable.draw(canvas)
        return bitmap
    }

}
