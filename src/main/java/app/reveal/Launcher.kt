package app.reveal

import app.callbacks.BaseActivity

public interface Launcher {
    /**
     * Failures go to onError; callbacks default to doing nothing.
     */
    fun launch(activity: BaseActivity, onNoPermissions: () -> Unit = {}, onError: (Throwable) -> Unit = {}): LaunchResult
}
