package app.callbacks2;

import android.graphics.RectF;
import android.util.JsonReader;

import com.obnotra.storymaker.ui.LayeredAnimatedImageView;

import java.io.IOException;

/**
 * Two separate instances are kept. b delegates JSON reading to g8.b_2.b, and c leaves the rect
 * untouched.
 */
public final class JsonRectParser implements c5.c_2, g8.b_2.a_2 {
    public static final JsonRectParser jsonParser = new JsonRectParser();
    public static final JsonRectParser secondaryJsonParser = new JsonRectParser();

    @Override
    public Object b(JsonReader reader) throws IOException {
        return g8.b_2.b(reader);
    }

    @Override
    public void c(RectF rect) {
        int unsetValue = LayeredAnimatedImageView.UNSET_VALUE;
    }
}
