/* Stand-in for the AllenVersionChecker library (com.allenliu.versionchecklib.v2), not served by
 * any registry: DownloadBuilder.excuteMission shows a dialog with the new version's title and
 * text; its confirm button hands the download address to Android's DownloadManager, which saves
 * the apk in the app's external Download folder and shows its progress as a notification. */
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;

public class DownloadBuilder {
    private final UIData uiData;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public void excuteMission(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(uiData.getTitle())
                .setMessage(uiData.getContent())
                .setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(context);
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    /** Queues the download; returns the DownloadManager id, or -1 without an address. */
    long download(Context context) {
        String url = uiData.getDownloadUrl();
        if (url == null || url.trim().isEmpty()) {
            return -1;
        }
        Uri uri = Uri.parse(url.trim());
        String name = uri.getLastPathSegment();
        if (name == null || name.isEmpty()) {
            name = "update.apk";
        }
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setTitle(uiData.getTitle() != null ? uiData.getTitle() : name)
                .setDescription(name)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, name);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        return manager.enqueue(request);
    }
}
