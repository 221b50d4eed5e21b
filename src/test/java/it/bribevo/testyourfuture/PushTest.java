/*
 * Calls the two Firebase services directly through Robolectric.setupService and checks what they
 * leave behind: notifications posted to the NotificationManager and a debug log line. It does not
 * extend AppTest, so no backend or prefs are involved.
 */
package it.bribevo.testyourfuture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

import it.bribevo.testyourfuture.services.TYFInstanceIDService;
import it.bribevo.testyourfuture.services.TYFInstanceMessagingService;
import it.bribevo.testyourfuture.ui.activities.main.MainActivity;

/** J10 push message, J11 token refresh. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void messageWithNotificationBecomesOneAndDataOnlyGivesNone() {
        TYFInstanceMessagingService service = Robolectric.setupService(TYFInstanceMessagingService.class);
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);

        // A message with data but no notification part posts nothing.
        service.onMessageReceived(new RemoteMessage("/topics/10.100", Collections.singletonMap("k", "v"), null));
        assertEquals(0, shadowOf(manager).size());

        // With a notification part, one notification is posted: the app name as title, the message
        // body as text, and a tap that opens MainActivity.
        service.onMessageReceived(new RemoteMessage("/topics/10.100", Collections.emptyMap(), new RemoteMessage.Notification("Nuovo bando pubblicato")));
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Test Your Future", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Nuovo bando pubblicato", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void tokenRefreshReadsTheNewToken() {
        // The refresh is seen only through the debug line the service logs under the tag TEST.
        Robolectric.setupService(TYFInstanceIDService.class).onTokenRefresh();
        assertTrue(ShadowLog.getLogsForTag("TEST").stream().anyMatch(log -> log.type == Log.DEBUG && log.msg.equals("Refreshed token received")));
    }
}
