/* Stand-in for the hys utils library (com.hys.utils), not served by any registry: SdcardUtils,
 * folders and files under the external storage root. */
package com.hys.utils;

import android.os.Environment;

import java.io.File;

public class SdcardUtils {
    private final String sdPath = Environment.getExternalStorageDirectory().getPath() + "/";

    public static boolean existSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The external storage root, ending with "/". */
    public String getSDPATH() {
        return sdPath;
    }

    /** Whether the file or folder fileName (relative to the root) exists. */
    public boolean isFileExist(String fileName) {
        return new File(sdPath + fileName).exists();
    }

    /** Makes the folder dirName (relative to the root) with its parents. */
    public File creatSDDir(String dirName) {
        File dir = new File(sdPath + dirName);
        dir.mkdirs();
        return dir;
    }

    /** Whether the file or folder at the full path exists. */
    public boolean fileExit(String path) {
        return new File(path).exists();
    }

    /** Makes the folder name inside the folder at the full path parent. */
    public File creatFileDir(String parent, String name) {
        File dir = new File(parent, name);
        dir.mkdirs();
        return dir;
    }

    /** Deletes the file or folder at path with everything in it. */
    public static boolean deleteFolder(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
