/*
 * Draws one vector shape of a frame. It combines the sprite's transform with its own through a
 * lookup table, then copies the vertex pairs out of params. It transforms, scales, rotates about
 * the origin and translates them to the draw position, then calls the matching context method.
 * Shape codes without a case, such as 7, draw nothing.
 */
package game.cyvidex.spx;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpxShapePatch implements SpxPatchInterface
{
	byte mode;
	byte shape;
	byte transform;
	int	 color;
	short vertexCount;
	/**
	 * The first vertexCount x,y pairs are vertices; later entries hold extra values, with indices
	 * 4 and 5 used for round-rect offsets and for arc or pie angles.
	 */
	short[] params;

	@Override
	public void DrawPatch(
	SpriteX spx, SpxSprite sprite, SpxGraphicsInterface context,
	Sprite[] images, float x, float y
	)
	{
		int combinedTransform = SPX3.SPX_TRANSFORM_TABLE[sprite.transform][transform];

		// transform vertices
		int[] vertices = new int[vertexCount * 2];
		// Copying leaves params untouched, so the same patch can be drawn again with other sprite
		// settings.
		for(int i = 0; i < vertices.length; i++)
			vertices[i] = params[i];
		SPX3.TransformVertex(vertices, 0, vertices.length, combinedTransform);
		SPX3.ScaleVertex(vertices, 0, vertices.length, sprite.scaleX, sprite.scaleY);
		SPX3.RotateVertex(vertices, 0, vertices.length, 0, 0, sprite.angle);
		SPX3.TranslateVertex(vertices, 0, vertices.length, x, y);

		// draw shape
		switch(shape)
		{
		case 1:
			// x, y
			context.DrawPoint(vertices[0], vertices[1], color, mode);
			break;

		case 2:
			// x1, y1, x2, y2
			context.DrawLine(vertices[0], vertices[1], vertices[2], vertices[3], color, mode);
			break;

		case 3:
			context.DrawRect(vertices[0], vertices[1], vertices[2], vertices[3], color, mode);
			break;

		case 4:
			// x1, y1, x2, y2, x3, y3
			context.DrawTriangle(vertices[0], vertices[1], vertices[2], vertices[3], vertices[4], vertices[5], color, mode);
			break;

		case 5:
			context.DrawPolygon(vertices, 0, vertices.length, color, mode);
			break;

		case 6:
			// x1, y1, x2, y2
			context.DrawEllipse(vertices[0], vertices[1], vertices[2], vertices[3], color, mode);
			break;

		case 8:
			// x1, y1, x2, y2; corner offsets swap when rotated by 90 degrees
			if((combinedTransform & 4) != 0)
				context.DrawRoundRect(vertices[0], vertices[1], vertices[2], vertices[3], params[5], params[4], color, mode);
			else
				context.DrawRoundRect(vertices[0], vertices[1], vertices[2], vertices[3], params[4], params[5], color, mode);
			break;

		case 9:
			{
				// x1, y1, x2, y2, angle1, angle2
				int angle1 = SPX3.TransformAngle(params[4], combinedTransform);
				int angle2 = SPX3.TransformAngle(params[5], combinedTransform);

				context.DrawArc(vertices[0], vertices[1], vertices[2], vertices[3], angle1, angle2, color, mode);
			}
			break;

		case 10:
			{
				// x1, y1, x2, y2, angle1, angle2
				int angle1 = SPX3.TransformAngle(params[4], combinedTransform);
				int angle2 = SPX3.TransformAngle(params[5], combinedTransform);

				context.DrawPie(vertices[0], vertices[1], vertices[2], vertices[3], angle1, angle2, color, mode);
			}
			break;
		}
	}
}
