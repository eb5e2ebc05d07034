/*
 * Draws a short-lived effect at a fixed point: type 1 plays the shared disappear sprite and type 2
 * steps through the shared light bitmaps. paint() advances frame on every 4th or 3rd game tick and
 * stops drawing once frame passes the last frame. clearDead removes any star whose frame has
 * reached 6, and getLightCount tallies type 2 stars.
 */
package com.galrilor.hssg.entity;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.galrilor.hssg.util.SpriteX;
import com.veldevio.yykyzsg.MainView;
import com.veldevio.yykyzsg.yykMainActivity;

import java.util.ArrayList;
import java.util.List;

public class Star {
	public int type;
	// 消失的帧序号
	public int frame;
	private int x;
	private int y;
	// 行走图
	public SpriteX spxDisappear;
	public Bitmap[] lights;

	/**
	 * 初始化坐标、类型，并获取行走图和光的图片
	 */
	public Star(int type, int x, int y) {
		// 坐标
		this.x = x;
		this.y = y;
		// 类型
		this.type = type;
		// 加载相应的行走图文件
		spxDisappear = MainView.data.spxDisappear;
		lights = MainView.data.getLights();

	}

	/**
	 * 绘制消失动画或光
	 */
	public void paint(Canvas canvas) {

		switch (type) {
		case 1:
			// frame only advances while a frame remains to draw, so it stops at the action's frame
			// count.
			if (frame <= spxDisappear.getMaxFrameByAction(0) - 1) {
				spxDisappear.paint(x - 10, y - 5, 0, frame, 0,  canvas);
				// 每4次过一帧
				if (yykMainActivity.gameCount % 4 == 0) {
					frame++;
				}
			}
			break;
		case 2:
			if (frame <= lights.length - 1) {
				canvas.drawBitmap(lights[frame], x + 2, y + 2, null);
				// 每3次过一帧
				if (yykMainActivity.gameCount % 3 == 0) {
					frame++;
				}
			}
			break;
		}

	}

	/**
	 * 清除死亡行走图
	 * 
	 * @param li
	 */
	public static void clearDead(List<Star> li) {
		List<Star> temp = new ArrayList<Star>();
		for (Star x : li) {
			// 消失的帧
			if (x.frame >= 6) {
				temp.add(x);
			}
		}
		li.removeAll(temp);
	}

	/**
	 * 获取光的个数
	 */
	public static int getLightCount(List<Star> li) {
		int count = 0;
		for (Star x : li) {
			if (x.type == 2) {
				count++;
			}
		}
		return count;
	}
}
