/*
 * Draws an add-item pickup in two stages: it first plays sprite action 0 one frame per paint call
 * as an appear animation, then draws the action picked by type and takes the collision rect from
 * the sprite. A type of 0 draws nothing. The position depends only on screen size, and the
 * constructor does not set spxAddItem, so it must be assigned before paint.
 */
package com.galrilor.hssg.entity;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.galrilor.hssg.util.SpriteX;
import com.veldevio.yykyzsg.yykMainActivity;

public class AddItem {
	public SpriteX spxAddItem;
	/**
	 * Counts frames of the appear animation; it goes up once per paint call, not once every eighth
	 * tick.
	 */
	public int frame;
	public int type;
	private RectF colRect;
	private int x;
	private int y;
	private int action;
	public long disposeTime;
	
	/**
	 * Gives an empty rect until the first setColRect, so collision checks never get null.
	 */
	public RectF getColRect() {
		return colRect!=null?colRect:new RectF(0,0,0,0);
	}

	public AddItem(int type) {
		this.type = type;
		if(yykMainActivity.isLargeScreen){
			x=140;
			y=425;
		}else {
			x=90;
			y=285;
		}
		
		
	}

	public void paint(Canvas canvas) {
		if (type != 0) {
			boolean isShowOver = showAppear(canvas);
			// While the item is appearing, paint returns before setColRect, so getColRect gives
			// the empty rect.
			if (!isShowOver) {
				return;
			}
			// map item type to its sprite action
			switch (type) {
			// A type outside 1 to 6 keeps the previous action, which starts at 0.
			case 1:
				action = 2;
				break;
			case 2:
				action = 3;
				break;
			case 3:
				action = 4;
				break;
			case 4:
				action = 5;
				break;
			case 5:
				action = 6;
				break;
			case 6:
				action = 1;
				break;
			}
			spxAddItem.paint(x, y, action, 0, 0, canvas);
			setColRect();

		}
	}

	public boolean showAppear(Canvas canvas) {
		boolean isFinish = false;
		// With 6 frames in action 0, frames 0 to 4 are drawn over five calls. The sixth call
		// returns true and paint draws the type's action in the same call.
		if (frame >= spxAddItem.getMaxFrameByAction(0) - 1) {
			isFinish = true;
		} else {
			spxAddItem.paint(x, y, 0, frame, 0, canvas);
			frame++;
		}
		return isFinish;
	}

	private void setColRect() {
		// Recomputed on every paint after the appear stage, using the current action.
		colRect = spxAddItem.getMoveCollide(action, 0, 0);
	}
}
