/*
 * Holds one progress group: its display name and the entries below it, which StatusExpandAdapter
 * uses for the header and child rows; the child list is null until set.
 */
package com.velvotia.maibei._ui.buyer.entity;

import java.util.List;

/**
 * 进度查询：一个时间点及其下的进度
 */
public class GroupStatusEntity {

    private String groupName;
    private List<ChildStatusEntity> childList;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<ChildStatusEntity> getChildList() {
        return childList;
    }

    public void setChildList(List<ChildStatusEntity> childList) {
        this.childList = childList;
    }
}
