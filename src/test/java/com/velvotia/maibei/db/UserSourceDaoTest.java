/*
 * Exercises the two local DAOs on the application context: UserSourceDao finds rows by a column
 * map and its update keeps one row per type, and AccountSourceDao lists and deletes remembered
 * accounts by user id.
 */
package com.velvotia.maibei.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velvotia.maibei.ServerTest;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.db.dao.AccountSourceDao;
import com.velvotia.maibei.db.dao.UserSourceDao;
import com.velvotia.maibei.db.table.AccountSource;
import com.velvotia.maibei.db.table.UserSource;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class UserSourceDaoTest extends ServerTest {

    @Test
    public void usersAreFoundByTypeAndMemberAndReplacedPerType() throws Exception {
        UserSourceDao dao = new UserSourceDao(MMBApplication.getInstance());
        UserSource buyer = new UserSource();
        buyer.setType(0);
        buyer.setMemberid("1");
        dao.save(buyer);
        UserSource seller = new UserSource();
        seller.setType(1);
        seller.setMemberid("2");
        dao.save(seller);

        Map<String, Object> byType = new HashMap<>();
        byType.put("type", 0);
        assertEquals(1, dao.query(byType).size());
        Map<String, Object> byMember = new HashMap<>();
        // A member id carrying a quoted OR clause must match nothing, so map values are matched as
        // data and not read as SQL.
        byMember.put("memberid", "2' OR '1'='1");
        assertTrue(dao.query(byMember).isEmpty());

        UserSource again = new UserSource();
        again.setType(0);
        again.setMemberid("3");
        // Updating with type 0 replaces the buyer saved with member 1 instead of adding a row:
        // member 3 is found once and the table still holds 2 rows, buyer and seller.
        dao.update(again);
        byMember.put("memberid", "3");
        assertEquals(1, dao.query(byMember).size());
        assertEquals(2, dao.queryAll().size());
    }

    @Test
    public void rememberedAccountsAreListedByUser() throws Exception {
        AccountSourceDao dao = new AccountSourceDao(MMBApplication.getInstance());
        dao.save(new AccountSource("2", "seller01", "p", "", 1L));
        dao.save(new AccountSource("5", "other", "p", "", 2L));
        Map<String, Object> byUser = new HashMap<>();
        byUser.put("userid", "2");
        assertEquals("seller01", dao.query(byUser).get(0).getAccount());
        // Removing seller01's row leaves the other user's account, so the count goes from 2 to 1.
        dao.delete(dao.query(byUser).get(0));
        assertEquals(1, dao.queryAll().size());
    }
}
