/*
 * Static helpers for random numbers, debug logging, texture and atlas loading, tick-based timing,
 * reading text resources, literal string replacement and vibration. Logging and vibration are
 * gated by Config flags, and engineGap reads Game.gameTicker.
 */
package game.cyvidex.com;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import game.cyvidex.Config;
import game.cyvidex.Game;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Random;

public class Tools {
	private static Random rnd = new Random(System.currentTimeMillis());

	/*
	 * 获得一定区域内的随机数
	 */
	public static int getRandom(int start, int end) {
		// The range is inclusive: start 3 and end 5 give a remainder in -2..2, abs 0..2, plus 3,
		// so 3..5. end = start - 1 makes the modulus 0 and throws ArithmeticException.
		return Math.abs(rnd.nextInt() % (end - start + 1)) + start;
	}

	public static int getRandom(int[] num) {
		// An empty array makes the modulus 0 and throws ArithmeticException.
		return num[Math.abs(rnd.nextInt() % (num.length))];
	}

	/*
	 * 日志输出
	 */
	public static void log(String str) {
		if(Config.isDebug) {
			Gdx.app.log("debug", str);
		}
	}
	public static void log(String tag, String str) {
		if(Config.isDebug) {
			Gdx.app.log(tag, str);
		}
	}

	/*
	 * 加载纹理
	 */
	public static Texture loadTexture(String file) {
		return new Texture(Gdx.files.internal(file));
	}
	
	public static TextureRegion loadTextureRegion(String file) {
		Texture texture = loadTexture(file);
		return new TextureRegion(texture, 0, 0, texture.getWidth(), texture.getHeight());
	}
	
	public static TextureRegion loadTextureRegion(String file, int x, int y, int width, int height) {
		Texture texture = loadTexture(file);
		return new TextureRegion(texture, x, y, width, height);
	}
	
	public static TextureAtlas loadTextureAtlas(String path, String packName, boolean isLanguage) {
		// With isLanguage set, the pack is read from path + language + "/" + packName + "-" +
		// language + ".pack" with its images in that language folder. Otherwise it is read from
		// path + packName + ".pack" with images beside it.
		return isLanguage?new TextureAtlas(Gdx.files.internal(path + Config.language + "/" + packName + "-" + Config.language + ".pack"),
				Gdx.files.internal(path + Config.language + "/")):
			new TextureAtlas(Gdx.files.internal(path + packName + ".pack"),
					Gdx.files.internal(path));
	}
	
	/*
	 * 时间间隔函数
	 */
	public static boolean engineGap(int time) {
		// True on each tick that is a multiple of time; with time 30 that is ticks 0, 30, 60 and
		// so on. time 0 throws ArithmeticException.
		return Game.gameTicker % time == 0;
	}

	/*
	 * 读取文件
	 */
	public static String readUTFFile(String path) {
		// The leading slash makes the lookup start at the classpath root; a missing resource
		// returns null.
		InputStream is = new Tools().getClass()
				.getResourceAsStream("/" + path);
		if (is == null) {
			return null;
		}
		byte readByte[] = new byte[256];
		ByteArrayOutputStream bos = new ByteArrayOutputStream(256);
		try {
			while (true) {
				int readLen = is.read(readByte);
				if (readLen == -1) {
					break;
				}
				// cfg文件：每8个字节中的最后一个字节加5还原
				if (path.toLowerCase().endsWith(".cfg")) {
					// Positions count from the start of each read, so a full 256-byte chunk
					// adjusts offsets 7, 15, ..., 255.
					for (int j = 7; j < readLen; j += 8) {
						readByte[j] += 5;
					}
				}
				bos.write(readByte, 0, readLen);
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// Read errors are only printed, so whatever bytes were gathered are still decoded and
		// returned.
		byte content[] = bos.toByteArray();
		try {
			is.close();
			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		String totalContent = null;
		try {
			totalContent = new String(content, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return totalContent;
	}

	public static String replaceAll(String src, String oldStr, String newStr) {
		// Replaces every non-overlapping match from left to right: ("aXbXc", "X", "-") gives
		// "a-b-c". oldStr must not be empty, or indexOf keeps finding the same index and the loop
		// never ends.
		int oldStrLength = oldStr.length();
		StringBuffer dest = new StringBuffer();
		int index = src.indexOf(oldStr);
		if (index == -1) {
			dest.append(src);
		} else {
			dest.append(src.substring(0, index));
		}
		while (index != -1) {
			dest.append(newStr);
			int beforeIndex = index;
			index = src.indexOf(oldStr, index + oldStrLength);
			if (index == -1) {
				dest.append(src.substring(beforeIndex + oldStrLength));
			} else {
				dest.append(src.substring(beforeIndex + oldStrLength, index));
			}
		}
		return dest.toString();
	}

	public static void sendSms(String number, String content) {
	}
	
	public static void vibrate(int time) {
		// Skipped entirely, logging included, unless vibration is enabled in Config.
		if(Config.isOpenVibrate) {
			Tools.log("vibrate", "time="+time);
			Gdx.input.vibrate(time);
		}
	}
}
