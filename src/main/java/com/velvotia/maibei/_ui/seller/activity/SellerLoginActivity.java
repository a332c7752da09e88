/*
 * Runs the seller login screen: it lists accounts saved from earlier logins, fills the form from
 * them, sends the login request and, on success, stores the member in SystemInfo and in two
 * database tables before opening SafeCodeActivity. Network callbacks do not touch views; they post
 * Messages to mHandler, whose what code picks the branch, and every message first dismisses the
 * loading dialog that login shows. accountSourceList is shared by the adapter, the item-click and
 * text listeners and the delete branch, so removals go through that list before the adapter is
 * notified. account and password are set when the login button is pressed and read again when the
 * success message arrives.
 */
package com.velvotia.maibei._ui.seller.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldevex.mmb_baselib.utils.TT;
import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.seller.adapter.AccountListAdapter;
import com.velvotia.maibei._ui.seller.main.SafeCodeActivity;
import com.velvotia.maibei.base.BaseActivity;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.db.dao.AccountSourceDao;
import com.velvotia.maibei.db.dao.UserSourceDao;
import com.velvotia.maibei.db.table.AccountSource;
import com.velvotia.maibei.db.table.UserSource;
import com.velvotia.maibei.global.ApplicationGlobal;
import com.velvotia.maibei.jsonbean.BaseBean;
import com.velvotia.maibei.jsonbean.pcenter.LoginReturnBean;
import com.velvotia.maibei.jsonbean.pcenter.SsoMember;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;
import com.velvotia.maibei.utils.DESUtil;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SellerLoginActivity extends BaseActivity {

    @Bind(R.id.seller_login_phone)
    EditText login_account;
    @Bind(R.id.seller_login_password)
    EditText login_password;
    @Bind(R.id.seller_login_show_history)
    ImageView show_history;
    @Bind(R.id.seller_login_account_list)
    ListView login_account_list;
    @Bind(R.id.seller_login_image)
    SimpleDraweeView seller_login_image;

    /**
     * Captured from the form on the login tap. On success this typed password, not the one
     * returned by the server, is what the account history stores.
     */
    private String account;
    private String password;


    /**
     * Starts as an empty list so the size checks in initHistoryAccountList still work if queryAll
     * throws; otherwise it is replaced by the query result.
     */
    private List<AccountSource> accountSourceList = new ArrayList<AccountSource>();
    private AccountListAdapter accountListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_login);
        // Must follow setContentView because the views are looked up in the inflated layout, and
        // initHistoryAccountList below reads those bound fields.
        ButterKnife.bind(this);
        setHeaderName(R.string.title_seller_login, null, false);

        initHistoryAccountList();

    }


    /**
     * Loads the saved accounts, enables and shows the history toggle only when there is at least
     * one, attaches the adapter, and installs the item-click and text listeners that fill the form
     * from a saved entry.
     */
    private void initHistoryAccountList() {
        // 构建账号列表
        AccountSourceDao accountSourceDao = new AccountSourceDao(SellerLoginActivity.this);
        try {
            accountSourceList = accountSourceDao.queryAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // With zero saved accounts the toggle is disabled and INVISIBLE, so it keeps its layout
        // space but the list cannot be opened.
        show_history.setEnabled(accountSourceList.size() > 0);
        show_history.setVisibility(accountSourceList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        // The adapter gets mHandler and this same list object, so a removal from accountSourceList
        // in the handler shows in the adapter once notifyDataSetChanged runs.
        accountListAdapter = new AccountListAdapter(SellerLoginActivity.this, mHandler, accountSourceList);
        login_account_list.setAdapter(accountListAdapter);
        login_account_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 当历史账号被点击
                login_account.setText(accountSourceList.get(position).getAccount());
                // Setting the account text has already run afterTextChanged, which fills the
                // password only when the field is empty; this line then sets the entry's saved
                // password in every case.
                login_password.setText(accountSourceList.get(position).getPassword());
                login_account_list.setVisibility(View.GONE);
                show_history.setImageResource(R.drawable.global_down_arrow);
                // The image URI is ApplicationGlobal.appUrl joined directly with the stored
                // picPath, with no separator added.
                seller_login_image.setImageURI(Uri.parse(ApplicationGlobal.appUrl + accountSourceList.get(position).getPicPath()));
            }
        });
        login_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit scans the whole list for an exact, case-sensitive account match. A
                // match loads that entry's picture and fills the password only when the password
                // field is empty, so a password the user typed is kept. When several entries
                // match, the last one's picture is the one left showing.
                for (int i = 0; i < accountSourceList.size(); i++) {
                    if (accountSourceList.get(i).getAccount().equals(s.toString())) {
                        Logger.e("账号匹配成功：" + accountSourceList.get(i).getAccount());
                        seller_login_image.setImageURI(Uri.parse(ApplicationGlobal.appUrl + accountSourceList.get(i).getPicPath()));
                        if (login_password.getText().toString().equals("")) {
                            login_password.setText(accountSourceList.get(i).getPassword());
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends the username, the password encrypted by DESUtil and resource "1" to
     * InterfaceURL.login. An encryption exception is thrown back to click, which prints it.
     */
    private void login(String account, String password) throws Exception {
        showLoadingDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", account);
        params.put("password", DESUtil.encrypt(password));
        params.put("resource", "1");
        JsonBeanRequest<LoginReturnBean> userRequest = new JsonBeanRequest<LoginReturnBean>(
                InterfaceURL.login, params, LoginReturnBean.class,
                new Response.Listener<LoginReturnBean>() {
                    @Override
                    public void onResponse(LoginReturnBean response) {
                        Message msg = new Message();
                        // A result of "1" posts code 16 with the whole bean; any other result
                        // posts 17 with the server's message, which the handler shows as a toast.
                        if (response.getResult().equals("1")) {
                            msg.what = 16;
                            msg.obj = response;
                        } else {
                            msg.what = 17;
                            msg.obj = response.getMsg();
                        }
                        mHandler.sendMessage(msg);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure posts what 0, which the handler matches with no case, so it
                // only dismisses the loading dialog.
                mHandler.sendEmptyMessage(0);
            }
        });
        addToRequestQueue(userRequest);
    }

    /**
     * Sends the memberid read from SystemInfo, so it must run after the success branch has stored
     * the new member id; devicetype is always "0".
     */
    private void resetChannelId() {
        // 登录成功后，重设channelId
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberid", SystemInfo.getInstance(MMBApplication.getInstance()).getMemberid());
        params.put("channelid", MMBApplication.getInstance().getBaidu_channelId());
        params.put("devicetype", "0");
        JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(
                InterfaceURL.resetChannelId, params, BaseBean.class,
                new Response.Listener<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        Message msg = new Message();
                        if (response.getResult().equals("1")) {
                            // Codes 257 and 258 have no case in handleMessage and fall to default,
                            // so the only effect of this reply is dismissLoadingDialog.
                            msg.what = 257;
                            msg.obj = response;
                        } else {
                            msg.what = 258;
                            msg.obj = response.getMsg();
                        }
                        mHandler.sendMessage(msg);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mHandler.sendEmptyMessage(0);
            }
        });
        addToRequestQueue(userRequest);
    }

    /**
     * Created without a Looper argument while the activity is built, so it uses that thread's
     * looper and handleMessage runs on the UI thread, where views may be changed.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            dismissLoadingDialog();
            switch (msg.what) {
                case 16:
                    SsoMember ssoMember = ((LoginReturnBean) msg.obj).getMember();
                    ((LoginReturnBean) msg.obj).getPlatForm();
                    // A null picPath becomes an empty string, so SystemInfo and both tables store
                    // "" instead of null.
                    String picPath = ((((LoginReturnBean) msg.obj).getPicPath()) == null ? "" : ((LoginReturnBean) msg.obj).getPicPath());
                    // 当前用户信息保存到系统参数
                    SystemInfo.getInstance(SellerLoginActivity.this).setAccount(ssoMember.getUserName());
                    SystemInfo.getInstance(SellerLoginActivity.this).setMemberid(ssoMember.getMemberId().toString());
                    SystemInfo.getInstance(SellerLoginActivity.this).setEmail(ssoMember.getEmail());
                    SystemInfo.getInstance(SellerLoginActivity.this).setPhone(ssoMember.getPhone());
                    SystemInfo.getInstance(SellerLoginActivity.this).setAuthCode(ssoMember.getAuthCode());
                    SystemInfo.getInstance(SellerLoginActivity.this).setPicPath(picPath);
                    // The same value 1 is used below as the type for the UserSource query and row.
                    SystemInfo.getInstance(SellerLoginActivity.this).setUserType(1);

                    // 保存账号到Account表
                        AccountSourceDao accountSourceDao = new AccountSourceDao(SellerLoginActivity.this);
                        try {
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("userid", ssoMember.getMemberId().toString());
                            // Looks up the history row for this member id. If one exists, the
                            // first row is updated with the login name, typed password, picture
                            // and current time; otherwise a new row is saved. Repeat logins by one
                            // member therefore update a row rather than add another.
                            ArrayList<AccountSource> currentAccountList = (ArrayList<AccountSource>) accountSourceDao.query(map);
                            if (currentAccountList != null && currentAccountList.size() > 0) {
                                currentAccountList.get(0).setAccount(ssoMember.getLoginName().toString());
                                currentAccountList.get(0).setUserId(ssoMember.getMemberId().toString());
                                currentAccountList.get(0).setPassword(password);
                                currentAccountList.get(0).setPicPath(picPath);
                                currentAccountList.get(0).setTime(System.currentTimeMillis());
                                accountSourceDao.update(currentAccountList.get(0));
                            } else {
                                accountSourceDao.save(new AccountSource(ssoMember.getMemberId().toString(), ssoMember.getLoginName().toString(), password, picPath, System.currentTimeMillis()));
                            }
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    // 保存用户信息到数据库 User表
                    UserSourceDao userSourceDao = new UserSourceDao(SellerLoginActivity.this);
                    try {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("type", 1);
                        // Reuses the first row whose type is 1, or creates one, then copies the
                        // member fields into it. Unlike the account history, the password here
                        // comes from the server's member object.
                        List<UserSource> currentUserList = userSourceDao.query(map);
                        UserSource userSource;
                        if (currentUserList.size() > 0) {
                            userSource = currentUserList.get(0);
                        } else {
                            userSource = new UserSource();
                        }
                        userSource.setAccount(ssoMember.getUserName());
                        userSource.setPassword(ssoMember.getPassword());
                        userSource.setPhone(ssoMember.getPhone());
                        userSource.setEmail(ssoMember.getEmail());
                        userSource.setMemberid(ssoMember.getMemberId().toString());
                        userSource.setAuthcode(ssoMember.getAuthCode());
                        userSource.setPicPath(picPath);
                        userSource.setType(1);
                        // The query result chooses between update and save, so an existing row is
                        // overwritten and a first login inserts one.
                        if (currentUserList != null && currentUserList.size() > 0) {
                            userSourceDao.update(userSource);
                        } else {
                            userSourceDao.save(userSource);
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    // 重设channelId
                    resetChannelId();
                    Intent intent = new Intent(SellerLoginActivity.this, SafeCodeActivity.class);
                    if (ssoMember.getAuthCode().equals("")) {
                        // 未设置过安全码
                        intent.putExtra("type", 1);
                    } else {
                        // 需输入安全码
                        intent.putExtra("type", 0);
                    }
                    // finish runs right after starting SafeCodeActivity, so this login screen is
                    // not returned to with Back.
                    startActivityForResult(intent, 2);
                    finish();
                    break;
                case 17:
                    // The application context is used for the toast because finish may soon follow
                    // on other paths.
                    TT.showShort(MMBApplication.getInstance(), msg.obj.toString());
                    break;
                case 245:
                    // 删除账号记录
                    AccountSourceDao dao = new AccountSourceDao(SellerLoginActivity.this);
                    // msg.obj must be an AccountSource. It is removed from the in-memory list even
                    // if the database delete throws.
                    AccountSource accountSource = (AccountSource) msg.obj;
                    try {
                        dao.delete(accountSource);
                        Logger.e("删除帐号：" + accountSource.getAccount());
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    // remove matches the entry by equals, so the object in msg.obj must equal a
                    // list element for the adapter to lose the row.
                    accountSourceList.remove(accountSource);

                    // When the last entry is removed, the list is hidden and the toggle disabled
                    // with a down arrow, like the empty state at startup, except that the toggle
                    // stays visible.
                    if (accountSourceList.size() > 0) {
                        accountListAdapter.notifyDataSetChanged();
                    } else {
                        //隐藏历史账号列表
                        login_account_list.setVisibility(View.GONE);
                        show_history.setEnabled(false);//不可展开
                        show_history.setImageResource(R.drawable.global_down_arrow);
                    }
                    break;
                default:
                    break;
            }

        }

        ;
    };

    @OnClick({R.id.seller_login_show_history, R.id.seller_login_btn_login, R.id.seller_login_register, R.id.seller_login_forgetpassword})
    void click(View v) {
        switch (v.getId()) {
            case R.id.seller_login_show_history:
                // 弹出下拉显示历史登录账户
                login_account_list.setVisibility(login_account_list.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                show_history.setImageResource(login_account_list.getVisibility() == View.VISIBLE ? R.drawable.global_up_arrow : R.drawable.global_down_arrow);
                break;
            case R.id.seller_login_btn_login:
                // Kept in fields so the success branch can save the typed password to the account
                // history later.
                account = login_account.getText().toString();
                password = login_password.getText().toString();
                try {
                    login(account, password);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.seller_login_forgetpassword:
                Intent intent = new Intent(SellerLoginActivity.this, SellerFindPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.seller_login_register:
                startActivity(new Intent(SellerLoginActivity.this, SellerRegisterActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes only when both the request code and the result code are 2.
        if (resultCode == 2 && requestCode == 2) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity title serves as the page name, and the page start here is paired with the
        // page end in onPause.
        MobclickAgent.onPageStart(getTitle().toString());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same title as onResume so the page start and end match.
        MobclickAgent.onPageEnd(getTitle().toString());
        MobclickAgent.onPause(this);
    }
}
