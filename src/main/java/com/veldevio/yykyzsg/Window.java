/*
 * Keeps a square grid of integer cell codes in arr, indexed arr[y][x] with 0 meaning empty, and
 * handles both the game logic and the drawing for it. Four equal cells in a 2x2 square form one
 * block: isFour finds a block's top-left cell, and getRect lists the block's cells; paint,
 * getByTouch and logicDown all rely on these two. setValue flood-fills and counts matching cells,
 * down drops each column and refills row 0 at random, and createRect merges a random 2x2 area into
 * a block. Every method works on the one array passed to setArr, so setArr must be called before
 * any other method that reads it, and paint also rewrites cells while drawing.
 */
package com.veldevio.yykyzsg;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.galrilor.hssg.util.Tools.Constant;

import java.util.Random;

/**
 * @注释  逻辑类  左上角坐标为(0, 0)  右下角坐标为（arr.length-1, arr.length-1）
 */
public class Window {

	/**
	 * One shared generator serves both createRect's position picks and the new pieces that
	 * logicDown puts into row 0; drawStars uses its own fresh Random instead.
	 */
	Random r = new Random();
	
	public Bitmap bmpCellBackB;	// 方格背景
	public Bitmap bmpCellBackS;	// 小方块背景
	public Bitmap bmpBHorse;	// 方块中的马
	public Bitmap bmpSHorse;	// 单个马
	public Bitmap bmpBBox;		// 方块中的盒子
	public Bitmap bmpSBox;		// 单个盒子
	public Bitmap bmpBLightB;	// 方块中的蓝色书
	public Bitmap bmpSLightB;	// 单个蓝色书
	public Bitmap bmpBLightY;	// 方块中的黄色书
	public Bitmap bmpSLightY;	// 单个黄色书
	public Bitmap bmpBBow;		// 方块中的弓箭
	public Bitmap bmpSBow;		// 单个弓箭
	public Bitmap bmpBSword;	// 方块中的剑
	public Bitmap bmpSSword;	// 单个剑
	
	/**
	 * Pixel size of one cell: grid column x maps to pixel this.x + x * cellW, and rows map the
	 * same way with cellH.
	 */
	public int cellW;	// 单个格子宽
	public int cellH;	// 单个格子高
	public int x;		// 方格左上角  x坐标
	int y;		// 方格左上角  y坐标
	
	/**
	 * Indexed arr[row][column]. clear, isIn, convertLeft and setValue's right-edge test all use
	 * arr.length for both dimensions, so the grid must be square.
	 */
	int[][] arr;
	
	/**
	 * Keeps the caller's array itself, so every later change made here, including by paint, shows
	 * in the caller's array.
	 */
	public void setArr(int[][] arr){
		this.arr = arr;
	}
	
	// 绘制方格
	public void paint(Canvas canvas){
		// The first pass draws backgrounds: a big one at each block's top-left and a small one
		// under each non-negative single cell. Negative cells that are not a block's top-left get
		// none.
		for(int y = 0; y < arr.length; y++){
			for(int x = 0; x < arr[y].length; x++){
				if(isFour(x, y)){
					canvas.drawBitmap(bmpCellBackB, this.x + x * cellW, this.y + y * cellH, null);
				}else if(arr[y][x] >= 0){
					canvas.drawBitmap(bmpCellBackS, this.x + x * cellW, this.y + y * cellH, null);
				}
			}
		}
		// The second pass draws items only after all backgrounds, so no background covers an item;
		// each item is drawn 1 px right of and 2 px below its cell corner.
		for(int y = 0; y < arr.length; y++){
			for(int x = 0; x < arr[y].length; x++){
				if(isFour(x, y)){
					switch (arr[y][x]) {
					case Constant.CELL_LIGHT:
						canvas.drawBitmap(bmpBLightB, this.x + x * cellW + 1, this.y + y * cellH + 2, null);
						// Besides drawing, this rewrites the block's four cells to the big code,
						// so later cells of this loop and later frames read CELL_BIG_LIGHT instead
						// of CELL_LIGHT; the four cases below do the same.
						arr[y+1][x+0] = arr[y+1][x+1] = arr[y+0][x+1] = arr[y+0][x+0] = Constant.CELL_BIG_LIGHT;
						break;
					case Constant.CELL_BOX:
						canvas.drawBitmap(bmpBBox, this.x + x * cellW + 1, this.y + y * cellH + 2, null);
						arr[y+1][x+0] = arr[y+1][x+1] = arr[y+0][x+1] = arr[y+0][x+0] = Constant.CELL_BIG_BOX;
						break;
					case Constant.CELL_BOW:
						arr[y+1][x+0] = arr[y+1][x+1] = arr[y+0][x+1] = arr[y+0][x+0] = Constant.CELL_BIG_BOW;
						canvas.drawBitmap(bmpBBow, this.x + x * cellW + 1, this.y + y * cellH + 2, null);
						break;
					case Constant.CELL_SWORD:
						arr[y+1][x+0] = arr[y+1][x+1] = arr[y+0][x+1] = arr[y+0][x+0] = Constant.CELL_BIG_SWORD;
						canvas.drawBitmap(bmpBSword, this.x + x * cellW + 1, this.y + y * cellH + 2, null);
						break;
					case Constant.CELL_HORSE:
						arr[y+1][x+0] = arr[y+1][x+1] = arr[y+0][x+1] = arr[y+0][x+0] = Constant.CELL_BIG_HORSE;
						canvas.drawBitmap(bmpBHorse, this.x + x * cellW + 1, this.y + y * cellH + 2, null);
						break;
					case Constant.CELL_BIG_LIGHT:
						canvas.drawBitmap(bmpBLightB, this.x + x * cellW + 1, this.y + y * cellH + 2, null);
						break;
					case Constant.CELL_BIG_BOX:
						canvas.drawBitmap(bmpBBox, this.x + x * cellW + 1, this.y + y * cellH + 2, null);
						break;
					case Constant.CELL_BIG_BOW:
						canvas.drawBitmap(bmpBBow, this.x + x * cellW + 1, this.y + y * cellH + 2, null);
						break;
					case Constant.CELL_BIG_SWORD:
						canvas.drawBitmap(bmpBSword, this.x + x * cellW + 1, this.y + y * cellH + 2, null);
						break;
					case Constant.CELL_BIG_HORSE:
						canvas.drawBitmap(bmpBHorse, this.x + x * cellW + 1, this.y + y * cellH + 2, null);
						break;
					default:
						break;
					}
				}else{
					switch (arr[y][x]) {
					case Constant.CELL_LIGHT:
						canvas.drawBitmap(bmpSLightB, this.x + x * cellW + 1, this.y + y * cellH + 2, null);
						break;
					case Constant.CELL_BOX:
						canvas.drawBitmap(bmpSBox, this.x + x * cellW + 1, this.y + y * cellH + 2, null);
						break;
					case Constant.CELL_BOW:
						canvas.drawBitmap(bmpSBow, this.x + x * cellW + 1, this.y + y * cellH + 2, null);
						break;
					case Constant.CELL_SWORD:
						canvas.drawBitmap(bmpSSword, this.x + x * cellW + 1, this.y + y * cellH + 2, null);
						break;
					case Constant.CELL_HORSE:
						canvas.drawBitmap(bmpSHorse, this.x + x * cellW + 1, this.y + y * cellH + 2, null);
						break;
					default:
						break;
					}
				}
			}
		}
	}
	
	/**
	 * 条件: 1. 未越界  2. 不是0  3. 方块中心非负方块
	 * @param x		要判断的 X 坐标
	 * @param y		要判断的 Y 坐标
	 * @return		true 是方块   false 非方块
	 */
	boolean isFour(int x, int y){
		if(y < 0 || y > arr.length-1 || x < 0 || x > arr[y].length-1 || arr[y][x] == 0)
			return false;	// 越界或者为0 false
		
		// For a negative cell, this is its 0-based position among the negative cells of its row,
		// and an odd position is the right half of a pair. Example: row [-4,-4,2,-4,-4,1] gives
		// position 3 for x=4, so that cell is rejected.
		int temp = getNegativeX(arr, x, y);
		if(temp != -1){
			if(temp % 2 == 1){
				return false;	// 方块中心非负方块 false
			}
		}
		
		// The same test down the column rejects the lower half of a vertically paired negative
		// block.
		temp = getNegativeY(arr, x, y);
		if(temp != -1){
			if(temp % 2 == 1){
				return false;	// 方块中心非负方块 false
			}
		}
		
		// All four cells of the square anchored here must hold the same value. Positive cells pass
		// the sign tests untouched, so any 2x2 square of equal positive codes counts as a block
		// too.
		if(x < arr[0].length-1 && y < arr.length-1){
			if(arr[y][x] == arr[y][x+1] 
					&& arr[y][x] == arr[y+1][x] 
							&& arr[y][x] == arr[y+1][x+1]){
				return true;
			}
		}
		
		return false;
	}
	
	// 获取传入坐标在水平方向上是第几个负数
	public int getNegativeX(int[][] arr, int x, int y){
		// Stays -1 for a non-negative cell. For a negative cell, one pass counts the negatives in
		// the row, a second fills index with their columns from left to right, and a third finds x
		// among them.
		int temp = -1;
		int count = 0;
		if(arr[y][x] < 0){
			for(int k = 0; k < arr[y].length; k++){
				if (arr[y][k] < 0){
					count++;
				}
			}
			
			int[] index = new int[count];
			count = 0;
			for(int k = 0; k < arr[y].length; k++){
				if (arr[y][k] < 0){
					index[count] = k;
					count++;
				}
			}
			temp = 0;
			for(int i = 0; i < index.length; i++){
				if(index[i] == x){
					temp = i;
				}
			}
		}
		return temp;
	}
	
	// 获取传入坐标在垂直方向上是第几个负数
	public int getNegativeY(int[][] arr, int x, int y){
		// Column counterpart of getNegativeX: gives -1 for a non-negative cell, otherwise the
		// cell's rank among the negative cells of column x counted from the top.
		int temp = -1;
		int count = 0;
		if(arr[y][x] < 0){
			for(int k = 0; k < arr.length; k++){
				if (arr[k][x] < 0){
					count++;
				}
			}
			
			int[] index = new int[count];
			count = 0;
			for(int k = 0; k < arr.length; k++){
				if (arr[k][x] < 0){
					index[count] = k;
					count++;
				}
			}
			temp = 0;
			for(int i = 0; i < index.length; i++){
				if(index[i] == y){
					temp = i;
				}
			}
		}
		return temp;
	}
	
	// 根据屏幕坐标点位置获取左上角坐标位置
	public int getXByTouch(double touchStartX, double touchStartY){
		// Calls getByTouch twice and returns -1 when the touch lies outside the grid.
		return getByTouch(touchStartX, touchStartY) == null ? -1 : getByTouch(touchStartX, touchStartY)[0];
	}
	// 根据屏幕坐标点位置获取左上角坐标位置
	public int getYByTouch(double touchStartX, double touchStartY){
		return getByTouch(touchStartX, touchStartY) == null ? -1 : getByTouch(touchStartX, touchStartY)[1];
	}
	
	private int[] getByTouch(double touchStartX, double touchStartY) {
		int[] temp = null;
		// floor, unlike a plain cast, turns touches left of or above the grid into negative
		// indices, which are then rejected. Example: this.x = 20, cellW = 50 and a touch at 130
		// give floor(110/50) = 2.
		int tempx = (int)Math.floor((touchStartX - this.x) / cellW);
		int tempy = (int)Math.floor((touchStartY - this.y) / cellH);
		
		// 触摸位置在本对象控件内
		if (tempx >= 0 && tempx <= 5 && 
				tempy >= 0 && tempy <= 5) {
			// Only indices 0 to 5 are accepted, which fits a 6x6 grid. A touch on a single cell or
			// on a block's top-left returns that cell; a touch on any other part of a block
			// returns getRect's first pair, the block's top-left.
			temp = new int[2];
			if(isFour(tempx, tempy) || arr[tempy][tempx] >= 0){
				temp[0] = tempx;
				temp[1] = tempy;
			}else{
				temp[0] = getRect(tempx, tempy)[0][0];
				temp[1] = getRect(tempx, tempy)[0][1];
			}
		}
		return temp;
	}
	
	// 逆时针旋转90°
	public int[][] convertLeft(int[][] arr){
		int[][] temp = new int[arr.length][arr.length];
		for(int y = 0; y < arr.length; y++){
			for(int x = 0; x < arr[y].length; x++){
				// Row y of the result is column n-1-y of the input read from top to bottom. With n
				// = 6, temp[0][0] = arr[0][5], the top-right corner, which makes a quarter turn
				// counter-clockwise.
				temp[y][x] = arr[x][arr[y].length - y - 1];
			}
		}
		return temp;
	}
	
	// 顺时针旋转 90°
	public int[][] convertRight(int[][] arr){
		int[][] temp = new int[arr.length][arr.length];
		for(int y = 0; y < arr.length; y++){
			for(int x = 0; x < arr[y].length; x++){
				// With n = 6, temp[0][0] = arr[5][0], the bottom-left corner, so the turn is
				// clockwise.
				temp[y][x] = arr[arr[y].length - x - 1][y];
			}
		}
		return temp;
	}
	
	// 判断这两个坐标是否在同一个Rect方块
	public boolean isSameRect(int[][] arr, int x1, int y1, int x2, int y2) {
		// Works on the field arr through getRect and never reads the arr parameter. It returns
		// false when (x1, y1) belongs to no block.
		int[][] temp = getRect(x1, y1);
		if(temp != null){
			for(int i = 0; i < temp.length; i++){
				if(temp[i][0] == x2 && temp[i][1] == y2){
					return true;
				}
			}
		}
		return false;
	}
	
	// 获取点周围出现数量最多的数字
	public int getMostRect(int x, int y){
		// Holds the eight neighbours in the order up, down, left, right, then the four diagonals;
		// a side beyond the grid is stored as -1.
		int[] temp = new int[8];
		if (y != 0) {
			temp[0] = arr[y - 1][x];
		} else {
			temp[0] = -1;
		}
		if (y != arr.length - 1) {
			temp[1] = arr[y + 1][x];
		} else {
			temp[1] = -1;
		}
		if (x != 0) {
			temp[2] = arr[y][x - 1];
		} else {
			temp[2] = -1;
		}
		if (x != arr[y].length - 1) {
			temp[3] = arr[y][x + 1];
		} else {
			temp[3] = -1;
		}
		if (x > 0 && y > 0) {
			temp[4] = arr[y - 1][x - 1];
		} else {
			temp[4] = -1;
		}
		if (x > 0 && y < arr.length - 1) {
			temp[5] = arr[y + 1][x - 1];
		} else {
			temp[5] = -1;
		}
		if (x < arr[y].length - 1 && y > 0) {
			temp[6] = arr[y - 1][x + 1];
		} else {
			temp[6] = -1;
		}
		if (x < arr[y].length - 1 && y < arr.length - 1) {
			temp[7] = arr[y + 1][x + 1];
		} else {
			temp[7] = -1;
		}
		int tempBow = 0;
		int tempSword = 0;
		int tempHorse = 0;
		for(int i = 0; i < temp.length; i++){
			// Matches by absolute value, so a neighbour holding the negated code of a bow, horse
			// or sword counts as well.
			if(Math.abs(temp[i]) == Constant.CELL_BOW){
				tempBow++;
			}
			if(Math.abs(temp[i]) == Constant.CELL_HORSE){
				tempHorse++;
			}
			if(Math.abs(temp[i]) == Constant.CELL_SWORD){
				tempSword++;
			}
		}
		// Horse wins only if strictly above both others, and sword only if horse lost to it and it
		// is strictly above bow; otherwise bow wins. Example: horse 2, sword 2, bow 1 gives sword,
		// while horse 3, sword 1, bow 3 gives bow.
		int result = Constant.CELL_BOW;
		if(tempHorse > tempSword){
			if(tempHorse > tempBow){
				result = Constant.CELL_HORSE;
			}
		}else{
			if(tempSword > tempBow){
				result = Constant.CELL_SWORD;
			}
		}
		
		return result;
	}
	
	// 创建Rect方块
	public void createRect(){
		// The absolute value of a remainder by 5 lies from 0 to 4, so i + 1 and j + 1 stay inside
		// a 6x6 grid.
		int i = Math.abs(r.nextInt() % 5);
		int j = Math.abs(r.nextInt() % 5);
		// The chosen cell must hold a bow, horse or sword code, and its right, lower and diagonal
		// neighbours must all be positive. If so, its value is copied into those three cells,
		// making a square that isFour treats as a block; if not, the method recurses with a new
		// random spot.
		if ((arr[j][i] == Constant.CELL_BOW || arr[j][i] == Constant.CELL_HORSE || arr[j][i] == Constant.CELL_SWORD)
				&& (arr[j][i + 1] > 0 && arr[j + 1][i] > 0)
				&& arr[j + 1][i + 1] > 0 && arr[j][i] > 0) {
			arr[j][i+1] = arr[j+1][i] = arr[j+1][i+1] = arr[j][i];
		} else
			createRect();
	}
	
	// 根据传入坐标获取方块显示范围 返回一个二维数组 四个成员分别是方块四个格子的坐标
	public int[][] getRect(int x, int y){
		// Returns the four cells as {x, y} pairs in the order top-left, top-right, bottom-left,
		// bottom-right, or null when (x, y) belongs to no block.
		int[][] temp = null;
		if(isFour(x, y)){
			temp = new int[][]{{x, y}, {x + 1, y}, {x, y + 1}, {x + 1, y + 1}};
		}else{
			// In column 0 only the block starting one row up is tried, and in row 0 only the block
			// starting one column to the left.
			if(x == 0){
				if(isFour(x, y-1)){
					temp = new int[][]{{x, y - 1}, {x + 1, y - 1}, {x, y}, {x + 1, y}};
				}
			}else if(y == 0){
				if(isFour(x-1, y)){
					temp = new int[][]{{x-1, y}, {x, y}, {x-1, y+1}, {x, y+1}};
				}
			}else{
				if(isFour(x-1, y-1)){
					temp = new int[][]{{x-1, y-1}, {x, y-1}, {x-1, y}, {x, y}};
				}else if (isFour(x, y - 1)) {
					temp = new int[][] { { x, y - 1 }, { x + 1, y - 1 }, { x, y },
							{ x + 1, y } };
				}
				// This test runs after the up-left and up tests and overwrites their result
				// whenever it also succeeds.
				if(isFour(x-1, y)){
					temp = new int[][]{{x-1, y}, {x, y}, {x-1, y+1}, {x, y+1}};
				}
			}
		}
		return temp;
	}
	
	// 查找所有value为0的 坐标
	private int[][] zeroPosition(int[][] arr){
		// Pairs come out in reading order, row by row from top to bottom. When no cell is zero the
		// method returns null, not an empty array.
		int[][] temp = new int[zeroCount(arr)][2];
		int count = 0;
		if(zeroCount(arr) != 0){
			for(int y = 0; y < arr.length; y++){
				for(int x = 0; x < arr[y].length; x++){
					if(arr[y][x] == 0){
						temp[count] = new int[]{x,y};
						count++;
					}
				}
			}
			return temp;
		}
		return null;
	}
	
	// 统计 value为0 的方块的数量
	public int zeroCount(int[][] arr){
		int temp = 0;
		for(int y = 0; y < arr.length; y++){
			for(int x = 0; x < arr[y].length; x++){
				if(arr[y][x] == 0){
					temp++;
				}
			}
		}
		return temp;
	}
	
	// 改变满足条件的坐标 坐标(x0,y0)
	int index;
	/**
	 * Across calls, countP and countN count how many matched cells were positive or negative
	 * before being overwritten, and a matched zero adds to neither. index is the next free slot in
	 * points, and so the number of cells recorded.
	 */
	int countP;	// 正满足条件的数量
	int countN;  // 负满足条件的数量
	/**
	 * The 36 entries hold one per cell of a 6x6 grid. Each cell is recorded at most once, but only
	 * if newValue's absolute value differs from oldValue. If it does not, cells keep matching and
	 * the fill does not stop.
	 */
	int[][] points = new int[36][2];
	
	/**
	 * This flood fill runs over the 4 neighbours whose absolute value equals oldValue. It
	 * overwrites them with newValue and records them in points. index, countP and countN are never
	 * reset here, so the caller must reset them. The start cell changes only if a matching
	 * neighbour leads back to it.
	 */
	public void setValue(int x0, int y0, int oldValue, int newValue) {
		
		// Neighbours are visited up, right, down, left. Each match is overwritten before the
		// recursive call, which keeps it from matching again.
		if (y0 > 0 &&
				Math.abs(arr[y0-1][x0]) == oldValue) {
			if(arr[y0-1][x0] > 0){
				countP++;
			}else if(arr[y0-1][x0] < 0){
				countN++;
			}
			arr[y0 - 1][x0] = newValue;
			points[index][0] = x0;
			points[index][1] = y0 - 1;
			index++;
			// isIn always holds here because every branch checks its bound first.
			if(isIn(arr, x0, y0-1)){
				setValue(x0, y0 - 1, oldValue, newValue);
			}
		}
		if (x0 != arr.length - 1 && 
				Math.abs(arr[y0][x0 + 1]) == oldValue) {
			if(arr[y0][x0+1] > 0){
				countP++;
			}else if(arr[y0][x0+1] < 0){
				countN++;
			}
			arr[y0][x0 + 1] = newValue;
			points[index][0] = x0 + 1;
			points[index][1] = y0;
			index++;
			if(isIn(arr, x0+1, y0)){
				setValue(x0 + 1, y0, oldValue, newValue);
			}
		}
		if (y0 != arr.length - 1 &&
				Math.abs(arr[y0 + 1][x0]) == oldValue) {
			if(arr[y0+1][x0] > 0){
				countP++;
			}else if(arr[y0+1][x0] < 0){
				countN++;
			}
			arr[y0 + 1][x0] = newValue;
			points[index][0] = x0;
			points[index][1] = y0 + 1;
			index++;
			if(isIn(arr, x0, y0+1)){
				setValue(x0, y0 + 1, oldValue, newValue);
			}
		}
		if (x0 != 0 && 
				Math.abs(arr[y0][x0 - 1]) == oldValue) {
			if(arr[y0][x0-1] > 0){
				countP++;
			}else if(arr[y0][x0-1] < 0){
				countN++;
			}
			arr[y0][x0 - 1] = newValue;
			points[index][0] = x0 - 1;
			points[index][1] = y0;
			index++;
			if(isIn(arr, x0-1, y0)){
				setValue(x0 - 1, y0, oldValue, newValue);
			}
		}
	}
	
	public boolean isIn(int[][] arr, int x0, int y0){
		// Both coordinates must lie from 0 to arr.length - 1, a test that fits only a square grid.
		return (x0 >= 0 && y0 >= 0) && (x0 <= arr.length-1 && y0 <= arr.length-1);
	}
	
	/**
	 * 清空整个方块
	 */
	public void clear(){
		// Sets every cell to 0, the empty code that down later refills.
		for(int y = 0; y < arr.length; y++){
			for(int x = 0; x < arr.length; x++){
				arr[y][x] = 0;
			}
		}
	}
	
	/**
	 * 整个数组元素下落
	 */
	public void down(){
		int[][] arrZero = zeroPosition(arr);
		if(arrZero != null){
			// Zeros are taken in reverse reading order, lowest row first, and for each one
			// logicDown runs from that row up to row 0. Example: a zero at (2, 5) under positive
			// cells moves rows 4 to 0 of column 2 down one row, and row 0 gets a new random piece.
			for(int i = arrZero.length-1; i >= 0; i--){
				int x = arrZero[i][0];
				int y = arrZero[i][1];
				for(int m = y; m >= 0 ; m--){
					logicDown(x, m);
				}
			}
		}
	}
	
	/**
	 * 下落逻辑
	 * @param x
	 * @param y
	 */
	private void logicDown(int x, int y){
		if(y > 0){
			// A positive cell above an empty one falls by one row.
			if(arr[y][x] == 0 && arr[y-1][x] > 0){
				arr[y][x] = arr[y-1][x];
				arr[y-1][x] = 0;
			}else if(arr[y][x] == 0 && arr[y-1][x] < 0){
				// A negative cell above belongs to a block, so two columns move together. At the
				// left edge the pair x and x+1 from the row above drops when both cells below are
				// empty; at the right edge the pair x-1 and x drops.
				if(x == 0){
					if(arr[y][x+1] == 0){
						arr[y][x] = arr[y-1][x];
						arr[y][x+1] = arr[y-1][x+1];
						arr[y-1][x] = 0;
						arr[y-1][x+1] = 0;
					}
				}else if(x == arr.length - 1){
					if(arr[y][x-1] == 0){
						arr[y][x] = arr[y-1][x];
						arr[y][x-1] = arr[y-1][x-1];
						arr[y-1][x] = 0;
						arr[y-1][x-1] = 0;
					}
				}else{
					// In inner columns the block's two rows move from y-2 and y-1 down to y-1 and
					// y, and row y-2 is emptied. This needs the cell beside (x, y) to be empty and
					// the two upper cells to share a block.
					if(arr[y][x-1] == 0 && isSameRect(arr, x-1, y-1, x, y-1)){
						arr[y][x-1] = arr[y-1][x-1];
						arr[y][x] = arr[y-1][x];
						arr[y-1][x] = arr[y-2][x];
						arr[y-1][x-1] = arr[y-2][x-1];
						arr[y-2][x] = 0;
						arr[y-2][x-1] = 0;
					}
					if(arr[y][x+1] == 0 && isSameRect(arr, x+1, y-1, x, y-1)){
						arr[y][x+1] = arr[y-1][x+1];
						arr[y][x] = arr[y-1][x];
						arr[y-1][x] = arr[y-2][x];
						arr[y-1][x+1] = arr[y-2][x+1];
						arr[y-2][x] = 0;
						arr[y-2][x+1] = 0;
					}
				}
			}
		}else{
			if(arr[y][x] == 0){
				// Only row 0 creates pieces. odds runs from 1 to 99: 1 to 7 gives a light, 8 to 15
				// gives a box, and the rest gives a random code from 3 to 5.
				int odds = Math.abs(r.nextInt() % 99) + 1;
				if(odds < 8){
					arr[y][x] = Constant.CELL_LIGHT;
				}else if(8 <= odds && odds < 16){
					arr[y][x] = Constant.CELL_BOX;
				}else{
					arr[y][x] = Math.abs(r.nextInt() % 3) + 3;
				}
			}
		}
	}
	
// =========================================================================================
// =========================================================================================	
	
	private int framecount;
	private int starX;
	private int starY;
	
	public void drawStars(Canvas canvas) {
		// Every 120 game ticks a random cell is chosen and the star animation restarts at frame 0;
		// before any pick, starX and starY are 0.
		if(yykMainActivity.gameCount % 120 == 0){
			MainView.data.mc.spxStars.setVisible(true);
			starX = getRandomInt(6);
			starY = getRandomInt(6);
			framecount = 0;
		}
		int action = -1;
		int temp = arr[starY][starX];
		// Only positive cells and block top-lefts can show stars. Each known cell code selects one
		// spxStars action, and any other code leaves action at -1, so nothing is drawn or
		// advanced.
		if(temp > 0 || isFour(starX, starY)){
			switch (temp) {
			case Constant.CELL_LIGHT:
				action = 7;
				break;
			case Constant.CELL_BOX:
				action = 1;
				break;
			case Constant.CELL_BOW:
				action = 9;
				break;
			case Constant.CELL_SWORD:
				action = 8;
				break;
			case Constant.CELL_HORSE:
				action = 6;
				break;
			case Constant.CELL_BIG_LIGHT:
				action = 3;
				break;
			case Constant.CELL_BIG_BOX:
				action = 0;
				break;
			case Constant.CELL_BIG_BOW:
				action = 5;
				break;
			case Constant.CELL_BIG_SWORD:
				action = 4;
				break;
			case Constant.CELL_BIG_HORSE:
				action = 2;
				break;
			default:
				break;
			}
			if(action != -1){
				MainView.data.mc.spxStars.paint(this.x+starX*cellW, this.y+starY*cellH, action, framecount, 0, canvas);
			}
		}
		
		if(action != -1){
			// The frame advances once every 8 game ticks, and after the action's last frame
			// framecount returns to 0 and the sprite is hidden until the next pick.
			if(framecount >= MainView.data.mc.spxStars.getMaxFrameByAction(action) - 1){
				framecount = 0;
				MainView.data.mc.spxStars.setVisible(false);
			}else{
				if(yykMainActivity.gameCount % 8 == 0){
					framecount++;
				}
			}
		}
	}
	
	/**
	 * Creates a fresh Random on each call and returns a value from 0 to max - 1.
	 */
	private int getRandomInt(int max) {
		Random randomCount = new Random();
		return randomCount.nextInt(max);
	}
	
// =========================================================================================
// =========================================================================================	
		
	public void print(int[][] arr){
		// Prints one grid row per line, each value followed by two spaces, then three lines
		// holding "|".
		for(int y = 0; y < arr.length; y++){
			for(int x = 0; x < arr[y].length; x++){
				System.out.print(arr[y][x] + "  ");
			}
			System.out.println();
		}
		System.out.println("|");
		System.out.println("|");
		System.out.println("|");
	}
	
	/**
	 * 是否有99的元素
	 */
	public boolean isCount99(){
		// Scans the rows in order and stops at the first cell equal to 99.
		for(int i = 0; i < arr.length; i++){
			for(int j = 0; j < arr[i].length; j++){
				if(arr[i][j] == 99){
					return true;
				}
			}
		}
		return false;
	}
	
}
