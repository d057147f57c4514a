/*
 * Stateless callback object with four independent roles: it joins cursor blobs, logs a Throwable
 * handed to it, turns any fetch result into an already completed task with a null result, and
 * parses a JSON array from a reader. No method touches shared state, so the three static instances
 * behave the same.
 */
package app.reveal;

import android.database.Cursor;
import android.util.JsonReader;

import app.callbacks.ValueConsumer;
import app.encoding.Encoding;
import app.logging.Logger;
import app.mux.JsonSchemas;
import app.remote.FetchResult;
import app.storage.EventStore;
import app.tasks.ConfigTask;
import app.tasks.TaskContinuation;
import app.tasks.TaskResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BlobCursorMapper implements ValueConsumer, EventStore.Transform, JsonSchemas.JsonDeserializer, TaskContinuation {
    public static final BlobCursorMapper INSTANCE = new BlobCursorMapper();
    public static final BlobCursorMapper SHARED = new BlobCursorMapper();
    public static final BlobCursorMapper DEFAULT = new BlobCursorMapper();

    // Joins the blobs of the first column of all rows into one array.
    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        Encoding encoding = EventStore.ENCODING;
        List array = new ArrayList();

        int lenTotal = 0;
        // Reading starts from the cursor's current position, so rows already passed are not
        // included, and the cursor is not closed here.
        while (cursor.moveToNext()) {
            byte[] data = cursor.getBlob(0);
            array.add(data);
            lenTotal += data.length;
        }
        // The first pass sums the lengths so the result is sized exactly. For example, blobs of 3
        // and 5 bytes give an 8-byte array, with the second blob starting at offset 3. A cursor
        // with no rows yields an empty array.
        byte[] result = new byte[lenTotal];
        int offset = 0;
        for (int i = 0; i < array.size(); i++) {
            byte[] data2 = (byte[]) array.get(i);
            System.arraycopy(data2, 0, result, offset, data2.length);
            offset += data2.length;
        }
        return result;
    }

    @Override
    public void accept(Object obj) {
        // The argument is cast to Throwable, so passing any other type throws ClassCastException.
        Logger.error((Throwable) obj);
    }

    @Override
    public ConfigTask then(Object obj) {
        FetchResult value = (FetchResult) obj;
        // The fetch result is ignored, and the chain continues with a task already completed with
        // null.
        return TaskResults.completed(null);
    }

    /**
     * Appends prefix, label, value, label, value with no separators. Floats use Java's default
     * float-to-string form, so 1.5f appears as "1.5".
     */
    public static StringBuilder formatFloats(String prefix, String firstLabel, float firstValue, String secondLabel, float secondValue) {
        return new StringBuilder().append(prefix).append(firstLabel).append(firstValue).append(secondLabel).append(secondValue);
    }

    @Override
    public Object deserialize(JsonReader reader) throws IOException {
        return JsonSchemas.parseArray(reader);
    }
}
