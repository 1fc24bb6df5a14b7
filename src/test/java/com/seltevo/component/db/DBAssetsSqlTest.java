package com.seltevo.component.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.seltevo.networklib.utils.SharedPreHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The district picker of the demand screens rests on this: at login the address table is
 * cleared and refilled from assets/sys_district_new.sql, and SysAddressHelper then answers
 * provinces, cities and counties by level and parent.
 */
@RunWith(RobolectricTestRunner.class)
public class DBAssetsSqlTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        LitePal.initialize(context);
    }

    /** Runs the import as LoginActivity does and waits for its save to report back. */
    private void importDistricts() throws InterruptedException {
        SysAddressHelper.deleteAll(context);
        DBAssetsSql.executeAssetsSQL(context);
        long end = System.currentTimeMillis() + 20000;
        while (!SharedPreHelper.getBooleanSF(context, "SGY_ADDRESS_ISSAVE") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("the import reports its save as done", SharedPreHelper.getBooleanSF(context, "SGY_ADDRESS_ISSAVE"));
    }

    private static List<String> names(List<SysAddress> rows) {
        List<String> names = new ArrayList<>();
        for (SysAddress row : rows) names.add(row.getName());
        Collections.sort(names);
        return names;
    }

    private static List<String> sorted(String... names) {
        List<String> list = new ArrayList<>(Arrays.asList(names));
        Collections.sort(list);
        return list;
    }

    @Test
    public void importedDistrictsAnswerByLevelAndParent() throws Exception {
        importDistricts();

        assertEquals(sorted("山东省", "江苏省"), names(SysAddressHelper.getAddressList("1")));
        assertEquals(sorted("济南市", "南京市"), names(SysAddressHelper.getAddressList("2")));
        assertEquals(7, SysAddressHelper.getAddressList("3").size());

        // children are found through pid, one level down
        List<SysAddress> cities = SysAddressHelper.getChildAddressList("370000", "2");
        assertEquals(Collections.singletonList("济南市"), names(cities));
        assertEquals(370100, cities.get(0).getAreaid());
        assertEquals(370000, cities.get(0).getPid());
        assertEquals(2, cities.get(0).getLevel());
        assertEquals(sorted("历下区", "市中区", "槐荫区", "天桥区", "历城区"),
                names(SysAddressHelper.getChildAddressList("370100", "3")));
        assertEquals(sorted("玄武区", "秦淮区"), names(SysAddressHelper.getChildAddressList("320100", "3")));
        // the level must match too, and a county has no rows below it in this data
        assertTrue(SysAddressHelper.getChildAddressList("370000", "3").isEmpty());
        assertTrue(SysAddressHelper.getChildAddressList("370102", "4").isEmpty());

        // one area by its own id and level
        assertEquals(Collections.singletonList("历下区"), names(SysAddressHelper.getAddressList("370102", "3")));
        assertTrue(SysAddressHelper.getAddressList("370102", "2").isEmpty());
    }

    @Test
    public void aSecondLoginReplacesTheRowsInsteadOfAddingToThem() throws Exception {
        importDistricts();
        importDistricts();

        assertEquals(2, SysAddressHelper.getAddressList("1").size());
        assertEquals(5, SysAddressHelper.getChildAddressList("370100", "3").size());
    }

    @Test
    public void deleteAllEmptiesTheTableAndClearsTheSavedFlag() throws Exception {
        importDistricts();

        assertTrue(SysAddressHelper.deleteAll(context));
        assertFalse(SharedPreHelper.getBooleanSF(context, "SGY_ADDRESS_ISSAVE"));
        assertTrue(SysAddressHelper.getAddressList("1").isEmpty());
        // nothing left to delete: reported as false
        assertFalse(SysAddressHelper.deleteAll(context));
    }
}
