/*
 * Publishes the listener's owner to getItemChanges of the SelectableAdapter held in its dialog
 * field, whatever the mode. The owner is passed on unchanged. A dialog field of any other type
 * makes the cast throw.
 */
package app.callbacks;

import app.callbacks2.SelectableAdapter;

/**
 * The other mode of ExportDialogClickListener as R8 merged it: hands a selected item to its adapter's itemChanges.
 * Nothing creates that mode. Set apart.
 */
final class ExportDialogClickListenerSelectable {
    static void onClick(ExportDialogClickListener listener) {
        switch (listener.mode) {
            default : {
                Object item = listener.owner;
                SelectableAdapter adapter = (SelectableAdapter) listener.dialog;
                // A null item is ignored and nothing is published.
                if (item != null) {
                    adapter.getItemChanges().onNext(item);
                }
            }
        }
    }
}
