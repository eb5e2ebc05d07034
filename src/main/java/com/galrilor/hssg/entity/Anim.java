/*
 * Plays a one-shot good, cool or perfect judgement animation. The constructor takes the frames and
 * size for its type from MainView.data. paint draws the current frame centered in the area to the
 * right of window.x and advances one frame every eighth game tick. After the last frame the
 * animation is marked dead, and clearDead drops dead animations from a list. A type other than the
 * three leaves every frame array null.
 */
package com.galrilor.hssg.entity;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.galrilor.hssg.util.Tools.Constant;
import com.veldevio.yykyzsg.MainView;
import com.veldevio.yykyzsg.yykMainActivity;

import java.util.ArrayList;
import java.util.List;

public class Anim {
	private Bitmap[] goods;
	private Bitmap[] cools;
	private Bitmap[] perfects;
	private int frame;
	private int type;
	private int width;
	private int height;
	private boolean isDead;
	
	public Anim(int type){
		this.type=type;
		switch(type){
		case Constant.ANIM_TYPE_GOOD:
			goods=MainView.data.getGoods();
			width=MainView.data.getGoodWidth();
			height=MainView.data.getGoodHeight();
			break;
		case Constant.ANIM_TYPE_COOL:
			cools=MainView.data.getCools();
			width=MainView.data.getCoolWidth();
			height=MainView.data.getCoolHeight();
			break;
		case Constant.ANIM_TYPE_PERFECT:
			perfects=MainView.data.getPerfects();
			width=MainView.data.getPerfectWidth();
			height=MainView.data.getPerfectHeight();
			break;
		}
	}
	public void paint(Canvas canvas){
		switch(type){
		case Constant.ANIM_TYPE_GOOD:
			drawBitmaps(goods,canvas);
			break;
		case Constant.ANIM_TYPE_COOL:
			drawBitmaps(cools,canvas);
			break;
		case Constant.ANIM_TYPE_PERFECT:
			drawBitmaps(perfects,canvas);
			break;
		}
	}
	private void drawBitmaps(Bitmap[] bmps,Canvas canvas){
		// x centers the bitmap between window.x and the screen's right edge. With window.x 100,
		// right 800 and width 200, x is 100 + (800 - 100 - 200) / 2 = 350. y centers it vertically
		// on the whole screen.
		canvas.drawBitmap(bmps[frame],MainView.data.mc.window.x+(yykMainActivity.screenRect.right-MainView.data.mc.window.x-width)/2, (yykMainActivity.screenRect.bottom-height)/2, null);
		if (yykMainActivity.gameCount % 8==0) {
			// The last frame keeps being drawn until clearDead removes this animation from its
			// list.
			if(frame>=bmps.length-1) {
				isDead=true;
			}else{
				frame++;
			}
		}
	}
	/**
	 * 清空集合中已经死亡的anim
	 * @param li
	 */
	public static void clearDead(List<Anim> li){
		// Dead anims are gathered first and removed afterwards, because removing inside the
		// for-each loop would throw ConcurrentModificationException.
		List<Anim> temp = new ArrayList<Anim>();
		for(Anim anim:li){
			if(anim.isDead){
				temp.add(anim);
			}
		}
		if(temp.size()!=0){
			li.removeAll(temp);
		}
	}
}
