/*
 * Lets the user pick a document or image from external storage and hands it back as the activity
 * result. initData builds one RecyclerView page and tab per title, each page backed by its own
 * FileInfo list and adapter, then runs findFiles on an io thread; its per-type lists are copied
 * into the page lists on the main thread. onDestroy disposes the scan so a late result is not
 * delivered.
 */
package com.seltevo.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.seltevo.component.adapter.FolderDataRecycleAdapter;
import com.seltevo.component.user.entity.FileInfo;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IPresenter;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.user.R;
import com.seltevo.user.ui.adapter.MyPageAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 文件选择：按类型（文档、图片）分页列出手机存储里的文件，点一个文件即以 resultCode 999、
 * extra "data"（FileInfo）返回给调用的页面。
 */
public class FolderActivity extends BaseActivity<IPresenter> {

    /** 各页的标题和它收的扩展名 */
    private static final String[] TITLES = {"文档", "图片"};
    /**
     * Entry i of TYPES is the extension set for the page titled TITLES[i]; the scan returns one
     * list per TYPES entry and the subscriber indexes pages by that same index, so TYPES may not
     * have more entries than TITLES.
     */
    private static final List<List<String>> TYPES = Arrays.asList(
            Arrays.asList("doc", "docx", "wps", "xls", "xlsx", "csv", "ppt", "pptx", "pdf", "txt"),
            Arrays.asList("png", "jpg", "jpeg", "gif", "bmp", "webp"));
    /** 向下找文件的目录层数 */
    private static final int MAX_DEPTH = 6;

    // public: the manager's and production's pickers (subclasses in other packages) are bound by their own bindings
    @BindView(R.id.ll_barMenu)
    public CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.tl_file)
    public TabLayout mTlFile;
    @BindView(R.id.vp_file)
    public ViewPager mVpFile;

    /**
     * Each inner list is the same object given to that page's adapter; the scan result is copied
     * into it with clear and addAll, so the adapter keeps seeing it.
     */
    private final List<List<FileInfo>> fileLists = new ArrayList<>();
    private final List<FolderDataRecycleAdapter> adapters = new ArrayList<>();
    private Disposable scan;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.user_activity_folder;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mLlBarMenu.setMidText("选择文件");
        List<View> pageList = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            final List<FileInfo> files = new ArrayList<>();
            FolderDataRecycleAdapter adapter = new FolderDataRecycleAdapter(this, files, i == 1);
            adapter.setOnDelListener(pos -> {
                // Ignores a position outside this page's current list before reading from it.
                if (pos < 0 || pos >= files.size()) {
                    return;
                }
                Intent data = new Intent();
                data.putExtra("data", files.get(pos));
                setResult(999, data);
                finish();
            });
            // Pages are built in code and given to MyPageAdapter in TITLES order, so page i
            // matches tab i.
            RecyclerView list = new RecyclerView(this);
            list.setLayoutManager(new LinearLayoutManager(this));
            list.setAdapter(adapter);
            fileLists.add(files);
            adapters.add(adapter);
            pageList.add(list);
            mTlFile.addTab(mTlFile.newTab().setText(TITLES[i]));
        }
        mVpFile.setAdapter(new MyPageAdapter(pageList));
        // Paired listeners keep pager and tabs in step both ways: swiping selects the tab, and
        // tapping a tab moves the pager.
        mVpFile.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTlFile));
        mTlFile.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mVpFile));

        // 遍历存储在后台线程，结果回到主线程填进各页
        scan = Observable.fromCallable(() -> findFiles(Environment.getExternalStorageDirectory()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(found -> {
                    // found.get(i) holds the files for TYPES entry i and goes into page i. If
                    // findFiles throws, the error handler does nothing and the pages stay empty.
                    for (int i = 0; i < found.size(); i++) {
                        fileLists.get(i).clear();
                        fileLists.get(i).addAll(found.get(i));
                        adapters.get(i).notifyDataSetChanged();
                    }
                }, e -> {
                });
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
    protected void onDestroy() {
        // Disposing stops a scan result from reaching this activity after it is destroyed; scan is
        // null if initData never ran.
        if (scan != null) {
            scan.dispose();
        }
        super.onDestroy();
    }

    /** 每种类型的文件，新修改的在前 */
    static List<List<FileInfo>> findFiles(File root) {
        List<List<File>> found = new ArrayList<>();
        for (int i = 0; i < TYPES.size(); i++) {
            found.add(new ArrayList<>());
        }
        walk(root, 0, found);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        List<List<FileInfo>> result = new ArrayList<>();
        for (List<File> files : found) {
            // Compares b to a, giving newest first: a file modified at 200 ms sorts before one
            // modified at 100 ms.
            Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            List<FileInfo> infos = new ArrayList<>();
            for (File f : files) {
                // Size is in bytes from File.length; the time string comes out as year-month-day
                // hour:minute in the device's default time zone.
                infos.add(new FileInfo(f.getName(), f.getAbsolutePath(), f.length(), format.format(new Date(f.lastModified()))));
            }
            result.add(infos);
        }
        return result;
    }

    private static void walk(File dir, int depth, List<List<File>> found) {
        // listFiles gives null for a non-directory or an unreadable one, so such a branch, like a
        // null root, just ends.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            // A name starting with a dot is skipped whether it is a file or a directory, so hidden
            // folders are not searched.
            if (f.getName().startsWith(".")) {
                continue;
            }
            if (f.isDirectory()) {
                // The root is depth 0, so directories down to depth 6 are listed: files in
                // root/a/b/c/d/e/f are found, but root/a/b/c/d/e/f/g is not entered.
                if (depth < MAX_DEPTH) {
                    walk(f, depth + 1, found);
                }
                continue;
            }
            String name = f.getName().toLowerCase(Locale.ROOT);
            // The extension is the lowercased text after the last dot: Report.PDF gives pdf, and
            // archive.tar.gz gives gz.
            String ext = name.substring(name.lastIndexOf('.') + 1);
            // Every group is checked rather than stopping at the first, so a file goes into each
            // group that lists its extension.
            for (int i = 0; i < TYPES.size(); i++) {
                if (TYPES.get(i).contains(ext)) {
                    found.get(i).add(f);
                }
            }
        }
    }
}
