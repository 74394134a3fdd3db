/*
 * Contract of the system messages (SystemMessageFragment, in the MESSAGE tab or
 * SystemMessageActivity): the presenter loads a page, marks messages read and deletes them; the
 * view fills or extends its list (moving its page back on a failed one) and updates the rows.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.SystemMessageEntity;

import java.util.List;

public interface SystemMessageContract {
    interface View extends BaseViewI<SystemMessageEntity> {
        void setMessageList(boolean success, String msg, List<SystemMessageEntity.EntityBean.ListBean> list, boolean hasNextPage);

        /** ids were marked read (removed false) or deleted (removed true). */
        void messagesChanged(boolean success, String msg, List<Integer> ids, boolean removed);
    }

    interface Presenter {
        void getMessageList(String order, String context, int currentPage);

        void readMessages(List<Integer> ids);

        void removeMessages(List<Integer> ids);
    }
}
