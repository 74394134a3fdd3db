/*
 * Lists downloaded shops and shows a count of downloads still in progress, with a link to the
 * downloading screen. initList drives both: it reads the in-progress count from DownloadModel,
 * reloads the shop names with a raw query on the download table, and hands them to the adapter. It
 * runs on the first data load, on every resume, and whenever a sticky download-finished event
 * arrives on the main thread. Tapping a shop opens its downloaded contents by shop name.
 */
package com.talrivel.saas.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.DownloadedShopActivity;
import com.talrivel.saas.activity.DownloadingActivity;
import com.talrivel.saas.adapter.DownloadShopAdapter;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.course96k.Message.Cons;
import com.talrivel.saas.course96k.Message.DownloadMessage;
import com.talrivel.saas.course96k.download.greendao.GreenDaoManager;
import com.talrivel.saas.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.saas.model.DownloadModel;
import com.talrivel.saas.util.Constant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadFragment extends BaseFragment {
    @BindView(R.id.my_downloading)
    LinearLayout myDownloading;
    @BindView(R.id.my_downloading_view)
    View myDownloadingView;
    @BindView(R.id.downloading_num)
    TextView downloadingNum;
    @BindView(R.id.downloaded_recyclerView)
    RecyclerView downloadedRecyclerView;

    /**
     * getInstance hands out one shared instance; the synchronized block keeps two threads from
     * each creating one.
     */
    private static DownloadFragment instance;
    private DownloadShopAdapter downloadShopAdapter;

    public static DownloadFragment getInstance() {
        synchronized (DownloadFragment.class) {
            if (instance == null) {
                instance = new DownloadFragment();
            }
        }
        return instance;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume picks up downloads that started or finished while another screen
        // was shown.
        initList();
    }

    @Override
    protected void doRetry() {
    }

    @Override
    protected void initView() {
        downloadedRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        downloadShopAdapter = new DownloadShopAdapter();
        // initView fills the adapter once before initList refreshes it, so the list has content as
        // soon as it is attached.
        downloadShopAdapter.setNewData(getDownloafData());
        downloadedRecyclerView.setAdapter(downloadShopAdapter);
        downloadShopAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter's items are the shop-name strings produced by getDownloafData.
            String shopName = (String) adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString(Constant.SHOP_NAME, shopName);
            startActivity(DownloadedShopActivity.class, bundle);
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initList();
    }

    /**
     * Because the subscription is sticky, the last download event posted before registration is
     * still delivered. Only a finished download triggers a reload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getDownloadServiceEvent(DownloadMessage downloadMessage) {
        if (downloadMessage.type == Cons.DOWNLOAD_FINISH) {
            initList();
        }
    }

    @OnClick(R.id.my_downloading)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(Constant.FROM_DOWNLOADED, true);
        startActivity(DownloadingActivity.class, bundle);
    }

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
    public void showDataSuccess(Object data) {}

    @Override
    public void showDataError(String res) {

    }

    public void initList() {
        int num = DownloadModel.getDownloadingNum();
        // With nothing in progress, the row and its separator view are hidden. Otherwise the
        // number is shown, so 3 active downloads display "3".
        if (num == 0) {
            myDownloading.setVisibility(View.GONE);
            myDownloadingView.setVisibility(View.GONE);
        } else {
            myDownloading.setVisibility(View.VISIBLE);
            myDownloadingView.setVisibility(View.VISIBLE);
            downloadingNum.setText(String.valueOf(num));
        }
        downloadShopAdapter.setNewData(getDownloafData());
    }

    private List<String> getDownloafData() {
        // Selects rows with status 4 whose shop url equals one fixed value, grouped by that url.
        // Because the WHERE clause fixes the url, the result has at most one row, so the list
        // holds zero or one shop name.
        String sql = "SELECT * FROM OWN_DOWNLOAD_INFO WHERE " + OwnDownloadInfoDao.Properties.Status.columnName
                + "=4 AND " + OwnDownloadInfoDao.Properties.ShopUrl.columnName
                + "='https://api.sample-school.example/' GROUP BY " + OwnDownloadInfoDao.Properties.ShopUrl.columnName;
        List<String> askList = new ArrayList<>();
        // try-with-resources closes the cursor even if reading a column throws.
        try (Cursor cursor = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().getDatabase()
                .rawQuery(sql, null)) {
            // moveToFirst returns false on an empty result, so a query with no rows leaves the
            // list empty instead of failing.
            if (cursor.moveToFirst()) {
                do {
                    askList.add(cursor.getString(cursor.getColumnIndex(OwnDownloadInfoDao.Properties.ShopName.columnName)));
                } while (cursor.moveToNext());
            }
        }
        return askList;
    }

    @Override
    public void applyResult() {
    }
}
