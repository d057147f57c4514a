/*
 * Writes a bitmap to a file as JPEG at full quality when call() runs, and returns the Boolean from
 * Bitmap.compress; one instance writes one fixed file and bitmap pair.
 */
package app.story;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;
import kotlin.io.CloseableKt;

public final class BitmapSaver implements Callable {
    public final File $file;
    public final Bitmap $bitmap;

    public BitmapSaver(File file, Bitmap bitmap) {
        this.$file = file;
        this.$bitmap = bitmap;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        final File $file = this.$file;
        final Bitmap bitmap = this.$bitmap;
        Intrinsics.checkNotNullParameter($file, "$file");
        Intrinsics.checkNotNullParameter(bitmap, "$bitmap");
        // Creating the file first does no harm if it already exists, because the stream opened
        // next truncates it either way.
        $file.createNewFile();
        FileOutputStream fos = new FileOutputStream($file);
        Boolean compress;
        try {
            compress = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Throwable e) {
            // The original failure is rethrown after the stream is closed, so an error during
            // close is attached to it instead of replacing it.
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(fos, e);
            }
        }
        CloseableKt.closeFinally(fos, null);

        return compress;
    }
}
