/*
 * Shared RxJava adapters: apply converts a storage export item into an animation export item for
 * kind 0 and reads a Long from a cursor for every other kind, while accept logs any throwable it
 * receives as an error.
 */
package app.callbacks;

import android.database.Cursor;

import app.logging.Log2;
import app.storage.ExportItem;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Serves two callback interfaces; kind selects the behaviour of apply, while accept acts the same
 * for every kind.
 */
public final class CursorItemAdapter implements Function, Consumer {

    /**
     * Kinds 1, 2 and 3 all take the same cursor branch of apply; only mapInstance takes the item
     * branch.
     */
    public static final CursorItemAdapter mapInstance = new CursorItemAdapter(0);
    public static final CursorItemAdapter idInstance = new CursorItemAdapter(1);
    public static final CursorItemAdapter listInstance = new CursorItemAdapter(2);
    public static final CursorItemAdapter parserInstance = new CursorItemAdapter(3);

    public final int kind;
    public CursorItemAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 0: {
                ExportItem exportItem = (ExportItem) obj;
                Intrinsics.checkNotNullParameter(exportItem, "it");
                String str = exportItem.title;
                String str2 = exportItem.filePath;
                return new app.animation4.ExportItem(0L, str2, str, exportItem.duration, exportItem.format, exportItem.status, null, exportItem.previewPath, exportItem.createdAt, 65);
            }
            default: {
                Cursor cursor = (Cursor) obj;
                // Each call moves the cursor one row forward; with no row left it returns null
                // instead of a value.
                if (!cursor.moveToNext()) {
                    return null;
                }
                // Only column 0 is read, so the query must put the wanted number first.
                return Long.valueOf(cursor.getLong(0));
            }
        }
    }

    @Override
    public void accept(Object obj) {
        // obj must be a Throwable, since any other value fails the cast.
        Log2.logError((Throwable) obj);
    }
}
