/*
 * Stores one IM contact through the ImDao singleton, then checks that a lookup by mobile gives
 * back its name, avatar URL and a count of 1, and that an unknown mobile gives null.
 */
package com.vallafen.user.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.vallafen.user.db.dao.ImDao;
import com.vallafen.user.db.entity.ImUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat shows a lawyer's name and avatar from the IM contacts that ImDao keeps in SQLite. */
@RunWith(RobolectricTestRunner.class)
public class ImDaoTest {

    @Test
    public void storesAndFindsAContactByMobile() {
        // getInstance is handed the application context and returns the shared DAO.
        ImDao dao = ImDao.getInstance(RuntimeEnvironment.getApplication());
        dao.insertData("13800000001", "Lawyer Li", "http://img/li.png");

        ImUserInfo info = dao.queryData("13800000001");
        assertEquals("Lawyer Li", info.getName());
        assertEquals("http://img/li.png", info.getUrl());
        // After one insert for this mobile the count is 1.
        assertEquals(1, dao.getCount("13800000001"));
        // A mobile that was never inserted gives null, not an empty ImUserInfo.
        assertNull(dao.queryData("13900000000"));
    }
}
