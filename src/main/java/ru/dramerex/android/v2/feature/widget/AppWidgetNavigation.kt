/*
 * Builds view intents that send widget taps to app screens through fixed links, putting ids into
 * the path. Every intent gets the new-task flag, since a widget starts activities from outside any
 * existing task.
 */
package ru.dramerex.android.v2.feature.widget

import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import androidx.core.net.toUri

object AppWidgetNavigation {

    fun createNewPreset() =
        Intent(ACTION_VIEW, "https://app.example/template/create".toUri()).apply {
            addFlags(FLAG_ACTIVITY_NEW_TASK)
        }

    /**
     * The id goes into the path unchanged, so preset 42 ends the link with /42.
     */
    fun showOrderPreset(presetId: Int) =
        Intent(ACTION_VIEW, "https://app.example/template/$presetId".toUri()).apply {
            addFlags(FLAG_ACTIVITY_NEW_TASK)
        }

    fun showOrderDetails(orderId: Long) =
        Intent(ACTION_VIEW, "https://app.example/order/$orderId".toUri()).apply {
            addFlags(FLAG_ACTIVITY_NEW_TASK)
        }

    fun showDishDetails(dishSku: Int) =
        Intent(ACTION_VIEW, "https://app.example/menu/$dishSku".toUri()).apply {
            addFlags(FLAG_ACTIVITY_NEW_TASK)
        }

    /**
     * A null link falls back to the home link, so the intent always gets a URI.
     */
    fun openDeeplink(link: String?) =
        Intent(ACTION_VIEW, (link ?: "https://app.example/home").toUri()).apply {
            addFlags(FLAG_ACTIVITY_NEW_TASK)
        }

    fun openRegularMenu() =
        Intent(ACTION_VIEW, "https://app.example/menu".toUri()).apply {
            addFlags(FLAG_ACTIVITY_NEW_TASK)
        }

    fun showSearch() =
        Intent(ACTION_VIEW, "https://app.example/search".toUri()).apply {
            addFlags(FLAG_ACTIVITY_NEW_TASK)
        }

}
