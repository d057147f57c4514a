package app.callbacks2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Applies a loaded composition to the animation view.
 */
public final class CircularParams implements z1.m {
    public final z1.c_2 composition;

    public final boolean loop;

    public final boolean autoPlay;

    @Override
    public final void a(Object obj) {
        z1.c_2 circularProgressIndicator = this.composition;
        boolean z = this.loop;
        boolean z2 = this.autoPlay;
        z1.d_2 composition = (z1.d_2) obj;
        Intrinsics.checkNotNullParameter(circularProgressIndicator, "$this_apply");
        circularProgressIndicator.setComposition(composition);
        // -1 repeats the animation forever. Otherwise it repeats once, so it plays twice in total.
        circularProgressIndicator.setRepeatCount(z ? -1 : 1);
        // Playback starts only when autoPlay is set.
        if (z2) {
            circularProgressIndicator.j();
        }
    }

    public CircularParams(z1.c_2 composition, boolean loop, boolean autoPlay) {
        this.composition = composition;
        this.loop = loop;
        this.autoPlay = autoPlay;
    }
}
