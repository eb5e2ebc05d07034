/*
 * Plays the menu-level flows on the 800x480 layout through GameDriver, using fixed touch points.
 * It covers start-up and logo, menu buttons, the tutorial, option switches, mode and difficulty
 * selection with purchase prompts, and the play-time activation prompt. Payment is simulated by
 * dismissing the prompt and delivering a success result to XPay's callback. Most checks assert on
 * gameState or on text in the driver's step line, such as a dialog title or a toast.
 */
package com.veldevio.yykyzsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galrilor.hssg.entity.Role;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * 游戏的各项工作（issue 8 的 1-5、11 与 issue 6 的教程），像玩家一样在 800x480 上点击、绘帧、按对话框按钮。
 * 点击坐标取 MainView.initRects 各触控区的中心。
 */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

	@Before
	public void reset() {
		// Unlock flags are reset to a fresh two-slot array so no purchase carries over between
		// tests.
		XPay.isMode = false;
		XPay.isAllowPay = true;
		XPay.unlock = new int[2];
		MainView.isJihuo = false;
	}

	private static MainView view() {
		return yykMainActivity.view;
	}

	/** 绘帧直到动画放开触控（isShowing 为假） */
	private static void settle(GameDriver d) {
		// This gives up silently after 1000 frames, and the caller's next state assert then fails.
		for (int i = 0; i < 1000; i++) {
			d.run("frames 1");
			if (!view().isShowing)
				return;
		}
	}

	/** 启动 800x480，从 logo 进入主菜单 */
	private static GameDriver menu() {
		GameDriver d = new GameDriver("800x480");
		d.run("frames 10");
		d.run("tap 400 240");
		// Waits at most 200 frames for the logo state 0 to end.
		for (int i = 0; i < 200 && view().gameState == 0; i++)
			d.run("frames 1");
		settle(d);
		assertEquals(2, view().gameState);
		return d;
	}

	/** 仅供测试：代替计费 SDK 回答已付费（玩家点“是”后 SDK 以 1 回调） */
	private static void pay(byte type) {
		// The prompt is dismissed first so later touches are not held by it.
		ShadowDialog.getLatestDialog().dismiss();
		// Result 1 with the billing index of that type is the answer the game takes as paid.
		XPay.callback1(type).onResult(1, XPay.billingIndex[type], null);
	}

	/** 执行一步，断言输出行含有 part */
	private static void expect(GameDriver d, String step, String part) {
		String line = d.run(step);
		assertTrue(line, line.contains(part));
	}

	private static void tap(GameDriver d, String xy, int frames) {
		d.run("tap " + xy);
		d.run("frames " + frames);
	}

	// 1. 启动：加载本地库的 CmgameApplication，显示 logo，点击进入菜单；两种屏幕
	@Test
	public void startShowsLogoThenMenu() {
		for (String size : new String[] { "800x480", "480x320" }) {
			GameDriver d = new GameDriver(size);
			assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
			String[] wh = size.split("x");
			expect(d, "frames 10", "gameState 0 | MainView");
			assertEquals(Integer.parseInt(wh[0]) >= 800, yykMainActivity.isLargeScreen);
			d.run("tap " + Integer.parseInt(wh[0]) / 2 + " " + Integer.parseInt(wh[1]) / 2);
			expect(d, "frames 60", "gameState 2 | MainView");
		}
	}

	// 2. 菜单：更多游戏（一次点击只打开一次）、继续（无存档不动）、选项、开始、继续（有存档进地图）、返回键交给计费 SDK 退出
	@Test
	public void menuButtons() {
		GameDriver d = menu();
		PrintStream out = System.out;
		ByteArrayOutputStream more = new ByteArrayOutputStream();
		// Standard output is captured around the tap and restored before the assert.
		System.setOut(new PrintStream(more));
		tap(d, "70 60", 4);
		System.setOut(out);
		// Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one counts
		// the prints, and exactly one proves the tap opened the page once.
		assertEquals(1, more.toString().split("viewMoreGames", -1).length - 1);
		tap(d, "716 67", 5);
		// Without a save, continue stays in state 2.
		assertEquals(2, view().gameState);
		tap(d, "716 405", 5);
		assertEquals(5, view().gameState);
		tap(d, "750 435", 1);
		settle(d);
		assertEquals(2, view().gameState);
		tap(d, "400 240", 5);
		assertEquals(4, view().gameState);
		settle(d);
		tap(d, "750 435", 1);
		settle(d);
		assertEquals(2, view().gameState);
		// 如 execVictory 一样存档：第 2 大关第 3 路
		List<Role> roles = new ArrayList<Role>();
		roles.add(new Role(0));
		view().dbHelper.saveLevelAndMission(2, 3);
		view().dbHelper.saveRoles(roles);
		tap(d, "716 67", 5);
		assertEquals(14, view().gameState);
		assertEquals(2, view().level);
		assertEquals(3, view().missionLock);
		// The back key on the map ends with the activity finishing.
		expect(d, "back", "| finishing");
	}

	// issue 6：菜单的学习按钮打开八页教程，返回箭头回到菜单
	@Test
	public void learnButtonOpensTutorialAndBack() {
		GameDriver d = menu();
		d.run("tap 90 430");
		expect(d, "frames 1", "LearnView");
		// The tutorial must hold 8 pages.
		assertEquals(8, ((LearnView) d.content()).getCount());
		d.run("frames 5");
		expect(d, "tap 50 435", "gameState 2 | MainView");
	}

	// 3. 选项与音乐设置：开关改变标志，帮助显示，返回回到来处
	@Test
	public void optionsAndMusicSettings() {
		GameDriver d = menu();
		tap(d, "716 405", 5);
		assertEquals(5, view().gameState);
		switches(d, false, "595 273", "558 330", "525 382");
		// Tapping each switch again turns it back on, so both directions are checked.
		switches(d, true, "416 273", "395 330", "358 382");
		// 帮助：展开动画放完后停在最后一帧
		tap(d, "617 77", 12 + 20 * view().spxOption.getMaxFrameByAction(7));
		// 12 frames plus 20 per help frame lets the unfold finish; it must then rest on the last
		// frame, count minus one.
		assertEquals(view().spxOption.getMaxFrameByAction(7) - 1, view().uiFrameCount);
		// 第一次返回先关帮助，第二次回菜单
		tap(d, "750 435", 5);
		assertEquals(5, view().gameState);
		tap(d, "750 435", 1);
		settle(d);
		assertEquals(2, view().gameState);
		// 模式选择界面左上角进入音乐设置
		tap(d, "400 240", 1);
		settle(d);
		tap(d, "40 37", 2);
		assertEquals(15, view().gameState);
		switches(d, false, "590 251", "558 307", "525 360");
		switches(d, true, "420 251", "387 307", "358 360");
		tap(d, "750 435", 2);
		assertEquals(4, view().gameState);
	}

	/** 点音乐、音效、震动的开关（各画一帧），三者都变成 on */
	private static void switches(GameDriver d, boolean on, String... xys) {
		for (String xy : xys)
			tap(d, xy, 1);
		if (on)
			assertTrue(yykMainActivity.isMusic && yykMainActivity.isSound && yykMainActivity.isShake);
		else
			assertFalse(yykMainActivity.isMusic || yykMainActivity.isSound || yykMainActivity.isShake);
	}

	/** 菜单 → 模式选择 → 剧情模式 */
	private static void toStory(GameDriver d) {
		tap(d, "400 240", 1);
		settle(d);
		d.run("tap 250 262");
		tap(d, "295 235", 15);
		assertEquals(7, view().gameState);
	}

	// 4. 模式选择：剧情 → 难度选择；未付费的对战 → 购买提示，界面不动
	@Test
	public void modeSelect() {
		GameDriver d = menu();
		toStory(d);
		tap(d, "50 435", 60);
		assertEquals(4, view().gameState);
		// 确认框画的是 confirm_mode.png（180 宽），不是下一步按钮
		assertEquals(180, view().bmpConfirmMode.getWidth());
		d.run("tap 540 262");
		d.run("tap 295 235");
		expect(d, "frames 15", "gameState 4 | MainView | dialog 购买提示");
		// Answering yes without any billing result leaves versus unpaid and the screen in state 4.
		expect(d, "yes", "gameState 4");
		assertFalse(XPay.isMode);
	}

	// 4、5 付费：对战 → 对战选择；中等难度开启并存档
	@Test
	public void paidVersusAndNormal() {
		GameDriver d = menu();
		tap(d, "400 240", 1);
		settle(d);
		d.run("tap 540 262");
		d.run("tap 295 235");
		expect(d, "frames 15", "dialog 购买提示");
		pay(XPay.Type_2);
		assertTrue(XPay.isMode);
		d.run("tap 540 262");
		tap(d, "295 235", 15);
		assertEquals(8, view().gameState);
		tap(d, "50 435", 60);
		d.run("tap 250 262");
		tap(d, "295 235", 15);
		assertEquals(7, view().gameState);
		expect(d, "tap 408 110", "dialog 购买提示");
		pay(XPay.TYPE_1);
		assertEquals(7, view().gameState);
		// Paying for normal raises levelLock to 2 and saves unlock flag 0 as 1 and the level as 2.
		assertEquals(2, view().levelLock);
		assertEquals(1, view().dbHelper.readUnlock((byte) 0));
		assertEquals(2, view().dbHelper.readLevel());
	}

	// 5. 剧情：困难需先开中等（提示），中等未付费仍锁，简单 → 开始 → 地图
	@Test
	public void storySelect() {
		GameDriver d = menu();
		toStory(d);
		expect(d, "tap 662 110", "toast 请先开启中等难度");
		expect(d, "tap 408 110", "dialog 购买提示");
		d.run("yes");
		// Yes alone unlocks nothing: levelLock stays 1 and saved flag 0 stays 0.
		assertEquals(1, view().levelLock);
		assertEquals(0, view().dbHelper.readUnlock((byte) 0));
		d.run("tap 120 110");
		settle(d);
		tap(d, "674 375", 2);
		assertEquals(14, view().gameState);
		assertEquals(1, view().level);
	}

	/** 菜单 → 剧情简单 → 地图第 1 路 → 敌将、己方武将确认 → 载入 → 对话 → 战斗 */
	private static void toBattle(GameDriver d) {
		settle(d);
		toStory(d);
		d.run("tap 120 110");
		settle(d);
		tap(d, "674 375", 2);
		tap(d, "400 240", 1); // 关卡说明
		settle(d);
		for (int i = 0; i < 2; i++) { // 第 1 路、敌将；然后己方武将
			if (i == 0)
				d.run("tap 165 160");
			d.run("tap 745 72");
			d.run("tap 750 435");
			tap(d, "295 235", 15);
		}
		assertEquals(3, view().gameState);
		// After loading, each tap advances the talk, for at most 30 taps of 20 frames, until state
		// 13 ends.
		d.run("frames 240");
		for (int i = 0; i < 30 && view().gameState == 13; i++)
			tap(d, "400 240", 20);
		assertEquals(1, view().gameState);
	}

	// 11. 激活：玩满五分钟暂停并要求激活；拒绝或未付费 → 回菜单
	@Test
	public void activationAfterFiveMinutes() {
		GameDriver d = menu();
		// Both answers must end in the menu, and the second round starts a new battle from the
		// menu the first one left.
		for (String answer : new String[] { "no", "yes" }) {
			toBattle(d);
			// Moving gamePlayTime back by five minutes, 300000 ms, is enough for the next frame to
			// pause in state 6 with the purchase prompt.
			MainView.gamePlayTime -= 5 * 60 * 1000;
			expect(d, "frames 1", "gameState 6 | MainView | dialog 购买提示");
			// 提示显示时点击到不了游戏，不会继续战斗
			expect(d, "tap 400 240", "gameState 6 | MainView | held by dialog");
			expect(d, answer, "gameState 2");
		}
	}
}
