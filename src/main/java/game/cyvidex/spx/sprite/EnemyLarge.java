/*
 * Runs a large enemy as a small action state machine: fireAction starts the fire action, and
 * changeAction, which ignores the player gaps, returns the deformation and fire actions to the
 * stop action once their last frame is reached. Dying hides the sprite.
 */
package game.cyvidex.spx.sprite;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class EnemyLarge extends Enemy {
    private final int ACTION_SHIP = 0;
    private final int ACTION_DEFORMATION = 1;
    private final int ACTION_STOP = 2;
    private final int ACTION_FIRE = 3;
    private final int ACTION_EXPLOSION = 4;

    public EnemyLarge(String path, TextureAtlas atlas, String aniName) {
        super(path, atlas, aniName);
    }

    @Override
    public void changeAction(int playerXGap, int playerYGap) {
        if (getActionIndex() == ACTION_DEFORMATION) {
            if (isLastFrame()) {
                if (getActionIndex() != ACTION_STOP) {
                    SetActionFromIndex(ACTION_STOP);
                }
            }
        }
        if (getActionIndex() == ACTION_FIRE) {
            if (isLastFrame()) {
                if (getActionIndex() != ACTION_STOP) {
                    SetActionFromIndex(ACTION_STOP);
                }
            }
        }

    }

    @Override
    public void fireAction(boolean canFire) {
        // When canFire is false nothing changes, and a call during an ongoing fire action leaves
        // the current action index untouched.
        if (canFire) {
            if (getActionIndex() != ACTION_FIRE) {
                SetActionFromIndex(ACTION_FIRE);
            }
        }
    }

    @Override
    public void setDead() {
        isDead = true;
        SetVisible(false);
    }
}
