/*
 * Fetches pages of regular topics and of short-video topics and forwards each page to the bound
 * view. Regular topics use the signed ParameterUtils flow and are filtered before display.
 * Short-video topics go to the model unsigned and unfiltered. Both report failure with a flag that
 * is true only for response code 10002.
 */
package com.talrivel.saas.community.presenter;

import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.community.contract.TopicContract;
import com.talrivel.saas.community.entity.TopicEntity;
import com.talrivel.saas.community.model.CommunityModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.List;
import java.util.TreeMap;

public class TopicPresenter extends BasePresenter<TopicContract.View> implements TopicContract.Presenter {
    private final CommunityModel mModel;

    public TopicPresenter() {
        mModel = new CommunityModel();
    }

    @Override
    public void getTopic(String orderType, String recommendType, String communitySearch,
                         String selectType, int start) {
        // The stored user id is both signed as a parameter and passed to the model.
        long useId = PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
        // Clearing the shared static parameter store first keeps earlier requests' keys out of
        // this signature.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("orderType", orderType);
        ParameterUtils.putParams("recommendType", recommendType);
        ParameterUtils.putParams("communitySearch", communitySearch);
        ParameterUtils.putParams("selectType", selectType);
        ParameterUtils.putParams("userId", String.valueOf(useId));
        ParameterUtils.putParams("currentPage", String.valueOf(start));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(mModel.getTopic("YOUR_API_KEY", ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP), orderType, recommendType, communitySearch,
                selectType, useId, start).subscribe(response -> {
            if (response.isSuccess() && response.getEntity() != null) {
                List<TopicEntity.EntityBean.ListBean> filterList = response.getEntity().getList();
                // Walks from the end so each removal only shifts items already checked; with [a
                // visible, b hidden, c hidden], i=2 drops c, i=1 drops b, and i=0 keeps a, whereas
                // a forward loop would skip the item after each removal.
                for (int i = filterList.size() - 1; i >= 0; i--) {
                    if (!filterList.get(i).isLook()) {
                        // This removes items from the entity's own list in place rather than from
                        // a copy.
                        filterList.remove(i);
                    }
                }
                mView.setTopic(true, response.getMessage(), filterList, response.getEntity().isHasNextPage(), false);
            } else {
                // The last argument is true only when the failed response carries code 10002; a
                // thrown error always passes false.
                mView.setTopic(false, response.getMessage(), null, false, response.getCode() == 10002);
            }
        }, throwable -> {
            mView.setTopic(false, throwable.getMessage(), null, false, false);
            Log.e("demoError", "获取全部话题异常：" + throwable.getMessage());
        }));
    }

    @Override
    public void getVideoTopic(int page, String tag) {
        addSubscription(mModel.getVideoTopic(page, tag).subscribe(response -> {
            if (response.isSuccess() && response.getEntity() != null) {
                // Short-video pages are passed through without the isLook filtering applied to
                // regular topics.
                mView.setVideoTopic(true, response.getMessage(), response.getEntity().getList(),
                        response.getEntity().isHasNextPage(), false);
            } else {
                mView.setVideoTopic(false, response.getMessage(), null, false, response.getCode() == 10002);
                Log.e("demoError", "获取短视频话题失败：" + response.getMessage());
            }
        }, throwable -> {
            mView.setVideoTopic(false, throwable.getMessage(), null, false, false);
            Log.e("demoError", "获取短视频话题异常：" + throwable.getMessage());
        }));
    }
}
