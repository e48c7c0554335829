package game.cyvidex.spx;

/**
 * Tiles cut from one image. Mode 1 is a grid of equal tiles, mode 2 a rect per tile in tiles.
 * imageIndex is the image table position resolved at load.
 */
public class SpxTileSet
{
	int						mode;
	int						imageID;
	int						imageIndex;
	int						tileWidth;
	int						tileHeight;
	int						tileColumns;
	int						tileRows;
	int						tileCount;
	SpxRect[]				tiles;
}
