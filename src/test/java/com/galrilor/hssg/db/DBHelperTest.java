/*
 * Checks DBHelper against a Robolectric application context. Records are kept per pair of keys and
 * come back sorted by time. Level, mission, unlock flags and the role list hold only the latest
 * save. An empty store reads as -1, 0 or an empty list.
 */
package com.galrilor.hssg.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galrilor.hssg.entity.Record;
import com.galrilor.hssg.entity.Role;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 存档读写：战绩按用时排序只取前 5，关卡进度、解锁标志、武将名单只留一份 */
@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

	private final DBHelper db = new DBHelper(RuntimeEnvironment.getApplication(), "zdsg");

	private static Record record(int time, int day) {
		Record r = new Record();
		r.time = time;
		r.year = 12;
		r.month = 3;
		r.day = day;
		return r;
	}

	@Test
	public void recordsOfAMissionComeFastestFirstAtMostFive() {
		for (int t : new int[] { 50, 20, 70, 10, 40, 60, 30 })
			db.saveRecord(record(t, t / 10), 1, 2);
		db.saveRecord(record(5, 1), 1, 3);
		db.saveRecord(record(1, 1), 2, 2);
		List<Record> list = db.readRecord(1, 2);
		assertEquals(5, list.size());
		for (int i = 0; i < 5; i++) {
			Record r = list.get(i);
			assertEquals((i + 1) * 10, r.time);
			// Folding year, month and day into one number checks all three at once: the i-th
			// record must equal 120300 + i + 1.
			assertEquals(12 * 10000 + 3 * 100 + i + 1, r.year * 10000 + r.month * 100 + r.day);
		}
		assertEquals(1, db.readRecord(1, 3).size());
		// A key that was never saved gives an empty list.
		assertTrue(db.readRecord(3, 8).isEmpty());
	}

	@Test
	public void progressUnlockAndRolesKeepOnlyTheLastSave() {
		// 没有存档：-1，解锁标志 0
		assertEquals(-1, db.readLevel());
		assertEquals(-1, db.readMission());
		assertEquals(0, db.readUnlock((byte) 0));
		assertEquals(0, db.readUnlock((byte) 1));
		assertTrue(db.readRoles().isEmpty());

		db.saveLevelAndMission(1, 4);
		db.saveLevelAndMission(2, 1);
		assertEquals(2, db.readLevel());
		assertEquals(1, db.readMission());

		db.saveUnlock(new int[] { 1, 0 });
		assertEquals(1, db.readUnlock((byte) 0));
		assertEquals(0, db.readUnlock((byte) 1));
		db.saveUnlock(new int[] { 0, 1 });
		assertEquals(0, db.readUnlock((byte) 0));
		assertEquals(1, db.readUnlock((byte) 1));

		Role cao = new Role(8), sima = new Role(5);
		cao.sleepDay = 2;
		// The one-role save comes first, so the later check shows that saving replaces the list
		// rather than appending to it.
		db.saveRoles(Arrays.asList(new Role(9)));
		db.saveRoles(Arrays.asList(cao, sima));
		List<Role> roles = db.readRoles();
		assertEquals(2, roles.size());
		assertEquals(8, roles.get(0).name);
		assertEquals(2, roles.get(0).sleepDay);
		assertEquals(5, roles.get(1).name);
		assertEquals(0, roles.get(1).sleepDay);
		// Saving an empty list must clear the roster.
		db.saveRoles(Arrays.<Role>asList());
		assertTrue(db.readRoles().isEmpty());
	}
}
