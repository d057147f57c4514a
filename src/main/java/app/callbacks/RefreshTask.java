package app.callbacks;

/**
 * Shows the finished export on the owner when it runs, for example from a Handler post.
 */
public final class RefreshTask implements Runnable {
    public final BaseExportPreviewActivity owner;

    public RefreshTask(BaseExportPreviewActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.showExportDone();
    }
}
