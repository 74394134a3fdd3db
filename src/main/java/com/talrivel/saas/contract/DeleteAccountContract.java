/*
 * Links DeleteAccountActivity to DeleteAccountPresenter: the account cancellation and its outcome.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.PublicEntity;

public interface DeleteAccountContract {
    interface View extends BaseViewI<PublicEntity> {
        void accountDeleted(boolean success, String message);
    }

    interface Presenter {
        void deleteAccount(String account, String password);
    }
}
