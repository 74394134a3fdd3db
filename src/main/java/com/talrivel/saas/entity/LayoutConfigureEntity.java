/*
 * Holds a layout-configuration response as a tree of plain data: top-level success, message,
 * display flags, consult settings, a user-info object and a name, then an EntityBean whose list of
 * PersonalCenterBean sections each hold ChildrenBean items. Every member is a private field behind
 * a getter and setter with no logic, so values come back exactly as stored and unset ones keep
 * Java defaults of null, false or 0. Nothing here checks that flags, lists and nested objects
 * agree with one another.
 */
package com.talrivel.saas.entity;

import java.util.List;

public class LayoutConfigureEntity {


    /**
     * success : true
     * message : success
     */

    private EntityBean entity;
    /**
     * A boolean primitive, so a response that never sets it reads as false, the same as an
     * explicit false.
     */
    private boolean success;
    private String message;

    /**
     * The flags from hasLive through showBuyCount all default to false, so any flag left unset
     * reads as off.
     */
    private boolean hasLive;//直播课程
    private boolean hasUnreadMessage;//您有一条未读消息

    private boolean showMyAccount;//我的账号
    private boolean showConsult;//帮助中心
    private boolean showLiveSchedule;//直播排程
    private boolean showBuyCount;//购买金额

    /**
     * Held by reference: the getter returns the stored instance itself, so changes made through it
     * show in this object.
     */
    private UserInfoEntity userInfo;

    /**
     * consultType and consultUrl are set independently, and no code here ties a URL to a given
     * type.
     */
    private String consultType;
    private String consultUrl;

    private String specialName;

    public String getSpecialName() {
        return specialName;
    }

    public void setSpecialName(String specialName) {
        this.specialName = specialName;
    }

    public boolean isHasLive() {
        return hasLive;
    }

    public void setHasLive(boolean hasLive) {
        this.hasLive = hasLive;
    }

    public boolean isHasUnreadMessage() {
        return hasUnreadMessage;
    }

    public void setHasUnreadMessage(boolean hasUnreadMessage) {
        this.hasUnreadMessage = hasUnreadMessage;
    }

    public boolean isShowMyAccount() {
        return showMyAccount;
    }

    public void setShowMyAccount(boolean showMyAccount) {
        this.showMyAccount = showMyAccount;
    }

    public boolean isShowConsult() {
        return showConsult;
    }

    public void setShowConsult(boolean showConsult) {
        this.showConsult = showConsult;
    }

    public boolean isShowLiveSchedule() {
        return showLiveSchedule;
    }

    public void setShowLiveSchedule(boolean showLiveSchedule) {
        this.showLiveSchedule = showLiveSchedule;
    }

    public boolean isShowBuyCount() {
        return showBuyCount;
    }

    public void setShowBuyCount(boolean showBuyCount) {
        this.showBuyCount = showBuyCount;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }

    public String getConsultUrl() {
        return consultUrl;
    }

    public void setConsultUrl(String consultUrl) {
        this.consultUrl = consultUrl;
    }

    public String getConsultType() {
        return consultType;
    }

    public void setConsultType(String consultType) {
        this.consultType = consultType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Inner payload: courseDown kept as a raw string, and the ordered list of sections.
     */
    public static class EntityBean {

        private String courseDown;

        /**
         * Stored and returned as the same list object; it is null when never set, and its order is
         * the order callers see.
         */
        private List<PersonalCenterBean> personalCenter;

        public List<PersonalCenterBean> getPersonalCenter() {
            return personalCenter;
        }

        public void setPersonalCenter(List<PersonalCenterBean> personalCenter) {
            this.personalCenter = personalCenter;
        }

        public String getCourseDown() {
            return courseDown;
        }

        public void setCourseDown(String courseDown) {
            this.courseDown = courseDown;
        }
    }

    /**
     * One section of the layout, with its own styleType, name, title and checked plus the items
     * listed in children; it has no solt, icon, resIcon or showTips.
     */
    public static class PersonalCenterBean {

        /**
         * styleType : 1
         * title : 用户信息
         * name : userMessage
         * showTitle:false
         * children : [{"styleType":1,"title":"会员信息","name":"userMessage","solt":"topBar","checked":false},{"styleType":1,"title":"已报名","name":"apply","solt":"list","checked":false}]
         */
        private int styleType;
        private boolean showTitle;
        private String name;
        private boolean checked;
        private String title;
        /**
         * Package-private, unlike the other fields, so classes in the same package can read or
         * replace it without the accessors.
         */
        List<ChildrenBean> children;

        public int getStyleType() {
            return styleType;
        }

        public void setStyleType(int styleType) {
            this.styleType = styleType;
        }



        public boolean isShowTitle() {
            return showTitle;
        }

        public void setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }
    }

    /**
     * One item inside a section; it shares styleType, title, name and checked with its parent and
     * adds solt and three display fields.
     */
    public static class ChildrenBean {
        /**
         * styleType : 1
         * title : 会员信息
         * name : userMessage
         * solt : topBar
         * checked : false
         * icon : address of the icon image
         * resIcon : the resource id of the drawable
         * showTips : true
         */

        private int styleType;
        private String title;
        private String name;
        /**
         * Kept as spelled, matching the key shown in the sample above; getSolt and setSolt use the
         * same spelling.
         */
        private String solt;
        private boolean checked;
        /**
         * icon and resIcon are separate image sources with no precedence set here; resIcon stays 0
         * when unset, and 0 is never a valid Android resource id.
         */
        private String icon;
        private int resIcon;
        /**
         * False unless set, so tips are off by default.
         */
        private boolean showTips;


        public int getStyleType() {
            return styleType;
        }

        public void setStyleType(int styleType) {
            this.styleType = styleType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSolt() {
            return solt;
        }

        public void setSolt(String solt) {
            this.solt = solt;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getResIcon() {
            return resIcon;
        }

        public void setResIcon(int resIcon) {
            this.resIcon = resIcon;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isShowTips() {
            return showTips;
        }

        public void setShowTips(boolean showTips) {
            this.showTips = showTips;
        }
    }
}
