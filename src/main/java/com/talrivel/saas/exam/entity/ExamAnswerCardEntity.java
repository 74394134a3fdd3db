/*
 * The answer card of an exam record: per question template its name and the cards of its
 * questions (number and answered flag).
 */
package com.talrivel.saas.exam.entity;

import java.util.List;

public class ExamAnswerCardEntity {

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
     * The cards arrive grouped, with one LayeredCardDataListBean per template, each holding its
     * own card list. They can be turned into ExamCardSection rows: a header from templateName,
     * then one row per card. The list has no setter and is null when missing.
     */
    public static class EntityBean {

        private List<LayeredCardDataListBean> layeredCardDataList;

        public List<LayeredCardDataListBean> getLayeredCardDataList() {
            return layeredCardDataList;
        }

        public static class LayeredCardDataListBean {

            private String templateName;
            private List<CardListBean> cardList;

            public String getTemplateName() {
                return templateName;
            }

            public void setTemplateName(String templateName) {
                this.templateName = templateName;
            }

            public List<CardListBean> getCardList() {
                return cardList;
            }

            /**
             * These are the same two fields and types as ExamCardEntity, so new
             * ExamCardEntity(card.getOrderlyIndex(), card.isAnswer()) copies one card.
             * orderlyIndex has no setter and reads 0 when missing; answer reads false.
             */
            public static class CardListBean {

                private int orderlyIndex;
                private boolean answer;

                public int getOrderlyIndex() {
                    return orderlyIndex;
                }

                public boolean isAnswer() {
                    return answer;
                }

                public void setAnswer(boolean answer) {
                    this.answer = answer;
                }
            }
        }
    }
}
