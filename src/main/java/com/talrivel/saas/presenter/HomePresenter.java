/*
 * Presenter of the home tab (HomeFragment). getHomeData asks for the banner, notices and subjects,
 * home courses, free open classes and the first page of teachers at once; each failed part is
 * logged and reaches the view empty, and when every part failed the view gets showDataError
 * instead of showContentView.
 * getUserData loads the last played course and the unread message count of a signed-in user and
 * clears both for a guest. bespeakOpen books an open class for the user.
 */
package com.talrivel.saas.presenter;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.HomeContract;
import com.talrivel.saas.entity.HomeBannerEntity;
import com.talrivel.saas.entity.HomeCourseEntity;
import com.talrivel.saas.entity.HomeFreeLiveEntity;
import com.talrivel.saas.entity.HomeNoticeAndSubjectEntity;
import com.talrivel.saas.entity.TeacherListEntity;
import com.talrivel.saas.model.HomeModel;
import com.talrivel.saas.model.MeModel;
import com.talrivel.saas.model.TeacherModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.PreferencesUtils;

import io.reactivex.Observable;

/**
 * Combines HomeModel, MeModel and TeacherModel. The home tab's parts arrive in one zipped answer,
 * while the user data is loaded as two independent requests.
 */
public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {
    private final HomeModel mModel = new HomeModel();
    private final MeModel mMeModel = new MeModel();
    private final TeacherModel mTeacherModel = new TeacherModel();

    @Override
    public void getHomeData() {
        // zip waits for all five parts. Each part turns its own error into a logged, freshly built
        // entity, so one broken part cannot fail the whole tab.
        addSubscription(Observable.zip(
                mModel.getBanner().onErrorReturn(e -> failed("首页轮播图", e, new HomeBannerEntity())),
                mModel.getNoticeAndSubject().onErrorReturn(e -> failed("首页公告和学科", e, new HomeNoticeAndSubjectEntity())),
                mModel.getHomeCourse().onErrorReturn(e -> failed("首页课程", e, new HomeCourseEntity())),
                mModel.getFreeLive().onErrorReturn(e -> failed("首页公开课", e, new HomeFreeLiveEntity())),
                mTeacherModel.getTeacherList(1).onErrorReturn(e -> failed("首页讲师", e, new TeacherListEntity())),
                (banner, notice, course, free, teacher) -> {
                    // A part that did not succeed is passed as null, so the view clears that
                    // section.
                    mView.setBanner(banner.isSuccess() ? banner.getEntity() : null);
                    mView.setNoticeAndSubject(notice.isSuccess() ? notice.getEntity() : null);
                    mView.setHomeCourse(course.isSuccess() ? course.getEntity() : null);
                    mView.setFreeLive(free.isSuccess() ? free.getEntity() : null);
                    // Teachers also need a non-null entity, because the list is read from inside
                    // it.
                    mView.setTeacherList(teacher.isSuccess() && teacher.getEntity() != null ? teacher.getEntity().getList() : null);
                    // Only one part needs to succeed for the content view. For example, if only
                    // the banner loads, the tab shows with every other section empty.
                    return banner.isSuccess() || notice.isSuccess() || course.isSuccess() || free.isSuccess() || teacher.isSuccess();
                }).subscribe(loaded -> {
            if (loaded) {
                mView.showContentView();
            } else {
                mView.showDataError("首页加载失败，请下拉重试");
            }
        }, throwable -> {
            // Errors rarely reach this handler, because each part already recovered; what remains
            // comes from the zipper itself.
            mView.showDataError("首页加载失败，请下拉重试");
            LogUtils.e("首页数据异常:" + throwable.getMessage());
        }));
    }

    /**
     * Logs the part's label with the error message and returns the empty value it was given, typed
     * to match that part's stream.
     */
    private static <T> T failed(String what, Throwable e, T empty) {
        LogUtils.e("获取" + what + "异常:" + e.getMessage());
        return empty;
    }

    @Override
    public void getUserData() {
        // A stored id of zero or less, or none at all (USERDEFAULTID), is treated as a guest. Both
        // values are cleared without any request.
        if (PreferencesUtils.getLong(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID) <= 0) {
            mView.setLastPlayHistory(null);
            mView.setUnreadMessageCount(0);
            return;
        }
        // The two requests run independently. Network errors are only logged, so the values shown
        // before stay in place.
        addSubscription(mModel.getLastPlayHistory().subscribe(
                entity -> mView.setLastPlayHistory(entity.isSuccess() ? entity.getEntity() : null),
                throwable -> LogUtils.e("获取最近播放异常:" + throwable.getMessage())));
        // A refused count is shown as 0.
        addSubscription(mMeModel.getUnreadMessageCount().subscribe(
                entity -> mView.setUnreadMessageCount(entity.isSuccess() ? entity.getEntity() : 0),
                throwable -> LogUtils.e("获取未读消息数异常:" + throwable.getMessage())));
    }

    @Override
    public void bespeakOpen(int openId, int position) {
        // The position is passed back so the view can update the row of the class that was booked.
        addSubscription(mModel.bespeakOpen(openId).subscribe(
                entity -> mView.bespeakResult(entity.isSuccess(), entity.getMessage(), position),
                throwable -> {
                    mView.bespeakResult(false, "预约失败，请检查网络", position);
                    LogUtils.e("预约公开课异常:" + throwable.getMessage());
                }));
    }
}
