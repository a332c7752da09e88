/*
 * Stand-in backend (see StandInServer): the buyer personal centre's calls - shipping addresses,
 * portrait upload, push messages and feedback. Tables: addresses, pushMsgs, feedbacks (and the
 * picPath of members).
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

public class PcenterHandlers {

    static void register() {
        route("security/memberAddressList.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> row : where("addresses", "memberId", req.p("memberId"))) {
                    list.add(address(row));
                }
                Map<String, Object> reply = ok("");
                reply.put("memberAddressList", list);
                return reply;
            }
        });
        route("security/addMemberAddress.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                Map<String, Object> row = new HashMap<>();
                row.put("addressId", nextId("addresses", "addressId"));
                row.put("memberId", req.p("memberId"));
                fill(row, req);
                row.put("isDefault", req.p("isDefault"));
                table("addresses").add(row);
                return ok("新增收货地址成功");
            }
        });
        route("security/updateMemberAddress.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                Map<String, Object> row = first("addresses", "addressId", req.p("addressId"));
                if (row == null) {
                    return fail("收货地址不存在");
                }
                fill(row, req);
                return ok("修改收货地址成功");
            }
        });
        route("security/deleteMemberAddress.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                Map<String, Object> row = first("addresses", "addressId", req.p("addressId"));
                if (row == null) {
                    return fail("收货地址不存在");
                }
                table("addresses").remove(row);
                return ok("删除成功");
            }
        });
        route("security/setDefaultMemberAddress.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                Map<String, Object> chosen = first("addresses", "addressId", req.p("addressId"));
                if (chosen == null) {
                    return fail("收货地址不存在");
                }
                // 同一会员只有一个默认地址
                for (Map<String, Object> row : where("addresses", "memberId", str(chosen, "memberId"))) {
                    row.put("isDefault", row == chosen ? "1" : "0");
                }
                return ok("设置成功");
            }
        });
        route("home/updatePic.html", new Handler() {
            public Map<String, Object> handle(Req req) throws Exception {
                Map<String, Object> member = first("members", "memberId", req.p("memberid"));
                if (member == null) {
                    return fail("用户不存在");
                }
                Upload pic = req.files.get("pic1");
                if (pic == null) {
                    return fail("请选择头像图片");
                }
                String path = save(pic, "upload/portrait");
                member.put("picPath", path);
                Map<String, Object> reply = ok("");
                reply.put("userPicPath", path);
                return reply;
            }
        });
        route("sellerCenter/offer/pushMsg.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                List<Map<String, Object>> rows = where("pushMsgs", "memberId", req.p("memberid"));
                // 新的在前
                Collections.sort(rows, new Comparator<Map<String, Object>>() {
                    public int compare(Map<String, Object> a, Map<String, Object> b) {
                        return str(b, "pushDate").compareTo(str(a, "pushDate"));
                    }
                });
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> row : page(rows, req)) {
                    Map<String, Object> msg = new LinkedHashMap<>();
                    msg.put("pushMsgId", row.get("pushMsgId"));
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
        route("home/feedBack.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                Map<String, Object> row = new HashMap<>();
                row.put("feedbackId", nextId("feedbacks", "feedbackId"));
                row.put("memberId", req.headers.get("memberid"));
                row.put("phone", req.p("phone"));
                row.put("content", req.p("content"));
                row.put("source", req.p("source"));
                row.put("createDate", now());
                table("feedbacks").add(row);
                return ok("感谢您的反馈");
            }
        });
    }

    /** The address fields the add and update forms send. */
    private static void fill(Map<String, Object> row, Req req) {
        row.put("receiver", req.p("receiver"));
        row.put("mobile", req.p("mobile"));
        row.put("tel", req.p("tel"));
        row.put("zip", req.p("zip"));
        row.put("province", req.p("province"));
        row.put("city", req.p("city"));
        row.put("area", req.p("area"));
        row.put("addressName", req.p("street"));
        row.put("fullAddress", req.p("detailsAddress"));
    }

    /** An address as the app reads it: the region text is made from province, city, area and street. */
    private static Map<String, Object> address(Map<String, Object> row) {
        StringBuilder region = new StringBuilder();
        for (String field : new String[]{"province", "city", "area", "addressName"}) {
            if (!str(row, field).isEmpty()) {
                region.append(region.length() > 0 ? " " : "").append(str(row, field));
            }
        }
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("addressId", row.get("addressId"));
        for (String field : new String[]{"receiver", "mobile", "zip", "province", "city", "area", "addressName", "fullAddress"}) {
            a.put(field, str(row, field));
        }
        a.put("addressContent", region.toString());
        a.put("addressCC", region.toString());
        a.put("isDefault", "1".equals(str(row, "isDefault")) ? "1" : "0");
        return a;
    }
}
