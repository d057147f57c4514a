/*
 * Runnable whose kind picks the action: kind 0 passes a PendingCall's key and arguments to its
 * callback, and any other kind dispatches a FullPreviewCallback wrapping a PreviewRequest.
 */
package app.ui.tasks;

import app.callbacks.FullPreviewCallback;
import app.preview.PreviewRequest;

public final class ForwardingTask implements Runnable {
    public final int kind; public final Object target;
    public ForwardingTask(Object target, int kind) { this.kind = kind; this.target = target; }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
      PendingCall call = (PendingCall)target;
      call.callback.onEvent(call.key, call.args);
    } break;
            default: {
      PreviewRequest request = (PreviewRequest) target;
      request.dispatcher.dispatch(new FullPreviewCallback(request));
    } break;
        }
    }
}
