/*
 * Lets a user pick lessons of a course to download as video or audio. The presenter loads the
 * course directory, which is flattened into group rows with their child rows and shown fully
 * expanded. Tapping a row's video or audio button asks for storage permission, then asks the
 * presenter for play info. The presenter's answer arrives in onDownloadCode, which initialises the
 * download manager once, skips names already queued and inserts a new download. The header shows
 * the count of unfinished downloads and free storage, refreshed on creation, restart and each new
 * queue entry.
 */
package com.talrivel.saas.v2.download;

import android.Manifest;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bokecc.sdk.mobile.download.DownloadConfig;
import com.bokecc.sdk.mobile.download.VodDownloadManager;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.SysSettingActivity;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.NetWorkUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.StorageUtils;
import com.talrivel.saas.v2.ccdownload.DownloadListActivity;
import com.talrivel.saas.v2.ccdownload.utils.DataSet;
import com.talrivel.saas.v2.coursedetail.coursedir.DirectoryEntity;
import com.talrivel.saas.v2.download.adpater.DownloadSelectAdapter;
import com.talrivel.saas.v2.download.utils.DownloadManager;
import com.talrivel.saas.widget.UsualDialog;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class DownloadSelectActivity extends BaseActivity<DownloadSelectPresenter, PlayCodeInfoEntity> implements DownloadSelectContract.View {

    @BindView(R.id.download_select_listview)
    RecyclerView selectListView;

    @BindView(R.id.download_select_caching_num)
    TextView cachingCount;
    @BindView(R.id.download_select_usable_space)
    TextView usableSpace;

    /**
     * Read from the launching intent in initData and reused by every directory reload and download
     * request.
     */
    private int courseId, subCourseId;
    /**
     * These empty defaults are replaced by getStringExtra in initData, which returns null when the
     * extra is missing.
     */
    private String courseName = "", courseImageUrl = "";
    private DownloadSelectAdapter selectAdapter;

    private boolean downloaderInit = false;
    /**
     * Read once when the activity is constructed; both values go into every DownloadConfig.
     */
    private final String shopId = PreferencesUtils.getString(DemoApplication.getAppContext(), Constant.SHOP_KEY);
    private final long userId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);

    @Override
    protected View injectTarget() {
        return findViewById(R.id.download_select_content);
    }

    @Override
    public DownloadSelectPresenter getPresenter() {
        return new DownloadSelectPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the dialog can reappear each time the user returns while on a
        // mobile network with the Wi-Fi-only setting on. The positive button opens
        // SysSettingActivity.
        if (NetWorkUtils.isMobileByType(this)) {
            //移动网络下，若已设置仅允许wifi下载，提示用户是否继续
            boolean isOnlyWifi = PreferencesUtils.getBoolean(this, Constant.ONLY_WIFI);
            if (isOnlyWifi) {
                UsualDialog dialog = new UsualDialog();
                dialog.setMessage("已设置为仅允许wifi环境下下载，是否继续？");
                dialog.setOnNegativeClickListener("继续下载", null);
                dialog.setOnPositiveClickListener("前去设置", () -> startActivity(SysSettingActivity.class));
                dialog.setPositiveColor(R.color.main_color);
                dialog.show(getSupportFragmentManager(), "UsualDialog");
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Unfinished downloads are counted as downloading plus paused-and-waiting. The count is
        // refreshed here because it can change while another screen, such as the download list, is
        // in front.
        cachingCount.setText(String.valueOf(VodDownloadManager.getInstance().getDownloadingCount() + VodDownloadManager.getInstance().getPauseAndWaitCount()));
        usableSpace.setText(StorageUtils.convertFileSize(StorageUtils.checkStorage()));
    }

    @Override
    protected void initView() {
        // The presenter must be attached before getDirectory or getDownloadCode is called on it.
        mPresenter.attachView(this, this);
        cachingCount.setText(String.valueOf(VodDownloadManager.getInstance().getDownloadingCount() + VodDownloadManager.getInstance().getPauseAndWaitCount()));
        usableSpace.setText(StorageUtils.convertFileSize(StorageUtils.checkStorage()));
        // The download folder is created up front; its path is later handed to the download
        // manager's init.
        DownloadManager.createDownloadPath();
        selectListView.setLayoutManager(new LinearLayoutManager(this));
        selectAdapter = new DownloadSelectAdapter();
        selectListView.setAdapter(selectAdapter);
        // One child-click handler serves all rows. The clicked child view's id decides which cast
        // applies (child or group bean) and whether video or audio is downloaded.
        selectAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MultiItemEntity item = (MultiItemEntity) adapter.getItem(position);
            if (item == null) {
                return;
            }
            RxPermissions rxPermission = new RxPermissions(this);
            // Permission is requested on every tap. The download starts only when both read and
            // write storage are granted; otherwise a toast asks the user to grant them.
            rxPermission
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            switch (view.getId()) {
                                case R.id.item_child_video:
                                    DirectoryEntity.EntityBean.ChildCourseCatalogListBean videoBean = (DirectoryEntity.EntityBean.ChildCourseCatalogListBean) item;
                                    // courseId is the outer course from the intent, while the bean
                                    // supplies its own course id and catalog id; the previous
                                    // catalog id comes from findPreviousCatalogId.
                                    downloadRequest(courseId, videoBean.getCourseId(), videoBean.getId(), findPreviousCatalogId(item), true, courseName, courseImageUrl, videoBean.getCatalogName());
                                    break;
                                case R.id.item_group_video:
                                    DirectoryEntity.EntityBean videoGroupBean = (DirectoryEntity.EntityBean) item;
                                    downloadRequest(courseId, videoGroupBean.getCourseId(), videoGroupBean.getId(), findPreviousCatalogId(item), true, courseName, courseImageUrl, videoGroupBean.getCatalogName());
                                    break;
                                case R.id.item_child_audio:
                                    DirectoryEntity.EntityBean.ChildCourseCatalogListBean audioBean = (DirectoryEntity.EntityBean.ChildCourseCatalogListBean) item;
                                    downloadRequest(courseId, audioBean.getCourseId(), audioBean.getId(), findPreviousCatalogId(item), false, courseName, courseImageUrl, audioBean.getCatalogName());
                                    break;
                                case R.id.item_group_audio:
                                    DirectoryEntity.EntityBean audioGroupBean = (DirectoryEntity.EntityBean) item;
                                    downloadRequest(courseId, audioGroupBean.getCourseId(), audioGroupBean.getId(), findPreviousCatalogId(item), false, courseName, courseImageUrl, audioGroupBean.getCatalogName());
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            Toast.makeText(context, "需要授权使用相关权限", Toast.LENGTH_SHORT).show();
                        }
                    });

        });
    }

    @Override
    protected void initData() {
        // Missing extras give ids of 0, which are still sent to getDirectory.
        courseId = getIntent().getIntExtra(Constant.COURSEID, 0);
        subCourseId = getIntent().getIntExtra("SUB_COURSE_ID", 0);
        courseName = getIntent().getStringExtra("COURSE_NAME");
        courseImageUrl = getIntent().getStringExtra("COURSE_IMAGE_URL");
        mPresenter.getDirectory(courseId, subCourseId);
    }

    @Override
    protected void reloadActivity() {
        mPresenter.getDirectory(courseId, subCourseId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_select_v2;
    }

    @Override
    public void setDirectory(boolean isSuccess, String msg, List<DirectoryEntity.EntityBean> news) {
        if (isSuccess) {
            // generateData attaches each group's children, and expandAll then inserts them as
            // rows. The adapter's flat data list thus holds every group followed by its children,
            // which findPreviousCatalogId relies on.
            selectAdapter.setNewData(generateData(news));
            selectAdapter.expandAll();
            // The empty view is set after the data, and its text is replaced in place to say that
            // nothing is available for download.
            selectAdapter.setEmptyView(R.layout.download_empty_layout, selectListView);
            TextView tv = selectAdapter.getEmptyView().findViewById(R.id.emptyTv);
            tv.setText("暂无可下载数据");
        } else {
            // On failure the retry view is shown; reloadActivity repeats the same directory
            // request.
            showRetryView();
        }
    }

    @Override
    public void onDownloadCode(boolean isSuccess, String msg, PlayCodeInfoEntity.EntityBean bean, boolean isVideo, String courseName, String courseImageUrl, String catalogName) {
        if (isSuccess) {
            String url = bean.getMaterial().getPlayUrl();
            bean.getCourseId();
            bean.getParentId();
            bean.getId();
            // The display name gets a video or audio suffix and serves as the key for the
            // duplicate check below. The same lesson can therefore be queued once as video and
            // once as audio.
            String videoName = isVideo ? (bean.getCatalogName() + "（视频）") : (bean.getCatalogName() + "（音频）");

            // Credentials are saved to preferences and passed to init only on the first successful
            // response in this activity instance.
            if (!downloaderInit) {
                downloaderInit = true;
                PreferencesUtils.putString(this, Constant.VIDEO_USER_ID, bean.getVideoUserId());
                PreferencesUtils.putString(this, Constant.VIDEO_API_KEY, bean.getVideoApiKey());
                VodDownloadManager.getInstance().init(DemoApplication.getAppContext(), bean.getVideoUserId(), bean.getVideoApiKey(), DownloadManager.DOWNLOAD_PATH);
            }

            // type is 1 for video and 2 for audio.
            int type = isVideo ? 1 : 2;
            DownloadConfig mDownConfig;
            //判断是否下载过
            if (VodDownloadManager.getInstance().isExistDownloadInfo(videoName) || DataSet.hasDownloadInfo(videoName)) {
                Toast.makeText(DownloadSelectActivity.this, "已在队列中", Toast.LENGTH_SHORT).show();
                return;
            }
            if (isVideo) {
                mDownConfig = new DownloadConfig(url, "", videoName, type, 20, courseImageUrl, (int) userId, shopId);
            } else {
                mDownConfig = new DownloadConfig(url, "", videoName, type, 0, courseImageUrl, (int) userId, shopId);
            }
            VodDownloadManager.getInstance().insertDownload(mDownConfig);
            Toast.makeText(DownloadSelectActivity.this, "已加入下载队列", Toast.LENGTH_SHORT).show();
            // The header count is refreshed at once so the new entry shows without leaving the
            // screen.
            cachingCount.setText(String.valueOf(VodDownloadManager.getInstance().getDownloadingCount() + VodDownloadManager.getInstance().getPauseAndWaitCount()));
        } else {
            Toast.makeText(context, "暂无可下载资源", Toast.LENGTH_SHORT).show();
        }

    }

    private void downloadRequest(int courseId, int courseId2, int catalogId, int masterId, boolean isVideo, String courseName, String imageUrl, String catalogName) {
        mPresenter.getDownloadCode(courseId, courseId2, catalogId, masterId, isVideo, courseName, imageUrl, catalogName);
    }

    @OnClick({R.id.download_select_title_back, R.id.download_select_to_downloading})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.download_select_title_back:
                finish();
                break;
            case R.id.download_select_to_downloading:
                startActivity(DownloadListActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Returns null for a null list. Each group collects its children as sub items; the result
     * holds only the groups, and the children become rows when the adapter expands them. Example:
     * groups A (children a1, a2) and B (none) give [A, B], shown as A, a1, a2, B.
     */
    private List<MultiItemEntity> generateData(List<DirectoryEntity.EntityBean> neawList) {
        if (neawList == null) {
            return null;
        }
        List<MultiItemEntity> res = new ArrayList<>();
        for (DirectoryEntity.EntityBean bean : neawList) {
            if (bean.getChildCourseCatalogList() != null) {
                for (DirectoryEntity.EntityBean.ChildCourseCatalogListBean itemBean : bean.getChildCourseCatalogList()) {
                    bean.addSubItem(itemBean);
                }
            }
            res.add(bean);
        }
        return res;
    }

    /**
     * Walks backward through the adapter's flat rows from the given item. It returns the id of the
     * nearest earlier row whose material id is above 0, or 0 once it reaches the first row. Item
     * type 0 is a group row; anything else is a child row. Example: for rows G (material 0), c1
     * (material 5), c2, clicking c2 returns c1's id. Clicking c1 steps back to G, which sits at
     * position 0, so it returns 0.
     */
    private int findPreviousCatalogId(MultiItemEntity data) {
        List<MultiItemEntity> adapterData = selectAdapter.getData();
        int position = adapterData.indexOf(data);
        if (position == 0) {
            return 0;
        } else {
            MultiItemEntity entity = adapterData.get(position - 1);
            if (entity.getItemType() == 0) {
                DirectoryEntity.EntityBean bean = (DirectoryEntity.EntityBean) entity;
                if (bean.getMaterialId() > 0) {
                    return bean.getId();
                } else {
                    return findPreviousCatalogId(entity);
                }
            } else {
                DirectoryEntity.EntityBean.ChildCourseCatalogListBean bean = (DirectoryEntity.EntityBean.ChildCourseCatalogListBean) entity;
                if (bean.getMaterialId() > 0) {
                    return bean.getId();
                } else {
                    return findPreviousCatalogId(entity);
                }
            }
        }
    }


}
