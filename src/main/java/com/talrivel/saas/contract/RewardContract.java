/*
 * Contract of the reward screens: RewardActivity (amount chips, reward a topic's author) and
 * RewardRecordFragment (records received or given, with the total received). The presenter loads
 * records, the total and the amounts and sends a reward; each screen overrides only the callbacks
 * of its own flow.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.RewardAmountEntity;
import com.talrivel.saas.entity.RewardEntity;

import java.util.List;

public interface RewardContract {
    interface View extends BaseViewI<RewardEntity> {
        default void setRecord(boolean success, String msg, List<RewardEntity.EntityBean.ListBean> list, boolean hasNextPage) {
        }

        default void setRewardTotal(boolean success, String msg, String total) {
        }

        default void setRewardAmount(boolean success, String msg, List<RewardAmountEntity.EntityBean> amounts, String firstAmount) {
        }

        default void rewardAdded(boolean success, String msg) {
        }
    }

    interface Presenter {
        /** rewardAssort "other" (rewards received) or "own" (rewards given). */
        void getRecord(String rewardAssort, int currentPage);

        void getRewardTotal();

        void getRewardAmount();

        /** type 1 is a picture-text topic, 2 a short-video topic. */
        void addReward(String rewardAmount, String topicId, int type);
    }
}
