/*
 * Shows one paged list of a seller's quotes, with pull-to-refresh and load-more; flag (0, 1 or 2)
 * picks which endpoint getQuoteList calls. getQuoteList sends a request, and its Volley callbacks
 * turn each outcome into a Message for mHandler. Only handleMessage changes currentList, the
 * paging state and the views. currentList is the same list instance the adapter draws, so it is
 * changed in place and then followed by notifyDataSetChanged. A row tap comes back from the
 * adapter as message 80 carrying the row position, and it opens the detail screen.
 */
package com.velvotia.maibei._ui.seller.quotemanager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.raldevex.mmb_baselib.utils.TT;
import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.seller.quotemanager.adapter.QuoteManagerAdapter;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.base.X4OrderFragment;
import com.velvotia.maibei.jsonbean.seller.business.CmallQuoteExtBean;
import com.velvotia.maibei.jsonbean.seller.business.CmallQuoteListResultBean;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class SectionFragment extends X4OrderFragment {

    @Bind(R.id.recycler_order)
    XRecyclerView mRecyclerView;
    @Bind(R.id.recycler_empty)
    LinearLayout recycler_empty;

    /**
     * Rows asked for per request; also used to turn the list length back into a page number after
     * a failed load.
     */
    private int PAGE_SIZE = 5;
    /**
     * 1-based page number sent as pageNum: set to 1 on refresh, raised before each load-more and
     * recomputed after a failure.
     */
    private int mPageIndex = 1;

    private QuoteManagerAdapter mAdapter;
    /**
     * Server total from the last successful refresh; load-more stays enabled only while the list
     * holds fewer rows than this.
     */
    private int totalCount;
    /**
     * Shared with QuoteManagerAdapter by reference, so it must be mutated rather than reassigned,
     * or the adapter keeps drawing the old list.
     */
    private List<CmallQuoteExtBean> currentList = new ArrayList<>();

    /**
     * Gets every outcome of getQuoteList and every row tap from the adapter, so all list and view
     * updates happen in one place.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message hides the loading dialog, including 0 sent on a network error.
            dismissLoadingDialog();
            switch (msg.what) {
                case 241://获取列表
                    mRecyclerView.refreshComplete();
                    // A refresh replaces the whole list with page 1 and takes a new total.
                    totalCount = ((CmallQuoteListResultBean) msg.obj).getTotal();
                    List<CmallQuoteExtBean> tempList = ((CmallQuoteListResultBean) msg.obj).getCmallQuoteExtBeanList();
                    currentList.clear();
                    currentList.addAll(tempList);
                    mAdapter.notifyDataSetChanged();
                    // Example with total 12 and pages of 5: after a refresh the list holds 5,
                    // which is below 12, so load-more is turned on.
                    if (currentList.size() >= totalCount) {
                        //没有更多数据了
                        mRecyclerView.setLoadingMoreEnabled(false);
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(true);
                    }
                    // The empty view follows the server total, not the list size.
                    recycler_empty.setVisibility(totalCount == 0 ? View.VISIBLE : View.GONE);
                    break;
                case 242://加载更多
                    mRecyclerView.loadMoreComplete();
                    // Load-more appends; totalCount keeps the value from the last refresh.
                    currentList.addAll(((CmallQuoteListResultBean) msg.obj).getCmallQuoteExtBeanList());
                    mAdapter.notifyDataSetChanged();
                    // Continuing the example: a second page brings 10 rows and keeps load-more on,
                    // and a third brings 12 and turns it off.
                    if (currentList.size() >= totalCount) {
                        //没有更多数据了
                        mRecyclerView.setLoadingMoreEnabled(false);
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(true);
                    }
                    break;
                // Network error: told like a refused request.
                case 0:
                    // No break here, so the text set in obj goes on into the 243 branch.
                    msg.obj = MMBApplication.getInstance().getString(R.string.common_error_text);
                // Server answered with a non-success result; obj holds its message text. The
                // refresh or load-more ends, and paging goes back to the pages the list holds.
                case 243:
                    TT.showShort(getActivity(), msg.obj.toString());
                    // Both completions are called because the message does not say whether a
                    // refresh or a load-more failed.
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                    // Rounds the row count up to whole pages. With 10 rows and a failed load-more
                    // of page 3, (10+4)/5 = 2, so the next load-more asks for page 3 again. An
                    // empty list gives 0, which is raised to 1.
                    mPageIndex = Math.max(1, (currentList.size() + PAGE_SIZE - 1) / PAGE_SIZE);
                    break;
                case 80:
                    // obj is the row position set by the adapter, used as an index into
                    // currentList, the list the adapter draws.
                    int position = Integer.parseInt(msg.obj.toString());
                    Intent intent = new Intent(getActivity(), SellerQuoteDetailActivity.class);
                    intent.putExtra("quoteId", currentList.get(position).getQuoteId().toString());
                    intent.putExtra("quoteState", currentList.get(position).getQuoteStatus());
                    // flag goes along as quoteType, naming which of the three lists the tap came
                    // from.
                    intent.putExtra("quoteType", flag);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * 0, 1 or 2 picks the endpoint in getQuoteList and the row mode in QuoteManagerAdapter.
     */
    private int flag;

    @SuppressLint("ValidFragment")
    public SectionFragment(int flag) {
        this.flag = flag;
    }

    public static SectionFragment nInstance(int flag) {
        return new SectionFragment(flag);
    }

    @Override
    protected int setContentView() {
        // This layout must contain recycler_order and recycler_empty, since the view binder looks
        // both up as required views.
        return R.layout.fragment_common_list;
    }

    @Override
    protected void setActivityCreated(LinearLayoutManager layoutManager) {

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(0);
        mRecyclerView.setLaodingMoreProgressStyle(27);
        mRecyclerView.setArrowImageView(R.drawable.ic_refresh_downgrey);

        // The adapter gets currentList itself and mHandler, so later in-place changes reach it and
        // its row taps reach this fragment.
        mAdapter = new QuoteManagerAdapter(new WeakReference<>(getActivity()), currentList, mHandler, flag);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh always starts over from page 1; the 241 reply then replaces the list.
                mPageIndex = 1;
                getQuoteList(0);
            }

            @Override
            public void onLoadMore() {
                // Page is advanced before the request; a failed load-more goes back (message 0/243).
                mPageIndex++;
                getQuoteList(1);
            }
        });

        // The first load goes through the refresh path.
        getQuoteList(0);

    }


    /**
     * 获取数据
     */
    public void getQuoteList(final int type) {
        // type 0 marks a refresh and any other value a load-more; it only decides whether success
        // is posted as 241 or 242. The page sent is the current mPageIndex, so callers set it
        // first.
        Map<String, String> params = new HashMap<>();
        params.put("memberid", SystemInfo.getInstance(MMBApplication.getInstance()).getMemberid());

        params.put("perNum", PAGE_SIZE + "");
        params.put("pageNum", mPageIndex + "");

        String url = "";
        if (flag == 0) {//新询价
            url = InterfaceURL.quoteNewQuoteList;
        } else if (flag == 1) {//已报价
            url = InterfaceURL.quoteOldQuoteList;
        } else if (flag == 2) {//历史中标
            url = InterfaceURL.quoteResultOfferList;
        }

        JsonBeanRequest<CmallQuoteListResultBean> resultRequest = new JsonBeanRequest<>(url, params, CmallQuoteListResultBean.class, new Response.Listener<CmallQuoteListResultBean>() {
            @Override
            public void onResponse(CmallQuoteListResultBean response) {
                Message msg = new Message();
                // Only a result of "1" counts as success; any other result is posted as 243 with
                // the server message as obj.
                if (response.getResult().equals("1")){
                    if (type == 0) {
                        msg.what = 241;
                    } else {
                        msg.what = 242;
                    }
                    msg.obj = response;
                }else{
                    msg.what = 243;
                    msg.obj = response.getMsg();
                }
                mHandler.sendMessage(msg);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A transport failure carries no data, and message 0 supplies its own error text.
                mHandler.sendEmptyMessage(0);
            }
        });

        addToRequestQueue(resultRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause use the same string resource, so page starts and ends pair up.
        MobclickAgent.onPageStart(getResources().getString(R.string.quoted));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.quoted));
    }
}
