/*
 * Builds one form row from a title, an input box and a unit label with an arrow that opens a wheel
 * picker of unit options. setTextValue fills the row, picks the unit whose num equals the given
 * code, and reports it through onClickUnit. It then calls ContentListener, which forwards every
 * edit to onClickItem and every focus change to onFocusChange. Num is shared between setup and the
 * picker: it holds the list position to preselect, and each pick updates it. setSelectTitle must
 * run before the arrow is tapped for the picker header to show a title, because the header is read
 * each time the picker is built.
 */
package android.xdzs.com.customview.common.CrPage;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.xdzs.com.customview.R;
import android.xdzs.com.customview.common.uitl.CashierInputFilter;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import android.xdzs.com.customview.entity.OptionPickerData;
import android.xdzs.com.customview.helper.StringHelper;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;

import java.util.List;

/**
 * 自定义信息录入控件
 */
public class EditSelectUnitView extends LinearLayout {

    TextView nametext;
    EditText valuetext;
    TextView tv_line;
    ImageView iv_select;
    TextView tv_unit;
    View vi_line;
    View v;
    String title;
    private OptionsPickerView pvCommonOptions;


    /**
     * Receives the row's events: edited text, the chosen unit's num code, and focus gains or
     * losses.
     */
    public interface ICallBack {
        void onClickItem(String text);

        void onClickUnit(String num);

        void onFocusChange(boolean onFocusChange);
    }
    /**
     * Stays null with the one-argument constructor, and every callback below is then skipped.
     */
    ICallBack icallBack=null;


    Context context;
    boolean isPut;


    /**
     * Used only by setInputType(4), which installs it as the box's whole filter list.
     */
    InputFilter[] Filter = new InputFilter[]{new CashierInputFilter()};

    public EditSelectUnitView(Context context) {
        super(context);
        this.context = context;
        init_layout(context);
    }

    /**
     * init_layout does not touch the callback, so assigning icallBack after it is harmless; it
     * only needs to be set before setTextValue so the initial unit is reported.
     */
    public EditSelectUnitView(Context context, ICallBack icallBack) {
        super(context);
        this.context = context;
        init_layout(context);
        this.icallBack = icallBack;
    }

    /**
     * 控件导入
     *
     * @param context
     */
    void init_layout(Context context) {
        // The layout is inflated with no parent, so it carries no layout params; they are set
        // explicitly before addView.
        v = LayoutInflater.from(context).inflate(R.layout.cr_layout_common_edit, null, false);
        nametext = (TextView) v.findViewById(R.id.titletext);
        valuetext = (EditText) v.findViewById(R.id.edittext);
        tv_unit = (TextView) v.findViewById(R.id.tv_unit);
        tv_line = (TextView) v.findViewById(R.id.tv_x);
        iv_select = (ImageView) v.findViewById(R.id.iv_select);
        vi_line = (View) v.findViewById(R.id.vi_line);

        // The unit text, arrow and divider are forced visible whatever the inflated layout
        // declares.
        tv_unit.setVisibility(View.VISIBLE);
        iv_select.setVisibility(View.VISIBLE);
        vi_line.setVisibility(View.VISIBLE);

        v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(v);
    }

    /**
     * List position preselected when the picker opens, not the unit's num code.
     */
    int Num;

    /**
     * 设置标题、输入框提示信息和单位选项
     *
     * @param name  标题
     * @param hint  输入框提示文本
     * @param sex   单位选项
     * @param isPut 是否必填
     * @param num   默认单位编号
     */
    public void setTextValue(String name, String hint, final List<OptionPickerData.CommonData> sex, boolean isPut, int num) {
        this.isPut = isPut;
        nametext.setText(StringHelper.updateTextWidth(name));
        valuetext.setHint(hint);
        // Example: units with nums "1","2","3" at positions 0,1,2 and num 2 give Num 1.
        Num = positionOf(sex, num);
        // Every entry whose num matches sets the label and fires onClickUnit, so with duplicate
        // codes the last match wins and the callback fires once per match.
        for (OptionPickerData.CommonData genderBean : sex) {
            if (genderBean.num.equals("" + num)) {
                tv_unit.setText(genderBean.name);
                if (icallBack != null) {
                    icallBack.onClickUnit(genderBean.num);
                }
            }
        }



        // Num is read when the arrow is tapped, not captured here, so a later pick or another
        // setTextValue call changes what is preselected.
        iv_select.setOnClickListener(new NoDoubleClickListener(){
            @Override
            protected void onNoDoubleClick(View v) {
                initOptionPicker(context,sex,Num);
            }
        });
        ContentListener();
    }

    public void setTextValue(String name, String hint, final List<OptionPickerData.CommonData> sex, boolean isPut, String value, int num) {
        this.isPut = isPut;
        nametext.setText(StringHelper.updateTextWidth(name));
        valuetext.setHint(hint);
        valuetext.setText(value);
        Num = positionOf(sex, num);
        for (OptionPickerData.CommonData genderBean : sex) {
            if (genderBean.num.equals("" + num)) {
                tv_unit.setText(genderBean.name);
                if (icallBack != null) {
                    icallBack.onClickUnit(genderBean.num);
                }
            }
        }


        iv_select.setOnClickListener(new NoDoubleClickListener(){
            @Override
            protected void onNoDoubleClick(View v) {
                initOptionPicker(context,sex,Num);
            }
        });
        // On the first call no watcher is attached yet, so the value set above reaches the
        // callback only through this explicit call.
        if(icallBack!=null){
            icallBack.onClickItem(valuetext.getText().toString());
        }
        // Each call replaces the TextWatcher and the focus listener, so onClickItem fires once per
        // edit however often setTextValue is called.
        ContentListener();
    }


    /**
     * 获取用户操作的输入数据
     *
     * @return 输入的文本，无输入时为空字符串
     */
    public String getTextResult() {
        return valuetext.getText().toString();

    }

    /**
     * 监控输入框内容改变事件
     */
    private TextWatcher contentWatcher;

    public void ContentListener() {
        // Removing the previous watcher keeps repeated calls from stacking listeners;
        // setOnFocusChangeListener below replaces its own listener by itself.
        if (contentWatcher != null) valuetext.removeTextChangedListener(contentWatcher);
        contentWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(icallBack!=null){
                    icallBack.onClickItem(s.toString());
                }
            }
        };
        valuetext.addTextChangedListener(contentWatcher);

        valuetext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only losing focus with an empty box on a required row swaps in the red hint,
                // which then stays in place of the original hint.
                if ((valuetext.getText().toString() == null || "".equals(valuetext.getText().toString())) && !hasFocus) {
                    if (isPut) {
                        HintText();
                    }
                }
                if (icallBack != null) {
                    icallBack.onFocusChange(hasFocus);
                }
            }
        });
    }






    /**
     * Scans from the end, so the last entry with a matching num is the one returned. When nothing
     * matches, the code itself is returned and used as the position: num 5 on a three-item list
     * gives 5.
     */
    private static int positionOf(List<OptionPickerData.CommonData> sex, int num) {
        for (int i = sex.size() - 1; i >= 0; i--) {
            if (sex.get(i).num.equals("" + num)) {
                return i;
            }
        }
        return num;
    }

    private void initOptionPicker(Context context, final List<OptionPickerData.CommonData> sex,int code) {
        // A new picker is built on each tap and replaces the previous one in pvCommonOptions.
        pvCommonOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = sex.get(options1).getPickerViewText();
                // The label shows getPickerViewText while the callback gets the entry's num, so
                // display text and reported code can differ.
                tv_unit.setText(tx);
                if (icallBack != null) {
                    icallBack.onClickUnit(sex.get(options1).num);
                }
                // After a pick, Num holds the chosen list position, and the next opening of the
                // picker preselects that position.
                Num = options1;
            }
        })
                .setLayoutRes(R.layout.sy_cr_layout_common_select, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
                        tvTitle.setText(title);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData is what triggers onOptionsSelect above; cancel only
                                // dismisses, leaving the label, callback and Num unchanged.
                                pvCommonOptions.returnData();
                                pvCommonOptions.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCommonOptions.dismiss();
                            }
                        });
                    }
                })
                .setLineSpacingMultiplier(2.0f)
                .setSelectOptions(code) //设置选择的默认项
                .build();
        // The same list drives both the wheel entries and the lookup by options1, so indices line
        // up.
        pvCommonOptions.setPicker(sex);
        pvCommonOptions.show();
    }

    /**
     * 设置提示信息
     */
    public void HintText(){
        // Overwrites whatever hint setTextValue set.
        valuetext.setHint("必填");
        valuetext.setHintTextColor(getResources().getColor(R.color.red));
    }

    /**
     * 设置输入类型
     *
     * @param input 1为文本输入，2为数字输入，3为日期时间输入，4为金额输入过滤
     */
    public void setInputType(int input) {
        // Values other than 1 to 4 leave the box unchanged; 4 changes only the filters, not the
        // input type.
        if (input==1) {
            valuetext.setInputType(InputType.TYPE_CLASS_TEXT);//文字类型
        }else if (input==2) {
            valuetext.setInputType(InputType.TYPE_CLASS_NUMBER);// 数字类型
        }else if (input==3) {
            valuetext.setInputType(InputType.TYPE_CLASS_DATETIME);// 日期时间类型

        }else if(input==4){
            // setFilters replaces the whole filter list, so this and setInputMaxLength undo each
            // other, and whichever is called last wins.
            valuetext.setFilters(Filter);
        }
    }


    /**
     *设置输入框输入的最大字符
     *@param inputMaxLength 最大输入量
     */
    public void setInputMaxLength(int inputMaxLength) {
        // Drops any amount filter installed by setInputType(4).
        valuetext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputMaxLength)});
    }

    public void setSelectTitle(String title) {
        // Read when the picker's custom layout is built, on the next tap of the arrow.
        this.title = title;
    }
}
