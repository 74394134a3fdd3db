/*
 * Answers of the homework (classwork) requests: counts, pages of homework or submissions
 * (ListBean), the record of one homework (ExamRecordBean) and its answer card and score
 * (CardMapBean). The beans sit at the top level because several requests share them.
 */
package com.talrivel.saas.exam.entity;

import java.util.List;

/**
 * Every homework request answers with this wrapper: a success flag, a message and one EntityBean
 * whose filled fields differ by request. Fields start at Java defaults (false, null), so a caller
 * that reads getEntity() without checking isSuccess() and null can hit a NullPointerException when
 * the answer carries no entity.
 */
public class ClassworkEntity {

    /**
     * The flag is false by default, so an answer that lacks it reads as a failure.
     */
    private boolean success;
    private String message;
    private EntityBean entity;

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

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Each request fills only part of this bean, and the fields it leaves out stay at their
     * defaults: strings, lists and beans are null and hasNextPage is false. A caller must read the
     * fields that belong to the request it made and null-check them.
     */
    public static class EntityBean {

        /**
         * Both counts are kept as text, so code that compares or divides them must parse them
         * first. For example, Integer.parseInt("3") and Integer.parseInt("5") give a 3-of-5 ratio,
         * while null or non-numeric text makes parseInt throw.
         */
        private String finishCount;
        /**
         * Unlike finishCount, this has a getter but no setter, so code that builds the bean by
         * hand cannot set it.
         */
        private String taskCount;
        /**
         * The flag reads false when the answer leaves it out, so such a page looks like the last
         * one.
         */
        private boolean hasNextPage;
        private List<ListBean> list;
        private ExamRecordBean examRecord;
        private CardMapBean cardMap;
        /**
         * The score is text here. ListBean and ExamRecordBean carry their own userScore strings
         * beside it.
         */
        private String score;

        public String getFinishCount() {
            return finishCount;
        }

        public void setFinishCount(String finishCount) {
            this.finishCount = finishCount;
        }

        public String getTaskCount() {
            return taskCount;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public ExamRecordBean getExamRecord() {
            return examRecord;
        }

        public CardMapBean getCardMap() {
            return cardMap;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }

    /**
     * One class serves as the row of both homework pages and submission pages. A row can therefore
     * leave name, user or userScore null, depending on which list it came from.
     */
    public static class ListBean {

        /**
         * id and examId are separate ints that both read 0 when the answer omits them, which a
         * caller cannot tell apart from a real 0.
         */
        private int id;
        private int examId;
        private String name;
        private int status;
        /**
         * There is no setter, so callers can read the list and change its contents but cannot
         * replace it.
         */
        private List<ClassesListBean> classesList;
        /**
         * ExamRecordBean uses the same ExamPaperBean type, so a change to that bean affects both
         * rows and records.
         */
        private ExamPaperBean examPaper;
        private UserBean user;
        /**
         * examTime is a long with no setter while updateTime is a String, so the two times need
         * different handling before they are shown.
         */
        private long examTime;
        private String updateTime;
        private String userScore;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getExamId() {
            return examId;
        }

        public void setExamId(int examId) {
            this.examId = examId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<ClassesListBean> getClassesList() {
            return classesList;
        }

        public ExamPaperBean getExamPaper() {
            return examPaper;
        }

        public void setExamPaper(ExamPaperBean examPaper) {
            this.examPaper = examPaper;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public long getExamTime() {
            return examTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUserScore() {
            return userScore;
        }

        public void setUserScore(String userScore) {
            this.userScore = userScore;
        }
    }

    /**
     * The record of one homework, with its paper settings, status and the user's score. answerTime
     * is an int and examTime a long.
     */
    public static class ExamRecordBean {

        private int id;
        private int type;
        private String name;
        private int status;
        /**
         * Like examTime below, answerTime has a getter but no setter.
         */
        private int answerTime;
        private int questionCount;
        private long examTime;
        private String userScore;
        private ExamPaperBean examPaper;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getAnswerTime() {
            return answerTime;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
        }

        public long getExamTime() {
            return examTime;
        }

        public String getUserScore() {
            return userScore;
        }

        public void setUserScore(String userScore) {
            this.userScore = userScore;
        }

        public ExamPaperBean getExamPaper() {
            return examPaper;
        }

        public void setExamPaper(ExamPaperBean examPaper) {
            this.examPaper = examPaper;
        }
    }

    /**
     * ListBean and ExamRecordBean share this bean. examNum and useCount are ints that read 0 when
     * missing, while endTime stays text and must be parsed by any code that compares it to a
     * clock.
     */
    public static class ExamPaperBean {

        private int examNum;
        private int useCount;
        private String endTime;

        public int getExamNum() {
            return examNum;
        }

        public void setExamNum(int examNum) {
            this.examNum = examNum;
        }

        public int getUseCount() {
            return useCount;
        }

        public void setUseCount(int useCount) {
            this.useCount = useCount;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }

    /**
     * Each entry carries just a name, so showing all classes of a row means joining the names of
     * classesList.
     */
    public static class ClassesListBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Both values are text. avatar is null when the answer omits it, which any view that loads it
     * has to handle.
     */
    public static class UserBean {

        private String nickname;
        private String avatar;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * The card list sits one level deeper, so reading a card goes through
     * entity.getCardMap().getCardDataList().get(i), and each step can be null.
     */
    public static class CardMapBean {

        private List<CardDataListBean> cardDataList;

        public List<CardDataListBean> getCardDataList() {
            return cardDataList;
        }

        /**
         * Both fields have getters only. orderlyIndex is a String here, unlike the int
         * orderlyIndex of ExamAnswerCardEntity's cards, so code shared between the two needs a
         * conversion; for example, Integer.parseInt("12") gives 12.
         */
        public static class CardDataListBean {

            private String orderlyIndex;
            private int scoreState;

            public String getOrderlyIndex() {
                return orderlyIndex;
            }

            /**
             * scoreState reads 0 when the answer omits it.
             */
            public int getScoreState() {
                return scoreState;
            }
        }
    }
}
