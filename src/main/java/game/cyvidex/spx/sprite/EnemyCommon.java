/*
 * Maps the player gaps passed to changeAction onto one of five walking actions, and hides the
 * sprite when it dies.
 */
package game.cyvidex.spx.sprite;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class EnemyCommon extends Enemy {
    private final int ACTION_STOP = 0;
    private final int ACTION_UP = 1;
    private final int ACTION_DOWN = 2;
    private final int ACTION_LEFT = 3;
    private final int ACTION_RIGHT = 4;

    public EnemyCommon(String path, TextureAtlas atlas, String aniName) {
        super(path, atlas, aniName);
    }

    @Override
    public void changeAction(int playerXGap, int playerYGap) {
        // Horizontal gaps beyond ±3 take priority over vertical ones: a gap of (5, 10) picks
        // RIGHT, (2, 10) picks UP and (0, 0) picks STOP.
        if (playerXGap > 3) {
            // Each branch switches only when the action differs, so repeated calls with the same
            // gap leave the current action alone.
            if (getActionIndex() != ACTION_RIGHT) {
                SetActionFromIndex(ACTION_RIGHT);
            }
        } else if (playerXGap < -3) {
            if (getActionIndex() != ACTION_LEFT) {
                SetActionFromIndex(ACTION_LEFT);
            }
        } else if (playerYGap > 0) {
            if (getActionIndex() != ACTION_UP) {
                SetActionFromIndex(ACTION_UP);
            }
        } else if (playerYGap < 0) {
            if (getActionIndex() != ACTION_DOWN) {
                SetActionFromIndex(ACTION_DOWN);
            }
        } else {
            if (getActionIndex() != ACTION_STOP) {
                SetActionFromIndex(ACTION_STOP);
            }
        }
    }

    @Override
    public void setDead() {
        isDead = true;
        SetVisible(false);
    }
}
