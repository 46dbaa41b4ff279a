// Stand-in for SmartRefreshLayout 1.1.x's OnRefreshListener (its 1.x line is served by no registry here).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
