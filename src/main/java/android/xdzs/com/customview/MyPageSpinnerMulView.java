/*
 * A labeled wrapper around MyPageSpinnerMul. It inflates a layout holding a title, the spinner and
 * an underline view. Its setTextValue overloads set the title and pass labels, ids and flag arrays
 * on to the spinner's setEvent. Results are read back from the spinner as comma-joined labels and
 * ids.
 */
package android.xdzs.com.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.xdzs.com.customview.helper.StringHelper;

public class MyPageSpinnerMulView extends LinearLayout{
	

	View v;
    MyPageSpinnerMul sp_sex;
    TextView nametext;
    TextView tv_userName_line;
    /**
     * Captured only when setTextValue forwards it to the spinner, so setonClick has to come before
     * setTextValue to reach it.
     */
    ICoallBack icallBack = null;


    public MyPageSpinnerMulView(Context context) {
        super(context);
        init_layout(context);
    }

    public MyPageSpinnerMulView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_layout(context);
    }

    public MyPageSpinnerMulView(Context context,ICoallBack iCoallBack) {
        super(context);
        this.icallBack = iCoallBack;
        init_layout(context);
    }

    public interface ICoallBack {
        void onClickItem(String resultValue);
    }

    public void setonClick(ICoallBack iCoallBack)
    {
        this.icallBack = iCoallBack;
    }

    void init_layout(Context context) {
        v = LayoutInflater.from(context).inflate(R.layout.view_mypage_spinner_mul, null,false);
        nametext = (TextView)v.findViewById(R.id.titletext);
        // The inflated MyPageSpinnerMul casts its context to Activity, so this view also needs an
        // Activity context.
        sp_sex = (MyPageSpinnerMul)v.findViewById(R.id.sp_sex);
        tv_userName_line = (TextView)v.findViewById(R.id.tv_userName_line);
        v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
        addView(v);
    }
    
	public void setTextValue(String name, final String value, final String[] val, final String[] Id,final boolean[] falg) {
		
		nametext.setText(StringHelper.updateTextWidth(name));
		sp_sex.setText(value);
		// This overload passes no underline, so no line is recolored, and mTextId keeps its
		// earlier value.
		sp_sex.setEvent(name, val,Id,falg, value, icallBack);
	}


	public void setTextValue(String name, final String value, final String valueid, final String[] val, final String[] Id, final boolean[] falg, boolean b) {

		nametext.setText(StringHelper.updateTextWidth(name));
		sp_sex.setText(value);

		// b only affects visibility; the line is handed to the spinner either way, and its color
		// still follows the text when it is hidden.
		if(b) {
			tv_userName_line.setVisibility(VISIBLE);
		}

		// valueid seeds the spinner's ids, so getTextResultID returns it until the user toggles an
		// item.
		sp_sex.setEvent(name,val,Id,falg,value,valueid,icallBack,tv_userName_line);
	}

	
	public String getTextResult()
	{
		return sp_sex.getText().toString();
	}
	
	public String getTextResultID()
	{
		return sp_sex.getTextID().toString();
	}
}
