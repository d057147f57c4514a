/*
 * Runs a full-screen story screen in one of four modes: a playing preview, starting an encoding
 * job in a service, following a running job, or an empty photo mode. When a finished file already
 * exists, it goes straight to the done screen with view and share buttons. onCreate reads the
 * mode, the story config, the job id and the baked-file Uri, taking saved state before the intent.
 * It then branches on the mode. onStart follows the stored job item through EditorCallbacks, and
 * onStop disposes subscriptions, cancels animation and releases audio. The fields adsOk and
 * permissionInfo are filled as the purchase tracker and ad flow report back, and they decide
 * whether a watermark rotates and whether view and share wait behind a rewarded ad.
 */
package app.callbacks

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.pm.PackageInfo
import android.media.MediaFormat
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.PersistableBundle
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import anim.buildViewAnimation
import app.animation4.ExportItem
import app.animation4.PermissionState
import app.animation4.Story
import app.callbacks2.ExportMode
import app.callbacks2.PreviewMode as SceneDisplayMode
import app.callbacks2.SizeProvider
import app.encoder.EncodeLogEvent.LogEvent
import app.encoder.EncoderParams
import app.encoder.EncoderServiceParams
import app.media.MediaHelper
import app.reveal.CrossoverAnimation
import app.reveal.appVersion
import app.reveal.isEmpty
import app.reveal.notifyMediaScanner
import app.reveal.PromptController
import app.reveal.RateDialogHandler
import app.reveal.RatingChangeListener
import codec.MediaCodecs
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.checkbox.checkBoxPrompt
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.obnotra.storymaker.FullPreviewFullscreenActivity
import com.obnotra.storymaker.R
import com.obnotra.storymaker.StoryEncodingService
import com.obnotra.storymaker.data.stories.AntiguaStoryV2
import com.obnotra.storymaker.ui.EditableTextView
import com.obnotra.storymaker.utils.RevealAnimationParams
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.logging.Log2
import androidx.preference.PreferenceManager
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import ui.util.makeGone
import ui.util.makeVisible
import com.obnotra.storymaker.ui.RotatableTextLayout
import ui.util.setVisibleOrGone
import java.util.UUID
import android.view.View
import android.widget.TextView
import com.obnotra.storymaker.ui.MultiSceneView

/**
 * Each of these getters calls findViewById on every access and keeps nothing, so it only works
 * after setContentView has inflated activity_preview_fullscreen; before that the view is not
 * found.
 */
private val BaseExportPreviewActivity.animation_progress: View get() = findViewById(R.id.animation_progress)
private val BaseExportPreviewActivity.btn_done: View get() = findViewById(R.id.btn_done)
private val BaseExportPreviewActivity.btn_progress_cancel: View get() = findViewById(R.id.btn_progress_cancel)
private val BaseExportPreviewActivity.btn_progress_share: View get() = findViewById(R.id.btn_progress_share)
private val BaseExportPreviewActivity.btn_progress_share_ig: View get() = findViewById(R.id.btn_progress_share_ig)
private val BaseExportPreviewActivity.btn_progress_view: View get() = findViewById(R.id.btn_progress_view)
private val BaseExportPreviewActivity.buildIdTextView: TextView get() = findViewById(R.id.buildIdTextView)
private val BaseExportPreviewActivity.click_protection: View get() = findViewById(R.id.click_protection)
private val BaseExportPreviewActivity.dummyEditText: View get() = findViewById(R.id.dummyEditText)
private val BaseExportPreviewActivity.multiHost: MultiSceneView get() = findViewById(R.id.multiHost)
private val BaseExportPreviewActivity.progress_text: RotatableTextLayout get() = findViewById(R.id.progress_text)
private val BaseExportPreviewActivity.progress_title: RotatableTextLayout get() = findViewById(R.id.progress_title)
private val BaseExportPreviewActivity.render_overlay: View get() = findViewById(R.id.render_overlay)
private val BaseExportPreviewActivity.result_text: TextView get() = findViewById(R.id.result_text)
private val BaseExportPreviewActivity.watermarkText: EditableTextView get() = findViewById(R.id.watermarkText)

abstract class BaseExportPreviewActivity : BaseActivity(), SizeProvider {
    // Starts as a random id so a job always has one, but onCreate replaces it with the saved
    // STATE_JOB_ID or the ARG_JOB_ID extra when either exists. The same id keys the service's
    // encode and cancel actions and the storage lookup in onStart.
    var jobId: String = "EXPORT_JOB #" + UUID.randomUUID()
    var subsequentStories: List<Story> = emptyList()

    var crossoverAnims: List<CrossoverAnimation>? = null
    // Makes releaseAudioPlayer stop and release the player at most once, even when onStop runs
    // several times.
    var playerReleased: Boolean = false
    // Null means the purchase tracker has not answered yet. requestRewardedAd returns while it is
    // null, and runWithAdGate treats null like false.
    var adsOk: Boolean? = null
    // While null, requestRewardedAd returns at once and the ad lambda in runWithAdGate does
    // nothing.
    var permissionInfo: ExportItem? = null

    // Keeps notifyMediaScanner to a single call per activity instance, however often
    // onRenderComplete runs.
    var savedToGallery: Boolean = false
    var audioUri: Uri? = null
    var audioStartPos: Int = 0
    // A non-empty Uri means the encoded file already exists; onCreate then shows the done screen
    // and skips all preview and encoding setup.
    var bakedStoryUri: Uri? = null
    // Cancelled when the user touches the screen in view mode, and again in onStop.
    @JvmField var runningAnimator : Animator? = null
    var isAnimating = false
    var startDisposable : Disposable? = null

    var watermarkAnimating = false
    // Evaluated once on first use: a CONFIG extra that is a Story, or is missing, gives that story
    // or null; any other type gives null.
    val storyConfig: Story? by lazy {
        val story = intent.getSerializableExtra("CONFIG")
        val config : Story? = if (story is Story?) {
            story
         } else {
             null
        }
        config
    }
    var exportDisposable: Disposable? = null

    var revealAnimated = false
    val exportSettingsHelper = MediaHelper()

    // Holds VIEW only until onCreate reads the PREVIEWMODE extra.
    var previewMode = PreviewMode.PREVIEWMODE_VIEW

    companion object {
        const val defaultFlag = 0

        @JvmStatic
        fun createPreviewIntent(jobId: String, bakedStoryUri: Uri?): Intent {
            val intent = Intent(AppGlobals.appContext, AppGlobals.previewClassName)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("PREVIEWMODE", PreviewMode.PREVIEWMODE_REC_OBSERVE)
            intent.putExtra("ARG_JOB_ID", jobId)
            bakedStoryUri?.let {
                intent.putExtra("ARG_BAKED_STORY_FILE", it)
            }
            return intent
        }
    }
    // Evaluated once, on first access. onCreate assigns audioUri before touching this, but if it
    // were read while audioUri was still null it would stay null for the life of the activity.
    val audioPlayer: MediaPlayer? by lazy {
        audioUri?.run {
            MediaPlayer.create(this@BaseExportPreviewActivity, this)
        }
    }

    // True when at least one following story is premium; an empty list gives false.
    fun hasPremiumStory() = subsequentStories.firstOrNull { it.isPremium } != null

    // A null permissionInfo gives false, because both comparisons then see null.
    fun isPermissionGranted() =
        permissionInfo?.rewardStatus == PermissionState.GRANTED ||
                permissionInfo?.rewardStatus == PermissionState.NOT_REQUIRED

    // Every mode except VIEW counts as export, including PHOTO and REC_OBSERVE.
    fun isExportMode(previewMode: PreviewMode) = previewMode != PreviewMode.PREVIEWMODE_VIEW

    // Called by the tracker once it can answer. It stores whether ads are off as adsOk and shows
    // the rotating watermark only for a premium story when adsOk is not true. Only in REC mode
    // does it go on to ask for a rewarded ad.
    val onProgressReady: () -> Unit = {
        adsOk = progressTracker.isShowing()
        if (hasPremiumStory() && adsOk != true) {
            startWatermarkRotation()
        } else {
            findViewById<EditableTextView>(R.id.watermarkText).makeGone()
        }
        if (previewMode == PreviewMode.PREVIEWMODE_REC) {
            requestRewardedAd()
        }
    }

    // Created on first access, which is the start() call in onCreate; onDestroy dismisses it.
    val progressTracker: PromptController by lazy {
        AppGlobals.billingDelegateProvider.launch(this, onProgressReady)
    }

    // Starts from the stored encoder parameters. Only FOR_INSTAGRAM=true changes them: for
    // example, a stored 720 px at 60 fps becomes 1080 px at 30 fps. A missing or false extra keeps
    // the defaults. The cast requires the concrete activity to be FullPreviewFullscreenActivity.
    val encodeSettings: EncoderParams by lazy {
        val defParams = exportSettingsHelper.loadEncoderParams(this, (this as FullPreviewFullscreenActivity).overriddenWidthDevices)
        val params = if (intent.hasExtra("FOR_INSTAGRAM")) {
            val forIg = intent.getBooleanExtra("FOR_INSTAGRAM", false)
            if (forIg) {
                defParams.copy(width = 1080, fps = 30f)
            } else defParams
        } else
            defParams
        params
    }

    /**
     * Only a GRANTED ad (rewarded or completed) changes stored state, to GRANTED. Every other result leaves
     * the stored state as it was.
     */
    fun setItemState(exportItem: ExportItem, result: AdLoadState) {
        val newRewardState = PermissionState.GRANTED
        when (result) {
            AdLoadState.GRANTED -> {
                setPermissionState(exportItem.export_id, newRewardState)
            }
            else -> {
            }
        }
    }

    // Created with the thread that builds the activity, so posted work runs on the main thread.
    val handler = Handler()

    // Reports the root's measured size, which is 0 by 0 until the first layout pass has run.
    override fun getSize() =
        Pair(findViewById<RelativeLayout>(R.id.exportRoot).measuredWidth, findViewById<RelativeLayout>(R.id.exportRoot).measuredHeight)

    // The message is shown in brackets above the fixed warning text; a null message shows as "[
    // null ]". Any failure while building the dialog is logged instead of thrown.
    fun showAudioRecodeError(message: String?) {
        try {
            val dialog = MaterialDialog(this)
            dialog.title(R.string.dlg_warning_audio_recode_error_title)
            var m = "[ $message ]\n"
            m += getString(R.string.dlg_warning_audio_recode_error_text)
            dialog.message(text = m)
            dialog.positiveButton(R.string.general_ok, click = {})
            dialog.show()
        } catch (e: Exception) {
            Log2.errorWithMessage(e, "error showning AudioRecodeError dialog")
        }
    }

    // Analytics events are logged against the last following story, and subsequentStories.last()
    // throws on an empty list. Failures go to the concrete activity's logError.
    private val encodeLogCallback: (LogEvent) -> Unit = { logData ->
        when (logData) {
            is LogEvent.Analytics -> {
                logEvent(
                    story = subsequentStories.last(),
                    eventName = "encode_video_log",
                    label = logData.message,
                    params = logData.params,
                    context = this
                )
            }
            is LogEvent.Failure -> {
                (this as FullPreviewFullscreenActivity).logError(logData.exception, logData.message)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_preview_fullscreen)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.hide()

        dummyEditText.requestFocus()

        val activity = this as FullPreviewFullscreenActivity
        activity.appDelegate.initAnalyticsAndConfig(this)

        click_protection.setOnClickListener {
            // a touch stops the playback of a story viewed
            if (previewMode == PreviewMode.PREVIEWMODE_VIEW) runningAnimator?.cancel()
        }

        System.gc()

        try {
            val packageInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
            val version = packageInfo.versionName
            buildIdTextView.text = appVersion(this)
        } catch (e: Exception) {
            Log2.error(e)
        }

        multiHost.setOnClickListener {
            //just block clicks
        }

        // A missing or mistyped PREVIEWMODE extra falls back to REC_OBSERVE, so a bare intent
        // follows a running job.
        previewMode = intent.getSerializableExtra("PREVIEWMODE") as? PreviewMode
            ?: PreviewMode.PREVIEWMODE_REC_OBSERVE

        Log2.debug("PREVIEWMODE: $previewMode <<< ${intent.getSerializableExtra("PREVIEWMODE") as? PreviewMode}")

        // Reads CONFIG the same way storyConfig does, to fill the following stories and crossover
        // animations before the tracker starts.
        if (intent.hasExtra("CONFIG")) {
            val story = intent.getSerializableExtra("CONFIG")
            val config : Story? = if (story is Story?) {
                story
            } else {
                null
            }
            config?.let {
                subsequentStories = it.subsequentStories
                crossoverAnims = it.storiesCrossoverAnims
            }
        }
        // without a store the purchases query answers at once: it starts once the mode and the stories are known
        progressTracker.start()

        // Sizes the scene view to the story's initial size only when both width and height are
        // set.
        storyConfig?.let {
            val width = it.initWidth
            val height = it.initHeight
            if (width != null && height != null) {
                multiHost.layoutParams = FrameLayout.LayoutParams(width, height)
                multiHost.requestLayout()
            }
        }

        // Saved state wins over the intent. For example, after a rotation with STATE_JOB_ID saved,
        // that id is kept even if the intent carries a different ARG_JOB_ID; with neither, the
        // random id stays.
        bakedStoryUri = savedInstanceState?.getParcelable<Uri>("STATE_BAKED_STORY_FILE") ?: intent.getParcelableExtra<Uri>("ARG_BAKED_STORY_FILE")
        jobId = savedInstanceState?.getString("STATE_JOB_ID") ?: intent.getStringExtra("ARG_JOB_ID") ?: jobId
        Log2.debug("Service: Action: initJobId 1 " + jobId)
        Log2.debug("Service: Action: initJobId 2 " + savedInstanceState?.getString("STATE_JOB_ID"))
        Log2.debug("Service: Action: initJobId 3 " + intent.getStringExtra("ARG_JOB_ID"))

        // With a finished file, the done screen is shown, and the return below skips audio,
        // preview and encoding setup.
        if (bakedStoryUri?.toString()?.isNotEmpty() == true) {
            render_overlay.makeVisible()
            showExportDone()
        }
        if (!bakedStoryUri.isEmpty()) return

        if (!hasPremiumStory()) {
            watermarkText.makeGone()
        }

        // audioUri must be set before audioPlayer is first read, because that lazy property
        // captures it only once.
        audioUri = intent.getParcelableExtra("AUDIOFILE")
        audioStartPos = intent.getIntExtra("AUDIOFILE_START_POS", 0)
        audioPlayer?.seekTo(audioStartPos)

        when (previewMode) {
            PreviewMode.PREVIEWMODE_VIEW -> {
                if (previewMode != PreviewMode.PREVIEWMODE_REC) {
                    multiHost.proRequireListener = ResetCheckAction(this)
                    // In view mode the story must be an AntiguaStoryV2; a null or other config
                    // makes this cast throw.
                    val story = storyConfig as AntiguaStoryV2
                    multiHost.setUp(
                        story,
                        SceneDisplayMode.FULL_PREVIEW,
                        ExportMode.BY_FRAME,
                        exportSettingsHelper.getSafeMemory(this, activity.safeMemoryDevices),
                        StoryLoadedAction(this),
                        LogErrorAction,
                        this,
                        story.initWidth ?: 0,
                        story.initHeight ?: 0
                    )
                    multiHost.refresh()
                    // In view mode isExportMode is false, so the render overlay is hidden and the
                    // animation progress view is shown.
                    render_overlay.setVisibleOrGone(isExportMode(previewMode))
                    btn_done.makeGone()
                    animation_progress.setVisibleOrGone(!isExportMode(previewMode))
                    btn_done.setOnClickListener(CloseClickListener(this))
                    btn_progress_view.makeGone()
                    btn_progress_share.makeGone()
                    btn_progress_cancel.makeVisible()
                    if (isExportMode(previewMode)) {
                        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
                        if (prefs.getBoolean("DONT_SHOW_AGAIN_EXPORT_WARNING", false) == false) {
                            val dialog = MaterialDialog(this)
                            dialog.title(R.string.dlg_warning_on_export_title)
                            dialog.message(R.string.dlg_warning_on_export_text)
                            dialog.checkBoxPrompt(R.string.dlg_warning_on_export_check, onToggle = ExportWarningPreferenceAction(this))
                            dialog.positiveButton(R.string.general_ok, click = NoOpDialogAction)
                            dialog.show()
                        }
                    }
                }
            }
            // Shows the progress UI first, then sends the encode request to the service with the
            // possibly Instagram-adjusted settings.
            PreviewMode.PREVIEWMODE_REC -> {
                showRenderProgress()
                storyConfig?.let {
                    if (it.customName == null) {
                        getString(it.name)
                    }
                }
                // Launch the service that will encode the story
                startEncodeWithIntent(encodeSettings)
            }

            PreviewMode.PREVIEWMODE_PHOTO -> {
            }

            // Only shows progress; updates for this jobId arrive through the subscription made in
            // onStart.
            PreviewMode.PREVIEWMODE_REC_OBSERVE -> {
                Log2.debug("Service: Action: start jobid " + jobId)
                showRenderProgress()
            }
        }
    }

    enum class PreviewMode {
        PREVIEWMODE_VIEW,
        PREVIEWMODE_REC, // starts encoding
        PREVIEWMODE_PHOTO,
        PREVIEWMODE_REC_OBSERVE, // observes a running encoding
    }

    override fun onDestroy() {
        progressTracker.dismiss()
        super.onDestroy()
    }

    // Turns the watermark once around over 100000 ms, with no repeat. The flag stops a second call
    // from stacking another animator, though each call still makes the view visible.
    fun startWatermarkRotation() {
        watermarkText.makeVisible()
        if (!watermarkAnimating) {
            val animation = ObjectAnimator.ofFloat(watermarkText, "rotation", 0f, 360f)
            animation.duration = 100000L
            animation.start()
            watermarkAnimating = true
        }
    }

    // Offers the rating dialog once a first export is recorded, RATE_ME_SHOWN is not set and a
    // baked file is present. This method never writes RATE_ME_SHOWN itself.
    override fun onResume() {
        super.onResume()
        this.run {
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(this)
            if (sharedPref.getBoolean("FIRST_EXPORT_DONE", false)) {
                if (!sharedPref.getBoolean("RATE_ME_SHOWN", false) && !bakedStoryUri.isEmpty()) {
                    val itemsMap = (this as FullPreviewFullscreenActivity).overriddenWidthDevices
                    val rateMeDialog = MaterialDialog(this)
                    logEvent(eventName = "open", label = "rate-shown", category = "cat", context = rateMeDialog.context)
                    rateMeDialog.customView(R.layout.dialog_rateme)
                    val customView = rateMeDialog.getCustomView()
                    val whatWrong = customView.findViewById<EditText>(R.id.whatWrong)
                    val rateBar = customView.findViewById<RatingBar>(R.id.rateBar)
                    // Five whole stars starting at zero, so a rating is always 1 to 5 once chosen.
                    rateBar.numStars = 5
                    rateBar.rating = 0f
                    rateBar.stepSize = 1f
                    rateBar.setOnRatingBarChangeListener(RatingChangeListener(whatWrong))
                    rateMeDialog.positiveButton(R.string.general_ok,  click = RateDialogHandler(rateBar, rateMeDialog, this, whatWrong, itemsMap))
                    rateMeDialog.show()
                }
            }
        }
    }

    // Resets the overlay to its in-progress state: only cancel is visible, and it exits through
    // ExitClickListener. It also records the start time.
    fun showRenderProgress() {
        btn_progress_view.makeGone()
        btn_progress_share.makeGone()
        btn_progress_cancel.makeVisible()
        render_overlay.makeVisible()
        progress_title.setText(R.string.render_progress_title)
        progress_text.setText(R.string.render_progress_text)
        btn_progress_cancel.setOnClickListener(ExitClickListener(this))
        startTime = System.currentTimeMillis()
    }

    // Prefers the first AVC encoder whose name contains ".google." and otherwise takes the first
    // one; with no AVC encoder at all, first() throws. The width is the given key, else the device
    // override, else 1080; height 0 is stored with it. The new parameters are saved before the
    // restart so the next launch loads them.
    fun startEncodeWithCodec(key: Int?) {
        val codecNames = MediaCodecs.findCodecsByType(MediaFormat.MIMETYPE_VIDEO_AVC).map { it.name }

        val videoCodec = codecNames.firstOrNull { it.contains(".google.") } ?: codecNames.first()
        var audioCodec = "audio/mp4a-latm"

        val activity = this as FullPreviewFullscreenActivity
        val params = exportSettingsHelper.loadEncoderParams(this, activity.overriddenWidthDevices)

        val matchingKey = exportSettingsHelper.findDeviceOverride(activity.overriddenWidthDevices)
        val resolution = key ?: matchingKey ?: 1080

        val newParams = params.copy (
                mimeType = MediaFormat.MIMETYPE_VIDEO_AVC, codecName = videoCodec,
                audioMimeType = audioCodec, audioCodecName = null,
                width = resolution, height = 0
        )

        exportSettingsHelper.saveEncoderParams(this@BaseExportPreviewActivity, newParams)

        // restart with the new encoder settings
        startActivity(intent)
        finish()
    }

    // Collects the per-device export switches into EncoderServiceParams and sends ACTION_ENCODE
    // with this jobId. cancelEncoding and the storage lookup in onStart use the same id to refer
    // to this job. Width and height come from encodeSettings, and the story must be an
    // AntiguaStoryV2.
    private fun startEncodeWithIntent(encoderParams: EncoderParams) {
        val activity = this as FullPreviewFullscreenActivity
        val preferredDevices = activity.appDelegate.videoPreferredOrder
        val blockedDevices = activity.appDelegate.audioPreferredOrder
        val glEnabled = exportSettingsHelper.isGlExportEnabled(this, activity.glExportDevices)
        val x2Enabled = exportSettingsHelper.isX2ExportEnabled(this, activity.appDelegate.getX2ExportDevices())
        val oldDrainerEnabled = exportSettingsHelper.isOldDrainerExportEnabled(this, activity.appDelegate.getOldDrainerExportDevices())
        val encoderServiceArgs = EncoderServiceParams(audioUri, audioStartPos.toLong(),
                glEnabled, oldDrainerEnabled, x2Enabled,
                encoderParams, preferredDevices, blockedDevices
        )

        val encodingAction = Intent(this, StoryEncodingService::class.java)
        encodingAction.action = "ACTION_ENCODE"
        startService(
            encodingAction.putExtras(
                StoryEncodingService.buildArgs(jobId, storyConfig as AntiguaStoryV2, encoderServiceArgs,
                    encodeSettings.width, encodeSettings.height, exportSettingsHelper.getSafeMemory(this, activity.safeMemoryDevices))
            ))
    }

    // The cancel request carries only the job id, so the service can tell which job to stop; the
    // button is hidden afterwards.
    fun cancelEncoding() {
        // Cancel the currently running service
        val encodingAction = Intent(this, StoryEncodingService::class.java)
        encodingAction.action = "ACTION_CANCEL"
        startService(encodingAction.putExtra("ARG_JOB_ID", jobId))

        btn_progress_cancel.makeGone()
    }

    private var startTime: Long = 0

    // Returns when there is no export item, no tracker answer yet, or permission already granted.
    // Otherwise it first stores NOT_REQUIRED, and when adsOk is true it stops there. If the remote
    // flag is off or cannot be read, it also stops. Only then does it store REQUESTED and load and
    // show an ad.
    fun requestRewardedAd() {
        val permissionInfo = this.permissionInfo ?: return

        val adsOk = adsOk ?: return

        if (isPermissionGranted()) return

        setPermissionState(permissionInfo.export_id, PermissionState.NOT_REQUIRED)

        if (adsOk) { return }

        val activity = this as FullPreviewFullscreenActivity
        val adsEnabled = try {
            activity.appDelegate.remoteConfig.getBoolean("ADS_ENABLED")
        } catch (e: Exception) {
            false
        }

        if (!adsEnabled) {
            return
        }
        AppGlobals.storageInterface.saveSetting(permissionInfo.export_id, PermissionState.REQUESTED)
        // Showing the ad depends on it having loaded. Success goes to ExportItemCallback and
        // errors to BillingCallback; onStop disposes the subscription.
        exportDisposable = activity.previewHelper.createAdLoader()
            .flatMap { activity.previewHelper.showAd(this, it) }
            .subscribe(
                ExportItemCallback(this, permissionInfo),
                BillingCallback(this, permissionInfo),
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )
    }

    fun setPermissionState(reward: String, state: PermissionState) {
        AppGlobals.storageInterface.saveSetting(reward, state)
    }

    // For this request code, a successful result relaunches the activity with its own intent and
    // closes the current one.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1034 -> {
                if (resultCode == RESULT_OK) {
                    startActivity(intent)
                    finish()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    // Writes the same keys as the single-argument overload, so onCreate can restore from either
    // save path.
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        bakedStoryUri?.let {
            outState.putParcelable("STATE_BAKED_STORY_FILE", it)
        }
        outState.putString("STATE_JOB_ID", jobId)

        super.onSaveInstanceState(outState, outPersistentState)
    }

    // The flag is set even when there is no player, so later calls do nothing; errors from stop or
    // release are only logged.
    fun releaseAudioPlayer() {
        try {
            if (!playerReleased) {
                audioPlayer?.stop()
                audioPlayer?.release()
            }
            playerReleased = true

        } catch (e: Exception) {
            Log2.error(e)
        }
    }

    // Does nothing until a baked Uri exists. The media scanner is told only once and only when
    // permission is granted or not required. The refresh is posted to the overlay's queue, so it
    // runs after the current message finishes.
    fun onRenderComplete() {
        bakedStoryUri?.let { uri ->
            if (isPermissionGranted()) {
                if (!savedToGallery) {
                    notifyMediaScanner(this, uri)
                    savedToGallery = true
                }
            }

            progress_title.setText(R.string.render_progress_title_done)
            progress_text.setText(R.string.render_progress_text_done)

            render_overlay.post(RefreshTask(this))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        bakedStoryUri?.let {
            outState.putParcelable("STATE_BAKED_STORY_FILE", it)
        }
        outState.putString("STATE_JOB_ID", jobId)
        super.onSaveInstanceState(outState)
    }

    // Loads the job's stored item off the main thread and delivers it on the main thread; errors
    // fall to RxJava's missing-handler default.
    override fun onStart() {
        super.onStart()
        startDisposable = AppGlobals.storageInterface.loadItem(jobId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(EditorCallbacks(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
    }

    // Disposing first stops job updates from arriving while the animator and audio are being torn
    // down.
    override fun onStop() {
        startDisposable?.dispose()
        try {
            runningAnimator?.cancel()
            releaseAudioPlayer()
        } catch (e: Exception) {
            Log2.error(e)
        }
        exportDisposable?.dispose()
        super.onStop()
    }

    // Runs the action at once when permission is granted or ads are off. Otherwise it shows a
    // dialog whose confirm button receives the ad-loading lambda. That lambda passes the original
    // action to both callbacks. For example, with permission GRANTED, tapping share calls the
    // share action directly.
    fun runWithAdGate(encodeAction: () -> Unit) {
        if (!isPermissionGranted() && adsOk != true) {
            val c1: () -> Unit = {
                permissionInfo?.also {
                    val previewHelper = (this as FullPreviewFullscreenActivity).previewHelper
                    exportDisposable = previewHelper.createAdLoader()
                        .flatMap { reward -> previewHelper.showAd(this, reward) }
                        .subscribe(
                            ExportPermissionCallback(this, it, encodeAction),
                            ExportFailureCallback(this, it, encodeAction),
                            Functions.EMPTY_ACTION,
                            Functions.emptyConsumer()
                        )
                }
            }

            progress_title.setText(R.string.render_progress_title_done)
            progress_text.setText("")

            val dialog = MaterialDialog(this)
            dialog.title(R.string.ads_cancelled_dialog_title)
            dialog.message(R.string.ads_cancelled_dialog_text)
            dialog.positiveButton(R.string.ads_cancelled_dialog_confirm, click = AdsReExportAction(this@BaseExportPreviewActivity, c1))
            dialog.show()
        } else {
            encodeAction()
        }
    }

    // Marks the first export as done, which onResume checks for the rating dialog. The click
    // listeners are bound on every call, but the reveal animation runs only once per activity.
    fun showExportDone() {
        result_text.setText("")
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("FIRST_EXPORT_DONE", true).apply()

        // The event goes without a story when no CONFIG extra supplied stories (a job followed from the list or its notification).
        logEvent(story = subsequentStories.lastOrNull(), eventName = "export_done", context = this)

        btn_progress_view.setOnClickListener { runWithAdGate(OpenVideoAction(this)) }
        btn_progress_share.setOnClickListener { runWithAdGate(ShareVideoAction2(this)) }
        btn_progress_share_ig.setOnClickListener { runWithAdGate(ShareToInstagramAction(this)) }

        if (revealAnimated) return

        revealAnimated = true
        // The three buttons reveal together and become visible as each animation ends.
        val revealSet = AnimatorSet().apply {
            this.playTogether(
                btn_progress_view.buildViewAnimation("", 0f, duration = 500, onEnd = { btn_progress_view.makeVisible() }, transitionParams = RevealAnimationParams()).build(),
                btn_progress_share.buildViewAnimation("", 0f, duration = 500, onEnd = { btn_progress_share.makeVisible() }, transitionParams = RevealAnimationParams()).build(),
                btn_progress_share_ig.buildViewAnimation("", 0f, duration = 500, onEnd = {
                    // the Instagram button is shown only when Instagram can take the story
                    btn_progress_share_ig.setVisibleOrGone(this@BaseExportPreviewActivity.packageManager.resolveActivity(
                        with (Intent("com.instagram.share.ADD_TO_STORY")) {
                            // This query intent is only resolved, never started; a video type on
                            // an empty Uri is enough to find an app that accepts story shares.
                            this@with.putExtra("source_application", "com.example.storymaker")
                            setDataAndType(Uri.EMPTY, "video/*")
                            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                            this@with
                        }, 0) != null)
                }, transitionParams = RevealAnimationParams()).build()
            )
        }

        // The cancel button fades from 1 to 0 before the reveal set starts. When the whole
        // sequence ends it is set to gone, so it no longer takes clicks.
        AnimatorSet().apply {
            playSequentially(
                btn_progress_cancel.buildViewAnimation("", 1f, 0f, duration = 500, transitionParams = RevealAnimationParams()).build(),
                revealSet
            )
            this.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    btn_progress_cancel.makeGone()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }.start()
    }
}
