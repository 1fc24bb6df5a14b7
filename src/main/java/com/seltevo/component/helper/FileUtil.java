/*
 * Manages the app's CoachCrm folder on external storage and reports sizes as K/M text. The static
 * getters create the root folder with a .nomedia marker, which keeps media scanners out. They also
 * create the Image, Video, DownLoad and UserImage subfolders on demand, and return null when
 * external storage is not mounted. An instance caches the root path and, after initSpaceState,
 * formatted total, used and free space; all size strings come from sizeFormat.
 */
package com.seltevo.component.helper;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;

public class FileUtil {

    /**
     * Formatted by initSpaceState; null until it has been called.
     */
    String allsize;
    String usesize;
    String freesize;
    String rootpath;

    public String getFreeSize() {
        return freesize;
    }

    public FileUtil() {
        // Without mounted storage rootpath becomes an empty string, which getParentPath compares
        // against.
        if (hasSDCard()) {
            File root = new File(Environment.getExternalStorageDirectory(), "CoachCrm");
            if (!root.exists()) {
                root.mkdirs();
            }
            File nomedia = new File(root.getPath() + "/.nomedia");
            if (!nomedia.exists()) {
                try {
                    nomedia.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            rootpath = root.getPath();
        } else {
            rootpath = "";
        }
    }

    public String getRootPath() {
        return rootpath;
    }

    //获取根目录大小
    public String getSumSize() {
        // Stays null when storage is not mounted; a folder created just now reports 0K without
        // being scanned.
        String result = null;
        if (hasSDCard()) {
            File root = new File(Environment.getExternalStorageDirectory(), "CoachCrm");
            if (!root.exists()) {
                root.mkdirs();
                result = "0K";
            } else {
                long sz = getDir(root.getPath());
                result = sizeFormat(sz);
            }
        }
        return result;
    }

    /**
     * 创建文件
     *
     * @param context
     * @param fileName
     */

    public static File createFile1(Context context, String fileName) {
        String folderPath = "com.sgy.android";
        // Unlike getRootDirectory, this uses its own folder and falls back to the app cache
        // directory instead of returning null; the file itself is not created.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        File file;
        if (sdCardExist) {
            folderPath = Environment.getExternalStorageDirectory() + File.separator + folderPath + File.separator;
            File destDir = new File(folderPath);
            if (!destDir.exists()) {

                destDir.mkdirs();
            }
            file = new File(folderPath, fileName);
        } else {
            file = new File(context.getCacheDir(), fileName);
        }

        return file;
    }

    public String getParentPath(String currentPath) {
        String retvalue;
        // Navigation stops at the app root: both the root itself and a path with no parent yield
        // an empty string.
        if (currentPath.equals(rootpath)) {
            retvalue = "";
        } else {
            File currentfile = new File(currentPath);
            if (currentfile.getParent() == null) {
                retvalue = "";
            } else {
                retvalue = currentfile.getParentFile().getPath();
            }
        }
        return retvalue;
    }

    public void initSpaceState() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long allblock = stat.getBlockCount();
        long freeblock = stat.getFreeBlocks();
        long blocksize = stat.getBlockSize();
        // Total and free bytes are block count times block size; e.g. 1,000,000 blocks of 4096
        // bytes is 4,096,000,000 bytes, which sizeFormat renders as 3906.25M.
        long all = allblock * blocksize;
        long free = freeblock * blocksize;
        long use = all - free;
        allsize = sizeFormat(all);
        usesize = sizeFormat(use);
        freesize = sizeFormat(free);
    }


    /**
     * @Title: getDir
     * @Description: 计算sdcard上的文件夹大小
     */
    long getDir(String filePath) {
        long retvalue = 0;
        File f = new File(filePath);
        File[] files = f.listFiles();
        if (files != null && files.length > 0) {
            // Recurses into subfolders and adds each file's size as reported by
            // FileInputStream.available; files that cannot be opened add nothing.
            for (File tmp : files) {
                if (tmp.isFile()) {
                    try {
                        @SuppressWarnings("resource")
                        FileInputStream fis = new FileInputStream(tmp);
                        retvalue += fis.available();
                        fis.close();
                    } catch (Exception e) {
                    }
                } else {
                    retvalue += getDir(tmp.getPath());
                }
            }
        }
        return retvalue;
    }

    public void deleteDirectory(String filePath) {
        File f = new File(filePath);
        File[] files = f.listFiles();
        if (files != null && files.length > 0) {
            for (File tmp : files) {
                // Subfolders are emptied first because File.delete removes a directory only when
                // it is empty; the folder at filePath itself is left in place.
                if (!tmp.isFile()) {
                    deleteDirectory(tmp.getPath());
                }
                try {
                    tmp.delete();
                } catch (Exception e) {
                }
            }
        }
    }

    public static void deleteLogInfoDirectory() {
        String filePath = FileUtil.getRootDirectory().getPath();
        File f = new File(filePath);
        File[] files = f.listFiles();
        if (files != null && files.length > 0) {
            for (File tmp : files) {
                // Only entries directly in the root whose names contain _info.txt are removed;
                // subfolders are not searched.
                if (!ComCheckhelper.isNullOrEmpty(tmp.getName()) && tmp.getName().contains("_info.txt")) {
                    try {
                        tmp.delete();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * @Title: sizeFormat
     * @Description: 文件大小格式化
     */
    String sizeFormat(long s) {
        String retvalue;
        if (s <= 0) {
            retvalue = "0K";
        } else {
            // Below 1 MiB the size is shown in KiB, otherwise in MiB, with two decimals; e.g. 1536
            // gives 1.50K and 3145728 gives 3.00M, and zero or negative gives 0K.
            if (s / (1024 * 1024) == 0) {
                double KB = (double) (s % (1024 * 1024)) / (double) 1024;
                retvalue = String.format("%.2fK", KB);
            } else {
                double MB = (double) s / (double) (1024 * 1024);
                retvalue = String.format("%.2fM", MB);
            }
        }
        return retvalue;
    }

    public static boolean hasSDCard() {
        boolean res = false;
        String sdStatus = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts; read-only storage is treated as absent.
        if (sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
            res = true;
        }
        return res;
    }

    @SuppressWarnings("null")
    public static File getRootDirectory() {

        // Null means no mounted external storage; the Image, Video, DownLoad and UserImage getters
        // pass that null on.
        File file = null;
        if (hasSDCard()) {
            file = new File(Environment.getExternalStorageDirectory(), "CoachCrm");
            if (!file.exists()) {
                file.mkdirs();
            }
            File nomedia = new File(file.getPath() + "/.nomedia");
            if (!nomedia.exists()) {
                try {
                    nomedia.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    public static File getImageDirectory() {
        File f = getRootDirectory();
        File img = null;
        if (f == null) {
            return null;
        } else {
            img = new File(f, "Image");
            if (!img.exists()) {
                img.mkdirs();
            }
            return img;
        }
    }

    public static File getVideoDirectory() {
        File f = getRootDirectory();
        File img = null;
        if (f == null) {
            return null;
        } else {
            img = new File(f, "Video");
            if (!img.exists()) {
                img.mkdirs();
            }
            return img;
        }
    }

    public static File getDownLoadDirectory() {
        File f = getRootDirectory();
        File img = null;
        if (f == null) {
            return null;
        } else {
            img = new File(f, "DownLoad");
            if (!img.exists()) {
                img.mkdirs();
            }
            return img;
        }
    }

    public static File getUserImageDirectory() {
        File f = getRootDirectory();
        File img = null;
        if (f == null) {
            return null;
        } else {
            img = new File(f, "UserImage");
            if (!img.exists()) {
                img.mkdirs();
            }
            return img;
        }
    }

    public static File createFile(Context context, String fileName) {

        // Returns a File handle in the UserImage folder without creating the file.
        File folderPath = getUserImageDirectory();
        File file = new File(folderPath.getPath(), fileName);
        return file;
    }


    /**
     * @param filePath 源文件路径
     * @return String
     * @throws Exception
     * @Title: encodeBase64File
     * @Description: 将filePath指向的源文件转换为BASE64编码
     */
    public static String encodeBase64File(String filePath) throws Exception {
        File file = new File(filePath);
        FileInputStream inputFile = new FileInputStream(file);
        // The whole file is read into one array sized from file.length(), and Base64.DEFAULT wraps
        // the output with line breaks.
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        return new String(Base64.encodeToString(buffer, Base64.DEFAULT));
    }

}
