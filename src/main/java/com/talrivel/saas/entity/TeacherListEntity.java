/*
 * Answer of getTeacherList: one page of teachers. ListBean is also built from the teacher rows of
 * the course screens and handed to TeacherDetailActivity as "teacherBean" (Serializable).
 */
package com.talrivel.saas.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Holds success and message plus one page of teacher rows. Each row is Serializable together with
 * its whole image chain, so a row can travel as an extra on its own. The page wrapper and the
 * outer class are not Serializable. Because the row classes are static nested classes, they need
 * no enclosing instance to serialize.
 */
public class TeacherListEntity {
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
        private boolean hasNextPage;
        public boolean isHasNextPage() { return hasNextPage; }
        public void setHasNextPage(boolean hasNextPage) { this.hasNextPage = hasNextPage; }
        /**
         * Every field here is a primitive, a String or a Serializable nested bean, which Java
         * serialization requires of each non-transient field; a new field of another type would
         * make writing the row throw NotSerializableException.
         */
        public static class ListBean implements Serializable {
            /**
             * The row carries the teacher's id, a field TeacherDetailEntity.EntityBean does not
             * have.
             */
            private int id;
            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            private String teacherName;
            public String getTeacherName() { return teacherName; }
            public void setTeacherName(String teacherName) { this.teacherName = teacherName; }
            private String depict;
            public String getDepict() { return depict; }
            public void setDepict(String depict) { this.depict = depict; }
            private int userNum;
            public int getUserNum() { return userNum; }
            public void setUserNum(int userNum) { this.userNum = userNum; }
            private int questionNum;
            public int getQuestionNum() { return questionNum; }
            public void setQuestionNum(int questionNum) { this.questionNum = questionNum; }
            private double questionFee;
            public double getQuestionFee() { return questionFee; }
            public void setQuestionFee(double questionFee) { this.questionFee = questionFee; }
            /**
             * Same int switch as in TeacherDetailEntity; it reads 0 when unset.
             */
            private int isQuestion;
            public int getIsQuestion() { return isQuestion; }
            public void setIsQuestion(int isQuestion) { this.isQuestion = isQuestion; }
            private ImageMapBean imageMap;
            public ImageMapBean getImageMap() { return imageMap; }
            public void setImageMap(ImageMapBean imageMap) { this.imageMap = imageMap; }
            /**
             * Serialization of a row reaches through imageMap to large, so this class and
             * MobileUrlMapBean must both stay Serializable.
             */
            public static class ImageMapBean implements Serializable {
                private MobileUrlMapBean mobileUrlMap;
                public MobileUrlMapBean getMobileUrlMap() { return mobileUrlMap; }
                public void setMobileUrlMap(MobileUrlMapBean mobileUrlMap) { this.mobileUrlMap = mobileUrlMap; }
                public static class MobileUrlMapBean implements Serializable {
                    private String large;
                    public String getLarge() { return large; }
                    public void setLarge(String large) { this.large = large; }
                }
            }
        }
    }
}
