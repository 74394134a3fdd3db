/*
 * Answer of getTeacherDetail: one teacher's page (photo, name, introduction, student and question
 * counts, question fee, and whether questions may be asked: isQuestion 1).
 */
package com.talrivel.saas.entity;

/**
 * Holds success and message plus one teacher bean: name, text, photo path, two counts, a question
 * fee and the isQuestion switch. Its fields match TeacherListEntity.ListBean except that there is
 * no id and nothing here implements Serializable. Because of that, a detail bean cannot be passed
 * on where that Serializable row is expected.
 */
public class TeacherDetailEntity {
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
        private String teacherName;
        public String getTeacherName() { return teacherName; }
        public void setTeacherName(String teacherName) { this.teacherName = teacherName; }
        private String depict;
        public String getDepict() { return depict; }
        public void setDepict(String depict) { this.depict = depict; }
        private ImageMapBean imageMap;
        public ImageMapBean getImageMap() { return imageMap; }
        public void setImageMap(ImageMapBean imageMap) { this.imageMap = imageMap; }
        private int userNum;
        public int getUserNum() { return userNum; }
        public void setUserNum(int userNum) { this.userNum = userNum; }
        private int questionNum;
        public int getQuestionNum() { return questionNum; }
        public void setQuestionNum(int questionNum) { this.questionNum = questionNum; }
        /**
         * Fee as a double, 0.0 when unset, which reads the same as a free question.
         */
        private double questionFee;
        public double getQuestionFee() { return questionFee; }
        public void setQuestionFee(double questionFee) { this.questionFee = questionFee; }
        /**
         * Stored as an int rather than a boolean, so any value is accepted; when unset it reads 0,
         * not 1.
         */
        private int isQuestion;
        public int getIsQuestion() { return isQuestion; }
        public void setIsQuestion(int isQuestion) { this.isQuestion = isQuestion; }
        /**
         * The photo path nests imageMap, mobileUrlMap and large, and each level may be null, so
         * check each level before chaining the getters.
         */
        public static class ImageMapBean {
            private MobileUrlMapBean mobileUrlMap;
            public MobileUrlMapBean getMobileUrlMap() { return mobileUrlMap; }
            public void setMobileUrlMap(MobileUrlMapBean mobileUrlMap) { this.mobileUrlMap = mobileUrlMap; }
            public static class MobileUrlMapBean {
                private String large;
                public String getLarge() { return large; }
                public void setLarge(String large) { this.large = large; }
            }
        }
    }
}
