/*
 * Shows a paged list of teachers with pull-to-refresh and load-more, and sends item taps to a
 * teacher detail screen or to a question form. currentPage holds the paging state: a refresh sets
 * it to 1, a load-more adds one, and a failed response returns it to the last page shown. getData
 * asks the presenter for currentPage, and the presenter replies through setExpertList, which fills
 * or extends the adapter. The title, listview and refreshLayout fields are filled by
 * TeacherListFragment_ViewBinding, and initView attaches the presenter before any request is made.
 */
package com.talrivel.saas.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.TeacherDetailActivity;
import com.talrivel.saas.adapter.TeacherListAdapter;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.community.activity.PublishQuestionActivity;
import com.talrivel.saas.contract.TeacherListContract;
import com.talrivel.saas.entity.TeacherListEntity;
import com.talrivel.saas.presenter.TeacherListPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.v2.login.LoginActivity;

import java.util.List;

public class TeacherListFragment extends BaseFragment<TeacherListPresenter, TeacherListEntity> implements TeacherListContract.View {

    LinearLayout title;
    RecyclerView listview;
    SwipeRefreshLayout refreshLayout;

    private int currentPage = 1;
    // Last page whose reply was applied to the list; a failed request returns currentPage to it.
    private int loadedPage = 1;
    private TeacherListAdapter listAdapter;

    /**
     * The SHOW_TITLE argument decides whether the title bar shows; a fragment built without
     * arguments hides it.
     */
    public static TeacherListFragment create(boolean isShow) {
        TeacherListFragment fragment = new TeacherListFragment();
        Bundle b = new Bundle();
        b.putBoolean("SHOW_TITLE",isShow);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public TeacherListPresenter getPresenter() {
        return new TeacherListPresenter();
    }


    @Override
    protected void doRetry() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_teacher_list;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, requireActivity());

        Bundle b = getArguments();

        // A null argument bundle counts as false, so the title is hidden.
        boolean isShowTitle = b != null && b.getBoolean("SHOW_TITLE",false);

        if(isShowTitle){
            title.setVisibility(View.VISIBLE);
        }else {
            title.setVisibility(View.GONE);
        }
        refreshLayout.setColorSchemeResources(R.color.main_color);
        listview.setLayoutManager(new LinearLayoutManager(requireContext()));
        listAdapter = new TeacherListAdapter();
        listview.setAdapter(listAdapter);

        // A pull-to-refresh always starts again from page 1, so setExpertList will replace the
        // list instead of adding to it.
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getData();
        });

        // The adapter calls this when the list scrolls to its end; the page number goes up before
        // the request.
        listAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getData();
        }, listview);

        // Tapping a row opens the detail screen. A null item, when the position has no data, is
        // ignored.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            final TeacherListEntity.EntityBean.ListBean itemBean = (TeacherListEntity.EntityBean.ListBean) adapter.getItem(position);
            if (itemBean == null) {
                return;
            }
            moveToDetail(itemBean);
        });

        // A child-view tap opens the detail screen when getIsQuestion() is 0. Any other value
        // means asking a question, which needs a logged-in user.
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            final TeacherListEntity.EntityBean.ListBean itemBean = (TeacherListEntity.EntityBean.ListBean) adapter.getItem(position);
            if (itemBean == null) {
                return;
            }
            if (itemBean.getIsQuestion() == 0){
                moveToDetail(itemBean);
            }else {
                long uid = PreferencesUtils.getLong(requireActivity(), Constant.USERIDKEY, Constant.USERDEFAULTID);
                // A stored user id of 0 or below counts as not logged in, so the login screen
                // opens instead of the question form.
                if(uid <= 0){
                    startActivity(LoginActivity.class,bundleHere);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.TEACHERID_KEY, itemBean.getId());
                startActivity(PublishQuestionActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    @Override
    public void setExpertList(boolean isSuccess, String message, List<TeacherListEntity.EntityBean.ListBean> listBeans, boolean isHasNextPage) {
        // The refresh spinner stops for both success and failure.
        refreshLayout.setRefreshing(false);
        if (isSuccess) {
            loadedPage = currentPage;
            // Page 1, whether from a refresh or the first load, replaces the adapter's data; later
            // pages are added to the end. For example, loads for pages 1, 2 and 3 give one list
            // holding all three pages.
            if (currentPage == 1) {
                listAdapter.setNewData(listBeans);
            } else {
                listAdapter.addData(listBeans);
            }
            // loadMoreEnd stops further load-more calls, while loadMoreComplete allows the next
            // one.
            if (isHasNextPage) {
                listAdapter.loadMoreComplete();
            } else {
                listAdapter.loadMoreEnd();
            }
        } else {
            // This returns to the last page shown. For example, a failed request for page 3 sets
            // currentPage back to 2, so the next load-more asks for page 3 again; a failed refresh
            // keeps the pages already shown.
            currentPage = loadedPage;
            listAdapter.loadMoreFail();
        }

        // The empty view and its text are set again after every response, whether it succeeded or
        // failed.
        listAdapter.setEmptyView(R.layout.download_empty_layout, listview);
        TextView emptyTv = listAdapter.getEmptyView().findViewById(R.id.emptyTv);
        emptyTv.setText("暂无讲师");

    }

    /**
     * The detail screen gets the whole bean, plus its id and isQuestion flag as separate extras.
     */
    private void moveToDetail(TeacherListEntity.EntityBean.ListBean entityBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("teacherBean",entityBean);
        bundle.putInt(Constant.TEACHERID_KEY,entityBean.getId());
        bundle.putInt(Constant.IS_QUESTION,entityBean.getIsQuestion());
        startActivity(TeacherDetailActivity.class,bundle);
    }

    private void getData() {
        // The spinner is shown only for page 1; later pages rely on the adapter's load-more
        // footer.
        if(currentPage == 1)refreshLayout.setRefreshing(true);
        mPresenter.getExpertList(currentPage);
    }

}
