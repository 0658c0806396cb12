/*
 * Shows a push notification with a custom collapsed and expanded layout, built from the worker's
 * input data. doWork first promotes the work to the foreground using the placeholder notification
 * from getForegroundInfo. It then reads five string keys, downloads the optional image with Coil,
 * and hands everything to showNotification. showNotification fills both RemoteViews layouts and
 * posts the notification. Every tap target uses a PendingIntent from createRootClickIntent, which
 * opens DashboardActivity with the deeplink. Failures to load the image or show the notification
 * are reported to Sentry.
 */
package ru.dramerex.android.feature.push

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.net.toUri
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import coil.ImageLoader
import coil.request.ImageRequest
import coil.target.Target
import io.sentry.IScope
import io.sentry.Sentry
import ru.dramerex.android.R
import ru.dramerex.android.feature.dashboard.activity.DashboardActivity

class RichNotificationCoroutineWorker(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    companion object {
        /**
         * Extra key on the tap intent that carries the id under which the notification was posted.
         */
        const val NOTIFICATION_EXTRA_NAME = "NOTIFICATION_ID"
    }

    override suspend fun doWork(): Result {
        // Any throw not caught inside becomes Result.failure. A failure in showNotification is
        // caught below and still ends in success.
        return runCatching {
            // The returned future is not awaited, so the work goes on without waiting for the
            // foreground promotion.
            setForegroundAsync(getForegroundInfo())

            val imageUrl = inputData.getString("imageUrl")
            val deeplink = inputData.getString("deeplink")
            val title = inputData.getString("title")
            val body = inputData.getString("body")
            val pushId = inputData.getString("pushId")

            // The image is fetched only when a URL was given. A null bitmap leaves the layout's
            // image views as they are.
            val image = imageUrl?.let { downloadImage(imageUrl) }
            try {
                showNotification(applicationContext, title, body, image, deeplink, pushId)
            } catch (error: Exception) {
                // The error is reported and the work still succeeds, so WorkManager does not retry
                // it.
                Sentry.captureException(error) { scope: IScope ->
                    scope.setExtra("error_message", "Failed to show rich notification")
                    imageUrl?.let { scope.setExtra("image_url", it) }
                    scope.setTag("worker", "RichNotificationCoroutineWorker")
                }
            }
            Result.success()
        }.getOrDefault(Result.failure())
    }

    /**
     * Builds the low-priority placeholder notification that WorkManager shows while this work runs
     * in the foreground.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification = NotificationCompat.Builder(applicationContext, "CHANNEL_ID")
            .setContentTitle(applicationContext.getString(R.string.app_name))
            .setContentText(applicationContext.getString(R.string.loaning_notification))
            .setSmallIcon(R.drawable.ic_push)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()

        // From API 34 onward a foreground service type is passed, here data sync.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ForegroundInfo(
                (System.currentTimeMillis() % Int.MAX_VALUE).toInt(),
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            ForegroundInfo(
                (System.currentTimeMillis() % Int.MAX_VALUE).toInt(),
                notification
            )
        }
    }

    private suspend fun downloadImage(imageUrl: String): Bitmap? {
        return try {
            // A new ImageLoader is built on every call, so nothing is shared with loaders
            // elsewhere.
            val imageLoader = ImageLoader.Builder(applicationContext).build()
            val request = ImageRequest.Builder(applicationContext)
                .data(imageUrl)
                .target(object : Target {
                    override fun onStart(placeholder: Drawable?) {}
                    // The value computed here is discarded; the bitmap used is read from the
                    // execute result below.
                    override fun onSuccess(result: Drawable) {
                        if (result is BitmapDrawable) {
                            result.bitmap
                        }
                    }

                    override fun onError(error: Drawable?) {}
                })
                .build()
            // execute suspends until the load finishes. A drawable that is not a BitmapDrawable
            // yields null.
            val result = imageLoader.execute(request)
            (result.drawable as? BitmapDrawable)?.bitmap
        } catch (e: Exception) {
            Sentry.captureException(e) { scope: IScope ->
                scope.setExtra("image_url", imageUrl)
                scope.setExtra("error_message", "Failed to download notification image from URL: $imageUrl")
                scope.setTag("worker", "RichNotificationCoroutineWorker")
            }
            // Returning null lets the notification still be shown, only without an image.
            null
        }
    }

    private fun showNotification(
        context: Context,
        title: String?,
        body: String?,
        bitmap: Bitmap?,
        deeplink: String?,
        pushId: String?,
    ) {
        // Uses the same clock-based id as the foreground info. The id goes to notify and into
        // every tap intent, so each push posts a separate notification instead of replacing the
        // last one.
        val id = (System.currentTimeMillis() % Int.MAX_VALUE).toInt()

        val remoteViewsCollapsed =
            RemoteViews(context.packageName, R.layout.rich_notification_collapsed)
        val remoteViewsExpanded =
            RemoteViews(context.packageName, R.layout.rich_notification_expanded)

        // With no title, the header is hidden in both layouts and the body gets 10 pixels of top
        // padding instead.
        if (title == null) {
            remoteViewsCollapsed.setViewVisibility(
                R.id.rich_notification_header,
                View.GONE
            )
            remoteViewsExpanded.setViewVisibility(
                R.id.rich_notification_header,
                View.GONE
            )
            remoteViewsCollapsed.setViewPadding(
                R.id.rich_notification_body,
                0,
                10,
                0,
                0
            )
            remoteViewsExpanded.setViewPadding(R.id.rich_notification_body, 0, 10, 0, 0)
        }
        // Null text becomes an empty string, so each view shows blank rather than keeping its
        // layout text.
        remoteViewsCollapsed.setTextViewText(
            R.id.rich_notification_header,
            title ?: ""
        )
        remoteViewsCollapsed.setTextViewText(
            R.id.rich_notification_body,
            body ?: ""
        )
        remoteViewsExpanded.setTextViewText(R.id.rich_notification_header, title ?: "")
        remoteViewsExpanded.setTextViewText(R.id.rich_notification_body, body ?: "")

        if (bitmap != null) {
            // The collapsed layout gets the small image view and the expanded layout gets the big
            // one, both from the same bitmap.
            remoteViewsCollapsed.setImageViewBitmap(
                R.id.rich_notification_image,
                bitmap
            )
            remoteViewsExpanded.setImageViewBitmap(
                R.id.rich_notification_image_big,
                bitmap
            )
        }

        // Each tap target gets its own createRootClickIntent call. All three are built with the
        // same arguments, request code and flags.
        remoteViewsExpanded.setOnClickPendingIntent(
            R.id.rich_notification_expanded_root,
            createRootClickIntent(context, deeplink, id, pushId)
        )
        remoteViewsCollapsed.setOnClickPendingIntent(
            R.id.rich_notification_collapsed_root,
            createRootClickIntent(context, deeplink, id, pushId)
        )

        // DecoratedCustomViewStyle keeps the system header and frame around the custom views.
        // setAutoCancel removes the notification once it is tapped.
        val notification = NotificationCompat.Builder(context, "CHANNEL_ID")
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setContentText(context.getString(R.string.app_name))
            .setSmallIcon(R.drawable.ic_push)
            .setCustomContentView(remoteViewsCollapsed)
            .setCustomBigContentView(remoteViewsExpanded)
            .setContentIntent(createRootClickIntent(context, deeplink, id, pushId))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .build()

        val notificationManager = context.getSystemService(NotificationManager::class.java)
        notificationManager?.notify(id, notification)
    }

    private fun createRootClickIntent(
        context: Context,
        url: String?,
        id: Int,
        pushId: String?,
    ): PendingIntent {
        // A URL that fails to parse becomes a null Uri instead of throwing, and is passed on as
        // null.
        val deepLinkUri = runCatching { url?.toUri() }.getOrNull()
        val notificationIntent =
            DashboardActivity.createDeeplinkIntent(context, deepLinkUri, pushId = pushId)
        notificationIntent.putExtra(NOTIFICATION_EXTRA_NAME, id)
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent.
        // FLAG_IMMUTABLE stops the receiver from changing the intent.
        return PendingIntent.getActivity(
            context,
            id,
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
}
