/*
 * Lists the membership types a user can open, keeps one of them selected, and starts
 * SubmitOrderActivity for it. The presenter loads the list in initData and again on
 * pull-to-refresh. Results come back through setMemberOpenType, which fills the adapter and shows
 * or hides the open button. Item taps keep a single selection and store its id in memberTypeId,
 * which the open button checks before it launches the order. An EventBus message whose what is
 * 1104 closes the page.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.adapter.MemberOpenTypeAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.MemberContract;
import com.talrivel.saas.entity.MemberEntity;
import com.talrivel.saas.presenter.MemberPresenter;
import com.talrivel.saas.util.Constant;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenMemberActivity extends BaseActivity<MemberPresenter, MemberEntity> implements MemberContract.View{

    private MemberOpenTypeAdapter listAdapter;
    /**
     * A value of 0 means nothing is selected; the open button accepts only values above 0.
     */
    private int memberTypeId;

    //控件
    @BindView(R.id.open_member_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.open_member_listview)
    RecyclerView listview;
    @BindView(R.id.open_member_now)
    TextView openNow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_member;
    }

    @Override
    public MemberPresenter getPresenter() {
        return new MemberPresenter();
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initView() {
        // The view must be attached before initData or a refresh calls the presenter.
        mPresenter.attachView(this,this);
        refreshLayout.setColorSchemeResources(R.color.main_color);
        listview.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new MemberOpenTypeAdapter();
        listview.setAdapter(listAdapter);

        refreshLayout.setOnRefreshListener(() -> mPresenter.getMemberOpenType());
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            MemberEntity.ListBean bean = (MemberEntity.ListBean) adapter.getItem(position);
            if (bean == null) {
                return;
            }
            // Every item is unchecked before the tapped one is checked, so at most one item is
            // checked. notifyDataSetChanged then redraws all rows, which clears the old check
            // mark.
            for(MemberEntity.ListBean innerBean: listAdapter.getData()) {
                innerBean.setChecked(false);
            }
            bean.setChecked(true);
            adapter.notifyDataSetChanged();
            memberTypeId = bean.getId();
        });
    }

    @Override
    protected void initData() {
        mPresenter.getMemberOpenType();
    }

    @Override
    protected void reloadActivity() {

    }


    //视图
    @Override
    public void setMemberOpenType(boolean isSuccess, String errorMsg, List<MemberEntity.ListBean> dataList) {
        // isSuccess and errorMsg are not read. On any result the spinner stops and the list is
        // replaced with dataList.
        refreshLayout.setRefreshing(false);
        memberTypeId = 0;
        listAdapter.setNewData(dataList);
        // The empty view and its text are set again on every result, so an empty list shows the
        // "no membership" message.
        listAdapter.setEmptyView(R.layout.download_empty_layout, listview);
        ((TextView)listAdapter.getEmptyView().findViewById(R.id.emptyTv)).setText("暂无可开通的会员");
        // The open button is hidden whenever there is nothing to choose.
        if(listAdapter.getData().isEmpty()) {
            openNow.setVisibility(View.GONE);
        } else {
            openNow.setVisibility(View.VISIBLE);
        }
    }

    // 事件
    @OnClick({R.id.open_member_back, R.id.open_member_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.open_member_back:
                finish();
                break;
            case R.id.open_member_now:
                // For example, tapping an item with id 5 sets memberTypeId to 5, and this sends
                // ORDER_MEMBER with 5. If nothing was tapped, the value stays 0 and a toast asks
                // the user to choose.
                if(memberTypeId > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_MEMBER);
                    bundle.putInt(Constant.MEMBER_ID_KEY, memberTypeId);
                    startActivity(SubmitOrderActivity.class, bundle);
                } else {
                    Toast.makeText(this, "请选择需要开通的会员", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAgain(Message msg){
        // Only what == 1104 finishes the page; every other message is ignored.
        switch (msg.what){
            case 1104:
                finish();
                break;
        }
    }
}
