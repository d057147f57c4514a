/*
 * Builds the notifications shown while a story exports and creates their channels lazily on first
 * use. buildNotification maps an export status code to a text and an ongoing flag, shows a
 * progress bar, and opens the export preview for the job when tapped. Channels are only created on
 * Android O and later.
 */
package app.callbacks

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import android.os.Build
import com.obnotra.storymaker.R
import androidx.core.app.NotificationCompat

class ExportNotifications {

    /**
     * Runs once, on the first read of value. Deleting the channel before creating it makes the low
     * importance and disabled vibration apply even if a channel with this id already existed.
     */
    val exportChannel: Lazy<String> = lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "NOTIFICATION_CHANNEL_STORY_EXPO13d4edsc"
            val systemService = getContext().getSystemService(Context.NOTIFICATION_SERVICE)
            val notificationManager = systemService as NotificationManager
            notificationManager.deleteNotificationChannel(channelId)
            val channel = NotificationChannel(
                channelId,
                "Export Stories",
                NotificationManager.IMPORTANCE_LOW
            )
            channel.vibrationPattern = listOf(0L).toLongArray()
            channel.enableVibration(false)
            notificationManager.createNotificationChannel(channel)
            channelId
        } else {
            ""
        }
    }

    /**
     * Unlike exportChannel, a SecurityException raised while setting up this channel is swallowed,
     * and the id is still returned.
     */
    val foregroundChannel: Lazy<String> = lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "NOTIFICATION_CHANNEL_STORY_FOREGROUND"
            try {
                val nm = getContext().getSystemService(Context.NOTIFICATION_SERVICE)
                val notificationManager = nm as NotificationManager
                notificationManager.deleteNotificationChannel(channelId)
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        channelId,
                        "Export Stories",
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                )
            } catch (_: SecurityException) {
            }
            channelId
        } else {
            ""
        }
    }

    /**
     * status must be 1 to 4. exportProgress is measured out of 100, and the bar is shown for every
     * status, including done.
     */
    fun buildNotification(
        jobId: String,
        storyName: String,
        imageUri: Uri?,
        status: Int,
        exportProgress: Int
    ): Notification {
        val notification = NotificationCompat.Builder(getContext(), exportChannel.value)
        val text: String
        val showInProgress: Boolean
        when (status) {
            1 -> {
                text = "Preparing..."
                showInProgress = true
            }
            2 -> {
                text = "In progress"
                showInProgress = true
            }
            3 -> {
                text = "Adding music"
                showInProgress = true
            }
            4 -> {
                text = "Done!"
                showInProgress = false
            }
            else -> {
                // Any other status code throws, so callers must pass one of the four handled
                // values.
                throw NoWhenBranchMatchedException()
            }
        }
        // Statuses 1 to 3 keep the notification ongoing so the user cannot swipe it away; status 4
        // lets it be dismissed.
        notification.setOngoing(showInProgress)
        notification.setSmallIcon(R.drawable.ic_icon_glas_only)
        notification.setContentTitle("Exporting: $storyName")
        notification.setContentText(text)
        notification.setVibrate(listOf(0L).toLongArray())
        notification.setProgress(100, exportProgress, false)
        // Because the request code is always 0, FLAG_UPDATE_CURRENT replaces the extras of a
        // matching earlier PendingIntent instead of creating a new one.
        notification.setContentIntent(PendingIntent.getActivity(
            Dispatcher.getAppContext(), 0,
            BaseExportPreviewActivity.createPreviewIntent(jobId, imageUri),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
        // Export notifications are put in one group only on Android N and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notification.setGroup("com.obnotra.animatedstories.EXPORT")
        }
        return notification.build()
    }

    fun getContext(): Context {
        return Dispatcher.getAppContext()
    }
}
