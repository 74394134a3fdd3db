/*
 * Answer to starting an exam (real paper, free paper, error practice, redo): the exam record that
 * ExamBeginAcitivity opens.
 */
package com.talrivel.saas.exam.entity;

import java.io.Serializable;

/**
 * The outer class is not Serializable; only EntityBean is. Code that hands the started exam on
 * through Java serialization must pass getEntity(), not this wrapper.
 */
public class CreateCustomExamEntity {

    private boolean success;
    private String message;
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

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean implements Serializable {

        /**
         * The id is 0 when the answer carries none, so isSuccess() should be checked before it is
         * used.
         */
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
