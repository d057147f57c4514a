package app.callbacks2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Base64;

import com.obnotra.storymaker.data.StoryImage;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import app.callbacks.EditorCallbacks;
import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves three callback interfaces. The meaning of first, second and third depends on
 * which method is called, and each method casts them to its own types.
 */
public final class CompositeCallback implements c5.c_2, u5.q_2.b_2, p7.a_2 {
    public final Object first;
    public final Object second;
    public final Object third;

    public CompositeCallback(Object arg1, Object arg2, Object arg3) {
        this.first = arg1;
        this.second = arg2;
        this.third = arg3;
    }

    @Override
    public void c(RectF rectF) {
        PhotoView photoView = (PhotoView) this.first;
        Matrix matrix = (Matrix) this.second;
        StoryImage storyImage = (StoryImage) this.third;
        Intrinsics.checkNotNullParameter(photoView, "$imgView");
        Intrinsics.checkNotNullParameter(matrix, "$tempMatrix");
        Intrinsics.checkNotNullParameter(storyImage, "$storyImage");
        // Copies the photo view's current matrix into the temp matrix, then writes its nine values
        // into the image's stored matrix.
        matrix.set(photoView.s.E);
        matrix.getValues(storyImage.getMatrix());
    }

    @Override
    public Object i(p7.g task) {
        c9.b_2 config = (c9.b_2) this.first;
        p7.g fetchedTask = (p7.g) this.second;
        p7.g currentTask = (p7.g) this.third;
        Objects.requireNonNull(config);
        // Returns false when the fetch failed or produced nothing.
        if (fetchedTask.n() && fetchedTask.k() != null) {
            d9.f_2 fetched = (d9.f_2) fetchedTask.k();
            if (currentTask.n()) {
                d9.f_2 current = (d9.f_2) currentTask.k();
                // Returns false when the fetched config's c field equals the current one's, so an
                // unchanged config is not stored again.
                if (current != null && fetched.c.equals(current.c)) {
                    return p7.j_2.e(Boolean.FALSE);
                }
            }
            // Stores the fetched config, then runs EditorCallbacks on executor config.c.
            return config.e.c(fetched).f(config.c, new EditorCallbacks(config));
        }
        return p7.j_2.e(Boolean.FALSE);
    }

    @Override
    public Object a(Object obj) {
        u5.q_2 store = (u5.q_2) this.first;
        n5.l_2 event = (n5.l_2) this.second;
        n5.p_2 transportContext = (n5.p_2) this.third;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        k5.a_2 encoding = u5.q_2.x;
        // Returns -1 when the event is dropped because the store is full.
        Long result = -1L;
        // Database size in bytes is the page count times the page size.
        long simpleQueryForLong = store.q().compileStatement("PRAGMA page_count").simpleQueryForLong() * store.q().compileStatement("PRAGMA page_size").simpleQueryForLong();
        long maxSize = store.v.e();
        if (simpleQueryForLong >= maxSize) {
            store.m(1L, r5.c_2.a_2.CACHE_FULL, event.h());
        } else {
            // Reuses an existing transport context row; otherwise inserts a new one with
            // next_request_ms 0.
            Long contextId = store.v(sQLiteDatabase, transportContext);
            long insert;
            if (contextId != null) {
                insert = contextId;
            } else {
                ContentValues contextValues = new ContentValues();
                contextValues.put("backend_name", transportContext.b());
                contextValues.put("priority", Integer.valueOf(x5.a_2.a(transportContext.d())));
                contextValues.put("next_request_ms", Integer.valueOf(0));
                if (transportContext.c() != null) {
                    // Extras bytes are stored as Base64 text.
                    contextValues.put("extras", Base64.encodeToString(transportContext.c(), 0));
                }
                insert = sQLiteDatabase.insert("transport_contexts", null, contextValues);
            }
            int maxBlobSize = store.v.d();
            byte[] bArr = event.e().b;
            // A payload up to maxBlobSize is stored inline in the event row. A larger payload
            // leaves the row with an empty payload and is split into chunks.
            boolean z = bArr.length <= maxBlobSize;
            ContentValues contentValues = new ContentValues();
            contentValues.put("context_id", Long.valueOf(insert));
            contentValues.put("transport_name", event.h());
            contentValues.put("timestamp_ms", Long.valueOf(event.f()));
            contentValues.put("uptime_ms", Long.valueOf(event.i()));
            contentValues.put("payload_encoding", event.e().a.a);
            contentValues.put("code", event.d());
            contentValues.put("num_attempts", (Integer) 0);
            contentValues.put("inline", Boolean.valueOf(z));
            contentValues.put("payload", z ? bArr : new byte[0]);
            long insert2 = sQLiteDatabase.insert("events", null, contentValues);
            if (!z) {
                // For example, 2500 bytes with maxBlobSize 1000 give 3 chunks: bytes 0-999,
                // 1000-1999 and 2000-2499. Sequence numbers start at 1.
                int ceil = (int) Math.ceil(((double) bArr.length) / ((double) maxBlobSize));
                for (int chunk = 1; chunk <= ceil; chunk++) {
                    byte[] copyOfRange = Arrays.copyOfRange(bArr, (chunk - 1) * maxBlobSize, Math.min(chunk * maxBlobSize, bArr.length));
                    ContentValues contentValues2 = new ContentValues();
                    contentValues2.put("event_id", Long.valueOf(insert2));
                    contentValues2.put("sequence_num", Integer.valueOf(chunk));
                    contentValues2.put("bytes", copyOfRange);
                    sQLiteDatabase.insert("event_payloads", null, contentValues2);
                }
            }
            // Each metadata entry becomes its own row linked to the event id.
            for (Map.Entry entry : Collections.unmodifiableMap(event.c()).entrySet()) {
                ContentValues contentValues3 = new ContentValues();
                contentValues3.put("event_id", Long.valueOf(insert2));
                contentValues3.put("name", (String) entry.getKey());
                contentValues3.put("value", (String) entry.getValue());
                sQLiteDatabase.insert("event_metadata", null, contentValues3);
            }
            result = Long.valueOf(insert2);
        }
        return result;
    }
}
