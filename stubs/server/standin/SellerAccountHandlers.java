/*
 * Stand-in backend (see StandInServer): the calls only the seller side makes - applying to become a
 * supplier, finding the account whose password was forgotten and mailing it, checking the login
 * password, setting the safe code, and the list of all push messages. Tables: members (authCode),
 * sellerApplications (supplier applications), mails (reset mails sent), pushMsgs.
 */
package standin;

import static standin.StandInServer.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SellerAccountHandlers {

    static void register() {
        // 供应商入驻申请：公司、联系人、手机号码，等待审核
        route("sellerCenter/offer/becomeSeller.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                String phone = req.p("phone");
                for (Map<String, Object> m : where("members", "phone", phone)) {
                    if ("1".equals(str(m, "seller"))) {
                        return fail("该手机号码已是供应商");
                    }
                }
                if (!where("sellerApplications", "phone", phone).isEmpty()) {
                    return fail("该手机号码已提交过入驻申请");
                }
                Map<String, Object> row = new HashMap<>();
                row.put("sellerApplicationId", nextId("sellerApplications", "sellerApplicationId"));
                row.put("memberId", req.p("memberid"));
                row.put("loginName", req.p("loingname"));
                row.put("phone", phone);
                row.put("linkman", req.p("linkman"));
                row.put("companyName", req.p("companyname"));
                row.put("status", "0");
                row.put("createDate", now());
                table("sellerApplications").add(row);
                return ok("入驻申请已提交，我们会尽快与您联系");
            }
        });
        // 找回密码：按登录名、手机号码或邮箱找供应商账号，type 0 无此账号 1 手机 2 邮箱 3 邮箱和手机
        route("security/judgeUser.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                String account = req.p("resource");
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("type", "0");
                for (Map<String, Object> m : table("members")) {
                    if ("1".equals(str(m, "seller")) && !account.isEmpty() && (account.equals(str(m, "loginName"))
                            || account.equals(str(m, "phone")) || account.equals(str(m, "email")))) {
                        boolean phone = !str(m, "phone").isEmpty();
                        boolean email = !str(m, "email").isEmpty();
                        bean.put("type", phone && email ? "3" : phone ? "1" : email ? "2" : "0");
                        bean.put("memberid", str(m, "memberId"));
                        bean.put("phone", str(m, "phone"));
                        bean.put("email", str(m, "email"));
                        break;
                    }
                }
                Map<String, Object> reply = ok("");
                reply.put("judgeUserBean", bean);
                return reply;
            }
        });
        // 发送重置密码的邮件到账号绑定的邮箱
        route("security/sendMailsuccess.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                Map<String, Object> m = first("members", "memberId", req.p("memberid"));
                if (m == null || str(m, "email").isEmpty() || !str(m, "email").equals(req.p("myEmail"))) {
                    return fail("邮箱与账号不符");
                }
                // 一分钟内只发一封
                for (Map<String, Object> sent : where("mails", "memberId", str(m, "memberId"))) {
                    if (System.currentTimeMillis() - date(sent, "createDate").getTime() < 60000) {
                        return fail("邮件已发送，请一分钟后再试");
                    }
                }
                Map<String, Object> row = new HashMap<>();
                row.put("memberId", m.get("memberId"));
                row.put("email", str(m, "email"));
                row.put("createDate", now());
                table("mails").add(row);
                return ok("邮件已发送");
            }
        });
        route("security/checkMemberPass.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                Map<String, Object> m = first("members", "memberId", req.p("memberid"));
                if (m == null || !str(m, "password").equals(decrypt(req.p("password")))) {
                    return fail("密码不正确");
                }
                return ok("");
            }
        });
        route("security/updateMemberAuthCode.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                Map<String, Object> m = first("members", "memberId", req.p("memberid"));
                if (m == null) {
                    return fail("用户不存在");
                }
                if (!req.p("authCode").matches("\\d{4}")) {
                    return fail("安全码须为4位数字");
                }
                m.put("authCode", req.p("authCode"));
                return ok("安全锁密码设置成功");
            }
        });
        // 会员的全部推送消息，新的在前
        route("home/getAllPushMsg.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                List<Map<String, Object>> rows = where("pushMsgs", "memberId", req.p("memberid"));
                Collections.sort(rows, new Comparator<Map<String, Object>>() {
                    public int compare(Map<String, Object> a, Map<String, Object> b) {
                        return str(b, "pushDate").compareTo(str(a, "pushDate"));
                    }
                });
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> row : rows) {
                    Map<String, Object> msg = new LinkedHashMap<>();
                    msg.put("type", str(row, "type"));
                    msg.put("pushDate", str(row, "pushDate"));
                    msg.put("msgContent", str(row, "msgContent"));
                    list.add(msg);
                }
                Map<String, Object> reply = ok("");
                reply.put("pushMsgList", list);
                return reply;
            }
        });
    }
}
