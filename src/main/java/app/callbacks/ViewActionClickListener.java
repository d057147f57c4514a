/*
 * Click listener with three actions chosen by kind. Kind 0 toggles overlay alignment in the editor
 * and updates the align button icon. Kind 1 forwards the click to a LayeredAnimatedImageView.
 * Other kinds pass a sticker props view's element to its callbacks.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageView;

import app.callbacks2.OverlayElement;
import com.obnotra.storymaker.R;
import com.obnotra.storymaker.ui.LayeredAnimatedImageView;
import com.obnotra.storymaker.ui.OverlaysLayout;
import com.obnotra.storymaker.ui.StickerPropsView;

public final class ViewActionClickListener implements View.OnClickListener {
    public final int kind;

    public final Object owner;

    public ViewActionClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    EditorActivity editor = (EditorActivity) this.owner;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editor, "this$0");
                    OverlaysLayout overlays = editor.getOverlays();
                    // When there are no overlays yet, the click does nothing and the button keeps
                    // its current icon.
                    if (overlays != null) {
                        // The flag is read again after it is set, so the icon shows the new state:
                        // grid on when alignment is enabled and grid off when it is not.
                        overlays.setAlignViews(!overlays.getAlignViews());
                        ((ImageView) editor.findViewById(R.id.btn_align))
                                .setImageResource(overlays.getAlignViews() ? R.drawable.ic_baseline_grid_on_24
                                : R.drawable.ic_baseline_grid_off_24);
                    }
                    return;
                }
            case 1:
                {
                    LayeredAnimatedImageView imageView = (LayeredAnimatedImageView) this.owner;
                    int flags = LayeredAnimatedImageView.DEFAULT_FLAGS;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "this$0");
                    imageView.handleClick();
                    return;
                }
            default:
                {
                    StickerPropsView propsView = (StickerPropsView) this.owner;
                    int flags = StickerPropsView.DEFAULT_FLAGS;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(propsView, "this$0");
                    OverlayElement element = propsView.stickerElement;
                    // A props view without a sticker element ignores clicks, so onElementClicked
                    // never receives null.
                    if (element != null) {
                        propsView.callbacks.onElementClicked(element);
                    }
                    return;
                }
        }
    }
}
