/*
 * The user's system messages: the MESSAGE tab of MainActivity, and the page of
 * SystemMessageActivity (create(true) shows the back button). Pages load with pull-to-refresh and
 * load-more; a failed page moves the page number back. Tapping an unread row marks it read. "编辑"
 * shows check boxes and the edit bar: select all, mark the selected read, delete them. The filter
 * panel picks the order (newest or oldest first) and a keyword, and reloads from page 1. Read and
 * deleted rows change in place once the server confirms. Views are set by
 * SystemMessageFragment_ViewBinding.
 */
package com.talrivel.saas.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.contract.SystemMessageContract;
import com.talrivel.saas.entity.SystemMessageEntity;
import com.talrivel.saas.presenter.SystemMessagePresenter;
import com.talrivel.saas.util.RefreshUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The presenter answers through setMessageList for list pages and through messagesChanged for read
 * or delete replies, and both only touch the adapters and the check box, so the list shown is
 * rebuilt from those callbacks rather than from the requests.
 */
public class SystemMessageFragment extends BaseFragment<SystemMessagePresenter, SystemMessageEntity> implements SystemMessageContract.View {
    /** Filter choices: label and the order value sent. */
    private static final List<String> ORDER_NAMES = Arrays.asList("最新消息在前", "最早消息在前");
    /**
     * Both lists are indexed by OrderAdapter.checked, so they must keep the same length and order,
     * with label i sending value i.
     */
    private static final List<String> ORDER_VALUES = Arrays.asList("desc", "asc");

    ImageView systemMessageBack;
    TextView systemMessageEdit;
    RecyclerView systemMessageListView;
    SwipeRefreshLayout systemMessageRefresh;
    LinearLayout editArea;
    CheckBox selectAll;
    TextView systemMessageRead;
    TextView systemMessageDelete;
    View editAreaLine;
    View maskView;
    ImageView filterImage;
    View filterLayout;
    RecyclerView filterListview;
    EditText filterInput;

    /**
     * Holds the edit flag and the selected and read id sets that the click handlers and presenter
     * callbacks here read and change.
     */
    private final MessageAdapter adapter = new MessageAdapter();
    private final OrderAdapter orderAdapter = new OrderAdapter();
    /**
     * Page being requested; load-more raises it before the request goes out, so it can be ahead of
     * loadedPage until the reply comes.
     */
    private int currentPage = 1;
    /** Last page whose reply was applied to the list; a failed request returns currentPage to it. */
    private int loadedPage = 1;
    /**
     * Starts as "desc", matching OrderAdapter.checked of 0 so the highlighted choice and the sent
     * order agree before any filter is applied.
     */
    private String order = ORDER_VALUES.get(0);
    /**
     * Changed only by applyFilter, so typing in the filter box has no effect until the filter is
     * confirmed or cleared.
     */
    private String keyword = "";

    /** The page of SystemMessageActivity, with a back button. */
    public static SystemMessageFragment create(boolean showBack) {
        SystemMessageFragment fragment = new SystemMessageFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in initView; a fragment made without arguments gets no
        // back button.
        bundle.putBoolean("SHOW_BACK", showBack);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public SystemMessagePresenter getPresenter() {
        return new SystemMessagePresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_system_message;
    }

    @Override
    protected int injectTarget() {
        return R.id.system_message_content;
    }

    @Override
    protected void initView() {
        boolean showBack = getArguments() != null && getArguments().getBoolean("SHOW_BACK", false);
        systemMessageBack.setVisibility(showBack ? View.VISIBLE : View.GONE);
        systemMessageRefresh.setColorSchemeResources(R.color.main_color);
        systemMessageListView.setLayoutManager(new LinearLayoutManager(requireContext()));
        systemMessageListView.setAdapter(adapter);
        // Pull-to-refresh always goes back to page 1 and clears the selection once that page
        // arrives.
        systemMessageRefresh.setOnRefreshListener(this::reload);
        // For example, with page 2 loaded, load-more asks for page 3; if it fails, setMessageList
        // sets currentPage back to 2, so the next load-more asks for 3 again rather than skipping
        // it.
        adapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getData();
        }, systemMessageListView);
        adapter.setOnItemClickListener((a, view, position) -> {
            SystemMessageEntity.EntityBean.ListBean item = adapter.getItem(position);
            if (item == null) {
                return;
            }
            if (adapter.editing) {
                // Set.remove returns false when the id was not selected, so one call both tests
                // and unselects, and the add runs only for an unselected row.
                if (!adapter.selected.remove(item.getId())) {
                    adapter.selected.add(item.getId());
                }
                // The box is ticked only when every loaded row is selected, e.g. 10 rows and 10
                // ids; unselecting any one row unticks it.
                selectAll.setChecked(adapter.selected.size() == adapter.getData().size());
                adapter.notifyItemChanged(position);
            } else if (!adapter.isRead(item)) {
                // The dot stays until messagesChanged confirms and adds the id to readIds; nothing
                // changes on the row if the request fails.
                mPresenter.readMessages(new ArrayList<>(Arrays.asList(item.getId())));
            }
        });
        filterListview.setLayoutManager(new LinearLayoutManager(requireContext()));
        filterListview.setAdapter(orderAdapter);
        orderAdapter.setNewData(new ArrayList<>(ORDER_NAMES));
        orderAdapter.setOnItemClickListener((a, view, position) -> {
            // Only moves the highlight; order is read from checked when applyFilter runs.
            orderAdapter.checked = position;
            orderAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        reload();
    }

    @Override
    protected void doRetry() {
        reload();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads from page 1 each time the tab is shown again, and waits until mPresenter exists.
        if (!hidden && mPresenter != null) {
            reload();
        }
    }

    private void reload() {
        currentPage = 1;
        getData();
    }

    private void getData() {
        // Only the first page shows the pull spinner; later pages rely on the adapter's load-more
        // footer.
        if (currentPage == 1) {
            systemMessageRefresh.setRefreshing(true);
        }
        mPresenter.getMessageList(order, keyword, currentPage);
    }

    @Override
    public void setMessageList(boolean success, String msg, List<SystemMessageEntity.EntityBean.ListBean> list, boolean hasNextPage) {
        systemMessageRefresh.setRefreshing(false);
        if (success) {
            // Recorded only on success, which gives a failed later page a page to fall back to.
            loadedPage = currentPage;
            if (currentPage == 1) {
                // A first page replaces the rows, so ids selected among the old rows are dropped
                // with them.
                adapter.selected.clear();
                selectAll.setChecked(false);
            }
            RefreshUtil.fillPage(adapter, currentPage, list, hasNextPage);
        } else {
            currentPage = loadedPage;
            // Puts the load-more footer into its failed state.
            adapter.loadMoreFail();
            showShortToast(msg);
        }
        // Runs after both outcomes so the empty text appears whenever the list ends up with no
        // rows.
        showEmpty();
    }

    private void showEmpty() {
        // Set again on each call, and the text is written each time into the view that
        // getEmptyView returns.
        adapter.setEmptyView(R.layout.download_empty_layout, systemMessageListView);
        ((TextView) adapter.getEmptyView().findViewById(R.id.emptyTv)).setText("暂无消息");
    }

    @Override
    public void messagesChanged(boolean success, String msg, List<Integer> ids, boolean removed) {
        // The selection is kept on failure, so the user can press read or delete again.
        if (!success) {
            showShortToast(msg);
            return;
        }
        adapter.selected.removeAll(ids);
        selectAll.setChecked(false);
        if (removed) {
            // Removing through the iterator avoids a ConcurrentModificationException while walking
            // the adapter's own data list.
            Iterator<SystemMessageEntity.EntityBean.ListBean> it = adapter.getData().iterator();
            while (it.hasNext()) {
                if (ids.contains(it.next().getId())) {
                    it.remove();
                }
            }
            showShortToast(msg);
            showEmpty();
        } else {
            // The server status of these rows stays unread, so readIds overrides it in isRead and
            // hides their dots.
            adapter.readIds.addAll(ids);
        }
        // A full redraw because removed rows can sit at any positions and every read dot may
        // change.
        adapter.notifyDataSetChanged();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.systemMessageBack:
                requireActivity().finish();
                break;
            case R.id.systemMessageEdit:
                // Entering or leaving edit mode both start with nothing selected.
                adapter.editing = !adapter.editing;
                adapter.selected.clear();
                selectAll.setChecked(false);
                systemMessageEdit.setText(adapter.editing ? "完成" : "编辑");
                editArea.setVisibility(adapter.editing ? View.VISIBLE : View.GONE);
                editAreaLine.setVisibility(adapter.editing ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
                break;
            case R.id.selectAll:
                adapter.selected.clear();
                // The check box has already changed its state when the click arrives, so isChecked
                // is the new state: ticked selects every loaded row, unticked clears them.
                if (selectAll.isChecked()) {
                    for (SystemMessageEntity.EntityBean.ListBean bean : adapter.getData()) {
                        adapter.selected.add(bean.getId());
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.systemMessageRead:
            case R.id.systemMessageDelete:
                // Read and delete share the empty check; with nothing selected no request is sent.
                if (adapter.selected.isEmpty()) {
                    showShortToast("请选择消息");
                } else if (view.getId() == R.id.systemMessageRead) {
                    // A copy of the set is sent, since messagesChanged later removes the confirmed
                    // ids from the set itself.
                    mPresenter.readMessages(new ArrayList<>(adapter.selected));
                } else {
                    mPresenter.removeMessages(new ArrayList<>(adapter.selected));
                }
                break;
            case R.id.filter_click:
                showFilter(filterLayout.getVisibility() != View.VISIBLE);
                break;
            case R.id.mask_view:
                showFilter(false);
                break;
            // Resets both the keyword and the order to the first choice and reloads at once,
            // without waiting for confirm.
            case R.id.clear_filter:
                filterInput.setText("");
                orderAdapter.checked = 0;
                orderAdapter.notifyDataSetChanged();
                applyFilter();
                break;
            case R.id.confirm_filter:
                applyFilter();
                break;
        }
    }

    private void showFilter(boolean show) {
        filterLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        maskView.setVisibility(show ? View.VISIBLE : View.GONE);
        filterImage.setRotation(show ? 180 : 0);
        if (show) {
            // Opening refills the box with the applied keyword, dropping any text typed but not
            // confirmed last time.
            filterInput.setText(keyword);
        }
    }

    private void applyFilter() {
        order = ORDER_VALUES.get(orderAdapter.checked);
        keyword = filterInput.getText().toString().trim();
        showFilter(false);
        reload();
    }

    /** 消息行：编辑时的勾选框、未读红点、内容和时间 */
    static class MessageAdapter extends BaseQuickAdapter<SystemMessageEntity.EntityBean.ListBean, BaseViewHolder> {
        /**
         * While true, rows show check boxes and a tap toggles selection instead of marking the row
         * read.
         */
        boolean editing;
        final Set<Integer> selected = new HashSet<>();
        /** Rows marked read here since they were loaded. */
        final Set<Integer> readIds = new HashSet<>();

        MessageAdapter() {
            super(R.layout.item_system_message);
        }

        boolean isRead(SystemMessageEntity.EntityBean.ListBean item) {
            // Status 1 comes from the server; readIds covers rows confirmed read here, whose
            // loaded status is still unread.
            return item.getStatus() == 1 || readIds.contains(item.getId());
        }

        @Override
        protected void convert(BaseViewHolder helper, SystemMessageEntity.EntityBean.ListBean item) {
            CheckBox check = helper.getView(R.id.item_message_check);
            // Set from the selected set on every bind because row views are recycled and would
            // keep another row's state.
            check.setChecked(selected.contains(item.getId()));
            // setGone shows the box only while editing, and the unread dot is kept invisible
            // rather than gone for read rows.
            helper.setGone(R.id.item_message_check, editing)
                    .setVisible(R.id.item_message_dot, !isRead(item))
                    .setText(R.id.item_message_content, item.getContent())
                    .setText(R.id.item_message_time, item.getCreateTime());
        }
    }

    /** 筛选：排序方式，选中项为主题色 */
    static class OrderAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * Index of the highlighted choice, also used by applyFilter as an index into ORDER_VALUES.
         */
        int checked;

        OrderAdapter() {
            super(R.layout.item_order_filter);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Compares by label, which is enough because the two labels differ, so exactly one row
            // is highlighted.
            boolean on = item.equals(getData().get(checked));
            helper.setText(R.id.item_order_name, item)
                    .setTextColor(R.id.item_order_name, ContextCompat.getColor(helper.itemView.getContext(), on ? R.color.main_color : R.color.col_666666));
        }
    }
}
