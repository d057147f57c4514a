package app.callbacks

import android.view.View
import android.widget.ImageView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.obnotra.storymaker.FontSettingsActivity
import com.obnotra.storymaker.FullStoriesListActivity
import com.obnotra.storymaker.R
import com.obnotra.storymaker.soundcore.WaveformView
import com.obnotra.storymaker.ui.MusicPickerView
import com.obnotra.storymaker.ui.StickerPropsView
import com.google.android.material.button.MaterialButton
import app.reveal.showFeedbackDialog
import app.util.openUrl
import com.airbnb.lottie.LottieAnimationView as AudioPlayer

/**
 * Action 3 of ViewActionClickListener2 as R8 merged it: the feedback button of the scenes list, whose base StoriesListActivityBase is not in the tree (issue 12). Set apart until the scenes list builds.
 */
fun ViewActionClickListener2.feedbackOfStoriesList() {
    when (action) {
            3->{
                // Target must also be a FullStoriesListActivity, or the second cast fails.
                val activity = target as StoriesListActivityBase
                activity.showFeedbackDialog((activity as FullStoriesListActivity).itemsMap)
            }
    }
}
