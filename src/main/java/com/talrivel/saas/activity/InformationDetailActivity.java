/*
 * Shows one article whose id comes from the "articleId" extra. initData asks the presenter, and
 * setInformationDetail fills the title, read count, rich-text body and recommended list, and
 * stores the share fields. Tapping a recommendation opens another instance of this screen for that
 * item's id. The share buttons open a bottom sheet only after a load has supplied a share URL and
 * image, and reloadActivity repeats the request with the same id.
 */
package com.talrivel.saas.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talrivel.saas.R;
import com.talrivel.saas.adapter.InformationDetailRecommendAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.InformationDetailContract;
import com.talrivel.saas.entity.InformationDetailEntity;
import com.talrivel.saas.presenter.InformationDetailPresenter;
import com.talrivel.saas.widget.BottomShareDialog;
import com.zzhoujay.richtext.RichText;

import java.util.List;

public class InformationDetailActivity extends BaseActivity<InformationDetailPresenter, InformationDetailEntity> implements InformationDetailContract.View {

    /**
     * Made visible only after a successful load.
     */
    LinearLayout initLayout;
    TextView informationTitleTv;
    TextView informationCountTv;
    TextView informationContentTv;
    RecyclerView recommendListview;

    private InformationDetailRecommendAdapter listAdapter;

    /**
     * 0 when the extra is missing, and that 0 is still sent to the presenter.
     */
    private int informationId;

    /**
     * The share fields start empty, so share taps are refused until a load succeeds.
     */
    private String shareTitle = "";
    private String shareUrl = "";
    private String shareSummary = "";
    private String shareImageUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_information_detail;
    }

    @Override
    public InformationDetailPresenter getPresenter() {
        return new InformationDetailPresenter();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.info_detail_layout);
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);

        // The list does not run nested scrolling itself.
        recommendListview.setNestedScrollingEnabled(false);
        recommendListview.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new InformationDetailRecommendAdapter();
        recommendListview.setAdapter(listAdapter);

        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            InformationDetailEntity.EntityBean.RecommendListBean item = (InformationDetailEntity.EntityBean.RecommendListBean) adapter.getItem(position);
            // A null item is ignored instead of opening a screen without an id.
            if (item == null) {
                return;
            }

            Intent intent = new Intent();
            intent.putExtra("articleId", item.getId());
            // Starts a new instance on top, so back returns to the article that was open before.
            intent.setClass(context, InformationDetailActivity.class);
            startActivity(intent);

        });
    }

    @Override
    protected void initData() {
        informationId = getIntent().getIntExtra("articleId", 0);
        mPresenter.getInformationDetail(informationId);
    }

    @Override
    protected void reloadActivity() {
        mPresenter.getInformationDetail(informationId);
    }

    @Override
    public void setInformationDetail(boolean isSuccess, String msg, List<InformationDetailEntity.EntityBean.RecommendListBean> recommendList, String title, String readNum, String content, String shareUrl, String shareSummary, String shareImageUrl) {
        if (isSuccess) {
            initLayout.setVisibility(View.VISIBLE);

            // Each successful load overwrites all four share fields. A null URL from the presenter
            // counts as empty in the share check.
            shareTitle = title;
            this.shareUrl = shareUrl;
            this.shareSummary = shareSummary;
            this.shareImageUrl = shareImageUrl;

            informationTitleTv.setText(title);
            informationCountTv.setText(readNum);
            // RichText renders the content markup into the TextView rather than showing it as
            // plain text.
            RichText.from(content).into(informationContentTv);

            listAdapter.setNewData(recommendList);
            // The placeholder covers an article with no recommendations.
            listAdapter.setEmptyView(R.layout.empty_list_view, recommendListview);
        } else {
            // On failure the layout and any earlier content stay as they were, and only the
            // message is shown.
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.info_detail_back:
                finish();
                break;
            // Both share buttons take the same path.
            case R.id.info_detail_top_share:
            case R.id.info_detail_bottom_share:
                // Both the URL and the image are required. The title and summary may be empty.
                if (TextUtils.isEmpty(shareUrl) || TextUtils.isEmpty(shareImageUrl)) {
                    Toast.makeText(context, "暂无可分享内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                BottomShareDialog.create(shareUrl, shareTitle, shareSummary, shareImageUrl).show(getSupportFragmentManager(), "BottomShareDialog");
                break;
        }
    }
}
