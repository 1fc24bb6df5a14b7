/*
 * Robolectric tests drive form controls the way a user would, on a fresh Activity made in setUp:
 * text typed into an EditCommonView money row, titles set on title rows, and pickers opened by
 * tapping a row. openWheels finds the latest dialog through ShadowDialog and walks its view tree
 * for visible WheelViews. press and confirm tap its buttons, and each row is first put on screen
 * with shown so it can be tapped.
 */
package android.xdzs.com.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.xdzs.com.customview.common.CrPage.EditCommonView;
import android.xdzs.com.customview.common.widget.WheelView;

import com.seltevo.aac.Touch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The rules the add/edit forms rest on: the money field's accepted input, the padding that lines
 * up the row titles, and the option and date pickers handing the chosen value back to their row.
 */
@RunWith(RobolectricTestRunner.class)
public class FormControlRulesTest {
    /**
     * Title padding uses no-break spaces, so expected strings are built from U+00A0 rather than
     * ordinary spaces.
     */
    private static final String NBSP = "\u00A0";

    private Activity activity;

    @Before
    public void setUp() {
        // setup() drives create, start and resume, so views placed by setContentView are laid into
        // a live window.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static String repeat(String s, int times) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < times; i++) sb.append(s);
        return sb.toString();
    }

    /** A money row (input type 4) as the purchase and price forms build it. */
    private EditText moneyField() {
        EditCommonView view = new EditCommonView(activity, null);
        view.setTextValue("单价", "请输入", 20, true);
        view.setInputType(4);
        return (EditText) view.findViewById(R.id.edittext);
    }

    /** Types text one character at a time at the end of the field. */
    private static String type(EditText field, String keys) {
        // Appending one character at a time makes each keystroke pass the field's filters on its
        // own, so a refused character is dropped while earlier ones stay. With "12.5.67", the
        // second point is refused and the 7 would be a third decimal, which leaves 12.56.
        for (char c : keys.toCharArray()) {
            field.getText().append(String.valueOf(c));
        }
        return field.getText().toString();
    }

    @Test
    public void moneyFieldKeepsAnAmountWithTwoDecimalsAtMost() {
        assertEquals("digits, one point, two decimals", "12.56", type(moneyField(), "12.5.67"));
        // With "00.5", the second 0 is refused after the first, then ".5" is added, giving 0.5.
        assertEquals("no leading zero before a digit", "0.5", type(moneyField(), "00.5"));
        assertEquals("a point first becomes 0.", "0.25", type(moneyField(), ".25"));
        assertEquals("only digits and the point", "305", type(moneyField(), "3a0-5"));
        // With "1234567890.1", the tenth digit is refused, and the point and 1 are still accepted,
        // giving 123456789.1.
        assertEquals("nine digits before the point at most", "123456789.1", type(moneyField(), "1234567890.1"));

        EditText pasted = moneyField();
        // setText offers the whole string at once, so an amount that breaks the rule is refused as
        // a whole rather than trimmed, leaving the field empty.
        pasted.setText("8.888");
        assertEquals("a pasted amount with three decimals is refused", "", pasted.getText().toString());
        pasted.setText("99.9");
        assertEquals("99.9", pasted.getText().toString());

        EditText edited = moneyField();
        type(edited, "10.5");
        // Removing the leading 1 of "10.5" goes through the filters as a deletion and is kept,
        // leaving "0.5".
        edited.getText().delete(0, 1);
        assertEquals("deleting is always allowed", "0.5", edited.getText().toString());
    }

    @Test
    public void rowTitlesArePaddedToOneWidth() {
        MyPageItemViewLeft row = new MyPageItemViewLeft(activity);
        TextView title = (TextView) row.findViewById(R.id.titletext);

        // Shorter titles are spread to the width of a four-character title, as the asserts below
        // trace. Two characters get 8 no-break spaces and three get 2 between each, while one
        // character or four and more are left as they are.
        row.setTextValue("品种", "v");
        assertEquals("two Chinese characters get 8 spaces between them", "品" + repeat(NBSP, 8) + "种", title.getText().toString());
        // A latin first letter counts narrower, so "ID" gets 10 spaces rather than 8.
        row.setTextValue("ID", "v");
        assertEquals("a latin first letter gets 10", "I" + repeat(NBSP, 10) + "D", title.getText().toString());
        row.setTextValue("联系人", "v");
        assertEquals("three characters get 2 spaces each", "联" + repeat(NBSP, 2) + "系" + repeat(NBSP, 2) + "人", title.getText().toString());
        row.setTextValue("负责人电话", "v");
        assertEquals("four or more show whole", "负责人电话", title.getText().toString());
        row.setTextValue("量", "v");
        assertEquals("量", title.getText().toString());

        // MyPageItemView pads the same way and adds a full-width colon. Its value is shown in the
        // view with id edittext.
        MyPageItemView colonRow = new MyPageItemView(activity);
        colonRow.setTextValue("品种", "小麦");
        assertEquals("品" + repeat(NBSP, 8) + "种：", ((TextView) colonRow.findViewById(R.id.titletext)).getText().toString());
        assertEquals("小麦", ((TextView) colonRow.findViewById(R.id.edittext)).getText().toString());
    }

    /**
     * Depth-first in child index order, so wheels come out in the order the dialog's layout holds
     * them. Hidden wheels are skipped, and a WheelView's own children are not searched.
     */
    private static void collectWheels(View view, List<WheelView> wheels) {
        if (view instanceof WheelView) {
            if (view.getVisibility() == View.VISIBLE) wheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectWheels(group.getChildAt(i), wheels);
        }
    }

    /** The shown wheels of the picker just opened, left to right. */
    private static List<WheelView> openWheels() {
        // The picker opened by the latest tap is the most recent dialog Robolectric recorded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the picker opens", dialog);
        assertTrue(dialog.isShowing());
        List<WheelView> wheels = new ArrayList<>();
        collectWheels(dialog.getWindow().getDecorView(), wheels);
        return wheels;
    }

    /** Taps the picker's button that shows the word. */
    private static Dialog press(String word) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Touch.tap(dialog.getWindow().getDecorView(), word);
        return dialog;
    }

    private static void confirm() {
        // The dialog that 确定 was tapped on must no longer be showing.
        assertTrue("confirm closes the picker", !press("确定").isShowing());
    }

    /** The row put on the screen, where a finger can tap it. */
    private <V extends View> V shown(V row) {
        activity.setContentView(row);
        return row;
    }

    @Test
    public void optionPickerHandsTheChosenOptionToTheRow() {
        final List<String> picked = new ArrayList<>();
        MyPageSpinnerView row = shown(new MyPageSpinnerView(activity, new MyPageSpinnerView.ICoallBack() {
            @Override
            public void onClickItem(String resultValue) {
                picked.add(resultValue);
            }
        }));
        // The shown value 玉米 is option index 1, which is where the picker must open.
        row.setTextValue("品种", "玉米", new String[]{"小麦", "玉米", "水稻"});
        assertEquals("玉米", row.getTextResult());

        Touch.tap(row, "玉米");
        List<WheelView> wheels = openWheels();
        assertEquals(1, wheels.size());
        assertEquals("the picker opens on the shown value", 1, wheels.get(0).getCurrentItem());
        // Moving the wheel alone changes nothing. Only the confirm that follows writes 水稻 into the
        // row and calls the callback once.
        wheels.get(0).setCurrentItem(2);
        confirm();
        assertEquals("水稻", row.getTextResult());
        assertEquals("[水稻]", picked.toString());

        Touch.tap(row, "水稻");
        assertEquals("and on the last pick afterwards", 2, openWheels().get(0).getCurrentItem());
        // Cancel closes without a pick: the row keeps 水稻 and the callback count stays at 1.
        press("取消");
        assertEquals("cancel keeps the value", "水稻", row.getTextResult());
        assertEquals(1, picked.size());
    }

    @Test
    public void datePickerHandsTheChosenDateToTheRow() {
        MyPageSpinnerDateView row = shown(new MyPageSpinnerDateView(activity));
        row.setTextValue("播种日期", "2020-05-06");

        Touch.tap(row, "2020-05-06");
        List<WheelView> wheels = openWheels();
        assertEquals("year, month and day", 3, wheels.size());
        assertEquals("2020", wheels.get(0).getAdapter().getItem(wheels.get(0).getCurrentItem()));
        assertEquals("05", wheels.get(1).getAdapter().getItem(wheels.get(1).getCurrentItem()));
        assertEquals("06", wheels.get(2).getAdapter().getItem(wheels.get(2).getCurrentItem()));

        // The year wheel starts at 1900, so index 2019 - 1900 = 119 selects 2019.
        wheels.get(0).setCurrentItem(2019 - 1900);
        // Month index 1 is 02, since months count from index 0 for 01.
        wheels.get(1).setCurrentItem(1);
        // The day wheel is rebuilt when the year or month changes: February 2019 gives 28 entries.
        assertEquals("February 2019 has 28 days", 28, wheels.get(2).getAdapter().getItemsCount());
        // Day index 19 is 20, since days count from index 0 for 01.
        wheels.get(2).setCurrentItem(19);
        confirm();
        assertEquals("2019-02-20", row.getTextResult());

        MyPageSpinnerDateView timeRow = shown(new MyPageSpinnerDateView(activity));
        timeRow.setTextValue("开始时间", "2021-03-04 08:30", 1);
        Touch.tap(timeRow, "2021-03-04 08:30");
        List<WheelView> timeWheels = openWheels();
        assertEquals("date, hour and minute", 5, timeWheels.size());
        // Wheel 3 is the hour, and index 17 gives 17. The untouched minute keeps 30, so the row
        // reads 2021-03-04 17:30.
        timeWheels.get(3).setCurrentItem(17);
        confirm();
        assertEquals("2021-03-04 17:30", timeRow.getTextResult());

        MyPageSpinnerDateView futureRow = shown(new MyPageSpinnerDateView(activity));
        // A year beyond the current one cannot be shown. Confirming without moving any wheel
        // yields December 31 of the current year.
        futureRow.setTextValue("日期", "2999-01-01");
        Touch.tap(futureRow, "2999-01-01");
        openWheels();
        confirm();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals("years end at the current one", year + "-12-31", futureRow.getTextResult());
    }
}
