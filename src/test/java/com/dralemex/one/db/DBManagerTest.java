/*
 * Checks paging and category filters against the database built from the asset script. It relies
 * on the application having called DBManager.init, so getInstance is not null.
 */
package com.dralemex.one.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Paging and category rules of the sentence database.
 */
@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    @Test
    public void pagesAndCategories() {
        DBManager db = DBManager.getInstance();
        // Category 00001 holds eleven rows: ten on page 1, one on page 2, none on page 3.
        assertEquals(10, db.queryResourceSentence("00001", 1).size());
        assertEquals(1, db.queryResourceSentence("00001", 2).size());
        assertTrue(db.queryResourceSentence("00001", 3).isEmpty());
        // An unknown category gives an empty list from the paged query, but null from the random
        // one.
        assertTrue(db.queryResourceSentence("99999", 1).isEmpty());
        assertEquals("00004", db.queryRandomResourceSentence("00004").getResourceCategoryId());
        assertNull(db.queryRandomResourceSentence("99999"));
    }
}
