/*
 * Builds the settings screen in a fixed order: the views from the stored values, then the
 * listeners, then the memory and subscription text, then the premium controller. Every choice goes
 * through the single exportSettings instance. The memory-mode buttons write to it and then call
 * updateViews, which reads it again. Subclasses supply the list of double-size devices.
 */
package app.callbacks

import android.os.Bundle
import android.widget.CompoundButton
import android.widget.TextView
import app.media.MediaHelper
import app.reveal.PromptController
import com.obnotra.storymaker.R

/**
 * The settings screen: the export switches (GL, double size, old drainer), the memory saving mode,
 * the subscription state, and the ways to the codec settings and the custom fonts. The switches
 * and the mode are the preferences the export path reads through [exportSettings].
 */
abstract class SettingsActivityBase : BaseActivity() {
    @JvmField
    val exportSettings = MediaHelper()

    /** The premium controller, asked whether the user subscribes; it says so once its purchases load. */
    val subscriptionPresenter: Lazy<PromptController> = lazy {
        // Created on first access, which onCreate forces by starting it. launch receives a
        // SubscriptionStateUpdater for this activity.
        AppGlobals.billingDelegateProvider.launch(this, SubscriptionStateUpdater(this))
    }

    /** Devices that export at double size unless the user says otherwise. */
    abstract val x2ExportDevices: List<DeviceModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        supportActionBar?.setTitle(R.string.settings_title)
        setupViews()
        setupListeners()
        updateViews()
        // Runs last, after updateViews has drawn the current subscription state.
        subscriptionPresenter.value.start()
    }

    override fun onDestroy() {
        // isInitialized keeps onDestroy from building a controller only to dismiss it. The
        // controller is dismissed before the activity's own teardown.
        if (subscriptionPresenter.isInitialized()) subscriptionPresenter.value.dismiss()
        super.onDestroy()
    }

    /** The switches show what the export path will use: the stored choice, else this device's default. */
    fun setupViews() {
        findViewById<CompoundButton>(R.id.glExport).isChecked = exportSettings.isGlExportEnabled(this, glExportDevices)
        findViewById<CompoundButton>(R.id.x2Export).isChecked = exportSettings.isX2ExportEnabled(this, x2ExportDevices)
        findViewById<CompoundButton>(R.id.oldDrainerExport).isChecked =
            exportSettings.isOldDrainerExportEnabled(this, oldDrainerExportDevices)
    }

    /** Set after [setupViews], so showing the current values stores nothing. */
    fun setupListeners() {
        findViewById<CompoundButton>(R.id.glExport).setOnCheckedChangeListener(GlExportCheckListener(this))
        findViewById<CompoundButton>(R.id.x2Export).setOnCheckedChangeListener(ExportToggleListener(this))
        findViewById<CompoundButton>(R.id.oldDrainerExport).setOnCheckedChangeListener(OldDrainerExportCheckListener(this))
        findViewById<TextView>(R.id.memoryMode).setOnClickListener(SettingsViewActionClickListener(this, 0))
        findViewById<TextView>(R.id.codecSettings).setOnClickListener(SettingsMenuClickListener(this, 0))
        val fontsStarter = FontsManagerStarter(this)
        // The lambda adapts the Kotlin function value to View.OnClickListener, and one starter
        // serves every tap.
        findViewById<TextView>(R.id.fontsSettings).setOnClickListener { fontsStarter() }
    }

    /** Shows the memory saving mode in force and the subscription state. */
    fun updateViews() {
        // Modes 0, 5 and 10 get their own labels. Any other value, say 7, is shown as its digits.
        val mode = exportSettings.getSafeMemory(this, safeMemoryDevices)
        val modeName = when (mode) {
            0 -> getString(R.string.mem_safe_no)
            5 -> getString(R.string.mem_safe_mid)
            10 -> getString(R.string.mem_safe_full)
            else -> mode.toString()
        }
        findViewById<TextView>(R.id.memoryMode).text = getString(R.string.settings_memory_mode, modeName)
        // A new updater is built on every refresh, so the subscription line is redrawn whenever
        // the memory mode changes too.
        SubscriptionStateUpdater(this).invoke()
    }
}
