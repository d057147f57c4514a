/*
 * Serves as one callback object for several listener kinds, chosen by the int kind fixed at
 * construction. payload holds the argument for that kind, and each interface method casts it to
 * the type it expects. dispatch switches on kind: kind 1 delivers a RemotePayload through a
 * DelegatingListener's delegate, and kinds 2, 4, 6 and 8 call the matching typed listener
 * directly. adjust and notifyEvent ignore kind and cast payload directly, so callers must pair
 * each method with a matching payload.
 */
package app.state;

import android.os.RemoteException;
import android.util.Pair;

import app.animation2.RemoteListener;
import app.animation2.ListenerAction;
import app.animation2.ResultListener;
import app.animation2.CallbackTarget;
import app.animation2.KeyValueListener;
import app.animation2.DefaultListener;
import app.animation2.TargetListener;
import app.animation2.ResultInfo;
import app.animation2.StateHolder;
import app.animation2.TimeMapper;
import app.animation2.RemotePayload;
import app.animation2.CallbackEvent;
import app.animation2.EventAction;
import app.animation2.ListenerCall;
import app.animation2.EmptyValue;
import app.animation2.TargetRecord;
import app.animation2.ValueListener;
import app.animation2.TimeAdjuster;
import app.animation2.StateAction;
import app.animation2.DelegatingListener;
import app.animation2.CallbackAction;
import app.animation2.RequestTarget;

import common.EasingType;

public class ListenerDispatcher
        implements ListenerAction, ListenerCall, CallbackAction, StateAction, EventAction, TimeAdjuster {
    public final int kind;
    public Object payload;

    /**
     * Kind 10 starts with EmptyValue.INSTANCE as payload, and every other kind leaves payload null
     * until it is assigned.
     */
    public ListenerDispatcher(
            final int kind) {
        this.kind = kind;
        switch (kind) {
            case 10:
                this.payload = EmptyValue.INSTANCE;
                return;
            default:
                return;
        }
    }

    public ListenerDispatcher(final Object payload, final int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public long adjust(final long l) {
        // Throws ClassCastException unless payload is a TimeMapper.
        TimeMapper mapper = (TimeMapper) this.payload;
        return mapper.map(l);
    }

    @Override
    public void dispatch(final Object obj) {
        switch (kind) {
            case 1: {
                final RemotePayload remotePayload = (RemotePayload) this.payload;
                // A null delegate result skips delivery without error.
                final RemoteListener listener = (RemoteListener) ((DelegatingListener) obj).delegate.get();
                if (listener != null) {
                    // Remote and null-pointer failures are logged and not rethrown, so one failing
                    // listener does not abort the caller.
                    try {
                        listener.deliver(remotePayload);
                    } catch (RemoteException e) {
                        EasingType.logError("#007 Could not call remote method.", e);
                    } catch (NullPointerException ex) {
                        EasingType.logWarning("NullPointerException occurs when invoking a method from a delegating listener.", ex);
                    }
                }
                return;
            }
            case 2: {
                final ResultInfo info = (ResultInfo) this.payload;
                ((ResultListener) obj).onResult(info);
                return;
            }
            case 4:
                // The pair's first and second entries are cast to String as key and value.
                final Pair pair = (Pair) this.payload;
                ((KeyValueListener) obj).onKeyValue((String) pair.first, (String) pair.second);
                return;
            case 6:
                TargetRecord record = (TargetRecord) this.payload;
                ((TargetListener) obj).onTarget((RequestTarget) record.target, record.label);
                return;
            case 8:
                ((ValueListener) obj).onValue(((StateHolder) this.payload).value);
                return;
            default: {
                final DefaultListener listener = (DefaultListener) obj;
                return;
            }
        }
    }

    @Override
    public void notifyEvent(final CallbackTarget target) {
        // Throws ClassCastException unless payload is a CallbackEvent.
        target.post((CallbackEvent) this.payload);
    }
}
