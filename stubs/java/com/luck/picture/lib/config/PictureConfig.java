/* Stand-in for PictureSelector (com.luck.picture.lib), not served by any registry: selection modes. */
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** One picture; a new pick replaces the earlier selection. */
    public static final int SINGLE = 1;
    /** Several pictures, added to the earlier selection up to maxSelectNum. */
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
