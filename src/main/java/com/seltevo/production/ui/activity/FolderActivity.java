package com.seltevo.production.ui.activity;

import android.os.Bundle;

import com.seltevo.production.R;

/**
 * 选择文件 of the production screens: the user part's file picker (documents and pictures on the
 * device's shared storage; a tap ends the page with result code 999 and the FileInfo under
 * "data"), on the production layout.
 */
public class FolderActivity extends com.seltevo.user.ui.activity.FolderActivity {

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.production_activity_folder;
    }
}
