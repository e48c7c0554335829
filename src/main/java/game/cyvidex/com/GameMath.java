/*
 * Integer trigonometry and geometry in fixed point, with 16384 as full scale. sin and cos read a
 * table of whole-degree sines, and unitVector scales a direction to that same 16384 length using
 * the integer sqrt behind getDistance. getAngle alone works in doubles and returns whole degrees.
 */
package game.cyvidex.com;

public class GameMath {

	/**
	 * Indexed by degree 0..90; entry 0 is never assigned and stays 0.
	 */
	static short[] sins = new short[91];


	static {
		sins[1] = 286;
		sins[2] = 571;
		sins[3] = 856;
		sins[4] = 1143;
		sins[5] = 1428;
		sins[6] = 1712;
		sins[7] = 1997;
		sins[8] = 2280;
		sins[9] = 2562;
		sins[10] = 2844;
		sins[11] = 3126;
		sins[12] = 3406;
		sins[13] = 3686;
		sins[14] = 3963;
		sins[15] = 4240;
		sins[16] = 4515;
		sins[17] = 4790;
		sins[18] = 5062;
		sins[19] = 5334;
		sins[20] = 5603;
		sins[21] = 5872;
		sins[22] = 6137;
		sins[23] = 6401;
		sins[24] = 6663;
		sins[25] = 6923;
		sins[26] = 7182;
		sins[27] = 7438;
		sins[28] = 7692;
		sins[29] = 7942;
		sins[30] = 8192;
		sins[31] = 8437;
		sins[32] = 8681;
		sins[33] = 8922;
		sins[34] = 9161;
		sins[35] = 9397;
		sins[36] = 9630;
		sins[37] = 9859;
		sins[38] = 10087;
		sins[39] = 10310;
		sins[40] = 10531;
		sins[41] = 10749;
		sins[42] = 10962;
		sins[43] = 11173;
		sins[44] = 11381;
		sins[45] = 11585;
		sins[46] = 11785;
		sins[47] = 11983;
		sins[48] = 12174;
		sins[49] = 12365;
		sins[50] = 12550;
		sins[51] = 12732;
		sins[52] = 12910;
		sins[53] = 13084;
		sins[54] = 13254;
		sins[55] = 13421;
		sins[56] = 13582;
		sins[57] = 13741;
		sins[58] = 13893;
		sins[59] = 14044;
		sins[60] = 14188;
		sins[61] = 14329;
		sins[62] = 14465;
		sins[63] = 14598;
		sins[64] = 14725;
		sins[65] = 14848;
		sins[66] = 14966;
		sins[67] = 15081;
		sins[68] = 15191;
		sins[69] = 15296;
		sins[70] = 15396;
		sins[71] = 15491;
		sins[72] = 15582;
		sins[73] = 15668;
		sins[74] = 15749;
		sins[75] = 15825;
		sins[76] = 15897;
		sins[77] = 15964;
		sins[78] = 16025;
		sins[79] = 16082;
		sins[80] = 16134;
		sins[81] = 16182;
		sins[82] = 16225;
		sins[83] = 16261;
		sins[84] = 16293;
		sins[85] = 16321;
		sins[86] = 16344;
		sins[87] = 16361;
		sins[88] = 16374;
		sins[89] = 16380;
		sins[90] = 16384;
	}

	public static int sin(int x) {
		// Folds any int, negatives included, into 0..359: x = -30 gives (-30 % 360 + 360) % 360 =
		// 330, which the last branch turns into -sins[30] = -8192.
		int degree = (x % 360 + 360) % 360;

		if (degree >= 0 && degree <= 90) {
			return sins[degree];

		} else if (degree > 90 && degree <= 180) {
			// Later quadrants mirror the first-quadrant table, so 150 reads sins[30] = 8192 and
			// 200 reads -sins[20].
			return sins[180 - degree];

		} else if (degree > 180 && degree <= 270) {
			return -sins[degree - 180];

		} else {
			return -sins[360 - degree];
		}
	}
	
	public static int cos(int x){
		// sin normalises 90 - x itself, so any x works; cos(0) = sin(90) = 16384.
		return sin(90-x);
	}
	
	/*********************************
	 * 整数开平方
	 ********************************/
	public static final int sqrt(int a) {
		// Bit-by-bit root: bit walks down the even powers of two and root ends as floor(sqrt(a)).
		// For a = 10 it keeps bit 4, then bit 1, and returns 3. A negative a never passes the
		// trial test and yields 0.
		int root = 0;
		for (int bit = 0x40000000; bit != 0; bit >>= 2) {
			int trial = root + bit;
			root >>= 1;
			if (trial <= a) {
				a -= trial;
				root += bit;
			}
		}
		return root;
	}
	
	
	
	private static final int getDistance(int x1,int y1,int x2,int y2){
		// Floored distance; the sum of squared differences must fit in an int.
		return sqrt((x1-x2)*(x1-x2) + (y1-y2)*(y1-y2));
	}

	private static final int[] unitVector(int posxt,int posyt,int posxd,int posyd){	
        int del = getDistance( posxt,  posyt,  posxd,  posyd);
		int x = 0,y = 0;
		int[] xy = new int[2];
		// Coinciding points give del 0, so the division is skipped and {0, 0} comes back. From
		// (0,0) to (3,4), del is 5 and the result is {9830, 13107}.
		if(del!=0){
			x=(posxd-posxt)*16384/del;
			y=(posyd-posyt)*16384/del;
		}
	    xy[0]=x;
		xy[1]=y;
		return xy;
	}
	
    public static final int[] getSincos(int speed,int posxt,int posyt,int posxd,int posyd) {
		return unitVector( posxt, posyt, posxd, posyd);
	}
   
    public static int getAngle(double x1, double y1, double x2, double y2) {

		// The slope is dx/dy, and the angle is atan in degrees plus 90, or plus 270 when y2 >= y1,
		// truncated to int. From (0,0) to (1,1) this gives 45 + 270 = 315. Equal y gives an
		// infinite slope, so dx > 0 yields 360 and dx < 0 yields 180.
		double slope = (x2 - x1) / (y2 - y1);
		int angle = 0;
		angle = (int) (Math.atan(slope) * 180 / Math.PI + 90);
		if (y2 >= y1) {
			angle = (int) (Math.atan(slope) * 180 / Math.PI + 270);
		}
		return angle;
    }
}
