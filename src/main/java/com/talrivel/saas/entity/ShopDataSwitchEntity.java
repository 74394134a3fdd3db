/*
 * The school's switches for a course detail page, carried inside the course detail answers:
 * which blocks show (buy count, pledge, activities, coupons) and which tabs (comments,
 * interaction, consult).
 */
package com.talrivel.saas.entity;

import java.io.Serializable;

public class ShopDataSwitchEntity implements Serializable {
    private boolean buyNumber;
    public boolean getBuyNumber() { return buyNumber; }
    public void setBuyNumber(boolean buyNumber) { this.buyNumber = buyNumber; }
    private boolean pledge;
    public boolean getPledge() { return pledge; }
    public void setPledge(boolean pledge) { this.pledge = pledge; }
    private boolean eventInfo;
    public boolean getEventInfo() { return eventInfo; }
    public void setEventInfo(boolean eventInfo) { this.eventInfo = eventInfo; }
    private boolean coupon;
    public boolean getCoupon() { return coupon; }
    public void setCoupon(boolean coupon) { this.coupon = coupon; }
    private boolean courseEval;
    public boolean getCourseEval() { return courseEval; }
    public void setCourseEval(boolean courseEval) { this.courseEval = courseEval; }
    private boolean courseInte;
    public boolean getCourseInte() { return courseInte; }
    public void setCourseInte(boolean courseInte) { this.courseInte = courseInte; }
    private boolean courseCons;
    public boolean getCourseCons() { return courseCons; }
    public void setCourseCons(boolean courseCons) { this.courseCons = courseCons; }
}
