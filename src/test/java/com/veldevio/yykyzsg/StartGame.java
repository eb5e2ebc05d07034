package com.veldevio.yykyzsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * 在宿主 Robolectric 中启动并玩游戏：mvn test -Dtest=StartGame -Dscreen=800x480 -Dsteps="tap 400 240;frames 30;shot menu"
 * 没有步骤时绘制 60 帧并保存 target/screens/start.png。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {
	@Test
	public void play() {
		String steps = System.getProperty("steps", "");
		GameDriver driver = new GameDriver(System.getProperty("screen", "800x480"));
		driver.play(steps.trim().isEmpty() ? "frames 60;shot start" : steps);
	}
}
