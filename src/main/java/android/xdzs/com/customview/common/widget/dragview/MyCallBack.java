package android.xdzs.com.customview.common.widget.dragview;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.Collections;
import java.util.List;

/**
 * Drag handling of InputImgView's picture grid (ItemTouchHelper). A dragged picture swaps places
 * with the ones it passes; the add button (last entry) neither moves nor is passed. Dragging a
 * picture below the bottom of the grid reports deleteState(true) (the delete area); letting go
 * there removes it. dragImages (shown thumbnails) and originImages (their source paths) are kept
 * index for index, and a deleted picture also leaves selectList. After a move or a delete the
 * listener gets clickBack(originImages), add button included.
 */
public class MyCallBack extends ItemTouchHelper.Callback {

    public interface DragListener {
        /**
         * true while the dragged picture is over the delete area
         */
        void deleteState(boolean delete);

        /**
         * true when a drag starts, false when it ends
         */
        void dragState(boolean start);

        void clickBack(List<String> list);
    }

    private final PostArticleImgAdapter adapter;
    private final List<String> dragImages;
    private final List<String> originImages;
    private List<LocalMedia> selectList;
    private DragListener dragListener;
    private boolean inDelete = false;
    private boolean moved = false;

    public MyCallBack(PostArticleImgAdapter adapter, List<String> dragImages, List<String> originImages, List<LocalMedia> selectList) {
        this.adapter = adapter;
        this.dragImages = dragImages;
        this.originImages = originImages;
        this.selectList = selectList;
    }

    public void setSelectList(List<LocalMedia> selectList) {
        this.selectList = selectList;
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * The list reported to clickBack: the source paths, or the shown list when there are none.
     */
    private List<String> reportedList() {
        return originImages != null ? originImages : dragImages;
    }

    private boolean isAddButton(int position) {
        return position >= dragImages.size() - 1;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (isAddButton(viewHolder.getAdapterPosition())) {
            return makeMovementFlags(0, 0);
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        if (fromPosition < 0 || toPosition < 0 || isAddButton(fromPosition) || isAddButton(toPosition)) {
            return false;
        }
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                swap(i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                swap(i, i - 1);
            }
        }
        adapter.notifyItemMoved(fromPosition, toPosition);
        moved = true;
        return true;
    }

    private void swap(int i, int j) {
        Collections.swap(dragImages, i, j);
        if (originImages != null) {
            Collections.swap(originImages, i, j);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /**
     * Drags are started by InputImgView on a long press, not by the helper.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            inDelete = false;
            moved = false;
            if (dragListener != null) {
                dragListener.dragState(true);
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            if (isCurrentlyActive) {
                boolean over = viewHolder.itemView.getBottom() + dY >= recyclerView.getHeight();
                if (over != inDelete) {
                    inDelete = over;
                    if (dragListener != null) {
                        dragListener.deleteState(over);
                    }
                }
            } else if (inDelete) {
                // released over the delete area: the picture goes instead of flying back
                viewHolder.itemView.setVisibility(View.INVISIBLE);
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setVisibility(View.VISIBLE);
        boolean changed = moved;
        int position = viewHolder.getAdapterPosition();
        if (inDelete && position >= 0 && !isAddButton(position)) {
            remove(position);
            adapter.notifyDataSetChanged();
            changed = true;
        }
        if (dragListener != null) {
            if (inDelete) {
                dragListener.deleteState(false);
            }
            dragListener.dragState(false);
            if (changed) {
                dragListener.clickBack(reportedList());
            }
        }
        inDelete = false;
        moved = false;
    }

    private void remove(int position) {
        dragImages.remove(position);
        if (originImages != null) {
            String origin = originImages.remove(position);
            if (selectList != null) {
                for (int i = selectList.size() - 1; i >= 0; i--) {
                    if (origin.equals(selectList.get(i).getPath())) {
                        selectList.remove(i);
                    }
                }
            }
        }
    }
}
