/*
 * Contract of the article list (InformationListActivity): the presenter loads the article types
 * and a page of one type's articles; the view shows the types as tabs and fills or extends its
 * list, moving its page back on a failed one.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.InformationListEntity;
import com.talrivel.saas.entity.InformationTypeEntity;

import java.util.List;

public interface InformationListContract {
    interface View extends BaseViewI<InformationListEntity> {
        void setInformationType(List<InformationTypeEntity.EntityBean> types);

        void setInformationList(boolean success, String msg, List<InformationListEntity.EntityBean.ListBean> list, boolean hasNextPage);
    }

    interface Presenter {
        void getInformationType();

        void getInformationList(int typeId, int currentPage);
    }
}
