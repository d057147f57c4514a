package app.callbacks;

import android.database.Cursor;
import android.util.JsonReader;

import app.logging.Log2;
import app.storage.ExportItem;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

/**
 * One class serving several callback interfaces; kind selects the behaviour of a, while b and c
 * act the same for every kind.
 */
public final class CursorItemAdapter implements n9.f_2, n9.d_2, u5.q_2.b_2, g8.b_2.a_2 {

    public static final CursorItemAdapter mapInstance = new CursorItemAdapter(0);
    public static final CursorItemAdapter idInstance = new CursorItemAdapter(1);
    public static final CursorItemAdapter listInstance = new CursorItemAdapter(2);
    public static final CursorItemAdapter parserInstance = new CursorItemAdapter(3);

    public final int kind;
    public CursorItemAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object a(Object obj) {
        switch (kind) {
            case 0: {
                ExportItem exportItem = (ExportItem) obj;
                Intrinsics.checkNotNullParameter(exportItem, "it");
                String str = exportItem.title;
                String str2 = exportItem.filePath;
                return new app.animation4.ExportItem(0L, str2, str, exportItem.duration, exportItem.format, exportItem.status, null, exportItem.previewPath, exportItem.createdAt, 65);
            }
            // Every kind other than 0 reads a cursor here.
            default: {
                Cursor cursor = (Cursor) obj;
                k5.a_2 encoding = u5.q_2.x;
                // Advances one row and returns the first column as a Long, or null when no row is
                // left.
                if (!cursor.moveToNext()) {
                    return null;
                }
                return Long.valueOf(cursor.getLong(0));
            }
        }
    }

    @Override
    public Object b(JsonReader jsonReader) throws IOException {
        o8.a_2 encoder = g8.b_2.a;
        jsonReader.beginObject();
        String str = null;
        Integer num = null;
        f8.b0_2 b0_2Var = null;
        while (jsonReader.hasNext()) {
            String b = androidx.appcompat.widget.q0_2.b(jsonReader);
            // Matches keys by hash code and then by equals; unknown keys and hash collisions are
            // skipped.
            switch (b.hashCode()) {
                case 3373707:
                    if (b.equals("name")) {
                        str = jsonReader.nextString();
                        Objects.requireNonNull(str, "Null name");
                        break;
                    }
                    jsonReader.skipValue();
                    break;
                case 738950403:
                    if (b.equals("frames")) {
                        // Each array element is parsed by the shared frame reader and the whole
                        // list is wrapped once the array ends.
                        ArrayList arrayList = new ArrayList();
                        jsonReader.beginArray();
                        while (jsonReader.hasNext()) {
                            arrayList.add(g8.b_2.a(jsonReader));
                        }
                        jsonReader.endArray();
                        b0_2Var = new f8.b0_2(arrayList);
                        break;
                    }
                    jsonReader.skipValue();
                    break;
                case 2029921721:
                    if (b.equals("importance")) {
                        num = Integer.valueOf(jsonReader.nextInt());
                        break;
                    }
                    jsonReader.skipValue();
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Collects every missing required field, for example " name importance", before deciding
        // to throw.
        String str2 = "";
        if (str == null) {
            str2 = " name";
        }
        if (num == null) {
            str2 = androidx.appcompat.widget.q0_2.d(str2, " importance");
        }
        if (b0_2Var == null) {
            str2 = androidx.appcompat.widget.q0_2.d(str2, " frames");
        }
        // Only reached with name, importance and frames all set, so unboxing importance is safe
        // from null.
        if (str2.isEmpty()) {
            return new f8.q_2(str, num.intValue(), b0_2Var, null);
        }
        throw new IllegalStateException(androidx.appcompat.widget.q0_2.d("Missing required properties:", str2));
    }

    @Override
    public void c(Object obj) {
        // Used as an error consumer; the object must be a Throwable.
        Log2.logError((Throwable) obj);
    }
}
