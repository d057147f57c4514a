package app.story;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;

import runtime.Intrinsics;

import java.util.Date;

import app.animation4.Story;

import reactive.StoryEmitter;
import reactive.StoryListener;

import tasks.ConfigTask;
import tasks.TaskContinuation;

/**
 * Serves two roles: then and onSubscribe cast owner and argument to different types, so an
 * instance built for one role throws ClassCastException in the other.
 */
public final class RemoteConfigCallback implements TaskContinuation, StoryListener {
    public final Object owner;
    public final Object argument;

	public RemoteConfigCallback(Object owner, Object argument) {
		this.owner = owner;
		this.argument = argument;
	}

    @Override
    public Object then(ConfigTask cfg) {
        com.google.firebase.remoteconfig.internal.a_2 st = (com.google.firebase.remoteconfig.internal.a_2) this.owner;
        final Date date = (Date) this.argument;

        // Success stores status -1 with the fetch time; throttling stores 2, any other failure 1.
        if (cfg.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.b_2 metadata = st.g;
            // Each write holds the lock on b, and apply() persists the edit asynchronously.
            synchronized(metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        }

        else {
            Exception exception = cfg.getException();
            // A failed task without an exception records nothing and is returned unchanged.
            if (exception == null) {
                return cfg;
            }

            if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                com.google.firebase.remoteconfig.internal.b_2 throttledMetadata = st.g;
                synchronized(throttledMetadata.b) {
                    throttledMetadata.a.edit().putInt("last_fetch_status", 2).apply();
                }
            }

            else {
                com.google.firebase.remoteconfig.internal.b_2 failedMetadata = st.g;
                synchronized(failedMetadata.b) {
                    failedMetadata.a.edit().putInt("last_fetch_status", 1).apply();
                }
            }
        }

        return cfg;
    }

    @Override
    public void onSubscribe(StoryEmitter emitter) {
        final SceneViewWrapper  st = (SceneViewWrapper) this.owner;
        final Story cs = (Story) this.argument;
    	Intrinsics.checkNotNullParameter(st, "this$0");
        Intrinsics.checkNotNullParameter(cs, "$config");

        // Rendering is posted to st.handler, so SceneRenderer runs on that handler's thread, not
        // the subscriber's.
        st.handler.post(new SceneRenderer(st.sceneView, cs, emitter));
    }
}
