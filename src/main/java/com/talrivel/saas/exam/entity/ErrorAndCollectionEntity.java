/*
 * One page of wrong or collected questions, each with its question.
 */
package com.talrivel.saas.exam.entity;

import java.util.List;

public class ErrorAndCollectionEntity {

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

        private boolean hasNextPage;
        private List<ExamListBean> examList;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public static class ExamListBean {

            private ExamQuestionBean examQuestion;

            public ExamQuestionBean getExamQuestion() {
                return examQuestion;
            }

            public void setExamQuestion(ExamQuestionBean examQuestion) {
                this.examQuestion = examQuestion;
            }

            public static class ExamQuestionBean {

                private int id;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }
            }
        }
    }
}
