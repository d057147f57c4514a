/*
 * Singleton handler whose handle method reads a static value from CodecPickListener and does
 * nothing with the provider.
 */
package app.events;

import app.codec.CodecPickListener;
import app.inject.LazyValue;
import app.inject.ValueProvider;

public final class NoOpListener implements LazyValue.Handler {
    public static final NoOpListener instance = new NoOpListener();

    @Override
    public void handle(ValueProvider provider) {
        int i = CodecPickListener.value;
    }
}
