/*
 * Local row for one offline download as the download screens show it: the task id and media url,
 * the shop it was bought in, its place in the course catalog (chapter or lesson), its status (4 = finished),
 * size and progress, and the check mark of the edit mode. Stored by greenDAO in OWN_DOWNLOAD_INFO; read by
 * DownloadModel, DownloadManager and the download lists.
 */
package com.talrivel.saas.course96k.download.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class OwnDownloadInfo {

    /**
     * Boxed Long so a new row can leave it null; with autoincrement, greenDAO then assigns the key
     * on insert, while a non-null id is written as given.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Identifier of the download task itself, a string separate from the numeric database key
     * above.
     */
    private String downloadId;
    private String url;
    private String shopUrl;
    private String shopName;
    /**
     * Plain int column with no check here, so any state value the download code writes is stored
     * as it stands.
     */
    private int status;
    /**
     * Because the field keeps its "is" prefix, its accessors are getIsCatalog and setIsCatalog,
     * with isCatalog() at the end of the class as a second reader of the same flag.
     */
    private boolean isCatalog;
    /**
     * The parent id and both indexes are primitives, so a row never given them stores 0, not null;
     * a top-level row and the first entry both read as 0.
     */
    private long parentId;
    private int parentCatalogIndex;
    private int catalogIndex;
    private String catalogName;
    private String parentName;
    /**
     * Nothing here ties courseDoneNum to courseNum; each counter is stored exactly as set, so
     * keeping done at or below the total is up to the writer.
     */
    private int courseNum;
    private int courseDoneNum;
    /**
     * Read through isVideo, not getVideo, unlike the is-prefixed catalog flag.
     */
    private boolean video;
    private String imageUrl;
    private int type;
    private String courseId;
    private int courseIndex;
    private String courseName;
    private String courseTitle;
    /**
     * Size is a long, so values above Integer.MAX_VALUE (2147483647) still fit; progress is an int
     * stored as set, with no range check here.
     */
    private long size;
    private int progress;
    private boolean check;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean getIsCatalog() {
        return isCatalog;
    }

    public void setIsCatalog(boolean isCatalog) {
        this.isCatalog = isCatalog;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public int getParentCatalogIndex() {
        return parentCatalogIndex;
    }

    public void setParentCatalogIndex(int parentCatalogIndex) {
        this.parentCatalogIndex = parentCatalogIndex;
    }

    public int getCatalogIndex() {
        return catalogIndex;
    }

    public void setCatalogIndex(int catalogIndex) {
        this.catalogIndex = catalogIndex;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public int getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(int courseNum) {
        this.courseNum = courseNum;
    }

    public int getCourseDoneNum() {
        return courseDoneNum;
    }

    public void setCourseDoneNum(int courseDoneNum) {
        this.courseDoneNum = courseDoneNum;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public int getCourseIndex() {
        return courseIndex;
    }

    public void setCourseIndex(int courseIndex) {
        this.courseIndex = courseIndex;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /** Same flag as getIsCatalog: true for a chapter row, false for a lesson under it. */
    public boolean isCatalog() {
        return isCatalog;
    }

}
