/*
 * Shows a four-digit lock-code screen for a seller account and runs one of the flows picked by the
 * constructor's type: verify the stored code (0, 2) or set a new one with a repeated entry (1, 3,
 * 4). Each edit of the EditText redraws four dot slots, and once four characters are typed a check
 * runs half a second later. Verification compares against the code cached in SystemInfo, counts
 * wrong tries and opens a reset dialog on the third. Setting posts the code through Volley, and
 * mHandler turns the reply into local updates and an activity result of 2, with safeCode,
 * firstInput and wrongSafeCodeCount carrying state between entries.
 */
package com.velvotia.maibei._ui.seller.main;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.raldevex.mmb_baselib.utils.TT;
import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.seller.activity.MainActivity_Seller;
import com.velvotia.maibei._ui.seller.activity.SellerLoginActivity;
import com.velvotia.maibei._ui.seller.fragment.SellerSettingAccountSafecodeStep1Fragment;
import com.velvotia.maibei.base.BaseFragment;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.db.dao.UserSourceDao;
import com.velvotia.maibei.db.table.UserSource;
import com.velvotia.maibei.jsonbean.BaseBean;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;
import com.velvotia.maibei.widget.CommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *      安全码Fragment
 * </pre>
 *
 */
@SuppressLint("ValidFragment")
public class SafeCodeFragment extends BaseFragment {

    @Bind(R.id.safe_code_1)
    TextView safe_code_1;
    @Bind(R.id.safe_code_2)
    TextView safe_code_2;
    @Bind(R.id.safe_code_3)
    TextView safe_code_3;
    @Bind(R.id.safe_code_4)
    TextView safe_code_4;
    @Bind(R.id.safe_code_company)
    TextView safe_code_company;
    @Bind(R.id.safe_code_title)
    TextView safe_code_title;
    @Bind(R.id.safe_code_forget)
    TextView safe_code_forget;
    @Bind(R.id.safe_code_change)
    TextView safe_code_change;
    @Bind(R.id.safe_code_main)
    EditText safe_code_main;

    /**
     * Holds the first entry while a code is being set; updateMemberAuthCode sends it and mHandler
     * stores it, and it is emptied after a mismatch or a wrong entry.
     */
    private String safeCode;

    /**
     * Set only by the constructor, then read by onActivityCreated, checkSafeCode, resetSafeCode,
     * mHandler and the analytics page name.
     */
    private int type = 0;//0:输入安全码  1：设置安全码  2:修改安全码-验证 3：初次使用安全码  4：修改安全码-设置

    /**
     * Counts wrong entries for this fragment instance and is never lowered, so the third wrong
     * entry in any order triggers the reset dialog.
     */
    private int wrongSafeCodeCount = 0;

    /**
     * True while waiting for the first of the two matching entries in the set flows.
     */
    private boolean firstInput = true;

    /**
     *
     * @param type  0:输入安全码  1：设置安全码  2：修改安全码 3初次使用安全码
     */
    @SuppressLint("ValidFragment")
    public SafeCodeFragment(int type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.fragment_safe_code, container, false);
        // Fills the @Bind fields; they can be used only after this, and onActivityCreated, which
        // runs later, does all the text setup.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        safe_code_company.setText("当前登录账号："+SystemInfo.getInstance(MMBApplication.getInstance()).getAccount());
        String headerTitle = "";
        boolean showLeftMenu = false;
        // Types 2 and 4 show the left header menu while 0, 1 and 3 hide it; type 2 hides the
        // change link, types 3 and 4 hide the forget link, and type 1 keeps the layout's own
        // visibility.
        switch (type){
            case 0:
                showLeftMenu = false;
                headerTitle = getResources().getString(R.string.safe_code_tips_0);

                safe_code_title.setText("请输入您的安全锁密码");
                safe_code_forget.setVisibility(View.VISIBLE);
                break;
            case 1:
                showLeftMenu = false;
                headerTitle = getResources().getString(R.string.safe_code_tips_1);

                safe_code_title.setText("请先设置您的安全锁密码");
                break;
            case 2:
                showLeftMenu = true;
                headerTitle = getResources().getString(R.string.safe_code_tips_2);

                safe_code_title.setText("请输入您的安全锁密码");
                safe_code_forget.setVisibility(View.VISIBLE);
                safe_code_change.setVisibility(View.GONE);
                break;
            case 3:
                showLeftMenu = false;
                headerTitle = getResources().getString(R.string.safe_code_tips_3);

                safe_code_title.setText("请先设置您的安全锁密码");
                safe_code_forget.setVisibility(View.GONE);
                break;
            case 4:
                showLeftMenu = true;
                headerTitle = getResources().getString(R.string.safe_code_tips_4);

                safe_code_title.setText("请先设置您的安全锁密码");
                safe_code_forget.setVisibility(View.GONE);
                break;
        }
        setHeaderName(headerTitle, null, showLeftMenu);
        // There is no submit button, so this watcher drives every check: each keystroke and each
        // setText("") below ends up in showStarCodes.
        safe_code_main.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                showStarCodes(s.toString());
            }
        });
    }

    /**
     * 显示安全码，*式
     * @param s
     */
    private void showStarCodes(final String s) {
        // Lengths above four match no case, so neither the dots nor a check change.
        switch (s.length()){
            case 0:
                setSafeCodeHide(0);
                break;
            case 1:
                setSafeCodeHide(1);
                break;
            case 2:
                setSafeCodeHide(2);
                break;
            case 3:
                setSafeCodeHide(3);
                break;
            case 4:
                setSafeCodeHide(4);
                // The 500 ms delay lets the fourth dot show before checkSafeCode clears the field
                // or leaves the screen; s is captured, so the check uses the four characters typed
                // at that moment.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkSafeCode(s);
                    }
                }, 500);
                break;
        }
    }

    /**
     * 隐藏安全码
     * @param i 显示个数
     */
    private void setSafeCodeHide(int i){
        // Example: i = 2 fills slots 1 and 2 and blanks slots 3 and 4.
        safe_code_1.setText(i>0?"●":"");
        safe_code_2.setText(i>1?"●":"");
        safe_code_3.setText(i>2?"●":"");
        safe_code_4.setText(i>3?"●":"");
    }

    /**
     * 验证安全码
     * @param printCode
     */
    private void checkSafeCode(final String printCode){
        // Example with type 3: typing 1234 stores it and clears the field, and the watcher redraws
        // zero dots; typing 1234 again matches and calls updateMemberAuthCode, while typing 1235
        // shows the mismatch toast and restarts from the first entry.
        if (type == 1 || type == 3 || type == 4){//设置第一次安全码
            if (firstInput){//首次输入
                firstInput = false;
                safeCode = printCode;

                safe_code_main.setText("");
                safe_code_title.setText("请再输入一遍您的安全锁密码");
            }else {
                if (safeCode.equals(printCode)){//再次输入
                    updateMemberAuthCode();
                }else {
                    TT.showShort(getActivity(),"两次输入的安全锁密码不一致，请重新设置");

                    safe_code_title.setText(getResources().getString(R.string.safe_code_tips));
                    firstInput = true;
                    safeCode = "";
                    safe_code_main.setText("");
                }
            }
        }else if (printCode.equals(SystemInfo.getInstance(getActivity()).getAuthCode())){
            if (type==0){
                startActivity(new Intent(getActivity(), MainActivity_Seller.class));
                getActivity().setResult(2);//登录成功
                getActivity().finish();
            }else if (type == 2){
                getActivity().setResult(2);//允许进入修改安全码界面
                getActivity().finish();
            }else {
                //数据异常
                getActivity().finish();
                TT.showShort(getActivity(),"数据异常，请稍候再试");
            }
        }else {
            TT.showShort(getActivity(),"您的安全码输入错误，请重新输入");

            wrongSafeCodeCount++;
            // Example: the first and second wrong entries clear the field, while the third shows a
            // second toast and opens the dialog with reSetType 2, leaving the digits in place.
            if (wrongSafeCodeCount>=3){//安全码输入错误达到3次，跳转至重置安全码
                TT.showShort(getActivity(),"安全码输入错误3次，请重新校验您的帐号安全。");

                resetSafeCode("安全码输入错误次数过多",2);
            }else {
                safeCode = "";
                safe_code_main.setText("");
            }
        }
    }

    /**
     * 更新安全码（确认修改）
     */
    private void updateMemberAuthCode() {
        // mHandler closes this loading dialog on whichever of its three messages arrives.
        showLoadingDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberid", SystemInfo.getInstance(getActivity()).getMemberid());
        // This is the first entry; checkSafeCode calls this method only after the second entry
        // equalled it.
        params.put("authCode", safeCode);

        String url = InterfaceURL.updateMemberAuthCode;
        Response.Listener<BaseBean> mListener = new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                android.os.Message msg = new android.os.Message();
                // A result of "1" maps to what = 27, and any other result maps to 28, carrying the
                // bean so the server's message can be shown.
                if (response.getResult().equals("1")) {
                    msg.what = 27;
                    msg.obj = response;
                    mHandler.sendMessage(msg);
                } else {
                    msg.what = 28;
                    msg.obj = response;
                    mHandler.sendMessage(msg);
                }
            }
        };

        Response.ErrorListener mErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                android.os.Message msg = new android.os.Message();

                // Volley failures post what = 0 with the error's message as the payload.
                msg.what = 0;
                msg.obj = error.getMessage();
                mHandler.sendMessage(msg);
            }
        };
        JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(url, params, BaseBean.class, mListener, mErrorListener);
        addToRequestQueue(userRequest);
    }

    @OnClick({
            R.id.safe_code_forget,
            R.id.safe_code_change,
    })
    void click(View view){
        // Forget opens the reset dialog with reSetType 1, so cancelling keeps this screen open;
        // change opens the seller login screen and finishes this activity.
        switch (view.getId()){
            case R.id.safe_code_forget:
                resetSafeCode("重置安全锁密码",1);
                break;
            case R.id.safe_code_change:
                startActivity(new Intent(getActivity(), SellerLoginActivity.class));
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * 重置安全码弹出框
     * @param title 提示信息
     */
    private void resetSafeCode(String title, final int reSetType) {
        // reSetType decides what a plain dismiss does: 1 leaves this screen open, and 2 finishes
        // the activity, so after three wrong entries cancelling the dialog closes the screen.
        final CommonDialog dialog = new CommonDialog(getActivity());
        dialog.setDialogContent(title, "请重新验证您的帐号密码，然后重置安全锁密码",
                "确定", "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.setOnDismissListener(null);// 转到重置安全码，不关闭页面
                        dialog.dismiss();

                        FragmentManager fm = getFragmentManager();
                        FragmentTransaction fragmentTransaction = fm.beginTransaction();
                        // Clearing the dismiss listener first keeps the reSetType 2 finish from
                        // running. The R.id.content container is then replaced with the step-one
                        // reset fragment, passing 1 for type 0 and 2 for type 2; for other types
                        // the transaction commits with no replace.
                        if (type == 0)
                        fragmentTransaction.replace(R.id.content, SellerSettingAccountSafecodeStep1Fragment.getInstance(1));
                        else if (type == 2)
                        fragmentTransaction.replace(R.id.content, SellerSettingAccountSafecodeStep1Fragment.getInstance(2));
                        fragmentTransaction.commit();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (reSetType == 1){

                }else if (reSetType == 2){
                    getActivity().finish();
                }
            }
        });
        dialog.show();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////HANDLER//////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Every message, success or failure, closes the loading dialog first.
            dismissLoadingDialog();
            switch (msg.what) {
                case 27://确认修改
                    // The new code is saved in SystemInfo, which the verify branch of
                    // checkSafeCode reads, and also in the first UserSource row the query returns
                    // for this member.
                    SystemInfo.getInstance(getActivity()).setAuthCode(safeCode);

                    UserSourceDao userSourceDao = new UserSourceDao(getActivity());
                    try {
                        Map<String, Object> map = new HashMap<>();
                        map.put("memberid", SystemInfo.getInstance(MMBApplication.getInstance()).getMemberid());
                        UserSource userSource = userSourceDao.query(map).get(0);
                        userSource.setAuthcode(safeCode);
                        userSourceDao.update(userSource);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                    TT.showShort(getActivity(),"安全锁密码设置成功");
                    // Types 1 and 3 then open the seller main screen as a successful login does,
                    // types 2 and 4 only return result 2, and the last branch does the same for
                    // any other type.
                    if (type==1||type==3){
                        startActivity(new Intent(getActivity(), MainActivity_Seller.class));
                        getActivity().setResult(2);//登录成功
                        getActivity().finish();
                    }else if(type==2||type==4) {
                        getActivity().setResult(2);
                        getActivity().finish();

                    }else {
                        getActivity().setResult(2);
                        getActivity().finish();
                    }
                    break;
                case 28:
                    TT.showShort(getActivity(), ((BaseBean) msg.obj).getMsg());
                    // Clearing the field resets the dots, but firstInput stays false and safeCode
                    // keeps the first entry, so the next four digits are compared with it again.
                    safe_code_main.setText("");
                    break;
                case 0:
                    // The field keeps its four digits here, so no new request runs until the user
                    // edits the entry back up to four characters.
                    TT.showShort(getActivity(), "服务器异常，请稍候再试。");
                    break;
            }
        }
    };

    private long mExitTime = 0;
    @Override
    public void onResume() {
        super.onResume();
        // The page name is the fixed label followed by the type digit, and onPause closes the same
        // page with onPageEnd.
        MobclickAgent.onPageStart("安全码"+type);
    }

    /**
     * 页面暂停时的回调
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("安全码"+type);
    }
}
