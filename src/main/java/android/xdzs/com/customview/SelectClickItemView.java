/*
 * A labeled read-only field that leaves the actual choice to the caller. A tap on the inflated row
 * invokes ICallBack.clickBack, and the caller writes the result back through setTextValue or
 * getTextView. An optional clear icon empties the text and invokes clear. The three-argument
 * setTextValue wires all listeners, and the four-argument overload also turns on the clear icon.
 */
package android.xdzs.com.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.seltevo.component.helper.ComCheckhelper;
import android.xdzs.com.customview.helper.StringHelper;

public class SelectClickItemView extends LinearLayout{

	View v;
	TextView nametext,tv_name,tv_userName_line;
	ImageView imageView,iv_clear;
	Context context;
	/**
	 * Once set to true, it stays true for the life of the view; it gates whether the clear icon
	 * follows the text.
	 */
	boolean isShowClearImg = false;
	ICallBack icallBack = null;
	
	public SelectClickItemView(Context context) {
		super(context);
		init_layout(context);
	}
	public SelectClickItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_layout(context);
	}
	public SelectClickItemView(Context context,ICallBack icallBack) {
		super(context);
		init_layout(context);
		// Assigned after inflation, but the listeners read the field only when they fire, so it
		// still takes effect.
		this.icallBack = icallBack;
	}
	public interface ICallBack
	{
		 void clickBack();
		 void clear();
	}
	
	void init_layout(Context context) {
		this.context = context;
		v = LayoutInflater.from(context).inflate(R.layout.view_mypage_spinner, null,false);
		nametext = (TextView)v.findViewById(R.id.titletext);
		tv_name = (TextView)v.findViewById(R.id.tv_name);
		tv_userName_line = (TextView)v.findViewById(R.id.tv_userName_line);
		imageView = (ImageView)v.findViewById(R.id.imageView1);
		iv_clear = (ImageView)v.findViewById(R.id.iv_clear);
		v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT)); 
		addView(v); 		
	}
	
	public void setTextValue(String value) {
		tv_name.setText(value);
	}
	
	
	public void setTextValue(String name, final String value,final String strhint,boolean isClear) {
		// Any call to this overload enables the clear icon, whether isClear is true or false.
		isShowClearImg = true;
		setTextValue(name,value,strhint);
		
	}
	
	public void setTextValue(String name, final String value,final String strhint) {
		
		nametext.setText(StringHelper.updateTextWidth(name));
		tv_userName_line.setVisibility(VISIBLE);
		tv_userName_line.setTextColor(getResources().getColor(R.color.et_line));
		// The value is set before the watcher below is attached, so the initial text does not
		// change the icon's visibility.
		tv_name.setText(value);
		tv_name.setHint(strhint);
		// The listener goes on the inflated row rather than on this layout, so taps anywhere on
		// the row reach clickBack.
		v.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(icallBack != null)
				 icallBack.clickBack();
			}
		});
		tv_name.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The icon is visible only while clearing is enabled and the text is non-empty.
				if (isShowClearImg) {
					if (!ComCheckhelper.isNullOrEmpty(s.toString())) {
						iv_clear.setVisibility(VISIBLE);
					} else {
						iv_clear.setVisibility(GONE);
					}
				}
				
			}
		});
		this.iv_clear.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The text is already empty when clear() runs, so getTextResult returns "" inside
				// that callback.
				tv_name.setText("");
				iv_clear.setVisibility(GONE);
				if(icallBack != null)
					icallBack.clear();
			}
		});
	}
	
	public String getTextResult()
	{
		return tv_name.getText().toString();
	}
	public TextView getTextView(){
		return tv_name;
	}

	/**
	 * Replaces the callback used by later row and clear taps; the listeners read the field when
	 * they fire, so setTextValue need not be called again.
	 */
	public void setCallBack(ICallBack callBack) {
		this.icallBack = callBack;
	}
}
