/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): a RecyclerView.Adapter over a
 * data list that subclasses bind in convert(). Rows are laid out as: header views, then the data
 * (or the empty view when there is no data), then footer views, then a load-more row. Reports item
 * and item-child clicks with the data position, asks for the next page when the load-more row
 * comes on screen, expands and collapses IExpandable items, and gives grid spans to its rows.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.IExpandable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Maps adapter positions onto the header row, then the data rows or the empty view, then the
 * footer row, then the load-more row, so every API that takes a data position first subtracts
 * getHeaderLayoutCount(). The load state becomes loading when the load-more row is bound or tapped
 * after a failure. It is reset by loadMoreComplete, loadMoreEnd, loadMoreFail, setNewData or
 * setOnLoadMoreListener. Expand and collapse splice sub items into mData itself, so the data
 * positions after them shift.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int HEADER_VIEW = 0x10000111, LOADING_VIEW = 0x10000222, FOOTER_VIEW = 0x10000333,
            EMPTY_VIEW = 0x10000555;
    private static final int LOAD_IDLE = 0, LOAD_LOADING = 1, LOAD_FAIL = 2, LOAD_END = 3;

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected int mLayoutResId;
    protected List<T> mData;

    private LinearLayout headerLayout, footerLayout;
    private FrameLayout emptyLayout;
    private RecyclerView recyclerView;
    private OnItemClickListener itemClickListener;
    OnItemChildClickListener childClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private int loadState = LOAD_IDLE;
    private SpanSizeLookup spanSizeLookup;
    private boolean animate, firstOnly = true;
    private int notAnimateCount, lastAnimated = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        loadState = LOAD_IDLE;
        lastAnimated = -1;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        if (newData != null) mData.addAll(newData);
        // Every change here redraws the whole list with notifyDataSetChanged, unlike the library,
        // which sends range notices for add, remove and expand; rows get no insert or remove
        // animations in this stub.
        notifyDataSetChanged();
    }

    public void addData(int position, T item) {
        mData.add(position, item);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // This stub ignores an out-of-range position, while the library removes from the list
        // unchecked and so throws IndexOutOfBoundsException.
        if (position < 0 || position >= mData.size()) return;
        mData.remove(position);
        notifyDataSetChanged();
    }

    /** notifyItemChanged for a data position, counting the header row. */
    public void refreshNotifyItemChanged(int position) {
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    /** The view viewId of the row showing data position, or null when that row is not laid out. */
    public View getViewByPosition(RecyclerView recyclerView, int position, int viewId) {
        if (recyclerView == null) return null;
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position + getHeaderLayoutCount());
        return holder instanceof BaseViewHolder ? ((BaseViewHolder) holder).getView(viewId) : null;
    }

    // ---- headers, footers, empty view ----

    private LinearLayout fixedLayout(LinearLayout layout, View child) {
        if (layout == null) {
            layout = new LinearLayout(child.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (child.getParent() instanceof ViewGroup) ((ViewGroup) child.getParent()).removeView(child);
        return layout;
    }

    public void addHeaderView(View header) {
        headerLayout = fixedLayout(headerLayout, header);
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    /** Puts header in the first header slot, replacing the one there. */
    public void setHeaderView(View header) {
        headerLayout = fixedLayout(headerLayout, header);
        if (headerLayout.getChildCount() > 0) headerLayout.removeViewAt(0);
        headerLayout.addView(header, 0);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        footerLayout = fixedLayout(footerLayout, footer);
        footerLayout.addView(footer);
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        if (footerLayout == null) return;
        footerLayout.removeAllViews();
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    /** Inflates layoutResId as the view shown instead of the rows while the data is empty. */
    public void setEmptyView(int layoutResId, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(view.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        emptyLayout.addView(view);
        notifyDataSetChanged();
    }

    public View getEmptyView() {
        return emptyLayout;
    }

    private int emptyCount() {
        return emptyLayout != null && emptyLayout.getChildCount() > 0 && mData.isEmpty() ? 1 : 0;
    }

    private int loadMoreCount() {
        return loadMoreListener == null || mData.isEmpty() ? 0 : 1;
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        childClickListener = listener;
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        this.recyclerView = recyclerView;
        loadState = LOAD_IDLE;
    }

    /** The page arrived: the load-more row may ask again. */
    public void loadMoreComplete() {
        setLoadState(LOAD_IDLE);
    }

    /** No more pages: the load-more row says so and asks no more until setNewData. */
    public void loadMoreEnd() {
        setLoadState(LOAD_END);
    }

    /** The page failed: the load-more row offers a retry on tap. */
    public void loadMoreFail() {
        setLoadState(LOAD_FAIL);
    }

    private void setLoadState(int state) {
        loadState = state;
        if (loadMoreCount() == 1) notifyItemChanged(getItemCount() - 1);
    }

    private void bindLoadMore(final BaseViewHolder holder) {
        TextView text = (TextView) holder.itemView;
        text.setText(loadState == LOAD_FAIL ? "加载失败，请点我重试" : loadState == LOAD_END ? "没有更多数据了" : "正在加载...");
        if (loadState == LOAD_IDLE) requestMore(holder.itemView);
    }

    private void requestMore(View anchor) {
        if (loadMoreListener == null) return;
        loadState = LOAD_LOADING;
        final RequestLoadMoreListener listener = loadMoreListener;
        (recyclerView != null ? recyclerView : anchor).post(listener::onLoadMoreRequested);
    }

    // ---- load animation ----

    public void openLoadAnimation(int animationType) {
        // The type is ignored: every row fades in over 300 ms, unlike the library, which picks a
        // fade, scale or slide by the given type.
        animate = true;
    }

    public void isFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    public void setNotDoAnimationCount(int count) {
        notAnimateCount = count;
    }

    // ---- expandable items ----

    private boolean shown(int position, IExpandable item) {
        List subs = item.getSubItems();
        return subs != null && !subs.isEmpty() && position + 1 < mData.size() && mData.get(position + 1) == subs.get(0);
    }

    @SuppressWarnings("unchecked")
    private int open(int position) {
        IExpandable item = (IExpandable) mData.get(position);
        item.setExpanded(true);
        List<T> subs = item.getSubItems();
        if (subs == null || shown(position, item)) return 0;
        mData.addAll(position + 1, subs);
        return subs.size();
    }

    /** Shows the sub items of the item at data position (and those of sub items already expanded). */
    public int expand(int position) {
        if (!(getItem(position) instanceof IExpandable)) return 0;
        int end = position + 1 + open(position);
        for (int i = position + 1; i < end; i++) {
            T item = mData.get(i);
            if (item instanceof IExpandable && ((IExpandable) item).isExpanded()) end += open(i);
        }
        notifyDataSetChanged();
        return end - position - 1;
    }

    /** Expands every expandable item, at every level. */
    public void expandAll() {
        for (int i = 0; i < mData.size(); i++) if (mData.get(i) instanceof IExpandable) open(i);
        notifyDataSetChanged();
    }

    private int shownCount(int position, IExpandable item) {
        if (!shown(position, item)) return 0;
        int at = position + 1;
        for (Object sub : item.getSubItems()) {
            int index = at++;
            if (sub instanceof IExpandable) at += shownCount(index, (IExpandable) sub);
        }
        return at - position - 1;
    }

    /** Takes the shown sub items of the item at data position out of the list. */
    public int collapse(int position) {
        T item = getItem(position);
        if (!(item instanceof IExpandable)) return 0;
        int count = shownCount(position, (IExpandable) item);
        for (int i = 0; i < count; i++) mData.remove(position + 1);
        ((IExpandable) item).setExpanded(false);
        notifyDataSetChanged();
        return count;
    }

    // ---- grid spans ----

    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        spanSizeLookup = lookup;
    }

    private static boolean isFixed(int type) {
        return type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW || type == LOADING_VIEW;
    }

    /** Rows that take a whole grid line when no SpanSizeLookup is set. */
    boolean fullSpan(int type) {
        return isFixed(type);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
        super.onAttachedToRecyclerView(view);
        if (recyclerView == null) recyclerView = view;
        RecyclerView.LayoutManager manager = view.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (isFixed(type)) return grid.getSpanCount();
                    if (spanSizeLookup != null)
                        return spanSizeLookup.getSpanSize(grid, position - getHeaderLayoutCount());
                    return fullSpan(type) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        // This stub keeps headers and footers around the empty view, while the library by default
        // shows the empty view alone unless showing headers and footers with it is switched on.
        int rows = emptyCount() == 1 ? 1 : mData.size();
        return getHeaderLayoutCount() + rows + getFooterLayoutCount() + loadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        int header = getHeaderLayoutCount();
        if (position < header) return HEADER_VIEW;
        int p = position - header;
        if (emptyCount() == 1) {
            if (p == 0) return EMPTY_VIEW;
            p -= 1;
        } else {
            if (p < mData.size()) return getDefItemViewType(p);
            p -= mData.size();
        }
        return p < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    /** The view type of the data row at position; one type unless a subclass says otherwise. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    /** The layout inflated for a data row of viewType. */
    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @SuppressWarnings("unchecked")
    private K holderFor(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        // This stub always builds a plain BaseViewHolder and casts it to K, unlike the library,
        // which builds the K subclass by reflection; an adapter declared with a holder subclass
        // fails here with ClassCastException.
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        return holder;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case HEADER_VIEW:
                return holderFor(headerLayout);
            case FOOTER_VIEW:
                return holderFor(footerLayout);
            case EMPTY_VIEW:
                return holderFor(emptyLayout);
            case LOADING_VIEW:
                TextView text = new TextView(mContext);
                text.setGravity(Gravity.CENTER);
                int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
                text.setPadding(pad, pad, pad, pad);
                text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                text.setOnClickListener(v -> {
                    if (loadState == LOAD_FAIL) {
                        requestMore(v);
                        ((TextView) v).setText("正在加载...");
                    }
                });
                return holderFor(text);
            default:
                final K holder = holderFor(mLayoutInflater.inflate(getLayoutId(viewType), parent, false));
                holder.itemView.setOnClickListener(v -> {
                    int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                    if (itemClickListener != null && position >= 0 && position < mData.size())
                        itemClickListener.onItemClick(this, v, position);
                });
                return holder;
        }
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        holder.adapter = this;
        int type = holder.getItemViewType();
        if (type == LOADING_VIEW) {
            bindLoadMore(holder);
        } else if (!isFixed(type)) {
            int index = position - getHeaderLayoutCount();
            bindItem(holder, mData.get(index), type);
            if (animate && index >= notAnimateCount && (!firstOnly || position > lastAnimated)) {
                lastAnimated = position;
                holder.itemView.setAlpha(0f);
                holder.itemView.animate().alpha(1f).setDuration(300).start();
            }
        }
    }

    /** Binds one data row; BaseSectionQuickAdapter sends header rows to convertHead. */
    void bindItem(K holder, T item, int viewType) {
        convert(holder, item);
    }

    // ---- listener types ----

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }
}
