/*
 * Shows the unfinished downloads as a sectioned list and lets the user resume or pause single
 * items, or switch to an edit mode to select items and delete them. DownloadModel builds the list
 * and tracks which items are checked. ImplDownloadService, fetched through DownloadBinder, carries
 * out resume, pause, delete and check-state writes. A sticky DownloadMessage on the main thread
 * refreshes the storage figures and redraws the list. The isShowDel flag and the edit button's
 * label together hold the edit state, and every rebuild passes isShowDel back to the model.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.DownloadingListAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.binder.DownloadBinder;
import com.talrivel.saas.course96k.Message.DownloadMessage;
import com.talrivel.saas.course96k.video.Const96k;
import com.talrivel.saas.entity.DownloadingNewEntity;
import com.talrivel.saas.entity.DownloadingSection;
import com.talrivel.saas.entity.ToDownloadedEvent;
import com.talrivel.saas.model.DownloadModel;
import com.talrivel.saas.service.ImplDownloadService;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.NetWorkUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.StorageUtils;
import com.talrivel.saas.widget.UsualDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Function: DownloadingActiVity </p>
 */
public class DownloadingActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, DownloadingListAdapter.OnDownloadingClickListener {
    /**
     * These view fields are assigned by DownloadingActivity_ViewBinding and set back to null when
     * it unbinds, so they are only usable while bound.
     */
    RecyclerView downloadingRecyclerView;
    TextView cachingSpace;
    TextView usableSpace;
    TextView downloadingEditBtn;
    CheckBox downloadingAllCkb;
    Button downloadingDel;
    /**
     * Stays null when the list was empty at first load; the event handler returns early in that
     * case.
     */
    private DownloadingListAdapter downloadingListAdapter;
    private ImplDownloadService downloadService;
    private List<DownloadingSection> downloadingSectionList;
    /**
     * True while in edit mode; every call to DownloadModel.getDownloadingSectionList passes it, so
     * the rebuilt rows match the current mode.
     */
    private boolean isShowDel;
    /**
     * Set from the launching intent; decides whether the go-to-downloaded button closes this
     * screen or opens a new one.
     */
    private boolean isFromDownloaded;
    /**
     * Checked item ids, refreshed by the select-all box and by checkEvent and cleared on cancel;
     * delete does nothing while this is null or empty.
     */
    private ArrayList<String> downloadingCheckDatas;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.downloading_stateView);
    }

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Clears any selection left over in the model so the screen opens with nothing checked.
        DownloadModel.setDownloadingListAllChecked(false);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // A missing key reads as false, so by default the screen is treated as not opened from
            // the downloaded list.
            isFromDownloaded = bundle.getBoolean(Constant.FROM_DOWNLOADED);
        }
        setBottomData();
        // May be null; every service call in this class checks for null first.
        downloadService = DownloadBinder.getInstance(this).getDownloadService();
    }

    private void setBottomData() {
        // Cache figure is the size of everything under Const96k.DOWNLOAD_PATH; the usable figure
        // is the free storage reported by StorageUtils, both formatted for display.
        cachingSpace.setText(StorageUtils.convertFileSize(StorageUtils.getFolderSize(new File(Const96k.DOWNLOAD_PATH))));
        usableSpace.setText(StorageUtils.convertFileSize(StorageUtils.checkStorage()));
    }

    /**
     * Being sticky, the last posted DownloadMessage is delivered as soon as this activity
     * registers, and MAIN delivery makes the view updates here legal.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getDownloadServiceEvent(DownloadMessage downloadMessage) {
        setBottomData();
        // Rebuilds the list in the current mode; the returned list is not kept, and the adapter
        // redraws from the list it already holds.
        DownloadModel.getDownloadingSectionList(isShowDel);
        if (downloadingListAdapter == null) {
            return;
        }
        if (downloadingListAdapter.getData().size() == 0) {
            showEmptyView("\u6ca1\u6709\u672a\u5b8c\u6210\u7684\u4e0b\u8f7d\u6570\u636e");
        } else {
            downloadingListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        initDownloadingData();
    }

    private void initDownloadingData() {
        // If this is empty, no adapter or layout manager is set, so later events cannot show items
        // that appear afterwards.
        downloadingSectionList = DownloadModel.getDownloadingSectionList(isShowDel);
        if (downloadingSectionList.size() == 0) {
            showEmptyView("\u6ca1\u6709\u672a\u5b8c\u6210\u7684\u4e0b\u8f7d\u6570\u636e");
            downloadingEditBtn.setVisibility(View.GONE);
        } else {
            downloadingEditBtn.setVisibility(View.VISIBLE);
            downloadingRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // Two layouts: one for item rows and one for section title rows.
            downloadingListAdapter = new DownloadingListAdapter(R.layout.item_downloading, R.layout.item_downloading_title,
                    downloadingSectionList);
            downloadingListAdapter.setOnItemClickListener(this);
            downloadingListAdapter.setOnDownloadingClickListener(this);
            downloadingRecyclerView.setAdapter(downloadingListAdapter);
        }
    }

    @Override
    public void applyResult() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String code) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem gives null for a position outside the data, which ends the click quietly.
        DownloadingSection downloadingSection = (DownloadingSection) adapter.getItem(position);
        if (downloadingSection == null) {
            return;
        }
        DownloadingNewEntity model = downloadingSection.t;
        // Statuses 2, 5, 6 and 8 resume the download and status 3 pauses it; any other status
        // makes the click do nothing.
        switch (model.getStatus()) {
            case 2:
            case 6:
            case 5:
            case 8:
                // Both conditions needed: on a mobile connection with the wifi-only preference
                // set, a dialog asks first; otherwise the download resumes at once.
                if (NetWorkUtils.isMobileByType(this) && PreferencesUtils.getBoolean(this, Constant.ONLY_WIFI)) {
                    UsualDialog usualDialog = new UsualDialog();
                    usualDialog.setMessage("已设置为仅允许wifi环境下下载，是否继续？");
                    // The negative button carries the continue action, while the positive one
                    // opens SysSettingActivity instead of downloading.
                    usualDialog.setOnNegativeClickListener("继续下载", () -> {
                        if (downloadService != null) {
                            downloadService.callGoOnDownload(model.getDownloadId(), model.getUrl(), model.isVideo());
                        }
                    });
                    usualDialog.setOnPositiveClickListener("前去设置", () -> {
                        startActivity(SysSettingActivity.class);
                    });
                    usualDialog.setPositiveColor(R.color.main_color);
                    usualDialog.show(getSupportFragmentManager(), "UsualDialog");
                } else {
                    if (downloadService != null) {
                        downloadService.callGoOnDownload(model.getDownloadId(), model.getUrl(), model.isVideo());
                    }
                }
                break;
            case 3:
                if (downloadService != null) {
                    downloadService.callPauseDownload(model.getDownloadId(), model.getUrl(), model.isVideo());
                }
                break;
        }
    }

    /**
     * Single click handler for all views wired up in DownloadingActivity_ViewBinding, chosen by
     * view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_coupon_back:
                finish();
                break;
            case R.id.go_to_downloaded:
                if (isFromDownloaded) {
                    finish();
                } else {
                    EventBus.getDefault().postSticky(new ToDownloadedEvent());
                    startActivity(MyDownloadActivity.class);
                }
                break;
            case R.id.downloading_edit_btn:
                // The button label is the only record of the mode, so changing either label text
                // breaks this toggle.
                if (downloadingEditBtn.getText().toString().equals("编辑")) {
                    isShowDel = true;
                    DownloadModel.getDownloadingSectionList(isShowDel);
                    downloadingListAdapter.notifyDataSetChanged();
                    downloadingAllCkb.setVisibility(View.VISIBLE);
                    downloadingDel.setVisibility(View.VISIBLE);
                    downloadingAllCkb.setChecked(false);
                    downloadingEditBtn.setText("取消");
                } else if (downloadingEditBtn.getText().toString().equals("取消")) {
                    isShowDel = false;
                    // Leaving edit mode clears all selections in the model before the list is
                    // rebuilt without delete controls.
                    DownloadModel.setDownloadingListAllChecked(false);
                    downloadingCheckDatas = null;
                    List<DownloadingSection> downloading = DownloadModel.getDownloadingSectionList(isShowDel);
                    if (downloading.size() != 0) {
                        downloadingListAdapter.notifyDataSetChanged();
                    }
                    downloadingAllCkb.setVisibility(View.GONE);
                    downloadingDel.setVisibility(View.GONE);
                    downloadingEditBtn.setText("编辑");
                }
                break;
            case R.id.downloading_all_ckb:
                //判断是全选还是全部不选
                if (downloadingAllCkb.isChecked()) {
                    downloadingAllCkb.setChecked(true);
                    isShowDel = true;
                    DownloadModel.setDownloadingListAllChecked(true);
                    DownloadModel.getDownloadingSectionList(isShowDel);
                } else {
                    downloadingAllCkb.setChecked(false);
                    isShowDel = true;
                    DownloadModel.setDownloadingListAllChecked(false);
                    DownloadModel.getDownloadingSectionList(isShowDel);
                }
                downloadingCheckDatas = DownloadModel.getDownloadingCheckDatas();
                downloadingListAdapter.notifyDataSetChanged();
                break;
            case R.id.downloading_del:
                // An empty selection ends the click without touching the service or the UI.
                if (downloadingCheckDatas == null || downloadingCheckDatas.isEmpty()) {
                    return;
                }
                if (downloadService != null) {
                    isShowDel = false;
                    // Deletes the checked ids, then rebuilds in normal mode; when nothing is left
                    // the edit button is hidden instead of reset.
                    downloadService.calldeleteDownloadInfo(downloadingCheckDatas);
                    List<DownloadingSection> downloadingNewEntities = DownloadModel.getDownloadingSectionList(isShowDel);
                    downloadingAllCkb.setVisibility(View.GONE);
                    downloadingDel.setVisibility(View.GONE);
                    if (downloadingNewEntities.size() != 0) {
                        downloadingListAdapter.notifyDataSetChanged();
                        downloadingEditBtn.setText("编辑");
                    } else {
                        downloadingEditBtn.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().removeAllStickyEvents();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_downloading;
    }

    @Override
    public void checkEvent(boolean isChecked, String checkId) {
        // Called by the adapter when one item's box changes: writes the state through the service,
        // rereads the checked ids and syncs the select-all box, e.g. 3 checked of 3 items ticks
        // it, 2 of 3 clears it.
        if (downloadService != null) {
            downloadService.callUpdateLocalDb(isChecked, checkId);
        }
        downloadingCheckDatas = DownloadModel.getDownloadingCheckDatas();
        if (downloadingCheckDatas.size() == DownloadModel.getDownloadingNum()) {
            downloadingAllCkb.setChecked(true);
        } else {
            downloadingAllCkb.setChecked(false);
        }
    }
}
