/*
 * Replaces the billing entry points with local behaviour. doBilling calls back on the calling
 * thread before it returns, initializeApp does nothing, exit only finishes the activity, and
 * viewMoreGames only prints a line.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;

/**
 * 替身：中国移动游戏计费 SDK 的 GameInterface，只有游戏调用的成员。
 * 不能接入真正的计费服务，所以永远是未付费：未激活，每次计费都以失败(2)回调。
 */
public class GameInterface {

	/** 计费结果回调 */
	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public static void initializeApp(Activity activity) {
	}

	public static boolean isMusicEnabled() {
		return true;
	}

	public static void exit(Activity activity) {
		activity.finish();
	}

	public static void viewMoreGames(Context context) {
		System.out.println("GameInterface.viewMoreGames: no page to show");
	}

	public static boolean getActivateFlag(String billingIndex) {
		return false;
	}

	public static void doBilling(Activity activity, boolean useSms, boolean isRepeated, String billingIndex,
			String cpParam, IPayCallback callback) {
		callback.onResult(2, billingIndex, null);
	}
}
