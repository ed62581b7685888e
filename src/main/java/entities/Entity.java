/*
 * Holds where a character was placed and its draw size, plus a float hitbox that subclasses create
 * with initHitbox; movement and collision work on the hitbox, while x and y keep the values passed
 * in.
 */
package entities;

import java.awt.geom.Rectangle2D;

/**
 * Base of the player and the enemies: the draw size passed in, and a float hitbox that moves and
 * collides.
 */
public abstract class Entity {

    protected float x, y;
    protected int width, height;
    protected Rectangle2D.Float hitbox;

    public Entity(float x, float y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    protected void initHitbox(float x, float y, float width, float height) {
        hitbox = new Rectangle2D.Float(x, y, width, height);
    }

    public Rectangle2D.Float getHitbox() {
        return hitbox;
    }
}
