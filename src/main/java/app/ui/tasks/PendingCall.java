/*
 * Abstract statement carrying an event callback plus the key and argument list that callback
 * receives.
 */
package app.ui.tasks;

import java.util.List;

import app.events.EventCallback;
import app.media.ReadableStatement;

public abstract class PendingCall implements ReadableStatement {
    public EventCallback callback;
    public String key;
    public List<Object> args;
}
