/*
 * Draws a stationary enemy as a base sprite plus a turret sprite, loaded from the same atlas under
 * the animation name with a "-turret" suffix, both at one point shifted by the screen shake. While
 * the enemy is alive, each draw points the turret at the player via getAngle. setDead swaps the
 * base to its wreckage action, and the turret is no longer drawn.
 */
package game.cyvidex.spx.sprite;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import game.cyvidex.GameData;
import game.cyvidex.spx.SpxSprite;

public class EnemyBunker extends Enemy {
    private int lastAction;
    private final int ACTION_STOP = 0;
    private final int ACTION_WRECKAGE = 1;
    private SpxSprite turret;

    public EnemyBunker(String path, TextureAtlas atlas, String aniName) {
        super(path, atlas, aniName);
        turret = new SpxSprite(path, atlas, aniName + "-turret");
    }

    @Override
    public void draw(SpriteBatch spriteBatch, float alpha) {
        Draw(GameData.context, x, y + GameData.shakeOffset);
        if (!isDead) {
            int angle = getAngle(playerX, playerY, x, y);
            turret.SetAngle(angle);
            turret.Draw(GameData.context, x, y + GameData.shakeOffset);
        }
    }

    @Override
    public void changeAction(int playerXGap, int playerYGap) {

    }

    @Override
    public void setDead() {
        isDead = true;
        SetActionFromIndex(ACTION_WRECKAGE);
    }

    /**
     * 两个精灵的角度
     *
     * @param fromX from
     * @param fromY from
     * @param toX   to
     * @param toY   to
     * @return 角度
     */
    public int getAngle(double fromX, double fromY, double toX, double toY) {
        double dy = (toY - fromY);
        double dx = (toX - fromX);
        // Example: with the player at (0,0), a bunker at (-10,0) gives dx -10, dy 0, atan 0, so
        // 90; a bunker at (10,10) takes the branch below, where atan(1) = 45 gives 315.
        int angle = (int) (Math.atan((dy) / dx) * 180 / Math.PI + 90);
        if (toX >= fromX) {
            angle = (int) (Math.atan((dy) / dx) * 180 / Math.PI + 270);
        }
        return angle;
    }
}
