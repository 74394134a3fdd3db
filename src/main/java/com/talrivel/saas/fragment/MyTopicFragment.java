/*
 * Shows a pull-to-refresh, paged list of the user's topics, chosen by the "which" argument, where
 * rows can open topic details or preview images. initView reads the argument and wires row clicks,
 * image clicks, load-more and refresh. initData attaches the presenter and loads page 1 through
 * getData. The presenter replies through setMyTopicList, which replaces or appends rows according
 * to the shared currentPage. Image previews require the storage permission and are opened through
 * BGAPhotoPreviewActivity.
 */
package com.talrivel.saas.fragment;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.community.activity.TopicDetailsActivity;
import com.talrivel.saas.community.adapter.ClassroomTopicAdapter;
import com.talrivel.saas.community.contract.MyTopicContract;
import com.talrivel.saas.community.entity.ClassroomTopicEntity;
import com.talrivel.saas.community.presenter.MyTopicPresenter;
import com.talrivel.saas.util.Constant;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MyTopicFragment extends BaseFragment<MyTopicPresenter, ClassroomTopicEntity> implements MyTopicContract.View {
    @BindView(R.id.class_hot_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.class_hot_list_view)
    RecyclerView listView;
    private ClassroomTopicAdapter listAdapter;
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PREVIEW = 0x01;
    private int currentPage = 1;
    /**
     * which is sent to the presenter with every page. It stays 1 when there are no arguments, but
     * becomes 0 if arguments exist without a "which" key, because Bundle.getInt defaults to 0.
     */
    private int which = 1;

    @Override
    public MyTopicPresenter getPresenter() {
        return new MyTopicPresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_hot_list;
    }

    @Override
    protected void initView() {
        refreshLayout.setColorSchemeResources(R.color.main_color);
        Bundle bundle = getArguments();
        if (bundle != null) {
            which = bundle.getInt("which");
        }
        listAdapter = new ClassroomTopicAdapter();
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped row's creator nickname is passed under Constant.USER_HEAD_URL, and its id
            // is passed as a string under Constant.TOPIC_ID.
            List<ClassroomTopicEntity.EntityBean.ListBean> data = adapter.getData();
            Bundle bundle1 = new Bundle();
            bundle1.putString(Constant.USER_HEAD_URL, data.get(position).getCreateUser().getNickname());
            bundle1.putString(Constant.TOPIC_ID, String.valueOf(data.get(position).getId()));
            startActivity(TopicDetailsActivity.class, bundle1);
        });

        // Image taps inside a row pass that row's nine-photo layout to photoPreviewWrapper.
        listAdapter.setOnImageClickListener(this::photoPreviewWrapper);

        listView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        listView.setAdapter(listAdapter);
        listAdapter.setOnLoadMoreListener(() -> {
            currentPage = currentPage + 1;
            getData();
        }, listView);
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getData();
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter.attachView(this, getActivity());
        // currentPage is reset here so the first load always replaces the list.
        currentPage = 1;
        getData();
    }

    @Override
    protected void doRetry() {

    }

    @Override
    public void setMyTopicList(boolean flag, String msg, List<ClassroomTopicEntity.EntityBean.ListBean> past,
                               boolean isEnd) {
        if (flag) {
            // Page 1 replaces the rows and later pages append them. isEnd true keeps load-more
            // active, and false stops it.
            if (currentPage == 1) {
                listAdapter.setNewData(past);
            } else {
                listAdapter.addData(past);
            }
            if (isEnd) {
                listAdapter.loadMoreComplete();
            } else {
                listAdapter.loadMoreEnd();
            }
        } else {
            // On failure the page is stepped back so the next scroll retries it: a failed page 2
            // returns to 1, and the next scroll asks for 2 again.
            currentPage = currentPage - 1;
            listAdapter.loadMoreFail();
        }
        // The spinner stops only after the list has been updated, so it covers the whole page-1
        // reply.
        refreshLayout.setRefreshing(false);
        listAdapter.setEmptyView(R.layout.download_empty_layout, listView);
        TextView textView = (TextView) listAdapter.getEmptyView().findViewById(R.id.emptyTv);
        textView.setText("暂无数据");
    }

    /**
     * 预览照片
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PREVIEW)
    private void photoPreviewWrapper(BGANinePhotoLayout ninePhotoLayout) {
        // A layout with no images has nothing to preview, so the method returns.
        if (ninePhotoLayout == null) {
            return;
        }
        // This directory is passed to the preview activity as the location for saving images.
        File downloadDir = new File(Environment.getExternalStorageDirectory(), "/268pic/image");
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            // With one image, only the clicked image is passed. With several, the full list and
            // the clicked index are passed so the preview opens on the tapped picture. With zero
            // images, nothing opens.
            if (ninePhotoLayout.getItemCount() == 1) {
                // 预览单张图片
                startActivity(BGAPhotoPreviewActivity.newIntent(getActivity(), downloadDir, ninePhotoLayout.getCurrentClickItem()));
            } else if (ninePhotoLayout.getItemCount() > 1) {
                // 预览多张图片
                startActivity(BGAPhotoPreviewActivity.newIntent(getActivity(), downloadDir, ninePhotoLayout.getData(), ninePhotoLayout.getCurrentClickItemPosition()));
            }
        } else {
            // Without the permission, no preview is started here; only the permission request is
            // issued, with the request code above.
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", REQUEST_CODE_PERMISSION_PHOTO_PREVIEW, perms);
        }
    }

    private void getData() {
        // The spinner appears only for the first page; load-more uses the adapter footer.
        if (currentPage == 1) {
            refreshLayout.setRefreshing(true);
        }
        mPresenter.getMyTopicList(which, currentPage);
    }

    @Override
    protected int injectTarget() {
        return 0;
    }
}
