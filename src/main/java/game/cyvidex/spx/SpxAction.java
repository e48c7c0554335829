package game.cyvidex.spx;

/**
 * A sequence of frame indexes. Mode 1 carries a delay per slot, mode 2 none.
 */
public class SpxAction
{
	byte					mode;
	SpxRect					collide;
	short[]					frameSequences;
	int[]					frameDelays;
}
