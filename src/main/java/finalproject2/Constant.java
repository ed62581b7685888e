/*
 * Holds the shared action ids and frame counts for the sprite sheets. Each action id is also the
 * row index into a character's animation array, and GetSpriteAmount tells how many frames that row
 * has for wrapping or ending an animation.
 */
package finalproject2;

public class Constant {
    public static class Directions{
        public static final int LEFT = 0;
        public static final int RIGHT = 1;
    }
    public static class PlayerConstants {
        public static final int RUNNING = 0;
        public static final int PUNCH = 1;
        public static final int KICK = 2;
        public static final int DEATH = 3;
        public static final int IDLE = 4;
        public static int GetSpriteAmount(int player_action) {

            switch (player_action) {
                case RUNNING:
                    return 3;
                case PUNCH:
                    return 2;
                case KICK:
                    return 3;
                case DEATH:
                    return 2;
                case IDLE:
                    return 1;
                // An unknown player action counts as a single frame.
                default:
                    return 1;
            }
        }
    }
    public static class Enemy {

        public static final int RUNNING = 0;
        public static final int PUNCH = 1;
        public static final int DEAD = 2;
        public static final int ENEMY_HEIGHT = 180;
        public static final int ENEMY_WIDTH = 180;

        public static int GetSpriteAmount(int enemy_state) {
            switch (enemy_state) {
                case RUNNING:
                    return 3;
                case PUNCH:
                    return 2;
                case DEAD:
                    return 2;
            }
            // An unknown enemy action reports 0 frames, so an enemy animation using it would never
            // advance through frames.
            return 0;
        }

    }
}
