/*
 * RxJava map function that hands each emitted List to LayeredAnimatedImageView.onLayersLoaded
 * together with the stored view and Function0, and returns whatever that call produces.
 */
package app.callbacks;

import com.obnotra.storymaker.ui.LayeredAnimatedImageView;

import kotlin.jvm.functions.Function0;

import java.util.List;
import io.reactivex.functions.Function;

public final class LayeredImageMapper implements Function {
    public final Object $rewardHolder;
    public final Object $emitter;

    public LayeredImageMapper(Object rewardHolder, Object emitter) {
        this.$rewardHolder = rewardHolder;
        this.$emitter = emitter;
    }

    @Override
    public Object apply(Object obj) {
        // Both fields are cast on every call, so they must hold those types.
        return LayeredAnimatedImageView.onLayersLoaded((LayeredAnimatedImageView) $rewardHolder, (Function0) $emitter, (List) obj);
    }
}
