/*
 * A frame element that draws itself; SpriteX.DrawFrame calls DrawPatch on each one.
 */
package game.cyvidex.spx;

import com.badlogic.gdx.graphics.g2d.Sprite;

public interface SpxPatchInterface
{
	void DrawPatch(
	SpriteX spx, SpxSprite sprite, SpxGraphicsInterface context,
	Sprite[] images, float x, float y
	);
}
