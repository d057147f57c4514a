/*
 * Emitter task that, on each subscription, seeks the sub-animation controller to a fixed time in
 * milliseconds and passes a DecrementAction built from the emitter and clip data as the seek's
 * callback.
 */
package app.reveal;

import app.async.Emitter;
import app.async.EmitterTask;
import app.reflect.ClipDataRef;
import app.util.NullChecks;

public final class SubAnimStarter implements EmitterTask {

    public final long durationMs;
    public final AnimationController subAnim;
    public final ClipDataRef clipData;

    @Override
    public final void subscribe(Emitter emitter) {
        long durationMs = this.durationMs;
        AnimationController subAnim = this.subAnim;
        ClipDataRef clipData = this.clipData;

        // Both captured references are checked before the seek, so a null controller or null clip
        // data fails at subscription rather than inside seek.
        NullChecks.checkParameterNotNull(subAnim, "$subAnim");
        NullChecks.checkParameterNotNull(clipData, "$cdd");
        subAnim.seek(durationMs, false, new DecrementAction(emitter, clipData));
    }

    public SubAnimStarter(long durationMs, AnimationController subAnim, ClipDataRef clipData) {
        this.durationMs = durationMs;
        this.subAnim = subAnim;
        this.clipData = clipData;
    }
}
