/*
 * A read-only form row showing a title, a value and a clear icon; it opens nothing itself but
 * hands root clicks to ICallBack.clickBack. The three-argument setTextValue is the only place the
 * root and clear-icon listeners are set, so it must run before either responds, and the clear icon
 * reports through BackContent. Without a callback, root clicks are ignored and the clear icon only
 * hides itself.
 */
package android.xdzs.com.customview.common.CrPage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.xdzs.com.customview.R;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import android.xdzs.com.customview.helper.StringHelper;

/**
 * 简单的自定义View，采用线性布局
 */
public class SelectItemCommonView extends LinearLayout {
    /**
     * 回调接口
     */
    public interface ICallBack {
        public void clickBack();

        /**
         * Receives "" when the clear icon is pressed; no other path in this class calls it.
         */
        public void BackContent(String str);
    }

    Context context;
    ImageView imageView;
    ImageView imageView2;
    TextView nametext;
    TextView tv_name;
    TextView tv_userName_line;
    View v;

    ICallBack icallBack = null;

    public SelectItemCommonView(Context context) {
        super(context);
        init_layout(context);
    }

    public SelectItemCommonView(Context context, ICallBack icallBack
    ) {
        super(context);
        init_layout(context);
        this.icallBack = icallBack;
    }

    void init_layout(Context context) {
        this.context = context;
        v = LayoutInflater.from(context).inflate(R.layout.cr_layout_tab_select, null, false);
        nametext = (TextView) v.findViewById(R.id.titletext);
        tv_name = (TextView) v.findViewById(R.id.tv_name);
        tv_userName_line = (TextView) v.findViewById(R.id.tv_userName_line);
        imageView = (ImageView) v.findViewById(R.id.imageView1);
        imageView2 = (ImageView) v.findViewById(R.id.imageView2);
        v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(v);

    }

    /**
     * Replaces only the text; the clear icon keeps whatever visibility it had.
     */
    public void setTextValue(String value) {
        tv_name.setText(value);
    }

    public void setTextValue(final String name, final String value, final String hint) {
        nametext.setText(StringHelper.updateTextWidth(name));
        tv_userName_line.setVisibility(VISIBLE);
        tv_userName_line.setTextColor(getResources().getColor(R.color.et_line));
        tv_name.setHint(hint);
        tv_name.setText(value);
        // Shows the icon for a non-empty value but never hides it, so a row reused with an empty
        // value keeps an icon shown earlier.
        if (icallBack != null && value != null && !"".equals(value))
            imageView2.setVisibility(VISIBLE);
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (icallBack != null)
                    icallBack.clickBack();
            }
        });
        imageView2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (icallBack != null) {
                    icallBack.BackContent("");
                    tv_name.setText("");
                }
                imageView2.setVisibility(GONE);
            }
        });
    }

    public void showClearButton() {
        imageView2.setVisibility(VISIBLE);
    }

    public String getTextResult() {
        return tv_name.getText().toString();
    }

    /**
     * setOnClickListener makes a view clickable again, so call this after setTextValue; the clear
     * icon is a separate view and is not affected.
     */
    public void setIsEnable(boolean isEnable) {
        v.setEnabled(isEnable);
        v.setClickable(isEnable);
        v.setFocusable(isEnable);
        v.setFocusableInTouchMode(isEnable);
    }


}
