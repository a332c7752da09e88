/*
 * Chat screen for the customer-service account, built on the Easemob SDK. onCreate loads the
 * conversation for CUSTOMER_SERVICE and binds an adapter that reads the conversation's messages
 * live on every call. Sending creates a text message; on success the list refreshes on the UI
 * thread and scrolls to the newest row, and on failure a toast shows the error. The static
 * activityInstance points at the open screen from onCreate until onDestroy.
 */
package com.velvotia.maibei._ui.im;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.raldevex.mmb_baselib.utils.TT;
import com.velvotia.maibei.R;
import com.velvotia.maibei.base.BaseActivity;

/**
 * 联系客服：与客服的会话，发送文字消息
 */
public class IMActivity extends BaseActivity {

    /**
     * 客服的 IM 账号
     */
    public static final String CUSTOMER_SERVICE = "maibei_kefu";

    /**
     * 打开时为当前聊天页，IM 被迫下线时由首页关闭
     */
    public static IMActivity activityInstance;

    private ListView im_message_list;
    private EditText im_input;
    private EMConversation conversation;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im);
        setHeaderName(R.string.title_im, null, true);
        // Set early so the static reference stays live for the whole lifetime of the screen;
        // onDestroy clears it again.
        activityInstance = this;
        im_message_list = (ListView) findViewById(R.id.im_message_list);
        im_input = (EditText) findViewById(R.id.im_input);
        conversation = EMChatManager.getInstance().getConversation(CUSTOMER_SERVICE);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // No copy of the messages is kept: the count and each item come from the
                // conversation, so stored messages appear after notifyDataSetChanged.
                return conversation.getAllMessages().size();
            }

            @Override
            public Object getItem(int position) {
                return conversation.getAllMessages().get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(IMActivity.this).inflate(R.layout.im_message_item, parent, false);
                }
                // Every message is expected to carry a TextMessageBody; a message with any other
                // body type fails the cast on the next line.
                EMMessage message = (EMMessage) getItem(position);
                ((TextView) convertView.findViewById(R.id.im_message_text))
                        .setText(((TextMessageBody) message.getBody()).getMessage());
                return convertView;
            }
        };
        im_message_list.setAdapter(adapter);
        findViewById(R.id.im_btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed, so text made only of spaces counts as empty.
                sendText(im_input.getText().toString().trim());
            }
        });
    }

    private void sendText(String content) {
        // Empty input sends nothing and leaves the field untouched.
        if (content.length() == 0) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, CUSTOMER_SERVICE);
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
                // The callback may run off the main thread, so list updates are posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        adapter.notifyDataSetChanged();
                        // Scrolls to the newest message, which sits at index count minus one.
                        im_message_list.setSelection(adapter.getCount() - 1);
                    }
                });
            }

            @Override
            public void onError(int code, final String message) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Shows the SDK's error text after a prefix meaning that sending failed.
                        TT.showShort(IMActivity.this, "发送失败：" + message);
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // The field is cleared as soon as the send starts, before its outcome is known, so a
        // failed message's text is not kept in the input.
        im_input.setText("");
    }

    @Override
    protected void onDestroy() {
        // Cleared before super so the static field never points to a destroyed activity.
        activityInstance = null;
        super.onDestroy();
    }
}
