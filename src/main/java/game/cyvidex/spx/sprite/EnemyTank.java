/*
 * Moves an enemy through stopped, moving and wreckage actions for four directions, and draws a
 * separate "-turret" sprite over its hull at the same shaken position while it is alive.
 * changeAction picks the action from the player gaps and records the action held before it in
 * lastAction. setDead maps that recorded action to the matching wreckage. Each draw rotates the
 * turret toward the player through getAngle.
 */
package game.cyvidex.spx.sprite;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import game.cyvidex.GameData;
import game.cyvidex.spx.SpxSprite;

public class EnemyTank extends Enemy {
    /**
     * Action held before the latest changeAction call; its default 0, ACTION_STOP_UP, yields the
     * upward wreckage if the tank dies before any changeAction.
     */
    private int lastAction;
    private final int ACTION_STOP_UP = 0;
    private final int ACTION_STOP_DOWN = 1;
    private final int ACTION_STOP_LEFT = 2;
    private final int ACTION_STOP_RIGHT = 3;

    private final int ACTION_UP = 4;
    private final int ACTION_DOWN = 5;
    private final int ACTION_LEFT = 6;
    private final int ACTION_RIGHT = 7;

    private final int ACTION_WRECKAGE_UP = 8;
    private final int ACTION_WRECKAGE_DOWN = 9;
    private final int ACTION_WRECKAGE_LEFT = 10;
    private final int ACTION_WRECKAGE_RIGHT = 11;
    private SpxSprite turret;

    public EnemyTank(String path, TextureAtlas atlas, String aniName) {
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
        // Runs after the vertical check, so a diagonal gap such as (3, -4) sets DOWN first and
        // ends on RIGHT.
        if (playerXGap < 0) {
            if (getActionIndex() != ACTION_LEFT) {
                SetActionFromIndex(ACTION_LEFT);
            }
        } else if (playerXGap > 0) {
            if (getActionIndex() != ACTION_RIGHT) {
                SetActionFromIndex(ACTION_RIGHT);
            }
        }
        // An idle gap turns the previous moving action into its stop variant; a tank that is
        // already stopped matches no case and keeps its action.
        if (playerXGap == 0 && playerYGap == 0) {
            switch (lastAction) {
                case ACTION_UP:
                    if (getActionIndex() != ACTION_STOP_UP) {
                        SetActionFromIndex(ACTION_STOP_UP);
                    }
                    break;
                case ACTION_DOWN:
                    if (getActionIndex() != ACTION_STOP_DOWN) {
                        SetActionFromIndex(ACTION_STOP_DOWN);
                    }
                    break;
                case ACTION_LEFT:
                    if (getActionIndex() != ACTION_STOP_LEFT) {
                        SetActionFromIndex(ACTION_STOP_LEFT);
                    }
                    break;
                case ACTION_RIGHT:
                    if (getActionIndex() != ACTION_STOP_RIGHT) {
                        SetActionFromIndex(ACTION_STOP_RIGHT);
                    }
                    break;
            }
        }
    }

    @Override
    public void setDead() {
        isDead = true;
        // Sets the wreckage on every call, with the stop and moving actions of a direction sharing
        // one wreckage; an unmatched lastAction leaves the action as it is.
        switch (lastAction) {
            case ACTION_STOP_UP:
            case ACTION_UP:
                SetActionFromIndex(ACTION_WRECKAGE_UP);
                break;
            case ACTION_STOP_DOWN:
            case ACTION_DOWN:
                SetActionFromIndex(ACTION_WRECKAGE_DOWN);
                break;
            case ACTION_STOP_LEFT:
            case ACTION_LEFT:
                SetActionFromIndex(ACTION_WRECKAGE_LEFT);
                break;
            case ACTION_STOP_RIGHT:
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
        // Angles from the player (from) to the tank (to): a tank left of the player adds 90 and
        // lands between 0 and 180, otherwise 270 is added for 180 to 360; with the player at
        // (0,0), a tank at (-10,0) gives 90 and one at (10,-10) gives atan(-1) = -45, so 225.
        int angle = (int) (Math.atan((dy) / dx) * 180 / Math.PI + 90);
        if (toX >= fromX) {
            angle = (int) (Math.atan((dy) / dx) * 180 / Math.PI + 270);
        }
        return angle;
    }
}
