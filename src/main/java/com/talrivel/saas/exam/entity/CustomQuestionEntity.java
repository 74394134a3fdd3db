/*
 * A free (custom) paper being put together: the total question number, the maximum (value) and
 * the number of questions per question type. Passed between the free-paper screens and sent as JSON.
 */
package com.talrivel.saas.exam.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every field, so ComposeBean and TypeBean must implement Serializable
 * too; one non-serializable field makes writing throw NotSerializableException. The list held in
 * type must also be a serializable implementation, such as ArrayList.
 */
public class CustomQuestionEntity implements Serializable {

    private ComposeBean compose;

    public ComposeBean getCompose() {
        return compose;
    }

    public void setCompose(ComposeBean compose) {
        this.compose = compose;
    }

    public static class ComposeBean implements Serializable {

        private String name;
        private String time;
        private String source;
        private String subjectIds;
        /**
         * The flag has a setter but no getter, so it can be set here but not read back through
         * this class.
         */
        private boolean random;
        /**
         * value and number are strings, not ints, so code that checks the per-type counts against
         * the total must parse them. For example, type counts "10" and "20" add up to a number of
         * "30".
         */
        private String value;
        private String number;
        private List<TypeBean> type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getSubjectIds() {
            return subjectIds;
        }

        public void setSubjectIds(String subjectIds) {
            this.subjectIds = subjectIds;
        }

        public void setRandom(boolean random) {
            this.random = random;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public List<TypeBean> getType() {
            return type;
        }

        public void setType(List<TypeBean> type) {
            this.type = type;
        }

        public static class TypeBean implements Serializable {

            private int typeId;
            /**
             * typeId can be written but not read back, since it has no getter. number can be read
             * back and is text, like the number of ComposeBean.
             */
            private String number;

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }
        }
    }
}
