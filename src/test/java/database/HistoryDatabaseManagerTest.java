/*
 * Stores two queries in the local history database and reads them back newest first. It then
 * deletes all of them and expects an empty list.
 */
package database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import models.Question;

@RunWith(RobolectricTestRunner.class)
public class HistoryDatabaseManagerTest {
    @Test
    public void historyListsNewestFirstAndDeletesAll() {
        HistoryDatabaseManager manager = new HistoryDatabaseManager(RuntimeEnvironment.getApplication());
        manager.insertUserQueryToDb("sort a map");
        // The apostrophes in this query check that quotes in the text are stored and read back
        // unchanged.
        manager.insertUserQueryToDb("what's a 'closure'");

        ArrayList<Question> history = manager.queryHistoryAndGetResults();
        assertEquals(2, history.size());
        assertEquals("what's a 'closure'", history.get(0).getQsn());
        assertEquals("sort a map", history.get(1).getQsn());

        manager.deleteAllHistoryData();
        assertTrue(manager.queryHistoryAndGetResults().isEmpty());
    }
}
