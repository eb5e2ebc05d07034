/*
 * Represents a single unit on the battle line, created through createNewSoldier, which scales the
 * type's base hp by its general's bonus percentage and then by the count, power and hit formula in
 * getFinalHp. paint() is both the renderer and the per-tick logic: each call draws the sprite and
 * hp label for the current state and, on every 8th game tick, advances the animation and moves x
 * by speed. setSleep halves hp and starts a timed sleep that paint() ends by doubling hp. Dying
 * soldiers loop their death animation until clearDead removes them on its last frame. Only types
 * 1, 3, 4 and 5 get hp and speed.
 */
package com.galrilor.hssg.entity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.galrilor.hssg.util.SpriteX;
import com.veldevio.yykyzsg.MainView;
import com.veldevio.yykyzsg.R;
import com.veldevio.yykyzsg.yykMainActivity;

import java.util.ArrayList;
import java.util.List;

public class Soldier {
	public static final float INIT_SPEED_CAR = 1.5f;
	public static final int INIT_HP_CAR = 40;
	public static final float INIT_SPEED_HORSE = 3.0f;
	public static final int INIT_HP_HORSE = 20;
	public static final float INIT_SPEED_SWORD = 2.0f;
	public static final int INIT_HP_SWORD = 24;
	public static final float INIT_SPEED_BOW = 2.0f;
	public static final int INIT_HP_BOW = 24;

	Role character;

	// 类型
	public int type;
	// 描绘的坐标
	public int x;
	int y;

	public int state;

	final static int ST_MOVE = 2;
	final static int ST_DIE = 1;
	final static int ST_SLEEP = 0;

	public boolean isMy;
	int action;
	int frame;

	private Paint paint;
	// 状态开始时间
	long sleepStartTime;
	/**
	 * Sleep length in ms: 6000 by default, 3000 for type 3.
	 */
	long sleepTime;
	public int hp;
	public float speed;
	public SpriteX spxSoldier;
	public Bitmap bmpHpBack;

	public RectF colRect;
	boolean isFly;// 影响行走图
	private int frameCount;

	private Soldier(int type, Role character, boolean isMy) {
		this.type = type;
		this.character = character;
		this.isMy = isMy;

		paint = new Paint();
		paint.setColor(0xffffd200);
		paint.setTextSize(10);
		paint.setTextAlign(Paint.Align.CENTER);

		// 初始状态为可活动
		state = ST_MOVE;
		sleepTime = 6000;
		// 初始化行走图
		spxSoldier = MainView.data.getSpxSoldier(isMy);

		colRect = new RectF();
		// 我方
		if (isMy) {
			bmpHpBack = BitmapFactory.decodeResource(MainView.data.mc
					.getResources(), R.drawable.sole_hp_own);
			x = 40;

			// yykMainActivity.isLargeScreen selects between the two coordinate sets, here and for the
			// enemy.
			if (yykMainActivity.isLargeScreen) {
				y = 425;
			} else {
				y = 285;
			}

		} else {
			bmpHpBack = BitmapFactory.decodeResource(MainView.data.mc
					.getResources(), R.drawable.sold_hp_enemy);
			if (yykMainActivity.isLargeScreen) {
				x = 250;
				y = 425;
			} else {
				x = 145;
				y = 285;
			}
			speed = -speed;// 敌方行走图与我方相反
		}
		switch (type) {
		case 1:
			// 加成血量=基础值*加成
			hp = ((character.addHpCar + 100) * INIT_HP_CAR) / 100;
			speed = INIT_SPEED_CAR;
			break;
		case 3:
			hp = ((character.addHpBow + 100) * INIT_HP_BOW) / 100;
			speed = INIT_SPEED_BOW;
			sleepTime = 3000;
			break;
		case 4:
			// Sword units also take the general's speed bonus: id 0 adds 1 in its base state,
			// giving 3.0, or 2 after update() sees state 2, giving 4.0.
			hp = ((character.addHpSword + 100) * INIT_HP_SWORD) / 100;
			speed = INIT_SPEED_SWORD + character.addSpeedSword;
			break;
		case 5:
			hp = ((character.addHpHorse + 100) * INIT_HP_HORSE) / 100;
			speed = INIT_SPEED_HORSE;
			break;
		}
	}

	public void paint(Canvas canvas) {
		// 飞禽
		if (hp >= 80 && isMy) {
			isFly = true;
		}
		switch (state) {
		case ST_SLEEP:
			switch (type) {
			case 4:
				action = 16;
				break;
			case 3:
				action = 17;
				break;
			case 5:
				action = 18;
				break;
			case 1:
				action = 15;
				break;
			}
			if (spxSoldier.getAction() != action) {
				spxSoldier.setAction(action);
			}
			spxSoldier.paint(x, y,  canvas);
			
			canvas.drawBitmap(bmpHpBack, x - bmpHpBack.getWidth() / 2, y, null);
			canvas.drawText(hp + "", x, y + 12, paint);
			
			if (yykMainActivity.gameCount % 8 == 0)
				spxSoldier.nextFrame();

			// Sleep ends once sleepTime has passed since setSleep; doubling undoes the halving
			// except that an odd hp loses one, so 27 halves to 13 and comes back as 26.
			if (System.currentTimeMillis() >= sleepStartTime + sleepTime) {
				setState(ST_MOVE);
				hp *= 2;
			}
			break;
		case ST_DIE:
			// The death animation plays action 6 on its own frame counter, wrapping to 0 after the
			// last frame, so clearDead must run while frame sits on that last frame or the loop
			// repeats.
			hp = 0;
			action = 6;
			spxSoldier.paint(x, y, action, frame, 0,  canvas);
			if (yykMainActivity.gameCount % 8 == 0)// 每8次调用一次
			{
				if (frame < spxSoldier.getMaxFrameByAction(action) - 1) {
					frame++;
				} else {
					frame = 0;
				}
			}
			break;
		case ST_MOVE:
			switch (type) {
			// 步兵
			case 4:
				// Flying draws an extra action-4 overlay above the unit, cycling three frames per
				// call, and replaces speed with a fixed flying value whose sign follows the side.
				if (isFly) {// 飞禽走图
					spxSoldier.paint(x - 28, y - 41, 4, ++frame % 3, 0,  canvas);
					speed = isMy ? (INIT_SPEED_SWORD + 2.0f + character.addSpeedSword)
							: -(INIT_SPEED_SWORD + 2.0f + character.addSpeedSword);
				}
				action = 2;
				break;
			case 3:
				if (isFly) {
					spxSoldier.paint(x - 24, y - 37, 4, ++frame % 3, 0,  canvas);
					speed = isMy ? 4.0f : -4.0f;
				}
				action = 1;
				break;
			case 5:
				if (isFly) {
					spxSoldier.paint(x - 30, y - 48, 4, ++frame % 3, 0,  canvas);
					speed = isMy ? 5.0f : -5.0f;
				}
				action = 0;
				break;
			case 1:
				if (isFly) {
					spxSoldier.paint(x - 34, y - 59, 4, ++frame % 3, 0,  canvas);
					speed = isMy ? 3.5f : -3.5f;
				}
				action = 7;

				break;
			}
			// 只在action有变化时才调用setAction
			if (spxSoldier.getAction() != action) {
				spxSoldier.setAction(action);
			}

			// 绘制行走图
			spxSoldier.paint(x, y, action, frameCount%spxSoldier.getMaxFrameByAction(action), 0,  canvas);
			// 血量
			canvas.drawBitmap(bmpHpBack, x - bmpHpBack.getWidth() / 2, y, null);
			canvas.drawText(hp + "", x, y + 10, paint);
			// 下一帧
			if (yykMainActivity.gameCount % 8 == 0)// 每8次调用一次
			{
				frame++;
				frameCount++;
				// Movement happens only on every 8th game tick, so speed is in pixels per 8 ticks.
				move();// 坐标根据速度移动
			}
			break;
		}
		setColRect();
	}

	void move() {

		// Compound assignment casts the float sum back to int and truncates toward zero: x 40 with
		// speed 1.5 becomes 41, and the fraction is lost on each step.
		x += speed;
	}

	public void setState(int state) {
		// Restarts the frame counter on each state change, so a death animation begins at its
		// first frame.
		frame = 0;
		this.state = state;
	}

	private void setColRect() {
		// 获取碰撞区域
		colRect = spxSoldier.getMoveCollide(action, spxSoldier.getFrame(), 0);
	}

	/**
	 * 将其设置为sleep<br>
	 * 血量减半<br>
	 * 记录下开始睡眠的时间
	 * 
	 * @param li
	 *            列表
	 * @param currentTime
	 *            系统当前的时间
	 */
	public static void setSleep(List<Soldier> li, long currentTime) {

		// Every soldier in the list shares one sleep start time; hp is halved with integer
		// division, so 25 becomes 12.
		for (int i = 0; i < li.size(); i++) {
			// 初始化为休眠
			li.get(i).setState(ST_SLEEP);
			li.get(i).hp /= 2;
			li.get(i).sleepStartTime = currentTime;
		}
	}

	/**
	 * 清除死亡动画已播放到最后一帧的战士
	 * 
	 * @param li
	 *            列表
	 */
	public static void clearDead(List<Soldier> li) {

		// Matches are collected first and removed afterwards, because removing inside the for-each
		// would throw ConcurrentModificationException.
		List<Soldier> temp = new ArrayList<Soldier>();
		for (Soldier x : li) {
			if (x.state == ST_DIE
					&& x.frame == x.spxSoldier.getMaxFrameByAction(x.action) - 1) {
				temp.add(x);
			}
		}
		if (temp.size() != 0) {
			li.removeAll(temp);
		}
	}

	/**
	 * 建立一个新的战士，设置其血量
	 * 
	 * @param type
	 *            类型
	 * @param character
	 *            相应的角色
	 * @param isMy
	 *            是否是我方
	 * @return 建立的新的战士实体
	 */
	public static Soldier createNewSoldier(int type, Role character,
			boolean isMy, int countP, int countN, int hit) {
		Soldier soldier = new Soldier(type, character, isMy);

		// Replaces the type hp computed in the constructor with the scaled result.
		soldier.hp = getFinalHp(soldier.hp, countP, countN, hit);
		return soldier;
	}

	/**
	 * 得到最终的血量 <br>
	 * 血量 = countN/4 * oldHp * (1 + countP/10)<br>
	 * hit不小于1时再乘以 (15 + 2*(hit-1))/10
	 */
	private static int getFinalHp(int oldHp, int countP, int countN,
			int hit) {

		// Integer arithmetic evaluated left to right: oldHp 26, countP 5, countN 8 gives 2 * 26 +
		// (2 * 26 * 5) / 10 = 52 + 26 = 78; countN below 4 makes the result 0.
		int newHp = ((countN / 4) * oldHp + (countN / 4) * oldHp * countP
				/ 10);
		if (hit >= 1) {
			// hit 1 multiplies by 1.5 and each further hit adds 0.2: with hit 2, 78 * 17 / 10 =
			// 132 after truncation.
			newHp = newHp * ((hit - 1) * 2 + 15) / 10;
		}
		return newHp;

	}

}
