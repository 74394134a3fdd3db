/*
 * Answer of activationCard / getGiftCardList: success flag, message and the card data.
 */
package com.talrivel.saas.entity;

public class GiftCardEntity {
    private boolean success;
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
