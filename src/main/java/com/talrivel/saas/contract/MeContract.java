/*
 * Contract of the MY tab (MeFragment with MePresenter): the presenter builds the user-centre
 * layout from the server configuration (or the default one), checks the promoter state and lists
 * and takes coupons; cleanJobs drops the requests still running before the tab loads again.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.CouponActivityEntity;
import com.talrivel.saas.entity.LayoutConfigureEntity;
import com.talrivel.saas.entity.LayoutSectionEntity;
import com.talrivel.saas.entity.UserInfoEntity;

import java.io.InputStream;
import java.util.List;

public interface MeContract {
    interface View extends BaseViewI<UserInfoEntity> {
        void setLayoutConfigure(List<LayoutConfigureEntity.ChildrenBean> topNav, List<LayoutConfigureEntity.ChildrenBean> baseInfo,
                                List<LayoutSectionEntity> configure, boolean showBuyCount, boolean myAccountOpen, String consultUrl,
                                String consultType, boolean loadSuccess, UserInfoEntity.EntityBean user, boolean agentOpen, boolean logout);

        void agentUserChecked(boolean success, String msg, int state);

        void setCoupon(boolean success, String msg, List<CouponActivityEntity.EntityBean> data);

        void userCouponTook(boolean success, String msg, int position, boolean all);
    }

    interface Presenter {
        /** The default layout configuration is read from inputStream when the server's fails. */
        void getLayoutConfigure(InputStream inputStream, boolean isShowLoading);

        void checkAgentUser();

        void getCoupon();

        void takeUserCoupon(String couponIds, int position, boolean isSingle);

        /** Disposes the presenter's running requests (BasePresenter). */
        void detachView();

        default void cleanJobs() {
            detachView();
        }
    }
}
