/*
 * A tap-to-open single-choice field. It inflates one text row, and after setEvent receives a
 * non-empty array, a tap shows an AlertDialog list whose chosen entry replaces the text. The title
 * is a string resource id. A null or empty array only sets the default text and removes the click
 * listener. The host context must be an Activity because the constructors cast it.
 */
package android.xdzs.com.customview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MySpinner extends LinearLayout {
	
	TextView mText;	
	int width = 250;
	int height = 300;
	Activity mContext;
	
	public MySpinner(Context context) {
		super(context);
		mContext = (Activity) context;
		init_layout();
	}
	public MySpinner(Context context, android.util.AttributeSet attrs) {
		super(context, attrs);
		mContext = (Activity) context;
		init_layout();
	}
	
	void init_layout() {
		DisplayMetrics dm = new DisplayMetrics();   
		mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);   
		// The display's pixel size replaces the default width and height.
		width = dm.widthPixels;
		height = dm.heightPixels;  
		View v = LayoutInflater.from(mContext).inflate(R.layout.common_spinner, null,false);
		mText = (TextView)v.findViewById(R.id.tvspinneritem);
		v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT)); 
		addView(v);
	}
	
	public void setText(Spanned spanned) {
		mText.setText(spanned);
	}
	
	public void setText(String str) {
		mText.setText(str);
	}
	
	public String getText() {
		return mText.getText().toString();
	}
	
	public void setEvent(final int mtitle,final String[] items) {
			
		// An empty default text makes the field start blank.
		setEvent(mtitle,items,"");
		
	}
	
	public void setEvent(final int mtitle,final String[] items,String default_text) {
		
		if (items != null && items.length > 0) {
			if (!"".equals(default_text)) {
				mText.setText(default_text);
			} else {
				mText.setText("");
			}
			setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
					AlertDialog.Builder b2 =
			                new AlertDialog.Builder(mContext);
			                // setTitle(int) resolves mtitle as a string resource id.
			                b2.setTitle(mtitle)
			                	.setItems(items,
			                new DialogInterface.OnClickListener() {
				                @Override
				                public void onClick(DialogInterface dialog,
				                        int which) {
				                	// A null entry in items clears the text instead of showing it.
				                	if (items[which] != null) {
					            		mText.setText(items[which]);
					            	} else {
					            		mText.setText("");
					            	}
				                }
				            });
	      	      	// "取消" only dismisses; a list tap has already set the text, and AlertDialog
	      	      	// closes by itself after a setItems choice.
	      	      	AlertDialog ad2 = b2.setPositiveButton("取消", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							dialogInterface.dismiss();
						}
					}).create();
	      	      	ad2.show();
				}
			});
		} else {
			if (!"".equals(default_text)) {
				mText.setText(default_text);
			} else {
				mText.setText("");
			}
			// Removing the listener means that a field with no options does not react to taps.
			setOnClickListener(null);
		}
	}
	
	
}
