/*
 * Shows a dialog for picking a region level by level from a region tree parsed once in the
 * constructor. Each click appends the item's name to chosen. The first three clicks retitle the
 * dialog with the names so far and swap the adapter's list for the tapped item's children. The
 * fourth click builds a SsoMemberAddress from the four names, posts it to the caller's handler and
 * dismisses. chosen is only ever appended to and is never cleared.
 */
package com.velvotia.maibei.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.buyer.adapter.AddressCityListAdapter;
import com.velvotia.maibei.jsonbean.pcenter.CityItem;
import com.velvotia.maibei.jsonbean.pcenter.SsoMemberAddress;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择所在地区：省、市、区、街道逐级点选（地区数据在 res/raw/regions.json）。
 * 选完街道后把结果以 what=1、obj=SsoMemberAddress 发给调用方的 handler 并关闭
 */
public class AddressDialog extends Dialog {

    private Handler mHandler;
    private TextView titleView;
    private AddressCityListAdapter adapter;
    /**
     * 已选的各级名称：省、市、区、街道
     */
    private List<String> chosen = new ArrayList<String>();

    public AddressDialog(Context context, Handler handler) {
        super(context, R.style.custom_alert_dialog);
        setCanceledOnTouchOutside(true);
        mHandler = handler;
        View view = LayoutInflater.from(context).inflate(R.layout.address_dialog, null);
        titleView = (TextView) view.findViewById(R.id.address_dialog_title);
        ListView listView = (ListView) view.findViewById(R.id.address_dialog_list);
        // The whole region tree is parsed here, on the calling thread, before the dialog is shown;
        // the list starts with the top-level (province) items.
        adapter = new AddressCityListAdapter(context, readRegions(context), R.layout.common_receiveaddress_item);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                CityItem item = adapter.getItem(position);
                chosen.add(item.getName());
                // The size after adding decides the level: 1 to 3 names mean province, city or
                // district was picked and their children come next, and the 4th (street) finishes.
                // Example: after a province is tapped, size is 1 and the list shows that
                // province's cities.
                if (chosen.size() < 4) {
                    // 还没到街道：列出下一级
                    titleView.setText(label());
                    adapter.setCityList(item.getChildren());
                    adapter.notifyDataSetChanged();
                } else {
                    sendAddress();
                    dismiss();
                }
            }
        });
        setContentView(view);
    }

    /**
     * Precondition: chosen holds at least four names; indexes 0 to 3 fill province, city, area and
     * addressName in that order.
     */
    private void sendAddress() {
        SsoMemberAddress address = new SsoMemberAddress();
        address.setProvince(chosen.get(0));
        address.setCity(chosen.get(1));
        address.setArea(chosen.get(2));
        address.setAddressName(chosen.get(3));
        // 地址编辑页读 addressContent，发布需求页读 addressCC，两处都填地区全称
        address.setAddressContent(label());
        address.setAddressCC(label());
        // The address travels as obj of a message with what 1, handled on the caller handler's
        // looper.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = address;
        mHandler.sendMessage(msg);
    }

    /**
     * 已选各级用空格连起来，如 "广东省 深圳市 南山区 粤海街道"
     */
    private String label() {
        // Returns an empty string while nothing is chosen; otherwise names are joined in pick
        // order, so the title grows by one level per click.
        StringBuilder sb = new StringBuilder();
        for (String name : chosen) {
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append(name);
        }
        return sb.toString();
    }

    private static List<CityItem> readRegions(Context context) {
        // The raw resource is read as UTF-8, so the names decode the same whatever the platform
        // default charset is.
        Reader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.regions), Charset.forName("UTF-8"));
        try {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds a
            // list of CityItem rather than of plain maps.
            return new Gson().fromJson(reader, new TypeToken<List<CityItem>>() {
            }.getType());
        } finally {
            try {
                // Closing in finally releases the resource stream even if parsing throws; a close
                // failure is only logged, while a parse exception still leaves the constructor.
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
