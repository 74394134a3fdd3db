/*
 * Loads what a course detail screen needs and hands each result to the view: the course directory,
 * course details, a play sign and play code, the shop download switch and the collect action.
 * Every request first clears the shared static ParameterUtils set, fills it, then signs the
 * resulting map and sends the timestamp read from it. Those steps must stay in that order and
 * finish before the next reset. For the directory, a package course fans out into one catalog
 * request per child course, run in sequence; any other course takes a single catalog request. Both
 * paths end in workingData, which numbers chapters and sections before the view sees them.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.CourseDirPlayContract;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.model.CourseDirPlayModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 描 述：课程详情课程目录处理类
 */

public class CourseDirPlayPresenter extends BasePresenter<CourseDirPlayContract.View>
        implements CourseDirPlayContract.Presenter {

    /**
     * Shared by every request method; created once in the constructor.
     */
    private final CourseDirPlayModel courseDirPlayModel;
    /**
     * Used only to read the stored user id from preferences, which happens again on every call
     * rather than being cached.
     */
    private final Context mContext;

    public CourseDirPlayPresenter(Context mContext) {
        this.mContext = mContext;
        this.courseDirPlayModel = new CourseDirPlayModel();
    }

    /**
     * 获取课程目录
     */
    @Override
    public void getCourseDirectory(String courseId, String buyCourseId, int planId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // The first request fetches the course with its package child list; the later catalog
        // requests depend on its course type key.
        addSubscription(courseDirPlayModel.getPackageCourseLit("YOUR_ANDROID_KEY",
                ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), courseId,
                String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)))
                .subscribe(directoryEntity -> {
                    if (directoryEntity.isSuccess()) {
                        // Only the exact key "PACKAGE" takes the fan-out path; any other value,
                        // including null, falls through to the single-course path.
                        if ("PACKAGE".equals(directoryEntity.getEntity().getCourseTypeKey())) {
                            List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean> packageList = directoryEntity.getEntity().getPackageCourseList();
                            List<Observable<CourseDetailEntity.DirectoryNewCatalogEntity>> list = new ArrayList<>();
                            List<CourseDetailEntity.DirectoryEntity.EntityBean> beanList = new ArrayList<>();
                            // Builds one catalog request per child and a matching bean, so request
                            // i and bean i always refer to the same child course.
                            for (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean courseBean : packageList) {
                                String childCourseId = String.valueOf(courseBean.getCourse().getId());
                                // Each child request needs its own signature, so the shared set is
                                // cleared here. The sign and timestamp are taken within the same
                                // iteration, before the next child resets it.
                                ParameterUtils.resetParams();
                                ParameterUtils.putParams("courseId", childCourseId);
                                // The package course id is sent as buyCourseId, while the child id
                                // goes in courseId.
                                ParameterUtils.putParams("buyCourseId", courseId);
                                ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)));
                                ParameterUtils.putParams("planId", String.valueOf(planId));
                                TreeMap<String, String> params1 = ParameterUtils.getParamsMap();
                                list.add(courseDirPlayModel.getCourseDirectory("YOUR_ANDROID_KEY",
                                        ParameterUtils.getSign(params1), params1.get(Constant.TIME_STAMP), childCourseId, courseId,
                                        String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)), planId));
                                //创建数据源
                                CourseDetailEntity.DirectoryEntity.EntityBean entityBean = new CourseDetailEntity.DirectoryEntity.EntityBean();
                                // A fresh bean per child carries the id and the course object
                                // whose catalog list is filled in later.
                                entityBean.setId(courseBean.getCourse().getId());
                                entityBean.setCourse(courseBean.getCourse());
                                beanList.add(entityBean);
                            }

                            // concat subscribes to the child requests one after another and keeps
                            // their order, and toList gathers them into one emission. For three
                            // children, three requests run in turn and yield a list of three
                            // aligned with beanList. A failure in any child ends the whole chain
                            // in the error handler below.
                            addSubscription(Observable.concat(list).toList().subscribe(directoryNewCatalogEntities -> {
                                // Results are paired with beans purely by index, so a count
                                // mismatch is reported as an error instead of attaching catalogs
                                // to the wrong course.
                                if (directoryNewCatalogEntities != null && (directoryNewCatalogEntities.size() == beanList.size())) {
                                    // A package with no children gives two empty lists of equal
                                    // size, which reaches this branch and passes null to the view.
                                    if (!directoryNewCatalogEntities.isEmpty()) {
                                        CourseDetailEntity.DirectoryEntity entity = new CourseDetailEntity.DirectoryEntity();
                                        entity.setSuccess(true);
                                        for (int i = 0; i < beanList.size(); i++) {
                                            // Each child's catalog list is the entity of the
                                            // catalog response at the same position.
                                            beanList.get(i).getCourse().setCatalogList(
                                                    directoryNewCatalogEntities.get(i).getEntity());
                                        }
                                        entity.setEntity(beanList);
                                        // Runs before the view is notified so that chapter and
                                        // section indices and parent names are already set.
                                        workingData(entity);//处理程序中的数据
                                        mView.showCourseDirData(entity);
                                    } else {
                                        mView.showCourseDirData(null);
                                    }
                                } else {
                                    mView.showDataError("获取目录失败");
                                }

                                // Reached after every branch of the package result, so the content
                                // view replaces the loading state even after an error.
                                mView.showContentView();
                            }, throwable -> {
                                mView.showDataError("获取课程详情目录异常:" + throwable.getMessage());
                                mView.showContentView();
                            }));
                        } else {
                            // The directory entity itself is treated as the single course. The
                            // requested course id is passed as buyCourseId for that course.
                            getCatalogList(directoryEntity.getEntity(), courseId, planId);
                        }
                    } else {
                        // The server answered but reported failure; its message is shown as given.
                        mView.showDataError(directoryEntity.getMessage());
                        mView.showContentView();
                    }
                }, throwable -> {
                    mView.showDataError("获取课程详情目录异常:" + throwable.getMessage());
                    mView.showContentView();
                }));

    }

    //获取当前目录数据
    private void getCatalogList(CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean courseBean, String buyCourseId, int planId) {
        // Wraps one course's catalog into a one-element list of the same shape the package path
        // builds, so the view handles both cases alike.
        String courseId = String.valueOf(courseBean.getId());
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)));
        ParameterUtils.putParams("planId", String.valueOf(planId));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.getCourseDirectory("YOUR_ANDROID_KEY",
                ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), courseId, buyCourseId,
                String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)), planId)
                .subscribe(directoryEntity -> {
                    // Three outcomes: success with a catalog, success without one (the view gets
                    // null), or failure with the server message. Every branch ends by showing the
                    // content view.
                    if (directoryEntity.isSuccess()) {
                        if (directoryEntity.getEntity() != null) {
                            CourseDetailEntity.DirectoryEntity entity = new CourseDetailEntity.DirectoryEntity();
                            entity.setSuccess(directoryEntity.isSuccess());
                            entity.setMessage(directoryEntity.getMessage());
                            List<CourseDetailEntity.DirectoryEntity.EntityBean> entityList = new ArrayList<>();
                            CourseDetailEntity.DirectoryEntity.EntityBean item = new CourseDetailEntity.DirectoryEntity.EntityBean();
                            entityList.add(item);
                            entityList.get(0).setCourse(courseBean);
                            entityList.get(0).setId(courseBean.getId());
                            // This mutates the passed courseBean, so the caller's directory entity
                            // now also carries the catalog list.
                            entityList.get(0).getCourse().setCatalogList(directoryEntity.getEntity());
                            entity.setEntity(entityList);
                            workingData(entity);//处理目录中的数据
                            mView.showCourseDirData(entity);
                            mView.showContentView();
                        } else {
                            mView.showCourseDirData(null);
                            mView.showContentView();
                        }
                    } else {
                        mView.showDataError(directoryEntity.getMessage());
                        mView.showContentView();
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取课程详情目录异常:" + throwable.getMessage());
                    mView.showDataError("获取课程详情目录异常:" + throwable.getMessage());
                    mView.showContentView();
                }));
    }

    //填充父类名称和排序值
    private void workingData(CourseDetailEntity.DirectoryEntity entity) {
        // Numbering restarts at 0 for each course's catalog list. For chapter j=1 with two
        // sections, the sections get catalogIndex 0 and 1, parentCatalogIndex 1, and the name of
        // chapter 1 as parentName. Courses or chapters with a null list are skipped.
        if (entity.getEntity() != null) {
            for (CourseDetailEntity.DirectoryEntity.EntityBean item : entity.getEntity()) {
                if (item.getCourse() != null && item.getCourse().getCatalogList() != null) {
                    List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean> catalogList = item.getCourse().getCatalogList();
                    for (int j = 0; j < catalogList.size(); j++) {
                        catalogList.get(j).setCatalogIndex(j);//记录当前列表下标
                        if (catalogList.get(j).getSubCatalogList() != null) {
                            //填充父章节名称
                            for (int k = 0; k < catalogList.get(j).getSubCatalogList().size(); k++) {
                                catalogList.get(j).getSubCatalogList().get(k).setCatalogIndex(k);//设置子章节的下标
                                catalogList.get(j).getSubCatalogList().get(k).setParentName(catalogList.get(j).getCatalogName());//设置父章章节名称
                                Log.i("zqin", "设置父类章节索引--setParentCatalogIndex" + j + "子节点索引---setCatalogIndex" + k);
                                catalogList.get(j).getSubCatalogList().get(k).setParentCatalogIndex(j);//设置父章节的索引
                            }
                        }
                    }
                }
            }
        }
    }

    //获取视频播放码
    @Override
    public void getVideoPlayCode(String palySign) {
        // Trades a play sign for a play code. Errors only go to showDataError, and the content
        // view is left as it is.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("palySign", palySign);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.getVideoPlayCode("YOUR_ANDROID_KEY",
                ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), palySign)
                .subscribe(codeInfoEntity -> {
                    if (codeInfoEntity.isSuccess()) {
                        mView.onPlayCodeSuccess(codeInfoEntity);
                    } else {
                        mView.showDataError(codeInfoEntity.getMessage());
                    }
                }, throwable -> {
                    mView.showDataError(throwable.getMessage());
                }));
    }


    //课程检查播放
    @Override
    public void checkPlay(String courseId, String catalogId, String buyCourseId, String prevCatalogId, int planId) {
        // Asks for a play sign for one catalog item, given the previous catalog id.
        // DownloadSelectPresenter chains this same request into getVideoPlayCode.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)));
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        ParameterUtils.putParams("prevCatalogId", prevCatalogId);
        ParameterUtils.putParams("planId", String.valueOf(planId));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // Every value in the signed map is also passed to the model call, so the two must stay in
        // step when a field is added or removed.
        addSubscription(courseDirPlayModel.getVideoPlaySign("YOUR_ANDROID_KEY",
                ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), courseId, catalogId,
                String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)), buyCourseId, prevCatalogId, planId)
                .subscribe(playSignEntity -> {
                    if (playSignEntity.isSuccess()) {
                        mView.checkPlaySuccess(playSignEntity);
                    } else {
                        mView.showDataError(playSignEntity.getMessage());
                    }
                }, throwable -> {
                    mView.showDataError(throwable.getMessage());
                }));
    }


    /**
     * 获取课程详情
     */
    @Override
    public void getCourseDetail(String courseId, int planId) {
        // Shows loading first; only success switches to content. A failure reply shows an error
        // and, like an exception, switches to the retry view.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("planId", String.valueOf(planId));
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.getCourseDetail("YOUR_ANDROID_KEY",
                ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP),
                String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY)), courseId, planId)
                .subscribe(courseDetailEntity -> {
                    if (courseDetailEntity.isSuccess()) {
                        mView.showCourseDetailData(courseDetailEntity);
                        mView.showContentView();
                    } else {
                        mView.showDataError(courseDetailEntity.getMessage());
                        mView.showRetryView();
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取课程详情信息:" + throwable.getMessage());
                    mView.showRetryView();
                }));
    }

    /**
     * 获取店铺开关
     */
    @Override
    public void getShopSwitch() {
        ParameterUtils.resetParams();
        // Clears the set and signs it with no request fields.
        ParameterUtils.noParams();
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.getShopSwitch("YOUR_ANDROID_KEY",
                ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP))
                .subscribe(shopSwitchEntity -> {
                    // A failed reply is ignored and an exception is only logged, so the download
                    // switch stays in whatever state the view had.
                    if (shopSwitchEntity.isSuccess()) {
                        //将课程下载开关回调
                        mView.showDownload(!"OFF".equals(shopSwitchEntity.getEntity().getCourseDown()));
                    }
                }, throwable -> {
                    Log.e("demo", "获取店铺开关错误:" + throwable.getMessage());
                }));
    }

    /**
     * 收藏课程
     */
    @Override
    public void collectCourse(int courseId) {
        // The user id is computed once here and used both in the signed set and in the request, so
        // the two always agree.
        mView.showLoadingView();
        String userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("courseId", String.valueOf(courseId));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(courseDirPlayModel.collectCourse("YOUR_ANDROID_KEY",
                ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), userId, courseId)
                .subscribe(courseCollectEntity -> {
                    mView.showContentView();
                    // Passes the success flag, the message and the collected state from the reply.
                    mView.courseCollected(courseCollectEntity.isSuccess(), courseCollectEntity.getMessage(), courseCollectEntity.getEntity().isCollected());
                }, throwable -> {
                    Log.e("demoError", "收藏课程异常：" + throwable.getMessage());
                    // On an exception the view is told the course is not collected and gets the
                    // exception text.
                    mView.courseCollected(false, throwable.getMessage(), false);
                    mView.showContentView();
                }));
    }


}
