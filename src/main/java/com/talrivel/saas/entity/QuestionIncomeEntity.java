/*
 * Answer of getIncomeList (Q&A income): one page of income rows plus the total and the amount
 * that can be taken out.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Models one page of Q&A income: the success flag and message, and an entity holding the rows, two
 * earning figures and a next-page flag. Each row nests the payer's nickname and the question text
 * in small beans of their own. Reading a row's text therefore walks entity, list, row, qaQuestion
 * and context, and any step along the way can be null.
 */
public class QuestionIncomeEntity {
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
        /**
         * allUserQaEarning is a String while userAbleQaEarning is a double. The first must be
         * parsed before the two can be compared or subtracted.
         */
        private String allUserQaEarning;
        public String getAllUserQaEarning() { return allUserQaEarning; }
        public void setAllUserQaEarning(String allUserQaEarning) { this.allUserQaEarning = allUserQaEarning; }
        private double userAbleQaEarning;
        public double getUserAbleQaEarning() { return userAbleQaEarning; }
        public void setUserAbleQaEarning(double userAbleQaEarning) { this.userAbleQaEarning = userAbleQaEarning; }
        /**
         * hasNextPage is false unless it is set, so a page whose answer lacks the flag reads as
         * the last page.
         */
        private boolean hasNextPage;
        public boolean isHasNextPage() { return hasNextPage; }
        public void setHasNextPage(boolean hasNextPage) { this.hasNextPage = hasNextPage; }
        public static class ListBean {
            /**
             * Each row's amount is a double. Adding rows up to rebuild a total can drift from the
             * exact decimal: for example, 0.1 + 0.2 gives 0.30000000000000004.
             */
            private double amount;
            public double getAmount() { return amount; }
            public void setAmount(double amount) { this.amount = amount; }
            private String createTime;
            public String getCreateTime() { return createTime; }
            public void setCreateTime(String createTime) { this.createTime = createTime; }
            private UserBean user;
            public UserBean getUser() { return user; }
            public void setUser(UserBean user) { this.user = user; }
            private QaQuestionBean qaQuestion;
            public QaQuestionBean getQaQuestion() { return qaQuestion; }
            public void setQaQuestion(QaQuestionBean qaQuestion) { this.qaQuestion = qaQuestion; }
            /**
             * UserBean carries only a nickname, so a row shows who paid but has no id to link to
             * that user.
             */
            public static class UserBean {
                private String nickname;
                public String getNickname() { return nickname; }
                public void setNickname(String nickname) { this.nickname = nickname; }
            }
            /**
             * QaQuestionBean likewise holds only the question text, in context, with no id for the
             * question.
             */
            public static class QaQuestionBean {
                private String context;
                public String getContext() { return context; }
                public void setContext(String context) { this.context = context; }
            }
        }
    }
}
