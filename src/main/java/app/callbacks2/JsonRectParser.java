package app.callbacks2;

import android.graphics.RectF;

import com.obnotra.storymaker.ui.LayeredAnimatedImageView;
import com.github.chrisbanes.photoview.OnMatrixChangedListener;

/**
 * A matrix listener that leaves the rect untouched; two separate instances are kept.
 */
public final class JsonRectParser implements OnMatrixChangedListener {
    public static final JsonRectParser jsonParser = new JsonRectParser();
    public static final JsonRectParser secondaryJsonParser = new JsonRectParser();

    @Override
    public void onMatrixChanged(RectF rect) {
        int unsetValue = LayeredAnimatedImageView.UNSET_VALUE;
    }
}
