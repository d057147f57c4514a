package app.callbacks2;

import app.animation4.TextParams;

/**
 * Holds the text parameters.
 */
public final class ConfigHolder{
    public final TextParams config;

    public ConfigHolder(TextParams textParams) {
        this.config = textParams;
    }
}
