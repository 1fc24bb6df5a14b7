/*
 * Builds a labelled, multi-line value row by inflating view_mypage_mul_item into this LinearLayout
 * and keeping references to its title and value text views. Every constructor calls init_layout
 * before doing anything else, so the height field only takes effect if it is assigned before that
 * call, which only the three-argument constructor does. setTextValue then fills the label (passed
 * through StringHelper.updateTextWidth) and the value, and setbackgroundBorder swaps the value
 * view's background.
 */
package android.xdzs.com.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.xdzs.com.customview.helper.StringHelper;

public class MyPageItemMulView extends LinearLayout {
    View v;
    TextView nametext;
    TextView valuetext;
    TextView titletext_line;
    Context context;
    int maxLines;
    int height;
    public MyPageItemMulView(Context _context) {
        super(_context);
        init_layout(_context);
        context=_context;
        maxLines=10;
    }

    public MyPageItemMulView(Context _context,int _maxLines) {
        super(_context);
        init_layout(_context);
        maxLines=_maxLines;
        // The line limit reaches the value view only in this constructor and the three-argument
        // one; elsewhere maxLines is just stored.
        valuetext.setMaxLines(maxLines);
        context=_context;
    }
    public MyPageItemMulView(Context _context,int _maxLines,int _height) {
        super(_context);
        // height must be set before init_layout because init_layout reads it to resize the value
        // view; in the other constructors it is still 0, so the inflated height is kept.
        height=_height;
        init_layout(_context);
        maxLines=_maxLines;
        valuetext.setMaxLines(maxLines);
        context=_context;
    }

    public MyPageItemMulView(Context _context, AttributeSet attrs) {
        super(_context,attrs);
        init_layout(_context);
        context=_context;
        maxLines=10;
    }
    void init_layout(Context _context){
        final LayoutInflater inflater=LayoutInflater.from(_context);
        v= inflater.inflate(R.layout.view_mypage_mul_item, null,false);
        nametext=(TextView)v.findViewById(R.id.titletext);
        valuetext=(TextView)v.findViewById(R.id.edittext);
        titletext_line = (TextView) v.findViewById(R.id.titletext_line);
        if(height>0){
            // The cast requires the value view's params to be LinearLayout.LayoutParams; a value
            // view in any other kind of parent would throw ClassCastException here.
            LayoutParams lp=(LayoutParams)valuetext.getLayoutParams();
            lp.height=height;
            valuetext.setLayoutParams(lp);
        }
        v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(v);
    }
    public void setTextValue(String name ,String value){
        nametext.setText(StringHelper.updateTextWidth(name));
        valuetext.setText(value);
    }

    /**
     * 设置输入框的背景
     *
     * @param i 背景id
     */
    public void setbackgroundBorder(int i) {
        valuetext.setBackgroundResource(i);

    }
}
