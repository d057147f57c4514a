/*
 * Stateless callback object with three roles: it logs a Throwable it receives, continues from a
 * remote-config settings value with a task already completed with null, and reads one JSON object
 * from a reader. The three static instances carry no state and are interchangeable.
 */
package app.reveal;

import android.util.JsonReader;

import app.callbacks.ValueConsumer;
import app.logging.Logger;
import app.mux.JsonSchemas;
import app.tasks.ConfigTask;
import app.tasks.TaskContinuation;
import app.tasks.TaskResults;

import java.io.IOException;

public final class ConfigCallbacks implements ValueConsumer, JsonSchemas.JsonDeserializer, TaskContinuation {
    public static final ConfigCallbacks INSTANCE = new ConfigCallbacks();
    public static final ConfigCallbacks SHARED = new ConfigCallbacks();
    public static final ConfigCallbacks DEFAULT = new ConfigCallbacks();

    @Override
    public void accept(Object obj) {
        Logger.error((Throwable) obj);
    }

    @Override
    public ConfigTask then(Object obj) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 settings = (com.google.firebase.remoteconfig.internal.a_2.a_3) obj;
        // The result does not depend on the settings value: the continuation always yields a
        // completed task holding null.
        return TaskResults.completed(null);
    }

    @Override
    public Object deserialize(JsonReader reader) throws IOException {
        return JsonSchemas.parseObject(reader);
    }
}
