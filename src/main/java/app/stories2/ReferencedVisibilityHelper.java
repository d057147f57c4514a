/*
 * Makes a ConstraintLayout helper pass its own visibility, and optionally its positive elevation,
 * on to the views it references. init reads XML attributes once to set the two link flags.
 * onAttachedToWindow then applies whichever links are on to each referenced view the parent can
 * find by id. Later setVisibility and setElevation calls re-run the base class's layout features.
 */
package app.stories2;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.Intrinsics;

public abstract class ReferencedVisibilityHelper extends ConstraintHelper {
    public boolean elevationLinked;
    public boolean visibilityLinked;

    protected ReferencedVisibilityHelper() {
        super(null);
    }

    @Override // androidx.constraintlayout.widget.ConstraintHelper
    public void init(AttributeSet attributeSet) {
        super.init(attributeSet);
        if (attributeSet != null) {
            // Only attributes written in the XML show up in the index list. A flag turns on just
            // because index 6 or 13 is present, and its value is never read.
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, Intrinsics.referencedVisibilityAttrs);
            int indexCount = obtainStyledAttributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);
                if (index == 6) {
                    this.visibilityLinked = true;
                } else if (index == 13) {
                    this.elevationLinked = true;
                }
            }
        }
    }

    @Override // android.view.View
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.visibilityLinked || this.elevationLinked) {
            ViewParent parent = getParent();
            // Referenced ids are looked up through the parent, so nothing is linked unless the
            // parent is a ConstraintLayout.
            if (parent != null && (parent instanceof ConstraintLayout)) {
                ConstraintLayout constraintLayout = (ConstraintLayout) parent;
                int visibility = getVisibility();
                float elevation = getElevation();
                for (int i = 0; i < this.mCount; i++) {
                    View view = constraintLayout.getViewById(this.mIds[i]);
                    if (view != null) {
                        if (this.visibilityLinked) {
                            view.setVisibility(visibility);
                        }
                        // Elevation is added to the view's existing translationZ. A view at 2 with
                        // helper elevation 4 ends at 6, and an elevation of zero or less is
                        // skipped.
                        if (this.elevationLinked && elevation > 0.0f) {
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    @Override // android.view.View
    public void setElevation(float f) {
        super.setElevation(f);
        applyLayoutFeatures();
    }

    @Override // android.view.View
    public void setVisibility(int i) {
        super.setVisibility(i);
        applyLayoutFeatures();
    }
}
