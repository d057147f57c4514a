/*
 * Combines the latest font name, size, font colour pair and background colour pair into one
 * Quadruple as an RxJava Function4. As a side effect, it pushes the background pair to the
 * backPicker list inside the text properties panel.
 */
package app.callbacks2;

import app.reveal.Quadruple;

import com.obnotra.storymaker.R;
import com.obnotra.storymaker.ui.BackgroundsListView;
import com.obnotra.storymaker.ui.TextPropertiesView;
import io.reactivex.functions.Function4;
import kotlin.Pair;

public final class FontSelectionHandler implements Function4 {
    public final TextPropertiesView textPropertiesView;

    public FontSelectionHandler(TextPropertiesView textPropertiesView) {
        this.textPropertiesView = textPropertiesView;
    }

    @Override
    public final Object apply(Object fontValue, Object sizeValue, Object fontColorValue, Object fontBgColorValue) {
        String font = (String) fontValue;
        Float size = (Float) sizeValue;
        Pair fontColor = (Pair) fontColorValue;
        Pair fontBgColor = (Pair) fontBgColorValue;
        ((BackgroundsListView) this.textPropertiesView.findViewById(R.id.backPicker)).setBackCompositeColor(fontBgColor);
        return new Quadruple<>(font, size, fontColor, fontBgColor);
    }
}
