/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), not served by any registry: called
 * when the user pulls the content up past its end, to load the next page. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
