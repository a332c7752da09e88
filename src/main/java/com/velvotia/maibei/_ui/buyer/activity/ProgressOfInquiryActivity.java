/*
 * Shows an inquiry's progress as a fully expanded grouped list of status entries, built from fixed
 * in-memory arrays, above a four-column image grid. onCreate inflates the layout, binds the views
 * and sets context, and only then runs initShowView and initExpandView, which both use those
 * fields. getListData supplies the group and child entities that StatusExpandAdapter displays.
 * onResume and onPause pair analytics page start and end calls keyed by the window title.
 */
package com.velvotia.maibei._ui.buyer.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.buyer.adapter.ProblemShowListAdapter;
import com.velvotia.maibei._ui.buyer.adapter.StatusExpandAdapter;
import com.velvotia.maibei._ui.buyer.entity.ChildStatusEntity;
import com.velvotia.maibei._ui.buyer.entity.GroupStatusEntity;
import com.velvotia.maibei.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ProgressOfInquiryActivity extends BaseActivity {
    /**
     * Holds this activity once onCreate runs, and is null before that; initExpandView passes it to
     * the adapter, so the assignment must come first.
     */
    private Context context;
    @Bind(R.id.expandlist) ExpandableListView expandlistView;
    private StatusExpandAdapter statusAdapter;
    @Bind(R.id.recycler_problem_img) RecyclerView recycler_problem_img;
    private ProblemShowListAdapter showAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_of_inquiry);
        // Must run before the two init methods, which dereference the bound list and grid fields.
        ButterKnife.bind(this);
        setHeaderName("进度查询", null, true);
        context=this;
        initShowView();
        initExpandView();
    }

    private void initShowView() {
        // A span count of 4 puts four cells in each row, so eight images fill two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recycler_problem_img.setLayoutManager(layoutManager);
        // No item list is passed here, so the grid shows only what the adapter supplies on its
        // own.
        showAdapter=new ProblemShowListAdapter(this,R.layout.show_problem_img_listitem);
        recycler_problem_img.setAdapter(showAdapter);
    }
    private void initExpandView(){
        statusAdapter=new StatusExpandAdapter(context,getListData());
        expandlistView.setAdapter(statusAdapter);
        // Passing null removes the default expand and collapse arrow from each group header.
        expandlistView.setGroupIndicator(null);
        expandlistView.setSelection(0);
        // Read before any group is expanded, so the visible row count equals the group count (3
        // from getListData). If it were read after expanding, it would also count the children and
        // overrun the group indices.
        int groupCount = expandlistView.getCount();
        for (int i = 0; i < groupCount; i++) {
            expandlistView.expandGroup(i);
        }
        expandlistView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning false leaves the click unhandled, so the list keeps its default
                // behaviour and a tap still collapses or expands the group.
                return false;
            }
        });

    }
    /**
     * Pairs arrGroup[i] with row arrChild[i] to form each group and adds one child per string,
     * each marked finished. With 3 groups of 2 strings, this gives 6 child entries. Each string
     * goes into the child's service time field, and the second string of each row starts with a
     * line break.
     */
    private List<GroupStatusEntity> getListData() {
        String[] arrGroup = { "2016-03-03 21:00:00", "2016-03-03 18:00:00", "2016-03-02 22:00:00"};
        // Needs at least as many rows as arrGroup has entries, because the loop indexes arrChild
        // by the group index.
        String[][] arrChild = {
                {"您的售后申请已申请成功,待售后工作人员审核","\r\n经办:麦贝" },
                {"您的售后申请已申请成功,待售后工作人员审核","\r\n经办:麦贝" },
                {"您的售后申请已申请成功,待售后工作人员审核","\r\n经办:麦贝" }};
        List<GroupStatusEntity> groupList = new ArrayList<GroupStatusEntity>();

        for (int i = 0; i < arrGroup.length; i++) {
            GroupStatusEntity groupStatusEntity = new GroupStatusEntity();
            groupStatusEntity.setGroupName(arrGroup[i]);
            List<ChildStatusEntity> childEntityList = new ArrayList<ChildStatusEntity>();
            for (int j = 0; j < arrChild[i].length; j++) {
                ChildStatusEntity childStatusEntity = new ChildStatusEntity();
                childStatusEntity.setServiceTime(arrChild[i][j]);
                childStatusEntity.setFinished(true);
                childEntityList.add(childStatusEntity);
            }
            groupStatusEntity.setChildList(childEntityList);
            groupList.add(groupStatusEntity);
        }
        return groupList;
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getTitle().toString());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getTitle().toString());
        MobclickAgent.onPause(this);
    }
}
