/*
 * Shows the user's coupons in a paged list, with a slide-down filter panel that picks the coupon
 * type, discount order and status. The three tags type, sort and status are shared state: tapping
 * a panel item rewrites one of them, and confirming reloads page 1 through getData, whose
 * presenter reply lands in setCouponList. Tapping a coupon's child view expands it: the first tap
 * asks the presenter for the goods the coupon applies to, setCouponDetail builds that text and
 * shows it, and the next tap collapses it. Closing the panel calls into CouponActivity, so that
 * activity must host this fragment.
 */
package com.talrivel.saas.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.CouponActivity;
import com.talrivel.saas.adapter.CouponAdapter;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.contract.CouponContract;
import com.talrivel.saas.entity.CouponEntity;
import com.talrivel.saas.entity.CouponShopDataEntity;
import com.talrivel.saas.presenter.CouponPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券fragment
 */
public class CouponFragment extends BaseFragment<CouponPresenter, CouponEntity> implements CouponContract.View {

    /**
     * Package-private so the binding class can assign these views.
     */
    SwipeRefreshLayout refreshLayout;
    RecyclerView listView;

    View maskView;
    LinearLayout filterLayout;
    // 清除筛选
    TextView clearFilter;
    // 确定筛选
    TextView confirmFilter;

    RecyclerView filterListview;

    private CouponAdapter listAdapter;

    /**
     * One-based page of the latest request; page 1 means the reply replaces the list.
     */
    private int currentPage = 1;
    /**
     * Last page whose reply was applied to the list; a failed request returns currentPage to it.
     */
    private int loadedPage = 1;
    /**
     * Defaults match the items createFilterData marks checked: type "0" (全部), sort "1" (优惠由大至小)
     * and status "0" (全部).
     */
    private String type = "0";
    private String sort = "1";
    private String status = "0";

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected int injectTarget() {
        return R.id.coupon_content;
    }

    @Override
    public CouponPresenter getPresenter() {
        return new CouponPresenter();
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, requireActivity());

        refreshLayout.setColorSchemeResources(R.color.main_color);
        listView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        listAdapter = new CouponAdapter();
        listView.setAdapter(listAdapter);

        // Works as a toggle. A collapsed coupon requests its details, which setCouponDetail then
        // expands; an expanded coupon just collapses, with no request.
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CouponEntity.EntityBean.ListBean listBean = (CouponEntity.EntityBean.ListBean) adapter.getItem(position);
            if (listBean == null) {
                return;
            }
            if (!listBean.isShow()) {
                // The row position travels with the request so the reply can update the same row.
                mPresenter.getCouponDetail(listBean.getCouponId(), position);
            } else {
                listBean.setShow(false);
                adapter.notifyItemChanged(position);
            }
        });
        // The page is advanced before the request; setCouponList steps it back to the last loaded
        // page on failure, so the next scroll retries the same page.
        listAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getData();
        }, listView);
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getData();
        });
        initFilter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    @Override
    public void setCouponList(boolean result, String msg, List<CouponEntity.EntityBean.ListBean> listBeanList, boolean hasMore) {
        if (result) {
            loadedPage = currentPage;
            if (currentPage == 1) {
                listAdapter.setNewData(listBeanList);
            } else {
                listAdapter.addData(listBeanList);
            }

            if (hasMore) {
                listAdapter.loadMoreComplete();
            } else {
                listAdapter.loadMoreEnd();
            }
        } else {
            currentPage = loadedPage;
            listAdapter.loadMoreFail();
        }
        // Stops the spinner after both success and failure.
        refreshLayout.setRefreshing(false);
        listAdapter.setEmptyView(R.layout.download_empty_layout, listView);
        ((TextView) listAdapter.getEmptyView().findViewById(R.id.emptyTv)).setText("暂无优惠券");
    }

    @Override
    public void setCouponDetail(boolean result, String msg, List<CouponShopDataEntity.EntityBean> beanList, int pos) {
        // pos is the row from the tap in initView; if no item is there, the reply is dropped and
        // nothing expands.
        CouponEntity.EntityBean.ListBean listBean = listAdapter.getItem(pos);
        if (listBean == null) {
            return;
        }
        if (result) {
            // Builds a comma-separated list of goods, each wrapped in 《》 with a type tag. For
            // example, an EXAM named A and a BOOK named B give 《[试卷]A》,《[图书]B》. Unlisted shop
            // types get [课程]; QA and ATTEND use their label with no square brackets.
            StringBuilder shopInfo = new StringBuilder();
            for (CouponShopDataEntity.EntityBean entityBean : beanList) {
                String tag;
                switch (entityBean.getShopType()) {
                    case "EXAM":
                        tag = "[试卷]";
                        break;
                    case "BOOK":
                        tag = "[图书]";
                        break;
                    case "QA":
                        tag = "付费问答";
                        break;
                    case "ATTEND":
                        tag = "问答旁听";
                        break;
                    case "MEMBER":
                        tag = "[会员]";
                        break;
                    default:
                        tag = "[课程]";
                        break;
                }
                // The builder stays empty until the first entry is added, so only that entry skips
                // the leading comma.
                if (!TextUtils.isEmpty(shopInfo)) {
                    shopInfo.append(",");
                    shopInfo.append("《");
                    shopInfo.append(tag);
                    shopInfo.append(entityBean.getShop().getShopName());
                    shopInfo.append("》");
                } else {
                    shopInfo.append("《");
                    shopInfo.append(tag);
                    shopInfo.append(entityBean.getShop().getShopName());
                    shopInfo.append("》");
                }
            }
            listBean.setShopInfo(shopInfo.toString());
        }
        // The row expands even when the request failed, showing whatever shop info it already
        // held.
        listBean.setShow(true);
        listAdapter.notifyItemChanged(pos);
    }

    private void getData() {
        // The pull spinner appears only for page-1 loads; later pages use the adapter's load-more
        // footer.
        if (currentPage == 1) {
            refreshLayout.setRefreshing(true);
        }
        mPresenter.getCouponList(type, sort, status, currentPage);
    }

    /**
     * Public entry point that reloads from page 1 with the current filter tags.
     */
    public void refresh() {
        currentPage = 1;
        getData();
    }

    @Override
    protected void doRetry() {

    }


    private void initFilter() {
        FilterDateAdapter adapter = new FilterDateAdapter();
        // Positions 5 and 6 are the two sort options; each spans 2 of the 4 grid columns, so the
        // pair fills one row while other items take one column each.
        adapter.setSpanSizeLookup((gridLayoutManager, position) -> (position == 5 || position == 6) ? 2 : 1);
        filterListview.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The item animator can be null, so the cast is guarded.
        if (filterListview.getItemAnimator() != null) {
            ((SimpleItemAnimator) filterListview.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        filterListview.setAdapter(adapter);
        createFilterData(adapter);

        // Headers can't be selected. A tap unchecks the tapped item's group and stores the item's
        // tag in type, sort or status, then checks it; nothing reloads until confirm.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            FilterData item = (FilterData) adapter1.getItem(position);
            if (item == null || item.isHeader) {
                return;
            }
            FilterData.Filter filter = item.t;
            resetFilterUI(adapter, position);
            filter.setChecked(true);
            adapter1.notifyDataSetChanged();
        });

        maskView.setOnClickListener(v -> closeMenu());
        // Restores the default tags and rebuilds the items with their default checks; the coupon
        // list keeps its current data until confirm is pressed.
        clearFilter.setOnClickListener(v -> {
            type = "0";
            sort = "1";
            status = "0";
            createFilterData(adapter);
        });
        // Applies the chosen tags by closing the panel and reloading from page 1.
        confirmFilter.setOnClickListener(v -> {
            Log.i("wtf", "type=" + type);
            Log.i("wtf", "sort+" + sort);
            Log.i("wtf", "status+" + status);
            closeMenu();
            currentPage = 1;
            getData();
        });
    }


    /**
     * Item order fixes the position ranges that resetFilterUI and the span lookup rely on: 0 type
     * header, 1–3 type options, 4 sort header, 5–6 sort options, 7 status header, 8–11 status
     * options. Adding or moving an item means changing those ranges too.
     */
    private void createFilterData(FilterDateAdapter filterDateAdapter) {
        List<FilterData> dataList = new ArrayList<>();
        dataList.add(new FilterData(true, "按类型"));
        dataList.add(new FilterData(new FilterData.Filter("全部", "0", true)));
        dataList.add(new FilterData(new FilterData.Filter("折扣券", "1", false)));
        dataList.add(new FilterData(new FilterData.Filter("代金券", "2", false)));

        dataList.add(new FilterData(true, "按优惠"));
        dataList.add(new FilterData(new FilterData.Filter("优惠由大至小", "1", true)));
        dataList.add(new FilterData(new FilterData.Filter("优惠由小至大", "2", false)));

        dataList.add(new FilterData(true, "按状态"));
        dataList.add(new FilterData(new FilterData.Filter("全部", "0", true)));
        dataList.add(new FilterData(new FilterData.Filter("未使用", "1", false)));
        dataList.add(new FilterData(new FilterData.Filter("已使用", "5", false)));
        dataList.add(new FilterData(new FilterData.Filter("已过期", "7", false)));

        filterDateAdapter.setNewData(dataList);
    }

    /**
     * The group is chosen by selectPosition: below 4 is type, 4–6 is sort, and 7 and above is
     * status. For example, tapping position 10 (已使用) unchecks 8–11 and sets status to "5". The
     * header at the start of each range is skipped by the isHeader checks.
     */
    private void resetFilterUI(FilterDateAdapter adapter, int selectPosition) {
        for (FilterData data : adapter.getData()) {
            if (data.isHeader) {
                continue;
            }
            if (selectPosition < 4) {
                for (int i = 0; i < 4; i++) {
                    if (!adapter.getData().get(i).isHeader) {
                        adapter.getData().get(i).t.setChecked(false);
                    }
                }
                if (!adapter.getData().get(selectPosition).isHeader) {
                    type = adapter.getData().get(selectPosition).t.getTag();
                }
            }

            if (selectPosition >= 4 && selectPosition < 7) {
                for (int i = 4; i < 7; i++) {
                    if (!adapter.getData().get(i).isHeader) {
                        adapter.getData().get(i).t.setChecked(false);
                    }
                }
                if (!adapter.getData().get(selectPosition).isHeader) {
                    sort = adapter.getData().get(selectPosition).t.getTag();
                }
            }

            if (selectPosition >= 7) {
                int size = adapter.getData().size();
                for (int i = 7; i < size; i++) {
                    if (!adapter.getData().get(i).isHeader) {
                        adapter.getData().get(i).t.setChecked(false);
                    }
                }
                if (!adapter.getData().get(selectPosition).isHeader) {
                    status = adapter.getData().get(selectPosition).t.getTag();
                }
            }
        }
    }


    /**
     * Shows the panel and the mask with slide-in and fade-in animations; clearing first drops any
     * animation left from an earlier open or close.
     */
    public void openMenu() {
        filterLayout.clearAnimation();
        filterLayout.setVisibility(View.VISIBLE);
        filterLayout.setAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.top_in));
        maskView.clearAnimation();
        maskView.setVisibility(View.VISIBLE);
        maskView.setAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.alpha_in));
    }

    /**
     * The cast requires the host to be CouponActivity, otherwise it throws ClassCastException.
     * Both the mask click and the confirm button close the panel through here.
     */
    public void closeMenu() {
        ((CouponActivity) requireActivity()).close();
        filterLayout.clearAnimation();
        filterLayout.setVisibility(View.GONE);
        filterLayout.setAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.top_out));
        maskView.clearAnimation();
        maskView.setVisibility(View.GONE);
        maskView.setAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.alpha_out));
    }


    /**
     * One grid cell: either a section header holding its title text, or a selectable option held
     * in t.
     */
    static class FilterData extends SectionEntity<FilterData.Filter> {

        public FilterData(boolean isHeader, String header) {
            super(isHeader, header);
        }

        public FilterData(Filter filter) {
            super(filter);
        }

        /**
         * A selectable option: the label shown, the tag sent in the coupon request, and whether it
         * is drawn as selected.
         */
        public static class Filter {
            private String tagName;
            private String tag;
            private boolean checked;

            public Filter(String tagName, String tag, boolean checked) {
                this.tagName = tagName;
                this.tag = tag;
                this.checked = checked;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }


    /**
     * Draws headers with the section layout and options with the option layout, styling each
     * option by its checked flag; it has no data until createFilterData fills it.
     */
    static class FilterDateAdapter extends BaseSectionQuickAdapter<FilterData, BaseViewHolder> {

        public FilterDateAdapter() {
            super(R.layout.item_order_filter, R.layout.item_order_filter_section, null);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, FilterData item) {
            helper.setText(R.id.item_order_section_name, item.header);
        }

        @Override
        protected void convert(BaseViewHolder helper, FilterData item) {
            FilterData.Filter filter = item.t;
            helper.setText(R.id.item_order_name, filter.getTagName());
            // Checked options get the main-color text and the checked background; others get the
            // default background and dark text.
            if (filter.isChecked()) {
                helper.setBackgroundRes(R.id.item_order_name, R.drawable.solid_exam_filter_checked);
                helper.setTextColor(R.id.item_order_name, ContextCompat.getColor(mContext, R.color.main_color));
            } else {
                helper.setBackgroundRes(R.id.item_order_name, R.drawable.order_filter_select);
                helper.setTextColor(R.id.item_order_name, ContextCompat.getColor(mContext, R.color.col_333333));
            }
        }
    }
}
