package zenrelio.space.ch;

import game.cyvidex.Driver;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches CyvidexAndroid as Android would and plays the actions file named by the
 * system property "actions" on it, one action a line: tap X Y, drag X1 Y1 X2 Y2, tilt X Y Z,
 * back, menu, wait MS, shot FILE. After each action it prints the class of the screen showing.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void play() throws Exception {
		Driver d = Driver.launch();
		System.out.println("launch -> " + d.screen().getClass().getSimpleName());
		for (String line : Files.readAllLines(new File(System.getProperty("actions")).toPath())) {
			String[] w = line.trim().split("\\s+");
			switch (w[0]) {
			case "tap":
				d.tap(f(w[1]), f(w[2]));
				break;
			case "drag":
				d.drag(f(w[1]), f(w[2]), f(w[3]), f(w[4]));
				break;
			case "tilt":
				d.tilt(f(w[1]), f(w[2]), f(w[3]));
				break;
			case "back":
				d.back();
				break;
			case "menu":
				d.menu();
				break;
			case "wait":
				d.idle(Long.parseLong(w[1]));
				break;
			case "shot":
				d.shot(new File(w[1]));
				break;
			default:
				continue;
			}
			System.out.println(line.trim() + " -> " + d.screen().getClass().getSimpleName());
		}
	}

	private static float f(String s) {
		return Float.parseFloat(s);
	}
}
