package app.callbacks2;

import com.obnotra.storymaker.ui.ImagesPickerView;
import com.obnotra.storymaker.ui.LayeredAnimatedImageView;

import d8.z_2;

import java.util.List;

import p7.h_2;

import app.story.SceneViewWrapper;

/**
 * kind picks the branch and fixes the types of first and second. 0 means image view and picker
 * state, and any other value means emitter and SceneViewWrapper.
 */
public final class ResultCallback implements n9.d_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * When error is non-null the completion fails with it. Otherwise the report is delivered.
     */
    public void deliver(Exception error) {
        h_2 completion = (h_2) first;
        z_2 report = (z_2) second;
        g8.b_2 transform = j8.a_2.b;
        if (error != null) {
            completion.a(error);
        } else {
            completion.b(report);
        }
    }

    @Override
    public void c(Object param) {
        switch (kind) {
            case 0: {
                LayeredAnimatedImageView view = (LayeredAnimatedImageView) first;
                ImagesPickerView.State state = (ImagesPickerView.State) second;
                List list = (List) param;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "$this_applyImagePickerState");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "$state");
                Integer sel = state.selectedIndex;
                int pos = 0;
                // A null selectedIndex selects layer 0.
                if (sel != null) {
                    pos = sel.intValue();
                }
                view.setSelectedLayer(pos);
                return;
            }
            default: {
                k9.u_2 emitter = (k9.u_2) first;
                SceneViewWrapper wrapper = (SceneViewWrapper) second;
                String cover = (String) param;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emitter, "$emitter");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wrapper, "this$0");
                qb.a_2.a("cover load - done");
                ((w9.a_2.a_3) emitter).a(cover);
                // The semaphore is released only after the cover has been passed to the emitter.
                wrapper.semaphore.release();
                return;
            }
        }
    }

    public ResultCallback(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
