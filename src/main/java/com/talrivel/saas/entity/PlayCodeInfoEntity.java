/*
 * Answer of getVideoPlayCode / getSourceData: what is needed to play one lesson. EntityBean is the
 * lesson (ids, catalog state, lock and random-check settings, play record, player account) with
 * its material (video/audio address, document, live room) and the 3T live-room parameters; the
 * top level adds the classroom login player, the running text (raceLamp) and the video logo.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Nests six bean types under the answer: RaceLampBean and VideoLogoBean sit beside EntityBean at
 * the top level, while EntityBean itself holds CoursePlayRecordBean, MaterialBean and
 * TliveParamsBean, and VideoLogoBean holds ContextTreeMapBean. None of them computes anything;
 * callers read fields by chains such as getEntity().getMaterial().getPlayUrl(), and each link in
 * such a chain is null on a new instance until its setter runs.
 */
public class PlayCodeInfoEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    /**
     * Kept at the top level rather than inside EntityBean, so it is read from the answer object,
     * not from the lesson.
     */
    private String loginPlayer;
    public String getLoginPlayer() { return loginPlayer; }
    public void setLoginPlayer(String loginPlayer) { this.loginPlayer = loginPlayer; }
    private boolean is3TBackCode;
    /**
     * The getter keeps the field's own is prefix after the JavaBeans is, so bean tools name the
     * property is3TBackCode; renaming the method changes that property name.
     */
    public boolean isIs3TBackCode() { return is3TBackCode; }
    public void setIs3TBackCode(boolean is3TBackCode) { this.is3TBackCode = is3TBackCode; }
    private RaceLampBean raceLamp;
    public RaceLampBean getRaceLamp() { return raceLamp; }
    public void setRaceLamp(RaceLampBean raceLamp) { this.raceLamp = raceLamp; }
    /**
     * Held as an object beside entity, so a lesson answer can be read with or without a logo;
     * getVideoLogo returns null until set.
     */
    private VideoLogoBean videoLogo;
    public VideoLogoBean getVideoLogo() { return videoLogo; }
    public void setVideoLogo(VideoLogoBean videoLogo) { this.videoLogo = videoLogo; }
    private EntityBean entity;
    public EntityBean getEntity() { return entity; }
    public void setEntity(EntityBean entity) { this.entity = entity; }
    /**
     * Every value here is kept as received: color and fsize are Strings, so a caller wanting a
     * color int or a numeric size has to parse them itself.
     */
    public static class RaceLampBean {
        private String text;
        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
        private String color;
        public String getColor() { return color; }
        public void setColor(String color) { this.color = color; }
        private String fsize;
        public String getFsize() { return fsize; }
        public void setFsize(String fsize) { this.fsize = fsize; }
        private boolean status;
        /**
         * Unlike the other boolean getters this one uses the get prefix; it returns false on a new
         * instance.
         */
        public boolean getStatus() { return status; }
        public void setStatus(boolean status) { this.status = status; }
    }
    /**
     * The logo address sits two levels down, reached as
     * getVideoLogo().getContextTreeMap().getUrl(), and either object on that path can be null.
     */
    public static class VideoLogoBean {
        private ContextTreeMapBean contextTreeMap;
        public ContextTreeMapBean getContextTreeMap() { return contextTreeMap; }
        public void setContextTreeMap(ContextTreeMapBean contextTreeMap) { this.contextTreeMap = contextTreeMap; }
        public static class ContextTreeMapBean {
            private String url;
            public String getUrl() { return url; }
            public void setUrl(String url) { this.url = url; }
        }
    }
    /**
     * Mixes id types: id and parentId are ints while courseId is a String, so comparing a course
     * id with an int needs a conversion first.
     */
    public static class EntityBean {
        private int id;
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        private String courseId;
        public String getCourseId() { return courseId; }
        public void setCourseId(String courseId) { this.courseId = courseId; }
        private int parentId;
        public int getParentId() { return parentId; }
        public void setParentId(int parentId) { this.parentId = parentId; }
        private String catalogName;
        public String getCatalogName() { return catalogName; }
        public void setCatalogName(String catalogName) { this.catalogName = catalogName; }
        /**
         * Kept as a String; the bean does not check it against any fixed set, so whatever key
         * arrives is stored.
         */
        private String materialTypeKey;
        public String getMaterialTypeKey() { return materialTypeKey; }
        public void setMaterialTypeKey(String materialTypeKey) { this.materialTypeKey = materialTypeKey; }
        private String backCode;
        public String getBackCode() { return backCode; }
        public void setBackCode(String backCode) { this.backCode = backCode; }
        /**
         * All the int settings from here down start at 0 on a new instance, so a caller cannot
         * tell a zero sent on purpose from a value never set.
         */
        private int studyNum;
        public int getStudyNum() { return studyNum; }
        public void setStudyNum(int studyNum) { this.studyNum = studyNum; }
        private int catalogFinish;
        public int getCatalogFinish() { return catalogFinish; }
        public void setCatalogFinish(int catalogFinish) { this.catalogFinish = catalogFinish; }
        /**
         * An int with no unit attached here; nothing in the code links it to the durations held in
         * CoursePlayRecordBean.
         */
        private int videoDuration;
        public int getVideoDuration() { return videoDuration; }
        public void setVideoDuration(int videoDuration) { this.videoDuration = videoDuration; }
        private int faceDiscernNum;
        public int getFaceDiscernNum() { return faceDiscernNum; }
        public void setFaceDiscernNum(int faceDiscernNum) { this.faceDiscernNum = faceDiscernNum; }
        private int lockCouProgress;
        public int getLockCouProgress() { return lockCouProgress; }
        public void setLockCouProgress(int lockCouProgress) { this.lockCouProgress = lockCouProgress; }
        private int lockCouSpeed;
        public int getLockCouSpeed() { return lockCouSpeed; }
        public void setLockCouSpeed(int lockCouSpeed) { this.lockCouSpeed = lockCouSpeed; }
        private int fastForward;
        public int getFastForward() { return fastForward; }
        public void setFastForward(int fastForward) { this.fastForward = fastForward; }
        private int controlSwitch;
        public int getControlSwitch() { return controlSwitch; }
        public void setControlSwitch(int controlSwitch) { this.controlSwitch = controlSwitch; }
        private int livePlayState;
        public int getLivePlayState() { return livePlayState; }
        public void setLivePlayState(int livePlayState) { this.livePlayState = livePlayState; }
        private int replay;
        public int getReplay() { return replay; }
        public void setReplay(int replay) { this.replay = replay; }
        /**
         * These ids are Strings, left unparsed, unlike the int counters above.
         */
        private String liveUserId;
        public String getLiveUserId() { return liveUserId; }
        public void setLiveUserId(String liveUserId) { this.liveUserId = liveUserId; }
        private String liveid;
        public String getLiveid() { return liveid; }
        public void setLiveid(String liveid) { this.liveid = liveid; }
        private String recordid;
        public String getRecordid() { return recordid; }
        public void setRecordid(String recordid) { this.recordid = recordid; }
        private String videoUserId;
        public String getVideoUserId() { return videoUserId; }
        public void setVideoUserId(String videoUserId) { this.videoUserId = videoUserId; }
        private String videoApiKey;
        public String getVideoApiKey() { return videoApiKey; }
        public void setVideoApiKey(String videoApiKey) { this.videoApiKey = videoApiKey; }
        /**
         * Three nested beans follow; each is a separate object whose getter returns null until its
         * setter is called, so a lesson may carry a record, material and live parameters in any
         * combination.
         */
        private CoursePlayRecordBean coursePlayRecord;
        public CoursePlayRecordBean getCoursePlayRecord() { return coursePlayRecord; }
        public void setCoursePlayRecord(CoursePlayRecordBean coursePlayRecord) { this.coursePlayRecord = coursePlayRecord; }
        private MaterialBean material;
        public MaterialBean getMaterial() { return material; }
        public void setMaterial(MaterialBean material) { this.material = material; }
        private TliveParamsBean tliveParams;
        public TliveParamsBean getTliveParams() { return tliveParams; }
        public void setTliveParams(TliveParamsBean tliveParams) { this.tliveParams = tliveParams; }
        /**
         * Both durations and the counter are ints; the bean keeps duration and watchDuration apart
         * and computes no ratio between them, so 300 watched of 1200 becomes 25 percent only if a
         * caller works out 300 * 100 / 1200 itself.
         */
        public static class CoursePlayRecordBean {
            private int duration;
            public int getDuration() { return duration; }
            public void setDuration(int duration) { this.duration = duration; }
            private int watchDuration;
            public int getWatchDuration() { return watchDuration; }
            public void setWatchDuration(int watchDuration) { this.watchDuration = watchDuration; }
            private int durationCatalogNum;
            public int getDurationCatalogNum() { return durationCatalogNum; }
            public void setDurationCatalogNum(int durationCatalogNum) { this.durationCatalogNum = durationCatalogNum; }
        }
        /**
         * Holds several kinds of material side by side (play address and type, article text and
         * PDF list, live room and billing), all in one class; the bean itself does not pick
         * between them.
         */
        public static class MaterialBean {
            private int id;
            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            /**
             * playUrl and playType are both Strings; the bean does not check the address or the
             * type.
             */
            private String playUrl;
            public String getPlayUrl() { return playUrl; }
            public void setPlayUrl(String playUrl) { this.playUrl = playUrl; }
            private String playType;
            public String getPlayType() { return playType; }
            public void setPlayType(String playType) { this.playType = playType; }
            private String createTime;
            public String getCreateTime() { return createTime; }
            public void setCreateTime(String createTime) { this.createTime = createTime; }
            private String articleType;
            public String getArticleType() { return articleType; }
            public void setArticleType(String articleType) { this.articleType = articleType; }
            private String articleContext;
            public String getArticleContext() { return articleContext; }
            public void setArticleContext(String articleContext) { this.articleContext = articleContext; }
            /**
             * The PDF entries each carry a url and a name; the list is returned by reference, null
             * until set.
             */
            private List<ArticlePdfListBean> articlePdfList;
            public List<ArticlePdfListBean> getArticlePdfList() { return articlePdfList; }
            public void setArticlePdfList(List<ArticlePdfListBean> articlePdfList) { this.articlePdfList = articlePdfList; }
            private int teacherId;
            public int getTeacherId() { return teacherId; }
            public void setTeacherId(int teacherId) { this.teacherId = teacherId; }
            private boolean teacherQuestion;
            public boolean isTeacherQuestion() { return teacherQuestion; }
            public void setTeacherQuestion(boolean teacherQuestion) { this.teacherQuestion = teacherQuestion; }
            private int liveBilling;
            public int getLiveBilling() { return liveBilling; }
            public void setLiveBilling(int liveBilling) { this.liveBilling = liveBilling; }
            /**
             * This roomId is a separate field from TliveParamsBean's roomId; the code never copies
             * one into the other, so the two can differ.
             */
            private String roomId;
            public String getRoomId() { return roomId; }
            public void setRoomId(String roomId) { this.roomId = roomId; }
            private String studentCode;
            public String getStudentCode() { return studentCode; }
            public void setStudentCode(String studentCode) { this.studentCode = studentCode; }
            /**
             * Each entry holds a url string and a name string, both null until set.
             */
            public static class ArticlePdfListBean {
                private String url;
                public String getUrl() { return url; }
                public void setUrl(String url) { this.url = url; }
                private String name;
                public String getName() { return name; }
                public void setName(String name) { this.name = name; }
            }
        }
        /**
         * Every parameter is a String except channelId, so expiresIn and timeStamp arrive as text
         * and must be parsed by whoever needs them as numbers; the bean neither signs nor checks
         * them.
         */
        public static class TliveParamsBean {
            private String roomId;
            public String getRoomId() { return roomId; }
            public void setRoomId(String roomId) { this.roomId = roomId; }
            private String userId;
            public String getUserId() { return userId; }
            public void setUserId(String userId) { this.userId = userId; }
            private String expiresIn;
            public String getExpiresIn() { return expiresIn; }
            public void setExpiresIn(String expiresIn) { this.expiresIn = expiresIn; }
            private String safeKey;
            public String getSafeKey() { return safeKey; }
            public void setSafeKey(String safeKey) { this.safeKey = safeKey; }
            private String timeStamp;
            public String getTimeStamp() { return timeStamp; }
            public void setTimeStamp(String timeStamp) { this.timeStamp = timeStamp; }
            /**
             * The only int here, so a missing value reads 0 rather than null, unlike the String
             * fields above.
             */
            private int channelId;
            public int getChannelId() { return channelId; }
            public void setChannelId(int channelId) { this.channelId = channelId; }
        }
    }
}
