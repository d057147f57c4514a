/*
 * An adapter that forwards every overridden call to one AnalyticsBackend given at construction.
 * Arguments are passed through and results returned unchanged, so callers of the base type reach
 * the backend without knowing it. The class itself keeps no state beyond that reference.
 */
package app.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.analytics.AnalyticsBackend;

public final class MeasurementServiceProxy extends MeasurementProxyBase
{

    /**
     * Set once in the constructor and never replaced.
     */
    public final AnalyticsBackend delegate;

    public MeasurementServiceProxy(AnalyticsBackend backend)
    {
        // A null backend is rejected here with a NullPointerException, so none of the forwarding
        // methods needs its own null check.
        Objects.requireNonNull(backend, "null reference");
        delegate = backend;
    }

    @Override
    public final void onStart(String s)
    {
        delegate.onStart(s);
    }

    @Override
    public final long nextId()
    {
        return delegate.nextId();
    }

    @Override
    public final int limitFor(String s)
    {
        return delegate.limitFor(s);
    }

    @Override
    public final void clearEntry(String s, String s1, Bundle bundle)
    {
        delegate.clearEntry(s, s1, bundle);
    }

    @Override
    public final List getEntries(String s, String s1)
    {
        // The raw list is returned exactly as the backend gives it. No copy is made here.
        return delegate.getEntries(s, s1);
    }

    @Override
    public final void onEnd(String s)
    {
        delegate.onEnd(s);
    }

    @Override
    public final Map getValues(String s, String s1, boolean flag)
    {
        // The raw map is returned as the backend gives it, with no copy made here.
        return delegate.getValues(s, s1, flag);
    }

    @Override
    public final String getLabel()
    {
        return delegate.getLabel();
    }

    @Override
    public final String getCategory()
    {
        return delegate.getCategory();
    }

    @Override
    public final String getInstanceId()
    {
        return delegate.getInstanceId();
    }

    @Override
    public final void setEntry(Bundle bundle)
    {
        delegate.setEntry(bundle);
    }

    @Override
    public final void logEvent(String s, String s1, Bundle bundle)
    {
        delegate.logEvent(s, s1, bundle);
    }

    @Override
    public final String getAppId()
    {
        return delegate.getAppId();
    }
}
