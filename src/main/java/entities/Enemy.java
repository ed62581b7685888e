/*
 * Drives one enemy that walks toward the player, punches when close and plays a death sequence
 * before asking to be removed. Game calls update once per game tick, and the paint thread calls
 * render to draw the current frame from a sprite sheet. update moves the hitbox along x and starts
 * punches through checkPunching; a punch that lands sets player.dying. After die() is called,
 * update plays the death frames, holds the last one and then sets markForRemoval, which Game polls
 * to drop the enemy from its list.
 */
package entities;

import finalproject2.Constant;
import finalproject2.GameWindow;
import finalproject2.Gameover;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

public class Enemy extends Entity {

    private int aniIndex;
    private int enemyState;
    private int enemyAction;
    private float xDrawOffset = 10f;
    private float yDrawOffset = 7f;
    /**
     * True for enemies that Game spawns on the right edge; it mirrors the sprite in render and
     * puts the punch box on the hitbox's left side.
     */
    private boolean direction;

    /**
     * Number of updates per animation frame: at Game's target of 200 updates per second, 25 gives
     * a new frame every 125 ms.
     */
    int aniTick, aniSpeed = 25;
    BufferedImage[][] Enemy_Animations;

    private Player player;
    private long lastPunchTime = 0;
    private final long PUNCH_DELAY = 1000;
    public boolean punching;

    public boolean dying;
    public boolean markForRemoval = false;
    private boolean deathPaused = false;
    private long deathPauseStart = 0;
    private final long DEATH_PAUSE_DURATION = 2000;
    private Gameover gameover;
    
    public Enemy(float x, float y, int width, int height, boolean direction, Player player) {
        super(x, y, width, height);
        this.direction = direction;
        this.player = player;

        // The hitbox is 77 by 135 at the spawn point; move and render read hitbox.x rather than x,
        // so the hitbox is the enemy's real horizontal position.
        initHitbox(x, y, 77f, 135f);
        loadAnimations();
    }

    private void setAnimation() {
        if (dying) {
            enemyAction = Constant.Enemy.DEAD;
        } else if (punching) {
            enemyAction = Constant.Enemy.PUNCH;
        } else {
            enemyAction = Constant.Enemy.RUNNING;
        }
    }

    private void updateAnimationTick() {
        aniTick++;
        if (aniTick >= aniSpeed) {
            aniTick = 0;
            // Counted in a local and stored once in range, so the paint thread never reads past
            // the row.
            int next = aniIndex + 1;
            int maxFrames = Constant.Enemy.GetSpriteAmount(enemyAction);

            // Death frames play once and stop on the last one; DEAD has 2 frames, so the index
            // stays at 1, which update uses to start the pause.
            if (dying) {
                if (next >= maxFrames) {
                    next = maxFrames - 1;
                }
                aniIndex = next;
                return;
            }

            // A punch plays once: with 2 frames the index goes 0 to 1 after 25 ticks, then next
            // reaches 2, which ends the punch and resets to running frame 0, so a punch lasts
            // about 50 updates.
            if (punching) {
                if (next >= maxFrames) {
                    punching = false;
                    enemyAction = Constant.Enemy.RUNNING;
                    next = 0;
                }
                aniIndex = next;
                return;
            }

            if (!dying && !punching) {
                if (next >= maxFrames) {
                    next = 0;
                }
                aniIndex = next;
            }

        }
    }

    public Rectangle getAttackHitbox() {
        if (!punching) {
            return new Rectangle(0, 0, 0, 0);
        }
        // Example with hitbox.x 500 and width 77: facing right (direction false) gives a box
        // spanning x 577 to 617; facing left gives 460 to 500.
        int offsetX, range = 40;
        if (!direction) {
            offsetX = (int) (hitbox.x + hitbox.width);
        } else {
            offsetX = (int) (hitbox.x - range);
        }
        return new Rectangle(offsetX, (int) hitbox.y, range, (int) hitbox.height);
    }

    private void checkPunching() {
        // Only horizontal distance between the two hitboxes' left edges is used, so height plays
        // no part.
        float distance = Math.abs(player.getHitbox().x - hitbox.x);
        if (distance < 100) {
            long currentTime = System.currentTimeMillis();

            // A new punch can start only 1000 ms after the previous one started; starting restarts
            // the animation at frame 0.
            if (currentTime - lastPunchTime >= PUNCH_DELAY) {
                punching = true;
                enemyAction = Constant.Enemy.PUNCH;
                aniIndex = 0;
                lastPunchTime = currentTime;
            }

            // Damage is checked only while frame 1 shows, on every update of that frame, so any
            // overlap during those ~25 updates sets player.dying.
            if (punching && aniIndex == 1) {
                if (getAttackHitbox().intersects(player.getHitbox())) {
                    player.dying = true;
                }
            }
        }
    }

    /**
     * Returning early keeps a second hit from restarting the death sequence or clearing the pause.
     */
    public void die() {
        if (dying) {
            return;
        }
        dying = true;
        punching = false;
        enemyAction = Constant.Enemy.DEAD;
        aniTick = 0;
        aniIndex = 0;
        deathPaused = false;
        markForRemoval = false;
    }

    public void update() {
        if (dying) {
            // The pause begins once the death animation reaches frame 1; while paused the
            // animation no longer advances, so render keeps drawing that frame.
            if (!deathPaused && aniIndex == 1) {
                deathPaused = true;
                deathPauseStart = System.currentTimeMillis();
                return;
            }

            if (deathPaused) {
                long now = System.currentTimeMillis();
                // About 3000 ms after the pause starts, the enemy asks Game to remove it; until
                // then update does nothing else.
                if (now - deathPauseStart >= 3000) {
                    markForRemoval = true;
                }
                return;
            }

            updateAnimationTick();
            return;
        }
        // setAnimation runs before the tick, so the frame count used for wrapping matches the
        // action chosen for this update.
        setAnimation();
        updateAnimationTick();
        // The enemy stands still while its punch plays.
        if (!punching) {
            move();
        }

        checkPunching();
    }

    public void render(Graphics g) {
        if (direction) {
            // The negative width draws the sprite mirrored so it faces left, and the +96 shift
            // moves the drawing start to line the flipped image up with the hitbox.
            g.drawImage(Enemy_Animations[enemyAction][aniIndex], (int) (hitbox.x - xDrawOffset + 96), (int) y, -width, height, null);
        } else {
            g.drawImage(Enemy_Animations[enemyAction][aniIndex], (int) (hitbox.x - xDrawOffset), (int) y, width, height, null);
        }
    }

    private int getAniIndex() {
        return aniIndex;
    }

    private void move() {
        // 1.5 pixels per update, about 300 pixels per second at 200 updates per second; nothing
        // happens when both x values are equal.
        float speed = 1.5f;
        if (player.getHitbox().x > hitbox.x) {
            hitbox.x += speed;
        } else if (player.getHitbox().x < hitbox.x) {
            hitbox.x -= speed;
        }
    }

    private void loadAnimations() {
        // ImageIO.read leaves the stream open, so the try closes it.
        try (InputStream is = getClass().getResourceAsStream("/res/characters/enemy.PNG")) {
            BufferedImage img_main = ImageIO.read(is);
            Enemy_Animations = new BufferedImage[3][3];

            for (int i = 0; i < Enemy_Animations.length; i++) {
                for (int j = 0; j < Enemy_Animations[i].length; j++) {
                    // Row i is the action (running, punch, dead) and column j the frame, each a
                    // 250 by 250 cell; for example, punch frame 1 is cut from x 250, y 250.
                    Enemy_Animations[i][j] = img_main.getSubimage(j * 250, i * 250, 250, 250);
                }
            }

        } catch (IOException ex) {
            Logger.getLogger(GameWindow.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

}
