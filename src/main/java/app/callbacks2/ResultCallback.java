/*
 * Consumer that does one of two jobs chosen by kind, with first and second cast to match. Kind 0
 * selects on the layered image view the layer index stored in the picker state. Any other kind
 * receives a cover string, logs it, succeeds the SingleEmitter with it and releases the wrapper's
 * semaphore.
 */
package app.callbacks2;

import app.story.SceneViewWrapper;
import com.obnotra.storymaker.ui.ImagesPickerView;
import com.obnotra.storymaker.ui.LayeredAnimatedImageView;
import java.util.List;
import io.reactivex.SingleEmitter;
import io.reactivex.functions.Consumer;
import app.logging.Log2;

public final class ResultCallback implements Consumer {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public void accept(Object param) {
        switch (kind) {
            case 0: {
                LayeredAnimatedImageView view = (LayeredAnimatedImageView) first;
                ImagesPickerView.State state = (ImagesPickerView.State) second;
                List list = (List) param;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "$this_applyImagePickerState");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "$state");
                // A missing index falls back to 0: null selects layer 0, and 3 selects layer 3.
                Integer sel = state.getSelectedImageIdx();
                int pos = 0;
                if (sel != null) {
                    pos = sel.intValue();
                }
                view.setSelectedLayer(pos);
                return;
            }
            default: {
                SingleEmitter emitter = (SingleEmitter) first;
                SceneViewWrapper wrapper = (SceneViewWrapper) second;
                String cover = (String) param;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emitter, "$emitter");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wrapper, "this$0");
                Log2.log("cover load - done");
                // The emitter gets the cover before the permit is released, so a thread waiting on
                // the semaphore proceeds only after the result is delivered.
                emitter.onSuccess(cover);
                wrapper.semaphore.release();
                return;
            }
        }
    }

    /**
     * The arguments come in the order first, second, kind, which differs from the order the fields
     * are declared in.
     */
    public ResultCallback(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
