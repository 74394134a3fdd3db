/*
 * One study record of playing downloaded material offline (source 5): user, bought course, course and
 * catalog ids, material type and id, played duration, finished flag and whether fast-forward was allowed.
 * Kept by greenDAO in STUDY_RECODE_ITEM until DownloadManager hands the records on and removes them.
 */
package com.talrivel.saas.course96k.download.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class StudyRecodeItem {

    /**
     * Boxed and null for a new record; greenDAO assigns the key on insert and the row lives until
     * it is removed.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Same id set as StudyRecode, all primitive longs, so an unset id is 0 rather than null.
     */
    private long userId;
    private long buyCourseId;
    private long courseId;
    private long catalogId;
    private int source;
    private String materialTypeKey;
    /**
     * Unlike StudyRecode there is no watchDuration here: duration is the time played in this one
     * record.
     */
    private long duration;
    private int finish;
    /**
     * Id of the single piece of material played, which the summary record does not keep.
     */
    private long materialId;
    /**
     * Int flag, not a boolean, stored as set with no range check; the same holds for finish above.
     */
    private int fastForward;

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

    public long getMaterialId() {
        return materialId;
    }

    public void setMaterialId(long materialId) {
        this.materialId = materialId;
    }

    public int getFastForward() {
        return fastForward;
    }

    public void setFastForward(int fastForward) {
        this.fastForward = fastForward;
    }

}
