/*
 * Answer of getClassBindingCourse: the classes bound to a course, listed in the interaction tab
 * with image, name and topic count.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Maps the answer listing classes bound to a course: a success flag, a message and a flat list of
 * entries. Each entry has an id, a name, a topic count and a small image URL reached through two
 * nested objects. The class carries no paging flag, so the whole list comes in one answer.
 */
public class LiveInteractiveEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    private List<EntityBean> entity;
    public List<EntityBean> getEntity() { return entity; }
    public void setEntity(List<EntityBean> entity) { this.entity = entity; }
    public static class EntityBean {
        private int id;
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        private String name;
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        /**
         * A plain int, so a class with no topics and an entry without the field both read as 0.
         */
        private int topicCount;
        public int getTopicCount() { return topicCount; }
        public void setTopicCount(int topicCount) { this.topicCount = topicCount; }
        private ImageMapBean imageMap;
        public ImageMapBean getImageMap() { return imageMap; }
        public void setImageMap(ImageMapBean imageMap) { this.imageMap = imageMap; }
        /**
         * Only the small image URL is mapped here, while the list and detail answers read the
         * large one. Each step of the chain may be null.
         */
        public static class ImageMapBean {
            private MobileUrlMapBean mobileUrlMap;
            public MobileUrlMapBean getMobileUrlMap() { return mobileUrlMap; }
            public void setMobileUrlMap(MobileUrlMapBean mobileUrlMap) { this.mobileUrlMap = mobileUrlMap; }
            public static class MobileUrlMapBean {
                private String small;
                public String getSmall() { return small; }
                public void setSmall(String small) { this.small = small; }
            }
        }
    }
}
