/*
 * Tests how the web screen handles its url extra, and the two file pickers. A relative url is
 * resolved against the backend setting plus pages/, an absolute one is loaded as given, and a
 * missing one shows an error and finishes the screen. For the pickers, files are written under
 * external storage and each picker class is shown in turn. The test checks the document and
 * picture counts, and that tapping a file's row hands the file back as the result.
 */
package com.seltevo.user.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.seltevo.aac.TestBackend;
import com.seltevo.aac.Touch;
import com.seltevo.component.user.entity.FileInfo;
import com.seltevo.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/** J8: the user part's web page and its file picker. */
@RunWith(RobolectricTestRunner.class)
public class WebAndFolderActivityTest extends UserScreens {

    @Test
    public void webPageLoadsItsAddressAndAPageOfTheBackendByItsPath() {
        // When joined to the setting and pages/, the leading slash of /sfzc.html is dropped, as
        // the expected address shows.
        Intent intent = new Intent(app, WebActivity.class).putExtra("url", "/sfzc.html?account=1").putExtra("title", "身份注册");
        WebActivity web = show(WebActivity.class, intent);
        assertEquals(System.getProperty(com.seltevo.networklib.di.module.GlobalConfigModule.BACKEND_SETTING) + "pages/sfzc.html?account=1",
                RegisterActivityTest.loadedUrl(web));
        assertEquals("身份注册", web.mLlBarMenu.getMidText().getText().toString());

        web = show(WebActivity.class, new Intent(app, WebActivity.class).putExtra("url", "https://example.org/a.html"));
        assertEquals("https://example.org/a.html", RegisterActivityTest.loadedUrl(web));

        // With no url extra at all, the screen shows the path error and finishes itself.
        web = show(WebActivity.class, new Intent(app, WebActivity.class));
        assertEquals("路径错误！", ShadowToast.getTextOfLatestToast());
        assertTrue(web.isFinishing());
    }

    /**
     * Writes 2048 zero bytes and creates the parent folders first; the picked file's size is
     * checked against this count.
     */
    static void write(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
    }

    /** The user part's picker and the production's (the same picker on its own layout): a file tapped by its name is handed back. */
    @Test
    public void folderListsDocumentsAndPicturesAndPicksOne() throws IOException {
        File root = Environment.getExternalStorageDirectory();
        write(new File(root, "Documents/plan.docx"));
        write(new File(root, "Download/report.pdf"));
        write(new File(root, "DCIM/field.jpg"));
        // A file under a dot-folder: the document count of two below shows that it is not listed.
        write(new File(root, ".hidden/secret.pdf"));
        for (Class<? extends FolderActivity> picker : Arrays.asList(FolderActivity.class, com.seltevo.production.ui.activity.FolderActivity.class)) {
            FolderActivity folder = show(picker, new Intent(app, picker));
            ViewPager pages = folder.findViewById(R.id.vp_file);
            RecyclerView documents = (RecyclerView) pages.getChildAt(0), pictures = (RecyclerView) pages.getChildAt(1);
            // Listing is asynchronous, so the test waits until both visible documents are listed;
            // the picture list is then expected to hold the single jpg.
            TestBackend.waitFor(() -> documents.getAdapter().getItemCount() == 2, 10);
            assertEquals(1, pictures.getAdapter().getItemCount());
            assertTrue(texts(folder), texts(folder).contains("文档") && texts(folder).contains("图片"));

            // The row order is not fixed, so the row is found by reading the first row's name: 0
            // if it shows report.pdf, otherwise 1.
            int at = "report.pdf".contentEquals(((TextView) Touch.row(documents, 0).findViewById(R.id.tv_content)).getText()) ? 0 : 1;
            Touch.tapRow(documents, at, "report.pdf");
            ShadowActivity shadow = shadowOf((Activity) folder);
            // The picker answers with result code 999 and puts the chosen file, as a FileInfo, in
            // the data extra.
            assertEquals(999, shadow.getResultCode());
            FileInfo picked = shadow.getResultIntent().getParcelableExtra("data");
            assertEquals("report.pdf", picked.getFileName());
            assertEquals(2048, picked.getFileSize());
            assertTrue(folder.isFinishing());
        }
    }
}
