// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter (its 2.x line is served by no registry here).
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter over getData(): rows in order header, data items, footer, load-more row. Item
 * positions given to listeners and convert are positions in getData().
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    /**
     * These view-type numbers hold whether or not they match the library's; isDataViewType treats
     * every other value as a data row, so item types from getDefItemViewType must avoid them.
     */
    private static final int HEADER_VIEW = 0x111;
    private static final int LOADING_VIEW = 0x222;
    private static final int FOOTER_VIEW = 0x333;

    private final int layoutResId;
    private List<T> data;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private OnItemChildLongClickListener onItemChildLongClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private boolean loadMoreEnable;
    private boolean loading;
    private boolean loadMoreEnd;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    /** Binds one data row; position is the item's index in getData(). */
    protected void convert(K helper, T item, int position) {
        convert(helper, item);
    }

    public List<T> getData() {
        return data;
    }

    /** Replaces the list (the given list itself is kept) and starts paging anew. */
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        // loadMoreEnable stays as it was, unlike the library, whose setNewData also turns
        // load-more back on when a load-more listener is set.
        loading = false;
        loadMoreEnd = false;
        notifyDataSetChanged();
    }

    public void addData(T item) {
        data.add(item);
        itemsInserted(data.size() - 1, 1);
    }

    public void addData(int position, T item) {
        data.add(position, item);
        itemsInserted(position, 1);
    }

    public void addData(Collection<? extends T> items) {
        int start = data.size();
        data.addAll(items);
        itemsInserted(start, items.size());
    }

    public void remove(int position) {
        data.remove(position);
        if (data.isEmpty()) {
            // The load-more row goes with the last item.
            notifyDataSetChanged();
            return;
        }
        int adapterPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(adapterPosition);
        notifyItemRangeChanged(adapterPosition, data.size() - position);
    }

    private void itemsInserted(int position, int count) {
        if (data.size() == count) {
            // The list was empty: the load-more row may appear with these items.
            notifyDataSetChanged();
            return;
        }
        int adapterPosition = position + getHeaderLayoutCount();
        notifyItemRangeInserted(adapterPosition, count);
        notifyItemRangeChanged(adapterPosition, data.size() - position);
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = newFixedLayout(header);
        }
        headerLayout.addView(header);
        if (headerLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
    }

    public void addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = newFixedLayout(footer);
        }
        footerLayout.addView(footer);
        if (footerLayout.getChildCount() == 1) {
            notifyItemInserted(getHeaderLayoutCount() + data.size());
        }
    }

    private static LinearLayout newFixedLayout(View child) {
        LinearLayout layout = new LinearLayout(child.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /**
     * Whether headers and footers stay while the list is empty. This adapter has no empty view,
     * so they always stay.
     */
    public void setHeaderFooterEmpty(boolean isHeadAndEmpty, boolean isFootAndEmpty) {
    }

    protected int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getLoadMoreViewCount() {
        return loadMoreListener != null && loadMoreEnable && !loadMoreEnd && !data.isEmpty() ? 1 : 0;
    }

    private int getLoadMoreViewPosition() {
        return getHeaderLayoutCount() + data.size() + getFooterLayoutCount();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        int before = getLoadMoreViewCount();
        this.loadMoreListener = listener;
        this.recyclerView = recyclerView;
        loadMoreEnable = true;
        loadMoreEnd = false;
        if (before != getLoadMoreViewCount()) {
            notifyDataSetChanged();
        }
    }

    public void setEnableLoadMore(boolean enable) {
        int before = getLoadMoreViewCount();
        loadMoreEnable = enable;
        if (before != getLoadMoreViewCount()) {
            notifyDataSetChanged();
        }
    }

    /** The requested page has arrived; the load-more row may ask for the next one. */
    public void loadMoreComplete() {
        loading = false;
        if (getLoadMoreViewCount() == 1) {
            notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    /** There are no more pages: the load-more row goes away until new data is set. */
    public void loadMoreEnd() {
        int before = getLoadMoreViewCount();
        loading = false;
        // Unlike the library, whose loadMoreEnd() keeps the row and switches it to its end state,
        // this stub always removes the row; only setNewData brings it back.
        loadMoreEnd = true;
        if (before == 1) {
            notifyItemRemoved(getLoadMoreViewPosition());
        }
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + data.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The library also makes the header, footer and load-more rows span the full width under a
        // GridLayoutManager; this stub does not, so they take one cell.
        int header = getHeaderLayoutCount();
        if (position < header) {
            return HEADER_VIEW;
        }
        int index = position - header;
        if (index < data.size()) {
            return getDefItemViewType(index);
        }
        return index - data.size() < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    static boolean isDataViewType(int viewType) {
        return viewType != HEADER_VIEW && viewType != FOOTER_VIEW && viewType != LOADING_VIEW;
    }

    /** The view type of the item at this index of getData(). */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    /** The layout of a data row of this view type. */
    protected int getLayoutId(int viewType) {
        return layoutResId;
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // This stub always builds a plain BaseViewHolder, unlike the library, which creates an
        // instance of the adapter's K subclass by reflection; with a subclass K, the cast does not
        // hold.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER_VIEW:
                return createBaseViewHolder(detach(headerLayout));
            case FOOTER_VIEW:
                return createBaseViewHolder(detach(footerLayout));
            case LOADING_VIEW:
                // The load-more row here is only a centred ProgressBar; the library shows a
                // LoadMoreView layout with loading, failed and end states.
                FrameLayout loadingView = new FrameLayout(parent.getContext());
                loadingView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                loadingView.addView(new ProgressBar(parent.getContext()), new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                return createBaseViewHolder(loadingView);
            default:
                View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
                final K holder = createBaseViewHolder(view);
                holder.setAdapter(this);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                            onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position - getHeaderLayoutCount());
                        }
                    }
                });
                return holder;
        }
    }

    /** A header or footer layout leaves the row that held it before it goes into a new one. */
    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == LOADING_VIEW) {
            requestLoadMore();
        } else if (isDataViewType(viewType)) {
            int index = position - getHeaderLayoutCount();
            convert(holder, data.get(index), index);
        }
    }

    /** The load-more row came into view: ask for the next page once. */
    private void requestLoadMore() {
        if (loading || loadMoreListener == null) {
            return;
        }
        loading = true;
        final RequestLoadMoreListener listener = loadMoreListener;
        Runnable request = new Runnable() {
            @Override
            public void run() {
                listener.onLoadMoreRequested();
            }
        };
        if (recyclerView != null) {
            recyclerView.post(request);
        } else {
            request.run();
        }
    }

    void onChildClick(View view, int adapterPosition) {
        if (onItemChildClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
            onItemChildClickListener.onItemChildClick(this, view, adapterPosition - getHeaderLayoutCount());
        }
    }

    boolean onChildLongClick(View view, int adapterPosition) {
        return onItemChildLongClickListener != null && adapterPosition != RecyclerView.NO_POSITION
                && onItemChildLongClickListener.onItemChildLongClick(this, view, adapterPosition - getHeaderLayoutCount());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        this.onItemChildLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
