/*
 * Stand-in backend (see StandInServer): the trade model both sides read, and the buyer's calls about it.
 * Tables: inquiries (a buyer's requirement) with inquiryItems; quotes (one per seller and inquiry) with
 * quoteItems (a seller's price for one inquiry item; availableflag "0" refused, "1" under review, "2" open);
 * orders (from awarded quotes) with orderItems (one per won quote item, with the number shipped) and payments;
 * productApplications; sellerAreas. Seed dates written "+48h" / "-72h" are hours from the moment the state
 * is loaded; every state (quoting, quoted, lost, order stages) is computed from the data.
 */
package standin;

import static standin.StandInServer.*;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TradeHandlers {

    private static final String[] TABLES = {"inquiries", "inquiryItems", "quotes", "quoteItems", "orders",
            "orderItems", "payments", "productApplications"};
    private static Map<String, List<Map<String, Object>>> loaded;

    /** Turns the seed's relative dates into dates, once for each load of the state. */
    static void state() {
        if (loaded == db) {
            return;
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        for (String t : TABLES) {
            for (Map<String, Object> row : table(t)) {
                for (Map.Entry<String, Object> e : row.entrySet()) {
                    String v = String.valueOf(e.getValue());
                    if (v.matches("[+-]\\d+h")) {
                        e.setValue(f.format(new Date(now + Long.parseLong(v.substring(0, v.length() - 1)) * 3600000L)));
                    }
                }
            }
        }
        loaded = db;
    }

    /** The member a call is about: the memberid param, else the memberid header the app always sends. */
    static String member(Req req) {
        String id = req.p("memberid");
        return id.isEmpty() && req.headers.get("memberid") != null ? req.headers.get("memberid") : id;
    }

    static String memberName(Object memberId) {
        Map<String, Object> m = first("members", "memberId", memberId);
        return m == null ? "" : str(m, "userName");
    }

    static boolean today(Map<String, Object> row, String field) {
        return str(row, field).startsWith(now().substring(0, 10));
    }

    /** Rows newest first by a date field. */
    static List<Map<String, Object>> newest(List<Map<String, Object>> rows, final String field) {
        List<Map<String, Object>> sorted = new ArrayList<>(rows);
        Collections.sort(sorted, new Comparator<Map<String, Object>>() {
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return str(b, field).compareTo(str(a, field));
            }
        });
        return sorted;
    }

    static Map<String, Object> copy(Map<String, Object> row, String... fields) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String f : fields) {
            if (row.get(f) != null) {
                m.put(f, row.get(f));
            }
        }
        return m;
    }

    static BigDecimal money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP);
    }

    // ---- inquiries and quotes ----

    static Map<String, Object> inquiry(Object inquiryId) {
        return first("inquiries", "inquiryId", inquiryId);
    }

    static List<Map<String, Object>> items(Map<String, Object> inquiry) {
        return where("inquiryItems", "inquiryId", str(inquiry, "inquiryId"));
    }

    /** Still taking quotes: a deadline is set and lies ahead (a requirement just published has none). */
    static boolean open(Map<String, Object> inquiry) {
        Date d = date(inquiry, "expireDate");
        return d != null && d.after(new Date());
    }

    static boolean closed(Map<String, Object> inquiry) {
        Date d = date(inquiry, "expireDate");
        return d != null && !d.after(new Date());
    }

    static List<Map<String, Object>> quoteItems(Map<String, Object> quote) {
        return where("quoteItems", "quoteId", str(quote, "quoteId"));
    }

    static boolean priced(Map<String, Object> quoteItem) {
        return num(quoteItem, "salerPrice").signum() > 0;
    }

    static List<Map<String, Object>> pricedItems(Map<String, Object> quote) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> qi : quoteItems(quote)) {
            if (priced(qi)) {
                rows.add(qi);
            }
        }
        return rows;
    }

    /** The quotes of an inquiry that price at least one item. */
    static List<Map<String, Object>> pricedQuotes(Map<String, Object> inquiry) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> q : where("quotes", "inquiryId", str(inquiry, "inquiryId"))) {
            if (!pricedItems(q).isEmpty()) {
                rows.add(q);
            }
        }
        return rows;
    }

    static Map<String, Object> inquiryItem(Map<String, Object> quoteItem) {
        return first("inquiryItems", "inquiryItemId", str(quoteItem, "inquiryItemId"));
    }

    static boolean won(Map<String, Object> quoteItem) {
        return first("orderItems", "quoteItemId", str(quoteItem, "quoteItemId")) != null;
    }

    /** The orders made from the quotes of an inquiry. */
    static List<Map<String, Object>> awards(Map<String, Object> inquiry) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> q : where("quotes", "inquiryId", str(inquiry, "inquiryId"))) {
            rows.addAll(where("orders", "quoteId", str(q, "quoteId")));
        }
        return rows;
    }

    /** An inquiry item as both sides' CmallInquiryItem read it. */
    static Map<String, Object> inquiryItemBean(Map<String, Object> ii) {
        return copy(ii, "inquiryId", "inquiryItemId", "inquiryModel", "inquirySpec", "inquiryVoltage", "inquiryFeature",
                "require", "num", "unit", "deliver");
    }

    /** A quote item with its inquiry item's lines, as both sides' CmallInquiryQuoteItem read it. */
    static Map<String, Object> quoteItemBean(Map<String, Object> qi) {
        Map<String, Object> ii = inquiryItem(qi);
        Map<String, Object> quote = first("quotes", "quoteId", str(qi, "quoteId"));
        Map<String, Object> m = copy(qi, "quoteItemId", "salerPrice", "availableflag");
        m.putAll(copy(ii, "inquiryId", "inquiryItemId", "require", "num", "unit", "deliver"));
        m.put("memberName", memberName(quote.get("memberId")));
        for (String f : new String[] {"Model", "Spec", "Voltage", "Feature"}) {
            if (ii.get("inquiry" + f) != null) {
                m.put("inquery" + f, ii.get("inquiry" + f));
            }
        }
        if (priced(qi)) {
            m.put("salerTotal", money(num(qi, "salerPrice").multiply(num(ii, "num"))));
        }
        return m;
    }

    /** Buyer's list state: 2 询价中, 3 待接受 (closed, nothing awarded), 4 完成询价, 6 部分完成. */
    static int status(Map<String, Object> inquiry) {
        if (open(inquiry)) {
            return 2;
        }
        List<Map<String, Object>> awards = awards(inquiry);
        if (awards.isEmpty()) {
            return 3;
        }
        int wonItems = 0;
        for (Map<String, Object> o : awards) {
            wonItems += where("orderItems", "orderId", str(o, "orderId")).size();
        }
        return wonItems >= items(inquiry).size() ? 4 : 6;
    }

    /** The inquiry with this serial if it is the member's. */
    static Map<String, Object> ownInquiry(Req req) {
        Map<String, Object> inquiry = first("inquiries", "inquirySerial", req.p("inquirySerial"));
        return inquiry != null && str(inquiry, "memberId").equals(member(req)) ? inquiry : null;
    }

    // ---- orders ----

    static Map<String, Object> quoteOf(Map<String, Object> order) {
        return first("quotes", "quoteId", str(order, "quoteId"));
    }

    static String seller(Map<String, Object> order) {
        return str(quoteOf(order), "memberId");
    }

    static String buyer(Map<String, Object> order) {
        return str(inquiry(quoteOf(order).get("inquiryId")), "memberId");
    }

    static List<Map<String, Object>> orderItems(Map<String, Object> order) {
        return where("orderItems", "orderId", str(order, "orderId"));
    }

    /** What the buyer pays for an order (the sum of its buyerTotal, as the app's getTotalPrice); payments count against it. */
    static BigDecimal total(Map<String, Object> order) {
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, Object> m : orderItemBeans(order)) {
            total = total.add((BigDecimal) m.get("buyerTotal"));
        }
        return total;
    }

    static List<Map<String, Object>> payments(Map<String, Object> order) {
        return where("payments", "orderId", str(order, "orderId"));
    }

    static boolean shipped(Map<String, Object> order) {
        for (Map<String, Object> oi : orderItems(order)) {
            Map<String, Object> qi = first("quoteItems", "quoteItemId", str(oi, "quoteItemId"));
            if (num(oi, "shippedHasNum").compareTo(num(inquiryItem(qi), "num")) < 0) {
                return false;
            }
        }
        return true;
    }

    /** Buyer's tab (getOrderList source): 0 nothing paid, 1 paid and not received, 2 received. */
    static int buyerStage(Map<String, Object> order) {
        if (!str(order, "receiveDate").isEmpty()) {
            return 2;
        }
        return payments(order).isEmpty() ? 0 : 1;
    }

    /** Seller's tab (customOrderList rescource): 1 / 2 first / second payment to confirm, 3 paid in full, 0 awaiting payment. */
    static int sellerStage(Map<String, Object> order) {
        List<Map<String, Object>> pays = payments(order);
        BigDecimal confirmed = BigDecimal.ZERO;
        for (int i = 0; i < pays.size(); i++) {
            if (!"1".equals(str(pays.get(i), "confirmed"))) {
                return i == 0 ? 1 : 2;
            }
            confirmed = confirmed.add(num(pays.get(i), "payMoney"));
        }
        return confirmed.compareTo(total(order)) >= 0 ? 3 : 0;
    }

    /** The lines of an order as CmallOrderItem (both sides). */
    static List<Map<String, Object>> orderItemBeans(Map<String, Object> order) {
        Map<String, Object> quote = quoteOf(order);
        List<Map<String, Object>> beans = new ArrayList<>();
        for (Map<String, Object> oi : orderItems(order)) {
            Map<String, Object> qi = first("quoteItems", "quoteItemId", str(oi, "quoteItemId"));
            Map<String, Object> ii = inquiryItem(qi);
            Map<String, Object> m = copy(order, "orderId", "quoteId", "createDate");
            m.put("memberId", quote.get("memberId"));
            m.put("memberName", memberName(quote.get("memberId")));
            m.putAll(copy(ii, "deliver", "require", "num", "unit"));
            m.put("model", ii.get("inquiryModel"));
            m.put("spec", ii.get("inquirySpec"));
            m.put("voltage", ii.get("inquiryVoltage"));
            BigDecimal price = num(qi, "salerPrice");
            BigDecimal buyerPrice = money(price.multiply(new BigDecimal("1.03")));
            m.put("salerPrice", price);
            m.put("salerTotal", money(price.multiply(num(ii, "num"))));
            m.put("buyerPrice", buyerPrice);
            m.put("buyerTotal", money(buyerPrice.multiply(num(ii, "num"))));
            m.put("shippedHasNum", num(oi, "shippedHasNum"));
            m.put("shippedLastestNum", num(ii, "num").subtract(num(oi, "shippedHasNum")));
            beans.add(m);
        }
        return beans;
    }

    static void register() {
        // requirement and chat
        route("buyer/publishDemands.html", new Handler() {
            public Map<String, Object> handle(Req req) throws Exception {
                state();
                String memberId = member(req);
                if (first("members", "memberId", memberId) == null) {
                    Map<String, Object> reply = fail("请先登录");
                    reply.put("result", "99");
                    return reply;
                }
                BigDecimal id = nextId("inquiries", "inquiryId");
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("inquiryId", id);
                row.put("inquirySerial", "XJ" + id.add(new BigDecimal(1000)));
                row.put("memberId", new BigDecimal(memberId));
                for (String f : new String[] {"content", "name", "phone", "address"}) {
                    row.put(f, req.p(f));
                }
                row.put("createDate", now());
                List<String> pics = new ArrayList<>();
                for (int i = 1; req.files.containsKey("pic" + i); i++) {
                    pics.add(save(req.files.get("pic" + i), "demands"));
                }
                row.put("pics", pics);
                if (req.files.containsKey("record")) {
                    row.put("record", save(req.files.get("record"), "demands"));
                }
                table("inquiries").add(row);
                return ok("发布成功");
            }
        });

        // buyer quotes
        route("buyer/quotingList.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                state();
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> inq : newest(where("inquiries", "memberId", member(req)), "createDate")) {
                    if (open(inq)) {
                        Map<String, Object> m = copy(inq, "inquirySerial", "createDate", "expireDate");
                        m.put("serverDate", now());
                        List<Map<String, Object>> items = new ArrayList<>();
                        for (Map<String, Object> ii : items(inq)) {
                            items.add(inquiryItemBean(ii));
                        }
                        m.put("item", items);
                        rows.add(m);
                    }
                }
                Map<String, Object> reply = ok("");
                reply.put("total", rows.size());
                reply.put("myList", page(rows, req));
                return reply;
            }
        });
        route("buyer/quotedList.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                state();
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> inq : newest(where("inquiries", "memberId", member(req)), "createDate")) {
                    List<Map<String, Object>> quotes = pricedQuotes(inq);
                    if (!quotes.isEmpty()) {
                        Map<String, Object> m = copy(inq, "inquirySerial", "createDate", "expireDate");
                        m.put("serverDate", now());
                        m.put("status", status(inq));
                        m.put("quotedSellerNum", quotes.size());
                        List<Map<String, Object>> items = new ArrayList<>();
                        for (Map<String, Object> q : quotes) {
                            for (Map<String, Object> qi : pricedItems(q)) {
                                items.add(quoteItemBean(qi));
                            }
                        }
                        m.put("item", items);
                        rows.add(m);
                    }
                }
                Map<String, Object> reply = ok("");
                reply.put("total", rows.size());
                reply.put("myList", page(rows, req));
                return reply;
            }
        });
        route("buyer/quoteLostList.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                state();
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> inq : newest(where("inquiries", "memberId", member(req)), "createDate")) {
                    if (closed(inq) && pricedQuotes(inq).isEmpty()) {
                        Map<String, Object> m = copy(inq, "inquirySerial", "createDate", "expireDate");
                        m.put("serverDate", now());
                        m.put("quotedSellerNum", 0);
                        List<Map<String, Object>> items = new ArrayList<>();
                        for (Map<String, Object> ii : items(inq)) {
                            Map<String, Object> item = inquiryItemBean(ii);
                            item.put("quoteDate", inq.get("expireDate"));
                            items.add(item);
                        }
                        m.put("item", items);
                        rows.add(m);
                    }
                }
                Map<String, Object> reply = ok("");
                reply.put("total", rows.size());
                reply.put("myList", page(rows, req));
                return reply;
            }
        });
        // one inquiry (QuotingDetailActivity): its items and each seller's quoted total so far (buyer price)
        route("buyer/quoteItemDetail.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                state();
                Map<String, Object> inq = ownInquiry(req);
                if (inq == null) {
                    return fail("询价单不存在");
                }
                List<Map<String, Object>> items = new ArrayList<>();
                for (Map<String, Object> ii : items(inq)) {
                    items.add(inquiryItemBean(ii));
                }
                List<Map<String, Object>> prices = new ArrayList<>();
                for (Map<String, Object> q : pricedQuotes(inq)) {
                    BigDecimal total = BigDecimal.ZERO;
                    for (Map<String, Object> qi : pricedItems(q)) {
                        total = total.add(num(qi, "salerPrice").multiply(num(inquiryItem(qi), "num")));
                    }
                    Map<String, Object> price = new LinkedHashMap<>();
                    price.put("company", memberName(q.get("memberId")));
                    price.put("price", money(total.multiply(new BigDecimal("1.03"))).toPlainString());
                    prices.add(price);
                }
                Map<String, Object> reply = ok("");
                reply.putAll(copy(inq, "inquirySerial", "createDate", "expireDate"));
                reply.put("serverDate", now());
                reply.put("item", items);
                reply.put("total", prices.size());
                reply.put("myList", prices);
                return reply;
            }
        });
        // the sellers who quoted an inquiry (QuotedDetailActivity, QuotedDetailListReturnBean), lowest total first
        route("buyer/quoteMatch.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                state();
                Map<String, Object> inq = ownInquiry(req);
                if (inq == null) {
                    return fail("询价单不存在");
                }
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> q : pricedQuotes(inq)) {
                    Map<String, Object> m = copy(q, "quoteId", "memberId");
                    m.put("memberName", memberName(q.get("memberId")));
                    Map<String, Object> area = first("sellerAreas", "memberId", q.get("memberId"));
                    m.put("sellerProvince", area == null ? "" : str(area, "province"));
                    m.put("sellerCity", area == null ? "" : str(area, "city"));
                    m.put("productNum", items(inq).size());
                    BigDecimal total = BigDecimal.ZERO;
                    for (Map<String, Object> qi : pricedItems(q)) {
                        total = total.add((BigDecimal) quoteItemBean(qi).get("salerTotal"));
                    }
                    m.put("productQuoteNum", pricedItems(q).size());
                    m.put("salerTotal", total);
                    rows.add(m);
                }
                Collections.sort(rows, new Comparator<Map<String, Object>>() {
                    public int compare(Map<String, Object> a, Map<String, Object> b) {
                        return num(a, "salerTotal").compareTo(num(b, "salerTotal"));
                    }
                });
                Map<String, Object> reply = ok("");
                reply.put("total", rows.size());
                reply.put("myList", page(rows, req));
                return reply;
            }
        });
        // one seller's prices for an inquiry; memberid is that seller (QuotedDetailSuppliersActivity)
        route("buyer/quotedItemDetail.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                state();
                Map<String, Object> quote = first("quotes", "quoteId", req.p("quoteid"));
                if (quote == null || !str(quote, "memberId").equals(req.p("memberid"))) {
                    return fail("报价单不存在");
                }
                List<Map<String, Object>> items = new ArrayList<>();
                for (Map<String, Object> qi : pricedItems(quote)) {
                    items.add(quoteItemBean(qi));
                }
                Map<String, Object> myMap = new LinkedHashMap<>();
                myMap.put("item", items);
                Map<String, Object> reply = ok("");
                reply.put("myMap", myMap);
                return reply;
            }
        });

        // buyer orders
        route("buyer/getOrderList.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                state();
                String member = member(req);
                if (first("members", "memberId", member) == null) {
                    return fail("请先登录");
                }
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> o : newest(table("orders"), "createDate")) {
                    if (buyer(o).equals(member) && req.p("source").equals(String.valueOf(buyerStage(o)))) {
                        Map<String, Object> m = copy(o, "serial");
                        m.put("item", orderItemBeans(o));
                        rows.add(m);
                    }
                }
                Map<String, Object> reply = ok("");
                reply.put("total", rows.size());
                reply.put("cmallOrderItemList", page(rows, req));
                return reply;
            }
        });
        // memberid is the order's seller; the buyer asks for shipment
        route("buyer/expediting.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                state();
                Map<String, Object> order = first("orders", "serial", req.p("orderSerial"));
                if (order == null || !seller(order).equals(req.p("memberid"))) {
                    return fail("订单不存在");
                }
                if (buyerStage(order) != 1) {
                    return fail("该订单当前不能催货");
                }
                order.put("expediteDate", now());
                return ok("已提醒卖家尽快发货");
            }
        });
        route("buyer/confirmReceive.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                state();
                Map<String, Object> order = first("orders", "orderId", req.p("orderid"));
                if (order == null || !buyer(order).equals(req.p("memberid")) || !seller(order).equals(req.p("sellerMemberId"))) {
                    return fail("订单不存在");
                }
                if (buyerStage(order) != 1) {
                    return fail("该订单不是待收货状态");
                }
                if (!shipped(order)) {
                    return fail("卖家尚未全部发货");
                }
                order.put("receiveDate", now());
                return ok("确认收货成功");
            }
        });
        route("buyer/offlinePay.html", new Handler() {
            public Map<String, Object> handle(Req req) throws Exception {
                state();
                Map<String, Object> order = first("orders", "orderId", req.p("orderId"));
                if (order == null || !buyer(order).equals(member(req))) {
                    return fail("订单不存在");
                }
                BigDecimal paid = BigDecimal.ZERO;
                for (Map<String, Object> p : payments(order)) {
                    paid = paid.add(num(p, "payMoney"));
                }
                BigDecimal money;
                try {
                    money = new BigDecimal(req.p("payMoney").trim());
                } catch (NumberFormatException e) {
                    return fail("请输入正确的付款金额");
                }
                if (payments(order).size() >= 2 || money.signum() <= 0 || paid.add(money).compareTo(total(order)) > 0) {
                    return fail("付款金额不正确");
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("paymentId", nextId("payments", "paymentId"));
                row.put("orderId", order.get("orderId"));
                row.put("payMoney", money);
                row.put("receiveType", req.p("receiveType"));
                row.put("confirmed", "0");
                row.put("createDate", now());
                for (String f : new String[] {"invoicetype", "name", "company", "taxcode", "regaddress", "regtel", "bank",
                        "bankaccount", "receivename", "receiveaddress", "receiveTel"}) {
                    row.put(f, req.p(f));
                }
                if (req.files.containsKey("pic1")) {
                    row.put("pic", save(req.files.get("pic1"), "payments"));
                }
                table("payments").add(row);
                return ok("提交成功");
            }
        });

        // buyer home: counts as strings (the app reads them through List<Object>)
        route("buyer/quoteCount.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                state();
                int quoting = 0;
                int quoted = 0;
                int lost = 0;
                for (Map<String, Object> inq : where("inquiries", "memberId", member(req))) {
                    boolean priced = !pricedQuotes(inq).isEmpty();
                    quoting += open(inq) ? 1 : 0;
                    quoted += priced ? 1 : 0;
                    lost += closed(inq) && !priced ? 1 : 0;
                }
                Map<String, Object> reply = ok("");
                reply.put("quoteList", new String[] {"" + quoting, "" + quoted, "" + lost});
                return reply;
            }
        });
        route("buyer/userOrderNum.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                state();
                int[] counts = new int[3];
                for (Map<String, Object> o : table("orders")) {
                    if (buyer(o).equals(member(req))) {
                        counts[buyerStage(o)]++;
                    }
                }
                Map<String, Object> reply = ok("");
                reply.put("numList", new String[] {"" + counts[0], "" + counts[1], "" + counts[2]});
                return reply;
            }
        });
    }
}
