/*
 * Contract of the membership screens: MyMemberActivity (state panel and purchase records) and
 * OpenMemberActivity (the membership types on sale). The presenter reports the state as end time,
 * the school's membership switch ("1" closed), not-yet-opened and expired.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseViewI;
import com.talrivel.saas.entity.MemberEntity;

import java.util.List;

public interface MemberContract {
    interface View extends BaseViewI<MemberEntity> {
        default void memberStateChecked(boolean success, String msg, String time, String function, boolean notOpen, boolean expired) {
            // OpenMemberActivity does not ask for the state.
        }

        default void setMemberBuyRecord(boolean success, String msg, List<MemberEntity.ListBean> list, boolean hasMore) {
            // OpenMemberActivity does not ask for the records.
        }

        default void setMemberOpenType(boolean isSuccess, String errorMsg, List<MemberEntity.ListBean> dataList) {
            // MyMemberActivity does not ask for the types.
        }
    }

    interface Presenter {
        void checkMemberState();

        void getMemberBuyRecord(int currentPage);

        void getMemberOpenType();
    }
}
