/*
 * EventBus message between the course detail screen and its fragments: a code (what) plus the
 * share data of the course (share link, name, plain description, image, order number).
 */
package com.talrivel.saas.entity;

import java.io.Serializable;

public class CourseDetailToOtherMessage implements Serializable {
    public int what;
    public String shareUrl;
    public String courseName;
    public String courseDes;
    public String courseImageUrl;
    public String orderNo;
}
