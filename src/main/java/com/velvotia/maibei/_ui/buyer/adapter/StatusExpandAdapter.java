/*
 * Feeds an expandable progress list. Each GroupStatusEntity becomes a group header showing its
 * name, and its child list supplies rows that show a time text and a finished or unfinished
 * marker. Counts and items are read from the caller's list on every call, so that list must not
 * change without notifyDataSetChanged.
 */
package com.velvotia.maibei._ui.buyer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.buyer.entity.ChildStatusEntity;
import com.velvotia.maibei._ui.buyer.entity.GroupStatusEntity;

import java.util.List;

/**
 * 进度查询：组为时间，子项为进度内容，已完成/未完成用不同的标记
 */
public class StatusExpandAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    private List<GroupStatusEntity> groupList;

    public StatusExpandAdapter(Context context, List<GroupStatusEntity> groupList) {
        inflater = LayoutInflater.from(context);
        this.groupList = groupList;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group must have its child list set; a group whose list was never set has a null
        // list and fails here.
        return groupList.get(groupPosition).getChildList().size();
    }

    @Override
    public GroupStatusEntity getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public ChildStatusEntity getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition).getChildList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, which is allowed because hasStableIds reports false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.status_group_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.status_group_name)).setText(getGroup(groupPosition).getGroupName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.status_child_item, parent, false);
        }
        // The row text comes from getServiceTime, and isFinished picks the marker drawable.
        ChildStatusEntity child = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.status_child_text)).setText(child.getServiceTime());
        ((ImageView) convertView.findViewById(R.id.status_child_marker)).setImageResource(
                child.isFinished() ? R.drawable.status_finished : R.drawable.status_unfinished);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Progress rows only display information and cannot be selected.
        return false;
    }
}
