/*
 * Detail of an exam record: kind, mode (1 = timed exam), paper, name, time allowed (minutes) and
 * already used (seconds), number of questions and the paper's anti-cheat settings.
 */
package com.talrivel.saas.exam.entity;

/**
 * The same success, message and entity wrapper as the other answers. entity stays null when the
 * answer carries none, so callers check it before reading the record.
 */
public class ExamDetailEntity {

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
         * id and examId are separate ints that both read 0 when missing, and a 0 cannot be told
         * apart from a real id.
         */
        private int id;
        private int examId;
        private int type;
        private int mode;
        private String name;
        /**
         * answerTime is an int and examTime a long, and neither has a setter. In the header's
         * units, answerTime 60 with examTime 600 leaves 60*60-600 = 3000 seconds.
         */
        private int answerTime;
        private long examTime;
        /**
         * questionCount reads 0 when missing, so a caller that divides by it or sizes pages with
         * it must handle 0.
         */
        private int questionCount;
        private ExamPaperBean examPaper;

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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getAnswerTime() {
            return answerTime;
        }

        public long getExamTime() {
            return examTime;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
        }

        public ExamPaperBean getExamPaper() {
            return examPaper;
        }

        public void setExamPaper(ExamPaperBean examPaper) {
            this.examPaper = examPaper;
        }

        /**
         * The anti-cheat settings are four ints with getters only. If the answer omits examPaper
         * the whole bean is null, and if it omits one setting that setting reads 0.
         */
        public static class ExamPaperBean {

            private int noScape;
            private int noScapeNum;
            private int noScapeTime;
            private int noCopy;

            public int getNoScape() {
                return noScape;
            }

            public int getNoScapeNum() {
                return noScapeNum;
            }

            public int getNoScapeTime() {
                return noScapeTime;
            }

            public int getNoCopy() {
                return noCopy;
            }
        }
    }
}
