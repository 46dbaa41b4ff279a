// Stand-in for SmartRefreshLayout 1.1.x's RefreshLayout (its 1.x line is served by no registry here).
package com.scwang.smartrefresh.layout.api;

/** A layout that can refresh its content. */
public interface RefreshLayout {
    void autoRefresh(int delayed);

    void finishRefresh(int delayed);
}
