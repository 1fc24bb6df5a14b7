/* Stand-in for the NineGridImageView library (com.jaeger.ninegridimageview), not served by any
 * registry: a ViewGroup that lays out the images of up to 9 items in square cells, 3 to a row
 * (2 to a row for 4 items), each image view made and filled by the adapter. */
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class NineGridImageView<T> extends ViewGroup {
    private static final int MAX_SIZE = 9;

    private final int gap;
    private NineGridImageViewAdapter<T> adapter;
    private final List<ImageView> imageViews = new ArrayList<>();
    private int columns;
    private int cellSize;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gap = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        this.adapter = adapter;
        imageViews.clear();
    }

    /** Shows the first 9 items of the list (none for null or empty). */
    public void setImagesData(List<T> list) {
        removeAllViews();
        List<T> data = list == null ? new ArrayList<T>() : new ArrayList<>(list.subList(0, Math.min(list.size(), MAX_SIZE)));
        columns = data.size() == 4 ? 2 : Math.min(data.size(), 3);
        if (adapter != null) {
            for (int i = 0; i < data.size(); i++) {
                if (i >= imageViews.size()) {
                    imageViews.add(adapter.generateImageView(getContext()));
                }
                ImageView imageView = imageViews.get(i);
                addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                adapter.onDisplayImage(getContext(), imageView, data.get(i));
            }
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (count == 0 || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            cellSize = 0;
            setMeasuredDimension(width, 0);
            return;
        }
        int inner = width - getPaddingLeft() - getPaddingRight();
        // cells are a third of the width (half of it for 4 items), so 1 to 3 items stay small
        int perRow = columns == 2 ? 2 : 3;
        cellSize = Math.max(0, (inner - gap * (perRow - 1)) / perRow);
        int rows = (count + columns - 1) / columns;
        int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        setMeasuredDimension(width, rows * cellSize + (rows - 1) * gap + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % columns) * (cellSize + gap);
            int top = getPaddingTop() + (i / columns) * (cellSize + gap);
            child.layout(left, top, left + cellSize, top + cellSize);
        }
    }
}
