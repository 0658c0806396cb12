/*
 * Wraps an injected Context so callers read strings, drawables, colors, plurals and the
 * configuration without holding the Context themselves. Most lookups follow the context's current
 * configuration. Plurals are the exception: they are always resolved under a Russian locale.
 */
package ru.dramerex.android.core.framework

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import java.util.Locale
import javax.inject.Inject

/**
 * Enables access to resources
 */
class ResourcesWrapper @Inject constructor(private val context: Context) {
    fun getString(@StringRes id: Int): String {
        return context.getString(id)
    }

    fun getDrawable(@DrawableRes id: Int): Drawable {
        return context.resources.getDrawable(id)
    }

    fun getString(@StringRes id: Int, vararg formatArgs: Any?): String {
        return context.getString(id, *formatArgs)
    }

    fun getQuantityString(@PluralsRes pluralRes: Int, count: Int): String {
        // Copying keeps the shared context's configuration unchanged. The forced locale only
        // affects the temporary configuration context that picks the plural form for count.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale.forLanguageTag("ru"))

        return context.createConfigurationContext(configuration).resources
            .getQuantityString(pluralRes, count)
    }

    fun getColor(@ColorRes colorId: Int): Int {
        return context.resources.getColor(colorId)
    }

    fun getConfiguration(): Configuration {
        return context.resources.configuration
    }
}
