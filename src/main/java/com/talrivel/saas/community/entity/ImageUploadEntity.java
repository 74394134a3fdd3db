/*
 * Answer to uploading images: the addresses of the stored images, by upload name.
 */
package com.talrivel.saas.community.entity;

import java.util.LinkedHashMap;

public class ImageUploadEntity {

    private boolean success;
    private String message;
    /**
     * A LinkedHashMap keeps insertion order, so iterating it yields the addresses in the order
     * their entries were added. Keys are upload names, values addresses; null when unset.
     */
    private LinkedHashMap<String, String> entity;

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

    public LinkedHashMap<String, String> getEntity() {
        return entity;
    }

    public void setEntity(LinkedHashMap<String, String> entity) {
        this.entity = entity;
    }
}
