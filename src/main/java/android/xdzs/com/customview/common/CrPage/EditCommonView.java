/*
 * Shows a labelled single-line text field with an optional unit label and a clear icon, and
 * reports each text change and focus change through ICallBack. A setTextValue or setTextUnitValue
 * call sets the label, hint and length limit, then installs the listeners through ContentListener.
 * setOnlyShow instead shows a value read-only and installs no listeners. Required fields turn the
 * hint red when they lose focus while empty.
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
import android.xdzs.com.customview.helper.StringHelper;

public class EditCommonView extends LinearLayout {
    TextView nametext;
    EditText valuetext;
    TextView tv_line;
    boolean isPut;
    TextView tv_unit;
    ImageView iv_select;
    ImageView imageView2;
    View v;
    ICallBack icallBack=null;
    /**
     * Used only by setInputType(4).
     */
    InputFilter[] Filter = {new CashierInputFilter()};
    Context context;
    public EditCommonView(Context context, ICallBack iCallBack) {
        super(context);
        this.context=context;
        init_layout(context);
        this.icallBack=iCallBack;
    }
    void init_layout(Context context){
        v = LayoutInflater.from(context).inflate(R.layout.cr_layout_common_edit, null,false);
        nametext = (TextView) v.findViewById(R.id.titletext);
        valuetext = (EditText) v.findViewById(R.id.edittext);
        tv_unit = (TextView) v.findViewById(R.id.tv_unit);
        tv_line = (TextView) v.findViewById(R.id.tv_x);
        iv_select = (ImageView) v.findViewById(R.id.iv_select);
        imageView2 = (ImageView) v.findViewById(R.id.imageView2);
        v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.addView(v);
    }
    /**
     * setFilters replaces the whole filter array, so this length limit and the filter from
     * setInputType(4) do not stack; whichever is set last applies.
     */
    public void setTextValue(String name,String hint,int maxLength,boolean isPut){
        this.isPut=isPut;
        nametext.setText(StringHelper.updateTextWidth(name));
        valuetext.setHint(hint);
        valuetext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        ContentListener();
    }

    public void setTextUnitValue(String name,String hint,int maxLength,boolean isPut,String unit){
        tv_unit.setText(unit);
        setTextValue(name, hint, maxLength, isPut);
        tv_unit.setVisibility(VISIBLE);
    }

    public void setUnitText(String unit){
        tv_unit.setText(unit);
        tv_unit.setVisibility(VISIBLE);
    }

    /**
     * The starting value is set before ContentListener runs, so on a first call no watcher exists
     * yet and the callback is given the value directly. The clear icon is shown for a non-empty
     * value only when a callback is present.
     */
    public void setTextValue(String name,String hint,int maxLength,boolean isPut,String value){
        this.isPut=isPut;
        nametext.setText(StringHelper.updateTextWidth(name));
        valuetext.setHint(hint);
        valuetext.setText(value);
        valuetext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        if(icallBack!=null){
            icallBack.onClickItem(valuetext.getText().toString());
           if(value!=null && !"".equals(value)){
                imageView2.setVisibility(View.VISIBLE);
            }
        }
        ContentListener();
    }

    public void setTextUnitValue(String name,String hint,int maxLength,boolean isPut,String value,String unit){
       tv_unit.setText(unit);
        setTextValue(name, hint, maxLength, isPut, value);
        tv_unit.setVisibility(VISIBLE);
    }


    /**
     * Makes the field non-focusable for display and installs no listeners, so no callback fires.
     */
    public void setOnlyShow(String name,String value){
        nametext.setText(StringHelper.updateTextWidth(name));
        valuetext.setText(value);
        valuetext.setFocusable(false);
    }
    public void setTextInitVal(String value){
        valuetext.setText(value);
    }

    public String getTextResult(){
        return valuetext.getText().toString();
    }


    private TextWatcher contentWatcher;

    /**
     * Can run more than once; the previous watcher is removed first so each change is reported
     * once, and the icon's click listener is replaced.
     */
    public void ContentListener() {
        imageView2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Without a callback the click only hides the icon and leaves the text. Setting
                // the text to empty also runs the watcher, so the callback sees an empty string
                // twice.
                if (icallBack != null){
                    icallBack.onClickItem("");
                    valuetext.setText("");
                }
                imageView2.setVisibility(GONE);
            }
        });
        if (contentWatcher != null) valuetext.removeTextChangedListener(contentWatcher);
        contentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                if(icallBack!=null) {
                    // Shows the clear icon on non-empty text; it is hidden only by the icon's own
                    // click.
                    if (s.toString() != null && !"".equals(""+s)){
                        imageView2.setVisibility(View.VISIBLE);
                    }
                    icallBack.onClickItem(s.toString());
                }
            }
        };
        valuetext.addTextChangedListener(contentWatcher);

        valuetext.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Shows the red prompt only when focus is lost, the text is empty and the field is
                // required.
                if ((valuetext.getText().toString()==null||"".equals(valuetext.getText().toString()))&&!b&&isPut) {
                    HintText();
                }
                if (icallBack != null) {
                    icallBack.onFocusChange(b);
                }
            }
        });

    }
    public void HintText() {
        valuetext.setHint("必填");
        valuetext.setHintTextColor(getResources().getColor(R.color.red));
    }
    public void HintText(String hint) {
        valuetext.setHint(hint);
        valuetext.setHintTextColor(getResources().getColor(R.color.red));
    }
    /**
     * Type 4 installs the cashier filter in place of the length limit and leaves the input type as
     * it was; any number outside 1 to 6 changes nothing.
     */
    public void setInputType(int iType) {
        if (iType == 1) {// 1 text, 2 number, 3 datetime, 4 cashier filter, 5 decimal, 6 signed decimal
            valuetext.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (iType == 2) {
            valuetext.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (iType == 3) {
            valuetext.setInputType(InputType.TYPE_CLASS_DATETIME);
        } else if (iType == 5) {
            valuetext.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }else if (iType == 4) {
            valuetext.setFilters(Filter);
        }else if (iType == 6) {
            valuetext.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        }
    }

    public void setDefaultInputType(int inputType) {
        valuetext.setInputType(inputType);
    }

    public interface ICallBack {
        public void onClickItem(String selectTv);

        public void onFocusChange(boolean b);
    }
}
