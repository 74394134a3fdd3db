/*
 * Presenter of the membership screens (MyMemberActivity, OpenMemberActivity): the user's
 * membership state, the purchase records by page and the types on sale. A failed state check is
 * toasted through showDataError; failed records and types come back with a null list.
 */
package com.talrivel.saas.presenter;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.MemberContract;
import com.talrivel.saas.model.MemberModel;
import com.talrivel.saas.util.LogUtils;

/**
 * NET_ERROR is the one message shown for every transport failure of the three requests below; the
 * server's own message is used whenever an answer arrives.
 */
public class MemberPresenter extends BasePresenter<MemberContract.View> implements MemberContract.Presenter {
    private static final String NET_ERROR = "网络连接异常";
    private final MemberModel mModel = new MemberModel();

    @Override
    public void checkMemberState() {
        addSubscription(mModel.checkMemberState().subscribe(entity -> {
            if (entity.isSuccess() && entity.getEntity() != null) {
                // The third flag is the negation of isOpened, so it is true when the user has no
                // membership open; for example, opened=false and expired=false arrive as (…, true,
                // false).
                mView.memberStateChecked(true, entity.getMessage(), entity.getEntity().getEndTime(),
                        entity.getEntity().getMemberSwitch(), !entity.getEntity().isOpened(), entity.getEntity().isExpired());
            } else {
                // A failed answer or a missing entity only reaches the toast, and
                // memberStateChecked is not called, so the screen keeps whatever state it last
                // showed.
                mView.showDataError(entity.getMessage());
            }
        }, e -> {
            mView.showDataError(NET_ERROR);
            LogUtils.e("查询会员状态异常:" + e.getMessage());
        }));
    }

    @Override
    public void getMemberBuyRecord(int currentPage) {
        addSubscription(mModel.getMemberBuyRecord(currentPage).subscribe(entity -> {
            if (entity.isSuccess() && entity.getEntity() != null) {
                // The list and the next-page flag come straight from the page entity, so an empty
                // page with hasNextPage false ends paging.
                mView.setMemberBuyRecord(true, entity.getMessage(), entity.getEntity().getList(), entity.getEntity().isHasNextPage());
            } else {
                mView.setMemberBuyRecord(false, entity.getMessage(), null, false);
            }
        }, e -> mView.setMemberBuyRecord(false, NET_ERROR, null, false)));
    }

    @Override
    public void getMemberOpenType() {
        addSubscription(mModel.getMemberOpenType().subscribe(entity -> {
            // The entity is passed only on success, so a failed answer never hands the view
            // partial data; on failure the view gets both this callback and a toast.
            mView.setMemberOpenType(entity.isSuccess(), entity.getMessage(), entity.isSuccess() ? entity.getEntity() : null);
            if (!entity.isSuccess()) {
                mView.showDataError(entity.getMessage());
            }
        }, e -> {
            // A transport error reaches both callbacks as well, so the view hears a failure twice.
            mView.setMemberOpenType(false, NET_ERROR, null);
            mView.showDataError(NET_ERROR);
        }));
    }
}
