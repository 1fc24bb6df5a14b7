/*
 * Shows a labelled multi-line text field with a clear button and passes its text to ICallBack on
 * every change. A setTextValue call sets the label, hint and length limit, then installs the
 * watcher and the clear action. setOnlyShow hides the clear button and makes the field read-only.
 */
package android.xdzs.com.customview.common.CrPage;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.xdzs.com.customview.R;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import android.xdzs.com.customview.helper.StringHelper;

public class EditMulView extends LinearLayout {
    TextView nametext;
    EditText valuetext;
    TextView titletext_line;
    TextView tv_clear;
    boolean isPut;
    View v;
    ICallBack icallBack=null;
    Context context;
    public EditMulView(Context context) {
        super(context);
        init_layout(context);
        this.context=context;
    }

    public EditMulView(Context context, ICallBack iCallBack) {
        super(context);
        init_layout(context);
        this.icallBack=iCallBack;
        this.context=context;
    }
    void init_layout(Context context){
        v = LayoutInflater.from(context).inflate(R.layout.cr_layout_mul_edit, null,false);
        nametext = (TextView) v.findViewById(R.id.titletext);
        tv_clear=(TextView)v.findViewById(R.id.tv_clear);
        valuetext = (EditText) v.findViewById(R.id.edittext);
        titletext_line = (TextView) v.findViewById(R.id.titletext_line);
        v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.addView(v);
    }

    /**
     * The filter array is replaced by a single length filter, so maxLength caps the field and no
     * earlier filter stays.
     */
    public void setTextValue(String name,String hint,int maxLength,boolean isPut){
        this.isPut=isPut;
        nametext.setText(StringHelper.updateTextWidth(name));
        valuetext.setHint(hint);
        valuetext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        ContentListener();
    }

    /**
     * On a first call no watcher exists yet when the value is set, so the callback is given the
     * starting text directly.
     */
    public void setTextValue(String name,String hint,int maxLength,boolean isPut,String value){
        this.isPut=isPut;
        nametext.setText(StringHelper.updateTextWidth(name));
        valuetext.setHint(hint);
        valuetext.setText(value);
        valuetext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        if(icallBack!=null){
            icallBack.onClickItem(valuetext.getText().toString());
        }
        ContentListener();
    }

    public void setOnlyShow(String name,String value){
        nametext.setText(StringHelper.updateTextWidth(name));
        tv_clear.setVisibility(GONE);
        valuetext.setText(value);
        valuetext.setFocusable(false);
    }
    private TextWatcher contentWatcher;

    /**
     * Removes the earlier watcher before adding the new one, so repeated setTextValue calls still
     * report each change once.
     */
    public void ContentListener() {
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
                    icallBack.onClickItem(s.toString());
                }
            }
        };
        valuetext.addTextChangedListener(contentWatcher);
        tv_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Clearing runs the watcher too, so with a callback set it receives an empty
                // string twice.
                valuetext.setText("");
                if(icallBack!=null) {
                    icallBack.onClickItem("");
                }
            }
        });
    }
    /**
     * Only changes the hint to a fixed prompt in red; any text typed so far is kept.
     */
    public void HintText() {
        valuetext.setHint("必填");
        valuetext.setHintTextColor(getResources().getColor(R.color.red));
    }
    public interface ICallBack {
        public void onClickItem(String selectTv);
    }
}
