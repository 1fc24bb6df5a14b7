/* Stand-in for PictureSelector (com.luck.picture.lib), not served by any registry: which kind of media
 * the gallery offers (passed to openGallery). */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** Any kind of file. */
    public static int ofAll() {
        return 0;
    }

    /** Pictures only. */
    public static int ofImage() {
        return 1;
    }
}
