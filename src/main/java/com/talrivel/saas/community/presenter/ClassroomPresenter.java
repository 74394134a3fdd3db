/*
 * Presenter of ClassroomFragment and ClassroomDetailActivity: pages the hot classes, asks to join
 * a class, and loads one class's detail, topics and courses. Requests are signed through
 * ParameterUtils with the stored user id; each ends in one view callback with the server's message.
 */
package com.talrivel.saas.community.presenter;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.community.contract.ClassroomContract;
import com.talrivel.saas.community.model.CommunityModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.LogUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

public class ClassroomPresenter extends BasePresenter<ClassroomContract.View> implements ClassroomContract.Presenter {
    private static final String KEY = "YOUR_API_KEY";
    /**
     * Each presenter holds its own CommunityModel, and every request in this class goes through
     * it.
     */
    private final CommunityModel mModel = new CommunityModel();

    @Override
    public void getClassroom(String sortType, String hotType, String search, int currentPage) {
        long userId = userId();
        // The sign and timestamp are read from map in the argument list, before subscribe, so they
        // come from this same parameter set before any later sign() call resets it.
        TreeMap<String, String> map = sign("orderType", sortType, "recommendType", hotType, "communitySearch", search,
                "userId", String.valueOf(userId), "currentPage", String.valueOf(currentPage));
        // CommunityModel.getClassroom hands its arguments to the API by position: sort, hot type,
        // search, user id, page.
        addSubscription(mModel.getClassroom(KEY, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), sortType, hotType, search,
                userId, currentPage).subscribe(entity -> {
            // Only a success that also has a non-null entity is shown as data; a success with no
            // entity takes the else branch and reaches the view as a failure with the server
            // message.
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.setClassroom(true, entity.getMessage(), entity.getEntity().getList(), entity.getEntity().isHasNextPage(), false);
            } else {
                // The last flag is true only when the server code is 10002; the transport-error
                // branch below always passes false.
                mView.setClassroom(false, entity.getMessage(), null, false, entity.getCode() == 10002);
            }
        }, e -> {
            // Here the exception's own message reaches the view, while the other requests in this
            // class show a fixed text on error.
            mView.setClassroom(false, e.getMessage(), null, false, false);
            LogUtils.e("获取热门班级异常：" + e.getMessage());
        }));
    }

    @Override
    public void addClassroom(int classId, boolean isFree, int courseId, String courseTypeKey, int pos) {
        long userId = userId();
        TreeMap<String, String> map = sign("classId", String.valueOf(classId), "userId", String.valueOf(userId));
        addSubscription(mModel.addClassroom(KEY, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), classId, userId).subscribe(entity -> {
            // exist is false whenever the reply failed or its entity is missing; for example,
            // success with a null entity gives classroomAdded(true, msg, false, ...).
            boolean exist = entity.isSuccess() && entity.getEntity() != null && entity.getEntity().isExist();
            // pos, isFree, courseId and courseTypeKey are not sent; they come back untouched so
            // the view knows which row and course this answer is for.
            mView.classroomAdded(entity.isSuccess(), entity.getMessage(), exist, pos, classId, isFree, courseId, courseTypeKey);
        }, e -> {
            mView.classroomAdded(false, "加入班级失败，请稍后重试", false, pos, classId, isFree, courseId, courseTypeKey);
            LogUtils.e("加入班级异常：" + e.getMessage());
        }));
    }

    @Override
    public void getClassroomDetail(int classId) {
        long userId = userId();
        TreeMap<String, String> map = sign("classId", String.valueOf(classId), "userId", String.valueOf(userId));
        addSubscription(mModel.getClassroomDetail(KEY, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), classId, userId).subscribe(entity -> {
            boolean ok = entity.isSuccess() && entity.getEntity() != null;
            // Gating on ok means the view gets either true with a non-null entity or false with
            // null, never true with null.
            mView.setClassroomDetail(ok, entity.getMessage(), ok ? entity.getEntity() : null);
        }, e -> {
            mView.setClassroomDetail(false, "获取班级详情失败，请稍后重试", null);
            LogUtils.e("获取班级详情异常：" + e.getMessage());
        }));
    }

    @Override
    public void getClassroomTopic(int classId, String orderType, int currentPage) {
        long userId = userId();
        TreeMap<String, String> map = sign("classId", String.valueOf(classId), "orderType", orderType,
                "userId", String.valueOf(userId), "currentPage", String.valueOf(currentPage));
        // CommunityModel.getClassroomTopic hands its arguments to the API by position: class id,
        // order, user id, page.
        addSubscription(mModel.getClassroomTopic(KEY, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), classId, orderType,
                userId, currentPage).subscribe(entity -> {
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.setClassroomTopic(true, entity.getMessage(), entity.getEntity().getList(), entity.getEntity().isHasNextPage());
            } else {
                mView.setClassroomTopic(false, entity.getMessage(), null, false);
            }
        }, e -> {
            mView.setClassroomTopic(false, "获取班级话题失败，请稍后重试", null, false);
            LogUtils.e("获取班级话题异常：" + e.getMessage());
        }));
    }

    @Override
    public void getClassroomCourse(int classId) {
        // Only classId is signed here; this request carries no user id.
        TreeMap<String, String> map = sign("classId", String.valueOf(classId));
        addSubscription(mModel.getClassroomCourse(KEY, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), classId).subscribe(entity -> {
            boolean ok = entity.isSuccess() && entity.getEntity() != null;
            mView.setClassroomCourse(ok, entity.getMessage(), ok ? entity.getEntity() : null);
        }, e -> {
            mView.setClassroomCourse(false, "获取班级课程失败，请稍后重试", null);
            LogUtils.e("获取班级课程异常：" + e.getMessage());
        }));
    }

    /**
     * The id is read again on every call, so a change stored between requests is picked up; the
     * other presenters in this package reuse it through a static import.
     */
    static long userId() {
        return PreferencesUtils.getLong(DemoApplication.getAppContext(), Constant.USERIDKEY);
    }

    /** Resets the shared parameter set, puts the key/value pairs and returns the map to sign. */
    static TreeMap<String, String> sign(String... keyValues) {
        // This clears pairs left by an earlier request so they do not enter this signature;
        // because the set is shared, the caller must sign and read the returned map before the
        // next sign() call.
        ParameterUtils.resetParams();
        // Pairs are read two at a time, so an odd count throws ArrayIndexOutOfBoundsException at
        // keyValues[i + 1]; for example, ("classId","5","userId","7") puts classId=5 when i=0 and
        // userId=7 when i=2.
        for (int i = 0; i < keyValues.length; i += 2) {
            ParameterUtils.putParams(keyValues[i], keyValues[i + 1]);
        }
        return ParameterUtils.getParamsMap();
    }
}
