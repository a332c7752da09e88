/*
 * Adapter that shows each CityItem as one row whose text is the city's name, using the row layout
 * the caller passes in. The list can be swapped later through setCityList.
 */
package com.velvotia.maibei._ui.buyer.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.raldevex.mmb_baselib.base.CommonAdapter;
import com.raldevex.mmb_baselib.base.ViewHolder;
import com.velvotia.maibei.R;
import com.velvotia.maibei.jsonbean.pcenter.CityItem;

import java.util.List;

public class AddressCityListAdapter extends CommonAdapter<CityItem> {

    private Context mContext;

    private LayoutInflater layoutInflater;
    private List<CityItem> myList;

    public AddressCityListAdapter(Context context, List<CityItem> datas, int layout) {
        super(context, datas, layout);
        this.mContext = context;
        this.myList = datas;
    }

    /**
     * Replaces the list the rows are bound from; the caller then calls notifyDataSetChanged.
     */
    public void setCityList(List<CityItem> regionList) {
        myList = regionList;
        // The inherited mDatas is reassigned as well, so the base adapter and myList point at the
        // same new list.
        mDatas = regionList;
    }

    @Override
    public void convert(ViewHolder holder, CityItem model) {
        holder.setText(R.id.common_receiveaddress_item_text,model.getName());
    }

}
