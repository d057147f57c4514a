package app.callbacks2;

import android.database.sqlite.SQLiteDatabase;

import app.billing.CursorHasNextChecker;

import com.obnotra.storymaker.ui.RotatableTextLayout;
import com.obnotra.storymaker.ui.TextPropertiesView;

/**
 * Holds two untyped values whose types depend on which interface method is called: a or b.
 */
public final class EventLookupHandler implements n9.g, u5.q_2.b_2 {
    public final Object first;
    public final Object second;

    public EventLookupHandler(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /** Tells whether any event is stored for the given transport context. */
    @Override
    public Object a(Object o) {
        u5.q_2 eventStore = (u5.q_2) this.first;
        n5.p_2 transportContext = (n5.p_2) this.second;
        SQLiteDatabase database = (SQLiteDatabase) o;
        // A context with no stored id has no events, so no query is run.
        Long contextId = eventStore.v(database, transportContext);
        return contextId == null ? Boolean.FALSE
                : (Boolean) u5.q_2.B(eventStore.q()
                .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}), CursorHasNextChecker.INSTANCE);
    }

    /**
     * True when the given view is the layout currently being edited in the text properties panel.
     */
    @Override
    public boolean b(Object o) {
        TextPropertiesView textPropertiesView = (TextPropertiesView) this.first;
        RotatableTextLayout view = (RotatableTextLayout) this.second;
        return kotlin.jvm.internal.Intrinsics.areEqual(textPropertiesView.currentTextLayout, view);
    }
}
