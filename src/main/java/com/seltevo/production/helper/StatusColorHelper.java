/*
 * Pairs a text color with a matching drawable so a status label and its icon change together; the
 * constructor binds one context, image view and text view, and each of the three methods then
 * overwrites both views at once, so whichever was called last decides what is shown.
 */
package com.seltevo.production.helper;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltevo.storage.R;

public class StatusColorHelper {
    private Context context;
    private ImageView imageView;
    private TextView textView;

    public StatusColorHelper(Context context, ImageView imageView, TextView textView) {
        this.context = context;
        this.imageView = imageView;
        this.textView = textView;
    }

    public void initColorRed(){
        textView.setTextColor(context.getResources().getColor(R.color.red));
        imageView.setImageResource(R.drawable.red);
    }

    public void initColorGreen(){
        textView.setTextColor(context.getResources().getColor(R.color.c666666));
        imageView.setImageResource(R.drawable.green);
    }

    public void initColorMedio(){
        textView.setTextColor(context.getResources().getColor(R.color.common_status_orange));
        imageView.setImageResource(R.drawable.orange);
    }
}
