/*
 * Text view that draws a straight line over its text, from near the top-left to near the
 * bottom-right of the view at mAngle degrees. init runs from both constructors and creates the
 * anti-aliased paint once, in the colour resource c666666. onDraw then places the line's ends on
 * the ellipse fitting the view's width and height, so the line's midpoint is the view's centre.
 */
package android.xdzs.com.customview.common.widget.LineTextView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.xdzs.com.customview.R;

public class LineTextView extends AppCompatTextView {
    Paint mLinePaint;
    int mLineColor;
    /**
     * Angle in degrees used for the line's ends; sin and cos are applied to it after converting to
     * radians.
     */
    private float mAngle=45;

    public LineTextView(Context context) {
        super(context);
        init();
    }

    public LineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        //获取画笔
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //初始化颜色
        mLineColor = getResources().getColor(R.color.c666666);
        //设置画笔颜色
        mLinePaint.setColor(mLineColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // W/2 and H/2 are integer divisions, so odd sizes lose half a pixel. With W=200, H=100 and
        // 45 degrees (cos and sin about 0.7071), the line runs from (29,14) to (170,85). Drawing
        // after super.onDraw puts the line on top of the text.
        int W = getWidth();
        int H = getHeight();
        // 设置线的坐标
        int startX = (int)(W/2*(1-Math.cos(Math.toRadians(mAngle))));
        int startY = (int)(H/2*(1-Math.sin(Math.toRadians(mAngle))));
        int stopX  = (int)(W/2*(1+Math.cos(Math.toRadians(mAngle))));
        int stopY = (int)(H/2*(1+Math.sin(Math.toRadians(mAngle))));
        //画线
        canvas.drawLine(startX, startY, stopX, stopY, mLinePaint);
    }
}
