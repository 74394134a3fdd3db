/*
 * Links ProtocolActivity to ProtocolPresenter: the user agreement or the privacy policy text,
 * delivered through showDataSuccess / showDataError.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.ProtocolEntity;

public interface ProtocolContract {
    interface View extends BaseViewI<ProtocolEntity> {
    }

    interface Presenter {
        void getProtocol();

        void getPrivacy();
    }
}
