/*
 * Rows of the quiz tree in TestDialog, built on the phone from CourseTestEntity: a GroupBean
 * (item type 0) per catalog node or attempt, expandable into ChildBean rows (item type 1).
 * showCatalog/showRecord say whether the row shows the catalog header and the attempt line.
 */
package com.talrivel.saas.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * Only a holder for the two row classes: it has no fields and implements no interface, and only
 * its nested classes carry data.
 */
public class CourseTestCatalogEntity {
    /**
     * Extending AbstractExpandableItem gives the group the expanded state and sub-item list that
     * an expandable adapter uses to show or hide ChildBean rows beneath it. Implementing
     * MultiItemEntity lets the same adapter hold groups and children side by side in one list.
     */
    public static class GroupBean extends AbstractExpandableItem<GroupBean.ChildBean> implements MultiItemEntity {
        private String catalogName;
        public String getCatalogName() { return catalogName; }
        public void setCatalogName(String catalogName) { this.catalogName = catalogName; }
        private int questionCount;
        public int getQuestionCount() { return questionCount; }
        public void setQuestionCount(int questionCount) { this.questionCount = questionCount; }
        private int practiceHeadcount;
        public int getPracticeHeadcount() { return practiceHeadcount; }
        public void setPracticeHeadcount(int practiceHeadcount) { this.practiceHeadcount = practiceHeadcount; }
        private int practicePassNumber;
        public int getPracticePassNumber() { return practicePassNumber; }
        public void setPracticePassNumber(int practicePassNumber) { this.practicePassNumber = practicePassNumber; }
        /**
         * Score and ratio values such as this one and maxUserProp are kept as strings, so any
         * arithmetic on them needs parsing first, and that parsing can fail on text that is not a
         * number.
         */
        private String scorePercent;
        public String getScorePercent() { return scorePercent; }
        public void setScorePercent(String scorePercent) { this.scorePercent = scorePercent; }
        /**
         * A plain int with no named constants here, so a group built without setting it keeps 0.
         */
        private int nodeType;
        public int getNodeType() { return nodeType; }
        public void setNodeType(int nodeType) { this.nodeType = nodeType; }
        private String avatar;
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        private String nickname;
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        private String createTime;
        public String getCreateTime() { return createTime; }
        public void setCreateTime(String createTime) { this.createTime = createTime; }
        private int useCount;
        public int getUseCount() { return useCount; }
        public void setUseCount(int useCount) { this.useCount = useCount; }
        private String maxUserProp;
        public String getMaxUserProp() { return maxUserProp; }
        public void setMaxUserProp(String maxUserProp) { this.maxUserProp = maxUserProp; }
        private boolean pass;
        public boolean isPass() { return pass; }
        public void setPass(boolean pass) { this.pass = pass; }
        /**
         * Both display flags default to false, so a row shows neither the catalog header nor the
         * attempt line until whoever builds it sets them.
         */
        private boolean showCatalog;
        public boolean isShowCatalog() { return showCatalog; }
        public void setShowCatalog(boolean showCatalog) { this.showCatalog = showCatalog; }
        private boolean showRecord;
        public boolean isShowRecord() { return showRecord; }
        public void setShowRecord(boolean showRecord) { this.showRecord = showRecord; }
        /**
         * This list is separate from the sub-items held by AbstractExpandableItem. setChild only
         * assigns this field, so rows that should appear on expanding must also be added to the
         * base class's sub-items.
         */
        private List<ChildBean> child;
        public List<ChildBean> getChild() { return child; }
        public void setChild(List<ChildBean> child) { this.child = child; }
        /**
         * An adapter built on MultiItemEntity picks the layout for each row from this value. The 0
         * here and the 1 in ChildBean must stay distinct and match the types that adapter
         * registers.
         */
        @Override public int getItemType() { return 0; }
        /**
         * Carries the same display fields as GroupBean except nodeType and the nested list, and it
         * does not extend AbstractExpandableItem, so a child row cannot expand further. Nothing
         * copies a group's values into its children, so each child must be filled on its own.
         */
        public static class ChildBean implements MultiItemEntity {
            private String catalogName;
            public String getCatalogName() { return catalogName; }
            public void setCatalogName(String catalogName) { this.catalogName = catalogName; }
            private int questionCount;
            public int getQuestionCount() { return questionCount; }
            public void setQuestionCount(int questionCount) { this.questionCount = questionCount; }
            private int practiceHeadcount;
            public int getPracticeHeadcount() { return practiceHeadcount; }
            public void setPracticeHeadcount(int practiceHeadcount) { this.practiceHeadcount = practiceHeadcount; }
            private int practicePassNumber;
            public int getPracticePassNumber() { return practicePassNumber; }
            public void setPracticePassNumber(int practicePassNumber) { this.practicePassNumber = practicePassNumber; }
            private String scorePercent;
            public String getScorePercent() { return scorePercent; }
            public void setScorePercent(String scorePercent) { this.scorePercent = scorePercent; }
            private String avatar;
            public String getAvatar() { return avatar; }
            public void setAvatar(String avatar) { this.avatar = avatar; }
            private String nickname;
            public String getNickname() { return nickname; }
            public void setNickname(String nickname) { this.nickname = nickname; }
            private String createTime;
            public String getCreateTime() { return createTime; }
            public void setCreateTime(String createTime) { this.createTime = createTime; }
            private int useCount;
            public int getUseCount() { return useCount; }
            public void setUseCount(int useCount) { this.useCount = useCount; }
            private String maxUserProp;
            public String getMaxUserProp() { return maxUserProp; }
            public void setMaxUserProp(String maxUserProp) { this.maxUserProp = maxUserProp; }
            private boolean pass;
            public boolean isPass() { return pass; }
            public void setPass(boolean pass) { this.pass = pass; }
            /**
             * Same defaults as in GroupBean: both flags start false and are set independently of
             * the parent group's flags.
             */
            private boolean showCatalog;
            public boolean isShowCatalog() { return showCatalog; }
            public void setShowCatalog(boolean showCatalog) { this.showCatalog = showCatalog; }
            private boolean showRecord;
            public boolean isShowRecord() { return showRecord; }
            public void setShowRecord(boolean showRecord) { this.showRecord = showRecord; }
            /**
             * Type 1 must differ from GroupBean's 0. If both returned the same value, children
             * would be drawn with the group layout.
             */
            @Override public int getItemType() { return 1; }
        }
    }
}
