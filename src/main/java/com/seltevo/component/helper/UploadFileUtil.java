package com.seltevo.component.helper;

import android.content.Context;

import com.seltevo.component.R;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * What the attachment lists show for a file: its size in readable units and an icon for its
 * type.
 */
public class UploadFileUtil {

    /** A size in bytes as "512B", "1.50KB", "2.25MB" or "1.00GB". */
    public static String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /** The drawable for a file's type, told by the extension of its path. */
    public static int getFileTypeImageId(Context context, String fileName) {
        String name = fileName == null ? "" : fileName.toLowerCase(Locale.ROOT);
        String ext = name.substring(name.lastIndexOf('.') + 1);
        switch (ext) {
            case "doc":
            case "docx":
            case "wps":
                return R.drawable.common_file_type_doc;
            case "xls":
            case "xlsx":
            case "csv":
                return R.drawable.common_file_type_xls;
            case "ppt":
            case "pptx":
                return R.drawable.common_file_type_ppt;
            case "pdf":
                return R.drawable.common_file_type_pdf;
            case "png":
            case "jpg":
            case "jpeg":
            case "gif":
            case "bmp":
            case "webp":
                return R.drawable.common_file_type_img;
            case "txt":
            case "log":
                return R.drawable.common_file_type_txt;
            default:
                return R.drawable.common_file_type_other;
        }
    }
}
