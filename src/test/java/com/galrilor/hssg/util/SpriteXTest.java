/*
 * Loads the real sprite files from the app assets for both screen layouts and checks several
 * things: frame cycling, that collision boxes come back as fresh copies shifted by the last paint
 * point, frame offsets and sizes, and that each listed file holds at least the actions, frames and
 * boxes the READS table names.
 */
package com.galrilor.hssg.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpriteXTest {

	private static SpriteX load(String dir, String name) {
		// A 1x1 bitmap is enough because only the parsed data is checked, never the drawn pixels.
		return new SpriteX(dir + "/" + name + ".sprite", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888),
				RuntimeEnvironment.getApplication());
	}

	@Test
	public void nextFrameWrapsAndSetActionResetsFrame() {
		SpriteX s = load("sprite_w800x480", "loading");
		int n = s.getMaxFrameByAction(0);
		assertTrue(n > 1);
		for (int i = 1; i < n; i++) {
			s.nextFrame();
			assertEquals(i, s.getFrame());
		}
		s.nextFrame();
		assertEquals(0, s.getFrame());
		// Moving off frame 0 first shows that setAction resets the frame even when the action
		// stays the same.
		s.nextFrame();
		s.setAction(0);
		assertEquals(0, s.getAction());
		assertEquals(0, s.getFrame());
	}

	@Test
	public void collideBoxesAreCopiesMovedToThePaintPoint() {
		SpriteX s = load("sprite_w800x480", "map");
		RectF r = s.getCollide(0, 0, 3);
		assertEquals(new RectF(410, 130, 480, 190), r);
		r.intersect(0, 0, 1, 1);
		assertNotSame(r, s.getCollide(0, 0, 3));
		assertEquals(new RectF(410, 130, 480, 190), s.getCollide(0, 0, 3));
		// Painting action 35 at (10,20) sets the point that getMoveCollide adds, whichever action
		// is drawn.
		s.paint(10, 20, 35, 0, 0, new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
		RectF m = s.getMoveCollide(0, 0, 3);
		// (410,130,480,190) moved by (10,20) gives (420,150,490,210).
		assertEquals(new RectF(420, 150, 490, 210), m);
		m.offset(5, 5);
		// Offsetting the returned box must not change the next result.
		assertEquals(new RectF(420, 150, 490, 210), s.getMoveCollide(0, 0, 3));
	}

	@Test
	public void frameBoundingBox() {
		SpriteX s = load("sprite_w800x480", "vs_mode");
		assertEquals(235, s.getXByFrame(3, 0));
		assertEquals(70, s.getYByFrame(3, 0));
		assertEquals(75, s.getFrameWidth(3, 0));
		assertEquals(75, s.getFrameHeight(3, 0));
		assertEquals(-37, s.getXByFrame(6, 0));
	}

	/**
	 * What the code reads, per file: "#N" N actions at least; "A:N" action A has N frames at least;
	 * "=A,B.." equal frame counts; "cA/F:N" frame F of action A has N collide boxes; "bA,B.." box 0
	 * on every frame of those actions. "@480" files only the small layout loads.
	 */
	private static final String[] READS = {
			"map #36 c0/0:9 c9/0:9 c18/0:9", "map_role 0:12", "talk_role 0:12", "role_name 0:12 1:9",
			"bigname@480 0:12 1:9", "multi_big 0:12", "vs_mode 0:1 1:1 2:2 3:12 4:1 5:12 6:12",
			"mode_start 0:1 1:2", "story_mode #12 0:3 6:3 10:3 11:3 =1,2,3,7,8,9",
			"mode_select #7 0:1", "mode_word_ch 0:1 1:1", "mode_confirm 0:2 1:1 2:1",
			"option_ch #14 3:5 7:1 11:1 13:6", "music 3:6", "record #10 2:3 3:5 4:1 5:11 6:10 7:11 8:10",
			"record_role 0:12", "victory_ch 0:7", "loading 0:1", "figure 0:1 1:10", "name 0:12", "play_role 0:12",
			"angry =0,1", "very_angry =0,1", "additem #7 c1/0:1 c2/0:1 c3/0:1 c4/0:1 c5/0:1 c6/0:1",
			"disappear 0:6", "stars #10 =0,1,2,3,4,5,6,7,8,9", "play_score 0:10", "play_time 0:11",
			"soldier #19 4:3 10:5 c10/4:1 c9/0:1 b0,1,2,6,7,15,16,17,18",
			"soldier_en #19 4:3 10:5 c10/4:1 c9/0:1 b0,1,2,6,7,15,16,17,18" };

	@Test
	public void everySpriteFileHasWhatTheCodeReads() {
		for (String dir : new String[] { "sprite_w800x480", "sprite_w480x320" }) {
			for (String line : READS) {
				String[] t = line.split(" ");
				// The four-character "@480" suffix marks an entry that is skipped for the large
				// layout and trimmed off to get the file name for the small one.
				if (t[0].endsWith("@480")) {
					if (dir.contains("800"))
						continue;
					t[0] = t[0].substring(0, t[0].length() - 4);
				}
				SpriteX s = load(dir, t[0]);
				String at = dir + "/" + line;
				for (int i = 1; i < t.length; i++) {
					String r = t[i];
					if (r.startsWith("#")) {
						// Each "#N" check asks for the frame count of actions 0 to N-1, which
						// throws if the file has fewer actions.
						for (int a = 0; a < Integer.parseInt(r.substring(1)); a++)
							assertTrue(at, s.getMaxFrameByAction(a) >= 1);
					} else if (r.startsWith("=")) {
						String[] as = r.substring(1).split(",");
						// Every listed action is compared with the first one in the list.
						for (String a : as)
							assertEquals(at, s.getMaxFrameByAction(Integer.parseInt(as[0])),
									s.getMaxFrameByAction(Integer.parseInt(a)));
					} else if (r.startsWith("c")) {
						String[] p = r.substring(1).split("[/:]");
						// The count becomes the last index, so "c0/0:9" asks for box 8 of frame 0
						// of action 0. getCollide throws if that box is missing, so no assert is
						// needed.
						s.getCollide(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]) - 1);
					} else if (r.startsWith("b")) {
						// Every frame of every listed action must have at least box 0.
						for (String a : r.substring(1).split(","))
							for (int f = 0; f < s.getMaxFrameByAction(Integer.parseInt(a)); f++)
								s.getCollide(Integer.parseInt(a), f, 0);
					} else {
						// A plain "A:N" entry means action A has at least N frames.
						String[] p = r.split(":");
						assertTrue(at, s.getMaxFrameByAction(Integer.parseInt(p[0])) >= Integer.parseInt(p[1]));
					}
				}
			}
		}
	}
}
