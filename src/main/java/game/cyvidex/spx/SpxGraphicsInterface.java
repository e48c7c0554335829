/*
 * Drawing target that patches render through, taking sprites by region and shapes as integer
 * coordinates with a color and a mode value.
 */
package game.cyvidex.spx;

import com.badlogic.gdx.graphics.g2d.Sprite;

public interface SpxGraphicsInterface
{
	// draw image
	void DrawImage(
		Sprite img, int posX, int posY, int anchor
	);

	// draw region
	void DrawRegion(
		Sprite img, int srcX, int srcY, int srcWidth, int srcHeight,
		int transform, int posX, int posY, int anchor
	);

	/**
	 * Like DrawRegion but also takes a destination width and height and an angle.
	 */
	void DrawRegion2(
		Sprite img, int srcX, int srcY, int srcWidth, int srcHeight,
		int transform, int posX, int posY, int width, int height,
		int angle, int anchor
	);

	// draw point
	void DrawPoint(int x, int y, int color, int mode);

	// draw lines
	void DrawLine(int x1, int y1, int x2, int y2, int color, int mode);

	/**
	 * vertices holds x,y pairs, and length counts ints rather than points.
	 */
	void DrawLines(int[] vertices, int offset, int length, int color, int mode);

	// draw shape
	void DrawRect(int x1, int y1, int x2, int y2, int color, int mode);

	/**
	 * SpxShapePatch swaps offsetX and offsetY when its combined transform rotates by 90 degrees.
	 */
	void DrawRoundRect(int x1, int y1, int x2, int y2, int offsetX, int offsetY, int color, int mode);

	void DrawTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int color, int mode);

	/**
	 * SpxShapePatch passes its whole transformed x,y array, with offset 0 and length equal to the
	 * number of ints.
	 */
	void DrawPolygon(int[] vertices, int offset, int length, int color, int mode);

	void DrawEllipse(int x1, int y1, int x2, int y2, int color, int mode);

	void DrawArc(int x1, int y1, int x2, int y2, int angle1, int angle2, int color, int mode);

	void DrawPie(int x1, int y1, int x2, int y2, int angle1, int angle2, int color, int mode);
}
