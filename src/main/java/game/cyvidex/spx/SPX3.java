package game.cyvidex.spx;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * SpriteX helpers: big-endian stream readers, the playback clock, the transform tables and the
 * vertex helpers. A transform code is the one SpxRect.Transform applies: bit 2 mirrors x, bit 1
 * mirrors y, bit 4 swaps the axes after the mirrors. Coordinates of the sprite data grow downwards.
 */
public class SPX3
{
	static final long		startTime = System.currentTimeMillis();

	/**
	 * [a][b] is the single transform equal to applying b, then a; e.g. [2][2] is 0, a mirror
	 * undone.
	 */
	public static final int[][] SPX_TRANSFORM_TABLE =
	{
		{0, 1, 2, 3, 4, 5, 6, 7},
		{1, 0, 3, 2, 6, 7, 4, 5},
		{2, 3, 0, 1, 5, 4, 7, 6},
		{3, 2, 1, 0, 7, 6, 5, 4},
		{4, 5, 6, 7, 0, 1, 2, 3},
		{5, 4, 7, 6, 2, 3, 0, 1},
		{6, 7, 4, 5, 1, 0, 3, 2},
		{7, 6, 5, 4, 3, 2, 1, 0},
	};

	/**
	 * [t] holds t followed by a turn of 90 degrees anticlockwise (6), one clockwise (5), a
	 * horizontal mirror (2) and a vertical mirror (1), as seen on screen.
	 */
	public static final int[][] SPX_ROTATE_TABLE =
	{
		{6, 5, 2, 1},
		{7, 4, 3, 0},
		{4, 7, 0, 3},
		{5, 6, 1, 2},
		{1, 2, 5, 6},
		{0, 3, 4, 7},
		{3, 0, 7, 4},
		{2, 1, 6, 5},
	};

	/**
	 * Milliseconds since this class was loaded.
	 */
	public static int GetTimeMillis()
	{
		return (int)(System.currentTimeMillis() - startTime);
	}

	static int Read(InputStream is) throws IOException
	{
		int b = is.read();

		if(b < 0)
			throw new EOFException();

		return b;
	}

	public static int ReadInt(InputStream is) throws IOException
	{
		return (Read(is) << 24) | (Read(is) << 16) | (Read(is) << 8) | Read(is);
	}

	public static short ReadShort(InputStream is) throws IOException
	{
		return (short)((Read(is) << 8) | Read(is));
	}

	public static int ReadUShort(InputStream is) throws IOException
	{
		return (Read(is) << 8) | Read(is);
	}

	public static byte ReadByte(InputStream is) throws IOException
	{
		return (byte)Read(is);
	}

	public static int ReadUByte(InputStream is) throws IOException
	{
		return Read(is);
	}

	/**
	 * Four signed shorts: x1, y1, x2, y2.
	 */
	public static SpxRect ReadRect(InputStream is) throws IOException
	{
		return new SpxRect(ReadShort(is), ReadShort(is), ReadShort(is), ReadShort(is));
	}

	public static void ReadShortArray(InputStream is, short[] array, int offset, int count) throws IOException
	{
		for(int i = 0; i < count; i++)
			array[offset + i] = ReadShort(is);
	}

	public static void ReadIntArray(InputStream is, int[] array, int offset, int count) throws IOException
	{
		for(int i = 0; i < count; i++)
			array[offset + i] = ReadInt(is);
	}

	public static void CloseInputStream(InputStream is)
	{
		try
		{
			is.close();
		}
		catch(IOException ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Image slot i takes the atlas region "name" of index i; slot 0 falls back to the region
	 * without index. A slot whose region is missing stays empty.
	 */
	public static void LoadSpriteXImage(SpriteX spx, TextureAtlas atlas, String name)
	{
		for(int i = 0; i < spx.GetImageCount(); i++)
		{
			TextureRegion region = atlas.findRegion(name, i);

			if(region == null && i == 0)
				region = atlas.findRegion(name);

			if(region != null)
				spx.SetImageFromIndex(i, new Sprite(region));
		}
	}

	/**
	 * Maps an angle in degrees (0 at three o'clock, anticlockwise on screen) through transform t.
	 */
	public static int TransformAngle(int angle, int t)
	{
		if((t & 2) != 0)
			angle = 180 - angle;

		if((t & 1) != 0)
			angle = -angle;

		if((t & 4) != 0)
			angle = 270 - angle;

		angle %= 360;

		return angle < 0 ? angle + 360 : angle;
	}

	// vertices holds x,y pairs; length counts ints

	public static void TranslateVertex(int[] vertices, int offset, int length, float x, float y)
	{
		for(int i = offset; i < offset + length; i += 2)
		{
			vertices[i]		= (int)(vertices[i] + x);
			vertices[i + 1]	= (int)(vertices[i + 1] + y);
		}
	}

	/**
	 * The same as SpxRect.Transform on each point.
	 */
	public static void TransformVertex(int[] vertices, int offset, int length, int t)
	{
		for(int i = offset; i < offset + length; i += 2)
		{
			int vx = (t & 2) != 0 ? -vertices[i] : vertices[i];
			int vy = (t & 1) != 0 ? -vertices[i + 1] : vertices[i + 1];

			if((t & 4) != 0)
			{
				vertices[i]		= vy;
				vertices[i + 1]	= vx;
			}
			else
			{
				vertices[i]		= vx;
				vertices[i + 1]	= vy;
			}
		}
	}

	/**
	 * 10000 keeps the size, as in SpxRect.Scale.
	 */
	public static void ScaleVertex(int[] vertices, int offset, int length, int scaleX, int scaleY)
	{
		for(int i = offset; i < offset + length; i += 2)
		{
			vertices[i]		= vertices[i] * scaleX / 10000;
			vertices[i + 1]	= vertices[i + 1] * scaleY / 10000;
		}
	}

	/**
	 * Turns the points by angle degrees around (cx, cy), anticlockwise with y up as on the stage,
	 * the way a Sprite's rotation turns.
	 */
	public static void RotateVertex(int[] vertices, int offset, int length, int cx, int cy, int angle)
	{
		double r	= Math.toRadians(angle);
		double cos	= Math.cos(r);
		double sin	= Math.sin(r);

		for(int i = offset; i < offset + length; i += 2)
		{
			int dx = vertices[i] - cx;
			int dy = vertices[i + 1] - cy;

			vertices[i]		= cx + (int)Math.round(dx * cos - dy * sin);
			vertices[i + 1]	= cy + (int)Math.round(dx * sin + dy * cos);
		}
	}
}
