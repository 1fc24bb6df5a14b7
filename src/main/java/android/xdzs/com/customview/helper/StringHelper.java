/*
 * Static text helpers. KeywordHighlight and updateTextWidth build HTML fragments and turn them
 * into Spanned text with Html.fromHtml, and they return an empty Spanned on null or empty input.
 * isNullOrEmptyToStr relies on isNullOrEmpty, which treats the literal text "null" as empty. The
 * last two methods read the current date and year from the device clock in the default time zone
 * and locale.
 */
package android.xdzs.com.customview.helper;

import android.text.Html;
import android.text.Spanned;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringHelper {

    public static Spanned KeywordHighlight(String result, String keyword) {
        Spanned stu;
        if (result == null || "".equals(result) || keyword == null || "".equals(keyword)) {
          stu = Html.fromHtml("");
            return stu;
        }
        // Every literal occurrence of keyword is wrapped in an orange font tag. The rest of result
        // is not escaped, so any markup already in it is parsed too.
        result = result.replace(keyword, "<font color='#f2991b'>" + keyword + "</font>");
        stu = Html.fromHtml(result);
        return stu;
    }


    /**
     * Pads short labels so they take up a similar width. One char, and four or more, are returned
     * as they are.
     */
    public static Spanned updateTextWidth(String str) {
        Spanned stu;
        // "".equals comes first but is fine for null, because equals on a literal returns false
        // for null.
        if ("".equals(str) || str == null) {
            stu = Html.fromHtml("");
            return stu;

        }
        if (str.length() == 1) {
            stu = Html.fromHtml(str);
            return stu;

        }
        if (str.length() == 2) {
            char str1 = str.charAt(0);
            Pattern p = Pattern.compile("^[a-zA-Z0-9_-]$");
            Matcher m = p.matcher(str1 + "");
            String str3 = str1 + "";
            // An ASCII letter, digit, underscore or hyphen gets ten non-breaking spaces before the
            // second character (six plus four). Any other first character gets eight, e.g. "ab"
            // becomes a, ten spaces, b.
            if (m.matches()) {
                str3 = str3 + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
            } else {
                str3 = str3 + "&nbsp;&nbsp;&nbsp;&nbsp;";
            }
            char str2 = str.charAt(1);
            stu = Html.fromHtml(str3 + "&nbsp;&nbsp;&nbsp;&nbsp;" + str2);
            return stu;

        }

        if (str.length() == 3) {

            char str1 = str.charAt(0);
            char str2 = str.charAt(1);
            char str3 = str.charAt(2);

            // Three characters get two non-breaking spaces between each pair.
            stu = Html.fromHtml(str1 + "&nbsp;&nbsp;" + str2 + "&nbsp;&nbsp;" + str3);
            return stu;
        }
        stu = Html.fromHtml(str);
        return stu;

    }

    public static boolean isNullOrEmpty(String string) {
        // Also true for the four-character text "null", not only for null or "".
        return (string == null || "".equals(string)||"null".equals(string));
    }

    public static String isNullOrEmptyToStr(String str){
        return StringHelper.isNullOrEmpty(str)?"":str;
    }

    public static String getCurrDate() {
        // A new formatter is made per call, giving a year-month-day string.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Long time = System.currentTimeMillis();
        return sdf.format(time);
    }

    public static int getCurrYear(){
        return  Calendar.getInstance().get(Calendar.YEAR);
    }
}
