/*
 * Lists three preparation steps; the empty companion lets extensions attach to PrepareAction
 * itself.
 */
package com.obnotra.storymaker.utils

import androidx.annotation.Keep

@Keep
enum class PrepareAction {
    SHOW_ON_PREPARE, RECOUNT, APPLY_SCALE;

    companion object {}
}
