/*
 * Loads a sprite-animation file from a stream into tables of image IDs, optional image sizes,
 * action IDs, tile sets, frames and actions, then answers lookups and draws frames from them.
 * LoadSpriteX reads the sections in a fixed order, and the Read* helpers consume the stream one
 * after another, so each must stop exactly where the next section begins. Sprite images are not
 * stored in the file: callers attach them afterwards with SetImageFrom*, into a slot array that
 * runs parallel to the image ID table. DrawFrame turns an action's sequence position into a frame
 * and has each of its patches draw itself.
 */
package game.cyvidex.spx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Sprite;

import game.cyvidex.com.Tools;

import java.io.InputStream;

public class SpriteX
{
	/**
	 * When true, loading and image attachment log size mismatches; it changes no data.
	 */
	static boolean			debug = true;

	/**
	 * Image IDs as read from the file; an image's position here is its index into images and
	 * imageSizeTable.
	 */
	short[]					imageIDTable;
	/**
	 * Null for version 11 files; otherwise width,height pairs, so image index 3 reads its width at
	 * 6 and its height at 7.
	 */
	short[]					imageSizeTable;
	/**
	 * Action IDs, matched by position to actions.
	 */
	short[]					actionIDTable;
	SpxFrame[]				frames;
	SpxAction[]				actions;
	SpxTileSet[]			tileSets;
	/**
	 * One slot per image ID, empty until filled through SetImageFromIndex or SetImageFromID.
	 */
	Sprite[]				images;

	SpriteX()
	{
	}

	/**
	 * Returns null on a null stream, a wrong header or version, a tile set whose image ID is not
	 * listed, or any exception while reading, which is printed and swallowed.
	 */
	public static SpriteX LoadSpriteX(InputStream is)
	{
		SpriteX spx = null;

		if(is != null)
		{
			try
			{
				int		header;
				short[]	imageIDs;
				int		version;

				// check header
				header = SPX3.ReadInt(is);
				// The stream must open with this magic value; anything else is rejected before
				// more is read.
				if(header != 1397774387)
					return null;

				// check version
				version = SPX3.ReadUByte(is);
				if(version < 11 || version > 12)
					return null;

				// read image ID table
				int imageCount	= SPX3.ReadUShort(is);
				imageIDs	= new short[imageCount];
				SPX3.ReadShortArray(is, imageIDs, 0, imageCount);

				short[]	imageSizes  = null;

				// version 12 also stores the size of each image
				if(version == 12)
				{
					imageSizes  = new short[imageCount * 2];
					SPX3.ReadShortArray(is, imageSizes, 0, imageSizes.length);
				}				

				// read action ID table
				int actionIDCount = SPX3.ReadUShort(is);
				short[] actionIDs = new short[actionIDCount];
				SPX3.ReadShortArray(is, actionIDs, 0, actionIDCount);

				// read tile sets
				int tileSetCount	= SPX3.ReadUShort(is);
				SpxTileSet[] tileSets = new SpxTileSet[tileSetCount];

				// Each tile set must name an image ID from the table; the first matching position
				// is kept, and a single unmatched ID rejects the whole file.
				if(ReadTileSets(is, tileSets) == true)
				{
					// setup tile set image index
					for(int si = 0; si < tileSetCount; si++)
					{
						tileSets[si].imageIndex = -1;

						for(int i = 0; i < imageCount; i++)
						{
							if(tileSets[si].imageID == imageIDs[i])
							{
								tileSets[si].imageIndex = i;
								break;
							}
						}

						if(tileSets[si].imageIndex == -1)
							return null;
					}
				}
				else
				{
					// read tile set failed
					return null;
				}

				// read frames
				int frameCount   = SPX3.ReadUShort(is);
				SpxFrame[] frames  = new SpxFrame[frameCount];

				if(ReadFrames(is, frames) == false)
					return null;

				// read actions
				int actionCount	 = SPX3.ReadUShort(is);
				SpxAction[] actions = new SpxAction[actionCount];

				if(ReadActions(is, actions) == false)
					return null;

				// setup spx object
				spx = new SpriteX();

				spx.imageIDTable	= imageIDs;
				spx.imageSizeTable	= imageSizes;
				spx.actionIDTable	= actionIDs;
				spx.tileSets		= tileSets;
				spx.frames			= frames;
				spx.actions			= actions;
				spx.images	= new Sprite[imageCount];

				// check tile sizes against image sizes
				if(debug == true && imageSizes != null)
				{
					for(int si = 0; si < tileSets.length; si++)
					{
						SpxTileSet tset = tileSets[si];

						// Cannot be -1, because the loop above already rejected any tile set whose
						// image ID was missing.
						int imgIndex	= spx.GetImageIndex(tset.imageID);
						int imgWidth	= imageSizes[imgIndex * 2];
						int imgHeight	= imageSizes[imgIndex * 2 + 1];

						// Grid sets (mode 1) build no rects, so they have none to check.
						int tileCount = tset.tiles == null ? 0 : tset.tiles.length;

						for(int ti = 0; ti < tileCount; ti++)
						{
							SpxRect rect = tset.tiles[ti];

							// A rect is flagged when any corner lies left of or above the image,
							// or beyond its width or height; an edge exactly on the border passes.
							// It is only logged and the file still loads.
							if(	rect.GetX1() < 0 || rect.GetY1() < 0 || rect.GetX2() < 0 || rect.GetY2() < 0 ||
								rect.GetX1() > imgWidth || rect.GetY1() > imgHeight || 
								rect.GetX2() > imgWidth || rect.GetY2() > imgHeight
							)
							{
								Tools.log("---------------------------------------------");
								Tools.log("SpriteX warning: Tile size is invalid");
								Tools.log("Tile Set: " + si);
								Tools.log("Tile: " + ti);
								Tools.log("Tile Set Image ID: " + tset.imageID);
								Tools.log("Image width: " + imgWidth);
								Tools.log("Image height: " + imgHeight);
								Tools.log("Tile X1: " + rect.GetX1());
								Tools.log("Tile Y1: " + rect.GetY1());
								Tools.log("Tile X2: " + rect.GetX2());
								Tools.log("Tile Y2: " + rect.GetY2());
								Tools.log("Tile Width: " + rect.GetWidth());
								Tools.log("Tile Height: " + rect.GetHeight());
							}
						}
					}
				}

				// all is done
				return spx;
			}
			catch(Exception ex)
			{
				// The printed stack trace is the only record of the failure; callers just see
				// null.
				ex.printStackTrace();
				spx = null;
			}
		}

		return spx;
	}

	/**
	 * Opens the path as a libGDX internal file and loads from it; a null path gives null.
	 */
	public static SpriteX LoadSpriteX(String path)
	{
		SpriteX spx = null;

		if(path != null)
		{
			FileHandle fh = Gdx.files.internal(path);
			InputStream is = fh.read();

			if(is != null)
			{
				spx = LoadSpriteX(is);
				// Closed even when LoadSpriteX returned null.
				SPX3.CloseInputStream(is);
			}
		}

		return spx;
	}

	/**
	 * Rewrites delays in place for mode 1 actions only, rounding each up to a multiple of interval,
	 * e.g. 20 with interval 15 becomes 30; mode 2 actions carry no delays. An interval of zero
	 * makes the integer division throw ArithmeticException.
	 */
	public void NormalizeDelayTime(int interval)
	{
		for(int ai = 0; ai < actions.length; ai++)
		{
			SpxAction action = actions[ai];

			if(action.mode == 1)
			{
				int[] delays = action.frameDelays;
				for(int i = 0; i < delays.length; i++)
				{
					delays[i] = ((delays[i] + interval - 1) / interval * interval);
				}
			}
		}
	}

	public int GetImageCount()
	{
		return imageIDTable.length;
	}

	public int GetImageID(int index)
	{
		// An out-of-range index yields -1 rather than throwing.
		return (index >= 0 && index < imageIDTable.length) ? imageIDTable[index] : -1;
	}

	/**
	 * Linear scan; with duplicate IDs the first position wins, and -1 means not found.
	 */
	public int GetImageIndex(int id)
	{
		for(int i = 0; i < imageIDTable.length; i++)
		{
			if(imageIDTable[i] == id)
			return i;
		}

		return -1;
	}

	public Sprite SetImageFromID(int id, Sprite image)
	{
		int i = GetImageIndex(id);
		return (i == -1) ? null : SetImageFromIndex(i, image);
	}

	/**
	 * Stores image in the slot and returns what was there before, so a caller can release the
	 * replaced sprite; a null image clears the slot, and an out-of-range index stores nothing and
	 * returns null.
	 */
	public Sprite SetImageFromIndex(int index, Sprite image)
	{
		if(index >= 0 && index < imageIDTable.length)
		{
			if(imageSizeTable != null && image != null)
			{
				// Masking reads each stored size as unsigned, so values up to 65535 compare
				// correctly.
				int imgWidth  = imageSizeTable[index * 2] & 0xffff;
				int imgHeight = imageSizeTable[index * 2 + 1] & 0xffff;

				// A mismatch is only logged; the image is stored anyway.
				if(debug == true && 
				   (image.getWidth() != imgWidth || image.getHeight() != imgHeight)
				)
				{
					Tools.log("---------------------------------------------");
					Tools.log("SpriteX warning: Image size not match");
					Tools.log("Image index: " + index);
					Tools.log("Image ID: " + imageIDTable[index]);
					Tools.log("Image width: " + imgWidth);
					Tools.log("Image height: " + imgHeight);
					Tools.log("Set image width: " + image.getWidth());
					Tools.log("Set image height: " + image.getHeight());
				}
			}

			Sprite oldImage = images[index];
			images[index]	= image;

			return oldImage;
		}

		return null;
	}

	public Sprite GetImageFromID(int id)
	{
		int i = GetImageIndex(id);
		return (i == -1) ? null : images[i];
	}

	public Sprite GetImageFromIndex(int index)
	{
		return (index >= 0 && index < images.length) ? images[index] : null;
	}

	public int GetActionCount()
	{
		return actionIDTable.length;
	}

	public int GetActionID(int index)
	{
		return (index >= 0 && index < actionIDTable.length) ? actionIDTable[index] : -1;
	}

	/**
	 * Same first-match scan as GetImageIndex, over the action IDs.
	 */
	public int GetActionIndex(int id)
	{
		for(int i = 0; i < actionIDTable.length; i++)
		{
			if(actionIDTable[i] == id)
			return i;
		}

		return -1;
	}

	public SpxAction GetActionFromID(int id)
	{
		int i = GetActionIndex(id);
		return (i == -1) ? null : actions[i];
	}

	public SpxAction GetActionFromIndex(int index)
	{
		return (index >= 0 && index < actionIDTable.length) ? actions[index] : null;
	}

	// draw a sequence frame of a action, draw a patch call this method
	void DrawFrame(
		SpxSprite sprite, SpxGraphicsInterface context,
		Sprite[] images, float x, float y,
		int actionIndex, int seqIndex
	)
	{
		// seqIndex picks a position in the action's sequence, whose stored value is the frame
		// index; callers must pass in-range indices, or ArrayIndexOutOfBoundsException is thrown.
		SpxAction action  = actions[actionIndex];
		int  frameIndex	  = action.frameSequences[seqIndex];
		SpxFrame frame	  = frames[frameIndex];

		SpxPatchInterface[] patches = frame.patches;
		// Patches draw in stored order and null entries are skipped; each one gets this object
		// with the caller's sprite, context, images and the same x,y.
		for(int i = 0; i < patches.length; i++)
		{
			if(patches[i] != null)
			{
				patches[i].DrawPatch(this, sprite, context, images, x, y);
			}
		}
	}

	/**
	 * Fills every slot of tileSets or throws; it never returns false, so a bad mode reaches
	 * LoadSpriteX's catch and becomes null.
	 */
	static boolean ReadTileSets(InputStream is, SpxTileSet[] tileSets)
	throws Exception
	{
		for(int i = 0; i < tileSets.length; i++)
		{
			SpxTileSet tset = new SpxTileSet();

			tset.mode = SPX3.ReadUByte(is);
			tset.imageID = SPX3.ReadUShort(is);

			if(tset.mode == 1)
			{
				// fixed size tiles laid out in a grid
				tset.tileWidth   = SPX3.ReadUShort(is);
				tset.tileHeight  = SPX3.ReadUShort(is);
				tset.tileColumns = SPX3.ReadUShort(is);
				tset.tileRows	 = SPX3.ReadUShort(is);
				// Grid sets hold no rects, so the count is derived: 4 columns by 3 rows gives 12
				// tiles.
				tset.tileCount   = tset.tileColumns * tset.tileRows;
			}
			else if(tset.mode == 2)
			{
				// each tile has its own rect
				int tileCount = SPX3.ReadUShort(is);
				SpxRect[] rc  = new SpxRect[tileCount];

				for(int j = 0; j < tileCount; j++)
				{
					rc[j] = SPX3.ReadRect(is);
				}

				tset.tiles = rc;
				tset.tileCount	= tileCount;
			}
			else
			{
				throw new Exception("Invalid tileset mode");
			}

			tileSets[i] = tset;
		}

		return true;
	}

	/**
	 * Reads each frame as flag bits, bounding rect, patches and collision rects, in that order; an
	 * unknown patch type throws and abandons the load.
	 */
	static boolean ReadFrames(InputStream is, SpxFrame[] frames)
	throws Exception
	{
		for(int i = 0; i < frames.length; i++)
		{
			SpxFrame frame = new SpxFrame();

			frame.flagBits = SPX3.ReadInt(is);
			frame.rect = SPX3.ReadRect(is);

			int patchCount = SPX3.ReadUShort(is);
			SpxPatchInterface[] patches = new SpxPatchInterface[patchCount];

			for(int j = 0; j < patchCount; j++)
			{
				int patchType = SPX3.ReadUByte(is);
				switch(patchType)
				{
				case 1:
					{
						// tile patch
						SpxTilePatch tp = new SpxTilePatch();

						// Tile patch fields come in this exact stream order: tile set index, tile
						// index, transform, then x and y.
						tp.tileSetIndex = SPX3.ReadShort(is);
						tp.tileIndex	= SPX3.ReadShort(is);
						tp.transform	= SPX3.ReadByte(is);
						tp.x			= SPX3.ReadShort(is);
						tp.y			= SPX3.ReadShort(is);

						patches[j] = tp;
					}
					break;

				case 2:
					{
						// shape patch
						SpxShapePatch sp = new SpxShapePatch();

						sp.mode			= SPX3.ReadByte(is);
						sp.shape		= SPX3.ReadByte(is);
						sp.transform	= SPX3.ReadByte(is);
						sp.color		= SPX3.ReadInt(is);
						sp.vertexCount	= SPX3.ReadShort(is);

						// Params carry the vertex x,y pairs first, followed by any extra values a
						// shape needs, such as corner offsets or angles.
						int paramCount	= SPX3.ReadUShort(is);
						sp.params		= new short[paramCount];
						SPX3.ReadShortArray(is, sp.params, 0, paramCount);

						patches[j] = sp;
					}
					break;

				default:
					// invalid patch type
					throw new Exception("Invalid patch type");
				}
			}

			// Collision rects come after all patches of the same frame.
			int collisionCount = SPX3.ReadUShort(is);
			SpxRect[] collisions = new SpxRect[collisionCount];

			for(int j = 0; j < collisionCount; j++)
			{
				collisions[j] = SPX3.ReadRect(is);
			}

			frame.patches  = patches;
			frame.collides = collisions;
			frames[i]	   = frame;
		}

		return true;
	}

	/**
	 * Each action is a mode byte and a collision rect, then a frame index sequence, with one int
	 * delay per entry only in mode 1.
	 */
	static boolean ReadActions(InputStream is, SpxAction[] actions)
	throws Exception
	{
		for(int i = 0; i < actions.length; i++)
		{
			SpxAction action = new SpxAction();

			action.mode = SPX3.ReadByte(is);
			action.collide = SPX3.ReadRect(is);

			// Masking treats the mode byte as unsigned before matching; any other mode throws.
			switch(action.mode & 0xff)
			{
			case 2:
				{
					// frame sequence only, no per-frame delays
					int frameSequenceCount = SPX3.ReadUShort(is);
					short[] seqs = new short[frameSequenceCount];

					SPX3.ReadShortArray(is, seqs, 0, frameSequenceCount);

					action.frameSequences = seqs;
				}
				break;

			case 1:
				{
					// frame sequence with a delay per frame
					int frameSequenceCount = SPX3.ReadUShort(is);
					short[] seqs = new short[frameSequenceCount];
					int [] delays = new int[frameSequenceCount];

					SPX3.ReadShortArray(is, seqs, 0, frameSequenceCount);
					SPX3.ReadIntArray(is, delays, 0, frameSequenceCount);

					action.frameSequences = seqs;
					action.frameDelays = delays;
				}
				break;

			default:
				// invalid action delay mode
				throw new Exception("Invalid action delay mode");
			}

			actions[i] = action;
		}

		return true;
	}
}
