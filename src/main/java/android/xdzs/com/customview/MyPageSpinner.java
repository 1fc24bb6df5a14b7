/*
 * Single-choice field backed by an OptionsPickerView: inflates common_spinner, shows the current
 * choice in mText, and setEvent turns the whole row into a click target that opens the picker.
 * setEvent copies the items and remembers the index of the default text. The first click builds
 * the picker, later clicks reuse it, and a confirmed choice updates mText and selectOptions and
 * calls the MyPageSpinnerView.ICoallBack. An optional external underline view is recoloured by a
 * text watcher: et_line while mText has text, red when it is empty. The context must be an
 * Activity, because the constructors cast it and init_layout reads its window manager.
 */
package android.xdzs.com.customview;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.custompickerview.OptionsPickerView;

import java.util.ArrayList;

public class MyPageSpinner extends LinearLayout {
    Activity mContext;
    TextView mText;
    TextView tv_line;
    int width = 250;
    int height = 300;
    OptionsPickerView<String> pvOptions;
    private ArrayList<String> options1Items = new ArrayList<>();
    int selectOptions;
    private TextWatcher mLineWatcher;

    public MyPageSpinner(Context context) {
        super(context);
        // A non-Activity context fails here with ClassCastException.
        mContext = (Activity) context;
        init_layout();
    }

    public MyPageSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = (Activity) context;
        init_layout();
    }

    void init_layout() {
        DisplayMetrics dm = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The field defaults are replaced by the screen size in pixels.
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

    //获取文本框内容
    public String getText() {
        return mText.getText().toString();
    }

    //获取文本框
    public TextView getTextView() {
        return mText;
    }

    //设置点击事件
    public void setEvent(String mtitle, final String[] items, String default_text, MyPageSpinnerView.ICoallBack param_callback) {
        // Delegates with an empty unit_text, so the picker shows no unit label.
        setEvent(mtitle, items, default_text, "", param_callback);
    }

    public void setEvent(String mtitle, final String[] items, String default_text, MyPageSpinnerView.ICoallBack param_callback, TextView tv_userName_line) {
        // tv_line is a field that the text watcher reads on every change, so it has to be assigned
        // for the underline colouring to work, including for a watcher installed by an earlier
        // setEvent.
        tv_line = tv_userName_line;
        setEvent(mtitle, items, default_text, "", param_callback);
    }

    public void setEvent(final String mtitle, final String[] items, final String default_text, final String unit_text, final MyPageSpinnerView.ICoallBack param_callback) {
        // A null default_text also takes the first branch, because "".equals(null) is false, and
        // is passed straight to setText.
        if (!"".equals(default_text)) mText.setText(default_text);
        else mText.setText("");
        if (items == null || items.length == 0) {
            // With no items, the click listener is removed so tapping does nothing; options1Items
            // and any existing picker are left as they were.
            setOnClickListener(null);
        } else {
            // i tracks the position. When several items equal default_text the last one wins, and
            // with no match selectOptions keeps its previous value (0 at first). For example,
            // items {"A","B","A"} with default "A" give selectOptions = 2.
            int i=0;
            options1Items.clear();
            for (String item : items) {
                options1Items.add(item);
                if (item.equals(default_text)) {
                    selectOptions = i;
                }
                i++;
            }
            // Guarded by mLineWatcher, so repeated setEvent calls add only one watcher to mText.
            if (mLineWatcher == null) mText.addTextChangedListener(mLineWatcher = new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (tv_line != null) {
                        // For example, clearing mText to "" turns the line red, and any single
                        // character turns it back to et_line.
                        if (s.length() >= 1) {
                            tv_line.setTextColor(getResources().getColor(R.color.et_line));
                        } else {
                            tv_line.setTextColor(getResources().getColor(R.color.red));
                        }
                    }
                }
            });
            setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The picker is built only on the first click. Title, unit label and starting
                    // index are applied at that moment, and later setEvent calls do not rerun
                    // setTitle, setSelectOptions or setLabels on the existing picker.
                    if (pvOptions == null) {
                        pvOptions = new OptionsPickerView<>(mContext);
                        pvOptions.setTitle(mtitle);
                        //选项1
                        pvOptions.setPicker(options1Items);
                        pvOptions.setSelectOptions(selectOptions);
                        if (!"".equals(unit_text)) {
                            pvOptions.setLabels(unit_text);
                        }
                        //是否循环
                        pvOptions.setCyclic(false);
                        //监听确定选择按钮
                        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                selectOptions = options1;
                                //返回的分别是三个级别的选中位置
                                String tx =options1Items.get(options1);
                                mText.setText(tx);
                                if (param_callback != null)
                                    param_callback.onClickItem(tx);
                            }
                        });
                    }
                    pvOptions.show();
                }
            });
        }
    }

}
