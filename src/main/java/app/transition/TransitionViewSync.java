/*
 * Swaps app-named shared elements for the views added to transitionViews during an activity
 * transition, while names starting with "android" stay mapped. At transition start each tracked
 * view gets a fresh layout pass at its current bounds.
 */
package app.transition;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.core.app.SharedElementCallback;

public class TransitionViewSync extends SharedElementCallback {
	public final List<View> transitionViews = new ArrayList<>();

	@Override
	public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
		// While the list is empty, the mapping the framework supplied is left untouched.
		if (!transitionViews.isEmpty()) {
			// Every name that is not a framework ("android...") element is replaced by the tracked views
			ArrayList<String> removes = new ArrayList<>(names.size());
			for (String str : names) {
				if (!str.startsWith("android")) {
					removes.add(str);
				}
			}

			// For names ["android:navigation:background", "hero"], "hero" is dropped from both the
			// list and the map, and then each tracked view is added under its own transition name.
			if (removes.size() > 0) {
				names.removeAll(removes);
				for (String remove : removes) {
					sharedElements.remove(remove);
				}
			}

			for (View transitionViews : transitionViews) {
				// Each view's transition name becomes both the list entry and the map key, so two
				// tracked views with one name leave only the later view in the map.
				String stringBuilder = transitionViews.getTransitionName();

				names.add(stringBuilder);
				sharedElements.put(stringBuilder, transitionViews);
			}
		}
	}

	@Override
	public void onSharedElementStart(List<String> names, List<View> sharedElements, List<View> sharedElementSnapshots) {
		for (View view : transitionViews) {
			final View finalView = view;
			// EXACTLY specs at the current width and height, plus layout at the current edges,
			// force a new measure and layout pass without changing size or position.
			view.measure(View.MeasureSpec.makeMeasureSpec(finalView.getWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(finalView.getHeight(), View.MeasureSpec.EXACTLY));
			finalView.layout(finalView.getLeft(), finalView.getTop(), finalView.getRight(), finalView.getBottom());
		}
	}
}
