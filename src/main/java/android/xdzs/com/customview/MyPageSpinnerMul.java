/*
 * A tap-to-open multi-select field. It inflates one text row, and once setEvent receives a
 * non-empty item array, a tap opens an AlertDialog of checkboxes. Every toggle is written into the
 * caller's flag array and summarized as comma-joined labels in the text and comma-joined ids in
 * mTextId. A TextWatcher recolors an optional external line view, red while the text is empty and
 * the normal line color otherwise. The overloads of setEvent all end in the six-argument one, and
 * the host context must be an Activity because the constructors cast it.
 */
package android.xdzs.com.customview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.xdzs.com.customview.helper.StringHelper;

public class MyPageSpinnerMul extends LinearLayout {
	
	TextView mText;	
	/**
	 * Comma-joined ids of the checked items, rebuilt on each checkbox toggle; null until set,
	 * which getTextID reports as "".
	 */
	String mTextId;
	/**
	 * Both sizes are replaced by the display's pixel size in init_layout.
	 */
	int width = 250;
	int height = 300;
	Activity mContext;
	/**
	 * Line view recolored by the watcher; only the eight-argument setEvent assigns it, so the
	 * other overloads keep whatever it already held (null at first).
	 */
	TextView tv_line;
	TextWatcher mLineWatcher;
	
	public MyPageSpinnerMul(Context context) {
		super(context);
		// Any context that is not an Activity throws ClassCastException here; the Activity is
		// needed for getWindowManager and as the dialog's context.
		mContext = (Activity) context;
		init_layout();
	}
	public MyPageSpinnerMul(Context context, android.util.AttributeSet attrs) {
		super(context, attrs);
		mContext = (Activity) context;
		init_layout();
	}
	
	void init_layout() {
		DisplayMetrics dm = new DisplayMetrics();   
		mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);   
		width = dm.widthPixels;
		height = dm.heightPixels;  
		// Inflated without a parent, so layout params have to be set explicitly before addView.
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
	public TextView getTextView(){
		return mText;
	}
	
	public String getTextID()
	{
		return mTextId == null ? "" : mTextId;
	}
	
	public void setEvent(final String mtitle,final String[] items,final String[] itemsIds,final boolean[] item_flags,MyPageSpinnerMulView.ICoallBack icallBack) {
			
		// Passing "" as the default text makes the field start empty.
		setEvent(mtitle,items,itemsIds,item_flags,"",icallBack);
		
	}

	
	public void setEvent(String name,final String[] items,final String[] itemsIds,final boolean[] item_flags,
			String value, String ids, MyPageSpinnerMulView.ICoallBack icallBack,TextView tv_userName_line) {

		this.tv_line = tv_userName_line;
		// The ids are stored before delegating, and the delegate does not reset mTextId, so preset
		// ids are reported until the first checkbox toggle.
		this.mTextId = ids;
		setEvent(name, items, itemsIds, item_flags, value, icallBack);
	}

	
	public void setEvent(final String mtitle,final String[] items,final String[] itemsIds,final boolean[] item_flags,String default_text,MyPageSpinnerMulView.ICoallBack icallBack) {
		
		if (items != null && items.length > 0) {

			//监听文字变化，来改变line颜色
			if (mLineWatcher != null) {
				// Dropping the previous watcher keeps repeated setEvent calls from stacking
				// listeners on the same TextView.
				mText.removeTextChangedListener(mLineWatcher);
			}
			mLineWatcher = new TextWatcher(){

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					if(tv_line != null) {
						// TextView.setText notifies watchers, so the setText calls just below
						// already set the line color for the default text.
						if (s.length() >= 1) {
							tv_line.setTextColor(getResources().getColor(R.color.et_line));
						} else {
							tv_line.setTextColor(getResources().getColor(R.color.red));
						}
					}
				}
				
			};
			mText.addTextChangedListener(mLineWatcher);

			if (!"".equals(default_text)) {
				mText.setText(default_text);
			} else {
				mText.setText("");
			}

			setOnClickListener(new OnClickListener() {

				//对话框
			    @Override
			    public void onClick(View v) {

				 AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				 builder.setTitle("选择" + mtitle);
				 
				 // item_flags provides the initial checks and is mutated in place, so the caller's
				 // array keeps the selection between openings; it and itemsIds must be at least as
				 // long as items.
				 builder.setMultiChoiceItems(items, item_flags, new DialogInterface.OnMultiChoiceClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which,
							boolean isChecked){
						item_flags[which] = isChecked;
						String result = "";
						String resultid = "";
						// The summary is rebuilt from scratch on every toggle. For example, items
						// {"A","B","C"}, ids {"1","2","3"} and flags {true,false,true} give "A,C,"
						// and "1,3,", and the trailing comma is cut to leave "A,C" and "1,3".
						for(int i=0 ; i<item_flags.length ; i++) {
							if(item_flags[i]) {
								result += items[i] + ",";
								resultid += itemsIds[i] + ",";
							}
						}
						// Any ticked item adds at least a comma to resultid, so this branch runs
						// whenever one flag is true.
						if(!StringHelper.isNullOrEmpty(resultid))
						{
							mText.setText(result.substring(0, result.length() - 1));
							mTextId = resultid.substring(0, resultid.length() - 1);
						}
						else
						{
							mText.setText("");
							mTextId = "";
						}
							
					}
					
				});

			        // The button only dismisses the dialog; the selection has already been applied
			        // on each toggle, so closing the dialog any other way keeps it too.
			        builder.setPositiveButton(" 确 定 ",

			                new DialogInterface.OnClickListener() {
			                    public void onClick(DialogInterface dialog, int which) {
			                    	 dialog.dismiss();
			                    }
			                });
			        builder.create();
			        builder.show();   //显示对话框
			    }
			});
		} else {
			if (!"".equals(default_text)) {
				mText.setText(default_text);
			} else {
				mText.setText("");
			}
			// With a null or empty item array the field only shows the default text, and taps do
			// nothing.
			setOnClickListener(null);
		}
	}
	
	
}
