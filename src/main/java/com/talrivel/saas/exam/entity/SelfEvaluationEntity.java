/*
 * Report of an exam record: name, accuracy (percent), scores, time used (seconds), right answers,
 * knowledge points, and the answer card with each question's score and the user's score.
 */
package com.talrivel.saas.exam.entity;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Response wrapper of one record's report; entity is null until assigned, and success defaults to
 * false.
 */
public class SelfEvaluationEntity {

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

        /**
         * examRecord and cardData declare only getters and stay null until filled, so each needs a
         * null check before use.
         */
        private ExamRecordBean examRecord;
        private CardDataBean cardData;

        public ExamRecordBean getExamRecord() {
            return examRecord;
        }

        public CardDataBean getCardData() {
            return cardData;
        }

        public static class ExamRecordBean {

            private int id;
            private String name;
            /**
             * Stored as given; this class does not derive it from rightNum or the scores.
             */
            private double accuracy;
            private double score;
            /**
             * Dividing userScore by score gives the share, so 72 of 100 gives 0.72. When score is
             * 0, double division yields NaN or Infinity instead of throwing.
             */
            private double userScore;
            /**
             * Seconds as a long: 135 gives 135 / 60 = 2 minutes and 135 % 60 = 15 seconds.
             */
            private long examTime;
            private int rightNum;
            /**
             * LinkedHashMap keeps insertion order, so iterating shows the points in the order they
             * were put. Keys and values are both strings, so any numbers in them need parsing.
             */
            private LinkedHashMap<String, String> allPointMap;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getAccuracy() {
                return accuracy;
            }

            public void setAccuracy(double accuracy) {
                this.accuracy = accuracy;
            }

            public double getScore() {
                return score;
            }

            public void setScore(double score) {
                this.score = score;
            }

            public double getUserScore() {
                return userScore;
            }

            public void setUserScore(double userScore) {
                this.userScore = userScore;
            }

            public long getExamTime() {
                return examTime;
            }

            public int getRightNum() {
                return rightNum;
            }

            public LinkedHashMap<String, String> getAllPointMap() {
                return allPointMap;
            }
        }

        public static class CardDataBean {

            /**
             * Null until filled; the list order is the order in which the cells appear on the
             * card.
             */
            private List<CardDataListBean> cardDataList;

            public List<CardDataListBean> getCardDataList() {
                return cardDataList;
            }

            public static class CardDataListBean {

                /**
                 * Both values are doubles, so == is exact only for values such as 2.5 that doubles
                 * hold exactly; results of arithmetic may differ in the last bits.
                 */
                private double questionScore;
                private double userScore;

                public double getQuestionScore() {
                    return questionScore;
                }

                public void setQuestionScore(double questionScore) {
                    this.questionScore = questionScore;
                }

                public double getUserScore() {
                    return userScore;
                }

                public void setUserScore(double userScore) {
                    this.userScore = userScore;
                }
            }
        }
    }
}
