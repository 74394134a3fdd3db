/*
 * Summary study record for one catalog entry played offline (source 5): user, bought course, course and
 * catalog ids, material type, total duration, watched duration and finished flag. Kept by greenDAO in
 * STUDY_RECODE; DownloadManager looks rows up by catalog id.
 */
package com.talrivel.saas.course96k.download.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class StudyRecode {

    /**
     * Boxed and null for a new record; greenDAO assigns the key on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * All ids are primitive longs, so an id that was never set is stored as 0 rather than null.
     */
    private long userId;
    private long buyCourseId;
    private long courseId;
    private long catalogId;
    /**
     * Plain int column; nothing here limits it to the offline source value, it keeps whatever is
     * set.
     */
    private int source;
    /**
     * The only reference field besides id, so it alone may be null in a stored row.
     */
    private String materialTypeKey;
    /**
     * No check keeps watchDuration within duration, and finish is an int flag rather than a
     * boolean, stored as set.
     */
    private long duration;
    private int finish;
    private long watchDuration;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getBuyCourseId() {
        return buyCourseId;
    }

    public void setBuyCourseId(long buyCourseId) {
        this.buyCourseId = buyCourseId;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public long getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(long catalogId) {
        this.catalogId = catalogId;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getMaterialTypeKey() {
        return materialTypeKey;
    }

    public void setMaterialTypeKey(String materialTypeKey) {
        this.materialTypeKey = materialTypeKey;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getFinish() {
        return finish;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }

    public long getWatchDuration() {
        return watchDuration;
    }

    public void setWatchDuration(long watchDuration) {
        this.watchDuration = watchDuration;
    }

}
