/*
 * Inflates view_mypage_itemleft into this LinearLayout, keeps its title and value text views, and
 * fills them through setTextValue. The label is widened by StringHelper.updateTextWidth before
 * display.
 */
package android.xdzs.com.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.xdzs.com.customview.helper.StringHelper;

public class MyPageItemViewLeft extends LinearLayout {
    View v;
    TextView nametext;
    TextView valuetext;
    Context context;
    int maxLines;

    public MyPageItemViewLeft(Context _context) {
        super(_context);
        init_layout(_context);
        context = _context;
    }

    public MyPageItemViewLeft(Context _context, int _maxLines) {
        super(_context);
        init_layout(_context);
        maxLines = _maxLines;
        context = _context;
    }

    public MyPageItemViewLeft(Context _context, AttributeSet attrs) {
        super(_context, attrs);
        init_layout(_context);
        context = _context;
    }

    void init_layout(Context _context) {
        final LayoutInflater inflater = LayoutInflater.from(_context);
        v = inflater.inflate(R.layout.view_mypage_itemleft, null, false);
        nametext = (TextView) v.findViewById(R.id.titletext);
        valuetext = (TextView) v.findViewById(R.id.edittext);
        v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(v);
    }

    /**
     * Unlike the String overload in MyPageItemView, no colon is appended to the label here.
     */
    public void setTextValue(String name, String value) {
        nametext.setText(StringHelper.updateTextWidth(name));
        valuetext.setText(value);
    }


}
