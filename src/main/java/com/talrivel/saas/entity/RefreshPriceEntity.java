/*
 * Answer of getCommodityPrice: the order sums after a coupon (discount and price to pay).
 */
package com.talrivel.saas.entity;

/**
 * Holds the order sums returned after a price recalculation: four doubles inside the success flag
 * and message wrapper. Nothing here ties the sums to one another. Each holds whatever its setter
 * stored, or 0.0 when it was never set.
 */
public class RefreshPriceEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    private EntityBean entity;
    public EntityBean getEntity() { return entity; }
    public void setEntity(EntityBean entity) { this.entity = entity; }
    public static class EntityBean {
        /**
         * sumDiscountPrice and sumRealPrice are stored as given; neither is computed from the
         * other or from the two parts below.
         */
        private double sumDiscountPrice;
        public double getSumDiscountPrice() { return sumDiscountPrice; }
        public void setSumDiscountPrice(double sumDiscountPrice) { this.sumDiscountPrice = sumDiscountPrice; }
        private double sumRealPrice;
        public double getSumRealPrice() { return sumRealPrice; }
        public void setSumRealPrice(double sumRealPrice) { this.sumRealPrice = sumRealPrice; }
        /**
         * The discount is split into an activity part and a coupon part beside sumDiscountPrice.
         * The class never checks that the two parts add up to that sum.
         */
        private double activityDiscountPrice;
        public double getActivityDiscountPrice() { return activityDiscountPrice; }
        public void setActivityDiscountPrice(double activityDiscountPrice) { this.activityDiscountPrice = activityDiscountPrice; }
        private double couponDiscountPrice;
        public double getCouponDiscountPrice() { return couponDiscountPrice; }
        public void setCouponDiscountPrice(double couponDiscountPrice) { this.couponDiscountPrice = couponDiscountPrice; }
    }
}
