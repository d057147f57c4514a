package app.ui.tasks;

import app.events.EventCallback;
import app.media.DatabaseConnection;

/**
 * Holds the callback that the task classes fire; its connection methods are left to a subclass.
 */
public abstract class TransactionHolder implements DatabaseConnection {
    public EventCallback callback;
}
