/*
 * Holds one context, icon and label and recolours the pair as a unit. Each init call sets the
 * label colour from the context's resources and swaps the icon drawable, overwriting whatever the
 * previous call set.
 */
package com.seltevo.component.helper;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltevo.component.R;

/**
 * 状态提醒颜色帮助类
 */
public class StatusColorHelper {

    private Context context;

    private ImageView imageView;
    private TextView textView;

    public StatusColorHelper(Context context, ImageView imageView, TextView textView) {
        this.context = context;
        this.imageView = imageView;
        this.textView = textView;
    }

    /**
     * 初始化淡红色
     */
    public void initColorRed() {
        textView.setTextColor(context.getResources().getColor(R.color.red));
        imageView.setImageResource(R.drawable.red);
    }

    /**
     * 初始化绿色
     */
    public void initColorGreen() {
        // Unlike the other two states, the label here takes the c666666 colour, and only the icon
        // uses a green resource.
        textView.setTextColor(context.getResources().getColor(R.color.c666666));
        imageView.setImageResource(R.drawable.green);
    }

    /**
     * 初始化橘色
     */
    public void initColorMedio() {
        textView.setTextColor(context.getResources().getColor(R.color.common_status_orange));
        imageView.setImageResource(R.drawable.orange);
    }
}
