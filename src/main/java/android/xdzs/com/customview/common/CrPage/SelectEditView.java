/*
 * A form row with a title, an editable text field and a clear icon, whose value can be typed or
 * chosen from a bottom option picker. One of the setTextValue variants labels the row, binds a
 * root click that builds and shows the picker over the given list, and then calls ContentListener
 * to wire the clear icon and a text watcher. Choices, typed edits and clears all reach the
 * optional ICallBack as a code through CodeBack and a display text through onClickItem. Only the
 * two-argument constructor sets the callback, so rows built with the one-argument constructor
 * report nothing and their clear icon never empties the text.
 */
package android.xdzs.com.customview.common.CrPage;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.xdzs.com.customview.R;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import android.xdzs.com.customview.entity.OptionPickerData;
import android.xdzs.com.customview.helper.StringHelper;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;

import java.util.List;

public class SelectEditView extends LinearLayout {
    /**
     * 回调接口
     */
    public interface ICallBack {
        /**
         * 返回每个项对应的code
         */
        public void CodeBack(String code);

        /**
         * 点击每个项的回调
         */
        public void onClickItem(String str);
    }

    /**
     * imageView and imageView1 are both looked up by R.id.imageView1, so they are the same view:
     * setOnlyShow hides it through one name and CloseSelect through the other.
     */
    ImageView imageView;
    ImageView imageView1;
    /**
     * The clear icon, shown when the row holds a value; clicking it resets the value.
     */
    ImageView imageView2;
    TextView nametext;
    EditText tv_name;
    TextView tv_userName_line;
    View v;
    /**
     * Rebuilt on every row click and kept as a field so the finish and cancel buttons, which are
     * wired inside the builder before build returns, can reach the instance.
     */
    private OptionsPickerView pvCommonOptions;
    ICallBack icallBack = null;
    Context context;

    public SelectEditView(Context context) {
        super(context);
        this.context = context;
        init_layout(context);
    }

    public SelectEditView(Context context, ICallBack icallBack) {
        super(context);
        init_layout(context);
        this.context = context;
        this.icallBack = icallBack;
    }

    void init_layout(Context context) {
        this.context = context;
        v = LayoutInflater.from(context).inflate(R.layout.cr_layout_tab_select_edit, null, false);
        nametext = (TextView) v.findViewById(R.id.titletext);
        tv_name = (EditText) v.findViewById(R.id.tv_name);
        tv_userName_line = (TextView) v.findViewById(R.id.tv_userName_line);
        imageView = (ImageView) v.findViewById(R.id.imageView1);
        imageView2 = (ImageView) v.findViewById(R.id.imageView2);
        imageView1 = (ImageView) v.findViewById(R.id.imageView1);
        // The row is inflated without a parent, so the XML root's layout params are dropped; full
        // width and wrapped height are set here before it is added as the only child.
        v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(v);
    }

    /**
     * 设置控件的标题和提示内容,以及弹框中的内容
     *
     * @param name    左侧标题
     * @param hint    右侧提示
     * @param sex     弹框对应的内容
     * @param isPut   是否为输入
     */
    public void setTextValue(final String name, String hint, final List<OptionPickerData.CommonData> sex, boolean isPut) {
        nametext.setText(StringHelper.updateTextWidth(name));
        this.isPut = isPut;
        imageView2.setVisibility(View.GONE);
        tv_userName_line.setVisibility(VISIBLE);
        tv_userName_line.setTextColor(getResources().getColor(R.color.et_line));
        tv_name.setHint(hint);
        v.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The list is read only when the row is clicked, so changes made to the same list
                // object after this call show up in the picker.
                initOptionPicker(context, sex, name);
            }
        });
        // Called last, so nothing set above reaches a watcher from this call; a watcher left by an
        // earlier call is swapped out inside.
        ContentListener();
    }

    public void setTextValue(final String name, String hint, final List<OptionPickerData.CommonData> sex, boolean isPut, String code) {
        nametext.setText(StringHelper.updateTextWidth(name));
        this.isPut = isPut;
        imageView2.setVisibility(View.GONE);
        tv_userName_line.setVisibility(VISIBLE);
        tv_userName_line.setTextColor(getResources().getColor(R.color.et_line));
        tv_name.setHint(hint);
        // Preselects the entry whose num equals code. If a watcher from an earlier call is still
        // attached, setText fires it first (CodeBack(""), onClickItem(name)), and the explicit
        // CodeBack(it.num) then overrides the empty code, so code "2" matching an entry with num
        // "2" ends with "2" as the final code.
        if (!"".equals(code) && code != null) {
            for (OptionPickerData.CommonData it : sex) {
                if (it.num.equals(code)) {
                    tv_name.setText(it.name);
                    if (this.icallBack != null)
                        this.icallBack.CodeBack(it.num);
                }
            }
            // Shown for any non-empty code, even when no entry matched.
            imageView2.setVisibility(View.VISIBLE);
        }
        // Reports the raw code, null or empty included, as the item text, after any matching
        // CodeBack.
        if (this.icallBack != null) this.icallBack.onClickItem(code);
        v.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                initOptionPicker(context, sex, name);
            }
        });
        ContentListener();
    }

    /**
     * Performs the same steps, in the same order, as the five-argument setTextValue.
     */
    public void setTextValueByCode(final String name, String hint, final List<OptionPickerData.CommonData> sex, boolean isPut, String code) {
        nametext.setText(StringHelper.updateTextWidth(name));
        this.isPut = isPut;
        imageView2.setVisibility(View.GONE);
        tv_userName_line.setVisibility(VISIBLE);
        tv_userName_line.setTextColor(getResources().getColor(R.color.et_line));
        tv_name.setHint(hint);
        if (!"".equals(code) && code != null) {
            for (OptionPickerData.CommonData it : sex) {
                if (it.num.equals(code)) {
                    tv_name.setText(it.name);
                    if (this.icallBack != null) this.icallBack.CodeBack(it.num);
                }
            }
            imageView2.setVisibility(View.VISIBLE);
        }
        if (this.icallBack != null) this.icallBack.onClickItem(code);
        v.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                initOptionPicker(context, sex, name);
            }
        });
        ContentListener();
    }


    /**
     * Passing true hides the icon and false shows it.
     */
    public void CloseSelect(Boolean b) {
        if (b) {
            imageView1.setVisibility(GONE);
        } else {
            imageView1.setVisibility(VISIBLE);
        }
    }

    public void ContentListener() {
        imageView2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Without a callback only the icon hides and the text stays. With one, clearing
                // the text also fires the watcher, so CodeBack("") and onClickItem("") each arrive
                // twice.
                if (icallBack != null) {
                    icallBack.CodeBack("");
                    icallBack.onClickItem("");
                    tv_name.setText("");
                }
                imageView2.setVisibility(GONE);
            }
        });
        // Every setTextValue call ends here, so the previous watcher is removed to keep one
        // attached; otherwise each repeated call would add another round of callbacks per edit.
        if (contentWatcher != null) tv_name.removeTextChangedListener(contentWatcher);
        contentWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon for non-empty text when a callback exists; nothing here
                // hides it again when the text becomes empty.
                if (icallBack != null && s.toString() != null && !"".equals("" + s)) {
                    imageView2.setVisibility(VISIBLE);
                }
                // Any text change, typed or set in code, drops the code to "" and reports the
                // text; the picker and the code-based setters send the real code right after their
                // setText.
                if (icallBack != null) {
                    icallBack.CodeBack("");
                    icallBack.onClickItem(s.toString());
                }
            }
        };
        tv_name.addTextChangedListener(contentWatcher);
    }

    private TextWatcher contentWatcher;

    boolean isPut;

    /**
     * 初始化弹框。
     */
    private void initOptionPicker(Context context, final List<OptionPickerData.CommonData> sex, final String title) {//条件选择器初始化
        // Built fresh on each row click with the wheel starting at index 0, so an earlier choice
        // is not preselected.
        pvCommonOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Picking index 1: setText(tx) fires the watcher (CodeBack(""), onClickItem(tx)),
                // then CodeBack(num) and onClickItem(name) follow, leaving num as the final code.
                // The field shows getPickerViewText while onClickItem gets name.
                String tx = sex.get(options1).getPickerViewText();
                // Restores the line colour over the red that HintText may have set.
                tv_name.setTextColor(getResources().getColor(R.color.et_line));
                tv_name.setText(tx);
                if (icallBack != null) {
                    icallBack.CodeBack(sex.get(options1).num);
                    icallBack.onClickItem(sex.get(options1).name);
                    // This listener shows the icon only for a non-empty num when isPut is false,
                    // though the watcher may already have shown it for non-empty text.
                    if (sex.get(options1).num != null && !"".equals(sex.get(options1).num) && !isPut)
                        imageView2.setVisibility(View.VISIBLE);
                }
            }
        }).setLayoutRes(R.layout.sy_cr_layout_common_select, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
                tvTitle.setText(title);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData passes the current wheel position to the select listener
                        // above; cancel dismisses without reporting anything.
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
        }).setLineSpacingMultiplier(2.0f).setSelectOptions(0).build();
        pvCommonOptions.setPicker(sex);
        pvCommonOptions.show();
    }

    /**
     * 显示提示文本--必填，并变成红色
     */
    public void HintText() {
        // Goes through setText, so with a callback the watcher reports "必填" as the item text and
        // an empty code, and getShowText then returns "必填"; the red stays until a picker choice
        // resets the colour.
        tv_name.setText("必填");
        tv_name.setTextColor(getResources().getColor(R.color.red));
    }

    /**
     * 返回文本中的值。
     */
    public String getShowText() {
        return tv_name.getText().toString();
    }

    public void setShowText(String str) {
        // Also fires the watcher, like any other setText.
        tv_name.setText(str);
    }


    /**
     * 设置纯文本显示
     *
     * @param name  左侧标题
     * @param value 对应值
     */
    public void setOnlyShow(String name, String value) {
        nametext.setText(StringHelper.updateTextWidth(name));
        imageView.setVisibility(GONE);
        imageView2.setVisibility(GONE);
        tv_name.setText(value);
        // Only stops the field from taking focus; a root click listener set by an earlier
        // setTextValue stays active.
        tv_name.setFocusable(false);
    }
}
