/*
 * Runnable that does one of two jobs chosen by kind, with target and extra cast to the types that
 * job needs. Kind 0 starts the reveal animation on a RevealCrossoverAdapter for the holder in
 * extra. Any other kind resets a RotatableTextLayout: it moves the layout's padding onto its inner
 * text view, clears the background and the text offsets, stores extra as the back id and sets a
 * default back colour when none exists.
 */
package app.callbacks2;

import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.obnotra.storymaker.ui.RotatableTextLayout;

import kotlin.Pair;

public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object extra;

    /**
     * The arguments come in the order target, extra, kind, which differs from the order the fields
     * are declared in.
     */
    public MultiTaskRunnable(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // The casts depend on kind matching the objects passed in; a mismatch throws
        // ClassCastException.
        switch (kind) {
            case 0: {
                RevealCrossoverAdapter adapter = (RevealCrossoverAdapter) target;
                RevealCrossoverAdapter.RevealViewHolder holder = (RevealCrossoverAdapter.RevealViewHolder) extra;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "$holder");
                adapter.animateReveal(holder);
                return;
            }
            default: {
                RotatableTextLayout layout = (RotatableTextLayout) target;
                String backId = (String) extra;
                int zero = RotatableTextLayout.ZERO;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layout, "this$0");
                // ColorDrawable(0) is fully transparent.
                layout.setBackground(new ColorDrawable(0));
                TextView textView = layout.textView;
                // An unset textView throws here, after the background has already been replaced.
                if (textView == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("textView");
                    throw null;
                }
                // The layout's padding is copied to the text view before the layout's own padding
                // is zeroed; in the other order the text view would receive zeros.
                textView.setPadding(layout.getPaddingLeft(), layout.getPaddingTop(), layout.getPaddingRight(), layout.getPaddingBottom());
                layout.setPadding(0, 0, 0, 0);
                TextView textView1 = layout.textView;
                if (textView1 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("textView");
                    throw null;
                }
                textView1.setTranslationX(0.0F);
                TextView textView2 = layout.textView;
                if (textView2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("textView");
                    throw null;
                }
                textView2.setTranslationY(0.0F);
                layout.setBackId(backId);
                // The default is applied only when a back id is given and no colour is set, so an
                // existing colour is kept.
                if (backId != null && layout.getBackCompositeColor() == null) {
                    // -1 as an ARGB int is opaque white, paired here with alpha 1.0.
                    Integer color = -1;
                    Float alpha = 1.0F;
                    layout.setBackCompositeColor(new Pair<>(color, alpha));
                }
                return;
            }
        }
    }
}
