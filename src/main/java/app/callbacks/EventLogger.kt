package app.callbacks

import android.content.Context
import app.animation4.Story

interface EventLogger {
    /**
     * Only action and context lack defaults, so callers must always pass them.
     */
    fun logEvent(id: String = "", story: Story? = null, action: String, name: String = "", type: String = "", params: Map<String, String> = emptyMap(), context: Context?)

    fun logError(throwable: Exception?, message: String?)
}
