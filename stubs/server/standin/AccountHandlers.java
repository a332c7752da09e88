/*
 * Stand-in backend (see StandInServer): accounts. Log in (buyer and seller), register by phone, SMS codes,
 * forgotten password, new password, QQ/WeChat sign-in and binding to an existing account, bound phone,
 * push channel id. State: the "members" table (passwords kept plain) and "platforms" (third-party
 * identities: openId, platForm "1" QQ / "2" WeChat, memberId "" while unbound) and "smsCodes".
 */
package standin;

import static standin.StandInServer.*;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AccountHandlers {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register() {
        route("security/login.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                Map<String, Object> row = account(req.p("username"), req.p("resource"), decrypt(req.p("password")));
                if (row == null) {
                    return fail("账号或密码错误");
                }
                return loggedIn(row, "登录成功");
            }
        });
        route("security/phoneRegister.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                String mobile = req.p("mobile");
                if (!where("members", "phone", mobile).isEmpty() || !where("members", "loginName", mobile).isEmpty()) {
                    return fail("该手机号码已注册");
                }
                Map<String, Object> row = new HashMap<>();
                row.put("memberId", nextId("members", "memberId"));
                row.put("loginName", mobile);
                row.put("userName", mobile);
                row.put("phone", mobile);
                row.put("email", "");
                row.put("password", decrypt(req.p("password")));
                row.put("authCode", "");
                row.put("picPath", "");
                row.put("seller", "0");
                row.put("sourceType", req.p("sourceType"));
                row.put("createDate", now());
                table("members").add(row);
                return ok("注册成功");
            }
        });
        route("security/sendVerificationCode.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                table("smsCodes").removeAll(where("smsCodes", "phone", req.p("mobile")));
                Map<String, Object> row = new HashMap<>();
                row.put("phone", req.p("mobile"));
                row.put("code", code);
                row.put("createDate", now());
                table("smsCodes").add(row);
                Map<String, Object> reply = ok("验证码已发送");
                reply.put("code", code);
                return reply;
            }
        });
        route("security/buyerForgetPwdForValidate.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                for (Map<String, Object> row : where("members", "phone", req.p("phone"))) {
                    if ("0".equals(str(row, "seller"))) {
                        Map<String, Object> reply = ok("");
                        reply.put("member", member(row));
                        return reply;
                    }
                }
                return fail("该手机号码未注册");
            }
        });
        route("security/setNewPass.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                Map<String, Object> row = first("members", "memberId", req.p("memberid"));
                if (row == null) {
                    return fail("用户不存在");
                }
                row.put("password", req.p("newPassWord"));
                return ok("密码设置成功");
            }
        });
        route("security/thirdPlatformLogin.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                Map<String, Object> platform = platform(req.p("openId"), req.p("platForm"));
                if (platform == null) {
                    platform = new HashMap<>();
                    platform.put("openId", req.p("openId"));
                    platform.put("platForm", req.p("platForm"));
                    platform.put("memberId", "");
                    platform.put("createDate", now());
                    table("platforms").add(platform);
                }
                platform.put("nickName", req.p("nickName"));
                platform.put("sex", req.p("sex"));
                platform.put("province", req.p("province"));
                platform.put("city", req.p("city"));
                platform.put("headImgUrl", req.p("headImg"));
                Map<String, Object> reply = ok("");
                reply.put("platFormInfo", platFormInfo(platform));
                Map<String, Object> row = first("members", "memberId", str(platform, "memberId"));
                if (row != null) {
                    reply.put("ssoMember", member(row));
                }
                return reply;
            }
        });
        route("security/bindOldAccount.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                Map<String, Object> platform = platform(req.p("openId"), req.p("platForm"));
                if (platform == null) {
                    return fail("第三方账号信息不存在");
                }
                Map<String, Object> row = account(req.p("username"), "0", decrypt(req.p("password")));
                if (row == null) {
                    return fail("账号或密码错误");
                }
                platform.put("memberId", row.get("memberId"));
                Map<String, Object> reply = loggedIn(row, "绑定成功");
                reply.put("platForm", platFormInfo(platform));
                return reply;
            }
        });
        route("security/bindPhone.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                Map<String, Object> row = first("members", "memberId", req.p("memberid"));
                if (row == null) {
                    return fail("用户不存在");
                }
                for (Map<String, Object> other : where("members", "phone", req.p("phone"))) {
                    if (other != row) {
                        return fail("该手机号码已被其他账号绑定");
                    }
                }
                row.put("phone", req.p("phone"));
                return ok("手机号码绑定成功");
            }
        });
        route("security/resetChannelId.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                Map<String, Object> row = first("members", "memberId", req.p("memberid"));
                if (row == null) {
                    return fail("用户不存在");
                }
                row.put("channelId", req.p("channelid"));
                row.put("deviceType", req.p("devicetype"));
                return ok("");
            }
        });
    }

    /** The member of that side ("0" buyer, "1" seller) whose login name or phone is the username, if the password matches. */
    static Map<String, Object> account(String username, String resource, String password) {
        for (Map<String, Object> row : table("members")) {
            if ((str(row, "loginName").equals(username) || str(row, "phone").equals(username))
                    && str(row, "seller").equals(resource.isEmpty() ? "0" : resource)
                    && str(row, "password").equals(password)) {
                return row;
            }
        }
        return null;
    }

    static Map<String, Object> platform(String openId, String platForm) {
        for (Map<String, Object> row : where("platforms", "openId", openId)) {
            if (str(row, "platForm").equals(platForm)) {
                return row;
            }
        }
        return null;
    }

    /** LoginReturnBean: the member and its picture. */
    static Map<String, Object> loggedIn(Map<String, Object> row, String msg) {
        Map<String, Object> reply = ok(msg);
        reply.put("picPath", str(row, "picPath"));
        reply.put("member", member(row));
        return reply;
    }

    /** SsoMember as the app reads it. */
    public static Map<String, Object> member(Map<String, Object> row) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String field : new String[]{"memberId", "userName", "loginName", "email", "phone", "password", "authCode"}) {
            m.put(field, row.get(field));
        }
        return m;
    }

    /** Sso3PlatForm as the app reads it. */
    static Map<String, Object> platFormInfo(Map<String, Object> platform) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("openId", platform.get("openId"));
        info.put("headImgUrl", platform.get("headImgUrl"));
        return info;
    }
}
