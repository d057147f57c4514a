/*
 * Runs one of three deferred UI actions chosen by kind, with owner and payload cast to the types
 * that action needs. The actions are sharing a saved JPEG through a chooser, applying a background
 * to a rotatable text layout, and starting a crossfade preview for an adapter row. Each branch
 * casts without checking, so the caller must pair kind with matching owner and payload types.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;

import app.animation4.BackgroundInfo;
import app.preview.CrossfadeAdapter;
import com.obnotra.storymaker.R;
import com.obnotra.storymaker.ui.RotatableTextLayout;

public final class ActionRunnable implements Runnable {
    public final int kind;

    public final Object owner;

    public final Object payload;

    public ActionRunnable(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    EditorActivity editor = (EditorActivity) this.owner;
                    Uri filename = (Uri) this.payload;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editor, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filename, "$filename");
                    // ACTION_SEND with the URI in EXTRA_STREAM offers the file to any app that
                    // accepts JPEG images. Wrapping it in createChooser always shows the picker
                    // with the localized title.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/jpeg");
                    intent.putExtra("android.intent.extra.STREAM", filename);
                    String title = editor.getString(R.string.photo_save_dialog_share_chooser_title);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "context).getString(id)");
                    editor.startActivity(Intent.createChooser(intent, title));
                    return;
                }
            case 1:
                {
                    RotatableTextLayout textView = (RotatableTextLayout) this.owner;
                    BackgroundInfo background = (BackgroundInfo) this.payload;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "$textView");
                    // A null payload clears the background id instead of failing, so case 1
                    // accepts a missing BackgroundInfo.
                    textView.setBackId(background == null ? null : background.getId());
                    return;
                }
            default:
                {
                    // Here the owner is the adapter and the payload is the row holder whose
                    // preview starts.
                    CrossfadeAdapter adapter = (CrossfadeAdapter) this.owner;
                    CrossfadeAdapter.PreviewViewHolder holder = (CrossfadeAdapter.PreviewViewHolder) this.payload;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "$holder");
                    adapter.startPreview(holder);
                    return;
                }
        }
    }
}
