/*
 * Answer of gotoPay: the data for the chosen channel, the WeChat pay parameters (appid...) or the
 * Alipay order string.
 */
package com.talrivel.saas.entity;

import java.util.LinkedHashMap;

public class GoToPayEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    private LinkedHashMap<String, String> weixinInfo;
    public LinkedHashMap<String, String> getWeixinInfo() { return weixinInfo; }
    public void setWeixinInfo(LinkedHashMap<String, String> weixinInfo) { this.weixinInfo = weixinInfo; }
    private String orderInfo;
    public String getOrderInfo() { return orderInfo; }
    public void setOrderInfo(String orderInfo) { this.orderInfo = orderInfo; }
}
