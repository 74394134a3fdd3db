/*
 * One page of classes (small classrooms) for the community list: name, cover, the course behind
 * the class, whether it is free and whether the user has joined. code 10002 marks a request that
 * needs login.
 */
package com.talrivel.saas.community.entity;

import java.util.List;

/**
 * Outer shape of a class-list answer: status fields plus one EntityBean page. When success is
 * false the page may be null, so callers test success or the entity before walking the list.
 */
public class ClassroomEntity {

    private boolean success;
    private String message;
    /**
     * Zero when the answer gives no code, because an int field defaults to 0; only specific
     * non-zero values carry a meaning.
     */
    private int code;
    private EntityBean entity;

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

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * One page: list holds its rows and hasNextPage tells whether asking for the following page
     * can bring more rows.
     */
    public static class EntityBean {

        /**
         * False on the last page and also when the value is absent, so a missing flag ends paging
         * instead of repeating requests.
         */
        private boolean hasNextPage;
        /**
         * Rows in the order they were given; null when unset, so check before iterating.
         */
        private List<ListBean> list;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One class row: id identifies the class itself while courseId points at its course, two
         * separate numbers.
         */
        public static class ListBean {

            private int id;
            private String name;
            private int courseId;
            private boolean free;
            private boolean join;
            /**
             * Nested course carrying only courseTypeKey, so the course's id and its type key come
             * from two different places in a row.
             */
            private CourseBean course;
            /**
             * Cover image reached through imageMap, then mobileUrlMap, then small; each step can
             * be null, e.g. getImageMap().getMobileUrlMap().getSmall() throws NullPointerException
             * when imageMap is null.
             */
            private ImageMapBean imageMap;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getCourseId() {
                return courseId;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public boolean isFree() {
                return free;
            }

            public void setFree(boolean free) {
                this.free = free;
            }

            public boolean isJoin() {
                return join;
            }

            public void setJoin(boolean join) {
                this.join = join;
            }

            public CourseBean getCourse() {
                return course;
            }

            public void setCourse(CourseBean course) {
                this.course = course;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public void setImageMap(ImageMapBean imageMap) {
                this.imageMap = imageMap;
            }

            /**
             * Holds only the course's type key; the course id stays on the enclosing row.
             */
            public static class CourseBean {

                private String courseTypeKey;

                public String getCourseTypeKey() {
                    return courseTypeKey;
                }

                public void setCourseTypeKey(String courseTypeKey) {
                    this.courseTypeKey = courseTypeKey;
                }
            }

            public static class ImageMapBean {

                private MobileUrlMapBean mobileUrlMap;

                public MobileUrlMapBean getMobileUrlMap() {
                    return mobileUrlMap;
                }

                public void setMobileUrlMap(MobileUrlMapBean mobileUrlMap) {
                    this.mobileUrlMap = mobileUrlMap;
                }

                public static class MobileUrlMapBean {

                    /**
                     * Small cover address as a plain string; null when unset.
                     */
                    private String small;

                    public String getSmall() {
                        return small;
                    }

                    public void setSmall(String small) {
                        this.small = small;
                    }
                }
            }
        }
    }
}
