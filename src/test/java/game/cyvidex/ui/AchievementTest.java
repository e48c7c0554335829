/*
 * Saves achievement 2 as earned, opens the achievement screen from the menu's row 4 and
 * screenshots it. It then checks that rank 2's plate reads green and rank 3's plate reads grey,
 * and that the back key returns to the main menu.
 */
package game.cyvidex.ui;

import static org.junit.Assert.assertTrue;

import game.cyvidex.Driver;
import game.cyvidex.GameRecord;
import game.cyvidex.ui.mainmenu.Achievement;
import game.cyvidex.ui.mainmenu.MainMenu;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AchievementTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void showsSavedAchievementAsEarnedAndBackReturns() throws Exception {
		Driver d = MainMenuTest.toMenu(Driver.launch());
		GameRecord.saveAch(2, true);
		d.tap(240, MainMenuTest.row(4));
		assertTrue(d.until(Achievement.class, 2000));
		d.idle(500);

		File shot = tmp.newFile("ach.png");
		d.shot(shot);
		BufferedImage frame = ImageIO.read(shot);
		// rank n's row: 360 x 60 at (60, 640 - 80n); a point of its plate clear of the words
		int earned = frame.getRGB(260, 800 - (480 + 52));
		// Rank 3's row sits at 640 - 240 = 400; nothing saved it, so it should stay locked.
		int locked = frame.getRGB(260, 800 - (400 + 52));
		// Earned means clearly green (green beats red by over 60); locked means grey, green and
		// red within 20.
		assertTrue(Integer.toHexString(earned), green(earned) > red(earned) + 60);
		assertTrue(Integer.toHexString(locked), Math.abs(green(locked) - red(locked)) < 20);

		d.back();
		assertTrue(d.until(MainMenu.class, 2000));
	}

	static int red(int argb) {
		// Shift first, then mask: bits 16..23 of ARGB.
		return argb >> 16 & 0xff;
	}

	static int green(int argb) {
		return argb >> 8 & 0xff;
	}
}
