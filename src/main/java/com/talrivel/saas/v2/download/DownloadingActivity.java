/*
 * Lists unfinished downloads, pauses or resumes one on click, and in edit mode lets the user check
 * entries and delete them. Two lists run side by side: the adapter's data holds DownloadManager's
 * DownloadInfo objects, and listAdapter.UIData holds the matching OwnDownloadInfo display records.
 * Every removal must drop the same index from both lists. A progress listener, active only while
 * the activity is resumed, finds a download's row by its index in the adapter data and either
 * updates that row or removes it.
 */
package com.talrivel.saas.v2.download;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.koo96.sdk.DownloadInfo;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.saas.v2.download.adpater.DownloadingAdapter;
import com.talrivel.saas.v2.download.utils.DownloadManager;
import com.talrivel.saas.widget.UsualDialog;

import java.util.ArrayList;
import java.util.List;

public class DownloadingActivity extends BaseActivity {

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_downloading_v2;
    }
    /**
     * Set by DownloadingActivity_ViewBinding from the layout's view ids and set back to null by
     * its unbind.
     */
    RecyclerView listview;
    ImageView back;
    TextView edit;
    LinearLayout delete;

    private DownloadingAdapter listAdapter;

    @Override
    protected void initView() {
        super.initView();
        back.setOnClickListener(v -> finish());
        listview.setLayoutManager(new LinearLayoutManager(this));
        // With change animations off, item refreshes such as toggling a check box redraw in place
        // instead of cross-fading.
        if (listview.getItemAnimator() != null) {
            ((SimpleItemAnimator) listview.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        List<OwnDownloadInfo> UIData = new ArrayList<>();
        //界面UI数据
        List<OwnDownloadInfo> downloadUIInfo = DownloadManager.getInstance().getDownloadUIInfo();

        //实际下载数据
        List<DownloadInfo> downloadInfos = DownloadManager.getInstance().getDownloadingInfo();
        // UIData is built in the order of downloadInfos, matched by id. With exactly one UI record
        // per download, UIData index i and adapter item i describe the same download, which the
        // click, delete and progress code rely on.
        for (DownloadInfo info : downloadInfos) {
            for (OwnDownloadInfo uiInfo : downloadUIInfo) {
                if (uiInfo.getDownloadId().equals(info.getId())) {
                    UIData.add(uiInfo);
                }
            }
        }
        listAdapter = new DownloadingAdapter(UIData);

        listview.setAdapter(listAdapter);
        // The adapter gets the UI records in its constructor and the raw DownloadInfo list as its
        // data, so getItem returns a DownloadInfo.
        listAdapter.setNewData(downloadInfos);

        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            DownloadInfo info = (DownloadInfo) adapter.getItem(position);
            if (info == null) {
                return;
            }
            OwnDownloadInfo ownDownloadInfo = listAdapter.UIData.get(position);
            if (listAdapter.editEnabled) {
                ownDownloadInfo.setCheck(!ownDownloadInfo.isCheck());
                adapter.refreshNotifyItemChanged(position);
            } else {
                // 3: downloading
                if (info.getStatus() == 3) {
                    DownloadManager.getInstance().stop(info.getId());
                } else {
                    DownloadManager.getInstance().start(info.getId());
                }
            }
        });
        edit.setOnClickListener(v -> {
            // The mode is read from the button's own label, so this string must match the text set
            // in both branches.
            if (edit.getText().toString().equals("编辑")) {
                edit.setText("完成");
                delete.setVisibility(View.VISIBLE);
                listAdapter.setEditEnabled(true);
            } else {
                edit.setText("编辑");
                delete.setVisibility(View.GONE);
                listAdapter.setEditEnabled(false);
            }
        });
        delete.setOnClickListener(v -> {
            UsualDialog usualDialog = new UsualDialog();
            usualDialog.setMessage("确定要删除选中项吗？");
            usualDialog.setNegativeColor(R.color.col_3e83e5);
            usualDialog.setOnNegativeClickListener("取消", null);
            usualDialog.setOnPositiveClickListener("确定", () -> {
                List<OwnDownloadInfo> data = listAdapter.UIData;
                // Walks backwards so that removing index i never shifts entries not yet visited.
                // For example, with 1 and 3 checked, 3 is removed first and index 1 still points
                // at the same record. Each match is removed from both lists at the same index to
                // keep them paired.
                for (int i = data.size() - 1; i >= 0; i--) {
                    if (data.get(i).isCheck()) {
                        DownloadManager.getInstance().delete(data.get(i).getDownloadId());
                        listAdapter.UIData.get(i).setCheck(false);
                        listAdapter.UIData.remove(i);
                        listAdapter.remove(i);
                    }
                }
            });
            usualDialog.show(getSupportFragmentManager(), "UsualDialog");
        });
    }

    private final DownloadManager.OnDownloadProgressListener progressListener = new DownloadManager.OnDownloadProgressListener() {
        @Override
        public void onDownloadProgress(final DownloadInfo info) {
            if (info == null || listAdapter == null) {
                return;
            }
            // The lookup depends on equality between the reported DownloadInfo and the adapter's
            // items. A download not in this list gives -1 and is ignored.
            int position = listAdapter.getData().indexOf(info);
            if(position == -1){
                return;
            }
            // getViewByPosition returns null when the row has no bound view, and then the null
            // check below skips the update, except the removal on status 4.
            ProgressBar progressBar =
                (ProgressBar) listAdapter.getViewByPosition(listview, position, R.id.item_download_ing_progress);

            TextView statusView =
                (TextView) listAdapter.getViewByPosition(listview, position, R.id.item_download_ing_status_tv);

            TextView sizeView =
                (TextView) listAdapter.getViewByPosition(listview, position, R.id.item_download_ing_size);
            if (info.getStatus() == 4 || (progressBar != null && statusView != null && sizeView != null)) {
                switch (info.getStatus()) {
                    case 2:
                    case 6:
                        statusView.setText("等待");

                        break;
                    case 3:
                        listAdapter.setUIStatus(info, progressBar, statusView, sizeView);

                        break;
                    case 5:
                        statusView.setText("错误");

                        break;
                    case 8:
                        statusView.setText("继续下载");

                        break;
                    case 4:
                        //下载完成，移除界面UI数据
                        listAdapter.UIData.get(position).setCheck(false);
                        listAdapter.UIData.remove(position);
                        listAdapter.remove(position);

                        break;
                    default:
                        break;
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so progress callbacks touch these views only
        // while the activity is in the foreground.
        DownloadManager.getInstance().addOnDownloadProgressListener(progressListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DownloadManager.getInstance().removeOnDownloadProgressListener(progressListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every listener registered on the shared manager, not only this activity's.
        DownloadManager.getInstance().clearOnDownloadProgressListener();
    }

    @Override
    protected void initData() {
    }
}
