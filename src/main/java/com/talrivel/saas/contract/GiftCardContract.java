/*
 * Contract of the gift-card tab (GiftCardFragment): the presenter loads one page of the user's
 * activated cards and activates a card by number and password; the view fills its list and, after
 * an activation, clears the form and reloads.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.GiftCardEntity;

import java.util.List;

public interface GiftCardContract {
    interface View extends BaseViewI<GiftCardEntity> {
        void setGiftCardList(boolean result, String msg, List<GiftCardEntity.EntityBean.ListBean> list, boolean hasMore);

        void onActivateCard(boolean result, String msg);
    }

    interface Presenter {
        void getGiftCardList(int currentPage);

        void activationCard(String code, String codePwd);
    }
}
