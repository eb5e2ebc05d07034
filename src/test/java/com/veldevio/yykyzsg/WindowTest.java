/*
 * Tests the board class Window on plain int arrays indexed [y][x]. A positive value is a single
 * cell of a kind, a negative value marks a cell of a 2x2 block of that kind, and 0 is empty. The
 * window helper copies each row before setArr, because setValue and down change the array. This
 * keeps shared constants such as BLOCKS intact between tests. The blocks helper lists the top-left
 * corners that isFour accepts.
 */
package com.veldevio.yykyzsg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** 棋盘逻辑：连片消除、方块识别、旋转、下落、星变兵种；纯数组，不需启动游戏 */
public class WindowTest {

	/** 两个并排、两个上下相接的同类负方块，一个正四格，一个空格 */
	private static final int[][] BLOCKS = {
			{ -3, -3, -3, -3, 1, 2 },
			{ -3, -3, -3, -3, 2, 1 },
			{ 1, 5, 5, -2, -2, 2 },
			{ 2, 5, 5, -2, -2, 1 },
			{ 1, 2, 1, -2, -2, 0 },
			{ 2, 1, 2, -2, -2, 1 } };

	private static Window window(int[][] arr) {
		Window w = new Window();
		int[][] a = new int[arr.length][];
		for (int i = 0; i < arr.length; i++)
			a[i] = arr[i].clone();
		w.setArr(a);
		return w;
	}

	/** 负方块左上角，按行列出 */
	private static String blocks(Window w) {
		String s = "";
		// Both loops use arr.length, so the helper assumes a square board.
		for (int y = 0; y < w.arr.length; y++)
			for (int x = 0; x < w.arr.length; x++)
				if (w.arr[y][x] < 0 && w.isFour(x, y))
					s += x + "," + y + " ";
		return s.trim();
	}

	@Test
	public void setValueClearsTheLinkedKindCountingBlockAndSingleCells() {
		int[][] start = {
				{ -3, -3, 3, 4, 1, 2 },
				{ -3, -3, 3, 4, 3, 2 },
				{ 3, 4, -3, -3, 3, 1 },
				{ 3, 4, -3, -3, 2, 1 },
				{ 4, 4, 4, 4, 1, 2 },
				{ 1, 2, 1, 2, 3, 2 } };
		Window w = window(start);
		w.setValue(0, 0, 3, 0);
		// 两个方块 8 个负格，6 个相连的单格；(4,5) 不相连
		assertEquals(8, w.countN);
		assertEquals(6, w.countP);
		// index is countN + countP = 8 + 6 = 14. Only the first index entries of points are
		// filled.
		assertEquals(14, w.index);
		Set<String> points = new HashSet<>();
		for (int i = 0; i < w.index; i++)
			points.add(w.points[i][0] + "," + w.points[i][1]);
		for (int y = 0; y < 6; y++)
			for (int x = 0; x < 6; x++) {
				boolean linked = Math.abs(start[y][x]) == 3 && !(x == 4 && y == 5);
				assertEquals(x + "," + y, linked, points.contains(x + "," + y));
				// Linked cells are set to 0, and all other cells keep their starting value.
				assertEquals(linked ? 0 : start[y][x], w.arr[y][x]);
			}
	}

	@Test
	public void blocksAreFoundFromAnyOfTheirCells() {
		Window w = window(BLOCKS);
		// 只有左上角是方块；正四格也算
		assertEquals("0,0 2,0 3,2 3,4", blocks(w));
		// The positive 2x2 of fives at (1,2) counts as a block. The empty cell at (5,4) does not.
		// Coordinates outside 0 to 5 give false rather than an exception.
		assertTrue(w.isFour(1, 2));
		assertFalse(w.isFour(5, 4));
		assertFalse(w.isFour(6, 0));
		assertFalse(w.isFour(-1, 0));
		// With 10-pixel cells, pixel c * 10 + 5 is the centre of cell c.
		w.cellW = w.cellH = 10;
		for (int[] b : new int[][] { { 0, 0 }, { 2, 0 }, { 3, 2 }, { 3, 4 } }) {
			int[][] cells = { { b[0], b[1] }, { b[0] + 1, b[1] }, { b[0], b[1] + 1 }, { b[0] + 1, b[1] + 1 } };
			for (int[] c : cells) {
				assertArrayEquals(cells, w.getRect(c[0], c[1]));
				// 点方块任何一格都选中它的左上角
				assertEquals(b[0], w.getXByTouch(c[0] * 10 + 5, c[1] * 10 + 5));
				assertEquals(b[1], w.getYByTouch(c[0] * 10 + 5, c[1] * 10 + 5));
			}
		}
		// A cell outside any block gives null, including a positive single such as (4,0).
		assertNull(w.getRect(4, 0));
		assertNull(w.getRect(0, 2));
		assertNull(w.getRect(5, 4));
		// Pixel 45 lies in column 4, which is not in a block, so it returns its own column. Pixel
		// 65 is past the six columns, so it returns -1.
		assertEquals(4, w.getXByTouch(45, 5));
		assertEquals(-1, w.getXByTouch(65, 5));
		assertEquals(-1, w.getYByTouch(5, 65));
	}

	@Test
	public void turnsRotateTheBoardAndKeepItsBlocks() {
		Window w = window(BLOCKS);
		int[][] left = w.convertLeft(w.arr);
		int[][] right = w.convertRight(w.arr);
		// 逆时针：右上角到左上角；顺时针：左下角到左上角
		assertEquals(BLOCKS[0][5], left[0][0]);
		assertEquals(BLOCKS[0][0], left[5][0]);
		assertEquals(BLOCKS[5][0], right[0][0]);
		assertEquals(BLOCKS[0][0], right[0][5]);
		// A left turn followed by a right turn restores the board. Two left turns equal two right
		// turns, a half turn.
		assertArrayEquals(BLOCKS, w.convertRight(left));
		assertArrayEquals(w.convertLeft(left), w.convertRight(right));
		assertEquals("2,1 4,1 0,2 0,4", blocks(window(left)));
		assertEquals("4,0 4,2 0,3 2,3", blocks(window(right)));
	}

	@Test
	public void downDropsCellsAndBlocksAndFillsTheTopRow() {
		Window w = window(new int[][] {
				{ 1, 2, 3, 4, 5, 1 },
				{ 2, 1, 5, 3, 1, 2 },
				{ 1, 2, -4, -4, 2, 1 },
				{ 0, 1, -4, -4, 1, 2 },
				{ 1, 2, 0, 0, 2, 1 },
				{ 2, 1, 2, 1, 1, 2 } });
		// Cells fall into the empty cells below them within their column. Column 0 shifts down one
		// row. The -4 block has an empty row under it, so it drops as one unit into rows 3 and 4,
		// and the cells above it follow.
		w.down();
		int[][] expected = {
				{ 0, 2, 0, 0, 5, 1 },
				{ 1, 1, 3, 4, 1, 2 },
				{ 2, 2, 5, 3, 2, 1 },
				{ 1, 1, -4, -4, 1, 2 },
				{ 1, 2, -4, -4, 2, 1 },
				{ 2, 1, 2, 1, 1, 2 } };
		// 顶行空出的格子随机补 1..5
		for (int x : new int[] { 0, 2, 3 }) {
			assertTrue(w.arr[0][x] >= 1 && w.arr[0][x] <= 5);
			// The random top-row values are zeroed so the rest can be compared exactly.
			w.arr[0][x] = 0;
		}
		assertArrayEquals(expected, w.arr);
		assertEquals("2,3", blocks(w));
	}

	@Test
	public void starTurnsIntoTheMostCommonNeighbourKind() {
		// 马要多于剑和弓；剑要多于弓；否则是弓；负格按绝对值算；界外不算
		assertEquals(5, window(new int[][] { { 5, 5, 5 }, { 4, 1, 3 }, { -5, 3, 4 } }).getMostRect(1, 1));
		// Fives and fours tie at 3 each. Horse needs strictly more, so the result falls to the
		// sword (4), which beats the bow's 2.
		assertEquals(4, window(new int[][] { { 5, 5, 4 }, { 4, 1, 3 }, { 5, 3, 4 } }).getMostRect(1, 1));
		assertEquals(3, window(new int[][] { { 5, 5, 3 }, { 3, 1, 4 }, { 2, 2, 2 } }).getMostRect(1, 1));
		// Fours and threes tie at 2 each, so the bow (3) wins.
		assertEquals(3, window(new int[][] { { 4, 4, 3 }, { 3, 1, 2 }, { 2, 2, 2 } }).getMostRect(1, 1));
		// Corner (0,0) has only three neighbours: 5, 4 and 1. Five does not exceed four, and four
		// exceeds zero threes.
		assertEquals(4, window(new int[][] { { 1, 5, 3 }, { 4, 1, 3 }, { 3, 3, 3 } }).getMostRect(0, 0));
	}
}
