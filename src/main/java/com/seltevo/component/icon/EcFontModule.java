package com.seltevo.component.icon;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconFontDescriptor;

/**
 * Tells Iconify where the glyphs of EcIcons are: the font asset of android-iconify-fontawesome.
 */
public class EcFontModule implements IconFontDescriptor {

    @Override
    public String ttfFileName() {
        return "iconify/android-iconify-fontawesome.ttf";
    }

    @Override
    public Icon[] characters() {
        return EcIcons.values();
    }
}
