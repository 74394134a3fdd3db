/*
 * Detail of a real exam paper as RealExamDetailActivity shows it: description, subject, size,
 * score, difficulty shares (percent), statistics with the ranking, price and whether it is bought.
 */
package com.talrivel.saas.exam.entity;

import java.util.List;

/**
 * Response wrapper of one paper's detail: success and message describe the request, and entity is
 * null until assigned, so a caller checks it before reading any field.
 */
public class ExamPaperDataEntity {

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

    public static class EntityBean {

        private String name;
        private String info;
        private String subjectName;
        /**
         * Stored as given, with no check of its form before it is handed to sharing code.
         */
        private String shareUrl;
        /**
         * answerTime, maxUserScore, easy, medium, hard and rankList declare only getters, so code
         * outside this class cannot assign them through methods.
         */
        private int answerTime;
        private int questionCount;
        /**
         * score, averageScore and maxUserScore are strings as received, so comparing them
         * numerically needs parsing, and any of them may be null.
         */
        private String score;
        private int examCount;
        private String averageScore;
        private String maxUserScore;
        /**
         * Three separate ints with no check that they add up to 100; for example 30, 50 and 15 sum
         * to 95, and nothing here corrects that.
         */
        private int easy;
        private int medium;
        private int hard;
        /**
         * A double, so amounts are not exact: 0.1 + 0.2 is not exactly 0.3. Formatting to two
         * decimals before display avoids tails such as 19.900000000000002.
         */
        private double price;
        /**
         * Defaults to false, so a paper whose purchase state was never assigned reads as not
         * bought.
         */
        private boolean buy;
        /**
         * Null when absent. The ranking order is the list order as given, because this class does
         * no sorting.
         */
        private List<RankBean> rankList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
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

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public int getExamCount() {
            return examCount;
        }

        public void setExamCount(int examCount) {
            this.examCount = examCount;
        }

        public String getAverageScore() {
            return averageScore;
        }

        public void setAverageScore(String averageScore) {
            this.averageScore = averageScore;
        }

        public String getMaxUserScore() {
            return maxUserScore;
        }

        public int getEasy() {
            return easy;
        }

        public int getMedium() {
            return medium;
        }

        public int getHard() {
            return hard;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public boolean isBuy() {
            return buy;
        }

        public void setBuy(boolean buy) {
            this.buy = buy;
        }

        public List<RankBean> getRankList() {
            return rankList;
        }

        public static class RankBean {

            /**
             * examTime declares no setter, and it is kept as text rather than parsed into a time.
             */
            private String nickname;
            private String examTime;
            private String userScore;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getExamTime() {
                return examTime;
            }

            public String getUserScore() {
                return userScore;
            }

            public void setUserScore(String userScore) {
                this.userScore = userScore;
            }
        }
    }
}
