/*
 * Presenter of a course's downloaded items (DownloadedNewActivity): for "download more" it loads the
 * course (its package children, if any) and then the catalog of each course in order, and hands
 * the whole directory to showDataSuccess; a refusal or a lost connection goes to showDataError.
 */
package com.talrivel.saas.presenter;

import android.content.Context;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.DownloadedNewContract;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.model.CourseDirPlayModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import io.reactivex.Observable;

/**
 * Builds the directory for "download more" in two stages: one request loads the course, then one
 * catalog request runs for each course it yields, and the results are wrapped into a single
 * CourseDetailEntity.DirectoryEntity for the view.
 */
public class DownloadedNewPresenter extends BasePresenter<DownloadedNewContract.View> implements DownloadedNewContract.Presenter {
    private final CourseDirPlayModel mModel = new CourseDirPlayModel();
    /**
     * Used only to read the stored user id under Constant.USERIDKEY.
     */
    private final Context context;

    public DownloadedNewPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getCourseDirectory(String courseId, String buyCourseId) {
        String userId = String.valueOf(PreferencesUtils.getLong(context, Constant.USERIDKEY));
        // The catalog requests fall back to courseId when no buy id is given: opened with courseId
        // "12" and buyCourseId null, every catalog is asked for with buyCourseId "12".
        String buyId = buyCourseId != null ? buyCourseId : courseId;
        // ParameterUtils holds shared state, so it is reset before this request's fields are put.
        // The map is read right away, before catalog resets and refills it for each course.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(mModel.getPackageCourseLit("YOUR_APP_KEY", ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), courseId, userId)
                .flatMap(course -> {
                    // A refusal or a missing entity ends the chain with an IllegalStateException
                    // carrying the server message. The error handler shows that message for this
                    // exception type and "获取课程目录失败" for any other error.
                    if (!course.isSuccess() || course.getEntity() == null) {
                        throw new IllegalStateException(course.getMessage());
                    }
                    List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean> courses = new ArrayList<>();
                    // A package with a child list contributes each child's course. Any other
                    // course, including a package whose list is null, contributes itself. A
                    // non-null but empty list yields an empty directory that is still reported as
                    // success.
                    if ("PACKAGE".equals(course.getEntity().getCourseTypeKey()) && course.getEntity().getPackageCourseList() != null) {
                        for (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean child : course.getEntity().getPackageCourseList()) {
                            courses.add(child.getCourse());
                        }
                    } else {
                        courses.add(course.getEntity());
                    }
                    // concatMap keeps the catalogs in course order, and toList gathers them. If
                    // any single catalog request fails, the whole load fails.
                    return Observable.fromIterable(courses).concatMap(bean -> catalog(bean, buyId, userId)).toList().toObservable();
                }).subscribe(beans -> {
                    // Success is set here because every part has already passed its own check.
                    CourseDetailEntity.DirectoryEntity directory = new CourseDetailEntity.DirectoryEntity();
                    directory.setSuccess(true);
                    directory.setEntity(beans);
                    mView.showDataSuccess(directory);
                }, throwable -> mView.showDataError(throwable instanceof IllegalStateException ? throwable.getMessage() : "获取课程目录失败")));
    }

    /** The catalog of one course, wrapped as a directory entry of that course. */
    private Observable<CourseDetailEntity.DirectoryEntity.EntityBean> catalog(CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean bean, String buyCourseId, String userId) {
        String id = String.valueOf(bean.getId());
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", id);
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        ParameterUtils.putParams("userId", userId);
        // The plan is always sent as "0", both in the signed fields and as the last request
        // argument.
        ParameterUtils.putParams("planId", "0");
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        return mModel.getCourseDirectory("YOUR_APP_KEY", ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), id, buyCourseId, userId, 0)
                .map(entity -> {
                    // Only the success flag is checked; the entity is attached as given.
                    if (!entity.isSuccess()) {
                        throw new IllegalStateException(entity.getMessage());
                    }
                    // Attaches the catalog to the course bean itself, then wraps that bean in a
                    // new entry that carries the same id.
                    bean.setCatalogList(entity.getEntity());
                    CourseDetailEntity.DirectoryEntity.EntityBean item = new CourseDetailEntity.DirectoryEntity.EntityBean();
                    item.setId(bean.getId());
                    item.setCourse(bean);
                    return item;
                });
    }
}
