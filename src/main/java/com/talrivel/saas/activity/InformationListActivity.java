/*
 * Article list (资讯), opened from the FIND tab and the home notice "more". The article types come
 * first and become tabs after "全部" (type 0); the selected tab's articles load page by page with
 * pull-to-refresh and load-more, and a failed page moves the page number back so it is asked for
 * again. A failed type load leaves the retry view. A row opens InformationDetailActivity with its
 * "articleId".
 */
package com.talrivel.saas.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.InformationListContract;
import com.talrivel.saas.entity.InformationListEntity;
import com.talrivel.saas.entity.InformationTypeEntity;
import com.talrivel.saas.presenter.InformationListPresenter;
import com.talrivel.saas.util.RefreshUtil;

import java.util.List;

public class InformationListActivity extends BaseActivity<InformationListPresenter, InformationListEntity> implements InformationListContract.View {
    private TabLayout tabs;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView listview;
    private final ArticleAdapter adapter = new ArticleAdapter();
    private int typeId;
    private int currentPage = 1;
    // Last page whose reply was applied to the list; a failed request returns currentPage to it.
    private int loadedPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_information_list;
    }

    @Override
    public InformationListPresenter getPresenter() {
        return new InformationListPresenter();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.information_list_content);
    }

    @Override
    protected void initView() {
        tabs = findViewById(R.id.information_list_tabs);
        refreshLayout = findViewById(R.id.information_list_refresh);
        listview = findViewById(R.id.information_list_listview);
        findViewById(R.id.information_list_back).setOnClickListener(v -> finish());
        refreshLayout.setColorSchemeResources(R.color.main_color);
        listview.setLayoutManager(new LinearLayoutManager(this));
        listview.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getData();
        });
        // None goes out while a page 1 is loading, or that page would be added to the old rows.
        adapter.setOnLoadMoreListener(() -> {
            if (refreshLayout.isRefreshing()) return;
            currentPage++;
            getData();
        }, listview);
        adapter.setOnItemClickListener((a, view, position) -> {
            InformationListEntity.EntityBean.ListBean item = adapter.getItem(position);
            if (item != null) {
                Intent intent = new Intent(this, InformationDetailActivity.class);
                intent.putExtra("articleId", item.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getInformationType();
    }

    @Override
    public void setInformationType(List<InformationTypeEntity.EntityBean> types) {
        tabs.clearOnTabSelectedListeners();
        tabs.removeAllTabs();
        tabs.addTab(tabs.newTab().setText("全部").setTag(0));
        for (InformationTypeEntity.EntityBean type : types) {
            tabs.addTab(tabs.newTab().setText(type.getName()).setTag(type.getId()));
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                typeId = (Integer) tab.getTag();
                currentPage = 1;
                // The rows shown are another tab's, so a failed page 1 leaves load-more on page 1.
                loadedPage = 0;
                getData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTabSelected(tab);
            }
        });
        typeId = 0;
        currentPage = 1;
        getData();
    }

    private void getData() {
        if (currentPage == 1) {
            refreshLayout.setRefreshing(true);
        }
        mPresenter.getInformationList(typeId, currentPage);
    }

    @Override
    public void setInformationList(boolean success, String msg, List<InformationListEntity.EntityBean.ListBean> list, boolean hasNextPage) {
        refreshLayout.setRefreshing(false);
        if (success) {
            loadedPage = currentPage;
            RefreshUtil.fillPage(adapter, currentPage, list, hasNextPage);
        } else {
            currentPage = loadedPage;
            adapter.loadMoreFail();
            showShortToast(msg);
        }
        adapter.setEmptyView(R.layout.download_empty_layout, listview);
        ((TextView) adapter.getEmptyView().findViewById(R.id.emptyTv)).setText("暂无资讯");
    }

    /** 资讯行：封面、标题、时间和阅读数 */
    static class ArticleAdapter extends BaseQuickAdapter<InformationListEntity.EntityBean.ListBean, BaseViewHolder> {
        ArticleAdapter() {
            super(R.layout.item_information_recommend);
        }

        @Override
        protected void convert(BaseViewHolder helper, InformationListEntity.EntityBean.ListBean item) {
            SimpleDraweeView cover = helper.getView(R.id.item_information_recommend_cover);
            cover.setImageURI(item.getImageUrl());
            helper.setText(R.id.item_information_recommend_title, item.getTitle())
                    .setText(R.id.item_information_recommend_time, item.getCreateTime())
                    .setText(R.id.item_information_recommend_read, item.getClickNum() + "阅读");
        }
    }
}
