// Stand-in for the Notify library (not served): builds the notification with NotificationCompat (androidx.core) and posts it with NotificationManagerCompat; notifications with the same stack key merge into one summary.
package io.karn.notify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import java.util.concurrent.atomic.AtomicInteger

/**
 * Collects the title, text, stack settings and click intent through the three builder blocks and
 * posts on show(), first creating the default channel on API 26 and later. A stack is posted under
 * a fixed tag with its key's hash code as id. Its lines so far are kept in the notification's own
 * extras, so a later show() with the same key reads them back from the active notifications and
 * appends one.
 */
class Notify private constructor(private val context: Context) {

    class Content {
        var title: CharSequence? = null
        var text: CharSequence? = null
    }

    class Stackable {
        /** Notifications with the same key stack into one. */
        var key: String? = null
        /** This notification's line in the stack summary. */
        var summaryContent: CharSequence? = null
        var summaryTitle: ((stackSize: Int) -> String)? = null
        var summaryDescription: ((stackSize: Int) -> String)? = null
        var clickIntent: PendingIntent? = null
    }

    class Meta {
        var clickIntent: PendingIntent? = null
    }

    private val content = Content()
    private var stackable: Stackable? = null
    private val meta = Meta()

    fun content(init: Content.() -> Unit): Notify = apply { content.init() }

    fun stackable(init: Stackable.() -> Unit): Notify = apply { stackable = Stackable().apply(init) }

    fun meta(init: Meta.() -> Unit): Notify = apply { meta.init() }

    /**
     * Posts the notification and returns its id. A stackable one is posted under its key; when a
     * notification of that key is still shown, both become one summary listing every line.
     */
    fun show(): Int {
        ensureChannel()
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_dialog_info)
            .setContentTitle(content.title)
            .setContentText(content.text)
            .setContentIntent(meta.clickIntent)
            .setAutoCancel(true)
        val stack = stackable
        val key = stack?.key
        if (stack == null || key == null) {
            val id = nextId.incrementAndGet()
            NotificationManagerCompat.from(context).notify(id, builder.build())
            return id
        }
        val id = key.hashCode()
        val shownLines = (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .activeNotifications
            .firstOrNull { it.tag == STACK_TAG && it.id == id }
            ?.notification?.extras?.getCharSequenceArray(EXTRA_LINES)
            ?.toList().orEmpty()
        val lines = shownLines + (stack.summaryContent ?: content.text ?: "")
        if (lines.size > 1) {
            val style = NotificationCompat.InboxStyle()
            lines.forEach { style.addLine(it) }
            builder.setContentTitle(stack.summaryTitle?.invoke(lines.size) ?: content.title)
                .setContentText(stack.summaryDescription?.invoke(lines.size) ?: content.text)
                .setStyle(style)
                .setContentIntent(stack.clickIntent ?: meta.clickIntent)
                .setNumber(lines.size)
        }
        builder.extras.putCharSequenceArray(EXTRA_LINES, lines.toTypedArray())
        NotificationManagerCompat.from(context).notify(STACK_TAG, id, builder.build())
        return id
    }

    private fun ensureChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Уведомления", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }

    companion object {
        private const val CHANNEL_ID = "notify_default"
        private const val STACK_TAG = "notify_stack"
        private const val EXTRA_LINES = "notify_stack_lines"
        private val nextId = AtomicInteger((System.currentTimeMillis() % 100_000).toInt())

        @JvmStatic
        fun with(context: Context): Notify = Notify(context.applicationContext ?: context)
    }
}
