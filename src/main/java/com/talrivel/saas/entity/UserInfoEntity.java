/*
 * Answer of getUserInfo and of the profile edits: success flag, message, result code (10002 means
 * the login ran out), the promoter and member switches of the school, and the user's profile.
 */
package com.talrivel.saas.entity;

/**
 * Getters and setters only; nothing here checks or converts a value, so each field holds exactly
 * what was set, or its Java default (false, null, 0) when left unset.
 */
public class UserInfoEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    /**
     * Stays 0 unless set; success and code are separate fields that nothing here keeps in step, so
     * a reader checks the one its case needs.
     */
    private int code;
    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    /**
     * A boolean read through getAgentSwitch rather than isAgentSwitch, while selaSwitch below is a
     * String, so callers test the two switches in different ways.
     */
    private boolean agentSwitch;
    public boolean getAgentSwitch() { return agentSwitch; }
    public void setAgentSwitch(boolean agentSwitch) { this.agentSwitch = agentSwitch; }
    private String selaSwitch;
    public String getSelaSwitch() { return selaSwitch; }
    public void setSelaSwitch(String selaSwitch) { this.selaSwitch = selaSwitch; }
    /**
     * Null until set; every profile value is reached through it, so a reader tests it before use.
     */
    private EntityBean entity;
    public EntityBean getEntity() { return entity; }
    public void setEntity(EntityBean entity) { this.entity = entity; }
    public static class EntityBean {
        private String nickname;
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        private String avatar;
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        private String mobile;
        public String getMobile() { return mobile; }
        public void setMobile(String mobile) { this.mobile = mobile; }
        private String email;
        public String getEmail() { return email; }
        public void setEmail(String email) { this.email = email; }
        private String realName;
        public String getRealName() { return realName; }
        public void setRealName(String realName) { this.realName = realName; }
        private int gender;
        public int getGender() { return gender; }
        public void setGender(int gender) { this.gender = gender; }
        /**
         * Kept as the text that was set; nothing here parses it into a date.
         */
        private String birthday;
        public String getBirthday() { return birthday; }
        public void setBirthday(String birthday) { this.birthday = birthday; }
        private String userInfo;
        public String getUserInfo() { return userInfo; }
        public void setUserInfo(String userInfo) { this.userInfo = userInfo; }
        /**
         * isVerified and faceAuthIsabalible are plain ints with no named values here; 0 is also
         * what an unset field reads as.
         */
        private int isVerified;
        public int getIsVerified() { return isVerified; }
        public void setIsVerified(int isVerified) { this.isVerified = isVerified; }
        private int faceAuthIsabalible;
        public int getFaceAuthIsabalible() { return faceAuthIsabalible; }
        public void setFaceAuthIsabalible(int faceAuthIsabalible) { this.faceAuthIsabalible = faceAuthIsabalible; }
        private String explain;
        public String getExplain() { return explain; }
        public void setExplain(String explain) { this.explain = explain; }
        /**
         * agentUser and memberUser sit in the profile, unlike agentSwitch and selaSwitch on the
         * outer class.
         */
        private boolean agentUser;
        public boolean isAgentUser() { return agentUser; }
        public void setAgentUser(boolean agentUser) { this.agentUser = agentUser; }
        private boolean memberUser;
        public boolean isMemberUser() { return memberUser; }
        public void setMemberUser(boolean memberUser) { this.memberUser = memberUser; }
    }
}
