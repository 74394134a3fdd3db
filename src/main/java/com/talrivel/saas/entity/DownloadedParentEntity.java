/*
 * One chapter row of the downloaded-course list (item type 0), built by DownloadModel from a
 * stored catalog download record; its lessons hang under it as expandable sub-items. showDel/del
 * hold the edit-mode check box, click marks the row that is playing.
 */
package com.talrivel.saas.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Chapter row for a multi-type expandable list, whose getItemType always returns 0. It extends
 * AbstractExpandableItem typed to DownloadedChildEntity, so only lesson rows can be its sub-items.
 * Its fields repeat those of DownloadedChildEntity except parentName and childIndex, and its UI
 * flags are flipped in place by the list. No field is checked or derived.
 */
public class DownloadedParentEntity extends AbstractExpandableItem<DownloadedChildEntity> implements MultiItemEntity {
    /**
     * Both catalog indices start at 0 until set.
     */
    private int parentCatalogIndex;
    public int getParentCatalogIndex() { return parentCatalogIndex; }
    public void setParentCatalogIndex(int parentCatalogIndex) { this.parentCatalogIndex = parentCatalogIndex; }
    private int catalogIndex;
    public int getCatalogIndex() { return catalogIndex; }
    public void setCatalogIndex(int catalogIndex) { this.catalogIndex = catalogIndex; }
    private boolean catalog;
    public boolean isCatalog() { return catalog; }
    public void setCatalog(boolean catalog) { this.catalog = catalog; }
    private String downloadId;
    public String getDownloadId() { return downloadId; }
    public void setDownloadId(String downloadId) { this.downloadId = downloadId; }
    private String url;
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    private String catalogName;
    public String getCatalogName() { return catalogName; }
    public void setCatalogName(String catalogName) { this.catalogName = catalogName; }
    private int courseNum;
    public int getCourseNum() { return courseNum; }
    public void setCourseNum(int courseNum) { this.courseNum = courseNum; }
    private boolean video;
    public boolean isVideo() { return video; }
    public void setVideo(boolean video) { this.video = video; }
    private String imageUrl;
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    private int status;
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    private int type;
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    private String courseId;
    public String getCourseId() { return courseId; }
    public void setCourseId(String courseId) { this.courseId = courseId; }
    private String courseTitle;
    public String getCourseTitle() { return courseTitle; }
    public void setCourseTitle(String courseTitle) { this.courseTitle = courseTitle; }
    /**
     * The chapter's position. Lesson rows carry a field of the same name, so equal values can pair
     * a lesson with this chapter.
     */
    private int parentIndex;
    public int getParentIndex() { return parentIndex; }
    public void setParentIndex(int parentIndex) { this.parentIndex = parentIndex; }
    /**
     * These flags belong to this row only, and nothing here passes a del change on to the
     * sub-items.
     */
    private boolean showDel;
    public boolean isShowDel() { return showDel; }
    public void setShowDel(boolean showDel) { this.showDel = showDel; }
    private boolean del;
    public boolean isDel() { return del; }
    public void setDel(boolean del) { this.del = del; }
    private boolean click;
    public boolean isClick() { return click; }
    public void setClick(boolean click) { this.click = click; }
    /**
     * Type 0 keeps chapter rows apart from lesson rows, which return 1, so the two values must
     * stay different.
     */
    @Override public int getItemType() { return 0; }
}
