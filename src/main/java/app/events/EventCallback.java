/*
 * Delivers a keyed event with its arguments to the object that receives it.
 */
package app.events;

import java.util.List;

/** The callback that TransactionHolder and PendingCall hold: one event, by key, with its arguments. */
public interface EventCallback {
    void onEvent(String key, List<Object> args);
}
