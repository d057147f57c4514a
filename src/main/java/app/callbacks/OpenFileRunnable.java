/*
 * Opens a saved file from the editor. It builds an ACTION_VIEW intent for the URI and always wraps
 * it in a chooser titled with the open-chooser string, so the user picks the app that views the
 * file.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;

import com.obnotra.storymaker.R;

public final class OpenFileRunnable implements Runnable {

    public final EditorActivity owner;

    public final Uri uri;

    @Override
    public final void run() {
        EditorActivity editor = this.owner;
        Uri uri = this.uri;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editor, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "$filename");
        // No MIME type is set here, so the type is resolved from the URI itself.
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        String title = editor.getString(R.string.photo_save_dialog_open_chooser_title);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "context).getString(id)");
        editor.startActivity(Intent.createChooser(intent, title));
    }

    public OpenFileRunnable(EditorActivity owner, Uri uri) {
        this.owner = owner;
        this.uri = uri;
    }
}
