/*
 * Answer of collectCourse: success flag, message and whether the course is now in the user's
 * favourites.
 */
package com.talrivel.saas.entity;

public class CourseCollectEntity {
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
        private boolean collected;
        public boolean isCollected() { return collected; }
        public void setCollected(boolean collected) { this.collected = collected; }
    }
}
