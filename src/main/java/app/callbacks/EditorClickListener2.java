/*
 * Click listener that returns an EditorActivity to its default panel when kind is 0. The switch
 * has no default branch, so any other kind makes the click do nothing.
 */
package app.callbacks;

import android.view.View;

public final class EditorClickListener2 implements View.OnClickListener {
    public final int kind;

    public final Object owner;

    public EditorClickListener2(BaseActivity activity, int kind) {
        this.kind = kind;
        this.owner = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    EditorActivity editor = (EditorActivity) this.owner;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editor, "this$0");
                    editor.resetToDefaultPanel();
                    return;
                }
        }
    }
}
