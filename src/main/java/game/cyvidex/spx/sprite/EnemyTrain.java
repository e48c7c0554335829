/*
 * Moves an enemy through four moving actions with no stopped state, and on death swaps to the
 * wreckage matching the action held before the latest changeAction call. Also holds a getAngle
 * helper that turns two points into a whole-degree angle.
 */
package game.cyvidex.spx.sprite;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import game.cyvidex.GameData;

public class EnemyTrain extends Enemy {
    /**
     * Default 0 is ACTION_UP, so dying before any changeAction picks the upward wreckage.
     */
    private int lastAction;
    private final int ACTION_UP = 0;
    private final int ACTION_DOWN = 1;
    private final int ACTION_LEFT = 2;
    private final int ACTION_RIGHT = 3;
    private final int ACTION_WRECKAGE_UP = 4;
    private final int ACTION_WRECKAGE_DOWN = 5;
    private final int ACTION_WRECKAGE_LEFT = 6;
    private final int ACTION_WRECKAGE_RIGHT = 7;

    public EnemyTrain(String path, TextureAtlas atlas, String aniName) {
        super(path, atlas, aniName);
    }

    @Override
    public void draw(SpriteBatch spriteBatch, float alpha) {
        Draw(GameData.context, x, y + GameData.shakeOffset);
    }

    @Override
    public void changeAction(int playerXGap, int playerYGap) {
        // Recorded before any switch, so setDead sees the direction held when this call began.
        lastAction = getActionIndex();
        if (playerYGap > 0) {
            if (getActionIndex() != ACTION_UP) {
                SetActionFromIndex(ACTION_UP);
            }
        } else if (playerYGap < 0) {
            if (getActionIndex() != ACTION_DOWN) {
                SetActionFromIndex(ACTION_DOWN);
            }
        }
        // Horizontal is checked last and overrides vertical on diagonal gaps; with both gaps zero
        // nothing changes, so the enemy keeps its last moving action.
        if (playerXGap < 0) {
            if (getActionIndex() != ACTION_LEFT) {
                SetActionFromIndex(ACTION_LEFT);
            }
        } else if (playerXGap > 0) {
            if (getActionIndex() != ACTION_RIGHT) {
                SetActionFromIndex(ACTION_RIGHT);
            }
        }
    }

    @Override
    public void setDead() {
        isDead = true;
        // Only the four moving actions have a case; a lastAction that is already a wreckage index
        // leaves the action unchanged.
        switch (lastAction) {
            case ACTION_UP:
                SetActionFromIndex(ACTION_WRECKAGE_UP);
                break;
            case ACTION_DOWN:
                SetActionFromIndex(ACTION_WRECKAGE_DOWN);
                break;
            case ACTION_LEFT:
                SetActionFromIndex(ACTION_WRECKAGE_LEFT);
                break;
            case ACTION_RIGHT:
                SetActionFromIndex(ACTION_WRECKAGE_RIGHT);
                break;
        }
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
        // When dx is zero, dy/dx is ±Infinity, giving 360 or 180; equal points give NaN, cast to 0.
        int angle = (int) (Math.atan((dy) / dx) * 180 / Math.PI + 90);
        // Player (0,0) and target (-5,5): dx -5, dy 5, atan(-1) = -45, and adding 90 gives 45;
        // targets to the right add 270 instead.
        if (toX >= fromX) {
            angle = (int) (Math.atan((dy) / dx) * 180 / Math.PI + 270);
        }
        return angle;
    }
}
