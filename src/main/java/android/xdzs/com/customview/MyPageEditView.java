/*
 * Builds a labelled single-line input by inflating a layout into this LinearLayout, with a title,
 * an edit box, an optional unit label and an underline whose colour marks a required value. The
 * setTextValue overloads fill the views, cap length with a LengthFilter and attach a TextWatcher
 * that reports the whole text to ICoallBack after each edit. Some of them also report focus
 * changes or toggle the enabled state. Overloads taking a unit show the unit label, then delegate
 * to the matching overload without it. Only the two-argument setTextValue keeps its watcher and
 * removes it on the next such call; watchers added by the other overloads stay attached.
 */
package android.xdzs.com.customview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.seltevo.component.helper.ComCheckhelper;
import android.xdzs.com.customview.helper.StringHelper;

/***
 * 面页输入框
 * 
 */
public class MyPageEditView extends LinearLayout {
	/**
	 * Inflated root; getLinearLayout returns it instead of this view.
	 */
	View v;
	EditText valuetext;
	TextView nametext;
	TextView tv_line;
	/**
	 * Unit label; only the overloads taking a unit make it visible, and nothing here hides it
	 * again.
	 */
	TextView tv_unit;
	ImageView iv_select;
	ICoallBack icallBack = null;
	/**
	 * Watcher from the latest two-argument setTextValue call, kept so the next such call can
	 * detach it first; null until that overload has run.
	 */
	TextWatcher refreshWatcher;

	/**
	 * onClickItem gets the full text after each edit. onFocusChange gets the edit box's focus
	 * state, but only after one of the overloads that installs a focus listener has run.
	 */
	public interface ICoallBack {
		void onClickItem(String value);
		void onFocusChange(boolean b);
	}

	public void setonClick(ICoallBack icback) {
		icallBack = icback;
	}

	public MyPageEditView(Context _context, AttributeSet attrs) {
		super(_context, attrs);
		init_layout(_context);
	}

	/**
	 * The callback can be stored before the views exist because init_layout does not read it.
	 */
	public MyPageEditView(Context _context, ICoallBack icback) {
		super(_context);
		icallBack = icback;
		init_layout(_context);
	}

	public MyPageEditView(Context _context) {
		super(_context);
		init_layout(_context);
	}

	void init_layout(Context context) {
		// A null parent leaves the inflated root without layout parameters, so they are set
		// explicitly before addView.
		v = LayoutInflater.from(context).inflate(R.layout.view_mypage_edit,null, false);
		nametext = (TextView) v.findViewById(R.id.titletext);
		valuetext = (EditText) v.findViewById(R.id.edittext);
		tv_unit = (TextView) v.findViewById(R.id.tv_unit);
		tv_line = (TextView) v.findViewById(R.id.tv_x);
		iv_select = (ImageView) v.findViewById(R.id.iv_select);

		v.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		addView(v);
	}

	public void setTextValue(String name, String value, int maxLength) {
		nametext.setText(StringHelper.updateTextWidth(name));
		// value is shown unchanged. This overload has no required flag, so the underline is always
		// et_line.
		valuetext.setText(value);
		tv_line.setVisibility(View.VISIBLE);
		tv_line.setTextColor(getResources().getColor(R.color.et_line));
		// Installed after setText, the filter does not cut the first preset value; on later calls
		// the previous call's filter already applies to setText.
		valuetext.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		// Added after setText, so this watcher does not report the preset value, though watchers
		// from earlier calls do fire. Each call adds one more watcher.
		valuetext.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				if (icallBack != null)
					icallBack.onClickItem(arg0.toString());
			}
		});
	}

	/**
	 * Shows the unit, then delegates; the label stays visible on later calls that omit a unit.
	 */
	public void setTextValue(String name, String value, int maxLength, String hint, String unit) {
		tv_unit.setVisibility(View.VISIBLE);
		tv_unit.setText(unit);
		setTextValue(name, value, maxLength, hint);
	}

	public void setTextValue(String name, String value, int maxLength, String hint) {
		nametext.setText(StringHelper.updateTextWidth(name));
		valuetext.setText(value);
		valuetext.setHint(hint);
		// Puts the cursor after the initial text so typing appends; "12" gives selection 2. A null
		// or empty value gives 0. The index is the length of the text actually shown, so it stays
		// within it.
		if (ComCheckhelper.isNullOrEmpty(value)) {
			valuetext.setSelection(0);
		} else {
			valuetext.setSelection(valuetext.getText().length());
		}
		valuetext.setHintTextColor(getResources().getColor(R.color.edit_text_hint_color));
		tv_line.setVisibility(View.VISIBLE);
		tv_line.setTextColor(getResources().getColor(R.color.et_line));
		valuetext.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		valuetext.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				if (icallBack != null)
					icallBack.onClickItem(arg0.toString());
			}
		});
	}

	public void setTextValue(String name, String value, int maxLength, String hint, boolean isendable, String unit) {
		tv_unit.setVisibility(View.VISIBLE);
		tv_unit.setText(unit);
		setTextValue(name, value, maxLength, hint, isendable);
	}

	public void setTextValue(String name, String value, int maxLength, String hint, boolean isendable) {
		nametext.setText(StringHelper.updateTextWidth(name));
		valuetext.setText(value);
		valuetext.setHint(hint);
		valuetext.setHintTextColor(getResources().getColor(R.color.edit_text_hint_color));
		tv_line.setVisibility(View.VISIBLE);
		tv_line.setTextColor(getResources().getColor(R.color.et_line));
		valuetext.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		valuetext.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				if (icallBack != null)
					icallBack.onClickItem(arg0.toString());
			}
		});
		// isendable true disables the box and false enables it. A disabled box still reports text
		// set from code, since its watchers stay attached.
		if (isendable) {
			valuetext.setEnabled(false);
		} else {
			valuetext.setEnabled(true);
		}
	}

	public void setTextValue(String name, String value, final boolean b, final int minLength, int maxLength) {
		nametext.setText(StringHelper.updateTextWidth(name));
		valuetext.setText(value);
		valuetext.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		// Both branches show the underline. The colour chosen just below then overrides the
		// et_line set here.
		if (b) {
			tv_line.setVisibility(View.VISIBLE);
		} else {
			tv_line.setVisibility(View.VISIBLE);
			tv_line.setTextColor(getResources().getColor(R.color.et_line));
		}

		// The starting colour and later edits follow minLength, only when b is true. For example, with
		// minLength 3 and value "ab" the line starts red and stays red until the text has three
		// characters.
		if (b && (StringHelper.isNullOrEmpty(value) || value.length() < minLength)) {
			tv_line.setTextColor(getResources().getColor(R.color.red));
		} else {
			tv_line.setTextColor(getResources().getColor(R.color.et_line));
		}

		valuetext.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				if (b) {
					// The length >= 1 test keeps empty text red even with minLength 0, matching
					// the null-or-empty test in the initial check.
					if (arg0.length() >= 1 && arg0.length() >= minLength) {
						tv_line.setTextColor(getResources().getColor(R.color.et_line));
					} else {
						tv_line.setTextColor(getResources().getColor(R.color.red));
					}
				}
				if (icallBack != null)
					icallBack.onClickItem(arg0.toString());
			}
		});
		
		// setOnFocusChangeListener holds one listener, so each call replaces the previous one,
		// unlike the text watchers, which accumulate.
		valuetext.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View arg0, boolean falg) {
				if(icallBack!=null)
					icallBack.onFocusChange(falg);
			}
		});
	}

	public void setTextValue(String name, String value, final boolean b, final int minLength, int maxLength, boolean isendable, String unit) {
		tv_unit.setVisibility(View.VISIBLE);
		tv_unit.setText(unit);
		// Delegates after showing the unit, so the isendable overload's enabled state and focus
		// listener apply here as well.
		setTextValue(name, value, b, minLength, maxLength, isendable);
	}

	public void setTextValue(String name, String value, final boolean b, final int minLength, int maxLength, boolean isendable) {
		nametext.setText(StringHelper.updateTextWidth(name));
		valuetext.setText(value);
		valuetext.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		if (b) {
			tv_line.setVisibility(View.VISIBLE);
		} else {
			tv_line.setVisibility(View.VISIBLE);
			tv_line.setTextColor(getResources().getColor(R.color.et_line));
		}

		// Same rule as the five-argument overload: starting colour and later colour from minLength,
		// both only when b is true.
		if (b && (StringHelper.isNullOrEmpty(value) || value.length() < minLength)) {
			tv_line.setTextColor(getResources().getColor(R.color.red));
		} else {
			tv_line.setTextColor(getResources().getColor(R.color.et_line));
		}

		valuetext.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				if (b) {
					if (arg0.length() >= 1 && arg0.length() >= minLength) {
						tv_line.setTextColor(getResources().getColor(R.color.et_line));
					} else {
						tv_line.setTextColor(getResources().getColor(R.color.red));
					}
				}
				if (icallBack != null)
					icallBack.onClickItem(arg0.toString());
			}
		});
		
		valuetext.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View arg0, boolean falg) {
				if(icallBack!=null)
					icallBack.onFocusChange(falg);
			}
		});

		if (isendable) {
			valuetext.setEnabled(false);
		} else {
			valuetext.setEnabled(true);
		}
	}

	public void setTextValue(String name, String value, final boolean b, final int minLength, int maxLength, String hint, String unit) {
		tv_unit.setVisibility(View.VISIBLE);
		tv_unit.setText(unit);
		setTextValue(name, value, b, minLength, maxLength, hint);
	}

	public void setTextValue(String name, String value, final boolean b, final int minLength, int maxLength, String hint) {
		nametext.setText(StringHelper.updateTextWidth(name));
		valuetext.setText(value);
		valuetext.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		valuetext.setHint(hint);
		valuetext.setHintTextColor(getResources().getColor(R.color.edit_text_hint_color));
		// With b true no starting colour is set, so the underline keeps the colour from the layout
		// or a previous call until the first edit.
		if (b) {
			tv_line.setVisibility(View.VISIBLE);
		} else {
			tv_line.setVisibility(View.VISIBLE);
			tv_line.setTextColor(getResources().getColor(R.color.et_line));
		}

		valuetext.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				if (b) {
					// Only emptiness is tested here: with minLength 5, typing "a" already gives
					// et_line, and clearing the box gives red.
					if (arg0.length() >= 1) {
						tv_line.setTextColor(getResources().getColor(R.color.et_line));
					} else {
						tv_line.setTextColor(getResources().getColor(R.color.red));
					}
				}
				if (icallBack != null)
					icallBack.onClickItem(arg0.toString());
			}
		});
		
		valuetext.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View arg0, boolean falg) {
				if(icallBack!=null)
					icallBack.onFocusChange(falg);
			}
		});
	}

	public void setTextValue(String name, String value, final boolean b, final int minLength, int maxLength, String hint, boolean isFouseable) {
		nametext.setText(StringHelper.updateTextWidth(name));
		// Unlike the other overloads, this one converts value with isNullOrEmptyToStr before
		// display.
		valuetext.setText(StringHelper.isNullOrEmptyToStr(value));
		valuetext.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		valuetext.setHint(hint);
		valuetext.setHintTextColor(getResources().getColor(R.color.edit_text_hint_color));
		if (b) {
			tv_line.setVisibility(View.VISIBLE);
		} else {
			tv_line.setVisibility(View.VISIBLE);
			tv_line.setTextColor(getResources().getColor(R.color.et_line));
		}

		valuetext.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				if (b) {
					if (arg0.length() >= 1) {
						tv_line.setTextColor(getResources().getColor(R.color.et_line));
					} else {
						tv_line.setTextColor(getResources().getColor(R.color.red));
					}
				}
				if (icallBack != null)
					icallBack.onClickItem(arg0.toString());
			}
		});

		// isFouseable works the opposite way to isendable: true enables the box and false disables
		// it. This overload installs no focus listener, so focus is reported only if an earlier
		// overload set one.
		if (isFouseable) {
			valuetext.setEnabled(true);
		} else {
			valuetext.setEnabled(false);
		}
	}
	
	public void setTextValue(String value,boolean flag){
		// Detaching the previous refreshWatcher before setText keeps it from reporting this
		// programmatic value; watchers added by the other overloads are not detached and still
		// fire.
		if (refreshWatcher != null)
			valuetext.removeTextChangedListener(refreshWatcher);
		valuetext.setText(value);
		// A true flag keeps the current underline colour until the first edit, while a false flag
		// resets it to et_line.
		if(flag){
			tv_line.setVisibility(View.VISIBLE);
		}else{
			tv_line.setVisibility(View.VISIBLE);
			tv_line.setTextColor(getResources().getColor(R.color.et_line));
		}
		
		refreshWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// Only a true flag recolours: empty text gives red, and any character gives
				// et_line.
				if (flag) {
					if (arg0.length() >= 1) {
						tv_line.setTextColor(getResources().getColor(R.color.et_line));
					} else {
						tv_line.setTextColor(getResources().getColor(R.color.red));
					}
				}
				if (icallBack != null)
					icallBack.onClickItem(arg0.toString());
			}
		};
		// Stored and attached after setText, so it reacts only to later edits and is the watcher
		// the next call removes.
		valuetext.addTextChangedListener(refreshWatcher);
	}

	public void setTextInputType(int _inputType) {
		if (valuetext != null) {
			valuetext.setInputType(_inputType);
		}
	}

	/**
	 * Returns the inflated child rather than this LinearLayout, so callers reach the inner layout
	 * and not this wrapper.
	 */
	public View getLinearLayout() {
		return v;
	}

	/**
	 * setText notifies every attached watcher, so the callback receives inittext and required
	 * underlines are re-evaluated.
	 */
	public void setTextInitVal(String inittext) {
		if (valuetext != null) {
			valuetext.setText(inittext);
		}
	}

	/**
	 * Returns the text as shown, which can be longer than maxLength when the first preset value
	 * was longer.
	 */
	public String getTextResult() {
		return valuetext.getText().toString();
	}
}
