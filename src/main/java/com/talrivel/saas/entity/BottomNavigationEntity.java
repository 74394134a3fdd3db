/*
 * Answer of getBottomNavigation: the server-defined bottom tabs. Each EntityBean carries a
 * ContentMapBean with the tab code (site), title, icon address and link, kept in
 * DemoApplication.navigation and drawn by MainActivity.
 */
package com.talrivel.saas.entity;

import java.util.List;

/**
 * Holds the tab list in server order, with each tab's data one level down inside contentMap rather
 * than on the list item itself.
 */
public class BottomNavigationEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    private List<EntityBean> entity;
    public List<EntityBean> getEntity() { return entity; }
    public void setEntity(List<EntityBean> entity) { this.entity = entity; }
    public static class EntityBean {
        private ContentMapBean contentMap;
        public ContentMapBean getContentMap() { return contentMap; }
        public void setContentMap(ContentMapBean contentMap) { this.contentMap = contentMap; }
        public static class ContentMapBean {
            /**
             * Tab code kept as a String, so code that compares against it must use equals, not ==.
             */
            private String site;
            public String getSite() { return site; }
            public void setSite(String site) { this.site = site; }
            private String name;
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            /**
             * Icon and link are plain address strings; nothing here checks that they are present
             * or well formed before they are loaded.
             */
            private String imgurl;
            public String getImgurl() { return imgurl; }
            public void setImgurl(String imgurl) { this.imgurl = imgurl; }
            private String url;
            public String getUrl() { return url; }
            public void setUrl(String url) { this.url = url; }
        }
    }
}
