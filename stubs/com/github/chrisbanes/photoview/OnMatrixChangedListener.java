// Stand-in for PhotoView's OnMatrixChangedListener (com.github.chrisbanes.photoview, not served): told the displayed
// rectangle after every change of the view's matrix.
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
