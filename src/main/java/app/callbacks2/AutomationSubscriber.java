/*
 * Adapts an automation region's applyAt call to an RxJava Completable. Subscribing applies the
 * region's automations at the stored time and passes a PendingCounterRelease, built from the
 * emitter and the IntRef given at construction, as the completion callback.
 */
package app.callbacks2;

import com.obnotra.storymaker.ui.MultiSceneView;

import app.reveal.AutomationRegionEntity;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import kotlin.jvm.internal.Ref.IntRef;

public final class AutomationSubscriber implements CompletableOnSubscribe {
    public final AutomationRegionEntity automation;
    public final float time;
    public final IntRef cdd;

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        AutomationRegionEntity automation = this.automation;
        float time = this.time;
        IntRef cdd = this.cdd;
        int unsetValue = MultiSceneView.UNSET_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(automation, "$automation");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cdd, "$cdd");
        // The float time is truncated to a long, so 1500.9 is applied as 1500.
        automation.getAutomations().applyAt((long) time, new PendingCounterRelease(emitter, cdd));
    }

    public AutomationSubscriber(AutomationRegionEntity automation, float time, IntRef cdd) {
        this.automation = automation;
        this.time = time;
        this.cdd = cdd;
    }
}
