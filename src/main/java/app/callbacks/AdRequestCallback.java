package app.callbacks;

import android.os.RemoteException;

import app.animation2.a60;
import app.animation2.b60;
import app.animation2.im;
import app.animation2.l50;
import app.animation2.np;

import com.obnotra.storymaker.App;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

/**
 * Two roles chosen by the callback type: an ad request source, or a task callback that releases a
 * latch.
 */
public final class AdRequestCallback implements k9.p_2, p7.a_2 {
    public final Object callback;

    public AdRequestCallback(Object obj) {
        this.callback = obj;
    }

    @Override
    public void a(k9.o o) {
        y5.f_2 adRequest = (y5.f_2) callback;
        App app = App.getInstance();
        AdLoadListener adLoadListener = new AdLoadListener(o);
        // Rejects a null request before any loader is created.
        u6.m.i(adRequest, "AdRequest cannot be null.");
        b60 adLoader = new b60(app, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        np requestParcel = adRequest.a;
        try {
            // Keeps the RemoteException catch reachable for the compiler.
            if (false) {
                throw (RemoteException) null;
            }
            l50 loaderService = adLoader.a;
            // When the loader has no service the request is dropped silently and the listener is
            // never called.
            if (loaderService != null) {
                loaderService.w2(im.a.a(adLoader.b, requestParcel), new a60(adLoadListener, adLoader));
            }
        } catch (RemoteException e) {
            // A RemoteException is logged and not passed to the emitter.
            f6.e1_2.l("#007 Could not call remote method.", e);
        }
    }

    @Override
    public Object i(p7.g task) {
        CountDownLatch countDownLatch = (CountDownLatch) callback;
        ExecutorService executorService = d8.l0_2.a;
        // Releases one waiter per completed task, whatever the task result.
        countDownLatch.countDown();
        return null;
    }
}
