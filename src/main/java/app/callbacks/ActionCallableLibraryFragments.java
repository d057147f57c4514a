/*
 * Wraps one sample of a recorder in a Callable. call casts the target to MetricsRecorder, reads
 * from its source provider, records that value with the current wall-clock time in its store, and
 * returns null.
 */
package app.callbacks;

import java.util.concurrent.Callable;

import app.scheduling.MetricsRecorder;

/**
 * The kind of ActionCallable that R8 merged in from a library's metrics scheduler (a recorder
 * storing one sample). MetricsRecorder is not in the tree, and nothing creates it.
 */
public final class ActionCallableLibraryFragments
    implements Callable
{
    /**
     * Typed as Object. A target of any other type makes call throw ClassCastException.
     */
    public final Object target;

    public ActionCallableLibraryFragments(Object obj)
    {
        target = obj;
    }

    @Override
    public final Object call()
    {
            final MetricsRecorder this1 = (MetricsRecorder)target;
            // Holding the recorder's monitor keeps the read and the record of one sample together
            // against other callers synchronized on it.
            synchronized(this1)
            {
                this1.storeProvider.get().record(System.currentTimeMillis(), this1.sourceProvider.get().read());
            }
            return null;
    }
}
