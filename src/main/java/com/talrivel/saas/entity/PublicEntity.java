/*
 * The common server answer of the account, order and record calls (login, binding, feedback,
 * settlement, exam record...): success flag, message, status code text, session id, flags the
 * login screens read, and an entity that carries what each call returns (the logged-in user, a
 * settlement, a saved exam record).
 */
package com.talrivel.saas.entity;

/**
 * Shared by many calls, and nothing here marks which fields a given call uses; fields never set
 * keep their Java defaults (false, 0, 0.0 or null), which callers cannot tell apart from values
 * set to those defaults.
 */
public class PublicEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    /**
     * This status is a String, while EntityBean has its own int status; the two are separate
     * fields and nothing converts one into the other.
     */
    private String status;
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    /**
     * Only carried here; the bean does not store it anywhere else, so whoever reads it must keep
     * it for later calls.
     */
    private String sessionId;
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    /**
     * administrator and updatePwdTip read false until set, so screens that branch on them take the
     * false path by default.
     */
    private boolean administrator;
    public boolean isAdministrator() { return administrator; }
    public void setAdministrator(boolean administrator) { this.administrator = administrator; }
    private boolean updatePwdTip;
    public boolean isUpdatePwdTip() { return updatePwdTip; }
    public void setUpdatePwdTip(boolean updatePwdTip) { this.updatePwdTip = updatePwdTip; }
    private EntityBean entity;
    public EntityBean getEntity() { return entity; }
    public void setEntity(EntityBean entity) { this.entity = entity; }
    public static class EntityBean {
        /**
         * The id is a long here, unlike the int ids of the other answers, so copying it into an
         * int field can overflow: 3000000000 cast to int becomes -1294967296.
         */
        private long id;
        public long getId() { return id; }
        public void setId(long id) { this.id = id; }
        private String nickname;
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        private String avatar;
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        private String mobile;
        public String getMobile() { return mobile; }
        public void setMobile(String mobile) { this.mobile = mobile; }
        private String realName;
        public String getRealName() { return realName; }
        public void setRealName(String realName) { this.realName = realName; }
        private String idCardNo;
        public String getIdCardNo() { return idCardNo; }
        public void setIdCardNo(String idCardNo) { this.idCardNo = idCardNo; }
        private String userKeyWord;
        public String getUserKeyWord() { return userKeyWord; }
        public void setUserKeyWord(String userKeyWord) { this.userKeyWord = userKeyWord; }
        private String userStatus;
        public String getUserStatus() { return userStatus; }
        public void setUserStatus(String userStatus) { this.userStatus = userStatus; }
        /**
         * The three amounts are doubles, so sums follow binary floating point rounding: 0.1 + 0.2
         * yields 0.30000000000000004, so format before showing money.
         */
        private double balancePrice;
        public double getBalancePrice() { return balancePrice; }
        public void setBalancePrice(double balancePrice) { this.balancePrice = balancePrice; }
        private double spreadPrice;
        public double getSpreadPrice() { return spreadPrice; }
        public void setSpreadPrice(double spreadPrice) { this.spreadPrice = spreadPrice; }
        private double rewardPrice;
        public double getRewardPrice() { return rewardPrice; }
        public void setRewardPrice(double rewardPrice) { this.rewardPrice = rewardPrice; }
        /**
         * createTime is kept as the received String and never parsed here.
         */
        private String createTime;
        public String getCreateTime() { return createTime; }
        public void setCreateTime(String createTime) { this.createTime = createTime; }
        /**
         * These counters are plain ints starting at 0; the bean does not relate marking to marked
         * or check them against cycleNum.
         */
        private int cycleNum;
        public int getCycleNum() { return cycleNum; }
        public void setCycleNum(int cycleNum) { this.cycleNum = cycleNum; }
        private int marking;
        public int getMarking() { return marking; }
        public void setMarking(int marking) { this.marking = marking; }
        private int marked;
        public int getMarked() { return marked; }
        public void setMarked(int marked) { this.marked = marked; }
        private int status;
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
    }
}
