package app.callbacks;

import android.database.Cursor;

import com.obnotra.storymaker.FullPreviewFullscreenActivity;

import app.logging.Log2;
import app.metrics.DropReport;
import app.story.SceneViewWrapper;
import app.store.EventStore;
import app.tasks.FailureListener;
import app.tasks.ResultTransform;

/**
 * One class covers three callback roles; apply picks its branch from kind, while onFailure always
 * treats target as a SceneViewWrapper.
 */
public final class CoverLoadCallback
    implements ResultTransform, FailureListener, EventStore.DbFunction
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

    @Override
    public void onFailure(Object obj)
    {
        SceneViewWrapper wrapper = (SceneViewWrapper)target;
        Throwable e = (Throwable)obj;
        Log2.logError(e);
        Log2.log("cover load - error");
        // Releases the lock even when loading fails, so whoever waits on it is not blocked
        // forever.
        wrapper.lock.release();
    }

    public CoverLoadCallback(Object obj, int i)
    {
        kind = i;
        target = obj;
    }
}
