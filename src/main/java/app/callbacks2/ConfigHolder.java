/*
 * Combines nine text-panel values into one TextParams object, changing it in place and returning
 * it from each apply call.
 */
package app.callbacks2;

import app.animation4.TextParams;
import app.reveal.Optional;
import app.reveal.Quadruple;
import io.reactivex.functions.Function9;
import kotlin.Pair;

/**
 * Holds the text parameters, and writes the text panel's nine streams into them.
 */
public final class ConfigHolder implements Function9<Object, Pair<Integer, Float>, Integer, Float, Float, Float, Integer, Paddings, Optional<String>, TextParams> {
    /**
     * This object is shared across calls: every apply overwrites it, so a reference returned
     * earlier changes too.
     */
    public final TextParams config;

    public ConfigHolder(TextParams textParams) {
        this.config = textParams;
    }

    /** An elevation below 0 is the panel's "none". */
    @Override
    public TextParams apply(Object fontValues, Pair<Integer, Float> frameColor, Integer align, Float letterSpacing,
                            Float lineSpacing, Float elevation, Integer angle, Paddings paddings, Optional<String> sticker) {
        // The first value must be a Quadruple of font name, size, text colour and background
        // colour. Anything else throws ClassCastException here.
        Quadruple<String, Float, Pair<Integer, Float>, Pair<Integer, Float>> font =
                (Quadruple<String, Float, Pair<Integer, Float>, Pair<Integer, Float>>) fontValues;

        config.setFont(font.getFirst());
        config.setSize(font.getSecond());
        config.setColor(font.getThird());
        config.setBgColor(font.getFourth());
        config.setFrameColor(frameColor);
        config.setAlign(align);
        config.setExtraLetterSpacing(letterSpacing);
        config.setLineSpacingMultiplier(lineSpacing);
        // The Float is unboxed for the comparison. For example, -1f becomes null while 0f stays 0,
        // so zero counts as a real elevation.
        config.setElevation(elevation < 0 ? null : elevation);
        config.setAngle(angle);
        config.setPaddingLeft(paddings.getLeft());
        config.setPaddingRight(paddings.getRight());
        config.setPaddingTop(paddings.getTop());
        config.setPaddingBottom(paddings.getBottom());
        // The Optional's value is passed on as is, so an Optional holding nothing sets the sticker
        // id to null.
        config.setBackgroundStickerId(sticker.getValue());
        return config;
    }
}
