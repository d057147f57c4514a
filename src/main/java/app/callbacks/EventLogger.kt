package app.callbacks

import android.content.Context
import app.animation4.Story

interface EventLogger {
    /**
     * Only action and context lack defaults, so callers must always pass them.
     */
    fun logEvent(id: String = "", story: Story? = null, action: String, name: String = "", type: String = "", params: Map<String, String> = emptyMap(), context: Context?)

    fun logError(throwable: Exception?, message: String?)

    /** logEvent with its defaults in place of the arguments passed as null, as the screens' helpers call it. */
    object EventLoggerDefaults {
        @JvmStatic
        fun logEvent(logger: EventLogger, id: String?, story: Story?, action: String, name: String?, type: String?,
                     params: Map<String, String>?, context: Context?) =
            logger.logEvent(id ?: "", story, action, name ?: "", type ?: "", params ?: emptyMap(), context)

        /** The same, with the decompiled mask of defaulted arguments, which the nulls already say. */
        @JvmStatic
        fun applyDefaults(logger: EventLogger, id: String?, story: Story?, action: String, name: String?, type: String?,
                          params: Map<String, String>?, context: Context?, mask: Int, marker: Any?) =
            logEvent(logger, id, story, action, name, type, params, context)
    }
}

typealias EditorAnalytics = EventLogger.EventLoggerDefaults
