/*
 * Click listener that emits the item bound at construction on the adapter's itemChanges stream;
 * the clicked view is ignored, and every click sends the same item object.
 */
package app.callbacks2;

import android.view.View;

public final class ObjectClickListener implements View.OnClickListener {
    public final SelectableAdapter owner;
    public final Object item;

    @Override
    public final void onClick(View view) {
        SelectableAdapter owner = this.owner;
        Object item = this.item;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.getItemChanges().onNext(item);
    }

    public ObjectClickListener(SelectableAdapter owner, Object item) {
        this.owner = owner;
        this.item = item;
    }
}
