package com.seltevo.managercomponent.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.seltevo.component.adapter.FolderDataRecycleAdapter;
import com.seltevo.component.user.entity.FileInfo;
import com.seltevo.managercomponent.R;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IPresenter;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 选择文件：the documents and the pictures found on the device's shared storage, one tab each.
 * Tapping a file ends the screen with result code 999 and the FileInfo under "data", as
 * PublishPolicyActivity reads it.
 */
public class FolderActivity extends BaseActivity<IPresenter> implements IView {

    public static final int RESULT_FILE = 999;

    // public: the production picker (a subclass in another package) is bound by its own binding
    @BindView(R.id.ll_barMenu)
    public CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.tl_file)
    public TabLayout mTlFile;
    @BindView(R.id.vp_file)
    public ViewPager mVpFile;

    static final String[] titles = {"文档", "图片"};
    static final String[] DOC_TYPES = {"doc", "docx", "wps", "xls", "xlsx", "csv", "ppt", "pptx", "pdf", "txt"};
    static final String[] IMG_TYPES = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};
    /** How deep below the storage root folders are searched. */
    static final int MAX_DEPTH = 6;

    Context context;
    final List<FileInfo> docList = new ArrayList<>();
    final List<FileInfo> imgList = new ArrayList<>();
    final List<FolderDataRecycleAdapter> adapters = new ArrayList<>();

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.manager_activity_folder;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        final List<RecyclerView> pages = new ArrayList<>();
        pages.add(page(docList, false));
        pages.add(page(imgList, true));
        mVpFile.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        mTlFile.setupWithViewPager(mVpFile);
        // The storage is searched off the main thread; the lists are filled on it.
        new Thread(() -> {
            final List<FileInfo> docs = new ArrayList<>();
            final List<FileInfo> imgs = new ArrayList<>();
            scan(Environment.getExternalStorageDirectory(), 0, docs, imgs);
            runOnUiThread(() -> {
                docList.addAll(docs);
                imgList.addAll(imgs);
                for (FolderDataRecycleAdapter adapter : adapters) {
                    adapter.notifyDataSetChanged();
                }
            });
        }).start();
    }

    /** One tab's list; a tap hands the file back. */
    private RecyclerView page(final List<FileInfo> files, boolean isPhoto) {
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        FolderDataRecycleAdapter adapter = new FolderDataRecycleAdapter(this, files, isPhoto);
        adapter.setOnDelListener(pos -> {
            if (pos < 0 || pos >= files.size()) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("data", files.get(pos));
            setResult(RESULT_FILE, intent);
            finish();
        });
        adapters.add(adapter);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /** Adds the documents and pictures below dir, hidden files and folders left out. */
    static void scan(File dir, int depth, List<FileInfo> docs, List<FileInfo> imgs) {
        File[] files = dir == null || depth > MAX_DEPTH ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        for (File file : files) {
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                scan(file, depth + 1, docs, imgs);
                continue;
            }
            String name = file.getName().toLowerCase(Locale.ROOT);
            String ext = name.substring(name.lastIndexOf('.') + 1);
            List<FileInfo> into = has(DOC_TYPES, ext) ? docs : has(IMG_TYPES, ext) ? imgs : null;
            if (into != null) {
                into.add(new FileInfo(file.getName(), file.getAbsolutePath(), file.length(),
                        format.format(new Date(file.lastModified()))));
            }
        }
    }

    private static boolean has(String[] types, String ext) {
        for (String type : types) {
            if (type.equals(ext)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void initListener() {
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void handleMessage(Message message) {
    }
}
