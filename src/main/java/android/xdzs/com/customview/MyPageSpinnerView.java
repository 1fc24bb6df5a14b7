/*
 * A labeled single-choice field wrapping MyPageSpinner. It inflates a title, the spinner and an
 * underline view. Each setTextValue overload sets the title, shows the value, and hands "选择" plus
 * the name, the option array, the value and the callback to one of the spinner's setEvent
 * overloads. The current text is read back through getTextResult. icallBack is captured at
 * setTextValue time, so setonClick must be called first.
 */
package android.xdzs.com.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.xdzs.com.customview.helper.StringHelper;

public class MyPageSpinnerView extends LinearLayout {

    View v;
    MyPageSpinner sp_sex;
    TextView nametext;
    TextView tv_userName_line;
    ICoallBack icallBack = null;


    public MyPageSpinnerView(Context context) {
        super(context);
        init_layout(context);
    }

    public MyPageSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_layout(context);
    }

    public MyPageSpinnerView(Context context, ICoallBack iCoallBack) {
        super(context);
        this.icallBack = iCoallBack;
        init_layout(context);
    }

    public interface ICoallBack {
        void onClickItem(String resultValue);
    }

    public void setonClick(ICoallBack iCoallBack) {
        this.icallBack = iCoallBack;
    }

    void init_layout(Context context) {
        v = LayoutInflater.from(context).inflate(R.layout.view_my_page_spinner, null, false);
        nametext = (TextView) v.findViewById(R.id.titletext);
        sp_sex = (MyPageSpinner) v.findViewById(R.id.sp_sex);
        tv_userName_line = (TextView) v.findViewById(R.id.tv_userName_line);
        v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(v);
    }


    /**
     * Changes only the displayed text; the title and the options stay as they were.
     */
    public void setTextValue(String value) {

        sp_sex.setText(value);
    }

    public void setTextValue(String name, final String value, final String[] sex) {

        nametext.setText(StringHelper.updateTextWidth(name));
        tv_userName_line.setVisibility(VISIBLE);
        // The underline is shown and given the normal line color before any value is set.
        tv_userName_line.setTextColor(getResources().getColor(R.color.et_line));

        if(sp_sex == null) {
            Log.e("sp_sex----","sp_sex为空！！");
        }
        // Concatenating with "" makes a null value appear as the text "null".
        sp_sex.setText(value+"");
        sp_sex.setEvent("选择"+name, sex, value, icallBack);
    }

    public void setTextValue(String name, final String value, final String unit, final String[] sex) {

        nametext.setText(StringHelper.updateTextWidth(name));
        tv_userName_line.setVisibility(VISIBLE);
        tv_userName_line.setTextColor(getResources().getColor(R.color.et_line));

        if(sp_sex == null) {
            Log.e("sp_sex----","sp_sex为空！！");
        }
        sp_sex.setText(value+"");
        // Same as the three-argument overload except that unit is passed through to the spinner.
        sp_sex.setEvent("选择"+name, sex, value,unit, icallBack);

    }


    /**
     * tv_userName_line 总是显示；b 为 false 时还设置其颜色。
     *
     * @param name
     * @param value
     * @param sex
     * @param b
     */
    public void setTextValue(String name, final String value, final String[] sex, boolean b) {

        nametext.setText(StringHelper.updateTextWidth(name));
        sp_sex.setText(value);
        if (b) {
            tv_userName_line.setVisibility(VISIBLE);
        } else {
            tv_userName_line.setVisibility(VISIBLE);
            tv_userName_line.setTextColor(getResources().getColor(R.color.et_line));
        }
        // This is the only overload that gives the underline view to the spinner.
        sp_sex.setEvent("选择" + name, sex, value, icallBack, tv_userName_line);
    }


    /**
     * Returns the spinner's current text, which is the value passed to setTextValue until the user
     * picks another option.
     */
    public String getTextResult() {
        return sp_sex.getText().toString();
    }

}
