/*
 * Contract of WeChatBindingActivity: the presenter binds (or rebinds) a WeChat or Alipay payout
 * account; the view gets applyResult on success and showDataError with the reason otherwise.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.PublicEntity;

public interface WeChatBindingContract {
    interface View extends BaseViewI<PublicEntity> {
    }

    interface Presenter {
        /** accountType "1" Alipay, "2" WeChat. */
        void saveOrUpdateAccount(String realName, String accountType, String account);
    }
}
