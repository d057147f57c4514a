/*
 * Turns a selected background item into its id and pushes that id to the text properties view's
 * font-selection stream.
 */
package app.callbacks2;

import com.obnotra.storymaker.ui.TextPropertiesView;

import app.animation4.BackgroundInfo;
import app.reveal.Optional;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

public final class TextPropertiesChangeListener implements Consumer {
    public final TextPropertiesView owner;

    @Override
    public final void accept(Object obj) {
        TextPropertiesView textPropertiesView = this.owner;
        Optional selection = (Optional) obj;
        int defaultValue = TextPropertiesView.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(textPropertiesView, "this$0");
        BackgroundInfo fontItem;
        Optional optional;
        // A null Optional, or one holding no item, leaves optional null. Otherwise only the item's
        // id is kept, wrapped in a new Optional.
        if (selection != null && (fontItem = (BackgroundInfo) selection.getValue()) != null) {
            optional = new Optional<>(fontItem.getId());
        } else {
            optional = null;
        }
        // An empty Optional is sent instead of null, so subscribers always receive an Optional,
        // even when nothing is selected.
        textPropertiesView.getSelectedFontState().onNext(optional == null ? new Optional<>(null) : optional);
    }

    public TextPropertiesChangeListener(TextPropertiesView owner) {
        this.owner = owner;
    }
}
