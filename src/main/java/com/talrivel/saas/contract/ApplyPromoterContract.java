/*
 * Contract of ApplyPromoterActivity: the presenter reads how many people already applied to be
 * promoters and sends the user's application; the view shows the count and closes on success.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.BaseBean;

public interface ApplyPromoterContract {
    interface View extends BaseViewI<BaseBean<Integer>> {
        void setApplyCount(String count);

        void promoterApplied(boolean success, String msg);
    }

    interface Presenter {
        void getApplyCount();

        void applyPromoter();
    }
}
