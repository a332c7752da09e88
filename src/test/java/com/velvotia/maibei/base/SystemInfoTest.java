/*
 * Checks that SystemInfo, shared through getInstance, reports a login once member id, account and
 * token are set, that clearLoginInfo ends the login and empties the account but keeps the token,
 * and that DESUtil hides a password StandInServer can still decrypt.
 */
package com.velvotia.maibei.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velvotia.maibei.ServerTest;
import com.velvotia.maibei.utils.DESUtil;

import org.junit.Test;

import standin.StandInServer;

public class SystemInfoTest extends ServerTest {

    @Test
    public void loginStateFollowsTheMemberIdAndLogoutClearsIt() {
        SystemInfo info = SystemInfo.getInstance(MMBApplication.getInstance());
        assertFalse(info.isLogin());
        assertEquals("", info.getAccount());
        info.setMemberid("1");
        info.setAccount("buyer01");
        info.setToken("t");
        // A fresh getInstance lookup must see the same login state.
        assertTrue(SystemInfo.getInstance(MMBApplication.getInstance()).isLogin());

        info.clearLoginInfo();
        assertFalse(info.isLogin());
        assertEquals("", info.getAccount());
        assertEquals("t", info.getToken());
    }

    @Test
    public void passwordsAreEncryptedSoThatTheServerReadsThem() {
        String sent = DESUtil.encrypt("密码123456");
        assertFalse(sent.contains("123456"));
        assertEquals("密码123456", StandInServer.decrypt(sent));
    }
}
