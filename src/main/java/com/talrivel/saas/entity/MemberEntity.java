/*
 * Answers of the membership calls: checkMemberState / getMemberBuyRecord (a page of purchase
 * records) and, as OpenMemberEntity, getMemberOpenType (the member types that can be bought).
 * EntityBean also carries the membership state (end time, switch text, opened, expired).
 * ListBean is one type or record; checked marks the type picked in OpenMemberActivity.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * One set of classes covers several answers. EntityBean pairs a paged list with membership-state
 * fields, and OpenMemberEntity carries a bare list of the same ListBean. ListBean is nested in the
 * outer class rather than in EntityBean, so both wrappers share it. A reader uses only the fields
 * its call fills; the rest stay at their defaults of null, false or 0.
 */
public class MemberEntity {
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
        /**
         * Null when the answer fills only the state fields, so a reader checks for null before
         * using it as a page.
         */
        private List<ListBean> list;
        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }
        private boolean hasNextPage;
        public boolean isHasNextPage() { return hasNextPage; }
        public void setHasNextPage(boolean hasNextPage) { this.hasNextPage = hasNextPage; }
        private String endTime;
        public String getEndTime() { return endTime; }
        public void setEndTime(String endTime) { this.endTime = endTime; }
        /**
         * Kept as a string and not parsed or compared here.
         */
        private String memberSwitch;
        public String getMemberSwitch() { return memberSwitch; }
        public void setMemberSwitch(String memberSwitch) { this.memberSwitch = memberSwitch; }
        /**
         * opened and expired are separate booleans, and nothing here keeps them consistent. When
         * unset, both read as false.
         */
        private boolean opened;
        public boolean isOpened() { return opened; }
        public void setOpened(boolean opened) { this.opened = opened; }
        private boolean expired;
        public boolean isExpired() { return expired; }
        public void setExpired(boolean expired) { this.expired = expired; }
    }
    public static class ListBean {
        private int id;
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        private String name;
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        /**
         * price is a double and days an int. A type costing 0 with 0 days looks the same as an
         * entry missing both values.
         */
        private double price;
        public double getPrice() { return price; }
        public void setPrice(double price) { this.price = price; }
        private int days;
        public int getDays() { return days; }
        public void setDays(int days) { this.days = days; }
        private String createTime;
        public String getCreateTime() { return createTime; }
        public void setCreateTime(String createTime) { this.createTime = createTime; }
        /**
         * This endTime belongs to a single purchase record and is separate from EntityBean's
         * endTime for the membership as a whole.
         */
        private String endTime;
        public String getEndTime() { return endTime; }
        public void setEndTime(String endTime) { this.endTime = endTime; }
        /**
         * Starts false and is never set from anything in this class. Keeping only one type checked
         * is left to the code that sets it.
         */
        private boolean checked;
        public boolean isChecked() { return checked; }
        public void setChecked(boolean checked) { this.checked = checked; }
    }
    public static class OpenMemberEntity {
        private boolean success;
        public boolean isSuccess() { return success; }
        public void setSuccess(boolean success) { this.success = success; }
        private String message;
        public String getMessage() { return message; }
        public void setMessage(String message) { this.message = message; }
        /**
         * Here the entity is the list itself, not an EntityBean wrapper, so these answers are read
         * through this class rather than MemberEntity.
         */
        private List<ListBean> entity;
        public List<ListBean> getEntity() { return entity; }
        public void setEntity(List<ListBean> entity) { this.entity = entity; }
    }
}
