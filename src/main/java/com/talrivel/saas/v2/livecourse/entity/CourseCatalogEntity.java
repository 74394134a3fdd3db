/*
 * Catalog of a live course: chapters (EntityBean, row type 0) with their lessons
 * (ChildCourseCatalogListBean, row type 1), each with its material, live times and state
 * (1 live, 2 not started, 3 ended, 4 early entry), replay and audition flags, documents (name, url), exam
 * questions and the user's play record.
 */
package com.talrivel.saas.v2.livecourse.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Response of the live-course catalog request. LiveCourseCatalogPresenter reads success, message
 * and entity and hands all three to the fragment, which shows a retry view and the message when
 * success is false.
 */
public class CourseCatalogEntity {

    private boolean success;
    private String message;
    /**
     * The chapters in server order; null or empty makes the fragment show its empty view instead
     * of a list.
     */
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    /**
     * A chapter row; it is both the type 0 row and the expandable parent whose sub-items are its
     * lessons.
     */
    public static class EntityBean extends AbstractExpandableItem<EntityBean.ChildCourseCatalogListBean> implements MultiItemEntity {

        /**
         * Catalog id, with no setter here. The small-class host takes it as the lesson for
         * getVideoPlayCode, and the exam button passes it to checkToCourseExam.
         */
        private int id;
        private String catalogName;
        /**
         * The lesson's material. The fragment's enter button sends it to playVerify, which posts
         * it as catalogId, so a zero here asks about catalog 0.
         */
        private int materialId;
        private String materialTypeKey;
        private String lessonStartTime;
        private String lessonEndTime;
        private int livePlayState;
        private int replay;
        /**
         * Audition flag of the row. When the tab loads without audition marks,
         * LiveCourseCatalogPresenter sets it to 0 on every chapter and lesson, so the server's
         * value is dropped before the rows are built.
         */
        private int audition;
        /**
         * Progress kept as text, not a number. refreshProgress in the fragment does not write it;
         * it reloads the whole catalog to get a new value.
         */
        private String progress;
        private String timeStr;
        /**
         * Question id string, handed unchanged as the paper to the host's checkToCourseExam.
         */
        private String questionIds;
        /**
         * Handout files. Only the first is used: its url and name go into a CheckDownloadEvent,
         * and a null or empty list makes the handout button do nothing.
         */
        private List<DatumListBean> datumList;
        private CoursePlayRecordBean coursePlayRecord;
        /**
         * The lessons as the server sends them. The fragment adds each one to the expandable
         * sub-items only while the chapter has none, so later changes to this list do not alter
         * rows already built.
         */
        private List<ChildCourseCatalogListBean> childCourseCatalogList;

        /**
         * Marks the row as type 0 for a multi-item adapter; the fragment itself tells chapters
         * from lessons by class, not by this value.
         */
        @Override
        public int getItemType() {
            return 0;
        }

        public int getId() {
            return id;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public void setCatalogName(String catalogName) {
            this.catalogName = catalogName;
        }

        public int getMaterialId() {
            return materialId;
        }

        public void setMaterialId(int materialId) {
            this.materialId = materialId;
        }

        public String getMaterialTypeKey() {
            return materialTypeKey;
        }

        public void setMaterialTypeKey(String materialTypeKey) {
            this.materialTypeKey = materialTypeKey;
        }

        public String getLessonStartTime() {
            return lessonStartTime;
        }

        public void setLessonStartTime(String lessonStartTime) {
            this.lessonStartTime = lessonStartTime;
        }

        public String getLessonEndTime() {
            return lessonEndTime;
        }

        public void setLessonEndTime(String lessonEndTime) {
            this.lessonEndTime = lessonEndTime;
        }

        public int getLivePlayState() {
            return livePlayState;
        }

        public void setLivePlayState(int livePlayState) {
            this.livePlayState = livePlayState;
        }

        public int getReplay() {
            return replay;
        }

        public void setReplay(int replay) {
            this.replay = replay;
        }

        public int getAudition() {
            return audition;
        }

        public void setAudition(int audition) {
            this.audition = audition;
        }

        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public String getTimeStr() {
            return timeStr;
        }

        public void setTimeStr(String timeStr) {
            this.timeStr = timeStr;
        }

        public String getQuestionIds() {
            return questionIds;
        }

        public void setQuestionIds(String questionIds) {
            this.questionIds = questionIds;
        }

        public List<DatumListBean> getDatumList() {
            return datumList;
        }

        public CoursePlayRecordBean getCoursePlayRecord() {
            return coursePlayRecord;
        }

        public void setCoursePlayRecord(CoursePlayRecordBean coursePlayRecord) {
            this.coursePlayRecord = coursePlayRecord;
        }

        public List<ChildCourseCatalogListBean> getChildCourseCatalogList() {
            return childCourseCatalogList;
        }

        public void setChildCourseCatalogList(List<ChildCourseCatalogListBean> childCourseCatalogList) {
            this.childCourseCatalogList = childCourseCatalogList;
        }

        /**
         * A lesson row: the same fields as a chapter plus sort, but no children; it is a plain
         * multi-item row, not expandable.
         */
        public static class ChildCourseCatalogListBean implements MultiItemEntity {

            private int id;
            /**
             * Position of the lesson inside its chapter, starting at 1. The fragment sets it while
             * adding children, so three lessons get 1, 2 and 3 in list order.
             */
            private int sort;
            private String catalogName;
            private int materialId;
            private String materialTypeKey;
            private String lessonStartTime;
            private String lessonEndTime;
            private int livePlayState;
            private int replay;
            private int audition;
            private String progress;
            private String timeStr;
            private String questionIds;
            private List<DatumListBean> datumList;
            private CoursePlayRecordBean coursePlayRecord;

            @Override
            public int getItemType() {
                // Type 1, the lesson row, shown under its chapter once the adapter expands it.
                return 1;
            }

            public int getId() {
                return id;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public String getCatalogName() {
                return catalogName;
            }

            public void setCatalogName(String catalogName) {
                this.catalogName = catalogName;
            }

            public int getMaterialId() {
                return materialId;
            }

            public void setMaterialId(int materialId) {
                this.materialId = materialId;
            }

            public String getMaterialTypeKey() {
                return materialTypeKey;
            }

            public void setMaterialTypeKey(String materialTypeKey) {
                this.materialTypeKey = materialTypeKey;
            }

            public String getLessonStartTime() {
                return lessonStartTime;
            }

            public void setLessonStartTime(String lessonStartTime) {
                this.lessonStartTime = lessonStartTime;
            }

            public String getLessonEndTime() {
                return lessonEndTime;
            }

            public void setLessonEndTime(String lessonEndTime) {
                this.lessonEndTime = lessonEndTime;
            }

            public int getLivePlayState() {
                return livePlayState;
            }

            public void setLivePlayState(int livePlayState) {
                this.livePlayState = livePlayState;
            }

            public int getReplay() {
                return replay;
            }

            public void setReplay(int replay) {
                this.replay = replay;
            }

            public int getAudition() {
                return audition;
            }

            /**
             * Cleared to 0 together with the chapter's flag when audition marks are off.
             */
            public void setAudition(int audition) {
                this.audition = audition;
            }

            public String getProgress() {
                return progress;
            }

            public void setProgress(String progress) {
                this.progress = progress;
            }

            public String getTimeStr() {
                return timeStr;
            }

            public void setTimeStr(String timeStr) {
                this.timeStr = timeStr;
            }

            public String getQuestionIds() {
                return questionIds;
            }

            public void setQuestionIds(String questionIds) {
                this.questionIds = questionIds;
            }

            public List<DatumListBean> getDatumList() {
                return datumList;
            }

            public CoursePlayRecordBean getCoursePlayRecord() {
                return coursePlayRecord;
            }

            public void setCoursePlayRecord(CoursePlayRecordBean coursePlayRecord) {
                this.coursePlayRecord = coursePlayRecord;
            }
        }
    }

    /**
     * The user's play record of a row; finish is its only field.
     */
    public static class CoursePlayRecordBean {

        /**
         * Int flag. refreshProgress receives a finish value but reloads the catalog rather than
         * writing it here.
         */
        private int finish;

        public int getFinish() {
            return finish;
        }

        public void setFinish(int finish) {
            this.finish = finish;
        }
    }

    /** A file of the lesson (handout), previewed as a PDF. */
    public static class DatumListBean {
        /**
         * Display name of the handout, sent with the url in the CheckDownloadEvent.
         */
        private String name;
        /**
         * Address of the handout; it goes into the CheckDownloadEvent ahead of the name.
         */
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
