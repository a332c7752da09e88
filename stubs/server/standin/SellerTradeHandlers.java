/*
 * Stand-in backend (see StandInServer): the seller's calls on the trade model of TradeHandlers (quote requests,
 * pricing, applications to quote more products, custom orders by payment stage, home counters, bid notices).
 */
package standin;

import static standin.StandInServer.*;
import static standin.TradeHandlers.*;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SellerTradeHandlers {

    /** The seller's quote if it is the member's. */
    static Map<String, Object> ownQuote(String quoteId, String member) {
        Map<String, Object> quote = first("quotes", "quoteId", quoteId);
        return quote != null && str(quote, "memberId").equals(member) ? quote : null;
    }

    /** A quote as the seller's CmallQuoteExtBean. quoteStatus: 1 to quote, 2 quoted, 3 not won, 4 won. */
    static Map<String, Object> quoteBean(Map<String, Object> quote) {
        Map<String, Object> inq = inquiry(quote.get("inquiryId"));
        List<Map<String, Object>> priced = pricedItems(quote);
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, Object> qi : priced) {
            total = total.add((BigDecimal) quoteItemBean(qi).get("salerTotal"));
        }
        Map<String, Object> m = copy(quote, "quoteId");
        m.put("quoteStatus", open(inq) ? (priced.isEmpty() ? "1" : "2")
                : where("orders", "quoteId", str(quote, "quoteId")).isEmpty() ? "3" : "4");
        m.putAll(copy(inq, "inquirySerial", "createDate", "expireDate"));
        m.put("description", inq.get("content"));
        m.put("receiveAddress", inq.get("address"));
        m.put("serviceDate", now());
        m.put("memberName", memberName(quote.get("memberId")));
        m.put("inquiryItemNum", items(inq).size());
        m.put("sellerQuoteNum", priced.size());
        m.put("productQuoteNum", priced.size());
        m.put("salerTotal", money(total));
        return m;
    }

    /** The member's quotes on one tab of the quote manager, newest inquiry first. */
    static Map<String, Object> quoteList(Req req, int tab) {
        state();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> q : where("quotes", "memberId", member(req))) {
            Map<String, Object> inq = inquiry(q.get("inquiryId"));
            boolean priced = !pricedItems(q).isEmpty();
            if (tab == 0 ? open(inq) && !priced : tab == 1 ? open(inq) && priced : closed(inq) && priced) {
                rows.add(quoteBean(q));
            }
        }
        rows = newest(rows, "createDate");
        Map<String, Object> reply = ok("");
        reply.put("total", rows.size());
        reply.put("cmallQuoteExtBeanList", page(rows, req));
        return reply;
    }

    static Map<String, Object> quoteItemFor(Map<String, Object> quote, Object inquiryItemId) {
        for (Map<String, Object> qi : quoteItems(quote)) {
            if (str(qi, "inquiryItemId").equals(String.valueOf(inquiryItemId))) {
                return qi;
            }
        }
        return null;
    }

    /** Puts the inquiry item into the quote for review (availableflag), adding the quote item if it has none. */
    static void review(Map<String, Object> quote, Object inquiryItemId, String flag) {
        Map<String, Object> qi = quoteItemFor(quote, inquiryItemId);
        if (qi == null) {
            qi = new LinkedHashMap<>();
            qi.put("quoteItemId", nextId("quoteItems", "quoteItemId"));
            qi.put("quoteId", quote.get("quoteId"));
            qi.put("inquiryItemId", new BigDecimal(String.valueOf(inquiryItemId)));
            table("quoteItems").add(qi);
        }
        qi.put("availableflag", flag);
    }

    /** An order as the seller's CmallOrderItemExtSellerBean: its payments so far and its lines. */
    static Map<String, Object> sellerOrderBean(Map<String, Object> order) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("inquiryserial", str(inquiry(quoteOf(order).get("inquiryId")), "inquirySerial"));
        m.put("createdate", order.get("createDate"));
        List<Map<String, Object>> pays = payments(order);
        if (pays.size() > 0) {
            m.put("beginamount", num(pays.get(0), "payMoney"));
        }
        if (pays.size() > 1) {
            m.put("secondAmount", num(pays.get(1), "payMoney"));
        }
        m.put("item", orderItemBeans(order));
        return m;
    }

    static Map<String, Object> notice(String serial, Object date) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("serial", serial);
        m.put("confrimDate", date);
        return m;
    }

    static void register() {
        // seller quotes and orders
        route("sellerCenter/offer/quoteNewQuoteList.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                return quoteList(req, 0);
            }
        });
        route("sellerCenter/offer/quoteOldQuoteList.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                return quoteList(req, 1);
            }
        });
        route("sellerCenter/offer/quoteResultOfferList.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                return quoteList(req, 2);
            }
        });
        // one row per inquiry item: the seller's quote item, or the bare inquiry item where the seller has none
        route("sellerCenter/offer/quoteDetails.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                state();
                Map<String, Object> quote = ownQuote(req.p("quoteId"), member(req));
                if (quote == null) {
                    return fail("报价单不存在");
                }
                Map<String, Object> inq = inquiry(quote.get("inquiryId"));
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> ii : items(inq)) {
                    Map<String, Object> qi = quoteItemFor(quote, ii.get("inquiryItemId"));
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("flagState", qi != null && won(qi) ? "4" : "");
                    row.put("deliverDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
                            new Date(date(inq, "expireDate").getTime() + num(ii, "deliver").longValue() * 86400000L)));
                    if (qi == null) {
                        row.put("cmallInquiryItem", inquiryItemBean(ii));
                    } else {
                        row.put("cmallInquiryQuoteItem", quoteItemBean(qi));
                    }
                    rows.add(row);
                }
                Map<String, Object> bean = quoteBean(quote);
                bean.put("cmallInquiryQuoteExtBean", rows);
                Map<String, Object> reply = ok("");
                reply.put("nowdate", now());
                reply.put("cmallQuoteExtBean", bean);
                return reply;
            }
        });
        // quotePrices and quoteItemIds are paired comma lists (the old detail screen ends both with a comma)
        route("sellerCenter/offer/quoteBatchPrice.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                state();
                String[] prices = req.p("quotePrices").split(",");
                String[] ids = req.p("quoteItemIds").split(",");
                if (req.p("quoteItemIds").isEmpty() || prices.length != ids.length) {
                    return fail("请选择要报价的明细");
                }
                List<Map<String, Object>> items = new ArrayList<>();
                List<BigDecimal> values = new ArrayList<>();
                for (int i = 0; i < ids.length; i++) {
                    Map<String, Object> qi = first("quoteItems", "quoteItemId", ids[i].trim());
                    Map<String, Object> quote = qi == null ? null : first("quotes", "quoteId", str(qi, "quoteId"));
                    if (quote == null || !str(quote, "memberId").equals(member(req))) {
                        return fail("报价明细不存在");
                    }
                    if (!open(inquiry(quote.get("inquiryId")))) {
                        return fail("报价已截止");
                    }
                    if (!"2".equals(str(qi, "availableflag"))) {
                        return fail("该产品暂不能报价");
                    }
                    try {
                        values.add(new BigDecimal(prices[i].trim()));
                    } catch (NumberFormatException e) {
                        return fail("报价金额不正确");
                    }
                    if (values.get(i).signum() <= 0) {
                        return fail("报价金额不正确");
                    }
                    items.add(qi);
                }
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).put("salerPrice", values.get(i));
                    first("quotes", "quoteId", str(items.get(i), "quoteId")).put("quoteDate", now());
                }
                return ok("报价成功");
            }
        });
        // ApplyQuoteActivity sends the product; the old detail screen sends quoteId and inquiryItemId instead
        route("sellerCenter/offer/productApplication.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                state();
                String member = member(req);
                if (first("members", "memberId", member) == null) {
                    return fail("请先登录");
                }
                Map<String, Object> app = new LinkedHashMap<>();
                app.put("applicationId", nextId("productApplications", "applicationId"));
                app.put("memberId", new BigDecimal(member));
                app.put("createDate", now());
                app.put("status", 0);
                if (!req.p("quoteId").isEmpty()) {
                    Map<String, Object> quote = ownQuote(req.p("quoteId"), member);
                    Map<String, Object> ii = first("inquiryItems", "inquiryItemId", req.p("inquiryItemId"));
                    if (quote == null || ii == null || !str(ii, "inquiryId").equals(str(quote, "inquiryId"))) {
                        return fail("报价单不存在");
                    }
                    review(quote, ii.get("inquiryItemId"), "1");
                    app.put("applicationContent", "申请参与【" + str(ii, "inquiryModel") + " " + str(ii, "inquirySpec") + " "
                            + str(ii, "inquiryVoltage") + "】的电缆报价");
                    app.put("inquiryId", ii.get("inquiryId"));
                    app.put("productModel", str(ii, "inquiryModel"));
                    app.put("productSpec", str(ii, "inquirySpec"));
                    app.put("productVoltage", str(ii, "inquiryVoltage"));
                } else {
                    app.put("applicationContent", req.p("applicationcontent"));
                    app.put("inquiryId", req.p("inquiryid"));
                    app.put("productModel", req.p("productmodel"));
                    app.put("productSpec", req.p("productspec"));
                    app.put("productVoltage", req.p("productvoltage"));
                    app.put("company", req.p("company"));
                    app.put("linktel", req.p("linktel"));
                }
                table("productApplications").add(app);
                return ok("申请已提交");
            }
        });
        // the inquiry item joins the seller's quote "under review" (avaliableflag "1")
        route("sellerCenter/offer/createQuoteItem.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                state();
                Map<String, Object> quote = ownQuote(req.p("quoteid"), member(req));
                Map<String, Object> ii = first("inquiryItems", "inquiryItemId", req.p("inquiryitemid"));
                if (quote == null || ii == null || !str(ii, "inquiryId").equals(str(quote, "inquiryId"))) {
                    return fail("报价单不存在");
                }
                review(quote, ii.get("inquiryItemId"), req.p("avaliableflag").isEmpty() ? "1" : req.p("avaliableflag"));
                return ok("");
            }
        });
        // rescource "0": not yet handled; "1": handled (approved or refused)
        route("sellerCenter/offer/getProductApplicationList.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                state();
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> a : newest(where("productApplications", "memberId", member(req)), "createDate")) {
                    if ("0".equals(str(a, "status")) == "0".equals(req.p("rescource"))) {
                        rows.add(copy(a, "applicationContent", "createDate", "status"));
                    }
                }
                Map<String, Object> reply = ok("");
                reply.put("total", rows.size());
                reply.put("applist", page(rows, req));
                return reply;
            }
        });
        // rescource = payment stage: 0 awaiting payment, 1 / 2 first / second payment to confirm, 3 paid in full
        route("sellerCenter/offer/customOrderList.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                state();
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> o : newest(table("orders"), "createDate")) {
                    if (seller(o).equals(member(req)) && req.p("rescource").equals(String.valueOf(sellerStage(o)))) {
                        rows.add(sellerOrderBean(o));
                    }
                }
                Map<String, Object> reply = ok("");
                reply.put("cmallOrderItemList", rows);
                return reply;
            }
        });
        // the seller confirms the payment that waits on tab rescource (1 first, 2 second)
        route("sellerCenter/offer/customOrderListConfirmPos.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                state();
                Map<String, Object> order = first("orders", "orderId", req.p("orderid"));
                if (order == null || !seller(order).equals(member(req))) {
                    return fail("订单不存在");
                }
                int stage = sellerStage(order);
                if ((stage != 1 && stage != 2) || !req.p("rescource").equals(String.valueOf(stage))) {
                    return fail("没有待确认的付款");
                }
                payments(order).get(stage - 1).put("confirmed", "1");
                return ok("确认收款成功");
            }
        });
        // the latest bid won and lost: the inquiry's serial and the date it was awarded (the app sends no params)
        route("sellerCenter/offer/notice.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                state();
                String member = member(req);
                Map<String, Object> quoted = null;
                Map<String, Object> lost = null;
                for (Map<String, Object> q : where("quotes", "memberId", member)) {
                    Map<String, Object> inq = inquiry(q.get("inquiryId"));
                    List<Map<String, Object>> awards = newest(awards(inq), "createDate");
                    if (awards.isEmpty() || pricedItems(q).isEmpty()) {
                        continue;
                    }
                    List<Map<String, Object>> mine = where("orders", "quoteId", str(q, "quoteId"));
                    Map<String, Object> n = notice(str(inq, "inquirySerial"), (mine.isEmpty() ? awards : mine).get(0).get("createDate"));
                    if (!mine.isEmpty() && (quoted == null || str(n, "confrimDate").compareTo(str(quoted, "confrimDate")) > 0)) {
                        quoted = n;
                    } else if (mine.isEmpty() && (lost == null || str(n, "confrimDate").compareTo(str(lost, "confrimDate")) > 0)) {
                        lost = n;
                    }
                }
                Map<String, Object> resultMap = new LinkedHashMap<>();
                if (quoted != null) {
                    resultMap.put("quoted", quoted);
                }
                if (lost != null) {
                    resultMap.put("lost", lost);
                }
                Map<String, Object> reply = ok("");
                reply.put("resultMap", resultMap);
                return reply;
            }
        });

        // seller account, home, settings: the home counters
        route("home/getSellerData.html", new Handler() {
            public Map<String, Object> handle(Req req) {
                state();
                String member = member(req);
                int quotesToday = 0;
                for (Map<String, Object> q : where("quotes", "memberId", member)) {
                    quotesToday += today(q, "quoteDate") ? 1 : 0;
                }
                int ordersToday = 0;
                int dealsToday = 0;
                BigDecimal dealTotal = BigDecimal.ZERO;
                int waitingPay = 0;
                int waitingSend = 0;
                for (Map<String, Object> o : table("orders")) {
                    if (!seller(o).equals(member)) {
                        continue;
                    }
                    ordersToday += today(o, "createDate") ? 1 : 0;
                    boolean dealt = false;
                    for (Map<String, Object> p : payments(o)) {
                        if (today(p, "createDate")) {
                            dealt = true;
                            dealTotal = dealTotal.add(num(p, "payMoney"));
                        }
                    }
                    dealsToday += dealt ? 1 : 0;
                    waitingPay += sellerStage(o) == 0 ? 1 : 0;
                    waitingSend += buyerStage(o) == 1 && !shipped(o) ? 1 : 0;
                }
                Map<String, Object> resultMap = new LinkedHashMap<>();
                resultMap.put("sellerQuoteNumForToday", quotesToday);
                resultMap.put("sellerOrderSalerNumForToday", ordersToday);
                resultMap.put("sellerTrueDealNumForToday", dealsToday);
                resultMap.put("sellerTrueDealTotalForToday", money(dealTotal));
                resultMap.put("watingPayNum", waitingPay);
                resultMap.put("waitingSendNum", waitingSend);
                Map<String, Object> reply = ok("");
                reply.put("resultMap", resultMap);
                return reply;
            }
        });
    }
}
