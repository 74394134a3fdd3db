/*
 * Lists downloaded courses and shows how many downloads are still running, with a link to the
 * downloading screen. initList updates the running count from DownloadModel, rebuilds the course
 * list from DownloadModel's downloaded map, and passes it to the adapter. It runs on the first
 * data load, on every resume, and when a sticky download-finished event arrives on the main
 * thread. Tapping a course opens its downloaded contents with the course id, name and directory
 * index.
 */
package com.talrivel.saas.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.DownloadedNewActivity;
import com.talrivel.saas.activity.DownloadingActivity;
import com.talrivel.saas.adapter.DownloadedAdapter;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.course96k.Message.Cons;
import com.talrivel.saas.course96k.Message.DownloadMessage;
import com.talrivel.saas.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.saas.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.saas.entity.DownloadedEntity;
import com.talrivel.saas.model.DownloadModel;
import com.talrivel.saas.util.Constant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadShopFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.my_downloading)
    LinearLayout myDownloading;
    @BindView(R.id.my_downloading_view)
    View myDownloadingView;
    @BindView(R.id.downloading_num)
    TextView downloadingNum;
    @BindView(R.id.downloaded_recyclerView)
    RecyclerView downloadedRecyclerView;

    /**
     * 1.数据源
     */
    private ArrayList<DownloadedEntity> downloadedListData;
    private ArrayList<String> downloadedIds;
    private OwnDownloadInfoDao downloadInfoDao;
    private ArrayList<OwnDownloadInfo> ownDownloadList;
    private List<OwnDownloadInfo> ownDownloadInfos;
    //2.适配器对象
    private DownloadedAdapter downloadedAdapter;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_shop_download;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String res) {

    }

    @Override
    protected void doRetry() {

    }

    @Override
    public void onResume() {
        super.onResume();
        initList();
    }

    @Override
    protected void initView() {
        downloadedRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The list is either created or emptied, so the adapter starts with no items and shows the
        // empty layout until initList fills it.
        if (downloadedListData == null) {
            downloadedListData = new ArrayList<>();
        } else {
            downloadedListData.clear();
        }
        downloadedAdapter = new DownloadedAdapter(R.layout.item_downloaded_course, downloadedListData);
        // The empty layout appears whenever the adapter has no items, for example when no course
        // has finished downloading.
        downloadedAdapter.setEmptyView(R.layout.download_empty_layout, downloadedRecyclerView);
        downloadedAdapter.setOnItemClickListener(this);
        downloadedRecyclerView.setAdapter(downloadedAdapter);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        initList();
    }

    @OnClick(R.id.my_downloading)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(Constant.FROM_DOWNLOADED, true);
        startActivity(DownloadingActivity.class, bundle);
    }


    /**
     * Sticky delivery means a finish event posted before this fragment registered still reaches
     * it. Other event types are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getDownloadServiceEvent(DownloadMessage downloadMessage) {
        if (downloadMessage.type == Cons.DOWNLOAD_FINISH) {
            initList();
        }
    }

    @Override
    public void applyResult() {

    }

    public void initList() {
        int num = DownloadModel.getDownloadingNum();
        // With no running downloads, the row and its separator are hidden; otherwise the count is
        // shown as text.
        if (num == 0) {
            myDownloading.setVisibility(View.GONE);
            myDownloadingView.setVisibility(View.GONE);
        } else {
            myDownloading.setVisibility(View.VISIBLE);
            myDownloadingView.setVisibility(View.VISIBLE);
            downloadingNum.setText(String.valueOf(num));
        }
        // handleData swaps in a new list object, so the adapter must be given it again here.
        handleData();
        downloadedAdapter.setNewData(downloadedListData);
    }

    private void handleData() {
        // Copies the values of the downloaded map into a fresh list; their order follows the map's
        // iteration order.
        downloadedListData = new ArrayList<>(DownloadModel.getDownloadedData().values());
        Log.i("zqdown", downloadedListData.size() + "已完成的集合数据");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Items are the DownloadedEntity objects from the list that initList passed to the
        // adapter.
        DownloadedEntity downloadedEntity = (DownloadedEntity) adapter.getItem(position);
        downloadedEntity.getCourseName();
        Bundle bundle = new Bundle();
        bundle.putString(Constant.COURSEID, downloadedEntity.getCourseId());
        bundle.putString(Constant.COURSE_NAME, downloadedEntity.getCourseName());
        bundle.putInt(Constant.COURSE_DIR_INDEX, downloadedEntity.getCourseIndex());
        bundle.putString("COURSE_IMAGE_URL", downloadedEntity.getImageUrl());
        startActivity(DownloadedNewActivity.class, bundle);
    }
}
