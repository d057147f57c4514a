package app.callbacks2;

import com.obnotra.storymaker.ui.ImagesPickerView;
import com.obnotra.storymaker.ui.LayeredAnimatedImageView;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Kind 0 of ResultCallback, which R8 merged into it (the image picker state applied to a layered
 * image view). It goes back into ResultCallback once ImagesPickerView builds.
 */
public final class ResultCallbackImagePicker implements Consumer {
    public final Object first;
    public final Object second;

    public ResultCallbackImagePicker(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(Object param) {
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
}
