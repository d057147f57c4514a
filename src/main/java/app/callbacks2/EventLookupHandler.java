/*
 * An RxJava predicate that passes only while the text properties panel's current
 * RotatableTextLayout equals the layout captured at construction; the tested value itself is
 * ignored.
 */
package app.callbacks2;

import com.obnotra.storymaker.ui.RotatableTextLayout;
import com.obnotra.storymaker.ui.TextPropertiesView;
import io.reactivex.functions.Predicate;

/**
 * Holds the text properties panel and a text layout.
 */
public final class EventLookupHandler implements Predicate {
    public final Object first;
    public final Object second;

    public EventLookupHandler(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean test(Object o) {
        TextPropertiesView textPropertiesView = (TextPropertiesView) this.first;
        RotatableTextLayout view = (RotatableTextLayout) this.second;
        // Intrinsics.areEqual is null-safe, so two null layouts also count as a match.
        return kotlin.jvm.internal.Intrinsics.areEqual(textPropertiesView.getRotatableTextLayout(), view);
    }
}
