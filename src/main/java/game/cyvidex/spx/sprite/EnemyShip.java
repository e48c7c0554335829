/*
 * Drives a moving enemy through twelve actions in three groups of four directions: stopped, moving
 * and wreckage. changeAction takes the player gaps and records in lastAction the action held
 * before it runs; setDead later reads that field to pick the wreckage facing the same way. draw
 * also calls drawDebug after drawing the sprite.
 */
package game.cyvidex.spx.sprite;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import game.cyvidex.GameData;

public class EnemyShip extends Enemy {
    /**
     * Action index at the start of the latest changeAction call; its default 0 is ACTION_STOP_UP,
     * so a ship that dies before any changeAction gets the upward wreckage.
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

    public EnemyShip(String path, TextureAtlas atlas, String aniName) {
        super(path, atlas, aniName);
    }

    @Override
    public void draw(SpriteBatch spriteBatch, float alpha) {
        Draw(GameData.context, x, y + GameData.shakeOffset);
        drawDebug(spriteBatch, alpha);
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
        // Horizontal runs after vertical, so when both gaps are non-zero the horizontal action
        // wins; a gap of (-2, 5) sets UP and then LEFT.
        if (playerXGap < 0) {
            if (getActionIndex() != ACTION_LEFT) {
                SetActionFromIndex(ACTION_LEFT);
            }
        } else if (playerXGap > 0) {
            if (getActionIndex() != ACTION_RIGHT) {
                SetActionFromIndex(ACTION_RIGHT);
            }
        }
        // With no gap the ship stops facing its previous moving direction; on the next idle call
        // lastAction is already a stop action, no case matches, and the action stays.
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
        // Both the stop and the moving action of a direction map to its wreckage; any other
        // lastAction, such as a wreckage index, leaves the action unchanged.
        switch (lastAction) {
            case ACTION_STOP_UP:
            case ACTION_UP:
                // The guard keeps a repeated setDead from redoing the playback reset; otherwise
                // playback is stopped, set to one play and Play is called with fixed arguments
                // before the wreckage action is chosen.
                if (getActionIndex() != ACTION_WRECKAGE_UP) {
                    Stop();
                    SetPlayCount(1);
                    Play(17, 0);
                    SetActionFromIndex(ACTION_WRECKAGE_UP);
                }
                break;
            case ACTION_STOP_DOWN:
            case ACTION_DOWN:
                if (getActionIndex() != ACTION_WRECKAGE_DOWN) {
                    Stop();
                    SetPlayCount(1);
                    Play(17, 0);
                    SetActionFromIndex(ACTION_WRECKAGE_DOWN);
                }
                break;
            case ACTION_STOP_LEFT:
            case ACTION_LEFT:
                if (getActionIndex() != ACTION_WRECKAGE_LEFT) {
                    Stop();
                    SetPlayCount(1);
                    Play(17, 0);
                    SetActionFromIndex(ACTION_WRECKAGE_LEFT);
                }
                break;
            case ACTION_STOP_RIGHT:
            case ACTION_RIGHT:
                if (getActionIndex() != ACTION_WRECKAGE_RIGHT) {
                    Stop();
                    SetPlayCount(1);
                    Play(17, 0);
                    SetActionFromIndex(ACTION_WRECKAGE_RIGHT);
                }
                break;
        }
    }
}
