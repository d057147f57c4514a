/*
 * Builds a test screen where two seek bars reshape the background of a text box and an easing view
 * opens a picker dialog, then, when a result with request code 102 arrives, plays the chosen video
 * into an image view. The result handler wraps the document's file descriptor in a video source,
 * builds a five-second timeline from its frame animator, stores it in animationGroup, and prepares
 * and starts it in a fixed order.
 */
package com.obnotra.storymaker

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import animators.toAnimator
import animators.automations
import app.callbacks.NoOpClickListener2
import app.callbacks.ShowDialogClickListener
import com.obnotra.storymaker.ui.CustomImageView
import com.obnotra.storymaker.ui.CustomPhotoView
import com.obnotra.storymaker.ui.InterpolatorView
import com.obnotra.storymaker.ui.RotatableTextLayout
import com.warkiz.widget.IndicatorSeekBar
import app.reveal.EasingType
import app.reveal.ParallelCustomAnimation as TimeLine
import app.reveal.VideoFrameSource
import ui.util.createTimelineFrom as createTimelineOf
import ui.util.onIndicatorSeekChanged
import app.videoframes.VideoSource
import java.io.FileInputStream

class MainActivity2 : AppCompatActivity() {

    init {
        Handler()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_test)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.show()
        // The dialog listener receives every EasingType value.
        findViewById<InterpolatorView>(R.id.interpolatorView).apply {
            val easingTypes = EasingType.values()
            setOnClickListener(
                ShowDialogClickListener(
                    easingTypes,
                    this@MainActivity2, 1
                )
            )
        }
        (findViewById<CustomImageView>(R.id.color_img2)).setOnClickListener(NoOpClickListener2.INSTANCE)

        // The slider value becomes the corner radius in pixels; a background that is not a
        // GradientDrawable is left unchanged.
        findViewById<IndicatorSeekBar>(R.id.sbxPos1).onIndicatorSeekChanged() { seekBar, intValue, isFromUser ->
            findViewById<RotatableTextLayout>(R.id.testBox).background?.let {
                if (it is GradientDrawable) {
                    it.cornerRadius = intValue.toFloat()
                }
            }
            // The drawable is changed in place, so the view is invalidated to redraw it.
            findViewById<RotatableTextLayout>(R.id.testBox).invalidate()
        }

        findViewById<IndicatorSeekBar>(R.id.sbxPos2).onIndicatorSeekChanged() { seekBar, intValue, isFromUser ->
            findViewById<RotatableTextLayout>(R.id.testBox).background?.let {
                if (it is GradientDrawable) {
                    // Stroke width follows the slider in pixels, always in green.
                    it.setStroke(intValue, Color.GREEN)
                }
            }
            findViewById<RotatableTextLayout>(R.id.testBox).invalidate()
        }


    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result that is not OK is ignored before the request code is checked; a null intent
        // or URI also does nothing.
        when {
            resultCode != Activity.RESULT_OK -> {
            }
            (requestCode == 102) -> {

                data?.data?.also { uri ->
                    // Perform operations on the document using its URI.
                    val v = VideoSource.FileDescriptorSource(
                        (contentResolver.openInputStream(uri) as FileInputStream).fd
                    )
                    val videoFrameSource = VideoFrameSource(
                        initViews = listOf(findViewById<CustomPhotoView>(R.id.color_img1)),
                        config = VideoFrameSource.DEFAULT_CONFIG,
                        source = v
                    )
                    // The timeline holds one child: frames from position 0 for at most 5000 ms,
                    // with an empty label and no dependencies.
                    val timeline = createTimelineOf(
                        label = "", children = listOf(
                            videoFrameSource.createAnimator(startPos = 0L, maxDuration = 5_000L)
                        ), dependencies = emptyList()
                    )
                    animationGroup = timeline
                    // The steps run in order: reset the group, release each item's automation
                    // resources, mark each animation started, and only then wrap the group in an
                    // animator and start it.
                    animationGroup?.reset()
                    animationGroup?.items?.forEach {
                        it.automations.releaseResources()
                    }
                    animationGroup?.items?.forEach {
                        it.automations.animation.markStarted()
                    }

                    animationGroup?.toAnimator()?.start()

                }
            }
        }
    }

    /**
     * Holds the most recently built timeline; each new result replaces it.
     */
    private var animationGroup: TimeLine? = null


    companion object {
        const val DEFAULT_INDEX = 0
    }

}
