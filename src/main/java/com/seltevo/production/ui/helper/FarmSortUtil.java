/*
 * Reorders farm items by the time of day in beginTime, earliest first. It groups items in a
 * TreeMap keyed by the parsed Date and joins the groups in key order into a new list. Items with
 * equal times keep their input order, and the input list is left as it was. Items whose beginTime
 * fails to parse are left out of the result.
 */
package com.seltevo.production.ui.helper;

import android.os.Build;
import android.support.annotation.RequiresApi;

import com.seltevo.component.production.entity.FarmScreneData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class FarmSortUtil {

    /**
     * Map.computeIfAbsent needs API 24 (N), which this annotation passes on to callers.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static List<FarmScreneData.FarmDataListResult.mList> FarmSort(List<FarmScreneData.FarmDataListResult.mList> mData) {
        List<FarmScreneData.FarmDataListResult.mList> mLists = new ArrayList<>();
        // The comparator gives the same ascending order as Date's natural order.
        Map<Date, List<FarmScreneData.FarmDataListResult.mList>> map = new TreeMap<Date, List<FarmScreneData.FarmDataListResult.mList>>(new Comparator<Date>() {

            public int compare(Date o1, Date o2) {
                // 指定排序器按照升序排列
                return o1.compareTo(o2);

            }
        });
        for (FarmScreneData.FarmDataListResult.mList item : mData) {
            try {
                // Longer strings are parsed as HH:mm:ss. Shorter ones such as "08:30" get ":00"
                // appended, so both "08:30" and "08:30:00" become the same key. A null beginTime
                // throws NullPointerException, which this catch does not handle.
                if (item.beginTime.length() > 6) {
                    Date d = new SimpleDateFormat(
                            "HH:mm:ss").parse(item.beginTime);
                    map.computeIfAbsent(d, k -> new ArrayList<>()).add(item);
                } else {
                    Date d = new SimpleDateFormat(
                            "HH:mm:ss").parse(item.beginTime + ":00");
                    map.computeIfAbsent(d, k -> new ArrayList<>()).add(item);
                }

            } catch (ParseException e) {
                // Only a ParseException is caught; it prints the stack trace, drops that item and
                // goes on with the loop.
                e.printStackTrace();
            }

        }
        Set<Date> set = map.keySet();
        for (Iterator<Date> iterator = set.iterator(); iterator.hasNext(); ) {
            Date key2 = (Date) iterator.next();

            mLists.addAll(map.get(key2));

        }
        return mLists;
    }
}
