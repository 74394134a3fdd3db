/*
 * Presenter of the daily check-in screen (DateCheckInActivity). getDataSignIn starts the screen's
 * load chain behind the loading view; the total and today's state follow when the view asks for
 * them. checkIn signs in from the button and shows a refusal; autoCheckIn is the sign-in made when
 * the screen finds today unsigned, whose refusal is only logged so the button stays for a retry.
 */
package com.talrivel.saas.presenter;

import android.content.Context;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.DateCheckInActivityContract;
import com.talrivel.saas.model.CheckInModel;
import com.talrivel.saas.util.LogUtils;

public class DateCheckInActivityPresenter extends BasePresenter<DateCheckInActivityContract.View>
        implements DateCheckInActivityContract.Presenter {
    private final CheckInModel mModel = new CheckInModel();

    public DateCheckInActivityPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void getDataSignIn(String year, String month) {
        mView.showLoadingView();
        addSubscription(mModel.getCheckInData(year, month).subscribe(entity -> {
            mView.showContentView();
            if (entity.isSuccess()) {
                mView.getSignInSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            mView.showContentView();
            mView.showDataError("获取签到数据失败");
            LogUtils.e("获取签到数据异常:" + throwable.getMessage());
        }));
    }

    @Override
    public void getDataAccumulative() {
        addSubscription(mModel.getCheckInTotalData().subscribe(entity -> mView.getAccumulativeSuccess(entity),
                throwable -> {
                    mView.showDataError("获取累计签到失败");
                    LogUtils.e("获取累计签到异常:" + throwable.getMessage());
                }));
    }

    @Override
    public void getDataRecord() {
        addSubscription(mModel.getIsCheckIn().subscribe(entity -> mView.getDataRecordSuccess(entity),
                throwable -> LogUtils.e("获取今日签到状态异常:" + throwable.getMessage())));
    }

    @Override
    public void checkIn() {
        mView.showLoadingView();
        addSubscription(mModel.saveSignIn().subscribe(entity -> {
            mView.showContentView();
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.signIn(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            mView.showContentView();
            mView.showDataError("签到失败，请稍后重试");
            LogUtils.e("签到异常:" + throwable.getMessage());
        }));
    }

    @Override
    public void autoCheckIn() {
        addSubscription(mModel.saveSignIn().subscribe(entity -> {
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.signIn(entity);
            } else {
                LogUtils.e("自动签到失败:" + entity.getMessage());
            }
        }, throwable -> LogUtils.e("自动签到异常:" + throwable.getMessage())));
    }
}
