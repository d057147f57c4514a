/*
 * Lets the user edit the encoder parameters: the video and audio MIME types and codec names,
 * bitrate, frame rate, key-frame interval, width and height. The saved parameters are loaded once
 * through MediaHelper into settings. The preferred codec orders arrive as intent extras that
 * Launcher.start puts there. onCreate fills the fields from both, and the apply menu item builds a
 * copy of the loaded parameters from the fields, saves it and returns RESULT_OK.
 */
package com.obnotra.storymaker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.AudioCodecClickListener
import app.callbacks.BaseActivity
import app.callbacks.CodecPresetClickListener
import app.callbacks.DeviceModel
import app.callbacks.CodecFieldClickListener
import app.media.MediaHelper
import codec.MediaCodecs
import android.view.View
import android.widget.EditText

/**
 * Each of these looks its view up with findViewById on every access, with nothing cached, so they
 * only work after setContentView has run.
 */
private val BaseCodecSettingsActivity.mimeEdt: EditText get() = findViewById(R.id.mimeEdt)
private val BaseCodecSettingsActivity.codecEdt: EditText get() = findViewById(R.id.codecEdt)
private val BaseCodecSettingsActivity.mimeAudioEdt: EditText get() = findViewById(R.id.mimeAudioEdt)
private val BaseCodecSettingsActivity.audioCodecEdt: EditText get() = findViewById(R.id.audioCodecEdt)
private val BaseCodecSettingsActivity.bitrateEdt: EditText get() = findViewById(R.id.bitrateEdt)
private val BaseCodecSettingsActivity.fpsEdt: EditText get() = findViewById(R.id.fpsEdt)
private val BaseCodecSettingsActivity.iframeEdt: EditText get() = findViewById(R.id.iframeEdt)
private val BaseCodecSettingsActivity.widthEdt: EditText get() = findViewById(R.id.widthEdt)
private val BaseCodecSettingsActivity.heightEdt: EditText get() = findViewById(R.id.heightEdt)
private val BaseCodecSettingsActivity.bntReset: View get() = findViewById(R.id.bntReset)

class BaseCodecSettingsActivity : AppCompatActivity() {
    private val settingsHelper = MediaHelper()
    // Loads the saved encoder parameters with an empty device map; settings reads through this, so
    // the first read in onCreate loads them and later reads reuse that value.
    private val currentSettings = lazy {
        settingsHelper.loadEncoderParams(this, mapOf<Int, List<DeviceModel>>())
    }

    // Read from the extra that Launcher.start puts in the intent; a missing extra gives an empty
    // list.
    private val preferredVideoCodecs by lazy {
        intent?.getStringArrayListExtra("EXTRA_PREFERED_VIDEO_CODECS")?.toList().orEmpty()
    }

    val preferredAudioCodecs by lazy {
        intent?.getStringArrayListExtra("EXTRA_PREFERED_AUDIO_CODECS")?.toList().orEmpty()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_codec_settings)

        supportActionBar?.let {
            it.setTitle(R.string.settings_title)
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }

        // Shows the first codec of the list that MediaCodecs.orderCodecs builds from the saved
        // MIME type, the saved codec name and the preferred order; an empty list leaves the codec
        // field blank.
        val videoCodec = MediaCodecs.orderCodecs(
            mimeType = settings.mimeType,
            currentCodecName = settings.codecName,
            preferredOrder = preferredVideoCodecs
        ).firstOrNull()

        val audioCodec = MediaCodecs.orderCodecs(
            mimeType = settings.audioMimeType,
            currentCodecName = settings.audioCodecName,
            preferredOrder = preferredAudioCodecs
        ).firstOrNull()

        mimeEdt.setText(settings.mimeType)
        codecEdt.setText(videoCodec?.name.orEmpty())

        mimeAudioEdt.setText(settings.audioMimeType)
        audioCodecEdt.setText(audioCodec?.name.orEmpty())

        bitrateEdt.setText(settings.bitrate.toString())
        fpsEdt.setText(settings.fps.toString())
        iframeEdt.setText(settings.iFrameInterval.toString())
        widthEdt.setText(settings.width.toString())
        heightEdt.setText(settings.height.toString())

        mimeEdt.setOnClickListener(CodecFieldClickListener(this, 1))
        mimeAudioEdt.setOnClickListener(AudioCodecClickListener(this))
        codecEdt.setOnClickListener(CodecFieldClickListener(this, 0))
        audioCodecEdt.setOnClickListener(CodecFieldClickListener(this, 2))

        // the height follows the width as width * 16 / 9
        widthEdt.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // The watcher is added only after the fields are filled, so the saved height stays in
            // place at first; after that any width edit replaces the height, e.g. 720 gives 720 *
            // 16 / 9 = 1280, while an empty or non-integer width returns before the height is
            // touched.
            override fun afterTextChanged(p0: Editable?) {
                val newHeight = p0?.toString()?.toIntOrNull()?.let {
                    (it * 16F / 9).toInt()
                } ?: return
                heightEdt.setText(newHeight.toString())
            }
        })

        bntReset.setOnClickListener(CodecPresetClickListener(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.codec_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any other item, the Up arrow included, finishes without saving or setting a result.
        if (item.itemId == R.id.menu_apply) {
            // MIME types and codec names are taken as typed, even when empty, while a numeric
            // field that doesn't parse keeps its loaded value, e.g. a bitrate of "4M" leaves the
            // saved bitrate; frame rate is parsed as a float, the others as integers.
            val result = settings
                .copy(mimeType = videoMime)
                .copy(codecName = codecEdt.text.toString())
                .copy(audioMimeType = audioMime)
                .copy(audioCodecName = audioCodecEdt.text.toString())
                .run { bitrateEdt.text.toString().toIntOrNull()?.let { copy(bitrate = it) } ?: this }
                .run { fpsEdt.text.toString().toFloatOrNull()?.let { copy(fps = it) } ?: this }
                .run {
                    iframeEdt.text.toString().toIntOrNull()?.let { copy(iFrameInterval = it) }
                        ?: this
                }
                .run { widthEdt.text.toString().toIntOrNull()?.let { copy(width = it) } ?: this }
                .run { heightEdt.text.toString().toIntOrNull()?.let { copy(height = it) } ?: this }

            settingsHelper.saveEncoderParams(this, result)
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private val settings by currentSettings

    val videoMime
        get() = mimeEdt.text.toString()

    val audioMime
        get() = mimeAudioEdt.text.toString()

    // Replaces the codec name with the one MediaCodecs.pickCodecName chooses for the new MIME type
    // from the preferred video order; the audio fields stay as they are.
    fun selectCodec(mime: String) {
        mimeEdt.setText(mime)
        val defaultCodecName = MediaCodecs.pickCodecName(mime, preferredVideoCodecs)
        codecEdt.setText(defaultCodecName)
    }

    companion object Launcher {
        /**
         * A null requestCode starts the screen without waiting for a result; otherwise the caller
         * gets the RESULT_OK that apply sets through its onActivityResult.
         */
        fun start(activity: BaseActivity, requestCode: Int?) {
            val intent = Intent(activity, BaseCodecSettingsActivity::class.java)
                .putStringArrayListExtra("EXTRA_PREFERED_VIDEO_CODECS", ArrayList(activity.videoPreferredOrder))
                .putStringArrayListExtra("EXTRA_PREFERED_AUDIO_CODECS", ArrayList(activity.getAudioEncOrder()))

            if (requestCode == null) {
                activity.startActivity(intent)
            } else {
                activity.startActivityForResult(intent, requestCode)
            }
        }
    }
}
