/*
 * Shows one course's downloaded items as an expandable list, plays them from local storage, and
 * offers an edit mode for selecting and deleting items. initView reads the course name, id and
 * directory index from the intent, and initData loads the list from DownloadModel by course name
 * into DownloadNewAdapter. Each refresh replaces downloadList with what DownloadModel returns,
 * hands it to the adapter and expands all groups. A refresh can come from a finished-download
 * event, select-all, the edit toggle or delete. The adapter reports taps and checkbox changes
 * through the listener callbacks, and the checked keys collect in downloadedCheckDatas until the
 * delete button sends them to the download service.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.DownloadNewAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.binder.DownloadBinder;
import com.talrivel.saas.contract.DownloadedNewContract;
import com.talrivel.saas.course96k.LocalVideoPlayActivity;
import com.talrivel.saas.course96k.Message.Cons;
import com.talrivel.saas.course96k.Message.DownloadMessage;
import com.talrivel.saas.course96k.video.Const96k;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.model.DownloadModel;
import com.talrivel.saas.presenter.DownloadedNewPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.StorageUtils;
import com.talrivel.saas.v2.download.DownloadSelectActivity;
import com.talrivel.saas.widget.ChoosePlayTypePop;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, the adapter's click listener and the play-type popup's listener;
 * the view fields below are filled by DownloadedNewActivity_ViewBinding.
 */
public class DownloadedNewActivity extends BaseActivity<DownloadedNewPresenter, CourseDetailEntity.DirectoryEntity> implements DownloadedNewContract.View, DownloadNewAdapter.OnDownloadedClickListener, ChoosePlayTypePop.OnChoosePlayClickListener {

    TextView downloadEdTitle;
    TextView downloadEdEdit;
    RecyclerView downloadedRecyclerView;
    TextView cachingSpace;
    TextView usableSpace;
    private DownloadedNewPresenter downloadedNewPresenter;

    /**
     * Reassigned from DownloadModel on every refresh; checkEvent reads the current selection from
     * whatever list is held here.
     */
    private ArrayList<MultiItemEntity> downloadList;
    private DownloadNewAdapter downloadNewAdapter;

    /**
     * Null until select-all or checkEvent fills it, and again each time edit mode is entered, so
     * addBrother and removeBrother do nothing before then and delete returns early.
     */
    private ArrayList<String> downloadedCheckDatas;//选中的文件对象
    CheckBox allCkb;
    Button downloadedDel;
    private String courseName;
    private String courseId;
    /**
     * Taken from the intent, -1 when the extra is missing; it picks the course of the directory
     * whose lessons DownloadSelectActivity offers.
     */
    private int courseIndex;
    private ChoosePlayTypePop choosePlayTypePop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_downloaded_new;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.downloaded_stateView);
    }

    @Override
    public DownloadedNewPresenter getPresenter() {
        // The presenter is kept in a field because initView and the more button use it, so this
        // must run before initView.
        downloadedNewPresenter = new DownloadedNewPresenter(this);
        return downloadedNewPresenter;
    }

    @Override
    protected void initView() {
        downloadedNewPresenter.attachView(this,this);
        // The isRegistered check stops a repeated initView from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            //加上判断
            EventBus.getDefault().register(this);
        }


        //计算一下后台的空间
        cachingSpace.setText(StorageUtils.convertFileSize(StorageUtils.getFolderSize(new File(Const96k.DOWNLOAD_PATH))));
        // The cached figure is the size of the whole download folder, not just this course; both
        // values are formatted by convertFileSize.
        usableSpace.setText(StorageUtils.convertFileSize(StorageUtils.checkStorage()));

        //获取课程名称
        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        downloadEdTitle.setText(courseName);
        //课程id
        courseId = getIntent().getStringExtra(Constant.COURSEID);
        courseIndex = getIntent().getIntExtra(Constant.COURSE_DIR_INDEX,-1);
        choosePlayTypePop = new ChoosePlayTypePop(this);
        choosePlayTypePop.setOnChoosePlayClickListener(this);
    }

    @Override
    protected void initData() {
        downloadList = DownloadModel.getDownloadList(courseName);
        // Clears any delete-mode flags left in DownloadModel for this course so the list opens in
        // normal mode.
        DownloadModel.setShowDelete(courseName, false,false);
        // With nothing downloaded, the empty view replaces the list and the edit button is hidden,
        // so edit mode can't be entered and no adapter is set.
        if (downloadList.size() == 0) {
            showEmptyView("当前课程下没有下载完成的数据,快去下载吧!");
            downloadEdEdit.setVisibility(View.GONE);
        } else {
            downloadNewAdapter = new DownloadNewAdapter(downloadList);
            downloadNewAdapter.setOnDownloadedClickListener(this);
            downloadedRecyclerView.setAdapter(downloadNewAdapter);
            downloadedRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // Opens every group so children show at once; each later setNewData is followed by
            // expandAll for the same reason.
            downloadNewAdapter.expandAll();
        }
    }


    @Override
    public void setAdapter() {

    }


    /**
     * Sticky, so a DownloadMessage posted before registration is still delivered on register; it
     * runs on the main thread because it updates the adapter.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getDownloadServiceEvent(DownloadMessage event) {
        // Only finished downloads change this list; other message types are ignored.
        if (event.type == Cons.DOWNLOAD_FINISH && downloadNewAdapter != null) {
            downloadList = DownloadModel.getDownloadList(courseName);
            downloadNewAdapter.setNewData(downloadList);
            downloadNewAdapter.expandAll();
        }
    }


    /**
     * Called by the presenter when the more button's getCourseDirectory request succeeds, and
     * passes the course id, the chosen course's id, name and cover on to DownloadSelectActivity.
     */
    @Override
    public void showDataSuccess(CourseDetailEntity.DirectoryEntity download) {//更多跳转的网络请求
        Bundle bundle = new Bundle();
        // The picker loads the catalog of the course at courseIndex (a package's child, else the course itself).
        bundle.putInt("SUB_COURSE_ID", download.getEntity().get(courseIndex > 0 && courseIndex < download.getEntity().size() ? courseIndex : 0).getId());
        bundle.putString("COURSE_NAME", courseName);
        bundle.putString("COURSE_IMAGE_URL", getIntent().getStringExtra("COURSE_IMAGE_URL"));
        // courseId is kept as a string but sent as an int, so it must be a decimal integer or
        // parseInt throws NumberFormatException.
        bundle.putInt(Constant.COURSEID, Integer.parseInt(courseId));
        startActivity(DownloadSelectActivity.class,bundle);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    /**
     * One click handler for all views wired in the binding class, branching on view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_ckb:
                Log.i("zq","allCkb"+allCkb.isChecked());
                // The checkbox has already toggled when the click arrives, so isChecked is the new
                // state: checked calls setShowDelete with (true, true), unchecked with (true,
                // false), staying in delete mode either way.
                if (allCkb.isChecked()) {
                    allCkb.setChecked(true);
                    downloadList = DownloadModel.setShowDelete(courseName, true,true);
                    downloadNewAdapter.setNewData(downloadList);
                    downloadNewAdapter.expandAll();
                } else {
                    allCkb.setChecked(false);
                    downloadList = DownloadModel.setShowDelete(courseName, true,false);
                    downloadNewAdapter.setNewData(downloadList);
                    downloadNewAdapter.expandAll();
                }

                // Recomputes the selection from the refreshed list, so select-all overrides
                // anything picked one by one.
                downloadedCheckDatas = DownloadModel.getDownloadedCheckDatas(downloadList);
                Log.i("zqdel", "点击获取选中的数据" + downloadedCheckDatas.toString());
                break;
            case R.id.downloaded_del:
                //删除选中按钮
                if (downloadedCheckDatas==null||downloadedCheckDatas.isEmpty()){
                    // Nothing selected: edit mode stays on and nothing is deleted.
                    return;
                }
                Log.i("zqdel", "删除点击的数据" + downloadedCheckDatas.toString());
                // The download service is given the selected keys, and the list is rebuilt right
                // away with delete mode off.
                DownloadBinder.getInstance(this).getDownloadService().calldeleteDownloadInfo(downloadedCheckDatas);

                downloadList = DownloadModel.setShowDelete(courseName,false,false);
                // If no items are left, the empty view shows and the edit button is hidden;
                // otherwise its label goes back to 编辑 (Edit). The select-all box and delete button
                // are hidden in both cases.
                if (downloadList.size() == 0) {
                    showEmptyView("当前课程下没有下载完成的数据,快去下载吧!");
                    downloadEdEdit.setVisibility(View.GONE);
                } else {
                    downloadNewAdapter.setNewData(downloadList);
                    downloadNewAdapter.expandAll();
                    downloadEdEdit.setText("编辑");
                }
                allCkb.setVisibility(View.GONE);
                downloadedDel.setVisibility(View.GONE);
                break;
            // The edit label doubles as the mode flag: 编辑 (Edit) enters delete mode with nothing
            // checked and switches to 取消 (Cancel); 取消 leaves it. Any other text does nothing.
            case R.id.download_ed_edit:
                //编辑按钮
                if (downloadEdEdit.getText().toString().equals("编辑")){
                    downloadedCheckDatas = null;
                    downloadList = DownloadModel.setShowDelete(courseName, true,false);
                    downloadNewAdapter.setNewData(downloadList);
                    downloadNewAdapter.expandAll();
                    allCkb.setVisibility(View.VISIBLE);
                    downloadedDel.setVisibility(View.VISIBLE);
                    allCkb.setChecked(false);
                    downloadEdEdit.setText("取消");

                }else if(downloadEdEdit.getText().toString().equals("取消")){
                    downloadList = DownloadModel.setShowDelete(courseName, false,false);
                    downloadNewAdapter.setNewData(downloadList);
                    downloadNewAdapter.expandAll();
                    allCkb.setVisibility(View.GONE);
                    downloadedDel.setVisibility(View.GONE);
                    downloadEdEdit.setText("编辑");

                }
                break;
            case R.id.download_ed_title_back:

                finish();
                break;
            case R.id.downloading_more:
                // The result comes back through showDataSuccess or showDataError.
                downloadedNewPresenter.getCourseDirectory(courseId,null);
                break;
        }
    }

    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Resets the delete flags in DownloadModel so the next screen showing this course doesn't
        // open in delete mode.
        DownloadModel.setShowDelete(courseName, false,false);//退出时恢复非删除状态

    }



    @Override
    public void onDeleteDownloadedClick(int index) {


    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void onDirDownloadedClick(boolean isFree, boolean isVideo, int parentIndex, String catalogId, String catalogName, String videoSize, String url, boolean hasChildren) {
        // Items with children open the play-type popup, whose choice comes back in
        // onChoosePlayClick; other items play at once.
        if (hasChildren){
            Log.i("zq","点击混合弹窗"+videoSize);
            choosePlayTypePop.setData( isFree,  isVideo,parentIndex,catalogId,catalogName,videoSize,url);
            choosePlayTypePop.showPopupWindow();
        }else {
            if (isVideo) {
                Bundle bundle = new Bundle();
                // For video, catalogId is sent under COURSE_NAME and videoSize under
                // DOWNLOAD_VIDEOCODE.
                bundle.putString(Constant.COURSE_NAME, catalogId);
                bundle.putString(Constant.DOWNLOAD_VIDEOCODE, videoSize);
                bundle.putString("format", videoSize.substring(videoSize.lastIndexOf('.')));
                bundle.putString(Constant.COURSEID, courseId);
                startActivity(LocalVideoPlayActivity.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                // For audio, videoSize is sent as COURSE_URL_KEY and url as COURSE_IMG_KEY, with
                // parentIndex choosing the episode.
                bundle.putString(Constant.COURSE_NAME, courseName);
                bundle.putString(Constant.CATALOG_NAME, catalogId);
                bundle.putString(Constant.COURSE_URL_KEY, videoSize);
                bundle.putInt(Constant.PARENT_INDEX, parentIndex);//播放第几集
                bundle.putString(Constant.COURSE_IMG_KEY, url);
                bundle.putString(Constant.COURSEID, courseId);
                startActivity(AudioLocalPlayActivity.class, bundle);

            }
        }

    }


    @Override
    public void checkEvent() {
        downloadedCheckDatas = DownloadModel.getDownloadedCheckDatas(downloadList);
        // Syncs the select-all box after one item changes: it is checked only when the selected
        // count equals the downloaded count, so 3 of 3 checks it, 2 of 3 unchecks it, and 0 of 0
        // also checks it.
        if (downloadedCheckDatas.size() == DownloadModel.getDownloadedNum(downloadList)) {
            allCkb.setChecked(true);
        } else {
            allCkb.setChecked(false);
        }
        Log.i("zqdel", "点击获取选中的数据" + downloadedCheckDatas.toString());
    }

    @Override
    public void addBrother(String str) {
        Log.i("zeb","Ac章节选中添加附属"+str+"-----"+downloadedCheckDatas);
        // Adds a related key once; the contains check keeps duplicates out.
        if (downloadedCheckDatas!=null&&!downloadedCheckDatas.contains(str)){
            downloadedCheckDatas.add(str);
        }
    }

    @Override
    public void removeBrother(String str) {
        Log.i("zeb","Ac章节移除添加附属"+str+"-----"+downloadedCheckDatas);
        // Removes one occurrence; an absent key or a null list leaves things unchanged.
        if (downloadedCheckDatas!=null&&downloadedCheckDatas.contains(str)){
            downloadedCheckDatas.remove(str);
        }
    }

    @Override
    public void onChoosePlayClick(boolean isFree,boolean isVideo,int parentIndex,String catalogId,String catalogName,String videoSize,String url) {
        // Same launches as the direct path in onDirDownloadedClick, except that neither bundle
        // carries the course id.
        if (isVideo) {
            Log.i("zq","弹窗选择视频"+videoSize);
            Bundle bundle = new Bundle();
            bundle.putString(Constant.COURSE_NAME, catalogId);
            bundle.putString(Constant.DOWNLOAD_VIDEOCODE, videoSize);
            bundle.putString("format", videoSize.substring(videoSize.lastIndexOf('.')));
            startActivity(LocalVideoPlayActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(Constant.COURSE_NAME, courseName);
            bundle.putString(Constant.CATALOG_NAME, catalogId);
            bundle.putString(Constant.COURSE_URL_KEY, videoSize);
            bundle.putInt(Constant.PARENT_INDEX, parentIndex);//播放第几集
            bundle.putString(Constant.COURSE_IMG_KEY, url);
            startActivity(AudioLocalPlayActivity.class, bundle);

        }
    }

}
