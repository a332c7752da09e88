/*
 * Backs a grid of seller function tiles with a list of FunctionSource entries, each giving an icon
 * resource and a title. getView inflates an item only when no recycled view is offered and keeps
 * its ViewHolder in the view's tag for reuse. It then fills the icon and title and attaches a
 * click listener that shows the tile's title as a short toast for eight known titles.
 */
package com.velvotia.maibei._ui.seller.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.raldevex.mmb_baselib.utils.TT;
import com.velvotia.maibei.R;
import com.velvotia.maibei.db.table.FunctionSource;

import java.util.List;

public class FunctionGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<FunctionSource> functionList;
    private Handler mHandler;

    public FunctionGridViewAdapter(Context context, Handler handler, List<FunctionSource> list) {
        this.context = context;
        mHandler = handler;
        // The list is kept by reference, and getCount and getItem read it directly.
        functionList = list;
    }

    @Override
    public int getCount() {
        return functionList.size();
    }

    @Override
    public Object getItem(int position) {
        return functionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is nothing to recycle, so an item is inflated and its holder is
        // stored in the tag. A recycled view reuses the holder from its tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.function_gridview_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        FunctionSource bean = functionList.get(position);
        holder.function_item_icon.setImageResource(bean.getImageResourceId());
        holder.function_item_name.setText(bean.getTitle());
        // The listener is set on every call because a recycled view still carries the listener for
        // its previous position.
        addOnClickLinstener(holder.function_item_layout, position);
        return view;
    }

    private void addOnClickLinstener(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is read at click time by the captured position, so it reflects the
                // list as it is then.
                FunctionSource bean = functionList.get(position);
                // Titles other than these eight do nothing on click.
                if (bean.getTitle().equals("报价管理")) {
                    TT.showShort(context, "报价管理");
                } else if (bean.getTitle().equals("交易管理")) {
                    TT.showShort(context, "交易管理");
                } else if (bean.getTitle().equals("数据报表")) {
                    TT.showShort(context, "数据报表");
                } else if (bean.getTitle().equals("任务中心")) {
                    TT.showShort(context, "任务中心");
                } else if (bean.getTitle().equals("商品管理")) {
                    TT.showShort(context, "商品管理");
                } else if (bean.getTitle().equals("促销管理")) {
                    TT.showShort(context, "促销管理");
                } else if (bean.getTitle().equals("售后服务")) {
                    TT.showShort(context, "售后服务");
                } else if (bean.getTitle().equals("其他功能")) {
                    TT.showShort(context, "其他功能");
                }
            }
        });
    }

    class ViewHolder {
        @Bind(R.id.function_item_layout)
        LinearLayout function_item_layout;
        @Bind(R.id.function_item_icon)
        ImageView function_item_icon;
        @Bind(R.id.function_item_name)
        TextView function_item_name;

        private ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
