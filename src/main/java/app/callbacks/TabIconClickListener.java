/*
 * Click listener for a custom tab icon. It first selects the tab and then passes the clicked view
 * to the callback, so the callback always sees the tab already selected.
 */
package app.callbacks;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import kotlin.jvm.functions.Function1;

public final class TabIconClickListener implements View.OnClickListener {

    public final TabLayout tabLayout;

    public final TabLayout.Tab tab;

    public final Function1 callback;

    @Override
    public final void onClick(View view) {
        TabLayout tabLayout = this.tabLayout;
        TabLayout.Tab tab = this.tab;
        Function1 callback = this.callback;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tabLayout, "$this_addCustomIcon");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tab, "$this_apply");
        // The true argument updates the tab indicator along with the selection.
        tabLayout.selectTab(tab, true);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "v");
        callback.invoke(view);
    }

    public TabIconClickListener(TabLayout tabLayout, TabLayout.Tab tab, Function1 callback) {
        this.tabLayout = tabLayout;
        this.tab = tab;
        this.callback = callback;
    }
}
