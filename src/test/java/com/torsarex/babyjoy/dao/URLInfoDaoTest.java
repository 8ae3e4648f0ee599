/*
 * Tests the DAO's table schema, inserts, queries, updates and deletes on t_URLInfo. Each test
 * opens a new URLInfoDaoImpl on the Robolectric application and closes its helper afterwards.
 * Every test starts from an empty table, so inserted rows get ids 1, 2, 3 in order, which get and
 * delete then use.
 */
package com.torsarex.babyjoy.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torsarex.babyjoy.dao.impl.URLInfoDaoImpl;
import com.torsarex.babyjoy.model.URLInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** BaseDao's methods, through the app's URLInfoDaoImpl on table t_URLInfo. */
@RunWith(RobolectricTestRunner.class)
public class URLInfoDaoTest {
	private URLInfoDao dao;

	@Before
	public void open() {
		dao = new URLInfoDaoImpl(RuntimeEnvironment.getApplication());
	}

	@After
	public void close() {
		dao.getDbHelper().close();
	}

	private long insert(int viewType, String name, String url) {
		URLInfo info = new URLInfo();
		info.setViewType(viewType);
		info.setName(name);
		info.setUrl(url);
		// The true flag makes the DAO assign a fresh id, which is returned.
		return dao.insert(info, true);
	}

	private List<String> urls(List<URLInfo> rows) {
		List<String> urls = new ArrayList<String>();
		for (URLInfo row : rows) {
			urls.add(row.getUrl());
		}
		return urls;
	}

	@Test
	public void tableIsMadeFromTheAnnotationsAndInsertsAssignOrKeepTheId() {
		List<String> columns = new ArrayList<String>();
		for (Map<String, String> column : dao.query2MapList("PRAGMA table_info(t_URLInfo)", null)) {
			columns.add(column.get("name") + " " + column.get("type") + " " + column.get("pk"));
		}
		// Only id is the primary key; the two int columns are INTEGER and the two string columns
		// TEXT.
		assertEquals(Arrays.asList("id INTEGER 1", "viewType INTEGER 0", "name TEXT 0", "url TEXT 0"), columns);

		assertEquals(1, insert(7, "Hen", "a.swf"));
		assertEquals(2, insert(7, "Hare", "b.swf"));
		URLInfo first = dao.get(1);
		assertEquals("a.swf", first.getUrl());
		// Without the flag the object's own id is kept. Id 1 is already taken, so the insert gives
		// -1, while a new URLInfo goes in and returns 0.
		assertEquals(-1, dao.insert(first));
		assertEquals(0, dao.insert(new URLInfo()));
		assertNull(dao.get(9));
	}

	@Test
	public void queriesMapRowsToObjectsAndMaps() {
		insert(7, "Hen", "a.swf");
		insert(7, "Hare", "b.swf");
		insert(8, "Hen", "c.swf");
		assertEquals(Arrays.asList("a.swf", "b.swf", "c.swf"), urls(dao.find()));
		// Only the viewType 7 rows match, ordered by name, so Hare's b.swf comes before Hen's
		// a.swf.
		assertEquals(Arrays.asList("b.swf", "a.swf"),
				urls(dao.find(null, "viewType = ?", new String[]{"7"}, null, null, "name", null)));
		// rawQuery binds both placeholders in order, so only the viewType 8 Hen row matches.
		assertEquals(Arrays.asList("c.swf"), urls(dao.rawQuery(
				"select s.* from t_URLInfo s where s.viewType=? and s.name= ? ", new String[]{"8", "Hen"})));
		List<Map<String, String>> maps = dao.query2MapList("select name, url from t_URLInfo where viewType = ?", new String[]{"8"});
		assertEquals(1, maps.size());
		assertEquals("Hen", maps.get(0).get("name"));
		assertEquals("c.swf", maps.get(0).get("url"));
		assertTrue(dao.isExist("name = ? and viewType = ?", new String[]{"Hare", "7"}));
		assertFalse(dao.isExist("name = ? and viewType = ?", new String[]{"Hare", "8"}));
	}

	@Test
	public void updateAndExecSqlChangeRows() {
		insert(7, "Hen", "a.swf");
		insert(7, "Hare", "b.swf");
		URLInfo hen = dao.get(1);
		hen.setUrl("new.swf");
		dao.update(hen);
		assertEquals(Arrays.asList("new.swf", "b.swf"), urls(dao.find()));
		dao.execSql("update t_URLInfo set url = ? where name = ?", new Object[]{"x.swf", "Hare"});
		assertEquals("x.swf", dao.get(2).getUrl());
		// null binds nothing, for SQL that has no placeholders.
		dao.execSql("delete from t_URLInfo", null);
		assertTrue(dao.find().isEmpty());
	}

	@Test
	public void deleteRemovesOneOrSeveralIds() {
		for (int i = 1; i <= 4; i++) {
			insert(7, "item" + i, i + ".swf");
		}
		dao.delete(2);
		assertEquals(Arrays.asList("1.swf", "3.swf", "4.swf"), urls(dao.find()));
		// delete takes several ids, not a range: ids 1 and 4 go and 3 stays.
		dao.delete(1, 4);
		assertEquals(Arrays.asList("3.swf"), urls(dao.find()));
	}
}
