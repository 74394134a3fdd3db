/*
 * Holds a play-check response: a player string, success flag and message, plus an EntityBean for
 * one catalog entry whose playable content sits in a nested MaterialBean. Every member is a
 * private field behind a plain getter and setter with no validation or conversion, so values come
 * back exactly as stored and unset ones keep Java defaults of null, 0 or false. Times are kept as
 * strings and never parsed. Many MaterialBean fields are typed Object, so their runtime type
 * depends on whatever was assigned.
 */
package com.talrivel.saas.entity;

public class PlayCheckEntity {

    /**
     * success : true
     * message : success
     */
    private String player;
    /**
     * Null until set, so callers reaching material through it must check both levels.
     */
    private EntityBean entity;
    private boolean success;
    /**
     * Null until set, and nothing here ties it to the success flag.
     */
    private String message;


    public String getPlayer() {
        return player;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * One catalog entry: its ids, names, flags, counts and sign, plus the material it plays.
     */
    public static class EntityBean {
        /**
         * typeKey : play
         * createTime : yyyy-MM-dd HH:mm:ss.S
         * id : 4563
         * studyNum : 0
         * material : see MaterialBean
         * catalogName : 快乐大冒险1
         * materialTypeKey : play
         * livePlayState : 0
         * replay : 0
         * audition : true
         * sign : SIGN_PLACEHOLDER
         */
        private String typeKey;
        /**
         * Read through isPlay; false unless set.
         */
        private boolean play;
        /**
         * Held as text, and no format is checked, whatever pattern the sample above shows.
         */
        private String createTime;
        /**
         * The sample gives this the same number as material.id, but the two are stored apart and
         * may differ.
         */
        private int id;
        /**
         * An int count that defaults to 0; nothing prevents negative values.
         */
        private int studyNum;
        private MaterialBean material;
        private String catalogName;
        private String materialTypeKey;
        /**
         * livePlayState and replay are ints defaulting to 0, so an unset value cannot be told from
         * an explicit 0; no range is enforced.
         */
        private int livePlayState;
        private int replay;
        /**
         * Read through isAudition; false unless set.
         */
        private boolean audition;
        /**
         * Copied in and out unchanged; no signing or checking happens in this class.
         */
        private String sign;
        /**
         * An int rather than a boolean, and nothing here limits it to 0 or 1, so any int value may
         * arrive.
         */
        private int needBuy;

        public int getNeedBuy() {
            return needBuy;
        }

        public void setNeedBuy(int needBuy) {
            this.needBuy = needBuy;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getSign() {
            return sign;
        }

        public String getTypeKey() {
            return typeKey;
        }

        public void setTypeKey(String typeKey) {
            this.typeKey = typeKey;
        }

        public boolean isPlay() {
            return play;
        }

        public void setPlay(boolean play) {
            this.play = play;
        }

        /**
         * Declared between accessors, but field order has no effect; the value is null until set.
         */
        private String backCode;


        public boolean isAudition() {
            return audition;
        }

        public void setAudition(boolean audition) {
            this.audition = audition;
        }

        public void setLivePlayState(int livePlayState) {
            this.livePlayState = livePlayState;
        }

        public int getLivePlayState() {
            return livePlayState;
        }

        public int getReplay() {
            return replay;
        }

        public void setReplay(int replay) {
            this.replay = replay;
        }

        public String getBackCode() {
            return backCode;
        }

        public void setBackCode(String backCode) {
            this.backCode = backCode;
        }

        /**
         * Returns the stored MaterialBean itself, or null when unset, so edits made through it
         * show in this entry.
         */
        public MaterialBean getMaterial() {
            return material;
        }

        public void setMaterial(MaterialBean material) {
            this.material = material;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getStudyNum() {
            return studyNum;
        }

        public void setStudyNum(int studyNum) {
            this.studyNum = studyNum;
        }

        /**
         * Independent of MaterialBean's articleContext; setting one leaves the other untouched.
         */
        private String articleContext;

        public String getArticleContext() {
            return articleContext;
        }

        public void setArticleContext(String articleContext) {
            this.articleContext = articleContext;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public void setCatalogName(String catalogName) {
            this.catalogName = catalogName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMaterialTypeKey() {
            return materialTypeKey;
        }

        public void setMaterialTypeKey(String materialTypeKey) {
            this.materialTypeKey = materialTypeKey;
        }

        /**
         * The playable content of an entry, from its URL and live-session times to room and
         * per-role codes, images and subject links.
         */
        public static class MaterialBean {
            /**
             * status : 1
             * teacherId : 1
             * createTime : yyyy-MM-dd HH:mm:ss.S
             * typeKey : play
             * mouldId : 3
             * playUrl : https://player.polyv.net/videos/VIDEO_ID.cc
             * liveBeginTime : yyyy-MM-dd HH:mm:ss
             * articleSummary : null
             * articleContext : null
             * playType : local
             * preEnterTime : 0
             * subjectList : null
             * materialType : null
             * mould : null
             * id : 4563
             */

            private int status;
            private int teacherId;
            private String createTime;
            /**
             * Present on the material but not on EntityBean, which has only createTime; both are
             * unparsed strings.
             */
            private String updateTime;
            private String typeKey;
            /**
             * mouldId is an int while mould is an Object; the two are kept separately and never
             * checked against each other.
             */
            private int mouldId;
            /**
             * Stored verbatim; no URL parsing or encoding happens here.
             */
            private String playUrl;
            /**
             * Begin and end times are independent strings, and nothing enforces that the end
             * follows the begin.
             */
            private String liveBeginTime;
            private String liveEndTime;
            /**
             * Typed Object, as are subjectList, materialType, mould, teacherName, imageJson,
             * imageMap and orderBy, so any value may be stored and callers must check the runtime
             * type before casting.
             */
            private Object articleSummary;
            private String articleContext;
            private String playType;
            /**
             * An int that defaults to 0 when unset; no range is fixed here.
             */
            private int preEnterTime;
            private Object subjectList;
            private Object materialType;
            private Object mould;
            private int id;
            /**
             * playState and playStatus are two ints with near-identical names, each with its own
             * accessors; setting one never changes the other.
             */
            private int playState;
            private int playStatus;
            /**
             * The room id and the three role codes are plain strings returned as stored; nothing
             * here checks or derives them.
             */
            private String roomId;
            private String teacherCode;
            private String studentCode;
            private String adminCode;
            private String name;
            /**
             * Typed Object, unlike name just above, which is a String.
             */
            private Object teacherName;
            private Object imageJson;
            private Object imageMap;
            /**
             * subjectId holds one int and subjectIds a string; neither is parsed from the other or
             * checked for agreement.
             */
            private int subjectId;
            private String subjectIds;
            private Object orderBy;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTypeKey() {
                return typeKey;
            }

            public void setTypeKey(String typeKey) {
                this.typeKey = typeKey;
            }

            public int getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(int subjectId) {
                this.subjectId = subjectId;
            }

            public String getSubjectIds() {
                return subjectIds;
            }

            public void setSubjectIds(String subjectIds) {
                this.subjectIds = subjectIds;
            }

            public int getMouldId() {
                return mouldId;
            }

            public void setMouldId(int mouldId) {
                this.mouldId = mouldId;
            }

            public int getTeacherId() {
                return teacherId;
            }

            public void setTeacherId(int teacherId) {
                this.teacherId = teacherId;
            }

            public String getPlayUrl() {
                return playUrl;
            }

            public void setPlayUrl(String playUrl) {
                this.playUrl = playUrl;
            }

            public String getLiveBeginTime() {
                return liveBeginTime;
            }

            public void setLiveBeginTime(String liveBeginTime) {
                this.liveBeginTime = liveBeginTime;
            }

            public String getLiveEndTime() {
                return liveEndTime;
            }

            public void setLiveEndTime(String liveEndTime) {
                this.liveEndTime = liveEndTime;
            }

            public Object getArticleSummary() {
                return articleSummary;
            }

            public void setArticleSummary(Object articleSummary) {
                this.articleSummary = articleSummary;
            }

            public String getArticleContext() {
                return articleContext;
            }

            public void setArticleContext(String articleContext) {
                this.articleContext = articleContext;
            }

            public String getPlayType() {
                return playType;
            }

            public void setPlayType(String playType) {
                this.playType = playType;
            }

            public int getPlayStatus() {
                return playStatus;
            }

            public void setPlayStatus(int playStatus) {
                this.playStatus = playStatus;
            }

            public String getRoomId() {
                return roomId;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }

            public String getAdminCode() {
                return adminCode;
            }

            public void setAdminCode(String adminCode) {
                this.adminCode = adminCode;
            }

            public String getTeacherCode() {
                return teacherCode;
            }

            public void setTeacherCode(String teacherCode) {
                this.teacherCode = teacherCode;
            }

            public String getStudentCode() {
                return studentCode;
            }

            public void setStudentCode(String studentCode) {
                this.studentCode = studentCode;
            }

            public int getPreEnterTime() {
                return preEnterTime;
            }

            public void setPreEnterTime(int preEnterTime) {
                this.preEnterTime = preEnterTime;
            }

            public Object getOrderBy() {
                return orderBy;
            }

            public void setOrderBy(Object orderBy) {
                this.orderBy = orderBy;
            }

            public Object getSubjectList() {
                return subjectList;
            }

            public void setSubjectList(Object subjectList) {
                this.subjectList = subjectList;
            }

            public Object getMaterialType() {
                return materialType;
            }

            public void setMaterialType(Object materialType) {
                this.materialType = materialType;
            }

            public Object getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(Object teacherName) {
                this.teacherName = teacherName;
            }

            public Object getMould() {
                return mould;
            }

            public void setMould(Object mould) {
                this.mould = mould;
            }

            public int getPlayState() {
                return playState;
            }

            public void setPlayState(int playState) {
                this.playState = playState;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public Object getImageJson() {
                return imageJson;
            }

            public void setImageJson(Object imageJson) {
                this.imageJson = imageJson;
            }

            public Object getImageMap() {
                return imageMap;
            }

            public void setImageMap(Object imageMap) {
                this.imageMap = imageMap;
            }
        }
    }
}
