package com.seltevo.component.icon;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.Iconify;

/**
 * The app's own icons for IconDrawable / IconTextView ("{icon-right}"). Their glyphs are in the
 * Font Awesome font that android-iconify-fontawesome ships; the set registers itself with Iconify
 * the first time one of them is used.
 */
public enum EcIcons implements Icon {
    icon_right('\uf105'),
    icon_down('\uf107');

    private final char character;

    EcIcons(char character) {
        this.character = character;
    }

    static {
        Iconify.with(new EcFontModule());
    }

    @Override
    public String key() {
        return name().replace('_', '-');
    }

    @Override
    public char character() {
        return character;
    }
}
