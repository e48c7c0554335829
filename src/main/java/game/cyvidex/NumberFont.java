/*
 * Draws a non-negative integer as a row of digit images cut from one texture strip that holds the
 * digits 0 to 9 side by side. A number set through setNumberValue is split into digits on each
 * draw. Each digit's cell is cut out of the strip and drawn at a position set by the align code,
 * which can centre the digits on x, start them at x, or end them at x. The actor returns no hit
 * target, so it never takes touch input.
 */
package game.cyvidex;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class NumberFont extends Actor {
	// 显示的文字
	private int number;// 初始值
	/**
	 * Digit buffer that holds the digits from most to least significant; it is created on the
	 * first draw and reused after that.
	 */
	private byte[] numberList;
	private TextureRegion tr_number;
	private int align;
	private int numberWidth;
	private int numberHeight;
	// the strip's corner in its texture; digit cells are cut relative to it
	private int stripX, stripY;

	public NumberFont(TextureRegion tr_number, int align, String name) {
		super(name);
		this.tr_number = new TextureRegion(tr_number);
		stripX = tr_number.getRegionX();
		stripY = tr_number.getRegionY();
		// Each digit cell is one tenth of the strip's width; for example, a 200-pixel strip gives
		// 20-pixel digits.
		numberWidth = tr_number.getRegionWidth() / 10;
		numberHeight = tr_number.getRegionHeight();
		this.align = align;
	}

	// 只用在 显示图片被切开等宽才用此构造函数
	public NumberFont(TextureRegion tr_number, int numberWidth, int align,
			String name) {
		super(name);
		this.tr_number = new TextureRegion(tr_number);
		stripX = tr_number.getRegionX();
		stripY = tr_number.getRegionY();
		this.numberWidth = numberWidth;
		numberHeight = tr_number.getRegionHeight();
		this.align = align;
	}

	public void setNumberValue(int number) {
		this.number = number;
	}

	public float getPrefWidth() {
		String str = String.valueOf(number);
		int count = str.length();
		return numberWidth * count;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// A negative value is replaced by its absolute value in the stored field, so later draws
		// and getPrefWidth see the positive number.
		if (number < 0) {
			number = Math.abs(number);
		}
		int tempNumber = number;
		byte digitCount = 1;
		// Counts the digits by dividing by ten until one digit remains; for example, 305 becomes
		// 30 and then 3, which gives a count of 3.
		while (tempNumber > 9) {
			tempNumber /= 10;
			digitCount++;
		}
		tempNumber = number;
		if (numberList == null) {
			numberList = new byte[10];
		}
		// An int has at most ten digits, so the initial ten-byte buffer holds any value that
		// passes the sign check above.
		if (digitCount > numberList.length) {
			numberList = new byte[numberList.length * 2];
		}
		// 从低位到高位拆分数字
		byte valueIndex = (byte) (digitCount - 1);
		for (int i = 0; i < digitCount; i++) {
			byte value = (byte) (tempNumber % 10);
			tempNumber /= 10;
			numberList[valueIndex--] = value;
		}
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		for (int i = 0; i < digitCount; i++) {
			byte digit = numberList[i];
			// Only digit values from 0 to 9 have a cell in the strip, so any other value is
			// skipped.
			if (digit < 0 || digit > 9) {
				continue;
			}
			switch (align) {
			// Centred on x: for three 20-pixel digits, the first digit starts at x - 30 and the
			// last digit ends at x + 30.
			case 1:
				// setRegion changes this font's copy of the region in place, so after drawing it points
				// at the last digit drawn; the shared strip stays whole.
				tr_number.setRegion(stripX + numberWidth * digit, stripY, numberWidth,
						numberHeight);
				if (scaleX == 1.0f && scaleY == 1.0f && rotation == 0.0f) {
					batch.draw(tr_number, x - (numberWidth * digitCount / 2)
							+ numberWidth * i, y);
				} else {
					batch.draw(tr_number, x - (numberWidth * digitCount / 2)
							+ numberWidth * i, y, this.originX - 0.0f,
							this.originY - 0.0f, numberWidth, numberHeight,
							this.scaleX, this.scaleY, this.rotation);
				}
				break;
			// Left-aligned: the first digit starts at x.
			case 8:
				tr_number.setRegion(stripX + numberWidth * digit, stripY, numberWidth,
						numberHeight);
				if (scaleX == 1.0f && scaleY == 1.0f && rotation == 0.0f) {
					batch.draw(tr_number, x + numberWidth * i, y);
				} else {
					batch.draw(tr_number, x + numberWidth * i, y,
							this.originX - 0.0f, this.originY - 0.0f,
							numberWidth, numberHeight, this.scaleX,
							this.scaleY, this.rotation);
				}
				break;
			// Right-aligned: digit i starts (digitCount - i) cells left of x, so the last digit
			// ends exactly at x.
			case 16:
				tr_number.setRegion(stripX + numberWidth * digit, stripY, numberWidth,
						numberHeight);
				if (scaleX == 1.0f && scaleY == 1.0f && rotation == 0.0f) {
					batch.draw(tr_number, x - (digitCount - i) * numberWidth, y);
				} else {
					batch.draw(tr_number, x - (digitCount - i) * numberWidth, y,
							this.originX - 0.0f, this.originY - 0.0f,
							numberWidth, numberHeight, this.scaleX,
							this.scaleY, this.rotation);
				}
				break;
			// Any other align value draws nothing.
			default:
				break;
			}
		}
	}

	@Override
	public Actor hit(float x, float y) {
		return null;
	}
}
