/*
 * Holder of the recorded-course answers read by CourseDetailV2Activity and its fragments:
 * DetailEntity (getCourseDetail: the course, its buy state, teachers, package courses and the
 * school switches), FeedBackEntity (getCourseComment: a page of comments), DirectoryEntity (the
 * course catalog as the screens use it: course → chapters → lessons, with play records),
 * DirectoryNewCatalogEntity (getCourseDirectory: one course's chapters) and
 * DirectoryNewCourseEntity (getPackageCourseLit: the courses of a package). The detail and the
 * catalog are passed through Bundles, so they are Serializable.
 */
package com.talrivel.saas.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Groups several unrelated answer shapes as static nested classes; the outer class has no fields
 * of its own. DetailEntity and DirectoryEntity, with every bean nested in them, implement
 * Serializable, while FeedBackEntity, DirectoryNewCatalogEntity and DirectoryNewCourseEntity do
 * not. The two DirectoryNew answers reuse DirectoryEntity's nested CatalogListBean and CourseBean
 * types, so data from either call lands in the same objects the catalog code already reads. Gson
 * annotations rename a field whose JSON key is a Java keyword and let the sub-catalog list be read
 * under either of two keys.
 */
public class CourseDetailEntity {
    /**
     * Since this object is written as Serializable, every field's runtime value must be
     * Serializable too; a new field of a non-Serializable type makes writing it throw
     * NotSerializableException.
     */
    public static class DetailEntity implements Serializable {
        private boolean success;
        public boolean isSuccess() { return success; }
        public void setSuccess(boolean success) { this.success = success; }
        private String message;
        public String getMessage() { return message; }
        public void setMessage(String message) { this.message = message; }
        /**
         * School-level switch held as an int code beside the course rather than inside entity; it
         * reads as 0 when absent.
         */
        private int sealSwitch;
        public int getSealSwitch() { return sealSwitch; }
        public void setSealSwitch(int sealSwitch) { this.sealSwitch = sealSwitch; }
        /**
         * customerType and customerUrl describe the contact channel for this page as two strings;
         * neither is checked here.
         */
        private String customerType;
        public String getCustomerType() { return customerType; }
        public void setCustomerType(String customerType) { this.customerType = customerType; }
        private String customerUrl;
        public String getCustomerUrl() { return customerUrl; }
        public void setCustomerUrl(String customerUrl) { this.customerUrl = customerUrl; }
        private String shareUrl;
        public String getShareUrl() { return shareUrl; }
        public void setShareUrl(String shareUrl) { this.shareUrl = shareUrl; }
        /**
         * Favourite state arrives with the detail itself.
         */
        private boolean favorites;
        public boolean isFavorites() { return favorites; }
        public void setFavorites(boolean favorites) { this.favorites = favorites; }
        private ShopDataSwitchEntity shopDataSwitch;
        public ShopDataSwitchEntity getShopDataSwitch() { return shopDataSwitch; }
        public void setShopDataSwitch(ShopDataSwitchEntity shopDataSwitch) { this.shopDataSwitch = shopDataSwitch; }
        private List<CourseInfoActivityBean> courseInfoActivity;
        public List<CourseInfoActivityBean> getCourseInfoActivity() { return courseInfoActivity; }
        public void setCourseInfoActivity(List<CourseInfoActivityBean> courseInfoActivity) { this.courseInfoActivity = courseInfoActivity; }
        /**
         * The course payload; null when the answer has none, so readers check it before going
         * deeper.
         */
        private EntityBean entity;
        public EntityBean getEntity() { return entity; }
        public void setEntity(EntityBean entity) { this.entity = entity; }
        /**
         * Empty subclass of the live-course bean with the same simple name: every field is
         * inherited, and the parent needs its full name because the enclosing class is also called
         * CourseDetailEntity.
         */
        public static class CourseInfoActivityBean extends com.talrivel.saas.v2.livecourse.entity.CourseDetailEntity.CourseInfoActivityBean {
        }
        public static class EntityBean implements Serializable {
            private int id;
            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            private String courseName;
            public String getCourseName() { return courseName; }
            public void setCourseName(String courseName) { this.courseName = courseName; }
            private String courseTypeKey;
            public String getCourseTypeKey() { return courseTypeKey; }
            public void setCourseTypeKey(String courseTypeKey) { this.courseTypeKey = courseTypeKey; }
            private int status;
            public int getStatus() { return status; }
            public void setStatus(int status) { this.status = status; }
            private String details;
            public String getDetails() { return details; }
            public void setDetails(String details) { this.details = details; }
            private String courseService;
            public String getCourseService() { return courseService; }
            public void setCourseService(String courseService) { this.courseService = courseService; }
            /**
             * Both prices are doubles, so sums and comparisons carry binary rounding; for example
             * 0.1 + 0.2 gives 0.30000000000000004.
             */
            private double realPrice;
            public double getRealPrice() { return realPrice; }
            public void setRealPrice(double realPrice) { this.realPrice = realPrice; }
            private double orPrice;
            public double getOrPrice() { return orPrice; }
            public void setOrPrice(double orPrice) { this.orPrice = orPrice; }
            /**
             * memberCourse is an int code rather than a boolean; it reads as 0 when absent.
             */
            private int memberCourse;
            public int getMemberCourse() { return memberCourse; }
            public void setMemberCourse(int memberCourse) { this.memberCourse = memberCourse; }
            private int initBuyNum;
            public int getInitBuyNum() { return initBuyNum; }
            public void setInitBuyNum(int initBuyNum) { this.initBuyNum = initBuyNum; }
            /**
             * Written with the live-course class's full name, since the simple name
             * CourseDetailEntity would resolve to this file's own class.
             */
            private com.talrivel.saas.v2.livecourse.entity.CourseDetailEntity.CourseProfileBean courseProfile;
            public com.talrivel.saas.v2.livecourse.entity.CourseDetailEntity.CourseProfileBean getCourseProfile() { return courseProfile; }
            public void setCourseProfile(com.talrivel.saas.v2.livecourse.entity.CourseDetailEntity.CourseProfileBean courseProfile) { this.courseProfile = courseProfile; }
            /**
             * The JSON key package is a Java keyword and cannot name a field, so Gson maps it onto
             * packageX.
             */
            @SerializedName("package")
            private boolean packageX;
            public boolean isPackageX() { return packageX; }
            public void setPackageX(boolean packageX) { this.packageX = packageX; }
            /**
             * courseNum is an int here, while TeacherListBeanX declares a String courseNum, so
             * values cannot be assigned across without conversion.
             */
            private int courseNum;
            public int getCourseNum() { return courseNum; }
            public void setCourseNum(int courseNum) { this.courseNum = courseNum; }
            private int useNum;
            public int getUseNum() { return useNum; }
            public void setUseNum(int useNum) { this.useNum = useNum; }
            /**
             * validType is an int code; validDay and validTime next to it stay as server text and
             * are not parsed here.
             */
            private int validType;
            public int getValidType() { return validType; }
            public void setValidType(int validType) { this.validType = validType; }
            private String validDay;
            public String getValidDay() { return validDay; }
            public void setValidDay(String validDay) { this.validDay = validDay; }
            private String validTime;
            public String getValidTime() { return validTime; }
            public void setValidTime(String validTime) { this.validTime = validTime; }
            /**
             * dontBuyTime, nodeNum and freshCatalog are kept as strings; any numeric use means
             * parsing them first, which fails on null or non-digit text.
             */
            private String dontBuyTime;
            public String getDontBuyTime() { return dontBuyTime; }
            public void setDontBuyTime(String dontBuyTime) { this.dontBuyTime = dontBuyTime; }
            private String nodeNum;
            public String getNodeNum() { return nodeNum; }
            public void setNodeNum(String nodeNum) { this.nodeNum = nodeNum; }
            private String freshCatalog;
            public String getFreshCatalog() { return freshCatalog; }
            public void setFreshCatalog(String freshCatalog) { this.freshCatalog = freshCatalog; }
            /**
             * TeacherListBeanX reuses this same ImageMapBean type, so course and teacher pictures
             * share the small/large shape.
             */
            private ImageMapBean imageMap;
            public ImageMapBean getImageMap() { return imageMap; }
            public void setImageMap(ImageMapBean imageMap) { this.imageMap = imageMap; }
            private CourseBuyStatusBean courseBuyStatus;
            public CourseBuyStatusBean getCourseBuyStatus() { return courseBuyStatus; }
            public void setCourseBuyStatus(CourseBuyStatusBean courseBuyStatus) { this.courseBuyStatus = courseBuyStatus; }
            private List<TeacherListBeanX> teacherList;
            public List<TeacherListBeanX> getTeacherList() { return teacherList; }
            public void setTeacherList(List<TeacherListBeanX> teacherList) { this.teacherList = teacherList; }
            private List<PackageCourseListBeanX> packageCourseList;
            public List<PackageCourseListBeanX> getPackageCourseList() { return packageCourseList; }
            public void setPackageCourseList(List<PackageCourseListBeanX> packageCourseList) { this.packageCourseList = packageCourseList; }
            public static class ImageMapBean implements Serializable {
                private MobileUrlMapBean mobileUrlMap;
                public MobileUrlMapBean getMobileUrlMap() { return mobileUrlMap; }
                public void setMobileUrlMap(MobileUrlMapBean mobileUrlMap) { this.mobileUrlMap = mobileUrlMap; }
                /**
                 * Two sizes of one picture as address strings; either stays null when absent.
                 */
                public static class MobileUrlMapBean implements Serializable {
                    private String small;
                    public String getSmall() { return small; }
                    public void setSmall(String small) { this.small = small; }
                    private String large;
                    public String getLarge() { return large; }
                    public void setLarge(String large) { this.large = large; }
                }
            }
            /**
             * buy, free, memberBut and member are separate booleans, all false when absent; the
             * class does not tie them together, so any combination can arrive.
             */
            public static class CourseBuyStatusBean implements Serializable {
                private boolean buy;
                public boolean isBuy() { return buy; }
                public void setBuy(boolean buy) { this.buy = buy; }
                private boolean free;
                public boolean isFree() { return free; }
                public void setFree(boolean free) { this.free = free; }
                private boolean memberBut;
                public boolean isMemberBut() { return memberBut; }
                public void setMemberBut(boolean memberBut) { this.memberBut = memberBut; }
                private boolean member;
                public boolean isMember() { return member; }
                public void setMember(boolean member) { this.member = member; }
                /**
                 * Order record, null when the answer has none; readers check it before reading id,
                 * orderNo or status.
                 */
                private RecordBean record;
                public RecordBean getRecord() { return record; }
                public void setRecord(RecordBean record) { this.record = record; }
                public static class RecordBean implements Serializable {
                    private int id;
                    public int getId() { return id; }
                    public void setId(int id) { this.id = id; }
                    private String orderNo;
                    public String getOrderNo() { return orderNo; }
                    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
                    private int status;
                    public int getStatus() { return status; }
                    public void setStatus(int status) { this.status = status; }
                }
            }
            public static class TeacherListBeanX implements Serializable {
                private int id;
                public int getId() { return id; }
                public void setId(int id) { this.id = id; }
                private String teacherName;
                public String getTeacherName() { return teacherName; }
                public void setTeacherName(String teacherName) { this.teacherName = teacherName; }
                /**
                 * A String here, unlike the int courseNum of the course bean.
                 */
                private String courseNum;
                public String getCourseNum() { return courseNum; }
                public void setCourseNum(String courseNum) { this.courseNum = courseNum; }
                private String depict;
                public String getDepict() { return depict; }
                public void setDepict(String depict) { this.depict = depict; }
                private int userNum;
                public int getUserNum() { return userNum; }
                public void setUserNum(int userNum) { this.userNum = userNum; }
                private int questionNum;
                public int getQuestionNum() { return questionNum; }
                public void setQuestionNum(int questionNum) { this.questionNum = questionNum; }
                /**
                 * questionFee is a double price, and isQuestion is an int code rather than a
                 * boolean; both read as 0 when absent.
                 */
                private double questionFee;
                public double getQuestionFee() { return questionFee; }
                public void setQuestionFee(double questionFee) { this.questionFee = questionFee; }
                private int isQuestion;
                public int getIsQuestion() { return isQuestion; }
                public void setIsQuestion(int isQuestion) { this.isQuestion = isQuestion; }
                /**
                 * Resolves to the ImageMapBean declared in the enclosing EntityBean.
                 */
                private ImageMapBean imageMap;
                public ImageMapBean getImageMap() { return imageMap; }
                public void setImageMap(ImageMapBean imageMap) { this.imageMap = imageMap; }
            }
            public static class PackageCourseListBeanX implements Serializable {
                private int courseId;
                public int getCourseId() { return courseId; }
                public void setCourseId(int courseId) { this.courseId = courseId; }
                private String courseName;
                public String getCourseName() { return courseName; }
                public void setCourseName(String courseName) { this.courseName = courseName; }
                /**
                 * Starts false and stays so until something sets it.
                 */
                private boolean checked;
                public boolean isChecked() { return checked; }
                public void setChecked(boolean checked) { this.checked = checked; }
            }
        }
    }
    /**
     * Unlike DetailEntity this answer is not Serializable, so it cannot be put into a Bundle as a
     * Serializable extra.
     */
    public static class FeedBackEntity {
        private boolean success;
        public boolean isSuccess() { return success; }
        public void setSuccess(boolean success) { this.success = success; }
        private String message;
        public String getMessage() { return message; }
        public void setMessage(String message) { this.message = message; }
        private EntityBean entity;
        public EntityBean getEntity() { return entity; }
        public void setEntity(EntityBean entity) { this.entity = entity; }
        public static class EntityBean {
            private List<ListBean> list;
            public List<ListBean> getList() { return list; }
            public void setList(List<ListBean> list) { this.list = list; }
            /**
             * False when the answer leaves it out, which reads as the last page.
             */
            private boolean hasNextPage;
            public boolean isHasNextPage() { return hasNextPage; }
            public void setHasNextPage(boolean hasNextPage) { this.hasNextPage = hasNextPage; }
            public static class ListBean {
                private String content;
                public String getContent() { return content; }
                public void setContent(String content) { this.content = content; }
                private String createTime;
                public String getCreateTime() { return createTime; }
                public void setCreateTime(String createTime) { this.createTime = createTime; }
                private UserMapBean userMap;
                public UserMapBean getUserMap() { return userMap; }
                public void setUserMap(UserMapBean userMap) { this.userMap = userMap; }
                /**
                 * Only the avatar and nickname of each commenter are kept.
                 */
                public static class UserMapBean {
                    private String avatar;
                    public String getAvatar() { return avatar; }
                    public void setAvatar(String avatar) { this.avatar = avatar; }
                    private String nickname;
                    public String getNickname() { return nickname; }
                    public void setNickname(String nickname) { this.nickname = nickname; }
                }
            }
        }
    }
    /**
     * Catalog answer as a list of entity beans, each wrapping a CourseBean; being Serializable all
     * the way down, the whole tree can be written in one piece.
     */
    public static class DirectoryEntity implements Serializable {
        private boolean success;
        public boolean isSuccess() { return success; }
        public void setSuccess(boolean success) { this.success = success; }
        private String message;
        public String getMessage() { return message; }
        public void setMessage(String message) { this.message = message; }
        private List<EntityBean> entity;
        public List<EntityBean> getEntity() { return entity; }
        public void setEntity(List<EntityBean> entity) { this.entity = entity; }
        /**
         * Wrapper row with its own id beside the CourseBean it holds; the two ids are separate
         * fields and need not match.
         */
        public static class EntityBean implements Serializable {
            private int id;
            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            private CourseBean course;
            public CourseBean getCourse() { return course; }
            public void setCourse(CourseBean course) { this.course = course; }
            /**
             * One bean type serves both a plain course and a package: course points to another
             * CourseBean and packageCourseList holds more of them, so the tree nests as deep as
             * the data does, and Java serialization follows it recursively.
             */
            public static class CourseBean implements Serializable {
                private int id;
                public int getId() { return id; }
                public void setId(int id) { this.id = id; }
                private String courseTypeKey;
                public String getCourseTypeKey() { return courseTypeKey; }
                public void setCourseTypeKey(String courseTypeKey) { this.courseTypeKey = courseTypeKey; }
                /**
                 * Self-referential field; null ends the chain.
                 */
                private CourseBean course;
                public CourseBean getCourse() { return course; }
                public void setCourse(CourseBean course) { this.course = course; }
                private List<CourseBean> packageCourseList;
                public List<CourseBean> getPackageCourseList() { return packageCourseList; }
                public void setPackageCourseList(List<CourseBean> packageCourseList) { this.packageCourseList = packageCourseList; }
                /**
                 * Chapters of this course; null when the answer leaves them out, not an empty
                 * list.
                 */
                private List<CatalogListBean> catalogList;
                public List<CatalogListBean> getCatalogList() { return catalogList; }
                public void setCatalogList(List<CatalogListBean> catalogList) { this.catalogList = catalogList; }
                /**
                 * Chapter row: as an AbstractExpandableItem of SubCatalogListBean and a
                 * MultiItemEntity, it can sit as a parent row in the library's expandable
                 * multi-type adapter. The base class's sub-items and the parsed subCatalogList are
                 * separate fields, so filling one does not fill the other.
                 */
                public static class CatalogListBean extends AbstractExpandableItem<CatalogListBean.SubCatalogListBean> implements MultiItemEntity, Serializable {
                    private int id;
                    public int getId() { return id; }
                    public void setId(int id) { this.id = id; }
                    private int courseId;
                    public int getCourseId() { return courseId; }
                    public void setCourseId(int courseId) { this.courseId = courseId; }
                    private String catalogName;
                    public String getCatalogName() { return catalogName; }
                    public void setCatalogName(String catalogName) { this.catalogName = catalogName; }
                    private int materialId;
                    public int getMaterialId() { return materialId; }
                    public void setMaterialId(int materialId) { this.materialId = materialId; }
                    /**
                     * questionIds and progress arrive as strings; nothing here splits or parses
                     * them.
                     */
                    private String questionIds;
                    public String getQuestionIds() { return questionIds; }
                    public void setQuestionIds(String questionIds) { this.questionIds = questionIds; }
                    private String progress;
                    public String getProgress() { return progress; }
                    public void setProgress(String progress) { this.progress = progress; }
                    private int catalogIndex;
                    public int getCatalogIndex() { return catalogIndex; }
                    public void setCatalogIndex(int catalogIndex) { this.catalogIndex = catalogIndex; }
                    private MaterialBean material;
                    public MaterialBean getMaterial() { return material; }
                    public void setMaterial(MaterialBean material) { this.material = material; }
                    /**
                     * Play record holding only finish as an int; null when the chapter has no
                     * record.
                     */
                    private CoursePlayRecordBean coursePlayRecord;
                    public CoursePlayRecordBean getCoursePlayRecord() { return coursePlayRecord; }
                    public void setCoursePlayRecord(CoursePlayRecordBean coursePlayRecord) { this.coursePlayRecord = coursePlayRecord; }
                    /**
                     * Gson fills this from either JSON key, subCatalogList or
                     * childCourseCatalogList, so both answer shapes land in the same field.
                     */
                    @SerializedName(value = "subCatalogList", alternate = "childCourseCatalogList")
                    private List<SubCatalogListBean> subCatalogList;
                    public List<SubCatalogListBean> getSubCatalogList() { return subCatalogList; }
                    public void setSubCatalogList(List<SubCatalogListBean> subCatalogList) { this.subCatalogList = subCatalogList; }
                    /**
                     * Item type 0 marks a chapter row and 1 a lesson row for the multi-type
                     * adapter; the two values must stay distinct or both levels get the same
                     * layout.
                     */
                    @Override public int getItemType() { return 0; }
                    /**
                     * Shared by chapters and lessons: inside SubCatalogListBean, which is nested
                     * in this class, the name MaterialBean resolves to this type.
                     */
                    public static class MaterialBean implements Serializable {
                        private int teacherId;
                        public int getTeacherId() { return teacherId; }
                        public void setTeacherId(int teacherId) { this.teacherId = teacherId; }
                        private boolean teacherQuestion;
                        public boolean isTeacherQuestion() { return teacherQuestion; }
                        public void setTeacherQuestion(boolean teacherQuestion) { this.teacherQuestion = teacherQuestion; }
                    }
                    /**
                     * Chapter play record; SubCatalogListBean declares its own
                     * CoursePlayRecordBean with the same field, and inside it that nearer class
                     * shadows this one, so the two types are not interchangeable.
                     */
                    public static class CoursePlayRecordBean implements Serializable {
                        private int finish;
                        public int getFinish() { return finish; }
                        public void setFinish(int finish) { this.finish = finish; }
                    }
                    /**
                     * Lesson row: a MultiItemEntity but not expandable, so it has no children of
                     * its own under its chapter.
                     */
                    public static class SubCatalogListBean implements MultiItemEntity, Serializable {
                        private int id;
                        public int getId() { return id; }
                        public void setId(int id) { this.id = id; }
                        private int courseId;
                        public int getCourseId() { return courseId; }
                        public void setCourseId(int courseId) { this.courseId = courseId; }
                        private String catalogName;
                        public String getCatalogName() { return catalogName; }
                        public void setCatalogName(String catalogName) { this.catalogName = catalogName; }
                        private int materialId;
                        public int getMaterialId() { return materialId; }
                        public void setMaterialId(int materialId) { this.materialId = materialId; }
                        private String questionIds;
                        public String getQuestionIds() { return questionIds; }
                        public void setQuestionIds(String questionIds) { this.questionIds = questionIds; }
                        private String progress;
                        public String getProgress() { return progress; }
                        public void setProgress(String progress) { this.progress = progress; }
                        private int catalogIndex;
                        public int getCatalogIndex() { return catalogIndex; }
                        public void setCatalogIndex(int catalogIndex) { this.catalogIndex = catalogIndex; }
                        /**
                         * parentCatalogIndex and parentName let a lesson show its chapter without
                         * holding a reference to the CatalogListBean.
                         */
                        private int parentCatalogIndex;
                        public int getParentCatalogIndex() { return parentCatalogIndex; }
                        public void setParentCatalogIndex(int parentCatalogIndex) { this.parentCatalogIndex = parentCatalogIndex; }
                        private String parentName;
                        public String getParentName() { return parentName; }
                        public void setParentName(String parentName) { this.parentName = parentName; }
                        private MaterialBean material;
                        public MaterialBean getMaterial() { return material; }
                        public void setMaterial(MaterialBean material) { this.material = material; }
                        private CoursePlayRecordBean coursePlayRecord;
                        public CoursePlayRecordBean getCoursePlayRecord() { return coursePlayRecord; }
                        public void setCoursePlayRecord(CoursePlayRecordBean coursePlayRecord) { this.coursePlayRecord = coursePlayRecord; }
                        @Override public int getItemType() { return 1; }
                        public static class CoursePlayRecordBean implements Serializable {
                            private int finish;
                            public int getFinish() { return finish; }
                            public void setFinish(int finish) { this.finish = finish; }
                        }
                    }
                }
            }
        }
    }
    /**
     * Chapter list of one course, typed with the same CatalogListBean as the full catalog so the
     * same code can handle both; the wrapper is not Serializable, although its rows are.
     */
    public static class DirectoryNewCatalogEntity {
        private boolean success;
        public boolean isSuccess() { return success; }
        public void setSuccess(boolean success) { this.success = success; }
        private String message;
        public String getMessage() { return message; }
        public void setMessage(String message) { this.message = message; }
        private List<DirectoryEntity.EntityBean.CourseBean.CatalogListBean> entity;
        public List<DirectoryEntity.EntityBean.CourseBean.CatalogListBean> getEntity() { return entity; }
        public void setEntity(List<DirectoryEntity.EntityBean.CourseBean.CatalogListBean> entity) { this.entity = entity; }
    }
    /**
     * Package answer as a single CourseBean whose packageCourseList carries the member courses;
     * the wrapper is not Serializable, though the CourseBean inside it is.
     */
    public static class DirectoryNewCourseEntity {
        private boolean success;
        public boolean isSuccess() { return success; }
        public void setSuccess(boolean success) { this.success = success; }
        private String message;
        public String getMessage() { return message; }
        public void setMessage(String message) { this.message = message; }
        private DirectoryEntity.EntityBean.CourseBean entity;
        public DirectoryEntity.EntityBean.CourseBean getEntity() { return entity; }
        public void setEntity(DirectoryEntity.EntityBean.CourseBean entity) { this.entity = entity; }
    }
}
