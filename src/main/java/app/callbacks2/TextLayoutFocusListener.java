/*
 * When a RotatableTextLayout gains focus, reports it to the hosting context as selected and binds
 * its text parameters.
 */
package app.callbacks2;

import android.content.Context;
import android.view.View;

import com.obnotra.storymaker.ui.RotatableTextLayout;

import kotlin.jvm.internal.Intrinsics;

public final class TextLayoutFocusListener implements View.OnFocusChangeListener {
    public final Context context;
    public final RotatableTextLayout textLayout;

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        Context context = this.context;
        RotatableTextLayout rotatableTextLayout = this.textLayout;
        int zero = RotatableTextLayout.ZERO;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(rotatableTextLayout, "this$0");
        // Losing focus does nothing; only gaining focus runs the steps below.
        if (z) {
            TextEditorCallbacks textEditorCallbacks = context instanceof TextEditorCallbacks ? (TextEditorCallbacks) context : null;
            if (textEditorCallbacks != null) {
                textEditorCallbacks.onTextSelected(rotatableTextLayout);
            }
            // This runs even when the context cannot take the callback. It runs after the
            // selection report, so the host hears of the selection first.
            rotatableTextLayout.bindShowTextParams();
        }
    }

    public TextLayoutFocusListener(Context context, RotatableTextLayout textLayout) {
        this.context = context;
        this.textLayout = textLayout;
    }
}
