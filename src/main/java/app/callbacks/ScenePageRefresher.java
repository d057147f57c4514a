/*
 * Runnable whose kind picks one of two activity tasks. Kind 0 finds the first RecyclerView among
 * the story picker's ViewPager2 children, takes that list's first attached page and passes its
 * SceneView to onSceneViewReady; if there is no such list or page, it does nothing. Any other kind
 * clears focus in an EditorActivity.
 */
package app.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.obnotra.storymaker.R;
import com.obnotra.storymaker.ui.SceneView;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class ScenePageRefresher implements Runnable {

    public final int kind;
    public final Object target;

    /**
     * target is typed as BaseActivity but cast per kind in run, so the activity passed must match
     * kind.
     */
    public ScenePageRefresher(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                StoryPickerActivity storyPickerActivity = (StoryPickerActivity) target;
                View childAt;
                Intrinsics.checkNotNullParameter(storyPickerActivity, "this$0");
                ViewPager2 viewPager2 = (ViewPager2) storyPickerActivity.findViewById(R.id.storyPicker);
                Intrinsics.checkNotNullExpressionValue(viewPager2, "storyPicker");
                // Covers child indices from 0 up to but excluding the child count; with no
                // children the range and both lists stay empty.
                IntRange childIndices = RangesKt.until(0, viewPager2.getChildCount());
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(childIndices, 10));
                Iterator it = childIndices.iterator();
                while (it.hasNext()) {
                    arrayList.add(viewPager2.getChildAt(((IntIterator) it).nextInt()));
                }
                ArrayList arrayList2 = new ArrayList();
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    View view = (View) it2.next();
                    // Keeps only the children that are RecyclerViews, the view ViewPager2 uses to
                    // hold its pages.
                    Object item = view instanceof RecyclerView ? (RecyclerView) view : null;
                    if (item != null) {
                        arrayList2.add(item);
                    }
                }
                RecyclerView recyclerView = (RecyclerView) CollectionsKt.firstOrNull(arrayList2);
                // getChildAt(0) is the first page currently laid out in that list, which need not
                // be the selected page.
                if (recyclerView != null && (childAt = recyclerView.getChildAt(0)) != null) {
                    SceneView sceneView = (SceneView) childAt.findViewById(R.id.sceneview);
                    // A page layout without a sceneview view throws here.
                    Intrinsics.checkNotNullExpressionValue(sceneView, "page.sceneview");
                    storyPickerActivity.onSceneViewReady(sceneView);
                    break;
                }
                break;
            }
            default: {
                EditorActivity editor = (EditorActivity) target;
                int defaultIndex = EditorActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(editor, "this$0");
                editor.clearFocus();
                break;
            }
        }
    }
}
