/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification that opens
 * SplashScreenActivity when tapped. onMessageReceived builds the tap intent with the payload's
 * "id" value, wraps it in a PendingIntent, makes sure the channel exists on API 26+, then sets up
 * and posts the notification. One random number is used as the PendingIntent request code, passed
 * as an extra and used as the posted id, so separate messages give separate notifications.
 * onNewToken ignores refreshed tokens.
 */
package co.belrovo.android.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build

import co.belrovo.android.R
import co.belrovo.android.view.SplashScreenActivity

import com.google.firebase.messaging.FirebaseMessagingService

import java.util.concurrent.ThreadLocalRandom

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.RemoteMessage

class NotificationService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {}
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A new random id for each message. Distinct request codes keep FLAG_UPDATE_CURRENT from
        // overwriting the extras of an earlier message's PendingIntent, and distinct ids keep a
        // new notification from replacing an older one. Collisions are possible but unlikely.
        val notificationId = ThreadLocalRandom.current().nextInt()
        val intent = Intent(this, SplashScreenActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // If the payload has no "id" key, this lookup gives null and the extra is stored as null.
        intent.putExtra("id", remoteMessage.data["id"])
        intent.putExtra("notificationId", notificationId)
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            this,
            notificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        val NOTIFICATION_CHANNEL_ID = getString(R.string.default_notification_channel_id)
        val NOTIFICATION_CHANNEL_NAME = getString(R.string.default_notification_channel_name)
        val NOTIFICATION_CHANNEL_DESCRIPTION =
            getString(R.string.default_notification_channel_description)


        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel =
                NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, importance)
            channel.description = NOTIFICATION_CHANNEL_DESCRIPTION
            channel.lightColor = Color.BLUE
            channel.enableVibration(true)
            channel.enableLights(true)
            // Register the channel with the system
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // This runs on every message. For an existing channel id the system updates only the
            // name and description, so later changes to importance, lights or vibration here don't
            // reach installs where the channel already exists.
            notificationManager.createNotificationChannel(channel)
        }

        // Below API 26 the channel id is ignored, and the priority, lights and defaults set on
        // this builder control how the notification behaves.
        val builder = NotificationCompat.Builder(
            this, NOTIFICATION_CHANNEL_ID
        )
        builder.setColor(0xFF5399DB.toInt())
        builder.setColorized(true)
        builder.setCategory(NotificationCompat.CATEGORY_MESSAGE)
        builder.setLights(Color.BLUE, 1000, 1000)
        builder.setPriority(5)

        builder.setDefaults(Notification.DEFAULT_ALL)
        builder.setContentIntent(pendingIntent)

        // On API 22 and lower, the accent color from resources replaces the hex color set above.
        // Both branches set the same small icon.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            builder.setSmallIcon(R.drawable.ic_cloud_notification)
            builder.setColor(ContextCompat.getColor(applicationContext, R.color.colorAccent))
        } else {
            builder.setSmallIcon(R.drawable.ic_cloud_notification)
        }
        // Any non-null share_study value switches to fixed, localized title and body text.
        // Otherwise the title and body come from the payload and are null when those keys are
        // missing.
        if (remoteMessage.data["share_study"] == null) {
            builder.setContentTitle(remoteMessage.data["title"])
            builder.setContentText(remoteMessage.data["body"])
        } else {
            builder.setContentTitle(getString(R.string.notification_title))
            builder.setContentText(getString(R.string.notification_body))
        }
        NotificationManagerCompat.from(this).notify(notificationId, builder.build())
    }
}
