/*
 * One page of the user's exam history: kind, paper (answer release), name, state of answering and
 * marking, question count, date, score and the check mark of the edit mode.
 */
package com.talrivel.saas.exam.entity;

import java.util.List;

/**
 * Response wrapper in which success and message describe the request and entity holds the page.
 * success defaults to false and entity to null until assigned, so a caller checks both before
 * reading the list.
 */
public class ExamMyHistoryEntity {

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
         * Defaults to false, so a page whose flag was never set reads as the last page.
         */
        private boolean hasNextPage;
        /**
         * Null until assigned, which a caller iterating the rows must tell apart from an empty
         * page.
         */
        private List<ListBean> list;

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

        public static class ListBean {

            /**
             * Defaults to 0 when no value was assigned, the same value an unset row would report.
             */
            private int id;
            private int type;
            private String examName;
            /**
             * status, marking and marked are raw integer codes with no meaning or range check in
             * this class, so any comparison with specific values lives in the code that reads
             * them.
             */
            private int status;
            private int marking;
            private int marked;
            private int questionCount;
            /**
             * createTime and userScore are kept as text exactly as received, so sorting by date or
             * adding scores needs parsing by the caller; a null userScore means no score was
             * assigned.
             */
            private String createTime;
            private String userScore;
            /**
             * UI state for the edit mode's check mark, separate from the exam data; it starts
             * false for every new row.
             */
            private boolean checked;
            /**
             * Null when no paper detail was assigned, so getExamPaper() needs a null check before
             * showAnswer is read.
             */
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

            public String getExamName() {
                return examName;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getMarking() {
                return marking;
            }

            public void setMarking(int marking) {
                this.marking = marking;
            }

            public int getMarked() {
                return marked;
            }

            public void setMarked(int marked) {
                this.marked = marked;
            }

            public int getQuestionCount() {
                return questionCount;
            }

            public void setQuestionCount(int questionCount) {
                this.questionCount = questionCount;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUserScore() {
                return userScore;
            }

            public void setUserScore(String userScore) {
                this.userScore = userScore;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public ExamPaperBean getExamPaper() {
                return examPaper;
            }

            public void setExamPaper(ExamPaperBean examPaper) {
                this.examPaper = examPaper;
            }

            public static class ExamPaperBean {

                /**
                 * An integer code that pairs with showAnswerTime. showAnswerTime declares no
                 * setter, so code outside this class can only read it.
                 */
                private int showAnswer;
                private String showAnswerTime;

                public int getShowAnswer() {
                    return showAnswer;
                }

                public void setShowAnswer(int showAnswer) {
                    this.showAnswer = showAnswer;
                }

                public String getShowAnswerTime() {
                    return showAnswerTime;
                }
            }
        }
    }
}
