/*
 * Plain stand-in for the CC (bokecc) live SDK's ReplayLoginInfo: the recording and viewer a
 * DWLiveReplay login asks for.
 */
package com.bokecc.sdk.mobile.live.replay.pojo;

public class ReplayLoginInfo {
    private String userId, roomId, groupId, liveId, recordId, viewerName, viewerToken;

    public void setUserId(String userId) { this.userId = userId; }
    public void setRoomId(String roomId) { this.roomId = roomId; }
    public void setGroupId(String groupId) { this.groupId = groupId; }
    public void setLiveId(String liveId) { this.liveId = liveId; }
    public void setRecordId(String recordId) { this.recordId = recordId; }
    public void setViewerName(String viewerName) { this.viewerName = viewerName; }
    public void setViewerToken(String viewerToken) { this.viewerToken = viewerToken; }
    public String getUserId() { return userId; }
    public String getRoomId() { return roomId; }
    public String getRecordId() { return recordId; }
}
