/*
 * A background thread that waits up to timeoutMillis for its latch and calls onTimeout on its
 * owner if the latch is not counted down in time or the wait is interrupted. The owner is held
 * weakly, so a collected owner gets no callback and expired stays false.
 */
package app.timer;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class TimeoutWatcher extends Thread
{
    public final long timeoutMillis;

    public final WeakReference<TimeoutOwner> owner;
    public final CountDownLatch latch;
    public boolean expired=false;

    public TimeoutWatcher(
            final TimeoutOwner owner,
            long timeoutMillis
    )
    {
        this.owner = new WeakReference<>(owner);
        this.timeoutMillis = timeoutMillis;
        latch = new CountDownLatch(1);
        // The thread starts only after all fields are assigned, so the wait begins at
        // construction. Callers stop it early with latch.countDown().
        start();
    }

    @Override
    public final void run()
    {
        try
        {
            // await returns false only when the timeout elapses before the count reaches zero.
            if(!latch.await(timeoutMillis, TimeUnit.MILLISECONDS))
            {
                final TimeoutOwner owner = this.owner.get();
                if(owner != null)
                {
                    owner.onTimeout();
                    expired=true;
                }
            }
        }
        catch (final InterruptedException e)
        {
            // An interruption is treated the same as a timeout.
            final TimeoutOwner owner = this.owner.get();
            if(owner != null)
            {
                owner.onTimeout();
                expired=true;
            }
        }
    }
}
