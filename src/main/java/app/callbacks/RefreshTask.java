package app.callbacks;

/**
 * Calls refresh on the owner when it runs, for example from a Handler post.
 */
public final class RefreshTask implements Runnable {
    public final BaseExportPreviewActivity owner;

    public RefreshTask(BaseExportPreviewActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.refresh();
    }
}
