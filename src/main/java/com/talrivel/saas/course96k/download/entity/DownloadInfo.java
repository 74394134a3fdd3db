package com.talrivel.saas.course96k.download.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

@Entity
public class DownloadInfo {

    public static final int RESOURCE_TYPE_VIDEO = 0;
    public static final int RESOURCE_TYPE_AUDIO = 1;

    @Id(autoincrement = true)
    private Long id;

    private String downloadId; // task id
    private int downloadStatus;

    private String resourceCode;
    private String resourceAccountId;
    private String resourceApikey;
    private String resourceCover;
    private long resourceSize;
    private int resourceType;

    private String shopId;
    private long userId;

    private long courseId;
    private String courseName;
    private String catalogName;


    @Transient
    private boolean selected;

    @Generated(hash = 1951002730)
    public DownloadInfo(Long id, String downloadId, int downloadStatus, String resourceCode,
            String resourceAccountId, String resourceApikey, String resourceCover, long resourceSize,
            int resourceType, String shopId, long userId, long courseId, String courseName,
            String catalogName) {
        this.id = id;
        this.downloadId = downloadId;
        this.downloadStatus = downloadStatus;
        this.resourceCode = resourceCode;
        this.resourceAccountId = resourceAccountId;
        this.resourceApikey = resourceApikey;
        this.resourceCover = resourceCover;
        this.resourceSize = resourceSize;
        this.resourceType = resourceType;
        this.shopId = shopId;
        this.userId = userId;
        this.courseId = courseId;
        this.courseName = courseName;
        this.catalogName = catalogName;
    }

    @Generated(hash = 1470282080)
    public DownloadInfo() {
    }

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

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public String getResourceCode() {
        return resourceCode;
    }

    public void setResourceCode(String resourceCode) {
        this.resourceCode = resourceCode;
    }

    public String getResourceAccountId() {
        return resourceAccountId;
    }

    public void setResourceAccountId(String resourceAccountId) {
        this.resourceAccountId = resourceAccountId;
    }

    public String getResourceApikey() {
        return resourceApikey;
    }

    public void setResourceApikey(String resourceApikey) {
        this.resourceApikey = resourceApikey;
    }

    public String getResourceCover() {
        return resourceCover;
    }

    public void setResourceCover(String resourceCover) {
        this.resourceCover = resourceCover;
    }

    public long getResourceSize() {
        return resourceSize;
    }

    public void setResourceSize(long resourceSize) {
        this.resourceSize = resourceSize;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }
}
