/*
 * Checks that AMapLocHelper passes the device's location fix to a LonLatListener and, when there
 * is no fix, shows a toast instead. The test sets a device location through
 * AMapLocationClient.setDeviceLocation, calls getLonLat, idles the main looper so the callback
 * runs, then clears the location and asks again. The @After hook resets the device location so
 * later tests start without one.
 */
package com.seltevo.component.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AMapLocHelperTest {

    @After
    public void forgetDeviceLocation() {
        // The device location is static on AMapLocationClient, so clearing it keeps this test's
        // fix out of the next test.
        AMapLocationClient.setDeviceLocation(null);
    }

    /**
     * The farm area form gets the device's fix (position and address) once per request; a failed
     * fix never reaches the form and shows 定位失败.
     */
    @Test
    public void passesGoodFixOnceAndReportsFailure() {
        AMapLocation device = new AMapLocation("gps");
        device.setLatitude(29.7032);
        device.setLongitude(107.3894);
        device.setCity("重庆市");
        device.setStreet("人民东路");
        device.setAdCode("500102");
        AMapLocationClient.setDeviceLocation(device);

        final List<AMapLocation> fixes = new ArrayList<>();
        AMapLocHelper.LonLatListener form = new AMapLocHelper.LonLatListener() {
            @Override
            public void getLonLat(AMapLocation aMapLocation) {
                fixes.add(aMapLocation);
            }
        };
        AMapLocHelper helper = new AMapLocHelper();
        helper.getLonLat(RuntimeEnvironment.getApplication(), form);
        // The fix reaches the listener through the main looper, so the looper is idled before
        // counting.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, fixes.size());
        AMapLocation fix = fixes.get(0);
        assertEquals(0, fix.getErrorCode());
        assertEquals(29.7032, fix.getLatitude(), 0);
        assertEquals(107.3894, fix.getLongitude(), 0);
        // City and street are joined so that one assertion covers both fields.
        assertEquals("重庆市.人民东路", fix.getCity() + "." + fix.getStreet());
        assertEquals("500102", fix.getAdCode());

        // the device has no position now: the form hears nothing, the user sees the failure
        AMapLocationClient.setDeviceLocation(null);
        helper.getLonLat(RuntimeEnvironment.getApplication(), form);
        shadowOf(Looper.getMainLooper()).idle();

        // The count stays at 1 because the failed request added no fix.
        assertEquals(1, fixes.size());
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
    }
}
