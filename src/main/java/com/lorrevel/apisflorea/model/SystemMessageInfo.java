/*
 * Holds one page of system messages; each entry has only title, content and createTimeCh text,
 * with no numeric time or id.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SystemMessageInfo implements Serializable {

    public int count;
    public int lastPage;
    public ArrayList<SystemList> list;

    public class SystemList implements Serializable {
        public String createTimeCh;
        public String content;
        public String msgTitle;
    }
}
