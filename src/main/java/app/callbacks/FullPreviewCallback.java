/*
 * One class serves four callback interfaces, and each method casts the shared owner to the type it
 * needs, so a call whose cast does not match the owner throws ClassCastException. execute
 * reschedules every active transport context from the store. apply loads a preview request. then
 * waits on both config caches and combines them on the config's executor. logEvent forwards to the
 * wrapped analytics logger.
 */
package app.callbacks;

import android.os.Bundle;

import com.obnotra.storymaker.FullPreviewFullscreenActivity;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import app.callbacks2.CompositeCallback;

import io.reactivex.functions.Function;

// Shared callback; the type of the owner decides which of the callbacks is in use.
public final class FullPreviewCallback implements Function, SynchronizationGuard.CriticalSection, AnalyticsEventLogger, SuccessContinuation {
    public final Object owner;

    public FullPreviewCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public Object execute() {
        WorkInitializer initializer = (WorkInitializer) this.owner;
        for (TransportContext context : initializer.store.loadActiveContexts()) {
            initializer.scheduler.schedule(context, 1);
        }
        return null;
    }

    @Override
    public Object apply(Object request) {
        BaseExportPreviewActivity activity = (BaseExportPreviewActivity) this.owner;
        // The owner must also be a FullPreviewFullscreenActivity, and the request a
        // PreviewRequest.
        return ((FullPreviewFullscreenActivity) activity).previewLoader.load(activity, (PreviewRequest) request);
    }

    @Override
    public Task then(Object unused) {
        FirebaseRemoteConfig config = (FirebaseRemoteConfig) this.owner;
        Task<ConfigContainer> fetched = config.fetchedConfigsCache.get();
        Task<ConfigContainer> activated = config.activatedConfigsCache.get();
        // whenAllComplete finishes even if either cache task fails, so CompositeCallback receives
        // both tasks and can check each result itself.
        return Tasks.whenAllComplete(fetched, activated)
                .continueWithTask(config.executor, new CompositeCallback(config, fetched, activated));
    }

    @Override
    public void logEvent(String s, Bundle bundle) {
        ((AnalyticsDeferredProxy) this.owner).analyticsEventLogger.logEvent(s, bundle);
    }
}
