/*
 * Checks the game's rules on live game state: soldier hit points, enemy and surrender tables, rage
 * timeouts, how execVictory changes sleep days, roster, locks and the saved database, the billing
 * callbacks for activation and unlocking, and digit drawing. Tests that use yykMainActivity.view
 * first construct a GameDriver. MainView's private roster and result flag are read and written
 * through reflection. Before each test, reset restores the static flags that the billing callbacks
 * change.
 */
package com.veldevio.yykyzsg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;

import com.galrilor.hssg.db.DBHelper;
import com.galrilor.hssg.entity.Role;
import com.galrilor.hssg.entity.Soldier;
import com.galrilor.hssg.util.SpriteX;
import com.galrilor.hssg.util.Tools;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 各项工作所依的规则：兵的血量、武将、胜负后的进度、计费回调、数字绘制 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Before
	public void reset() {
		// Each test starts unactivated, with paying allowed and no unlock type, because the
		// callback tests change these static fields.
		MainView.isJihuo = false;
		XPay.isAllowPay = true;
		XPay.unlock = new int[2];
		XPay.unlockType = 0;
	}

	/** myRoles 与 isVictory 是私有的，胜负由战斗决出，这里直接设 */
	private static void set(String name, Object value) throws Exception {
		// getDeclaredField only searches MainView itself, not its superclasses. A misspelled name
		// throws NoSuchFieldException and fails the test.
		Field f = MainView.class.getDeclaredField(name);
		f.setAccessible(true);
		f.set(yykMainActivity.view, value);
	}

	@SuppressWarnings("unchecked")
	private static List<Role> roles() throws Exception {
		Field f = MainView.class.getDeclaredField("myRoles");
		f.setAccessible(true);
		return (List<Role>) f.get(yykMainActivity.view);
	}

	/** "名:睡眠天数" 按名单顺序 */
	private static String of(List<Role> roles, boolean days) {
		// Entries are joined by single spaces and the trailing space is trimmed, so an empty
		// roster gives "".
		String s = "";
		for (Role r : roles)
			s += r.name + (days ? ":" + r.sleepDay : "") + " ";
		return s.trim();
	}

	@Test
	public void soldierHpGrowsWithClearedCellsAndTheChain() {
		new GameDriver("800x480");
		Role zhou = new Role(6);
		// 弓兵 24，周瑜 +15%：27；4 个负格一份，不足 4 个为 0
		assertEquals(27, Soldier.createNewSoldier(3, zhou, true, 0, 4, 0).hp);
		assertEquals(0, Soldier.createNewSoldier(3, zhou, true, 5, 3, 0).hp);
		// 8 负格 5 正格：2*27 + 2*27*5/10 = 81；连击 1 乘 1.5，连击 2 乘 1.7
		assertEquals(81, Soldier.createNewSoldier(3, zhou, true, 5, 8, 0).hp);
		// 81 * 1.5 = 121.5 truncates to 121, and 81 * 1.7 = 137.7 truncates to 137.
		assertEquals(121, Soldier.createNewSoldier(3, zhou, true, 5, 8, 1).hp);
		assertEquals(137, Soldier.createNewSoldier(3, zhou, true, 5, 8, 2).hp);
		// 车 40 曹操 +10%，步兵 24 关羽 +10%，骑兵 20 赵云 +20%（敌兵同样）
		assertEquals(44, Soldier.createNewSoldier(1, new Role(8), true, 0, 4, 0).hp);
		// 24 * 1.1 = 26.4 truncates to 26. The next line passes false, and 20 * 1.2 = 24.
		assertEquals(26, Soldier.createNewSoldier(4, new Role(1), true, 0, 4, 0).hp);
		assertEquals(24, Soldier.createNewSoldier(5, new Role(3), false, 0, 4, 0).hp);
	}

	@Test
	public void enemiesSurrenderersAndTheEndOfRage() {
		int[][] enemies = { { 9, 10, 11, 0, 6, 1, 5, 4 }, { 1, 2, 10, 8, 3, 4, 7, 6 }, { 6, 2, 7, 0, 3, 9, 8, 10 } };
		// The table is indexed [level - 1][mission - 1]. A level above 3 or a mission above 8
		// gives -1.
		for (int l = 1; l <= 3; l++)
			for (int m = 1; m <= 8; m++)
				assertEquals(enemies[l - 1][m - 1], Role.getEnemyRoleName(l, m));
		assertEquals(-1, Role.getEnemyRoleName(4, 1));
		assertEquals(-1, Role.getEnemyRoleName(1, 9));
		// 按大关投降：各关固定名单除去主将
		String joins = "";
		for (int l = 1; l <= 3; l++)
			for (int n = 0; n < 12; n++)
				if (Role.isCapitulate(l, new Role(n)))
					joins += l + ":" + n + " ";
		// Only roles 0 to 11 are tried in each of the three levels.
		assertEquals("1:5 1:9 1:11 2:1 2:2 2:3 3:6 3:7", joins.trim());
		// A null role is rejected and throws no exception.
		assertFalse(Role.isCapitulate(1, null));

		// 怒气 15 秒（张飞 25 秒）内不变，sp、hp 夹在上限内；到时 state、sp 归 0，加成复原
		long now = System.currentTimeMillis();
		Role guan = new Role(1);
		guan.state = 2;
		guan.angryStartTime = now - 10000;
		guan.sp = 600;
		guan.hp = 1200;
		// Ten seconds have passed, under the 15-second limit, so rage holds. sp 600 is clamped to
		// 500, hp 1200 is clamped to 1000, and addHpBow stays raised at 20.
		guan.update();
		assertEquals(2, guan.state);
		assertEquals(500, guan.sp);
		assertEquals(1000, guan.hp);
		assertEquals(20, guan.addHpBow);
		guan.angryStartTime = now - 16000;
		// Sixteen seconds exceed 15, so rage ends and addHpBow drops back to 10.
		guan.update();
		assertEquals(0, guan.state);
		assertEquals(0, guan.sp);
		assertEquals(10, guan.addHpBow);
		Role zhang = new Role(2);
		zhang.state = 1;
		zhang.angryStartTime = now - 20000;
		zhang.sp = -5;
		// Twenty seconds are still inside the 25-second limit, so state stays 1, while a negative
		// sp is clamped up to 0.
		zhang.update();
		assertEquals(1, zhang.state);
		assertEquals(0, zhang.sp);
		Role xiahou = new Role(9);
		xiahou.hp = 1150;
		// The hp cap applies without any rage state. This role's cap is 1100.
		xiahou.update();
		assertEquals(1100, xiahou.hp);
	}

	@Test
	public void winsWakeRolesTakeInTheBeatenAndAdvanceTheLocks() throws Exception {
		new GameDriver("800x480");
		MainView v = yykMainActivity.view;
		DBHelper db = v.dbHelper;
		Role cao = new Role(8);
		cao.sleepDay = 2;
		set("myRoles", new ArrayList<>(Arrays.asList(cao, new Role(9))));
		set("isVictory", true);
		v.level = v.levelLock = 1;
		v.mission = v.missionLock = 3;
		// 司马懿在第 1 大关投降，加入并存档；每胜一仗各武将少睡一天
		v.enemyFightRole = new Role(5);
		// Mission 3 equals missionLock, so the lock advances to 4 and mission becomes -1. Role 5
		// is on level 1's surrender list, so it joins the roster with sleep 0, and Cao's sleep
		// drops from 2 to 1.
		v.execVictory();
		assertEquals("8:1 9:0 5:0", of(roles(), true));
		assertEquals("8 9 5", of(db.readRoles(), false));
		assertEquals(4, v.missionLock);
		assertEquals(-1, v.mission);
		assertEquals(1, db.readLevel());
		assertEquals(4, db.readMission());

		// 已在名单中的不再加入；不是最远一路不进关
		v.mission = 2;
		v.enemyFightRole = new Role(5);
		v.execVictory();
		assertEquals("8:0 9:0 5:0", of(roles(), true));
		assertEquals(4, v.missionLock);

		// 第 8 路胜：进下一大关，名单换成该关主将
		v.mission = v.missionLock = 8;
		v.enemyFightRole = new Role(4);
		v.execVictory();
		assertEquals(2, v.levelLock);
		assertEquals(2, v.level);
		assertEquals(1, v.missionLock);
		assertEquals("0", of(roles(), false));
		assertEquals("0", of(db.readRoles(), false));
		assertEquals(2, db.readLevel());
		assertEquals(1, db.readMission());

		// 最后一关第 8 路：不再前进
		v.level = v.levelLock = 3;
		v.mission = v.missionLock = 8;
		v.enemyFightRole = new Role(10);
		v.execVictory();
		assertEquals(3, v.levelLock);
		assertEquals(8, v.missionLock);
		assertEquals(-1, v.mission);
	}

	@Test
	public void lossesPutTheFighterToSleepTillNoneIsAwake() throws Exception {
		new GameDriver("800x480");
		MainView v = yykMainActivity.view;
		set("myRoles", new ArrayList<>(Arrays.asList(new Role(8), new Role(9))));
		set("isVictory", false);
		v.setGameState(9);
		v.level = v.levelLock = 1;
		v.mission = v.missionLock = 2;
		// 出战的武将多睡一天，曹操、孙权、刘备两天；还有醒着的就不结束
		v.myFightRole = new Role(9);
		v.execVictory();
		assertEquals("8:0 9:1", of(roles(), true));
		// Role 8 is still awake, so gameState stays 9.
		assertEquals(9, v.gameState);
		assertEquals(-1, v.mission);
		assertEquals(2, v.missionLock);
		v.myFightRole = new Role(8);
		v.execVictory();
		assertEquals("8:2 9:1", of(roles(), true));
		// Cao gains two days. With no role left awake, gameState becomes 12.
		assertEquals(12, v.gameState);
	}

	@Test
	public void activationCancelledOrFailedGoesBackToTheMenu() {
		new GameDriver("800x480");
		MainView v = yykMainActivity.view;
		// Codes 3 (cancel) and 2 (failure) both return to state 2, clear isJihuo and allow paying
		// again.
		for (int code : new int[] { 3, 2 }) {
			v.setGameState(6);
			MainView.isJihuo = true;
			XPay.isAllowPay = false;
			XPay.callback1(XPay.TYPE_0).onResult(code, XPay.billingIndex[0], null);
			assertEquals(2, v.gameState);
			assertFalse(MainView.isJihuo);
			assertTrue(XPay.isAllowPay);
		}
		v.setGameState(6);
		XPay.isAllowPay = false;
		// Code 1 keeps state 6 and leaves isJihuo set.
		XPay.callback1(XPay.TYPE_0).onResult(1, XPay.billingIndex[0], null);
		assertEquals(6, v.gameState);
		assertTrue(MainView.isJihuo);
		assertTrue(XPay.isAllowPay);
	}

	@Test
	public void unlockSuccessSavesTheLevelAndItsFlag() {
		new GameDriver("800x480");
		MainView v = yykMainActivity.view;
		DBHelper db = v.dbHelper;
		v.levelLock = 1;
		v.missionLock = 5;
		v.showDownAnim = 1;
		XPay.unlockType = 1;
		// 取消：只放开计费
		XPay.isAllowPay = false;
		XPay.callback1(XPay.TYPE_1).onResult(3, XPay.billingIndex[1], null);
		assertTrue(XPay.isAllowPay);
		assertEquals(1, v.levelLock);
		// On cancel nothing is saved, so the fresh database still reads -1.
		assertEquals(-1, db.readLevel());
		// 普通难度：关卡 2 第 1 路，标志 0
		XPay.callback1(XPay.TYPE_1).onResult(1, XPay.billingIndex[1], null);
		assertEquals(2, v.levelLock);
		assertEquals(1, v.missionLock);
		// showUpAnim takes the previous showDownAnim (1), and showDownAnim takes the new lock (2).
		// The later unlock repeats this as 2 and 3.
		assertEquals(1, v.showUpAnim);
		assertEquals(2, v.showDownAnim);
		assertTrue(v.access);
		assertEquals(2, db.readLevel());
		assertEquals(1, db.readMission());
		assertEquals(1, db.readUnlock((byte) 0));
		assertEquals(0, db.readUnlock((byte) 1));
		// 困难：关卡 3，标志 1，标志 0 保留
		XPay.unlockType = 2;
		XPay.callback1(XPay.TYPE_1).onResult(1, XPay.billingIndex[1], null);
		assertEquals(3, v.levelLock);
		assertEquals(2, v.showUpAnim);
		assertEquals(3, v.showDownAnim);
		assertEquals(3, db.readLevel());
		assertEquals(1, db.readUnlock((byte) 0));
		assertEquals(1, db.readUnlock((byte) 1));
	}

	@Test
	public void figuresDrawRightToLeftAndOtherFiguresAreTheRest() {
		final List<String> calls = new ArrayList<>();
		// The real sprite file is loaded, but paint only records its arguments, so the test checks
		// positions and frames without drawing.
		SpriteX digits = new SpriteX("sprite_w800x480/loading.sprite", null, RuntimeEnvironment.getApplication()) {
			@Override
			public void paint(int x, int y, int action, int frame, int flag, Canvas canvas) {
				calls.add(x + "/" + y + "/" + action + "/" + frame);
			}
		};
		// 个位在 centreX，往左每位一个 gap；帧号即数字
		Tools.drawFigure(305, 100, 50, 20, digits, 8, null);
		assertEquals("[100/50/8/5, 80/50/8/0, 60/50/8/3]", calls.toString());
		calls.clear();
		// Zero still draws one digit.
		Tools.drawFigure(0, 100, 50, 20, digits, 8, null);
		assertEquals("[100/50/8/0]", calls.toString());
		// 三个难度中除去两个，剩下的一个；除去一个，剩下两个的下标
		assertEquals(2, Tools.getOtherFigure(1, 3));
		assertEquals(1, Tools.getOtherFigure(3, 2));
		assertEquals(3, Tools.getOtherFigure(2, 1));
		assertArrayEquals(new int[] { 1, 2 }, Tools.getOtherFigures(1));
		assertArrayEquals(new int[] { 0, 2 }, Tools.getOtherFigures(2));
		assertArrayEquals(new int[] { 0, 1 }, Tools.getOtherFigures(3));
	}
}
