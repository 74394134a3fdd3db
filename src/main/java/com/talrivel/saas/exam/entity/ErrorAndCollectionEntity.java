/*
 * One page of wrong or collected questions, each with its question.
 */
package com.talrivel.saas.exam.entity;

import java.util.List;

/**
 * CollectionBaseInfoEntity extends this class unchanged, so any field or bean added, renamed or
 * removed here changes the collected-question overview as well.
 */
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

    /**
     * hasNextPage reads false when the answer leaves it out. examList has no setter and is null
     * when missing, so callers should handle both a null list and an empty one.
     */
    public static class EntityBean {

        private boolean hasNextPage;
        private List<ExamListBean> examList;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public List<ExamListBean> getExamList() {
            return examList;
        }

        /**
         * One wrong or collected question. errorNum reads 0 when missing, and createTime stays
         * text that must be parsed before any date arithmetic.
         */
        public static class ExamListBean {

            private int type;
            private int errorNum;
            private String createTime;
            /**
             * Reaching the question text takes the chain
             * getEntity().getExamList().get(i).getExamQuestion().getTemplateContent().getTrunk().
             * Any link in it is null when the answer omits that part.
             */
            private ExamQuestionBean examQuestion;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getErrorNum() {
                return errorNum;
            }

            public void setErrorNum(int errorNum) {
                this.errorNum = errorNum;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public ExamQuestionBean getExamQuestion() {
                return examQuestion;
            }

            public void setExamQuestion(ExamQuestionBean examQuestion) {
                this.examQuestion = examQuestion;
            }

            public static class ExamQuestionBean {

                private int id;
                private TemplateContentBean templateContent;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public TemplateContentBean getTemplateContent() {
                    return templateContent;
                }

                public void setTemplateContent(TemplateContentBean templateContent) {
                    this.templateContent = templateContent;
                }

                /**
                 * This type is a separate field from ExamListBean's type, even though both are
                 * ints with the same name; the two must not be mixed up when branching.
                 */
                public static class TemplateContentBean {

                    private int type;
                    private String trunk;

                    public int getType() {
                        return type;
                    }

                    public void setType(int type) {
                        this.type = type;
                    }

                    public String getTrunk() {
                        return trunk;
                    }

                    public void setTrunk(String trunk) {
                        this.trunk = trunk;
                    }
                }
            }
        }
    }
}
