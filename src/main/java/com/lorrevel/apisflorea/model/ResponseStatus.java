/*
 * Holds a response envelope: a success flag, a rec string, and errNo, errMsg and reModel typed as
 * Object. Because those three are Object, callers must check or cast them to the type they expect,
 * and a wrong cast throws ClassCastException; success reads false until set. Unlike every other
 * top-level model here, it does not implement Serializable, so Java serialization of it throws
 * NotSerializableException.
 */
package com.lorrevel.apisflorea.model;

public class ResponseStatus {

    private Object errNo;
    private Object errMsg;
    private Object reModel;
    private String rec;
    private boolean success;

    public Object getErrNo() {
        return errNo;
    }

    public void setErrNo(Object errNo) {
        this.errNo = errNo;
    }

    public Object getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(Object errMsg) {
        this.errMsg = errMsg;
    }

    public Object getReModel() {
        return reModel;
    }

    public void setReModel(Object reModel) {
        this.reModel = reModel;
    }

    public String getRec() {
        return rec;
    }

    public void setRec(String rec) {
        this.rec = rec;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
