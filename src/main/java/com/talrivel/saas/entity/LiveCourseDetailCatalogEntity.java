/*
 * Answer of getLiveDetailCatalogData: the lessons of a live or small-class course as chapters
 * (item type 0) with their lessons (item type 1) for ClassroomLiveCatalogV2Adapter; sort is the
 * lesson's place in its chapter, set on the phone.
 */
package com.talrivel.saas.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * Holds a course catalog answer as a list of chapter beans, with each chapter's lessons nested
 * inside it, shaped for a multi-type expandable list. Chapters extend the adapter library's
 * AbstractExpandableItem, so a chapter row can be expanded to show lesson rows. Both levels
 * implement MultiItemEntity, so one adapter picks a layout per row by item type. Both levels carry
 * the same timing, state, material and play-record fields, so code reading those fields can treat
 * either level alike. Only chapters have nodeType and only lessons have sort. None of the beans
 * here is Serializable.
 */
public class LiveCourseDetailCatalogEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    /**
     * Stays null unless set, so a reader checks for null before iterating; an empty list is a
     * catalog with no chapters.
     */
    private List<EntityBean> entity;
    public List<EntityBean> getEntity() { return entity; }
    public void setEntity(List<EntityBean> entity) { this.entity = entity; }
    /**
     * The expandable base keeps its own sub-item list and expanded state, apart from
     * childCourseCatalogList. Filling childCourseCatalogList alone gives the chapter nothing to
     * expand into. Lessons appear under a chapter only after they are added to that base list.
     */
    public static class EntityBean extends AbstractExpandableItem<EntityBean.ChildCourseCatalogListBean> implements MultiItemEntity {
        private int id;
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        private int courseId;
        public int getCourseId() { return courseId; }
        public void setCourseId(int courseId) { this.courseId = courseId; }
        private String catalogName;
        public String getCatalogName() { return catalogName; }
        public void setCatalogName(String catalogName) { this.catalogName = catalogName; }
        /**
         * Only chapters carry nodeType. It is kept as a plain int, and no constant in this class
         * names its values.
         */
        private int nodeType;
        public int getNodeType() { return nodeType; }
        public void setNodeType(int nodeType) { this.nodeType = nodeType; }
        /**
         * Start and end times are kept as the strings received. Nothing here parses or compares
         * them, so any formatting or ordering is left to the reader.
         */
        private String lessonStartTime;
        public String getLessonStartTime() { return lessonStartTime; }
        public void setLessonStartTime(String lessonStartTime) { this.lessonStartTime = lessonStartTime; }
        private String lessonEndTime;
        public String getLessonEndTime() { return lessonEndTime; }
        public void setLessonEndTime(String lessonEndTime) { this.lessonEndTime = lessonEndTime; }
        /**
         * livePlayState, replay and audition are raw int codes, with no constants or checks here.
         * An unset field reads as 0, which looks the same as a sent 0.
         */
        private int livePlayState;
        public int getLivePlayState() { return livePlayState; }
        public void setLivePlayState(int livePlayState) { this.livePlayState = livePlayState; }
        private int replay;
        public int getReplay() { return replay; }
        public void setReplay(int replay) { this.replay = replay; }
        private int audition;
        public int getAudition() { return audition; }
        public void setAudition(int audition) { this.audition = audition; }
        /**
         * materialId refers to the material by number, while the material field below holds some
         * of its details. Nothing here ties the two together, so either may be set without the
         * other.
         */
        private int materialId;
        public int getMaterialId() { return materialId; }
        public void setMaterialId(int materialId) { this.materialId = materialId; }
        private String materialTypeKey;
        public String getMaterialTypeKey() { return materialTypeKey; }
        public void setMaterialTypeKey(String materialTypeKey) { this.materialTypeKey = materialTypeKey; }
        /**
         * progress is a string rather than a number, so a reader parses it itself and handles null
         * or non-numeric text.
         */
        private String progress;
        public String getProgress() { return progress; }
        public void setProgress(String progress) { this.progress = progress; }
        private String timeStr;
        public String getTimeStr() { return timeStr; }
        public void setTimeStr(String timeStr) { this.timeStr = timeStr; }
        /**
         * Null when no play record is set, so a reader checks for null before calling getFinish.
         */
        private CoursePlayRecordBean coursePlayRecord;
        public CoursePlayRecordBean getCoursePlayRecord() { return coursePlayRecord; }
        public void setCoursePlayRecord(CoursePlayRecordBean coursePlayRecord) { this.coursePlayRecord = coursePlayRecord; }
        private MaterialBean material;
        public MaterialBean getMaterial() { return material; }
        public void setMaterial(MaterialBean material) { this.material = material; }
        /**
         * The lessons of this chapter as parsed; may be null or empty for a chapter without
         * lessons.
         */
        private List<ChildCourseCatalogListBean> childCourseCatalogList;
        public List<ChildCourseCatalogListBean> getChildCourseCatalogList() { return childCourseCatalogList; }
        public void setChildCourseCatalogList(List<ChildCourseCatalogListBean> childCourseCatalogList) { this.childCourseCatalogList = childCourseCatalogList; }
        /**
         * Always 0 for every chapter, whatever nodeType holds, so the adapter's layout choice
         * depends only on the row's level.
         */
        @Override public int getItemType() { return 0; }
        /**
         * A lesson row. It does not extend the expandable base, so the tree is exactly two levels
         * deep.
         */
        public static class ChildCourseCatalogListBean implements MultiItemEntity {
            private int id;
            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            private int courseId;
            public int getCourseId() { return courseId; }
            public void setCourseId(int courseId) { this.courseId = courseId; }
            private String catalogName;
            public String getCatalogName() { return catalogName; }
            public void setCatalogName(String catalogName) { this.catalogName = catalogName; }
            private String lessonStartTime;
            public String getLessonStartTime() { return lessonStartTime; }
            public void setLessonStartTime(String lessonStartTime) { this.lessonStartTime = lessonStartTime; }
            private String lessonEndTime;
            public String getLessonEndTime() { return lessonEndTime; }
            public void setLessonEndTime(String lessonEndTime) { this.lessonEndTime = lessonEndTime; }
            private int livePlayState;
            public int getLivePlayState() { return livePlayState; }
            public void setLivePlayState(int livePlayState) { this.livePlayState = livePlayState; }
            private int replay;
            public int getReplay() { return replay; }
            public void setReplay(int replay) { this.replay = replay; }
            private int audition;
            public int getAudition() { return audition; }
            public void setAudition(int audition) { this.audition = audition; }
            private int materialId;
            public int getMaterialId() { return materialId; }
            public void setMaterialId(int materialId) { this.materialId = materialId; }
            private String materialTypeKey;
            public String getMaterialTypeKey() { return materialTypeKey; }
            public void setMaterialTypeKey(String materialTypeKey) { this.materialTypeKey = materialTypeKey; }
            private String progress;
            public String getProgress() { return progress; }
            public void setProgress(String progress) { this.progress = progress; }
            private String timeStr;
            public String getTimeStr() { return timeStr; }
            public void setTimeStr(String timeStr) { this.timeStr = timeStr; }
            /**
             * Only lessons carry sort. Chapters have no such field, so chapters are ordered by
             * their place in the entity list.
             */
            private int sort;
            public int getSort() { return sort; }
            public void setSort(int sort) { this.sort = sort; }
            private CoursePlayRecordBean coursePlayRecord;
            public CoursePlayRecordBean getCoursePlayRecord() { return coursePlayRecord; }
            public void setCoursePlayRecord(CoursePlayRecordBean coursePlayRecord) { this.coursePlayRecord = coursePlayRecord; }
            private MaterialBean material;
            public MaterialBean getMaterial() { return material; }
            public void setMaterial(MaterialBean material) { this.material = material; }
            /**
             * Always 1 for every lesson, distinct from the chapter's 0, so the adapter can
             * register one layout for each value.
             */
            @Override public int getItemType() { return 1; }
        }
        /**
         * Shared by both levels. finish is an int flag with no constants here, so 0 also stands
         * for an unset value.
         */
        public static class CoursePlayRecordBean {
            private int finish;
            public int getFinish() { return finish; }
            public void setFinish(int finish) { this.finish = finish; }
        }
        /**
         * Shared by both levels. teacherQuestion is a primitive boolean, so an absent value reads
         * as false.
         */
        public static class MaterialBean {
            private int teacherId;
            public int getTeacherId() { return teacherId; }
            public void setTeacherId(int teacherId) { this.teacherId = teacherId; }
            private boolean teacherQuestion;
            public boolean isTeacherQuestion() { return teacherQuestion; }
            public void setTeacherQuestion(boolean teacherQuestion) { this.teacherQuestion = teacherQuestion; }
        }
    }
}
