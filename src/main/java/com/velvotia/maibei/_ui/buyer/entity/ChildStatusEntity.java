/*
 * Holds one progress entry: the text shown for it and whether it is finished, both read by
 * StatusExpandAdapter to draw a child row.
 */
package com.velvotia.maibei._ui.buyer.entity;

/**
 * 进度查询：一条进度
 */
public class ChildStatusEntity {

    private String serviceTime;
    private boolean isFinished;

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public void setFinished(boolean isFinished) {
        this.isFinished = isFinished;
    }
}
