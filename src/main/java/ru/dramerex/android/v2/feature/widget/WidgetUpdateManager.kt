/*
 * Turns an AppWidgetIntent into an AppWidgetState and hands it to a one-time WorkManager job
 * running WidgetUpdateWorker. The job receives the state as JSON plus its type.
 */
package ru.dramerex.android.v2.feature.widget

import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.gson.Gson

/**
 * Enqueues a WorkManager job that updates Glance widgets with the state built from the intent.
 */
object WidgetUpdateManager {

    private val gson = Gson()

    internal fun update(context: Context, intent: AppWidgetIntent) {
        // Intents whose state maps to null enqueue no work.
        val state = intent.toWidgetState() ?: return
        enqueueWork(context, state)
    }

    private fun enqueueWork(context: Context, state: AppWidgetState?) {
        val jsonData = gson.toJson(state)
        val workRequest = OneTimeWorkRequestBuilder<WidgetUpdateWorker>()
            .setInputData(workDataOf(
                "stateJson" to jsonData,
                "stateType" to state?.type,
            ))
            .build()
        // Each call enqueues a separate request, so repeated calls produce repeated jobs.
        WorkManager.getInstance(context).enqueue(workRequest)
    }
}
