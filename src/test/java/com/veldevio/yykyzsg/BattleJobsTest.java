/*
 * Plays full battles through GameDriver on both screen sizes. It taps the touch rectangles
 * MainView keeps in private fields, and the collision boxes of its sprites, reading both by
 * reflection. Each test first writes a save through the game's own DBHelper, then goes from menu
 * to map, picks both sides, and passes loading and talk into battle. Fixed Random seeds make play
 * repeat exactly. A battle is ended by zeroing a leader's hp, and the clock test rewinds Time's
 * private start fields to fake elapsed seconds.
 */
package com.veldevio.yykyzsg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import com.galrilor.hssg.entity.Role;
import com.galrilor.hssg.entity.Time;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 地图到战斗、战斗、战绩、对战、暂停（issue 8 的 6–10），战斗计时与孙尚香回血、小屏继续游戏的棋盘（issue 7）。
 * 像玩家一样点 MainView.initRects 的区域与精灵的碰撞框；存档由游戏自己的 DBHelper 写入，当作上次游戏留下的。
 */
@RunWith(RobolectricTestRunner.class)
public class BattleJobsTest {
	private GameDriver d;
	private MainView v;

	/** 进程刚启动时的静态状态：未激活、没玩过、对战未付费 */
	@Before
	public void reset() {
		// These statics are set before each test so that no test sees flags left behind by
		// another.
		MainView.isJihuo = false;
		MainView.gamePlayTime = 0;
		XPay.isMode = false;
		XPay.isAllowPay = true;
	}

	// ---- 地图到战斗（job 6），棋盘（job 7）----

	@Test
	public void mapToBattleAndBoard800() throws Exception {
		mapToBattleAndBoard("800x480");
	}

	/** 也是 issue 7：480×320 上继续游戏后开战，棋盘在屏内 */
	@Test
	public void mapToBattleAndBoard480() throws Exception {
		mapToBattleAndBoard("480x320");
	}

	private void mapToBattleAndBoard(String size) throws Exception {
		toMap(size, 1, 2, 8, 9);
		toBattle(1, 1);
		assertEquals(8, v.myFightRole.name);
		Window w = v.window;
		// The 6x6 board, each cell cellW by cellH, must fit inside screenRect on both sizes.
		assertTrue(w.x >= 0 && w.x + 6 * w.cellW <= yykMainActivity.screenRect.right);
		assertTrue(w.y >= 0 && w.y + 6 * w.cellH <= yykMainActivity.screenRect.bottom);
		// 点一个大方块：出兵、得分
		int[] b = block();
		// Tapping 2 pixels inside the block's top-left cell lands in it whatever the cell size.
		tap(w.x + b[0] * w.cellW + 2, w.y + b[1] * w.cellH + 2);
		assertEquals(1, v.mySoldiers.size());
		assertTrue((Integer) get(v, "score") > 0);
		frames(80);
		// 滑动：棋盘左转
		int[][] before = copy(w.arr);
		// The swipe runs along the middle of row 4, from near the board's left edge to four cells
		// in.
		float y = w.y + 4.5f * w.cellH;
		d.run("swipe " + (w.x + 10) + " " + y + " " + (w.x + 4 * w.cellW) + " " + y);
		frames(20);
		assertArrayEquals(w.convertLeft(before), w.arr);
		// 左软键问是否返回，选“否”继续
		tap("recLeftSoft");
		assertTrue(v.isPause);
		// Asking to leave stops the battle clock. Answering no must restart it and return to state
		// 1, the state toBattle reaches.
		assertFalse(v.time.isRunning());
		tap("recModeNo");
		frames(14);
		assertEquals(1, v.gameState);
		assertTrue(v.time.isRunning());
	}

	// ---- 胜负（job 7）与战绩界面（job 8）----

	@Test
	public void wonBattleSavesRecordAndUnlocks() throws Exception {
		toMap("800x480", 1, 2, 8, 9);
		toBattle(2, 1);
		winToRecord();
		// Only a win writes a record, here under level 1, mission 2.
		assertEquals(1, v.dbHelper.readRecord(1, 2).size());
		// 回主菜单，下一任务已开启并存档
		tap("recRecordHome");
		assertEquals(2, v.gameState);
		// Winning mission 2 opens mission 3, both in memory and in the save.
		assertEquals(3, v.missionLock);
		assertEquals(3, v.dbHelper.readMission());
		frames(10);
		assertEquals(2, v.gameState);
		assertEquals(MainView.class, d.content().getClass());
	}

	@Test
	public void lostBattlesSleepUntilGameOver() throws Exception {
		toMap("480x320", 1, 2, 8, 9);
		toBattle(1, 1);
		lose();
		// A loss saves no record.
		assertEquals(0, v.dbHelper.readRecord(1, 1).size());
		// 下一个：回地图，曹操休养，夏侯惇出战再败
		tap("recRecordNext");
		assertEquals(14, v.gameState);
		toBattle(1, 2);
		// The first role rests after its loss, so slot 2 now fields role 9.
		assertEquals(9, v.myFightRole.name);
		lose();
		// 武将全在休养：游戏结束，回主菜单
		tap("recRecordHome");
		// With every saved role resting, going home shows state 12 first, and 80 frames later the
		// menu state 2.
		assertEquals(12, v.gameState);
		frames(80);
		assertEquals(2, v.gameState);
		assertEquals(MainView.class, d.content().getClass());
	}

	private void lose() {
		// A loss shows state 11 for 320 frames before the record screen, while a win shows state
		// 10 for 40.
		end(v.myFightRole, 11, 320);
	}

	// ---- 对战（job 9），战绩的下一个与重来（job 8）----

	@Test
	public void versusBattleNextAndRetry() throws Exception {
		toMenu("800x480");
		tap(400, 240);
		frames(60);
		assertEquals(4, v.gameState);
		// 计费 SDK 对“对战模式”计费点答已付费（替身永远答未付费，这里由测试代它回调）
		XPay.callback1(XPay.Type_2).onResult(1, XPay.billingIndex[2], null);
		tap("recModeRight");
		tap("recModeYes");
		frames(14);
		assertEquals(8, v.gameState);
		versusBattle();
		winToRecord();
		tap("recRecordNext");
		assertEquals(8, v.gameState);
		versusBattle();
		winToRecord();
		tap("recRecordRetry");
		// Retry reloads the same pairing: state 3 while loading, then battle with the same two
		// roles.
		assertEquals(3, v.gameState);
		frames(220);
		assertEquals(1, v.gameState);
		assertEquals(7, v.myFightRole.name);
		assertEquals(3, v.enemyFightRole.name);
	}

	/** 己方孙尚香（第 11 格），敌方赵云（第 0 格），载入后不经对话直接开战 */
	private void versusBattle() throws Exception {
		tapTile(11);
		assertEquals(7, v.myFightRole.name);
		tapTile(0);
		assertEquals(3, v.gameState);
		assertEquals(3, v.enemyFightRole.name);
		frames(220);
		assertEquals(1, v.gameState);
		frames(50);
	}

	private void tapTile(int i) throws Exception {
		// Tile i of the versus grid is frame i of action 3 of spxVsMode. Its offset is the tile's
		// top-left corner, so +5 lands inside it.
		tap(v.spxVsMode.getXByFrame(3, i) + 5, v.spxVsMode.getYByFrame(3, i) + 5);
		tap("recRightSoft");
		tap("recModeYes");
		frames(13);
	}

	private void winToRecord() {
		// Zeroing the enemy leader's hp counts as a win.
		end(v.enemyFightRole, 10, 40);
	}

	/** 主将血量归零：先到胜利或失败画面，ticks 帧后到战绩 */
	private void end(Role loser, int state, int ticks) {
		// Only hp is changed here; the game reacts on its next frame.
		loser.hp = 0;
		frames(1);
		assertEquals(state, v.gameState);
		frames(ticks);
		assertEquals(9, v.gameState);
	}

	// ---- 暂停（job 10）----

	@Test
	public void pausedBattleShowsPauseAndTapResumes() throws Exception {
		toMap("800x480", 1, 2, 8, 9);
		toBattle(1, 1);
		d.run("pause");
		// Pausing the activity switches to state 6. A tap returns to state 1, which must hold over
		// later frames.
		assertEquals(6, v.gameState);
		frames(5);
		tap(400, 240);
		assertEquals(1, v.gameState);
		frames(5);
		assertEquals(1, v.gameState);
	}

	// ---- issue 7：计时、孙尚香回血、小屏继续游戏的棋盘 ----

	@Test
	public void clockLeavesOutPauseAndHealRepeats() throws Exception {
		// Level 3 with roles 4, 6 and 7 saved; slot 3 fields role 7.
		toMap("800x480", 3, 4, 4, 6, 7);
		toBattle(1, 3);
		assertEquals(7, v.myFightRole.name);
		Time t = v.time;
		// 每 5 秒回 1%：第 5 秒一次，同一秒不再回，第 10 秒再回
		v.myFightRole.hp = 500;
		// At 1.5 s hp is unchanged, and at 5.5 s it rises by 5. Another frame in the same second
		// must not heal again, and second 10 heals once more, to 510.
		played(t, 1);
		assertEquals(500, v.myFightRole.hp);
		played(t, 5);
		assertEquals(505, v.myFightRole.hp);
		frames(1);
		assertEquals(505, v.myFightRole.hp);
		played(t, 7);
		played(t, 10);
		assertEquals(510, v.myFightRole.hp);
		assertEquals(10, t.second);
		// 左软键暂停 3 秒，选“否”继续：暂停不计入
		tap("recLeftSoft");
		set(t, "pauseStartTime", (Long) get(t, "pauseStartTime") - 3000);
		// pauseStartTime was moved back 3 s just above, so the pause counts as 3 s long.
		tap("recModeNo");
		frames(14);
		set(t, "startTime", System.currentTimeMillis() - 10700);
		// The start is now 10.7 s ago. With the 3 s pause left out, the clock must read 7 s.
		frames(1);
		assertEquals(7, t.second);
		assertEquals(0, t.minute);
	}

	/** 把开局时间拨到 s 秒半之前，画一帧 */
	private void played(Time t, int s) throws Exception {
		set(t, "startTime", System.currentTimeMillis() - s * 1000 - 500);
		// Half a second past s keeps t.second at s despite the few milliseconds the frame takes.
		frames(1);
		assertEquals(s, t.second);
	}

	// ---- 助手 ----

	/** 启动，从标志画面点进主菜单 */
	private void toMenu(String size) throws Exception {
		d = new GameDriver(size);
		v = yykMainActivity.view;
		yykMainActivity.gameCount = 0;
		frames(30);
		tap(yykMainActivity.screenRect.centerX(), yykMainActivity.screenRect.centerY());
		frames(60);
		assertEquals(2, v.gameState);
		// 固定随机数：出兵、道具、补格
		v.window.r = new Random(1);
		set(v, "r", new Random(2));
		set(MainView.data, "random", new Random(3));
	}

	/** 存档（大关、开到的任务、武将）后继续游戏进地图 */
	private void toMap(String size, int level, int missionLock, int... roles) throws Exception {
		toMenu(size);
		List<Role> list = new ArrayList<Role>();
		for (int r : roles)
			list.add(new Role(r));
		// The save is written after the game has started, and the continue button then reads it as
		// a previous game's save.
		v.dbHelper.saveRoles(list);
		v.dbHelper.saveLevelAndMission(level, missionLock);
		tap("recMenuRT");
		frames(1);
		assertEquals(14, v.gameState);
		assertEquals(level, v.level);
	}

	/** 地图上选任务、敌将、己方第 slot 位武将，确认后经载入、对话（点一下进一句）进战斗 */
	private void toBattle(int mission, int slot) throws Exception {
		frames(30);
		// The map sprite has 9 actions per level. Action (level-1)*9 holds that level's mission
		// boxes, indexed by mission number.
		int action = (v.level - 1) * 9;
		tap(v.spxMap.getCollide(action, 0, mission));
		assertEquals(mission, v.mission);
		pick(1);
		assertEquals(Role.getEnemyRoleName(v.level, mission), v.enemyFightRole.name);
		pick(slot);
		assertEquals(3, v.gameState);
		frames(220);
		assertEquals(13, v.gameState);
		// A talk of n lines takes n-1 taps to reach the last line. After the wait, one more tap
		// closes it and the battle starts.
		int lines = MainView.data.talkAbout[v.level - 1][mission - 1].length;
		for (int i = 1; i < lines; i++)
			tap(yykMainActivity.screenRect.centerX(), 10);
		frames(200);
		assertEquals(13, v.gameState);
		tap(yykMainActivity.screenRect.centerX(), 10);
		frames(150);
		assertEquals(1, v.gameState);
		frames(50);
		// isShowing false means the opening animation is over and touches reach the game.
		assertFalse(v.isShowing);
	}

	/** 点第 slot 个武将格，右软键，确认“是” */
	private void pick(int slot) throws Exception {
		tap("recMapRole" + slot);
		tap("recRightSoft");
		tap("recModeYes");
		frames(13);
	}

	/** 棋盘上一个大方块（负值）的左上格 */
	private int[] block() {
		// Rows are scanned top to bottom and then left to right, so the first negative cell found
		// is the top-left cell of the topmost block.
		for (int y = 0; y < 6; y++)
			for (int x = 0; x < 6; x++)
				if (v.window.arr[y][x] < 0)
					return new int[] { x, y };
		throw new AssertionError("no block");
	}

	private static int[][] copy(int[][] a) {
		int[][] c = new int[a.length][];
		for (int i = 0; i < a.length; i++)
			c[i] = a[i].clone();
		return c;
	}

	private void frames(int n) {
		d.run("frames " + n);
	}

	private void tap(float x, float y) {
		d.run("tap " + x + " " + y);
	}

	private void tap(RectF r) {
		tap(r.centerX(), r.centerY());
	}

	private void tap(String rect) throws Exception {
		tap((RectF) get(v, rect));
	}

	private static Object get(Object o, String name) throws Exception {
		// getDeclaredField sees only fields declared on the object's own class, not inherited
		// ones.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	private static void set(Object o, String name, Object value) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		f.set(o, value);
	}
}
