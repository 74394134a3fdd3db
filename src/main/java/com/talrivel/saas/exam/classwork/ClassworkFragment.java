/*
 * One tab of the homework list, filtered by the state string it was created with. It loads on
 * every onResume, pages with pull-to-refresh and load-more, and opens ClassworkDetailActivity for
 * a tapped row. Each first-page load also asks the host ClassworkActivity to refresh its header
 * counts, so this fragment only works inside that activity.
 */
package com.talrivel.saas.exam.classwork;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.exam.adapter.ClassworkListAdapter;
import com.talrivel.saas.exam.contract.ClassworkContract;
import com.talrivel.saas.exam.entity.ClassworkEntity;
import com.talrivel.saas.exam.presenter.ClassworkPresenter;

import java.util.List;

public class ClassworkFragment extends BaseFragment<ClassworkPresenter, ClassworkEntity> implements ClassworkContract.View {
    /**
     * Filter values passed to getClassworkList; STATE_ALL is also the fallback when no argument
     * was given.
     */
    public static final String STATE_ALL = "";
    public static final String STATE_UNDONE = "1";
    public static final String STATE_DONE = "2";

    /**
     * The state goes into the fragment's arguments, which the framework keeps when it recreates
     * the fragment.
     */
    public static ClassworkFragment create(String state) {
        ClassworkFragment fragment = new ClassworkFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CLASSWORK_STATE", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String state = STATE_ALL;
    SwipeRefreshLayout refreshLayout;
    RecyclerView listview;

    private ClassworkListAdapter listAdapter;
    private int currentPage = 1;

    @Override
    protected void doRetry() {

    }

    @Override
    public ClassworkPresenter getPresenter() {
        return new ClassworkPresenter();
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key falls back to STATE_ALL.
            state = bundle.getString("CLASSWORK_STATE", STATE_ALL);
        }
        refreshLayout.setColorSchemeResources(R.color.main_color);
        listAdapter = new ClassworkListAdapter();
        listview.setAdapter(listAdapter);
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getData();
        });
        listAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getData();
        }, listview);
        listAdapter.setOnItemClickListener((adapter, view, i) -> {
            ClassworkEntity.ListBean item = (ClassworkEntity.ListBean) adapter.getItem(i);
            // Guards taps whose position has no item.
            if (item == null) {
                return;
            }
            ClassworkDetailActivity.start(requireActivity(), item.getId(), item.getExamId());
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_classwork_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getData in onResume relies on the presenter being attached here first.
        mPresenter.attachView(this, requireActivity());
    }

    /**
     * Reloads every time the tab resumes, so returning from a detail screen shows fresh data.
     * currentPage is reset to the first page.
     */
    @Override
    public void onResume() {
        super.onResume();
        currentPage = 1;
        getData();
    }

    @Override
    public void setClassworkList(boolean success, String message, List<ClassworkEntity.ListBean> list, boolean hasMore) {
        refreshLayout.setRefreshing(false);
        if (success) {
            if (currentPage == 1) {
                listAdapter.setNewData(list);
            } else {
                listAdapter.addData(list);
            }
            if (hasMore) {
                listAdapter.loadMoreComplete();
            } else {
                listAdapter.loadMoreEnd();
            }
        } else {
            // A failed page is rolled back so the next load-more retries it. If page 2 fails,
            // currentPage returns to 1.
            currentPage--;
            listAdapter.loadMoreFail();
        }
        listAdapter.setEmptyView(R.layout.empty_list_view, listview);
        // The shared empty layout is re-set on every response, and its message is replaced each
        // time.
        TextView emptyTips = (TextView) listAdapter.getEmptyView().findViewById(R.id.empty_message_tv);
        emptyTips.setText("暂无作业");
    }

    private void getData() {
        if (currentPage == 1) {
            refreshLayout.setRefreshing(true);
            ((ClassworkActivity) requireActivity()).refreshCount();
        }
        mPresenter.getClassworkList(state, currentPage);
    }
}
