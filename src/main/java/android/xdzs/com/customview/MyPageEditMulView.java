/*
 * Builds a labelled multi-line text field by inflating a layout into this LinearLayout and keeping
 * its title, edit box and underline views in fields. The setTextValue overloads fill the title and
 * text, then attach a TextWatcher that hands the whole current text to the registered ICoallBack
 * after every edit. The overloads taking b and minLength also turn the underline red while a
 * required value is too short. Each constructor runs init_layout first, because the setters and
 * getTextResult use the views it finds. maxLines reaches the edit box only through the first two
 * overloads, which pass it to setMinLines.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.xdzs.com.customview.helper.StringHelper;

/**
 * 面页多行输入
 *
 */
public class MyPageEditMulView extends LinearLayout {

    /**
     * Root of the inflated layout; it is the only child this view adds to itself.
     */
    View v;
    EditText valuetext;
    TextView nametext;
    /**
     * Read at the moment of each edit, not when a watcher is attached, so setonClick may be called
     * before or after setTextValue; null means edits are only recoloured, not reported.
     */
    ICoallBack icallBack = null;
    /**
     * Underline whose text colour marks a required value: red while it is too short, et_line
     * otherwise.
     */
    TextView titletext_line;
    Context context;

    /**
     * onClickItem is not tied to clicks: afterTextChanged calls it with the full text after every
     * edit, including programmatic ones such as setTextEnpty.
     */
    public interface ICoallBack {
        void onClickItem(String value);
    }

    public void setonClick(ICoallBack icback) {
        icallBack = icback;
    }

    public MyPageEditMulView(Context _context, AttributeSet attrs) {
        super(_context, attrs);
        init_layout(_context);
        context = _context;
        maxLines = 10;
    }

    /**
     * maxLines is not assigned here, so it stays at the int default 0 and the first two
     * setTextValue overloads call setMinLines(0).
     */
    public MyPageEditMulView(Context _context, ICoallBack icback) {
        super(_context);
        init_layout(_context);
        icallBack = icback;
        context = _context;
    }

    /**
     * maxlines is only stored; it reaches the EditText when a later setTextValue(name, value) or
     * setTextValue(name, value, flag) call passes it to setMinLines.
     */
    public MyPageEditMulView(Context _context, int maxlines) {
        super(_context);
        init_layout(_context);
        maxLines = maxlines;
        context = _context;
    }

    public MyPageEditMulView(Context _context) {
        super(_context);
        init_layout(_context);
        context = _context;
        maxLines = 10;
    }

    void init_layout(Context context) {
        // Inflating with a null parent and attachToRoot false leaves the root without layout
        // parameters, which is why MATCH_PARENT by WRAP_CONTENT parameters are set explicitly
        // before addView.
        v = LayoutInflater.from(context).inflate(R.layout.view_mypage_mul_edit, null, false);
        nametext = (TextView) v.findViewById(R.id.titletext);
        valuetext = (EditText) v.findViewById(R.id.edittext);
        titletext_line = (TextView) v.findViewById(R.id.titletext_line);
        v.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(v);
    }

    /**
     * Minimum line count for the edit box; the AttributeSet and plain constructors set it to 10.
     */
    int maxLines;

    public void setTextValue(String name, String value) {
        nametext.setText(StringHelper.updateTextWidth(name));
        valuetext.setMinLines(maxLines);
        valuetext.setText(StringHelper.isNullOrEmptyToStr(value));
        // Each call adds a new watcher and none is removed, so after two setTextValue calls every
        // edit reaches the callback twice. It is added after setText, so this call's preset value
        // is not reported by it, though watchers from earlier calls do fire.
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

    public void setTextValue(String name, String value, boolean flag) {
        nametext.setText(StringHelper.updateTextWidth(name));
        valuetext.setMinLines(maxLines);
        valuetext.setText(StringHelper.isNullOrEmptyToStr(value));
        // The underline is made visible on both branches; only a false flag also sets its colour
        // to et_line, while a true flag keeps whatever colour it already had.
        if (flag)
            titletext_line.setVisibility(View.VISIBLE);
        else {
            titletext_line.setVisibility(View.VISIBLE);
            titletext_line.setTextColor(getResources().getColor(R.color.et_line));
        }

        // Like the two-argument overload, this watcher only forwards text and never recolours the
        // underline, whatever flag was.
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
     * b marks the field as required. The starting colour and later edits both check minLength.
     * For example, with minLength 5 and value "abc" the line starts red and stays red until the
     * text reaches five characters.
     */
    public void setTextValue(String name, String value, final boolean b, final int minLength, int maxLength) {
        nametext.setText(StringHelper.updateTextWidth(name));
        valuetext.setText(StringHelper.isNullOrEmptyToStr(value));
        // setFilters replaces earlier filters. Installed after setText, it does not cut the first
        // preset value: with maxLength 4 a preset "abcdef" stays whole, but any typed character is
        // refused. On a later call the previous filter already applies to setText.
        valuetext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        titletext_line.setVisibility(View.VISIBLE);
        if (b) {
            // A null or empty value is red even when minLength is 0, because isNullOrEmpty is
            // tested before the length.
            if (StringHelper.isNullOrEmpty(value) || value.length() < minLength) {
                titletext_line.setTextColor(getResources().getColor(R.color.red));
            } else {
                titletext_line.setTextColor(getResources().getColor(R.color.et_line));
            }
        } else {
            titletext_line.setTextColor(getResources().getColor(R.color.et_line));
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
                    // the initial check; with minLength 3, "ab" gives red and "abc" gives et_line.
                    if (arg0.length() >= 1 && arg0.length() >= minLength) {
                        titletext_line.setTextColor(getResources().getColor(R.color.et_line));
                    } else {
                        titletext_line.setTextColor(getResources().getColor(R.color.red));
                    }
                }
                if (icallBack != null)
                    icallBack.onClickItem(arg0.toString());
            }
        });
    }

    /**
     * Same as the five-argument overload, plus a hint that is drawn in edit_text_hint_color while
     * the box is empty.
     */
    public void setTextValue(String name, String value, final boolean b, final int minLength, int maxLength, String hint) {
        nametext.setText(StringHelper.updateTextWidth(name));
        valuetext.setText(StringHelper.isNullOrEmptyToStr(value));
        valuetext.setHint(hint);
        valuetext.setHintTextColor(getResources().getColor(R.color.edit_text_hint_color));
        valuetext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        if (b) {
            titletext_line.setVisibility(View.VISIBLE);
            if (StringHelper.isNullOrEmpty(value) || value.length() < minLength) {
                titletext_line.setTextColor(getResources().getColor(R.color.red));
            } else {
                titletext_line.setTextColor(getResources().getColor(R.color.et_line));
            }
        } else {
            titletext_line.setVisibility(View.VISIBLE);
            titletext_line.setTextColor(getResources().getColor(R.color.et_line));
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
                        titletext_line.setTextColor(getResources().getColor(R.color.et_line));
                    } else {
                        titletext_line.setTextColor(getResources().getColor(R.color.red));
                    }
                }
                if (icallBack != null)
                    icallBack.onClickItem(arg0.toString());
            }
        });
    }

    /**
     * Extends the hint overload with isendable: true disables the edit box and false enables it.
     * It is applied last and overrides the state left by any earlier call.
     */
    public void setTextValue(String name, String value, final boolean b, final int minLength, int maxLength, String hint, boolean isendable) {
        nametext.setText(StringHelper.updateTextWidth(name));
        valuetext.setText(StringHelper.isNullOrEmptyToStr(value));
        valuetext.setHint(hint);
        valuetext.setHintTextColor(getResources().getColor(R.color.edit_text_hint_color));
        valuetext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        if (b) {
            titletext_line.setVisibility(View.VISIBLE);
            if (StringHelper.isNullOrEmpty(value) || value.length() < minLength) {
                titletext_line.setTextColor(getResources().getColor(R.color.red));
            } else {
                titletext_line.setTextColor(getResources().getColor(R.color.et_line));
            }
        } else {
            titletext_line.setVisibility(View.VISIBLE);
            titletext_line.setTextColor(getResources().getColor(R.color.et_line));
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
                        titletext_line.setTextColor(getResources().getColor(R.color.et_line));
                    } else {
                        titletext_line.setTextColor(getResources().getColor(R.color.red));
                    }
                }
                if (icallBack != null)
                    icallBack.onClickItem(arg0.toString());
            }
        });

        if (isendable) {
            valuetext.setEnabled(false);
        } else {
            valuetext.setEnabled(true);
        }
    }

    /**
     * valuetext is null only if the inflated layout had no edittext view; otherwise the new input
     * type takes effect at once.
     */
    public void setTextInputType(int _inputType) {
        if (valuetext != null) {
            valuetext.setInputType(_inputType);
        }
    }

    /**
     * setText("") notifies every attached watcher, so the callback receives "" and a required
     * field's underline turns red.
     */
    public void setTextEnpty() {
        valuetext.setText("");
    }

    /**
     * Returns the text as shown, which can be longer than maxLength when the first preset value
     * was longer.
     */
    public String getTextResult() {
        return valuetext.getText().toString();
    }
}
