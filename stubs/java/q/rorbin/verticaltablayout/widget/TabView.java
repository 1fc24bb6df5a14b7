/* Stand-in for the VerticalTabLayout library (q.rorbin.verticaltablayout), not served by any
 * registry: TabView, one tab of the vertical tab strip: its title in the selected or normal
 * colour, on the background the adapter gives. */
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TabView extends FrameLayout implements ITabView {
    private final TextView titleView;
    private TabTitle title;

    public TabView(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public TabView setTitle(TabTitle title) {
        this.title = title;
        if (title != null) {
            titleView.setText(title.getContent());
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, title.getTextSize());
        }
        refresh();
        return this;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        refresh();
    }

    private void refresh() {
        if (title != null) {
            titleView.setTextColor(title.getColor(isSelected()));
        }
    }
}
