/*
 * Turns the stored heartbeats reached through the target into one compact string: under the
 * target's lock it takes storedHeartBeats, builds a JSON object with a heartbeats array and
 * version "2", then gzips the JSON's UTF-8 bytes through a Base64 stream into an in-memory buffer.
 * target must be a t8.d_2, or the cast at the start of call throws ClassCastException. The result
 * is text rather than bytes because the buffer holds only Base64 characters.
 */
package app.callbacks2;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import t8.h_2;

/**
 * The other action of HeartbeatPayloadCallable, which R8 merged in from Firebase's heartbeat
 * controller: it builds the heartbeat payload. Nothing in the app calls it.
 */
public final class HeartbeatPayloadCallableLibraryFragments implements Callable {
    /**
     * Typed as Object; its real type is checked only by the cast when call runs.
     */
    public final Object target;

    public HeartbeatPayloadCallableLibraryFragments(Object target) {
        this.target = target;
    }

    @Override
    public final Object call() throws IOException, JSONException {
                t8.d_2 heartBeatController = (t8.d_2) this.target;

                // Locking the controller makes reading and clearing the stored heartbeats one
                // step, so none is sent twice or lost between the two calls.
                synchronized (heartBeatController) {

                    h_2 heartBeats = heartBeatController.a.get();

                    List<t8.i_2> storedHeartBeats = heartBeats.c();
                    // Storage is cleared before the payload is built, so a failure afterwards
                    // drops these heartbeats.
                    heartBeats.b();

                    JSONArray heartBeatsPayload = new JSONArray();
                    // The index walk copies storedHeartBeats in order, so the payload keeps their
                    // stored order.
                    int i = 0;
                    while (true) {
                        int size = storedHeartBeats.size();
                        if (i >= size) {
                            break;
                        }
                        t8.i_2 storedHeartBeat = storedHeartBeats.get(i);
                        JSONObject singleHeartBeatPayload = new JSONObject();
                        singleHeartBeatPayload.put("agent", storedHeartBeat.b());
                        // Each entry becomes an object with agent and its dates as a JSON array;
                        // an empty store yields an empty heartbeats array.
                        singleHeartBeatPayload.put("dates", new JSONArray(storedHeartBeat.a()));
                        heartBeatsPayload.put(singleHeartBeatPayload);
                        i++;
                    }
                    JSONObject finalPayload = new JSONObject();
                    finalPayload.put("heartbeats", heartBeatsPayload);
                    // version is the string "2", not a number, so the JSON reads "version":"2".
                    finalPayload.put("version", "2");
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // 11 = NO_PADDING | NO_WRAP | URL_SAFE; the payload is gzipped, then Base64-encoded
                    try (Base64OutputStream outputStream = new Base64OutputStream(stream, 11);
                         GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
                        // The try block closes gzip first, writing its trailer, then the Base64
                        // stream flushes; reading the buffer before then would give a truncated
                        // payload.
                        gzipOutputStream.write(finalPayload.toString().getBytes("UTF-8"));
                    }
                    // Decoding as UTF-8 is exact because Base64 output is plain ASCII.
                    return stream.toString("UTF-8");
                }
    }
}
