/*
 * Shared adapters for two callback interfaces, exposed as three instances that carry no fields and
 * so behave the same. a turns a list of storage export items into a new list of animation export
 * items, one per input in the same order. b reads one JSON object into an f8.n_2 from the keys
 * baseAddress, size, name and an optional uuid, skipping every other key. onAcknowledgePurchase
 * only logs the purchase acknowledgement result it receives.
 */
package app.callbacks;

import android.util.Base64;
import android.util.JsonReader;

import app.logging.Log2;
import app.storage.ExportItem;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class AssetEntityAdapter implements n9.f_2, g8.b_2.a_2 {
    public static final AssetEntityAdapter listInstance = new AssetEntityAdapter();
    public static final AssetEntityAdapter jsonInstance = new AssetEntityAdapter();
    public static final AssetEntityAdapter fileInstance = new AssetEntityAdapter();

    /**
     * A null list or null item throws at once, and an empty list gives an empty result; each
     * output item gets 0L first and null in its seventh argument, with title, path, duration,
     * format, status, preview path and creation time copied from the input.
     */
    @Override
    public Object a(Object obj) {
        List<ExportItem> list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "list");
        // collectionSizeOrDefault presizes the result to the input's size, because a List is a
        // Collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (ExportItem exportItem : list) {
            Intrinsics.checkNotNullParameter(exportItem, "item");
            String str = exportItem.title;
            String str2 = exportItem.filePath;
            arrayList.add(new app.animation4.ExportItem(0L, str2, str, exportItem.duration, exportItem.format, exportItem.status, null, exportItem.previewPath, exportItem.createdAt, 65));
        }
        return arrayList;
    }

    @Override
    public Object b(JsonReader jsonReader) throws IOException {
        o8.a_2 encoder = g8.b_2.a;
        jsonReader.beginObject();
        Long l8 = null;
        Long l9 = null;
        String str = null;
        String str2 = null;
        // Keys are read until the object ends; a key seen twice keeps its last value, and any key
        // not handled, including one whose hash matches a case but whose text differs, is skipped
        // so the reader stays in step.
        while (jsonReader.hasNext()) {
            String b = androidx.appcompat.widget.q0_2.b(jsonReader);
            switch (b.hashCode()) {
                case 1153765347:
                    if (b.equals("baseAddress")) {
                        l8 = Long.valueOf(jsonReader.nextLong());
                        break;
                    }
                    jsonReader.skipValue();
                    break;
                case 3601339:
                    if (b.equals("uuid")) {
                        // uuid arrives as Base64 text, is decoded to bytes, and is turned into a
                        // String with the encoding held in f8.a0_2.a.
                        byte[] decode = Base64.decode(jsonReader.nextString(), 2);
                        str = new String(decode, f8.a0_2.a);
                        break;
                    }
                    jsonReader.skipValue();
                    break;
                case 3373707:
                    if (b.equals("name")) {
                        str2 = jsonReader.nextString();
                        Objects.requireNonNull(str2, "Null name");
                        break;
                    }
                    jsonReader.skipValue();
                    break;
                case 3530753:
                    if (b.equals("size")) {
                        l9 = Long.valueOf(jsonReader.nextLong());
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
        // str3 collects the names of required fields that never appeared: baseAddress sets it
        // directly, while size and name pass it through q0_2.d with their label; uuid is never
        // checked and may stay null.
        String str3 = "";
        if (l8 == null) {
            str3 = " baseAddress";
        }
        if (l9 == null) {
            str3 = androidx.appcompat.widget.q0_2.d(str3, " size");
        }
        if (str2 == null) {
            str3 = androidx.appcompat.widget.q0_2.d(str3, " name");
        }
        // The result is built only while str3 is still empty; otherwise an IllegalStateException
        // is thrown whose message is built from str3.
        if (str3.isEmpty()) {
            return new f8.n_2(l8.longValue(), l9.longValue(), str2, str, null);
        }
        throw new IllegalStateException(androidx.appcompat.widget.q0_2.d("Missing required properties:", str3));
    }

    /**
     * Only writes the result's text form to the log; nothing else here reacts to it.
     */
    public void onAcknowledgePurchase(u2.c_2 c_2Var) {
        StringBuilder sb = new StringBuilder();
        sb.append("acknowledgePurchase result: ");
        sb.append(c_2Var);
        Log2.log(sb.toString());
    }
}
