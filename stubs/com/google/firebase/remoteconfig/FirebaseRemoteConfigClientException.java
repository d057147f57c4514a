// Stand-in for Firebase Remote Config's FirebaseRemoteConfigClientException (firebase-config, not served): a fetch
// that failed on this side.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigClientException extends FirebaseRemoteConfigException {
    public FirebaseRemoteConfigClientException(String message) {
        super(message);
    }

    public FirebaseRemoteConfigClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
