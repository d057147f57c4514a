/*
 * Provides three view helpers: adding an icon tab to a TabLayout, opening a text-editing dialog
 * for a RotatableTextLayout, and deferring a callback until a view has a non-zero width.
 * Confirming that dialog writes the entered string back to the layout's text view.
 */
@file:JvmName("ViewExtensionsKt")

package app.callbacks

import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.animation.FontRegistry
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.RotatableTextLayout
import com.google.android.material.tabs.TabLayout
import ui.util.getParentView

fun TabLayout.setupTab(iconRes: Int, tag: String? = null, label: String? = null, click: ((View) -> Unit)? = null) {
    newTab().apply tab@{
        setCustomView(R.layout.custom_tab_item)
        customView?.findViewById<ImageView>(R.id.img)?.apply { setImageResource(iconRes) ; this.tag = tag }
        // The click handler goes on the parent of the custom view, not the image, and only when
        // click is given.
        customView?.getParentView()?.apply { if (click != null) { setOnClickListener(TabClickListener(this@setupTab, this@tab, click)) } }
        if (label != null) { customView?.findViewById<TextView>(R.id.text)?.apply { text = label } }
        // Only the first tab added is selected, since the second argument is true only while
        // tabCount is 0.
        this@setupTab.addTab(this@tab, 0 == this@setupTab.tabCount)
    }
}

fun RotatableTextLayout.showTextEditDialog() {
    val context = context
    val origString = textView.text.toString()
    val currentTypeface = textView.typfaceName
    // The input is fully selected only when the layout's text equals the text view's current
    // string.
    val selectAllText = text == textView.text.toString()
    val callback: (String) -> Unit = { textView.text = it }

    MaterialDialog(context).apply {
        customView(R.layout.dialog_text_input)
        positiveButton(click = TextInputConfirmAction(callback, this))
        show()
        val inputView = getCustomView()
        inputView.findViewById<EditText>(R.id.text).setText(origString)
        // The input field uses the same typeface as the text view, looked up by its name.
        inputView.findViewById<EditText>(R.id.text).typeface = FontRegistry.getTypeface(currentTypeface, context)
        if (selectAllText) {
            inputView.findViewById<EditText>(R.id.text).selectAll()
        }
        inputView.findViewById<EditText>(R.id.text).requestFocus()
    }
}

fun View.runWhenLaidOut(listenerCallback: () -> Unit) {
    // A width of 0 is taken to mean not yet laid out. In that case the callback waits for the
    // first global layout with a non-zero width; otherwise it runs at once.
    if (width != 0) {
        listenerCallback()
    } else {
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (width != 0) {
                    // Removing the listener before calling back makes the callback run once;
                    // layout passes that still have width 0 do nothing.
                    viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    listenerCallback()
                }
            }
        }
        viewTreeObserver?.addOnGlobalLayoutListener(listener)
    }
}
