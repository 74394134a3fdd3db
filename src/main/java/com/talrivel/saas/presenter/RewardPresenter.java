/*
 * Drives the reward screens: paging a target's reward records, fetching the total rewarded amount,
 * loading the selectable reward amounts and submitting a reward. Each method subscribes to a
 * RewardModel request through addSubscription. It turns both the response and any error into
 * exactly one view callback that carries a success flag and a message. getRewardAmount and
 * addReward also switch the loading, content, empty and retry views. The record and total calls
 * report data without changing those views.
 */
package com.talrivel.saas.presenter;

import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.RewardContract;
import com.talrivel.saas.entity.RewardAmountEntity;
import com.talrivel.saas.model.RewardModel;

/**
 * @Description 打赏Presenter
 */
public class RewardPresenter extends BasePresenter<RewardContract.View> implements RewardContract.Presenter {
    private final RewardModel mModel = new RewardModel();

    @Override
    public void getRecord(String targetId, int currentPage) {
        addSubscription(mModel.getRecord(targetId, currentPage)
                .subscribe(entity -> {
                    // A successful response with no entity is still reported as a failure, with a
                    // null list and no next page.
                    if (entity.isSuccess()) {
                        if (entity.getEntity() != null) {
                            mView.setRecord(true, entity.getMessage(), entity.getEntity().getList(), entity.getEntity().isHasNextPage());
                        } else {
                            mView.setRecord(false, entity.getMessage(), null, false);
                        }
                    } else {
                        mView.setRecord(false, entity.getMessage(), null, false);
                        Log.e("demoError","获取打赏记录失败："+entity.getMessage());
                    }
                }, throwable -> {
                    mView.setRecord(false, throwable.getMessage(), null, false);
                    Log.e("demoError","获取打赏记录异常："+throwable.getMessage());
                }));
    }

    @Override
    public void getRewardTotal() {
        addSubscription(mModel.getRewardTotal()
                .subscribe(entity -> {
                    // The total is read only when the call succeeded and the entity is non-null.
                    // Otherwise a null amount goes to the view and the message is logged.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.setRewardTotal(true, entity.getMessage(), entity.getEntity().getTotalRewardAmount());
                    } else {
                        mView.setRewardTotal(false, entity.getMessage(), null);
                        Log.e("demoError","获取打赏总金额失败："+entity.getMessage());
                    }
                },throwable -> {
                    mView.setRewardTotal(false, throwable.getMessage(), null);
                    Log.e("demoError","获取打赏总金额异常："+throwable.getMessage());
                }));
    }

    @Override
    public void getRewardAmount() {
        // The screen state depends on the outcome. The content view shows when amounts exist, the
        // empty view when the list is null or empty, and the retry view on a failed response or an
        // error.
        mView.showLoadingView();
        addSubscription(mModel.getRewardAmount()
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        if (entity.getEntity() != null && !entity.getEntity().isEmpty()) {
                            mView.showContentView();
                            // The server list is changed in place before it reaches the view. The
                            // first amount is marked selected and a 充值 entry is appended last, so
                            // [5, 10] becomes [5 selected, 10, 充值]. The first entry's money is
                            // sent as the initial choice, which is why the empty case is handled
                            // before this line.
                            entity.getEntity().get(0).setSelected(true);
                            entity.getEntity().add(new RewardAmountEntity.EntityBean("充值",false,true));
                            mView.setRewardAmount(true, entity.getMessage(),entity.getEntity(),entity.getEntity().get(0).getMoney());
                        } else {
                            mView.showEmptyView("暂无可打赏金额");
                            mView.setRewardAmount(false, entity.getMessage(),null,null);
                        }
                    } else {
                        mView.showRetryView();
                        mView.setRewardAmount(false, entity.getMessage(),null,null);
                        Log.e("demoError","获取打赏金额失败："+entity.getMessage());
                    }
                },throwable -> {
                    mView.showRetryView();
                    mView.setRewardAmount(false, throwable.getMessage(),null,null);
                    Log.e("demoError","获取打赏金额异常："+throwable.getMessage());
                }));
    }

    @Override
    public void addReward(String targetId, String file, int amount) {
        mView.showLoadingView();
        // Whatever the outcome, the content view is restored before rewardAdded runs. Errors get a
        // prefix added to their message, while server responses pass their own success flag and
        // message unchanged.
        addSubscription(mModel.addReward(targetId, file, amount)
                .subscribe(entity -> {
                    mView.showContentView();
                    mView.rewardAdded(entity.isSuccess(),entity.getMessage());
                },throwable -> {
                    mView.showContentView();
                    mView.rewardAdded(false,"打赏失败："+throwable.getMessage());
                }));
    }
}
