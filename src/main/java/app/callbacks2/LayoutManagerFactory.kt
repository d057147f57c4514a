/*
 * Creates a new horizontal, non-reversed linear layout manager on each call, because one layout
 * manager can serve only one RecyclerView.
 */
package app.callbacks2

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class LayoutManagerFactory(private val context: Context) : Function0<LinearLayoutManager> {
    override fun invoke(): LinearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
}
