/*
 * Serializable holder for three result groups. The only constructor sets dynamic, so infor and job
 * stay null until assigned directly.
 */
package com.lorrevel.apisflorea.model;

import java.io.Serializable;

public class AllSearchInfo implements Serializable {
    public studyInfo infor;
    public WorkHotInfo dynamic;
    public HotInfo job;

    public AllSearchInfo(WorkHotInfo dynamic) {
        this.dynamic = dynamic;
    }

    public WorkHotInfo getDynamic() {
        return dynamic;
    }

    public void setDynamic(WorkHotInfo dynamic) {
        this.dynamic = dynamic;
    }
}
