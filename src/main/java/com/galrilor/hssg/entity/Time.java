/*
 * Measures wall-clock time since construction minus time spent paused and draws it as minutes and
 * seconds. setRunning(false) records when a pause starts and setRunning(true) adds that pause to
 * pauseAllTime, so the two calls should alternate. minute and second are refreshed only by
 * paint(), so getGameTime() returns the value as of the last paint.
 */
package com.galrilor.hssg.entity;

import android.graphics.Canvas;

import com.galrilor.hssg.util.SpriteX;
import com.galrilor.hssg.util.Tools;
import com.veldevio.yykyzsg.yykMainActivity;

public class Time {
	// 文件
	SpriteX spxTime;
	// 显示的内容
	public int second;
	public int minute;

	// 开始计时的时间
	private long startTime;
	// 当前系统的时间
	private long currentTime;

	// 记录暂停所有的时间
	private long pauseAllTime;
	// 记录一次暂停的开始时间
	private long pauseStartTime;
	private boolean isRunning;

	public boolean isRunning() {
		return isRunning;
	}

	public void setRunning(boolean isRunning) {
		this.isRunning = isRunning;
		if (isRunning) {// 继续
			pauseAllTime += System.currentTimeMillis() - pauseStartTime;
		} else {// 暂停
			pauseStartTime = System.currentTimeMillis();
		}
	}

	/**
	 * 初始化行走图并记录时间
	 * <ul>
	 * <li>获取行走图
	 * <li>记录开始时间
	 * </ul>
	 */

	public Time(SpriteX spxTime) {
		// 文件
		this.spxTime = spxTime;

		isRunning = true;// 默认为开始状态
		startTime = System.currentTimeMillis();
	}

	/**
	 * 获取游戏时间（秒）
	 * 
	 * @return
	 */
	public long getGameTime() {
		// Whole seconds: 2 minutes 5 seconds gives 125.
		return minute * 60 + second;
	}

	public void paint(Canvas canvas) {
		currentTime = System.currentTimeMillis();
		// 游戏进行的时间，不算暂停的时间（包括正在进行的暂停）
		long time = currentTime - startTime - pauseAllTime;
		if (!isRunning) {
			// While paused, also subtract the pause still in progress so the displayed time stays
			// frozen.
			time -= currentTime - pauseStartTime;
		}
		// Example: 125000 ms gives minute 2 and second 5; minutes are not wrapped, so one hour
		// shows as 60.
		minute = (int) (time / 60000);
		second = (int) (time / 1000 % 60);
		paintNum(canvas);
	}

	private void paintNum(Canvas canvas) {
		// Large and small screens use different fixed positions for the same three draws.
		if (yykMainActivity.isLargeScreen) {
			Tools.drawFigureWithZero(minute, 133, 108, 10, spxTime, 0, 2,
					canvas);

			// 绘制分秒区分
			spxTime.paint(141, 108, 0, 10, 0, canvas);

			Tools.drawFigureWithZero(second, 158, 108, 10, spxTime, 0, 2, canvas);
		} else {
			Tools.drawFigureWithZero(minute, 73, 68, 10, spxTime, 0, 2, canvas);
			// 绘制分秒区分
			spxTime.paint(81, 68, 0, 10, 0, canvas);

			Tools.drawFigureWithZero(second, 98, 68, 10, spxTime, 0, 2, canvas);
		}

	}
}
