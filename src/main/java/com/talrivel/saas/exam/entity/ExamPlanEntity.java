/*
 * One page of exam plans: name, period, state (0 not started, 2 ended), whether the user has
 * signed up, the user's record (if any) and score.
 */
package com.talrivel.saas.exam.entity;

import java.util.List;

/**
 * Response wrapper of one page of plans; entity stays null until assigned, so callers check it
 * before reading hasNextPage or the list.
 */
public class ExamPlanEntity {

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

            private int id;
            private String name;
            /**
             * startTime, state and respond declare only getters. startTime and endTime are
             * strings, so comparing periods needs parsing first.
             */
            private String startTime;
            private String endTime;
            /**
             * A raw integer code with no setter, so a local change of a plan's state cannot be
             * written back through this class.
             */
            private int state;
            /**
             * Defaults to false, so a plan whose sign-up state was never assigned reads as not
             * signed up.
             */
            private boolean respond;
            /**
             * Defaults to 0 when unset, the same value a caller would see for a plan that has no
             * record.
             */
            private int recordId;
            /**
             * Text as received; it may be null when the user has no score yet.
             */
            private String userScore;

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

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public int getState() {
                return state;
            }

            public boolean isRespond() {
                return respond;
            }

            public int getRecordId() {
                return recordId;
            }

            public void setRecordId(int recordId) {
                this.recordId = recordId;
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
