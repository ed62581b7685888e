/*
 * Turns per-update flags into movement and animation: setters record held arrows, facing and
 * attacks, and each update moves the hitbox, chooses one action row and steps through its frames.
 * Changing row restarts the frame count. An attack lasts one pass through its row before its flag
 * clears, while the death row stops on its last frame and calls Game.triggerGameOver. render draws
 * the chosen frame at the hitbox, mirrored when facing left, and getAttackHitbox gives the reach
 * of an active punch or kick.
 */
package entities;

import finalproject2.Constant;
import finalproject2.Game;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

/**
 * Moves while an arrow is held, punches or kicks once per key press, and on death plays its death
 * frames before ending the game.
 */
public class Player extends Entity {

    /**
     * Frame column in the current row; setAnimation resets it to 0 whenever the row changes.
     */
    public int aniIndex;
    private int playerAction = Constant.PlayerConstants.IDLE;
    private float xDrawOffset = 10f;
    private boolean left, right;
    /**
     * true faces left, the same convention as Enemy.
     */
    private boolean direction;

    /**
     * aniTick counts updates since the last frame change; each frame stays for aniSpeed, 25,
     * updates.
     */
    int aniTick, aniSpeed = 25;
    BufferedImage[][] Player_Animations;

    public boolean punching, kicking, dying;
    /**
     * Used only to call triggerGameOver when the death row ends.
     */
    private Game game;

    public Player(float x, float y, int width, int height, Game game) {
        super(x, y, width, height);
        this.game = game;

        // The same 77x135 box as Enemy, so the two collide the same way.
        initHitbox(x, y, 77f, 135f);
        loadAnimations();
    }

    /**
     * A new action starts from its first frame.
     */
    private void setAnimation() {
        int startAction = playerAction;
        // Checked in this order, so with kicking and punching both true the KICK row plays.
        if (dying) {
            playerAction = Constant.PlayerConstants.DEATH;
        } else if (kicking) {
            playerAction = Constant.PlayerConstants.KICK;
        } else if (punching) {
            playerAction = Constant.PlayerConstants.PUNCH;
        } else if (left || right) {
            playerAction = Constant.PlayerConstants.RUNNING;
        } else {
            playerAction = Constant.PlayerConstants.IDLE;
        }
        // Without this reset a new row would start part-way through its frames, at whatever index
        // the old row had reached.
        if (startAction != playerAction) {
            aniTick = 0;
            aniIndex = 0;
        }
    }

    /**
     * As Enemy's: one frame every aniSpeed updates. A death ends the game on its last frame, a
     * punch or kick clears its flag after its last frame, and running loops.
     */
    private void updateAnimationTick() {
        aniTick++;
        if (aniTick >= aniSpeed) {
            aniTick = 0;
            // Counted in a local as in Enemy, so the paint thread never reads past the row.
            int next = aniIndex + 1;
            int maxFrames = Constant.PlayerConstants.GetSpriteAmount(playerAction);
            if (next >= maxFrames) {
                if (dying) {
                    // Holds the last death frame instead of wrapping to 0, so render keeps drawing
                    // it.
                    aniIndex = maxFrames - 1;
                    game.triggerGameOver();
                    return;
                }
                // Both attack flags clear at any row end, and running or idle rows wrap to frame
                // 0.
                punching = false;
                kicking = false;
                next = 0;
            }
            aniIndex = next;
        }
    }

    private void updatePos() {
        // 2 px per update; with both arrows held the two steps cancel and the player stays put.
        float speed = 2f;
        if (left) {
            hitbox.x -= speed;
        }
        if (right) {
            hitbox.x += speed;
        }
    }

    /**
     * The dying player stops moving and only plays its death frames.
     */
    public void update() {
        if (!dying) {
            updatePos();
        }
        setAnimation();
        updateAnimationTick();
    }

    public void render(Graphics g) {
        if (direction) {
            // Flipped as Enemy.render does.
            g.drawImage(Player_Animations[playerAction][aniIndex], (int) (hitbox.x - xDrawOffset + 96), (int) y, -width, height, null);
        } else {
            g.drawImage(Player_Animations[playerAction][aniIndex], (int) (hitbox.x - xDrawOffset), (int) y, width, height, null);
        }
    }

    /**
     * Empty unless punching or kicking. Otherwise a 60 px box on the facing side, which reaches
     * an enemy up to 137 px away, before it comes within its 100 px punch range.
     */
    public Rectangle getAttackHitbox() {
        if (!punching && !kicking) {
            return new Rectangle(0, 0, 0, 0);
        }
        // Example with hitbox x 600 and width 77: facing right the box spans 677 to 737, facing
        // left 540 to 600.
        int offsetX, range = 60;
        if (!direction) {
            offsetX = (int) (hitbox.x + hitbox.width);
        } else {
            offsetX = (int) (hitbox.x - range);
        }
        return new Rectangle(offsetX, (int) hitbox.y, range, (int) hitbox.height);
    }

    private void loadAnimations() {
        // ImageIO.read leaves the stream open, so the try closes it.
        try (InputStream is = getClass().getResourceAsStream("/res/characters/player.PNG")) {
            BufferedImage img_main = ImageIO.read(is);
            // 5 rows of 3 frames, 250 px each. Row i is the PlayerConstants action.
            Player_Animations = new BufferedImage[5][3];

            for (int i = 0; i < Player_Animations.length; i++) {
                for (int j = 0; j < Player_Animations[i].length; j++) {
                    // Example: i 2, j 1 cuts the 250x250 square at x 250, y 500.
                    Player_Animations[i][j] = img_main.getSubimage(j * 250, i * 250, 250, 250);
                }
            }

        } catch (IOException ex) {
            // Only the log records a read failure, and Player_Animations is left null.
            Logger.getLogger(Player.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void setLeft(boolean left) {
        this.left = left;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    public void setDirection(boolean direction) {
        this.direction = direction;
    }

    public void setPunching(boolean punching) {
        this.punching = punching;
    }

    public void setKicking(boolean kicking) {
        this.kicking = kicking;
    }

    public boolean isPunching() {
        return punching;
    }

    public boolean isKicking() {
        return kicking;
    }
}
