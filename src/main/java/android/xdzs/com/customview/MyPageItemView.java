/*
 * Single-line labelled value row: inflates view_mypage_item, adds it to this LinearLayout and
 * offers setTextValue overloads that fill the label and the value. The label always passes through
 * StringHelper.updateTextWidth. Only the String/String overload appends a full-width colon, and
 * the three-string overload also sets a hint on the value view.
 */
package android.xdzs.com.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.xdzs.com.customview.helper.StringHelper;

public class MyPageItemView extends LinearLayout {
    View v;
    TextView nametext;
    TextView valuetext;
    Context context;
    int maxLines;
    public MyPageItemView(Context _context) {
        super(_context);
        init_layout(_context);
        context=_context;
    }
    public MyPageItemView(Context _context,int _maxLines) {
        super(_context);
        init_layout(_context);
        maxLines=_maxLines;
        context=_context;
    }
    public MyPageItemView(Context _context, AttributeSet attrs) {
        super(_context,attrs);
        init_layout(_context);
        context=_context;
    }
    void init_layout(Context _context){
        final LayoutInflater inflater=LayoutInflater.from(_context);
        v= inflater.inflate(R.layout.view_mypage_item, null,false);
        nametext=(TextView)v.findViewById(R.id.titletext);
        valuetext=(TextView)v.findViewById(R.id.edittext);
        v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(v);
    }

    public void setTextValue(String name ,String value){
        // A value whose static type is String picks this overload over the CharSequence one, so
        // the colon depends on how the caller types the value: a String gets the padded name plus
        // "：", while a Spanned gets no colon.
        nametext.setText(StringHelper.updateTextWidth(name)+"：");
        valuetext.setText(value);
    }
    /**
     * Lets styled text such as a Spanned be shown as the value; the label is shown without a
     * colon.
     */
    public void setTextValue(String name ,CharSequence value){
        nametext.setText(StringHelper.updateTextWidth(name));
        valuetext.setText(value);
    }
    public void setTextValue(String name ,String value,String hint){
        nametext.setText(StringHelper.updateTextWidth(name));
        valuetext.setText(value);
        // The hint only shows while the value view is empty, for example when value is "".
        valuetext.setHint(hint);
    }

}
