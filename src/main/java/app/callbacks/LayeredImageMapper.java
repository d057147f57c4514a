package app.callbacks;

import com.obnotra.storymaker.ui.LayeredAnimatedImageView;

import kotlin.jvm.functions.Function0;

import java.util.List;

/**
 * Forwards a list of loaded layers to the image view together with a completion function.
 */
public final class LayeredImageMapper implements n9.f_2 {
    public final Object $rewardHolder;
    public final Object $emitter;

    public LayeredImageMapper(Object rewardHolder, Object emitter) {
        this.$rewardHolder = rewardHolder;
        this.$emitter = emitter;
    }

    @Override
    public Object a(Object obj) {
        // Both stored objects are cast to the types that onLayersLoaded requires, whatever their
        // field names suggest.
        return LayeredAnimatedImageView.onLayersLoaded((LayeredAnimatedImageView) $rewardHolder, (Function0) $emitter, (List) obj);
    }
}
