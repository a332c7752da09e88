/*
 * Buyer customization page with a single button that opens RequirementActivity to publish a
 * purchase requirement.
 */
package com.velvotia.maibei._ui.buyer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.buyer.activity.RequirementActivity;
import com.velvotia.maibei.base.BaseFragment;

/**
 * 采购定制：发布采购需求的入口
 */
public class CustomizationFragment extends BaseFragment {

    /**
     * The flag travels in the arguments bundle under the key "flag", so it survives when the
     * system re-creates the fragment.
     */
    public static CustomizationFragment newInstance(int flag) {
        CustomizationFragment fragment = new CustomizationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.b_customization, container, false);
        // 发布采购需求
        view.findViewById(R.id.customization_btn_requirement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is used as the context, so the click relies on the fragment still
                // being attached.
                startActivity(new Intent(getActivity(), RequirementActivity.class));
            }
        });
        return view;
    }
}
