/*
 * Labelled date row: inflates view_mypage_spinner_date, which holds a MyPageSpinnerDate (sp_sex),
 * a title and an underline view. Each setTextValue overload sets the label, pre-fills sp_sex, and
 * calls its setEvent with the label as the picker title and the given value as the default. The
 * mode flag is 0 unless one is passed. setResultValue and getTextResult write and read the date
 * text directly, without going through the picker.
 */
package android.xdzs.com.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.xdzs.com.customview.helper.StringHelper;

public class MyPageSpinnerDateView extends LinearLayout {
    MyPageSpinnerDate sp_sex;
    TextView tv_userName_line;
    View v;
    TextView nametext;

    public interface ICoallBack {
        void onClickItem(String name);
    }

    ICoallBack icallBack = null;

    public MyPageSpinnerDateView(Context context) {
        super(context);
        init_layout(context);
    }

    public MyPageSpinnerDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_layout(context);
    }

    public MyPageSpinnerDateView(Context context, ICoallBack _icoall) {
        super(context);
        icallBack = _icoall;
        init_layout(context);
    }

    public void setonClick(ICoallBack _icoall) {
        icallBack = _icoall;
    }

    void init_layout(Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        v = inflater.inflate(R.layout.view_mypage_spinner_date, null, false);
        nametext = (TextView) v.findViewById(R.id.titletext);
        // The cast requires the layout's sp_sex element to be a MyPageSpinnerDate; because that
        // class casts its context to Activity, this row also needs an Activity context.
        sp_sex = (MyPageSpinnerDate) v.findViewById(R.id.sp_sex);
        tv_userName_line = (TextView) v.findViewById(R.id.tv_userName_line);
        v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(v);
    }

    public void setTextValue(String name, String value) {
        nametext.setText(StringHelper.updateTextWidth(name));
        sp_sex.setText(value);
        // setEvent sets the text again: to value, or, when value is "", to today's date in
        // date-only form, since the flag is 0.
        sp_sex.setEvent(name, value, 0);
    }

    /**
     * 设置日期
     * @param name
     * @param value
     * @param flag (1、显示精确时分)
     */
    public void setTextValue(String name, String value, int flag) {
        // flag 1 shows and picks date plus time; flags 3 and 4 leave an empty value empty instead
        // of filling in today.
        nametext.setText(StringHelper.updateTextWidth(name));
        sp_sex.setText(value);
        sp_sex.setEvent(name, value, flag);
    }

    public void setTextValue(String name, String value, boolean flag) {
        nametext.setText(StringHelper.updateTextWidth(name));
        sp_sex.setText(value);
        // The underline is only ever made visible here, never hidden, so passing false keeps its
        // current visibility.
        if (flag)
            tv_userName_line.setVisibility(VISIBLE);
        sp_sex.setEvent(name, value, 0);
    }

    public void setTextValue(String name, String value, boolean flag, int fang) {
        nametext.setText(StringHelper.updateTextWidth(name));
        sp_sex.setText(value);
        if (flag)
            tv_userName_line.setVisibility(VISIBLE);
        sp_sex.setEvent(name, value, fang);
    }

    public void setTextValue(String name, String value, String hint, boolean flag, int fang) {
        nametext.setText(StringHelper.updateTextWidth(name));
        sp_sex.setText(value);
        // The hint only shows while the text is empty; with a "" value that happens only for fang
        // 3 or 4, since the other modes fill in the current date.
        sp_sex.setTextHint(hint);
        if (flag)
            tv_userName_line.setVisibility(VISIBLE);
        sp_sex.setEvent(name, value, fang);
    }

    public void setResultValue(String value) {
        // Only the text changes; sp_sex's stored start date is untouched, so the picker still
        // opens at its previous date.
        sp_sex.setText(StringHelper.isNullOrEmptyToStr(value));
    }

    public String getTextResult() {
        return sp_sex.getText().toString();
    }


}
