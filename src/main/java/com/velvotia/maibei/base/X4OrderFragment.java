/*
 * Base for list fragments. The subclass supplies a layout id, the view is inflated and
 * ButterKnife-bound, and once the activity exists the subclass receives a fresh vertical
 * LinearLayoutManager to attach to its list.
 */
package com.velvotia.maibei.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 列表Fragment的基类：子类给出布局，拿到纵向的LayoutManager后设置自己的列表
 */
public abstract class X4OrderFragment extends BaseFragment {

    protected abstract int setContentView();

    protected abstract void setActivityCreated(LinearLayoutManager layoutManager);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(setContentView(), container, false);
        // Binding here means the annotated view fields are ready by onActivityCreated, where
        // subclasses set up their lists.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Creates a new manager on each call, since one LinearLayoutManager can't be shared by two
        // RecyclerViews.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setActivityCreated(layoutManager);
    }
}
