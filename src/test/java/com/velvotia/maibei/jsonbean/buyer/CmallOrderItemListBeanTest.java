/*
 * Checks how CmallOrderItemListBean totals an order parsed by Gson.
 */
package com.velvotia.maibei.jsonbean.buyer;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.velvotia.maibei.ServerTest;

import org.junit.Test;

import java.math.BigDecimal;

public class CmallOrderItemListBeanTest extends ServerTest {

    @Test
    public void theTotalAddsTheBuyerTotalOfEachLineThatHasOne() {
        CmallOrderItemListBean order = new Gson().fromJson("{\"serial\":\"DD1\",\"item\":["
                + "{\"buyerTotal\":100.50,\"salerTotal\":97.57},"
                + "{\"buyerTotal\":20.00},"
                + "{\"salerTotal\":5}]}", CmallOrderItemListBean.class);
        // 100.50 + 20.00 = 120.50: the third line has no buyerTotal and salerTotal never counts;
        // BigDecimal equals also checks scale, so two decimals are needed.
        assertEquals(new BigDecimal("120.50"), order.getTotalPrice());
    }
}
