/*
 * Lists the user's custom fonts and imports new font files. The list comes from FontRegistry,
 * filtered to custom fonts, in an adapter built on first use. A font file reaches importFontFile
 * either from DirectoryFileChooser in pickFontFile or, when the permission result for request 300
 * is denied, from the system document picker, whose result comes back as request 1203. The copy
 * runs on the IO scheduler, and its success or failure callback runs on the main thread.
 */
package com.obnotra.storymaker

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.animation.FontRegistry
import app.callbacks.FontSettingsClickListener
import app.callbacks.FontAddSuccessTask
import app.callbacks.FontCopyTask
import app.callbacks.FontImportCallback
import app.callbacks.SettingsMenuClickListener
import app.callbacks.SettingsViewActionClickListener
import app.callbacks2.FontListAdapter
import app.reveal.DirectoryFileChooser.showFileChooser
import java.util.Objects
import ui.util.setVisibleOrGone
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

private val FontSettingsActivity.fontsList: RecyclerView get() = findViewById(R.id.fontsList)
private val FontSettingsActivity.backIcon: View get() = findViewById(R.id.backIcon)
private val FontSettingsActivity.addIcon: View get() = findViewById(R.id.addIcon)
private val FontSettingsActivity.fontSquirrelFontsBtn: View get() = findViewById(R.id.fontSquirrelFontsBtn)
private val FontSettingsActivity.googleFontsBtn: View get() = findViewById(R.id.googleFontsBtn)
private val FontSettingsActivity.progress: View get() = findViewById(R.id.progress)

class FontSettingsActivity : AppCompatActivity() {

    /**
     * The adapter is built on first access in onCreate. It shows only custom fonts and subscribes
     * to its own change stream, with work on the IO scheduler and delivery on the main scheduler;
     * a selected row only shows as selected.
     */
    private val fontAdapterLazy = lazy {
        FontListAdapter(R.layout.rcl_item_font_full_width, TextOrEmpty).apply {
            items = FontRegistry.loadFonts(this@FontSettingsActivity).filter { it.custom }
            observeItemChanges().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(Functions.emptyConsumer())
        }
    }

    val fontAdapter by fontAdapterLazy

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // result of the font file pick
        if (requestCode == 1203) {
            // The result code isn't checked here; a result without a data URI imports nothing.
            data?.data?.let(::importFontFile)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // requestWindowFeature has to come before setContentView, or the framework throws; the
        // fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_custom_fonts)
        fontsList.layoutManager = LinearLayoutManager(this)
        // This first read of fontAdapter builds the adapter and loads the font list.
        fontsList.adapter = fontAdapter

        backIcon.setOnClickListener(FontSettingsClickListener(this, 0))
        addIcon.setOnClickListener(FontSettingsClickListener(this, 1))
        fontSquirrelFontsBtn.setOnClickListener(SettingsViewActionClickListener(this, 2))
        googleFontsBtn.setOnClickListener(SettingsMenuClickListener(this, 2))

    }

    // Offers only otf and ttf files; the picked file goes through importFontFile as a file URI,
    // the same path the document picker's result takes.
    internal fun pickFontFile() {
        showFileChooser(
            this,
            "font_dialog",
            listOf("otf", "ttf")
        ) { _, file -> importFontFile(Uri.fromFile(file)) }
    }
    public override fun onDestroy() {
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked; an empty result array counts as denied. Without
        // storage access the system's document picker chooses the file, and it comes back as 1203.
        if (grantResults.getOrNull(0) != PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 300) {
                startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"), 1203)
            }
            return
        }
        // With the permission granted, request 300 opens the file chooser; other request codes are
        // ignored.
        when (requestCode) {
            300 -> {
                pickFontFile()
            }
        }
    }

    internal fun importFontFile(uri: Uri) {
        progress.setVisibleOrGone()
        // FontCopyTask runs as the callable on an IO thread; FontAddSuccessTask runs on completion
        // and FontImportCallback on error, both on the main thread.
        val copyTask = Completable.fromCallable(FontCopyTask(this, uri))
        val scheduler = Schedulers.io()
        Objects.requireNonNull(scheduler, "scheduler is null")
        copyTask.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())
            .subscribe(FontAddSuccessTask(this), FontImportCallback(this))
    }

    // Reloads the custom fonts from FontRegistry into the adapter.
    fun refreshFontList() {
        fontAdapter.notifyDataSetChanged()
        fontAdapter.items = FontRegistry.loadFonts(this@FontSettingsActivity).filter { it.custom }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
