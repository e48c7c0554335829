/*
 * Draws one tile of a sprite frame. It finds the tile's rectangle in its tile set and takes the
 * sprite's override image for that set, falling back to the loaded spx.images. It joins the
 * sprite's transform with the patch's own through SPX3.SPX_TRANSFORM_TABLE. An unscaled, unrotated
 * sprite takes a simpler DrawRegion path, and any other sprite gets a scaled rectangle and its
 * angle through DrawRegion2. With no image, a red outline of the tile is drawn instead.
 */
package game.cyvidex.spx;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpxTilePatch implements SpxPatchInterface {

	/**
	 * Indices into spx.tileSets and that set's tiles; x and y place the tile inside the frame.
	 */
	short tileSetIndex;
	short tileIndex;
	short x, y;
	byte transform;

	@Override
	public void DrawPatch(final SpriteX spx, final SpxSprite sprite, final SpxGraphicsInterface context, Sprite[] images, final float lx, final float ly) {
		final SpxTileSet tileSet = spx.tileSets[tileSetIndex];
		final SpxRect tile = tileSet.tiles[tileIndex];

		 Sprite img = null;
		 if (images != null && images[tileSet.imageIndex] != null) {
		 img = images[tileSet.imageIndex];
		 } else {
		 img = spx.images[tileSet.imageIndex];
		 }
		 // The sprite's transform combined with this patch's own transform.
		 int combinedTransform = SPX3.SPX_TRANSFORM_TABLE[sprite.GetTransform()][transform];

		// Checks 360 as well because angle is a public field that can be set without SetAngle.
		if (sprite.GetScaleX() == 10000 && sprite.GetScaleY() == 10000 && (sprite.GetAngle() == 0 || sprite.GetAngle() == 360)){

			SpxRect rect = new SpxRect();
			rect.SetRect(x, y, (x + tile.GetWidth()), (y + tile.GetHeight()));

			rect.Transform(sprite.GetTransform());

			rect.Translate(lx, ly);

			if (img == null) {
				final int color = 0xffff0000;
				context.DrawRect(rect.x1, rect.y1, rect.x2, rect.y2, color, 2);
			} else {
				rect.Normalize();
				context.DrawRegion(img, tile.x1, tile.y1, tile.GetWidth(),
						tile.GetHeight(), combinedTransform, rect.x1, rect.y1,
						20);
			}
		} else {
			if (img == null) {
				final int w = tile.GetWidth();
				final int h = tile.GetHeight();
				// The four tile corners as x, y pairs; they are offset, transformed, scaled and
				// rotated about the frame origin (0, 0), and only then moved to lx, ly.
				final int corners[] = new int[8];
				corners[0] = 0;
				corners[1] = 0;
				corners[2] = 0;
				corners[3] = h;
				corners[4] = w;
				corners[5] = h;
				corners[6] = w;
				corners[7] = 0;

				SPX3.TranslateVertex(corners, 0, corners.length, x, y);
				SPX3.TransformVertex(corners, 0, corners.length, combinedTransform);
				SPX3.ScaleVertex(corners, 0, corners.length, sprite.scaleX, sprite.scaleY);
				SPX3.RotateVertex(corners, 0, corners.length, 0,0, sprite.angle);
				SPX3.TranslateVertex(corners, 0, corners.length, lx, ly);
				context.DrawPolygon(corners, 0, corners.length, 0xffff0000, 2);

			} else {

				SpxRect rect = new SpxRect();
				rect.SetRect(x, y, x + tile.GetWidth(), y + tile.GetHeight());
				rect.Transform(combinedTransform);
				rect.Scale(sprite.scaleX, sprite.scaleY);
				rect.Translate(lx, ly);
				rect.Normalize();
				context.DrawRegion2(img, tile.x1, tile.y1, tile.GetWidth(), tile.GetHeight(),
						combinedTransform, rect.x1, rect.y1, rect.GetWidth(), rect.GetHeight(),
						sprite.angle, 20);
			}
		}
	}
}
