/*
 * Maps a gravity constant and an in/out flag to a slide animation resource id; only bottom and
 * center gravity have animations, and any other gravity yields -1.
 */
package com.bigkoo.custompickerview.utils;

import android.view.Gravity;
import android.xdzs.com.customview.R;

public class PickerViewAnimateUtil {
    private static final int INVALID = -1;

    /**
     * 获取默认动画资源
     *
     * @param gravity 位置
     * @param isInAnim 是否为进入动画
     * @return int 资源
     */

    public static int getAnimationResource(int gravity, boolean isInAnim) {
        switch (gravity) {
            case Gravity.BOTTOM:
                return isInAnim ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;

            case Gravity.CENTER:
                return isInAnim ? R.anim.slide_in_center: R.anim.slide_out_center;

            default:
                return INVALID;
        }
    }
}
