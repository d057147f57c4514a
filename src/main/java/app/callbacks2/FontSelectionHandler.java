package app.callbacks2;

import app.reveal.Quadruple;

import com.obnotra.storymaker.R;
import com.obnotra.storymaker.ui.BackgroundsListView;
import com.obnotra.storymaker.ui.TextPropertiesView;

/**
 * Receives the four font settings together and keeps the background picker in step with the chosen
 * background colour.
 */
public final class FontSelectionHandler implements n9.e_2 {
    public final TextPropertiesView textPropertiesView;

    public FontSelectionHandler(TextPropertiesView textPropertiesView) {
        this.textPropertiesView = textPropertiesView;
    }

    @Override
    public final Object b(Object fontValue, Object sizeValue, Object fontColorValue, Object fontBgColorValue) {
        String font = (String) fontValue;
        Float size = (Float) sizeValue;
        ga.f_2 fontColor = (ga.f_2) fontColorValue;
        ga.f_2 fontBgColor = (ga.f_2) fontBgColorValue;
        ((BackgroundsListView) this.textPropertiesView.findViewById(R.id.backPicker)).setBackCompositeColor(fontBgColor);
        // Passes all four values through unchanged, as one tuple in argument order.
        return new Quadruple<>(font, size, fontColor, fontBgColor);
    }
}
