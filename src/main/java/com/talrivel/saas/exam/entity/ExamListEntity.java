/*
 * One page of real exam papers with their buy state; sealSwitch comes from the server.
 */
package com.talrivel.saas.exam.entity;

import java.util.List;

/**
 * One answer per page request. entity is null when the answer carries none, and hasNextPage inside
 * it reads false when the flag is missing, which looks like the last page.
 */
public class ExamListEntity {

    private boolean success;
    private String message;
    /**
     * sealSwitch sits on the wrapper beside success and message rather than inside entity. It is
     * text, so reading it as a switch takes a string comparison, not a boolean test.
     */
    private String sealSwitch;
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

    public String getSealSwitch() {
        return sealSwitch;
    }

    public void setSealSwitch(String sealSwitch) {
        this.sealSwitch = sealSwitch;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean {

        private boolean hasNextPage;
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

        /**
         * One paper of the page. maxUserScore is text with no setter. price is a double, so a sum
         * such as 0.1 + 0.2 gives 0.30000000000000004 and needs rounding before it is shown as
         * money.
         */
        public static class ListBean {

            private int id;
            private String name;
            /**
             * The link is plain text and null when the answer omits it, so anything that shares it
             * needs a null check.
             */
            private String shareUrl;
            private String maxUserScore;
            private double price;
            private ExamBuyStatusBean examBuyStatus;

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

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public String getMaxUserScore() {
                return maxUserScore;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            /**
             * There is no setter, and the value is null when the answer omits the buy state, so
             * getExamBuyStatus() needs a null check before isBuy() is called.
             */
            public ExamBuyStatusBean getExamBuyStatus() {
                return examBuyStatus;
            }

            /**
             * buy reads false when missing, so a buy state without the flag reads as not bought.
             * payType is text with no setter, and recordId reads 0 when missing.
             */
            public static class ExamBuyStatusBean {

                private boolean buy;
                private String payType;
                private int recordId;

                public boolean isBuy() {
                    return buy;
                }

                public void setBuy(boolean buy) {
                    this.buy = buy;
                }

                public String getPayType() {
                    return payType;
                }

                public int getRecordId() {
                    return recordId;
                }

                public void setRecordId(int recordId) {
                    this.recordId = recordId;
                }
            }
        }
    }
}
