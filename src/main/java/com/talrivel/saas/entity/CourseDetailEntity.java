/*
 * TODO
 */
package com.talrivel.saas.entity;

public class CourseDetailEntity {
    public static class DetailEntity {
        public static class CourseInfoActivityBean {
        }
        public static class EntityBean {
            public static class PackageCourseListBeanX {
            }
            public static class TeacherListBeanX {
            }
        }
    }
    public static class DirectoryEntity {
        public static class EntityBean {
            public static class CourseBean {
                public static class CatalogListBean {
                    public static class CoursePlayRecordBean {
                    }
                    public static class SubCatalogListBean {
                        public static class CoursePlayRecordBean {
                        }
                    }
                }
            }
        }
    }
    public static class DirectoryNewCatalogEntity {
    }
    public static class DirectoryNewCourseEntity {
    }
    public static class FeedBackEntity {
    }
}
