package android.xdzs.com.customview.common.widget.dragview;

import java.util.List;

/**
 * Drag handling of InputImgView's grid in URL mode: one list, the shown one, which is reordered,
 * loses a picture dropped on the delete area, and is what clickBack reports (add button
 * included). Which picked media go with it is left to the listener.
 */
public class MyImageCallBack extends MyCallBack {

    public MyImageCallBack(PostArticleImgAdapter adapter, List<String> dragImages) {
        super(adapter, dragImages, null, null);
    }
}
