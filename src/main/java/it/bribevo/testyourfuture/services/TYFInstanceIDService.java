package it.bribevo.testyourfuture.services;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Receives InstanceID token refresh events, including the first token generation.
 */
public final class TYFInstanceIDService extends FirebaseInstanceIdService {

    private final void logToken(String refreshedToken) {
    }

    /**
     * Called if InstanceID token is updated. This may occur if the security of
     * the previous token had been compromised. Note that this is called when the InstanceID token
     * is initially generated so this is where you would retrieve the token.
     */
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
        String refreshedToken = instanceId.getToken();
        // Only a fixed message is logged, never the token value.
        Log.d("TEST", "Refreshed token received");

        logToken(refreshedToken);
    }
}
