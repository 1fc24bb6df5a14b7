package com.seltevo.managercomponent.ui.activity;

import android.os.Bundle;

import com.seltevo.managercomponent.R;

/**
 * 选择文件 of the manager's screens: the user part's file picker (documents and pictures on the
 * device's shared storage, one tab each; a tap ends the page with result code 999 and the
 * FileInfo under "data", as PublishPolicyActivity reads it), on the manager's layout.
 */
public class FolderActivity extends com.seltevo.user.ui.activity.FolderActivity {

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.manager_activity_folder;
    }
}
