/*
 * Date or date-time field: inflates common_spinner and, once setEvent is called, opens a
 * TimePickerView on click and writes the chosen value back as text. flag selects the mode. With 1,
 * the field shows and picks date plus time as "yyyy-MM-dd HH:mm". With 3, it picks date plus time
 * but starts empty; with 4, it picks a date but starts empty. Any other value is date-only
 * "yyyy-MM-dd" with today as the default. selectDate carries the picker's starting value between
 * opens and is updated on each confirmed pick. The context must be an Activity.
 */
package android.xdzs.com.customview;

import android.app.Activity;
import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.xdzs.com.customview.helper.StringHelper;

import com.bigkoo.custompickerview.TimePickerView;
import com.bigkoo.custompickerview.utils.Constant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyPageSpinnerDate extends LinearLayout {
    Activity mContext;
    TextView mText;
    int width = 250;
    int height = 300;
    /**
     * Starts at the creation time and supplies the default text; each confirmed pick overwrites it
     * before formatting.
     */
    Calendar calendar = Calendar.getInstance();
    SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    Date selectDate;
    TimePickerView selectTimePicker;

    public MyPageSpinnerDate(Context context) {
        super(context);
        // A non-Activity context fails here with ClassCastException.
        mContext = (Activity) context;
        init_layout();
    }

    public MyPageSpinnerDate(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = (Activity) context;
        init_layout();
    }

    void init_layout() {
        DisplayMetrics dm = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        View v = LayoutInflater.from(mContext).inflate(R.layout.common_spinner, null, false);
        mText = (TextView) v.findViewById(R.id.tvspinneritem);
        v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(v);
    }

    public void setText(Spanned text) {
        mText.setText(text);
    }

    public void setText(String text) {
        mText.setText(text);
    }

    public void setTextHint(String text) {
        mText.setHint(text);
    }

    //获取文本框内容
    public String getText() {
        return mText.getText().toString();
    }

    //设置点击事件
    public void setEvent(String mtitle) {
        // Mode 0 with an empty default, so the field is filled with today's date and the picker
        // picks dates only.
        setEvent(mtitle, "", 0);
    }

    public void setEvent(final String mtitle, String default_text, final int flag) {

        // With an empty default and flag 3 or 4, birthdate stays "", so the field is empty and any
        // hint shows.
        if (!"".equals(default_text)) mText.setText(default_text);
        else {
            String birthdate ="";
            if(flag==1){
                birthdate = format2.format(calendar.getTime());
            }else if(flag == 3||flag==4){
                // no default date for these modes
            }
            else{
                birthdate = format1.format(calendar.getTime());
            }
            mText.setText(birthdate);
        }

        // selectDate is only derived while it is null. After the first setEvent or a pick, later
        // calls keep the old start date even if default_text changed; modes 3 and 4 leave it null,
        // so they re-enter this block.
        if (selectDate == null) {
            try {
               // Parsing uses the format that matches the flag. Text that does not fit, such as a
               // date-only string with flag 1, throws ParseException and falls back to now.
               // format1 parses only the leading date, so a "yyyy-MM-dd HH:mm" text in mode 0
               // loses its time.
               if(flag==1){
                   selectDate = format2.parse(mText.getText().toString());
               }else if(flag == 3||flag==4){
                   selectDate = null;
               }
                else
               {
                   selectDate = format1.parse(mText.getText().toString());
               }
            } catch (ParseException e) {
                selectDate = new Date();
                e.printStackTrace();
            }
        }
        // Each setEvent replaces the click listener, and the picker itself is rebuilt on every
        // click with the current selectDate.
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Flags 1 and 3 get date plus time; every other flag, including 4, gets
                // year-month-day only.
                if((flag==1)||(flag==3)){
                    selectTimePicker = new TimePickerView(mContext, Constant.Type.ALL);
                }else{
                    selectTimePicker = new TimePickerView(mContext, Constant.Type.YEAR_MONTH_DAY);
                }

                // Years are limited from 1900 up to the current year as returned by
                // StringHelper.getCurrYear.
                selectTimePicker.setRange(1900, StringHelper.getCurrYear());
                selectTimePicker.setTime(selectDate);
                selectTimePicker.setCyclic(false);
                selectTimePicker.setCancelable(true);
                selectTimePicker.setTitle(mtitle);
                selectTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date) {
                        // The shared calendar keeps the picked date, so a later setEvent with an
                        // empty default in a non-3/4 mode shows the last pick rather than today.
                        MyPageSpinnerDate.this.calendar.setTime(date);
                        selectDate = date;
                        // The output format follows the same split as the picker type: flags 1 and
                        // 3 include the time, all others show the date only.
                        if((flag==1)||(flag==3)){
                            String birthdate = format2.format(MyPageSpinnerDate.this.calendar.getTime());
                            MyPageSpinnerDate.this.mText.setText(birthdate);
                        }else {

                            String birthdate = format1.format(MyPageSpinnerDate.this.calendar.getTime());
                            MyPageSpinnerDate.this.mText.setText(birthdate);
                        }
                    }
                });
                selectTimePicker.show();
            }
        });

    }
}
