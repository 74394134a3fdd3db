/*
 * A free (custom) paper being put together: the total question number, the maximum (value) and
 * the number of questions per question type. Passed between the free-paper screens and sent as JSON.
 */
package com.talrivel.saas.exam.entity;

import java.io.Serializable;
import java.util.List;

public class CustomQuestionEntity implements Serializable {

    private ComposeBean compose;

    public ComposeBean getCompose() {
        return compose;
    }

    public static class ComposeBean implements Serializable {

        private String value;
        private String number;
        private List<TypeBean> type;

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
