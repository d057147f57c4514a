package app.callbacks;

import app.callbacks2.SelectableAdapter;
import app.callbacks2.SelectableItem;

/**
 * The other mode of ExportDialogClickListener as R8 merged it: hands a selected item to its adapter's listener.
 * Nothing creates that mode, and SelectableItem is not in the tree. Set apart.
 */
final class ExportDialogClickListenerSelectable {
    static void onClick(ExportDialogClickListener listener) {
        switch (listener.mode) {
            default : {
                SelectableItem item = (SelectableItem) listener.owner;
                SelectableAdapter adapter = (SelectableAdapter) listener.dialog;
                // A null item is ignored and the listener is not called.
                if (item != null) {
                    adapter.listener.onItemSelected(item);
                }
            }
        }
    }
}
