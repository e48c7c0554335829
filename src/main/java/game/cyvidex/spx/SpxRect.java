/*
 * Integer rectangle given by two corners in either order; width, height and intersection accept
 * swapped corners, and Normalize puts the smaller values first. Translate, Transform and Scale
 * change the corners in place.
 */
package game.cyvidex.spx;

public class SpxRect
{
	int     x1, y1, x2, y2;

	public SpxRect()
	{
		x1 = 0;
		y1 = 0;
		x2 = 0;
		y2 = 0;
	}

	public SpxRect(SpxRect rect)
	{
		SetRect(rect);
	}

	public SpxRect(int x1, int y1, int x2, int y2)
	{
		SetRect(x1, y1, x2, y2);
	}

	public void SetRect(SpxRect rect)
	{
		if(rect != null)
		{
			x1 = rect.x1;
			y1 = rect.y1;
			x2 = rect.x2;
			y2 = rect.y2;
		}
		else
		{
			x1 = 0;
			y1 = 0;
			x2 = 0;
			y2 = 0;
		}
	}

	public void SetRect(int x1, int y1, int x2, int y2)
	{
		this.x1 = x1;
		this.y1	= y1;
		this.x2	= x2;
		this.y2	= y2;
	}

	public int GetX1()
	{
		return x1;
	}

	public int GetY1()
	{
		return y1;
	}

	public int GetX2()
	{
		return x2;
	}

	public int GetY2()
	{
		return y2;
	}

	public int GetWidth()
	{
		return x1 < x2 ? (x2 - x1) : (x1 - x2);
	}

	public int GetHeight()
	{
		return y1 < y2 ? (y2 - y1) : (y1 - y2);
	}

	public boolean Equals(SpxRect rect)
	{
		return	(rect != null && 
				x1 == rect.x1 && y1 == rect.y1 && 
				x2 == rect.x2 && y2 == rect.y2);
	}

	public boolean IsEmpty()
	{
		// Zero width or zero height counts as empty.
		return (x1 == x2 || y1 == y2) ? true : false;
	}

	/**
	 * Flips the y axis before offsetting and truncates to int, so y1 of 5 with y of 100.0 becomes
	 * 95.
	 */
	public void Translate(float x, float y)
	{
		y1 = -y1;
		y2 = -y2;

		x1 = (int)(x1 + x);
		y1 = (int)(y1 + y);
		x2 = (int)(x2 + x);
		y2 = (int)(y2 + y);
	}

	/**
	 * The mirrors run before the swap, so t of 6 turns corner (2,3) into (3,-2).
	 */
	public void Transform(int t)
	{
		if(t != 0)
		{
			// horizontal mirror
			if((t & 2) != 0)
			{
				x1 = -x1;
				x2 = -x2;
			}

			// vertical mirror
			if((t & 1) != 0)
			{
				y1 = -y1;
				y2 = -y2;
			}

			// rotate by 90 degrees: swap x and y
			if((t & 4) != 0)
			{
				int tmp;

				tmp = x1;
				x1 = y1;
				y1 = tmp;

				tmp = x2;
				x2 = y2;
				y2 = tmp;
			}
		}
	}

	/**
	 * Divides by 10000, so 10000 leaves a value unchanged and 5000 turns 40 into 20; results
	 * truncate toward zero.
	 */
	public void Scale(int percentW, int percentH)
	{
		x1 = (x1 * percentW) / 10000;
		y1 = (y1 * percentH) / 10000;
		x2 = (x2 * percentW) / 10000;
		y2 = (y2 * percentH) / 10000;
	}

	public void Normalize()
	{
		int tmp;

		if(x1 > x2)
		{
			tmp = x1;
			x1 = x2;
			x2 = tmp;
		}

		if(y1 > y2)
		{
			tmp = y1;
			y1 = y2;
			y2 = tmp;
		}
	}

	public boolean IntersectTest(SpxRect rect)
	{
		return	(rect != null && 
				IntersectTest(rect.x1, rect.y1, rect.x2, rect.y2));
	}

	public boolean IntersectTest(int x1, int y1, int x2, int y2)
	{
		int r1x1, r1y1, r1x2, r1y2;	
		int r2x1, r2y1, r2x2, r2y2;
		int tmp;

		//rect1
		if(this.x1 < this.x2)
		{
			r1x1 = this.x1;
			r1x2 = this.x2;
		}
		else
		{
			r1x1 = this.x2;
			r1x2 = this.x1;
		}

		if(this.y1 < this.y2)
		{
			r1y1 = this.y1;
			r1y2 = this.y2;
		}
		else
		{
			r1y1 = this.y2;
			r1y2 = this.y1;
		}

		//rect2
		r2x1 = x1;
		r2y1 = y1;
		r2x2 = x2;
		r2y2 = y2;
		if(r2x1 > r2x2)
		{
			tmp = r2x1;
			r2x1 = r2x2;
			r2x2 = tmp;
		}
		if(r2y1 > r2y2)
		{
			tmp = r2y1;
			r2y1 = r2y2;
			r2y2 = tmp;
		}

		// Edges are inclusive, so (0,0,10,10) and (10,5,20,15) touch and count as intersecting.
		return	(r2y2 >= r1y1 && 
				r2y1 <= r1y2 && 
				r2x2 >= r1x1 && 
				r2x1 <= r1x2);
	}
}
