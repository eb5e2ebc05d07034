package com.galrilor.hssg.util;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.veldevio.yykyzsg.yykMainActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * Static drawing, hit-test and asset helpers, plus the shared game constants.
 */
public class Tools {

	/**
	 * <b>function:</b> 画数字(从右往左画指定的数字)
	 * @param mNum
	 * 	指定的数字
	 * @param centreX
	 * 	最右一位数字的横坐标
	 * @param centreY
	 * 	纵坐标
	 * @param gap
	 * 	数字间隔
	 * @param sprite
	 * 	动画美术
	 * @param groupIndex
	 * 	动画组索引
	 * @param canvas
	 */
	public static void drawFigure(int mNum, int centreX, int centreY, int gap, SpriteX sprite, int groupIndex, Canvas canvas) {
		// mNum must be zero or more, since a minus sign reaches parseInt and throws
		// NumberFormatException. Each digit value is used as the frame index, so frames 0 to 9 of
		// the group must be the digit images.
		String m = "";
		m += mNum;
		for (int i=m.length()-1; i>=0; i--) {
			int c = Integer.parseInt(m.charAt(i) + "");
			// The digit at index i sits (length-i-1) gaps left of centreX. For 305, the 5 is drawn
			// at centreX, the 0 one gap left and the 3 two gaps left.
			sprite.paint(centreX - (m.length()-i-1)*gap, centreY, groupIndex, c, 0, canvas);
		}
	}

    /**
     * <b>function:</b> 画数字(根据要求位数画数字,剩余的高位会画0)
     *
     * @param mNum      指定的数字
     * @param centreX   最右一位数字的横坐标
     * @param centreY   纵坐标
     * @param gap       数字间隔
     * @param sprite    动画美术
     * @param groupIndex　动画组索引
     * @param num       要求位数
     * @param canvas
     */
	public static void drawFigureWithZero(int mNum, int centreX, int centreY, int gap, SpriteX sprite, int groupIndex, int num, Canvas canvas) {
		// Padding slots at offsets from the digit count up to num-1 take frame 0. For example, 42
		// with num 4 reads 0042, ending at centreX.
		String m = "";
		m += mNum;
        int c;
		for (int i=num-1; i>=0; i--) {
            if( i > m.length()-1) {
                sprite.paint(centreX - i*gap, centreY, groupIndex, 0, 0, canvas);
            } else {
                c = Integer.parseInt(m.charAt(i) + "");
                sprite.paint(centreX - (m.length()-i-1)*gap, centreY, groupIndex, c, 0, canvas);
            }
		}
	}

	/** 
	 * <b>function:</b> 判断点是否在区域内
	 * @param x
	 * @param y
	 * @param rectF
	 * 	指定的区域
	 * @return 点在区域内返回true，在区域外false
	 */
	public static boolean isInRect(float x, float y, RectF rectF) {
		// A null area counts as a miss; all four edges are inclusive.
		if(rectF == null)
			return false;
		return x>=rectF.left&&x<=rectF.right&&y>=rectF.top&&y<=rectF.bottom;
	}

	/**
     * 根据武将 manType 获得未出战的其余武将的 manType
     * @param myRole 我方随机选取的武将
     * @param enemyRole 敌方随机选取的武将
     * @return 剩余的武将
     */
    public static int getOtherFigure(int myRole, int enemyRole) {
        // Roles are expected to be 1 to 3. Only the first character of each is removed from "123",
        // so 1 and 3 give 2, while equal roles leave two digits (2 and 2 give 13).
        String mString = "123";
        String tempString = "" + myRole;
        char temp = tempString.toCharArray()[0];
        String tempString1 = "" + enemyRole;
        char temp1 = tempString1.toCharArray()[0];
        mString = mString.replaceAll(temp + "", "");
        mString = mString.replaceAll(temp1 + "", "");
        return Integer.parseInt(mString);
    }
    /**
     * 获得随机选取的其余两个武将的 manType
     * @param lType 随机选取的第一个武将
     * @return 剩余的武将
     */
    public static int[] getOtherFigures(int lType) {
        // lType 1 to 3 maps to index 0 to 2, and the other two indexes come back ascending, so 2
        // gives {0, 2}. If lType-1 does not start with 0, 1 or 2, nothing is removed and {0, 1} is
        // returned.
        int[] temp = new int[2];
        String mString = "012";
        char temp1 = (lType - 1 + "").toCharArray()[0];
        mString = mString.replaceAll(temp1 + "", "");
        temp[0] = Integer.parseInt(String.valueOf(mString.toCharArray()[0]));
        temp[1] = Integer.parseInt(String.valueOf(mString.toCharArray()[1]));
        return temp;
    }
	
	/**
	 * <b>function:</b> 添加说明语
	 * @param introduce		说明语
	 * @param textSize		字体文字大小
	 * @param x				横坐标
	 * @param y				纵坐标
	 * @param lineWidth		行宽
	 * @param canvas		
	 * @param paint
	 */
	public static void drawIntroduce(String introduce, int textSize, float x, float y, int lineWidth, Canvas canvas, Paint paint) {
		// This sets the size on the caller's paint, which keeps it afterwards.
		paint.setTextSize(textSize);
		char[] chars = introduce.toCharArray();
		// Each character is taken as textSize wide. A lineWidth below textSize makes this 0, and
		// the division below then throws ArithmeticException.
		int mWord = lineWidth / textSize; 											//每行的字数
		// There are mRow-1 full lines. For 25 chars with lineWidth 200 and textSize 20: 10 per
		// line, full lines at y and y+20, then 5 chars at y+40.
		int mRow = (chars.length / mWord) + 1; 										//几行
		int mLast = chars.length % mWord;											//最后一行的字数
		for (int i = 0; i < mRow-1; i ++) {
			// The line pitch is a fixed 20 px whatever textSize is.
			canvas.drawText(chars, i * mWord + 0, mWord, x, y + i * 20, paint);
		}
		if(mLast != 0) {
			canvas.drawText(chars, (mRow-1)*mWord, mLast, x, y + (mRow-1)*20,paint);
		}
	}
	
	/** 从assets读取图片，读取失败返回null */
	public static Bitmap initBitMap(String url){
		// yykMainActivity.activity must be set before the first call.
		AssetManager am=yykMainActivity.activity.getAssets();
		InputStream is=null;
		Bitmap bitmap=null;
		try {
			is = am.open(url);
			// decodeStream also returns null for data it cannot decode.
			bitmap=BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	/** 常量类 */
	public static class Constant {
		public static final int RES_LOGO = 0;
		public static final int RES_PLAY = 1;
		public static final int RES_MENU = 2;
		public static final int RES_LOADING = 3;
		public static final int RES_MODE = 4;
		public static final int RES_OPTION = 5;
		public static final int RES_STORY = 6;
		public static final int RES_VS = 7;
		public static final int RES_VICTORY = 8;
		public static final int RES_FAILED = 9;
		public static final int RES_RECORD = 10;
		public static final int RES_GAMEOVER = 11;
		public static final int RES_TALK = 12;
		public static final int RES_MAP = 13;
		public static final int RES_MUSIC = 14;
		public static final int RES_LEARN = 15;
		/** 声音 */
		public static final int SOUND_SELECT = 0;
		public static final int SOUND_BIG = 1;
		public static final int SOUND_SMALL = 2;
		public static final int SOUND_CRASH = 3;
		public static final int SOUND_MUSIC = 4;
		public static final int SOUND_VICTORY = 5;
		public static final int SOUND_FAILED = 6;
		
		/* *****************************play**********************************/
		/** 取方向类型  0：直走 1：左转 2：右转*/
		public static final int TURN_TYPE_NORMAL = 0;
		public static final int TURN_TYPE_LEFT = 1;
		public static final int TURN_TYPE_RIGHT = 2;
		/** 人物的状态 0：普通 1：生气 2：很生气*/
		public static final int ROLE_STATE_NORMAL = 0;
		public static final int ROLE_STATE_ANGRY = 1;
		public static final int ROLE_STATE_VERY_ANGRY = 2;
		/** 取动画类型 */
		public static final int ANIM_TYPE_GOOD = 0;
		public static final int ANIM_TYPE_COOL = 1;
		public static final int ANIM_TYPE_PERFECT = 2;
		/** 人物的武将类型 */
		public static final int ROLE_LIUBEI = 0;
		public static final int ROLE_GUANYU = 1;
		public static final int ROLE_ZHANGFEI = 2;
		public static final int ROLE_ZHAOYUN = 3;
		public static final int ROLE_SUNQUAN = 4;
		public static final int ROLE_SIMAYI = 5;
		public static final int ROLE_ZHOUYU = 6;
		public static final int ROLE_SUNSHANGXIANG = 7;
		public static final int ROLE_CAOCAO = 8;
		public static final int ROLE_XIAHOUDUN = 9;
		public static final int ROLE_LVBU = 10;
		public static final int ROLE_DIAOCHAN = 11;
		
		/** 难度级别 */
		public static final int LEV_EASY = 1;
		public static final int LEV_NORMAL = 2;
		public static final int LEV_HARD= 3;
		
		
		/** 格子类型  */
		public static final int CELL_LIGHT = 1;
		public static final int CELL_BOX = 2;
		public static final int CELL_BOW = 3;
		public static final int CELL_SWORD = 4;
		public static final int CELL_HORSE = 5;
		public static final int CELL_BLANK = 0;
		/** 格子大类别 */
		public static final int CELL_BIG_LIGHT = -1;
		public static final int CELL_BIG_BOX = -2;
		public static final int CELL_BIG_BOW = -3;
		public static final int CELL_BIG_SWORD = -4;
		public static final int CELL_BIG_HORSE = -5;
		/** 执行接触动作 */
		public static final int TOUCH_TYPE_UP = 0;
		public static final int TOUCH_TYPE_DOWN = 1;
		public static final int TOUCH_TYPE_MOVE = 2;
		
		/** 本方 三国人物 X坐标 */
		public static final int ROLE_X = 35;
		/** 我方 三国人物sp X坐标 */
		public static final int MY_X = 40;
		
		
		/************************ 踩地颳骨 Y坐标 *******************************/
		public static final int Y = 425;
	
		/* ****************************** 敌方 **************************************/
		/** 敌方 三国人物 X坐标 */
		public static final int ENEMY_X = 250;
		/** 敌方 三国人物 sp X坐标 */
		public static final int ENEMY_X1 = 145;
		/** 敌方 三国人物 hp X坐标 */
		public static final int ENEMYROLE_X = 200;
		/** 敌方 三国人物 hp 骑兵 Y坐标 */
		public static final int ENEMYROLE_Y = 210;
		
		/** 本方 三国人物 Y坐标 */
		public static final int ROLE_Y = 210;
		/** 敌方 三国人物 devil只是hp X坐标 */
		public static final int ENEMYROLE_X1 = 130;
		/** 敌方 三国人物 devil只是hp Y坐标 */
		public static final int ENEMYROLE_Y1 = 150;
		/** 本方 三国人物 Y坐标 */
		public static final int ROLE_Y1 = 150;
		
		/************************ 一路五骨 Y坐标 *******************************/
		public static final int Y1 = 285;
		
		
		/** 道具相加 */
		public static final int ADDITEM_DOUBLE = 1;
		/** 道具相乘 */
		public static final int ADDITEM_HALF = 2;
		/** 增加SP */
		public static final int ADDITEM_SP_ADD = 3;
		/** 减少SP */
		public static final int ADDITEM_SP_MINUS = 4;
		/** 香蕉皮 */
		public static final int ADDITEM_BANANA = 5;
		/** 被bobo控制 */
		public static final int ADDITEM_EVIL = 6;
		
		/** sold状态 */
		public static final int SOLD_STATE_SLEEP = 0;
		public static final int SOLD_STATE_DEAD = 1;
		public static final int SOLD_STATE_MOVE = 2;
		
		/** 奖励道具类型 */
		public static final int ITEM_HP = 0;			//加血
		public static final int ITEM_SP = 1;			//加内力
		public static final int ITEM_DOOR = 2;			//开门
		public static final int ITEM_SNARE = 3;			//陷阱
		
	}


}
