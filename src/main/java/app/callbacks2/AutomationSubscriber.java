package app.callbacks2;

import com.obnotra.storymaker.ui.MultiSceneView;

import app.reveal.AutomationRegionEntity;

/**
 * Schedules a PendingCounterRelease on the region's automations at the given time, passing it the
 * emitter and cdd.
 */
public final class AutomationSubscriber implements k9.d_2 {
    public final AutomationRegionEntity automation;
    public final float time;
    public final ra.r cdd;

    @Override
    public final void a(k9.b_2 emitter) {
        AutomationRegionEntity automation = this.automation;
        float time = this.time;
        ra.r cdd = this.cdd;
        int unsetValue = MultiSceneView.UNSET_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(automation, "$automation");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cdd, "$cdd");
        // The cast to long drops any fractional part of time.
        automation.automations.schedule((long) time, new PendingCounterRelease(emitter, cdd));
    }

    public AutomationSubscriber(AutomationRegionEntity automation, float time, ra.r cdd) {
        this.automation = automation;
        this.time = time;
        this.cdd = cdd;
    }
}
