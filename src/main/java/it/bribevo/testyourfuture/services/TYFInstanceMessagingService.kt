/*
 * Turns each incoming push message that carries a notification payload into a system notification
 * that opens MainActivity when tapped. Messages with no notification part are ignored after the
 * superclass call. Every notification uses the same channel and the fixed id 0, so a newer message
 * replaces the one already on screen.
 */
package it.bribevo.testyourfuture.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.app.NotificationCompat
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import it.bribevo.testyourfuture.R
import it.bribevo.testyourfuture.ui.activities.main.MainActivity

class TYFInstanceMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        super.onMessageReceived(remoteMessage)

        // The apply block logs the sender and returns the notification itself, so run receives it
        // as this@run and reads its body. A null notification skips both blocks.
        remoteMessage?.let {
            it.notification?.apply {
                Log.d("FROM", it.from)
            }?.run {
                val intent = Intent(this@TYFInstanceMessagingService, MainActivity::class.java)
                // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing MainActivity
                // and brings it forward instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                // Request code 0 with FLAG_ONE_SHOT makes the pending intent usable only once.
                val pendingIntent =
                    PendingIntent.getActivity(
                        this@TYFInstanceMessagingService,
                        0, intent,
                        PendingIntent.FLAG_ONE_SHOT
                    )

                val channelId = "Default"
                val notificationBuilder = NotificationCompat.Builder(this@TYFInstanceMessagingService, channelId)
                notificationBuilder.apply {
                    setSmallIcon(R.drawable.ic_launcher)
                    setContentTitle("Test Your Future")
                    setContentText(this@run.body)
                    setAutoCancel(true)
                    setContentIntent(pendingIntent)
                }

                val notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Notification channels exist only from Android O (API 26). Creating the same
                // channel id again on each message still leaves a single channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel = NotificationChannel(
                        channelId,
                        "Default channel",
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                    notificationManager.createNotificationChannel(channel)
                }
                val notificationId = 0
                notificationManager.notify(notificationId, notificationBuilder.build())
            }
        }
    }

}
