/* Stand-in for PictureSelector (com.luck.picture.lib), not served by any registry: instead of its own
 * gallery it asks the system for pictures. forResult starts ACTION_GET_CONTENT (ACTION_PICK if nothing
 * handles that) with the Activity's startActivityForResult; obtainMultipleResult turns the returned
 * Intent (getData or getClipData) into LocalMedia. Content URIs are copied into the app's cache so that
 * each LocalMedia has a real file path (the same URI gives the same file). In MULTIPLE mode the new
 * pictures are added after those passed with selectionMedia, up to maxSelectNum; in SINGLE mode they
 * replace them. Cropping and compressing options are accepted but not done (see LocalMedia). Written
 * from the app's calls. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** The request last started by forResult, read by obtainMultipleResult. */
    private static Context appContext;
    private static int lastMaxSelectNum = Integer.MAX_VALUE;
    private static int lastSelectionMode = PictureConfig.MULTIPLE;
    private static List<LocalMedia> lastSelection = new ArrayList<>();

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (lastSelectionMode != PictureConfig.SINGLE) {
            result.addAll(lastSelection);
        }
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        for (Uri uri : uris) {
            LocalMedia media = new LocalMedia(toPath(uri));
            if (result.size() < lastMaxSelectNum && !result.contains(media)) {
                result.add(media);
            }
        }
        return result;
    }

    /** The file behind uri: its own path for file URIs, else a copy in the app's cache. */
    private static String toPath(Uri uri) {
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        if (appContext == null) {
            return uri.toString();
        }
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        File file = new File(dir, "picked_" + Integer.toHexString(uri.toString().hashCode()) + ".jpg");
        try (InputStream in = appContext.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return uri.toString();
            }
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return uri.toString();
            }
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return uri.toString();
        }
    }

    public static final class PictureSelectionModel {
        private final Activity activity;
        private final int mimeType;
        private int maxSelectNum = 9;
        private int selectionMode = PictureConfig.MULTIPLE;
        private List<LocalMedia> selection = new ArrayList<>();

        PictureSelectionModel(Activity activity, int mimeType) {
            this.activity = activity;
            this.mimeType = mimeType;
        }

        public PictureSelectionModel maxSelectNum(int maxSelectNum) {
            this.maxSelectNum = maxSelectNum;
            return this;
        }

        /** PictureConfig.SINGLE or PictureConfig.MULTIPLE. */
        public PictureSelectionModel selectionMode(int selectionMode) {
            this.selectionMode = selectionMode;
            return this;
        }

        /** The pictures already chosen; new ones are added after them. */
        public PictureSelectionModel selectionMedia(List<LocalMedia> selection) {
            this.selection = selection == null ? new ArrayList<LocalMedia>() : new ArrayList<>(selection);
            return this;
        }

        public PictureSelectionModel previewImage(boolean enable) {
            return this;
        }

        public PictureSelectionModel isCamera(boolean enable) {
            return this;
        }

        public PictureSelectionModel imageSpanCount(int count) {
            return this;
        }

        public PictureSelectionModel enableCrop(boolean enable) {
            return this;
        }

        public PictureSelectionModel compress(boolean enable) {
            return this;
        }

        public PictureSelectionModel isZoomAnim(boolean enable) {
            return this;
        }

        public PictureSelectionModel freeStyleCropEnabled(boolean enable) {
            return this;
        }

        public PictureSelectionModel circleDimmedLayer(boolean enable) {
            return this;
        }

        public PictureSelectionModel compressMaxKB(int kb) {
            return this;
        }

        public PictureSelectionModel cropWH(int width, int height) {
            return this;
        }

        public PictureSelectionModel rotateEnabled(boolean enable) {
            return this;
        }

        public PictureSelectionModel scaleEnabled(boolean enable) {
            return this;
        }

        public PictureSelectionModel compressGrade(int grade) {
            return this;
        }

        public PictureSelectionModel withAspectRatio(int x, int y) {
            return this;
        }

        public PictureSelectionModel compressMode(int mode) {
            return this;
        }

        /** Asks the system for pictures; the answer reaches the Activity's onActivityResult. */
        public void forResult(int requestCode) {
            appContext = activity.getApplicationContext();
            lastMaxSelectNum = selectionMode == PictureConfig.SINGLE ? 1 : maxSelectNum;
            lastSelectionMode = selectionMode;
            lastSelection = selection;
            String type = mimeType == PictureMimeType.ofImage() ? "image/*" : "*/*";
            boolean multiple = selectionMode != PictureConfig.SINGLE && maxSelectNum - selection.size() > 1;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(type);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
            try {
                activity.startActivityForResult(intent, requestCode);
            } catch (ActivityNotFoundException e) {
                Intent pick = new Intent(Intent.ACTION_PICK);
                pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, type);
                pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
                activity.startActivityForResult(pick, requestCode);
            }
        }
    }
}
