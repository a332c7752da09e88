/*
 * Displays one product application passed in the launching Intent under the "data" extra: its
 * creation time, its status label and its content text.
 */
package com.velvotia.maibei._ui.seller.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.raldevex.mmb_baselib.utils.DateUtil;
import com.velvotia.maibei.R;
import com.velvotia.maibei.base.BaseActivity;
import com.velvotia.maibei.jsonbean.seller.business.CmallProductApplication;

public class SellerApplyDetailActivity extends BaseActivity {

    @Bind(R.id.seller_apply_detail_time)
    TextView seller_apply_detail_time;
    @Bind(R.id.seller_apply_detail_status)
    TextView seller_apply_detail_status;
    @Bind(R.id.seller_apply_detail_content)
    TextView seller_apply_detail_content;

    private CmallProductApplication cmallProductApplication;

    private String[] statusArr ={"未审核","审核通过","审核不通过"};

    /**
     * Sets the base activity's swipe-back flag in the constructor, so it is already set before
     * onCreate runs.
     */
    public SellerApplyDetailActivity() {
        IS_NEED_SWIPE_BACK = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_apply_detail);
        ButterKnife.bind(this);
        setHeaderName("申请明细", null, true);
        // The extra must be present and must be a CmallProductApplication; without it the next
        // line throws NullPointerException.
        cmallProductApplication = (CmallProductApplication) getIntent().getSerializableExtra("data");
        if (cmallProductApplication.getCreateDate() == null) {
            seller_apply_detail_time.setText("");
        } else {
            seller_apply_detail_time.setText(DateUtil.formatDatetime(cmallProductApplication.getCreateDate()));
        }
        // The status is used directly as an index, so 0, 1 and 2 show not reviewed, approved and
        // not approved. Any other value throws ArrayIndexOutOfBoundsException.
        seller_apply_detail_status.setText(statusArr[cmallProductApplication.getStatus()]);
        seller_apply_detail_content.setText(cmallProductApplication.getApplicationContent());

    }

}
