package game.cyvidex.spx;

/**
 * One frame of a sprite as SpriteX.ReadFrames fills it: flag bits, bounding rect, the patches
 * drawn in order and the collision rects.
 */
public class SpxFrame
{
	int						flagBits;
	SpxRect					rect;
	SpxPatchInterface[]		patches;
	SpxRect[]				collides;
}
