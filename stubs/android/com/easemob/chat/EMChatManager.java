// Stand-in for the Easemob chat SDK's EMChatManager: a local in-process chat service. Accounts live
// in memory; creating an existing account fails like the real service (-1015), login checks the
// password of a created account and answers on the caller's thread. Each account keeps its
// conversations (one per other party) with the messages it sent.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {

    private static EMChatManager instance = new EMChatManager();

    // 用户名 -> 密码
    private final Map<String, String> accounts = new HashMap<String, String>();
    // 用户名 -> (对方用户名 -> 会话)
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<String, Map<String, EMConversation>>();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();
    private volatile String currentUser;

    public static EMChatManager getInstance() {
        return instance;
    }

    public void createAccountOnServer(String username, String password) throws EaseMobException {
        if (username == null || username.length() == 0) {
            throw new EaseMobException(-1025, "illegal user name");
        }
        synchronized (accounts) {
            if (accounts.containsKey(username)) {
                throw new EaseMobException(-1015, "user already exist");
            }
            accounts.put(username, password);
        }
    }

    public void login(String username, String password, EMCallBack callback) {
        String saved;
        synchronized (accounts) {
            saved = accounts.get(username);
        }
        if (saved == null || !saved.equals(password)) {
            callback.onError(-1005, "invalid user name or password");
            return;
        }
        currentUser = username;
        for (EMConnectionListener listener : new ArrayList<EMConnectionListener>(connectionListeners)) {
            listener.onConnected();
        }
        callback.onSuccess();
    }

    public void logout(EMCallBack callback) {
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    // 会话都在内存中，无需从本地库加载
    public void loadAllConversations() {
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /**
     * 当前账号与 username 的会话，没有时新建
     */
    public synchronized EMConversation getConversation(String username) {
        Map<String, EMConversation> mine = conversations.get(currentUser);
        if (mine == null) {
            mine = new HashMap<String, EMConversation>();
            conversations.put(currentUser, mine);
        }
        EMConversation conversation = mine.get(username);
        if (conversation == null) {
            conversation = new EMConversation();
            mine.put(username, conversation);
        }
        return conversation;
    }

    /**
     * 发出的消息记入当前账号与接收方的会话
     */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        // Unlike the real service, the message is stored only in the sender's own conversation and
        // success is reported at once, so the receiver's account never gets it.
        getConversation(message.to).messages.add(message);
        callback.onSuccess();
    }

    String getCurrentUser() {
        return currentUser;
    }
}
