/*
 * Reports a click on a RotatableTextLayout to the hosting context as a text selection.
 */
package app.callbacks2;

import android.content.Context;
import android.view.View;

import com.obnotra.storymaker.ui.RotatableTextLayout;

import kotlin.jvm.internal.Intrinsics;

public final class TextLayoutClickListener implements View.OnClickListener {
    public final Context context;
    public final RotatableTextLayout textLayout;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = this.context;
        RotatableTextLayout rotatableTextLayout = this.textLayout;
        int zero = RotatableTextLayout.ZERO;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(rotatableTextLayout, "this$0");
        // Only a context that itself implements TextEditorCallbacks is told. The check does not
        // look beyond the given context object, so with any other context the click does nothing.
        TextEditorCallbacks textEditorCallbacks = context instanceof TextEditorCallbacks ? (TextEditorCallbacks) context : null;
        if (textEditorCallbacks != null) {
            textEditorCallbacks.onTextSelected(rotatableTextLayout);
        }
    }

    public TextLayoutClickListener(Context context, RotatableTextLayout textLayout) {
        this.context = context;
        this.textLayout = textLayout;
    }
}
