/*
 * Callback for a chosen category that empties the list's recycled view pool and then passes the
 * layout manager, category adapter and category to a shared selection-refresh helper; a null
 * category throws NullPointerException at the non-null assertion.
 */
package app.callbacks2

import androidx.recyclerview.widget.LinearLayoutManager
import app.animation4.CategoryInfo
import kotlin.jvm.internal.Lambda
import com.obnotra.storymaker.ui.CategoriesListView
import ui.util.updateSelection as refreshVisibleItems

internal class CategorySelectAction(private val categoriesView: CategoriesListView,
                                    private val layoutManager: LinearLayoutManager) : Lambda<Unit>(1), (CategoryInfo?) -> Unit {
    override fun invoke(p1: CategoryInfo?) {
        categoriesView.recycledViewPool.clear()
        refreshVisibleItems(layoutManager, categoriesView.adapter as CategoryImageAdapter, p1!!)
    }
}
