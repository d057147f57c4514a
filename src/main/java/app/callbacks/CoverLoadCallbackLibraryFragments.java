/*
 * Implements two single-argument callbacks in one class, told apart by kind. Kind 0 returns what
 * the preview screen's preview helper renders for the given PreviewItem. Any other kind walks a
 * cursor and reports each row to the event store as dropped, then returns null; an empty cursor
 * reports nothing. The target and the argument must have the types the kind expects, or apply
 * throws ClassCastException.
 */
package app.callbacks;

import android.database.Cursor;

import com.obnotra.storymaker.FullPreviewFullscreenActivity;

import app.metrics.DropReport;
import app.store.EventStore;
import app.tasks.ResultTransform;

/**
 * The other roles R8 merged into CoverLoadCallback: kind 0 renders a preview item through the
 * preview's rewarded-ad helper (PreviewHelper.render and PreviewItem, which are not in the tree),
 * any other kind is Firebase datatransport's clean-up of old events. Nothing creates either.
 */
public final class CoverLoadCallbackLibraryFragments
    implements ResultTransform, EventStore.DbFunction
{

    public final int kind;
    public final Object target;

    @Override
    public Object apply(Object obj)
    {
        switch(kind)
        {
        case 0:
        {
            BaseExportPreviewActivity baseexportpreviewactivity = (BaseExportPreviewActivity)target;
            PreviewItem item = (PreviewItem)obj;
            // The target must also be a FullPreviewFullscreenActivity, since previewHelper is read
            // through that type.
            return ((FullPreviewFullscreenActivity) baseexportpreviewactivity).previewHelper.render(baseexportpreviewactivity, item);
        }

        default:
        {
            EventStore store = (EventStore)target;
            Cursor cursor = (Cursor)obj;
            // Column 0 is read as an int id and column 1 as a string; each row is reported as
            // dropped because the message is too old.
            while(cursor.moveToNext())
            {
                int i = cursor.getInt(0);
                String s = cursor.getString(1);
                store.recordDropped(i, DropReport.Reason.MESSAGE_TOO_OLD, s);
            }
            return null;
        }
        }
    }

    public CoverLoadCallbackLibraryFragments(Object obj, int i)
    {
        kind = i;
        target = obj;
    }
}
