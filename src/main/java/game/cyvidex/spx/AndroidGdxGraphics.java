/*
 * Implements SpxGraphicsInterface on a libGDX SpriteBatch. Only the two region methods draw: they
 * cut a sub-rectangle from a Sprite, mirror or turn it for a transform code from 0 to 7, draw it
 * into the batch and then restore the sprite's region. SetContext must be called first, because
 * each draw goes through the stored batch.
 */
package game.cyvidex.spx;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class AndroidGdxGraphics implements SpxGraphicsInterface {
	/**
	 * Batch that receives each sprite draw; null until SetContext is called.
	 */
	SpriteBatch context;
	
	public void SetContext (SpriteBatch context)
	{
		this.context = context;		
	}
	
	public void DrawPoint (int x, int y, int color, int mode)
	{
		
	}

	public void DrawLine (int x1, int y1, int x2, int y2, int color, int mode)
	{
		
	}

	public void DrawLines (int[] vertices, int offset, int size, int color, int mode)
	{
		
	}

	public void DrawRect (int x1, int y1, int x2, int y2, int color, int mode)
	{
		// The colour stays on the batch and tints whatever is drawn through it afterwards.
		context.setColor(color);
	}

	public void DrawTriangle (int x1, int y1, int x2, int y2, int x3, int y3, int color, int mode)
	{
		
	}

	public void DrawPolygon (int[] vertex, int offset, int size, int color, int mode)
	{
		
	}

	public void DrawEllipse (int x1, int y1, int x2, int y2, int color, int mode)
	{
		
	}

	public void DrawRoundRect (int x1, int y1, int x2, int y2, int rx, int ry, int color, int mode)
	{
		
	}

	public void DrawArc (int x1, int y1, int x2, int y2, int startAngle, int endAngle, int color, int mode)
	{
		
	}

	public void DrawPie (int x1, int y1, int x2, int y2, int startAngle, int endAngle, int color, int mode)
	{
		
	}

	public void DrawImage (Sprite image, int x, int y, int anchor)
	{
		// TODO: implement drawImage()
		System.out.println ("implement drawImage()");
	}

	public void DrawRegion (
		Sprite src,
		int x_src, 
		int y_src,
		int width,
		int height,
		int transform,
		int x_dest,
		int y_dest,
		int anchor)
	{
		// get current region:
		int origin_src_x = src.getRegionX();
		// Saving the region lets the method put the sprite's full frame back once it has drawn, so
		// the next call's offsets again start from that frame.
		int origin_src_y = src.getRegionY();
		int origin_src_width = src.getRegionWidth();
		int origin_src_height = src.getRegionHeight();
		
		// The offsets are relative to the sprite's current region, not the texture: with the
		// region at x 64, x_src 16 starts the cut at texture x 80.
		src.setRegion (src, x_src, y_src, width, height);
		src.setSize (Math.abs (width), Math.abs (height));
		
		src.setPosition(x_dest, y_dest);
		// The origin is the centre of the cut, for example (16, 8) for 32 by 16, so the turns
		// below pivot around its middle.
		src.setOrigin (width >> 1, height >> 1);
		
		// Init flip
		switch (transform) {
			// libGDX turns counterclockwise for positive degrees, so the negative values here turn
			// clockwise; a transform outside 0 to 7 leaves flip and rotation as they were.
			case 0:
				src.setRotation (0);
				break;
			case 1:
				src.flip(true, false);
				src.setRotation (-180);
				break;
			case 2: 
				src.flip(true, false);
				src.setRotation (0);
				break;
			case 3:
				src.flip(true, false);
				src.flip(false, true);
				src.setRotation (0);
				break;
			case 4:
				src.flip(true, false);
				src.setRotation (-270);
				break;
			case 5:
				src.setRotation (-90);
				break;
			case 6: 
				src.setRotation (-270);
				break;
			case 7: 
				src.flip(true, false);
				src.setRotation (-90);
				break;
		}
		
		// Draw:
		src.draw (context);
		
		// set back to default:
		src.setRegion (origin_src_x, origin_src_y, origin_src_width, origin_src_height);
	}

	public void DrawRegion2 (
		Sprite src,
		int x_src,
		int y_src,
		int width_src,
		int height_src,
		int transform,
		int x_dest,
		int y_dest,
		int width_dest,
		int height_dest,
		int angle,
		int anchor)
	{
		// get current region:
		int origin_src_x = src.getRegionX();
		int origin_src_y = src.getRegionY();
		int origin_src_width = src.getRegionWidth();
		int origin_src_height = src.getRegionHeight();
		
		src.setRegion (src, x_src, y_src, width_src, height_src);
		src.setSize (Math.abs (width_src), Math.abs (height_src));
		
		src.setPosition(x_dest, y_dest);
		src.setOrigin (width_src >> 1, height_src >> 1);
		
		// Init flip
		switch (transform) {
			case 0:
				src.setRotation (0);
				break;
			case 1:
				src.flip(true, false);
				src.setRotation (-180);
				break;
			case 2: 
				src.flip(true, false);
				src.setRotation (0);
				break;
			case 3:
				// DrawRegion flips both axes for code 3, while this turns by 180 degrees, which
				// shows the same image.
				src.setRotation (-180);
				break;
			case 4:
				src.flip(true, false);
				src.setRotation (-270);
				break;
			case 5:
				src.setRotation (-90);
				break;
			case 6: 
				src.setRotation (-270);
				break;
			case 7: 
				src.flip(true, false);
				src.setRotation (-90);
				break;
		}
		
		// add angle to the transform's own rotation:
		src.rotate (angle);
		
		// Draw:
		src.draw (context);
		
		// set back to default:
		src.setRegion (origin_src_x, origin_src_y, origin_src_width, origin_src_height);
	}

	
	/**
	 * Ve da giac
	 * 
	 * @param g
	 * @param vertex
	 * @param offset
	 * @param size
	 */
	
	static int[] polyInts;
	static  int polyAllocated;
	static void FillPolygon (SpriteBatch g, int[] vertex, int offset, int size)
	{
		
	}
}
