package android.xdzs.com.customview.common.uitl;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 金额输入过滤器
 * Accepts an edit only when the whole field stays a money amount: digits with at most one ".",
 * at most two decimals, no leading zero before another digit ("01" is refused, "0.5" is fine) and
 * at most MAX_INTEGER_LENGTH digits before the point. A "." typed at the very start becomes "0.".
 * Deleting is always allowed. Refused input is dropped and the field keeps its text.
 */
public class CashierInputFilter implements InputFilter {
    /**
     * 小数点后最多位数
     */
    public static final int POINTER_LENGTH = 2;
    /**
     * 整数部分最多位数
     */
    public static final int MAX_INTEGER_LENGTH = 9;

    private static final Pattern AMOUNT = Pattern.compile(
            "^(0|[1-9][0-9]{0," + (MAX_INTEGER_LENGTH - 1) + "})(\\.[0-9]{0," + POINTER_LENGTH + "})?$");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        // 删除操作
        if (input.length() == 0) {
            return null;
        }
        String result = dest.subSequence(0, dstart) + input + dest.subSequence(dend, dest.length());
        if (AMOUNT.matcher(result).matches()) {
            return null;
        }
        // "." at the start: the amount is written with a leading zero
        if (dstart == 0 && input.startsWith(".") && AMOUNT.matcher("0" + result).matches()) {
            return "0" + input;
        }
        return "";
    }
}
