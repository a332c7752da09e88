/*
 * Lets a signed-in member set a new password. click checks the two entries, and setNewPass posts
 * the member id and the password to the server. A successful response becomes a numbered message
 * for handler, which closes the screen or shows the server's text. Network errors skip the handler
 * and are shown straight from the error listener.
 */
package com.velvotia.maibei._ui.more;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.raldevex.mmb_baselib.utils.TT;
import com.velvotia.maibei.R;
import com.velvotia.maibei.base.BaseFragment;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.jsonbean.BaseBean;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class ModifyPasswordFragment extends BaseFragment {

    @Bind(R.id.mp_step2_new_password)
    TextInputLayout mp_step2_new_password;

    @Bind(R.id.mp_step2_confirm_password)
    TextInputLayout mp_step2_confirm_password;

    @Bind(R.id.mp_step2_btn_complete)
    Button mp_step2_btn_complete;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modify_password_step2, container, false);
        // Binding must follow inflation so the @Bind fields point at views inside this layout.
        ButterKnife.bind(this,view);
        return view;
    }

    /**
     * Built as a field initialiser, so it uses the looper of the thread that creates the fragment.
     * It handles 26 for success and 27 for failure, with the server message in obj.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A response can arrive after the fragment is detached. Returning here avoids using a
            // null activity, but it also skips dismissing the loading dialog.
            if (getActivity() == null) {
                return;
            }
            dismissLoadingDialog();
            switch (msg.what) {
                case 26:
                    TT.showShort(getActivity(),"密码设置成功，请牢记您的登录密码");
                    // Success ends the hosting activity rather than only this fragment.
                    getActivity().finish();
                    break;
                case 27:
                    // For 27, obj holds the server message string set in onResponse.
                    TT.showShort(getActivity(),msg.obj.toString());
                    break;
            }
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHeaderName(R.string.title_modify_password, null, false);
    }

    @OnClick({R.id.mp_step2_btn_complete})
    void click(View view){
        switch (view.getId()){
            case R.id.mp_step2_btn_complete:
                String new_password = mp_step2_new_password.getEditText().getText().toString().trim();
                String confirm_password = mp_step2_confirm_password.getEditText().getText().toString().trim();
                // Both entries are trimmed first, so whitespace-only input counts as empty. For
                // example, "abc " and "abc" match and go on, while "abc" and "abd" are rejected
                // with a toast and no request is sent.
                if (new_password.equals("") || confirm_password.equals("") || !new_password.equals(confirm_password)) {
                    TT.showShort(getActivity(),"请输入正确的密码");
                    break;
                }
                setNewPass(new_password);
                break;
        }
    }

    private void setNewPass(String password){
        showLoadingDialog();
        Map<String,String> params = new HashMap<>();
        // The member id comes from SystemInfo. The key names memberid and newPassWord are what the
        // server receives.
        params.put("memberid",SystemInfo.getInstance(getActivity()).getMemberid());
        params.put("newPassWord",password);

        String url = InterfaceURL.setNewPassword;

        JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(
                url, params, BaseBean.class,
                new Response.Listener<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        Log.e("TAG", response.getMsg());
                        Message msg = new Message();
                        // Only a result string exactly equal to "1" counts as success. Any other
                        // value sends 27 with the server message.
                        if (response.getResult().equals("1")) {
                            msg.what = 26;
                            msg.obj = response;
                        } else {
                            msg.what = 27;
                            msg.obj = response.getMsg();
                        }
                        handler.sendMessage(msg);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures are handled here directly, so the dialog is dismissed even when
                // no handler message is sent.
                dismissLoadingDialog();
                TT.showShort(getActivity(),
                        getResources().getString(R.string.common_error_text));
            }
        });
        addToRequestQueue(userRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fixed page label is used so onPageEnd in onPause closes the same page that onPageStart
        // opened.
        MobclickAgent.onPageStart("修改密码");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("修改密码");
    }
}
