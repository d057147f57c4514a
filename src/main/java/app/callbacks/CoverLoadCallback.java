package app.callbacks;

import app.logging.Log2;
import app.story.SceneViewWrapper;
import io.reactivex.functions.Consumer;

/**
 * The error callback of a cover's rendering: target is the SceneViewWrapper. The other roles R8
 * merged into this class are in CoverLoadCallbackLibraryFragments.
 */
public final class CoverLoadCallback
    implements Consumer<Throwable>
{

    public final int kind;
    public final Object target;

    @Override
    public void accept(Throwable obj)
    {
        SceneViewWrapper wrapper = (SceneViewWrapper)target;
        Throwable e = obj;
        Log2.logError(e);
        Log2.log("cover load - error");
        // Releases the permit even when loading fails, so whoever waits on it is not blocked
        // forever.
        wrapper.semaphore.release();
    }

    public CoverLoadCallback(Object obj, int i)
    {
        kind = i;
        target = obj;
    }
}
