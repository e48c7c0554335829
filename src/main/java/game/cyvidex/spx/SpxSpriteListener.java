package game.cyvidex.spx;

/**
 * Receives the events of a SpxSprite whose bit is set in its event mask: 1 play, 2 pause, 4 stop,
 * 8 previous frame, 16 next frame, 32 move, 64 visibility, 128 before draw, 256 after draw.
 * context is null for events outside drawing.
 */
public interface SpxSpriteListener
{
	void SpriteEvent(SpxSprite sprite, SpxGraphicsInterface context, int event);
}
