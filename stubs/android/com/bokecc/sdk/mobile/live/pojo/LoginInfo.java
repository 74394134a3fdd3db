/*
 * Plain stand-in for the CC (bokecc) live SDK's LoginInfo: the room and viewer a DWLive login
 * asks for.
 */
package com.bokecc.sdk.mobile.live.pojo;

public class LoginInfo {
    private String roomId, userId, groupId, viewerName, viewerToken;

    public void setRoomId(String roomId) { this.roomId = roomId; }
    public void setUserId(String userId) { this.userId = userId; }
    public void setGroupId(String groupId) { this.groupId = groupId; }
    public void setViewerName(String viewerName) { this.viewerName = viewerName; }
    public void setViewerToken(String viewerToken) { this.viewerToken = viewerToken; }
    public String getRoomId() { return roomId; }
    public String getUserId() { return userId; }
}
