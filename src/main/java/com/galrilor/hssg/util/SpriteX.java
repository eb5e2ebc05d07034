/*
 * Reads an animation description from an asset text file into a list of actions, each holding its
 * frames, and draws a frame by copying its clip rectangle from one shared bitmap onto the canvas
 * at the paint point plus the frame's offset. The constructor builds all the state. paint records
 * the last point, and getMoveCollide shifts the collision boxes by that point, so paint should run
 * first for the boxes to match what was drawn. setAction and nextFrame move the action and frame
 * cursor that the short paint overload draws.
 */
package com.galrilor.hssg.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * 动画精灵：从 assets 读取动作、帧和碰撞框，从整张图上截取帧来画。
 * 文件每行一项："a" 开始下一个动作；"f SX SY W H DX DY" 一帧；"c L T R B" 当前帧的碰撞框。
 */
public class SpriteX {

	/** 一帧：图上的截取区域、相对绘制点的偏移、碰撞框 */
	private static class Frame {
		Rect clip;
		int dx, dy;
		ArrayList<RectF> collides = new ArrayList<RectF>();
	}

	/** 图片 */
	private Bitmap bitmap;
	/** 每个动作的帧 */
	private ArrayList<ArrayList<Frame>> actions = new ArrayList<ArrayList<Frame>>();
	/** 当前动作 */
	private int action;
	/** 当前帧 */
	private int frame;
	/** 上次绘制的位置 */
	private int x, y;
	/** 是否可见 */
	private boolean visible = true;

	public SpriteX(String file, Bitmap bitmap, Context context) {
		this.bitmap = bitmap;
		Frame f = null;
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(context.getAssets().open(file)));
			String line;
			while ((line = br.readLine()) != null) {
				// Fields are split on single spaces after trimming, so two spaces in a row give an
				// empty field and shift every later number by one place.
				String[] s = line.trim().split(" ");
				if (s[0].equals("a")) {
					actions.add(new ArrayList<Frame>());
				} else if (s[0].equals("f")) {
					f = new Frame();
					int sx = Integer.parseInt(s[1]), sy = Integer.parseInt(s[2]);
					// Width and height become right and bottom: "f 10 20 30 40 ..." gives the clip
					// (10,20)-(40,60).
					f.clip = new Rect(sx, sy, sx + Integer.parseInt(s[3]), sy + Integer.parseInt(s[4]));
					f.dx = Integer.parseInt(s[5]);
					f.dy = Integer.parseInt(s[6]);
					// A frame joins the most recently opened action, so an "a" line must come
					// before the first "f" line.
					actions.get(actions.size() - 1).add(f);
				} else if (s[0].equals("c")) {
					// Boxes attach to the last frame read, in file order, so index 0 in getCollide
					// is the first "c" line after that frame's "f" line.
					f.collides.add(new RectF(Integer.parseInt(s[1]), Integer.parseInt(s[2]),
							Integer.parseInt(s[3]), Integer.parseInt(s[4])));
				}
			}
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private Frame get(int action, int frame) {
		return actions.get(action).get(frame);
	}

	/** 画当前动作的当前帧 */
	public void paint(int x, int y, Canvas canvas) {
		paint(x, y, action, frame, 0, canvas);
	}

	/** 画指定动作的指定帧 (flag 总是 0) */
	public void paint(int x, int y, int action, int frame, int flag, Canvas canvas) {
		// The point is stored before the visibility check, so getMoveCollide follows a hidden
		// sprite too.
		this.x = x;
		this.y = y;
		if (!visible) {
			return;
		}
		Frame f = get(action, frame);
		// The target is the clip's size placed at the paint point plus the offset: a 30x40 clip
		// with offset (-5,2) painted at (100,50) fills (95,52)-(125,92). flag plays no part.
		Rect dst = new Rect(x + f.dx, y + f.dy, x + f.dx + f.clip.width(), y + f.dy + f.clip.height());
		canvas.drawBitmap(bitmap, f.clip, dst, null);
	}

	public int getMaxFrameByAction(int action) {
		return actions.get(action).size();
	}

	public int getFrameWidth(int action, int frame) {
		return get(action, frame).clip.width();
	}

	public int getFrameHeight(int action, int frame) {
		return get(action, frame).clip.height();
	}

	public int getXByFrame(int action, int frame) {
		return get(action, frame).dx;
	}

	public int getYByFrame(int action, int frame) {
		return get(action, frame).dy;
	}

	/** 碰撞框 (相对绘制点)，每次返回新的 RectF */
	public RectF getCollide(int action, int frame, int index) {
		// The copy keeps callers that intersect or offset the result from changing the stored box.
		return new RectF(get(action, frame).collides.get(index));
	}

	/** 碰撞框移到上次绘制的位置，每次返回新的 RectF */
	public RectF getMoveCollide(int action, int frame, int index) {
		RectF r = getCollide(action, frame, index);
		r.offset(x, y);
		return r;
	}

	/** 换动作，帧回到 0 */
	public void setAction(int action) {
		this.action = action;
		frame = 0;
	}

	public int getAction() {
		return action;
	}

	public int getFrame() {
		return frame;
	}

	/** 下一帧，最后一帧之后回到 0 */
	public void nextFrame() {
		// With 4 frames, frame 3 wraps to 0.
		frame = (frame + 1) % actions.get(action).size();
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
