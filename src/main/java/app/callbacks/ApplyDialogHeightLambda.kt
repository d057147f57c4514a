/*
 * A dialog callback that ignores the dialog and starts encoding through the activity's
 * startEncodeWithCodec, with the fixed argument 1080.
 */
package app.callbacks

import com.afollestad.materialdialogs.MaterialDialog
import kotlin.jvm.internal.Lambda

class ApplyDialogHeightLambda(val activity: BaseExportPreviewActivity) : Lambda<Unit>(1), (MaterialDialog) -> Unit {

    override fun invoke(it: MaterialDialog) {
        activity.startEncodeWithCodec(1080)
    }
}
