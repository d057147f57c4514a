/*
 * Imports a user-chosen font into the app's fonts directory and refreshes the list of custom
 * fonts. call first checks the extension and the size the provider reports. It then copies the
 * content URI's bytes to a file named after the last path segment, confirms that Typeface can load
 * the file, and reloads FontRegistry.customFonts. Last, it posts the filtered custom fonts to the
 * adapter on the UI thread. Failures surface as exceptions from call, so the caller decides how to
 * report them.
 */
package app.callbacks;

import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;

import app.animation.FontRegistry;
import app.callbacks2.SelectableAdapter;
import app.reveal.StoryFont;
import com.obnotra.storymaker.FontSettingsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class FontCopyTask implements Callable {

    public final FontSettingsActivity activity;
    public final Uri uri;

    @Override
    public final Object call() throws IOException {
        FontSettingsActivity activity = this.activity;
        Uri uri = this.uri;
        int flags = FontSettingsActivity.DEFAULT_FLAGS;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "$uri");
        FontRegistry fontRegistry = FontRegistry.INSTANCE;
        String path = uri.getPath();
        String filePath = path == null ? "" : path;
        // Only the last three characters count as the extension, compared without regard to case.
        // For example, ".../Lobster.TTF" gives "TTF", which becomes "ttf" and passes, while
        // "font.woff" gives "off" and is rejected.
        String extension = filePath.substring(filePath.length() - 3);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(extension, "this as java.lang.String).substring(startIndex)");
        Locale locale = Locale.ROOT;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        String lowerExtension = extension.toLowerCase(locale);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerExtension, "this as java.lang.String).toLowerCase(locale)");
        if (!kotlin.jvm.internal.Intrinsics.areEqual(lowerExtension, "ttf")) {
            String otherExtension = extension.toLowerCase(locale);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(otherExtension, "this as java.lang.String).toLowerCase(locale)");
            if (!kotlin.jvm.internal.Intrinsics.areEqual(otherExtension, "otf")) {
                throw new IllegalArgumentException("Font file format is wrong!");
            }
        }

        // Asks the content provider for the OpenableColumns size column. When there is no cursor,
        // the size stays -1 and the limit check below lets the file through.
        String[] projection = {"_size"};
        Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
        long size;
        if (cursor == null) {
            size = -1L;
        } else {
            try {
                cursor.moveToFirst();
                size = cursor.getLong(cursor.getColumnIndex(projection[0]));
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    // closeFinally closes the cursor while keeping the original exception as the
                    // primary one, the same pattern as try-with-resources.
                    kotlin.io.CloseableKt.closeFinally(cursor, e);
                }
            }
            kotlin.io.CloseableKt.closeFinally(cursor, null);
        }

        // The limit is 20,000,000 bytes, about 20 MB, and a size exactly at the limit is accepted.
        if (size > 20000000L) {
            throw new IllegalArgumentException("Font file is too big!");
        }
        InputStream input = activity.getContentResolver().openInputStream(uri);
        // A null stream skips the copy and the registry reload, but the list below is still
        // refreshed.
        if (input != null) {
            Object lastSegment = CollectionsKt.last(StringsKt.split(filePath, new String[]{"/"}, false, 0));
            // a path without "/" gives the whole path back, then the encoded separator is tried
            String name = (String) (kotlin.jvm.internal.Intrinsics.areEqual((String) lastSegment, filePath) ? null : lastSegment);
            // Example: "/document/primary:Fonts/Roboto.ttf" splits on "/" to "Roboto.ttf".
            // "primary:Fonts%2FRoboto.ttf" has no "/", so its single part equals the path, name is
            // null, and splitting on "%2F" gives "Roboto.ttf".
            String fileName = name == null
                    ? (String) CollectionsKt.last(StringsKt.split(filePath, new String[]{"%2F"}, false, 0))
                    : name;
            // An existing file with the same name is overwritten, because FileOutputStream
            // truncates it.
            String targetPath = fontRegistry.getFontsDir(activity) + "/" + fileName;
            String fontsDir = fontRegistry.getFontsDir(activity);
            File dir = new File(fontsDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File target = new File(targetPath);
            OutputStream output = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1. A read of 0 bytes keeps the loop
                // going.
                for (int read = input.read(buffer); read >= 0; read = input.read(buffer)) {
                    output.write(buffer, 0, read);
                }
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(output, e);
                }
            }
            kotlin.io.CloseableKt.closeFinally(output, null);
            if (Typeface.createFromFile(target) == null) {
                throw new IllegalArgumentException("File is unsupported!");
            }

            // customFonts is reloaded only after the copy and the Typeface check have both
            // succeeded.
            FontRegistry.customFonts = fontRegistry.loadCustomFonts(activity);
        }

        SelectableAdapter adapter = activity.getFontAdapter();
        List fonts = FontRegistry.INSTANCE.getFonts(activity);
        // Keeps only fonts whose custom flag is set, so the adapter lists imported fonts and none
        // of the others.
        ArrayList customFonts = new ArrayList<>();
        for (Object font : (ArrayList) fonts) {
            if (((StoryFont) font).custom) {
                customFonts.add(font);
            }
        }
        // The list's views belong to the main thread, and this runs on an IO thread.
        activity.runOnUiThread(() -> {
            adapter.setItems(customFonts);
            activity.getFontAdapter().notifyDataSetChanged();
        });
        // Returns Unit because the result carries no data.
        return Unit.INSTANCE;
    }

    public FontCopyTask(FontSettingsActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }
}
