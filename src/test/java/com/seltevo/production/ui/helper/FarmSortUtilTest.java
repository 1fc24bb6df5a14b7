package com.seltevo.production.ui.helper;

import static org.junit.Assert.assertEquals;

import com.seltevo.component.production.entity.FarmScreneData.FarmDataListResult.mList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FarmSortUtilTest {

    private static mList task(String beginTime) {
        mList item = new mList();
        item.beginTime = beginTime;
        return item;
    }

    /** The day's farm tasks are listed by start time, "HH:mm" and "HH:mm:ss" alike. */
    @Test
    public void sortsTasksByStartTime() {
        List<mList> sorted = FarmSortUtil.FarmSort(new ArrayList<>(Arrays.asList(
                task("13:30"), task("08:05:10"), task("21:00"), task("08:05"))));
        List<String> times = new ArrayList<>();
        for (mList item : sorted) times.add(item.beginTime);
        assertEquals(Arrays.asList("08:05", "08:05:10", "13:30", "21:00"), times);
        // the resource package made by the build is the one Robolectric loads
        assertEquals("智慧农业", RuntimeEnvironment.getApplication().getString(com.seltevo.aac.R.string.app_name));
    }

    /** Tasks that start at the same time are all kept, in the order they came. */
    @Test
    public void keepsTasksStartingAtTheSameTime() {
        mList first = task("09:00"), second = task("09:00:00"), early = task("07:00");
        first.title = "浇水";
        second.title = "施肥";
        List<mList> sorted = FarmSortUtil.FarmSort(new ArrayList<>(Arrays.asList(first, second, early)));
        assertEquals(Arrays.asList(early, first, second), sorted);
    }
}
