/*
 * Answer of getCourseTestList / getCourseTestDetail: the in-course quizzes of a course (a page of
 * catalog nodes with their pass figures and the user's attempts) and the quiz summary shown by
 * TestDialog.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Holds a quiz-list answer in three levels: an outer status wrapper, an EntityBean page with
 * course-wide pass figures, and a list of ListBean catalog nodes, each of which may carry
 * ChildListBean sub-nodes. Attempt records can sit at either node level. Every type is a plain
 * field-and-accessor holder with no logic, so the code that fills it through the setters decides
 * every value, and nothing is checked or derived here. ExamRecordListBean is declared once in
 * EntityBean and used by both node levels, so a change to it affects the attempts of nodes and
 * sub-nodes alike.
 */
public class CourseTestEntity {
    /**
     * The status flag starts false until setSuccess runs, so a freshly built instance reads as a
     * failed answer.
     */
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    /**
     * The payload is null until set, so a chain such as getEntity().getList() throws
     * NullPointerException on an answer that carried no entity.
     */
    private EntityBean entity;
    public EntityBean getEntity() { return entity; }
    public void setEntity(EntityBean entity) { this.entity = entity; }
    /**
     * The page of nodes, together with course-level scorePercent, practiceHeadcount and
     * practicePassNumber that repeat, under the same names, the figures each node carries.
     */
    public static class EntityBean {
        private List<ListBean> list;
        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }
        /**
         * hasNextPage and total are independent of each other and of list, and nothing here ties
         * total to list.size().
         */
        private boolean hasNextPage;
        public boolean isHasNextPage() { return hasNextPage; }
        public void setHasNextPage(boolean hasNextPage) { this.hasNextPage = hasNextPage; }
        private int total;
        public int getTotal() { return total; }
        public void setTotal(int total) { this.total = total; }
        /**
         * The pass figure is kept as text, so any comparison or arithmetic must parse it first,
         * and a non-numeric value would fail in that parse, not here.
         */
        private String scorePercent;
        public String getScorePercent() { return scorePercent; }
        public void setScorePercent(String scorePercent) { this.scorePercent = scorePercent; }
        /**
         * Headcount and pass number are two separate ints that start at 0; any share between them
         * is worked out by the reader.
         */
        private int practiceHeadcount;
        public int getPracticeHeadcount() { return practiceHeadcount; }
        public void setPracticeHeadcount(int practiceHeadcount) { this.practiceHeadcount = practiceHeadcount; }
        private int practicePassNumber;
        public int getPracticePassNumber() { return practicePassNumber; }
        public void setPracticePassNumber(int practicePassNumber) { this.practicePassNumber = practicePassNumber; }
        /**
         * One catalog node, with the same figures as ChildListBean plus nodeType and a list of
         * sub-nodes.
         */
        public static class ListBean {
            private String catalogName;
            public String getCatalogName() { return catalogName; }
            public void setCatalogName(String catalogName) { this.catalogName = catalogName; }
            private int questionCount;
            public int getQuestionCount() { return questionCount; }
            public void setQuestionCount(int questionCount) { this.questionCount = questionCount; }
            private int practiceHeadcount;
            public int getPracticeHeadcount() { return practiceHeadcount; }
            public void setPracticeHeadcount(int practiceHeadcount) { this.practiceHeadcount = practiceHeadcount; }
            private int practicePassNumber;
            public int getPracticePassNumber() { return practicePassNumber; }
            public void setPracticePassNumber(int practicePassNumber) { this.practicePassNumber = practicePassNumber; }
            private String scorePercent;
            public String getScorePercent() { return scorePercent; }
            public void setScorePercent(String scorePercent) { this.scorePercent = scorePercent; }
            /**
             * nodeType is stored as given and is not interpreted anywhere in this class.
             */
            private int nodeType;
            public int getNodeType() { return nodeType; }
            public void setNodeType(int nodeType) { this.nodeType = nodeType; }
            /**
             * This node's attempts; null until set, which is distinct from an empty list.
             */
            private List<ExamRecordListBean> examRecordList;
            public List<ExamRecordListBean> getExamRecordList() { return examRecordList; }
            public void setExamRecordList(List<ExamRecordListBean> examRecordList) { this.examRecordList = examRecordList; }
            /**
             * The sub-nodes are typed ChildListBean, which has no child list of its own, so the
             * tree this type can hold is at most two levels deep.
             */
            private List<ChildListBean> childCourseCatalogList;
            public List<ChildListBean> getChildCourseCatalogList() { return childCourseCatalogList; }
            public void setChildCourseCatalogList(List<ChildListBean> childCourseCatalogList) { this.childCourseCatalogList = childCourseCatalogList; }
            /**
             * A sub-node: the ListBean figures without nodeType or further nesting.
             */
            public static class ChildListBean {
                private String catalogName;
                public String getCatalogName() { return catalogName; }
                public void setCatalogName(String catalogName) { this.catalogName = catalogName; }
                private int questionCount;
                public int getQuestionCount() { return questionCount; }
                public void setQuestionCount(int questionCount) { this.questionCount = questionCount; }
                private int practiceHeadcount;
                public int getPracticeHeadcount() { return practiceHeadcount; }
                public void setPracticeHeadcount(int practiceHeadcount) { this.practiceHeadcount = practiceHeadcount; }
                private int practicePassNumber;
                public int getPracticePassNumber() { return practicePassNumber; }
                public void setPracticePassNumber(int practicePassNumber) { this.practicePassNumber = practicePassNumber; }
                private String scorePercent;
                public String getScorePercent() { return scorePercent; }
                public void setScorePercent(String scorePercent) { this.scorePercent = scorePercent; }
                /**
                 * The sub-node's own attempts, in the same ExamRecordListBean shape as the parent
                 * node's.
                 */
                private List<ExamRecordListBean> examRecordList;
                public List<ExamRecordListBean> getExamRecordList() { return examRecordList; }
                public void setExamRecordList(List<ExamRecordListBean> examRecordList) { this.examRecordList = examRecordList; }
            }
        }
        /**
         * One attempt: the user who made it, its time and maxUserProp as text, and the pass flag.
         */
        public static class ExamRecordListBean {
            private UserBean user;
            public UserBean getUser() { return user; }
            public void setUser(UserBean user) { this.user = user; }
            private String createTime;
            public String getCreateTime() { return createTime; }
            public void setCreateTime(String createTime) { this.createTime = createTime; }
            private String maxUserProp;
            public String getMaxUserProp() { return maxUserProp; }
            public void setMaxUserProp(String maxUserProp) { this.maxUserProp = maxUserProp; }
            /**
             * pass starts false, so an attempt filled without this value reads as failed.
             */
            private boolean pass;
            public boolean isPass() { return pass; }
            public void setPass(boolean pass) { this.pass = pass; }
            public static class UserBean {
                private String avatar;
                public String getAvatar() { return avatar; }
                public void setAvatar(String avatar) { this.avatar = avatar; }
                private String nickname;
                public String getNickname() { return nickname; }
                public void setNickname(String nickname) { this.nickname = nickname; }
                /**
                 * useCount starts at 0 until set.
                 */
                private int useCount;
                public int getUseCount() { return useCount; }
                public void setUseCount(int useCount) { this.useCount = useCount; }
            }
        }
    }
}
