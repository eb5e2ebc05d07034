/*
 * Starts yykMainActivity under Robolectric at a chosen screen size and turns text steps into
 * input. Taps and swipes become touch events sent to the decor view. "frames n" draws the whole
 * window n times, and the game advances one tick per draw. The main looper is drained after each
 * step. run returns a summary line that tests search with contains: gameState, the content view's
 * class, whether a showing dialog held the touch, and any dialog or toast that is new since the
 * last report.
 */
package com.veldevio.yykyzsg;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * 像玩家一样驱动游戏：点击、滑动、绘制帧（一次绘制 = 一个游戏 tick）、截图、返回键、暂停与恢复、对话框按钮。
 * StartGame 与各测试共用。
 */
public class GameDriver {
	public final ActivityController<yykMainActivity> controller;
	public final yykMainActivity activity;
	private final int width, height;
	private Bitmap screen;
	private Dialog lastDialog;
	private CharSequence lastToast;
	/** 已画的帧数；本步的触摸是否被显示中的对话框接住 */
	private long ticks;
	private boolean held;

	/** screen 如 "800x480"：设定屏幕后启动游戏 */
	public GameDriver(String size) {
		String[] wh = size.split("x");
		// Qualifiers are set before the activity is built so its resources follow them. Landscape
		// at mdpi makes dp equal pixels.
		RuntimeEnvironment.setQualifiers("w" + wh[0] + "dp-h" + wh[1] + "dp-land-mdpi");
		width = Integer.parseInt(wh[0]);
		height = Integer.parseInt(wh[1]);
		controller = Robolectric.buildActivity(yykMainActivity.class).setup();
		activity = controller.get();
	}

	/** 执行一步，返回一行：步骤、gameState、内容视图的类、触摸被对话框接住、新出现的对话框标题或提示文字、活动正在结束 */
	public String run(String step) {
		String[] a = step.trim().split("\\s+");
		held = false;
		switch (a[0]) {
		case "tap":
			touch(MotionEvent.ACTION_DOWN, f(a[1]), f(a[2]), 0);
			touch(MotionEvent.ACTION_UP, f(a[1]), f(a[2]), 0);
			break;
		case "swipe":
			touch(MotionEvent.ACTION_DOWN, f(a[1]), f(a[2]), 0);
			// The middle point comes 50 ms after the press and the release at 100 ms, so the whole
			// swipe spans 100 ms.
			touch(MotionEvent.ACTION_MOVE, (f(a[1]) + f(a[3])) / 2, (f(a[2]) + f(a[4])) / 2, 50);
			touch(MotionEvent.ACTION_UP, f(a[3]), f(a[4]), 100);
			break;
		case "frames":
			for (int i = Integer.parseInt(a[1]); i > 0; i--) {
				// 每帧一张新图：LEGACY 模式会把每次绘制记在图上，越画越慢
				screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				// 画整个窗口（含主题的背景），与手机上看到的一样
				activity.getWindow().getDecorView().draw(new Canvas(screen));
				idle();
				// 旧图的本地内存要垃圾回收才还，长时间的玩会把 JVM 撑爆
				if (++ticks % 100 == 0)
					System.gc();
			}
			break;
		case "shot":
			// "shot" saves the last drawn frame under target/screens, so a "frames" step must come
			// before it.
			File file = new File("target/screens/" + a[1] + ".png");
			file.getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(file)) {
				screen.compress(Bitmap.CompressFormat.PNG, 100, out);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			break;
		case "back":
			activity.onBackPressed();
			break;
		case "pause":
			controller.pause();
			break;
		case "resume":
			controller.resume();
			break;
		case "yes":
		// The button is clicked on the latest dialog, which must be an AlertDialog.
		case "no":
			((AlertDialog) ShadowDialog.getLatestDialog())
					.getButton(a[0].equals("yes") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
			break;
		default:
			throw new IllegalArgumentException(step);
		}
		// The looper is drained again so that tasks posted by the step run before the state is
		// read.
		idle();
		return step.trim() + " | gameState " + yykMainActivity.view.gameState + " | " + content().getClass().getSimpleName()
				+ (held ? " | held by dialog" : "") + news() + (activity.isFinishing() ? " | finishing" : "");
	}

	/** 依次执行以 ; 分隔的步骤，打印每一行 */
	public void play(String steps) {
		for (String step : steps.split(";")) {
			if (!step.trim().isEmpty())
				System.out.println(run(step));
		}
	}

	public View content() {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private String news() {
		String s = "";
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Each dialog is reported once, and only while it is showing.
		if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
			lastDialog = dialog;
			s += " | dialog " + shadowOf(dialog).getTitle();
		}
		CharSequence toast = ShadowToast.getTextOfLatestToast();
		// Toasts are compared by identity, not by text.
		if (toast != null && toast != lastToast) {
			lastToast = toast;
			s += " | toast " + toast;
		}
		return s;
	}

	/** later 毫秒之后的触摸事件，滑动因此有速度；对话框显示时触摸归它，到不了游戏 */
	private void touch(int action, float x, float y, long later) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// While a dialog shows, the event is dropped and the step line reports it as held.
		held = dialog != null && dialog.isShowing();
		if (held)
			return;
		long now = SystemClock.uptimeMillis();
		// Down time is now and the event time is now plus later, which gives moves their speed.
		MotionEvent e = MotionEvent.obtain(now, now + later, action, x, y, 0);
		activity.getWindow().getDecorView().dispatchTouchEvent(e);
		e.recycle();
	}

	private static float f(String s) {
		return Float.parseFloat(s);
	}

	/** 执行主线程上到期的任务；画廊的滑动要时钟前进才会停下，所以那时每个任务后时钟走 16 毫秒 */
	private void idle() {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// For MainView one idle call is enough. Other views, such as the tutorial gallery, are run
		// one task at a time with the clock moving, for at most 500 tasks, so a view that keeps
		// posting cannot loop forever.
		if (content() instanceof MainView) {
			looper.idle();
			return;
		}
		for (int i = 0; i < 500 && !looper.isIdle(); i++) {
			looper.runOneTask();
			SystemClock.sleep(16);
		}
	}
}
