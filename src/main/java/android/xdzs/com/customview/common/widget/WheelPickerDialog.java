/*
 * Builds the whole sheet in code, with no layout resource: a white vertical panel holding a grey
 * bar and a horizontal row for the wheels, set into a Dialog whose window sits at the bottom at
 * full width. Callers add wheels with addWheel before show and change texts and cancel behaviour
 * through the setters. show and dismiss both check isShowing, so repeated calls have no effect.
 */
package android.xdzs.com.customview.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.custompickerview.utils.PickerViewAnimateUtil;

/**
 * Bottom sheet shared by the wheel pickers: a bar with cancel (tag "cancel"), title and confirm
 * (tag "submit") above a row of WheelViews. Confirm hands the click to OnSubmitListener and then
 * closes the sheet; cancel, back or a tap outside (while cancelable) only close it.
 */
public class WheelPickerDialog {
    /**
     * The View handed to onSubmit is the confirm view, so its tag is TAG_SUBMIT.
     */
    public static final String TAG_SUBMIT = "submit";
    public static final String TAG_CANCEL = "cancel";

    public interface OnSubmitListener {
        void onSubmit(View v);
    }

    private final Context context;
    private final Dialog dialog;
    private final LinearLayout content;
    private final LinearLayout wheelsLayout;
    private final TextView tvTitle;
    private final TextView btnSubmit;
    private final TextView btnCancel;

    public WheelPickerDialog(Context context, final OnSubmitListener onSubmitListener) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside taps close the sheet by default; setCancelable switches this together with the
        // back key.
        dialog.setCanceledOnTouchOutside(true);

        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setBackgroundColor(0xFFF5F5F5);
        btnCancel = barText("取消", 0xFF666666);
        btnCancel.setTag(TAG_CANCEL);
        tvTitle = barText("", 0xFF333333);
        tvTitle.setGravity(Gravity.CENTER);
        btnSubmit = barText("确定", 0xFF057DFF);
        btnSubmit.setTag(TAG_SUBMIT);
        topBar.addView(btnCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        // The title takes the width left between the two buttons (weight 1), so the buttons keep
        // their text width at either end; all three are 44dp high.
        topBar.addView(tvTitle, new LinearLayout.LayoutParams(0, dp(44), 1));
        topBar.addView(btnSubmit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        content.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        wheelsLayout = new LinearLayout(context);
        wheelsLayout.setOrientation(LinearLayout.HORIZONTAL);
        wheelsLayout.setGravity(Gravity.CENTER);
        content.addView(wheelsLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            // The listener runs before dismiss, while the dialog and its wheels are still showing.
            @Override
            public void onClick(View v) {
                if (onSubmitListener != null) {
                    onSubmitListener.onSubmit(v);
                }
                dismiss();
            }
        });
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            // Transparent background, bottom gravity and full width make the panel sit as a sheet
            // along the bottom edge; these steps are skipped when the dialog has no window.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView barText(String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(16), 0, dp(16), 0);
        return tv;
    }

    /**
     * Converts dp to pixels with the screen density and truncates, e.g. 44dp at density 3 gives
     * 132.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Adds a wheel with an equal share of the row.
     */
    public WheelView addWheel(WheelAdapter adapter, String label) {
        WheelView wheel = new WheelView(context);
        wheel.setAdapter(adapter);
        wheel.setLabel(label);
        // Width 0 with weight 1 splits the row evenly among the wheels; a wheel set to GONE takes
        // no share.
        wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setSubmitText(CharSequence text) {
        btnSubmit.setText(text);
    }

    public void setCancelText(CharSequence text) {
        btnCancel.setText(text);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        // Back key and outside taps are switched together.
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    public void show() {
        // Returning early while showing keeps the entry animation from starting again.
        if (dialog.isShowing()) {
            return;
        }
        dialog.show();
        // A result of -1 is taken as no animation; otherwise the returned animation runs on the
        // panel after the dialog is shown.
        int anim = PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, true);
        if (anim != -1) {
            content.startAnimation(AnimationUtils.loadAnimation(context, anim));
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
