/*
 * The base of the editor's property panels. show makes the view visible before expanding its
 * bottom sheet, and hide moves the sheet to hidden before taking the view out of layout with GONE.
 * host stays null until attach is called.
 */
package app.properties

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A panel of properties of the selected element, shown as a bottom sheet of the editor (its view
 * sits in a CoordinatorLayout with a BottomSheetBehavior).
 */
abstract class PropertyPage(val view: View) {
    var host: PropertyPagesHost? = null
        private set

    fun attach(host: PropertyPagesHost) {
        this.host = host
    }

    /**
     * The behaviour is looked up on every call, and BottomSheetBehavior.from throws
     * IllegalArgumentException when the view's layout params carry no such behaviour.
     */
    fun bottomSheetBehavior(): BottomSheetBehavior<View> = BottomSheetBehavior.from(view)

    fun show() {
        view.visibility = View.VISIBLE
        bottomSheetBehavior().state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun hide() {
        bottomSheetBehavior().state = BottomSheetBehavior.STATE_HIDDEN
        view.visibility = View.GONE
    }
}
