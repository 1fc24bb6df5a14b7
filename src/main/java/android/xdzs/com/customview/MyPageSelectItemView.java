/*
 * Labelled selection row: inflates view_mypage_spinner and shows a title, the current value, an
 * underline and an image. Only the List overload of setTextValue makes the image clickable; a
 * click opens a one-level options picker. Confirming a choice writes the option's display text
 * into the value view and, if a callback was passed to the constructor, reports the option's num
 * through ICallBack.CodeBack. The String[] overloads only set text and underline styling and
 * attach no click handling. getTextResult reads back whatever the value view currently shows.
 */
package android.xdzs.com.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.xdzs.com.customview.entity.OptionPickerData;
import android.xdzs.com.customview.helper.StringHelper;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;

import java.util.List;

public class MyPageSelectItemView extends LinearLayout {

    TextView tv_name;
    TextView tv_userName_line;

    View v;
    TextView nametext;
    Context context;
    ImageView imageView;
    private OptionsPickerView pvCommonOptions;
    public interface ICallBack {
        void CodeBack(String code);
    }
    /**
     * Stays null unless the three-argument constructor was used; there is no setter, so rows built
     * from XML never report codes.
     */
    ICallBack icallBack = null;

    public MyPageSelectItemView(Context context) {
        super(context);
        init_layout(context);
    }

    public MyPageSelectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_layout(context);
    }

    public MyPageSelectItemView(Context context, ICallBack iCallBack) {
        super(context);
        init_layout(context);
        icallBack = iCallBack;
    }

     /**
      * Also stores the context that the image's click listener later hands to initOptionPicker.
      */
     void init_layout(Context context) {
        this.context = context;
        final LayoutInflater inflater = LayoutInflater.from(context);
        v = inflater.inflate(R.layout.view_mypage_spinner, null, false);
        nametext = (TextView) v.findViewById(R.id.titletext);
        tv_name = (TextView) v.findViewById(R.id.tv_name);
        tv_userName_line = (TextView) v.findViewById(R.id.tv_userName_line);
        imageView = (ImageView) v.findViewById(R.id.imageView1);

        v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(v);
    }

    public void setTextValue(String value) {
        tv_name.setText(value);
    }

    public void setTextValue(String name, String value, final String[] sex) {
        nametext.setText(StringHelper.updateTextWidth(name));
        // The underline is shown and coloured with et_line; the sex array itself is not used by
        // this overload.
        tv_userName_line.setVisibility(VISIBLE);
        tv_userName_line.setTextColor(getResources().getColor(R.color.et_line));
        tv_name.setText(value);

    }

    public void setTextValue(final String name, String value, final List<OptionPickerData.CommonData> sex) {
        nametext.setText(StringHelper.updateTextWidth(name));
        tv_userName_line.setVisibility(VISIBLE);
        tv_userName_line.setTextColor(getResources().getColor(R.color.et_line));
        tv_name.setText(value);
        // Each call replaces the image's listener. The listener captures the list and the title,
        // and a fresh picker is built on every click, so changes made to the same list show up the
        // next time it opens.
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                initOptionPicker(context, sex, name);
            }
        });
    }

    public void setTextValue(String name, String value, final String[] sex, boolean flag) {
        nametext.setText(StringHelper.updateTextWidth(name));
        tv_name.setText(value);
        // Both branches make the underline visible; only the false branch recolours it to et_line,
        // so with true it keeps its current colour.
        if (flag) {
            tv_userName_line.setVisibility(VISIBLE);
        } else {
            tv_userName_line.setVisibility(VISIBLE);
            tv_userName_line.setTextColor(getResources().getColor(R.color.et_line));
        }

    }

    public String getTextResult() {
        return tv_name.getText().toString();
    }

    /**
     * A new picker is built on each call and kept in pvCommonOptions so that the custom layout's
     * buttons can reach it. It always starts at index 0, not at the currently shown value.
     */
    private void initOptionPicker(Context context,final List<OptionPickerData.CommonData> sex, final String title) {

        pvCommonOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes straight into the list. For example, picking the second entry
                // (options1 = 1) shows sex.get(1)'s picker text and reports sex.get(1).num.
                String tx = sex.get(options1).getPickerViewText();
                tv_name.setText(tx);
                if (icallBack != null) {
                    icallBack.CodeBack(sex.get(options1).num);
                }
            }
        })
                .setLayoutRes(R.layout.cr_layout_common_select, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
                        tvTitle.setText(title);
                        tvSubmit.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData makes the picker deliver its current wheel position
                                // to the select listener above; dismiss then closes it. Cancel
                                // only dismisses, so neither the text nor the callback changes.
                                pvCommonOptions.returnData();
                                pvCommonOptions.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCommonOptions.dismiss();
                            }
                        });
                    }
                })
                .setLineSpacingMultiplier(2f)
                .setSelectOptions(0)
                .build();
        // Single-level picker: only options1 is meaningful in the select listener.
        pvCommonOptions.setPicker(sex);//一级选择器
        pvCommonOptions.show();
    }

}
