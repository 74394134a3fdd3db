/*
 * One unfinished download row of DownloadingActivity, copied by DownloadModel from a stored
 * download record: what is downloaded, its status, size and progress, and the edit-mode check box.
 */
package com.talrivel.saas.entity;

/**
 * Mutable holder for one pending download row, with plain accessors and no logic. It keeps the
 * same record fields as the downloaded rows, plus size, progress and two UI flags. It does not
 * implement MultiItemEntity, and it reaches a list through DownloadingSection, which wraps it.
 */
public class DownloadingNewEntity {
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
     * Size is a long, so byte counts above 2147483647 still fit, and no range is enforced on
     * progress.
     */
    private long size;
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    private int progress;
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
    /**
     * showDel shows the check box and check holds its state. The state field is named check here
     * but del in the downloaded rows, so shared code cannot read both through one accessor name.
     */
    private boolean showDel;
    public boolean isShowDel() { return showDel; }
    public void setShowDel(boolean showDel) { this.showDel = showDel; }
    private boolean check;
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
}
