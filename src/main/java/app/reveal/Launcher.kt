package app.reveal

import app.callbacks.BaseActivity

public interface Launcher {
    /**
     * The premium controller of the screen; failures go to onError; callbacks default to doing
     * nothing.
     */
    fun launch(activity: BaseActivity, onNoPermissions: () -> Unit = {}, onError: (Throwable) -> Unit = {}): PromptController
}
