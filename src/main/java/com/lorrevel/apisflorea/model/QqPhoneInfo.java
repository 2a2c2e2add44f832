/*
 * Holds two entries, KEFU and QQ, each a separate inner type with one dic_value_label string;
 * because the types are distinct, one cannot be assigned to the other.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;

public class QqPhoneInfo implements Serializable {

    public PhoneKEFU KEFU;
    public PhoneQQ QQ;

    public class PhoneQQ implements Serializable {
        public String dic_value_label;
    }

    public class PhoneKEFU implements Serializable {
        public String dic_value_label;
    }
}
