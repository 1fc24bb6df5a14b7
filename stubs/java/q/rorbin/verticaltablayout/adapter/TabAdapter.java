/* Stand-in for the VerticalTabLayout library (q.rorbin.verticaltablayout), not served by any
 * registry: TabAdapter, what VerticalTabLayout asks for each tab. getBackground gives a drawable
 * resource, 0 for none. */
package q.rorbin.verticaltablayout.adapter;

import q.rorbin.verticaltablayout.widget.ITabView;

public interface TabAdapter {
    int getCount();

    ITabView.TabBadge getBadge(int position);

    ITabView.TabIcon getIcon(int position);

    ITabView.TabTitle getTitle(int position);

    int getBackground(int position);
}
