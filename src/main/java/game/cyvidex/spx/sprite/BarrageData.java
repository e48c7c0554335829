package game.cyvidex.spx.sprite;

/**
 * 弹幕信息: each row is the delay in frames after the previous row, then the angles fired at
 * once (Const.ANGLE_AIM, ANGLE_AUTO and ANGLE_LASER pick a special mover instead).
 */
public class BarrageData {

	public int[][] barrageData;

	public BarrageData(int[][] barrageData) {
		this.barrageData = barrageData;
	}
}
