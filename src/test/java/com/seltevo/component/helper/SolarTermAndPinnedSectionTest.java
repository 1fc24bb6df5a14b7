/*
 * Each test calls _24SolarTerms.getSolatName with a year and a month-and-day string, or lays out a
 * real RecyclerView of 40px rows and reads the top offset that PurchasePinnedSectionDecoration
 * gives each row. The term tests expect a name only on the day a term begins and null on every
 * other day. The decoration test builds its groups from the hour of each time string.
 */
package com.seltevo.component.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltevo.networklib.widget.PinnedSectionDecoration;
import com.seltevo.networklib.widget.PurchasePinnedSectionDecoration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The rules the main pages and the grouped lists rest on: the solar term shown for today's date
 * (computed from the sun's position, so it follows the years' shifts) and which rows of a
 * grouped list get a group header above them.
 */
@RunWith(RobolectricTestRunner.class)
public class SolarTermAndPinnedSectionTest {

    @Test
    public void solarTermOfKnownDays() {
        // the day each term begins, China Standard Time, as the almanacs give it
        assertEquals("立春", _24SolarTerms.getSolatName(2024, "0204"));
        assertEquals("春分", _24SolarTerms.getSolatName(2024, "0320"));
        assertEquals("夏至", _24SolarTerms.getSolatName(2024, "0621"));
        assertEquals("大雪", _24SolarTerms.getSolatName(2024, "1206"));
        assertEquals("冬至", _24SolarTerms.getSolatName(2023, "1222"));
        assertEquals("小寒", _24SolarTerms.getSolatName(2025, "0105"));
        // 立春 on 3 February in 2021 (22:59) and 2025 (22:10), not the 4th
        assertEquals("立春", _24SolarTerms.getSolatName(2021, "0203"));
        // In 2021 the term fell on the 3rd, so the 4th gives null, even though the 4th holds it in
        // 2024.
        assertNull(_24SolarTerms.getSolatName(2021, "0204"));
        assertEquals("立春", _24SolarTerms.getSolatName(2025, "0203"));
    }

    @Test
    public void daysWithoutATermGiveNothing() {
        assertNull(_24SolarTerms.getSolatName(2024, "0203"));
        assertNull(_24SolarTerms.getSolatName(2024, "0319"));
        assertNull(_24SolarTerms.getSolatName(2024, "1225"));
    }

    @Test
    public void everyYearHasTheTwentyFourTermsOnce() {
        int count = 0;
        Set<String> names = new HashSet<>();
        // Locale.ROOT keeps the digits ASCII, so the formatted day matches the "MMdd" strings the
        // other tests pass.
        SimpleDateFormat monthDay = new SimpleDateFormat("MMdd", Locale.ROOT);
        Calendar day = new GregorianCalendar(2026, Calendar.JANUARY, 1);
        // Walks through every day of 2026. Both the count and the set of names must reach 24, so
        // no term is missing and none falls on two days.
        while (day.get(Calendar.YEAR) == 2026) {
            String name = _24SolarTerms.getSolatName(2026, monthDay.format(day.getTime()));
            if (name != null) {
                count++;
                names.add(name);
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        assertEquals(24, count);
        assertEquals(24, names.size());
    }

    /** The header gap above each laid-out row, by adapter position. */
    private static int[] headerGaps(RecyclerView.ItemDecoration decoration, RecyclerView list) {
        // The array is sized by child count but indexed by adapter position. This works because
        // every row is laid out, so the positions run from 0 to the count minus 1.
        int[] gaps = new int[list.getChildCount()];
        Rect out = new Rect();
        for (int i = 0; i < gaps.length; i++) {
            // getItemOffsets writes the row's gaps into out, and only the top gap is kept.
            decoration.getItemOffsets(out, list.getChildAt(i), list, new RecyclerView.State());
            gaps[list.getChildAdapterPosition(list.getChildAt(i))] = out.top;
        }
        return gaps;
    }

    /** A laid-out list of rows 40px high with the decoration. */
    private static RecyclerView list(Activity activity, final int rows, RecyclerView.ItemDecoration decoration) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.addItemDecoration(decoration);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return rows;
            }
        });
        // At 4000px high, all seven rows fit: 7 rows of 40px plus 4 headers of 90px is 640px. So
        // every row becomes a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    @Test
    public void aRowStartsAGroupWhenItsGroupDiffersFromTheRowAbove() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the calendar's events grouped by the hour of beginTime, as ProductionProductFragment does
        final List<String> beginTimes = Arrays.asList("08:00", "08:30", "09:15", "09:45", "09:50", "14:00", "08:10");
        PurchasePinnedSectionDecoration decoration = new PurchasePinnedSectionDecoration(activity,
                new PinnedSectionDecoration.DecorationCallback() {
                    @Override
                    public long getGroupId(int position) {
                        // The group id is the hour: "09:45" becomes 9, which groups it with
                        // "09:15".
                        return Long.valueOf(beginTimes.get(position).substring(0, 2));
                    }

                    @Override
                    public String getGroupFirstLine(int position) {
                        return beginTimes.get(position).substring(0, 2);
                    }
                });
        // The top gap is the header height that the decoration reports as the row's top offset.
        decoration.setTopGap(90);
        RecyclerView list = list(activity, beginTimes.size(), decoration);

        // 08 | 08 | 09 | 09 | 09 | 14 | 08 again: a group only joins rows next to each other
        assertEquals(7, list.getChildCount());
        int[] gaps = headerGaps(decoration, list);
        // Trace: row 0 is first, so 90. Row 1 is also 08, so 0. Row 2 changes to 09, so 90. Rows 3
        // and 4 stay at 09, so 0. Row 5 is 14, so 90. Row 6 is 08 after 14, so 90.
        assertEquals(Arrays.toString(new int[]{90, 0, 90, 0, 0, 90, 90}), Arrays.toString(gaps));
        // the rows are laid out below their headers
        assertEquals(90, list.getChildAt(0).getTop());
        // Row 2 sits below row 0's header (90), row 0 (40), row 1 (40) and its own header (90), so
        // its top is 260.
        assertEquals(90 + 40 + 40 + 90, list.getChildAt(2).getTop());
    }
}
