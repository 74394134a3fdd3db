/*
 * Answer of postRecord / loginCheck (study record sent by StudyRecordHelper): for each lesson
 * whose record was saved, its id, whether it is finished and the progress text.
 */
package com.talrivel.saas.entity;

import java.util.List;

public class PostRecord {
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
        private int catalogId;
        public int getCatalogId() { return catalogId; }
        public void setCatalogId(int catalogId) { this.catalogId = catalogId; }
        private int finish;
        public int getFinish() { return finish; }
        public void setFinish(int finish) { this.finish = finish; }
        private String progress;
        public String getProgress() { return progress; }
        public void setProgress(String progress) { this.progress = progress; }
    }
}
