/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), not served by any registry: the
 * refresh layout as its listeners see it. Written from the app's calls. */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    /** Ends the refresh in progress, so a new one can start. */
    RefreshLayout finishRefresh();

    /** Ends the load of the next page in progress, so a new one can start. */
    RefreshLayout finishLoadmore();
}
