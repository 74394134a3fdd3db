/*
 * One downloaded course on the download page: cover, name, id and position of the course plus
 * its finished download records and their count, grouped by DownloadModel.getDownloadedData.
 */
package com.talrivel.saas.entity;

import com.talrivel.saas.course96k.download.entity.OwnDownloadInfo;
import java.util.List;

/**
 * Holder for one course group on the download page. Its six-argument constructor sets every field
 * in one step, and the accessors read and replace them afterwards. Declaring that constructor
 * removes Java's default no-argument one, so every instance is built with all six values at once.
 */
public class DownloadedEntity {
    private String imageUrl;
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    private String courseName;
    public String getCourseName() { return courseName; }
    public void setCourseName(String courseName) { this.courseName = courseName; }
    private String courseId;
    public String getCourseId() { return courseId; }
    public void setCourseId(String courseId) { this.courseId = courseId; }
    private int courseIndex;
    public int getCourseIndex() { return courseIndex; }
    public void setCourseIndex(int courseIndex) { this.courseIndex = courseIndex; }
    /**
     * The count is a separate int from the list, and the constructor stores both without comparing
     * them, so a count of 3 passed with a list of 2 stays 3.
     */
    private int hasDownloadNum;
    public int getHasDownloadNum() { return hasDownloadNum; }
    public void setHasDownloadNum(int hasDownloadNum) { this.hasDownloadNum = hasDownloadNum; }
    /**
     * The list reference is stored as passed, so later changes to the caller's list show through
     * this getter.
     */
    private List<OwnDownloadInfo> ownDownloadInfoList;
    public List<OwnDownloadInfo> getOwnDownloadInfoList() { return ownDownloadInfoList; }
    public void setOwnDownloadInfoList(List<OwnDownloadInfo> ownDownloadInfoList) { this.ownDownloadInfoList = ownDownloadInfoList; }
    /**
     * The arguments are assigned in declaration order, and two Strings sit next to each other
     * (courseName, courseId), so swapping them still compiles.
     */
    public DownloadedEntity(String imageUrl, String courseName, String courseId, int courseIndex, int hasDownloadNum, List<OwnDownloadInfo> ownDownloadInfoList) {
    this.imageUrl = imageUrl; this.courseName = courseName; this.courseId = courseId;
    this.courseIndex = courseIndex; this.hasDownloadNum = hasDownloadNum; this.ownDownloadInfoList = ownDownloadInfoList;
    }
}
