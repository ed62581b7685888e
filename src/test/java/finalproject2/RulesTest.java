/*
 * Checks rules on objects built directly: without a running game for the punch and the attack
 * boxes, and through short-lived games for scoring and the highscore file.
 */
package finalproject2;

import static finalproject2.GameTestSupport.enemies;
import static finalproject2.GameTestSupport.get;
import static finalproject2.GameTestSupport.newGame;
import static finalproject2.GameTestSupport.readSave;
import static finalproject2.GameTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import entities.Enemy;
import entities.Player;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

import org.junit.Test;

/**
 * The rules play rests on: the enemy's punch, the attack boxes, scoring and the highscore.
 */
public class RulesTest {

    @Test
    public void anEnemyPunchesWithin100PxAtMostOncePerSecond() throws Exception {
        // No Game, so only the enemies' updates run here; this player is never updated.
        Player player = new Player(600, 580, 150, 150, null);
        // 702 and 699 sit on either side of the 100 px range from the player at 600.
        Enemy outOfRange = new Enemy(702, 580, 150, 150, true, player);
        outOfRange.update();
        assertFalse(outOfRange.punching);

        Enemy enemy = new Enemy(699, 580, 150, 150, true, player);
        enemy.update();
        assertTrue(enemy.punching);
        // Updates through the whole punch row until the enemy clears its flag.
        while (enemy.punching) {
            enemy.update();
        }
        // The punch lands on its second frame.
        assertTrue(player.dying);
        // Straight after a punch, the next update doesn't start another.
        enemy.update();
        assertFalse(enemy.punching);
        // Once a second has passed, a new punch starts.
        Thread.sleep(1000);
        enemy.update();
        assertTrue(enemy.punching);
    }

    @Test
    public void attackBoxesSitOnTheFacingSide() {
        Player player = new Player(600, 580, 150, 150, null);
        assertTrue(player.getAttackHitbox().isEmpty());
        player.setKicking(true);
        // 677 is the player's 600 plus its 77 px hitbox width.
        assertEquals(677, player.getAttackHitbox().x);
        player.setDirection(true);
        Rectangle left = player.getAttackHitbox();
        // Facing left, the 60 px box runs from 540 up to the player's left edge at 600.
        assertEquals(600, left.x + left.width);
        // It reaches an enemy that is not yet within its 100 px punch range.
        assertTrue(left.intersects(new Enemy(499, 580, 150, 150, false, player).getHitbox()));

        Enemy fromRight = new Enemy(690, 580, 150, 150, true, player);
        Enemy fromLeft = new Enemy(510, 580, 150, 150, false, player);
        // An enemy reports no attack box until an update has started its punch.
        assertTrue(fromRight.getAttackHitbox().isEmpty());
        fromRight.update();
        fromLeft.update();
        Rectangle2D.Float right = fromRight.getHitbox();
        // An enemy from the right strikes from its left edge, and one from the left strikes from
        // its right edge.
        assertEquals((int) right.x, fromRight.getAttackHitbox().x + fromRight.getAttackHitbox().width);
        assertEquals((int) (fromLeft.getHitbox().x + fromLeft.getHitbox().width), fromLeft.getAttackHitbox().x);
    }

    @Test
    public void aKickScoresBeforeAPunch() throws Exception {
        MainClass.gameover = new Gameover();
        Game game = newGame();
        Player player = game.getPlayer();
        // With both flags set, the kick takes precedence and is scored at 200.
        player.setPunching(true);
        player.setKicking(true);
        Enemy enemy = new Enemy(700, 580, 150, 150, true, player);
        enemies(game).add(enemy);
        waitFor("the hit", () -> enemy.dying);
        assertEquals(200, get(game, "score"));
        GameTestSupport.end(game);
    }

    @Test
    public void theHighscoreIsKeptOnlyWhenBeaten() throws Exception {
        MainClass.gameover = new Gameover();
        GameTestSupport.deleteSave();
        Game first = newGame();
        // A missing save file gives 0.
        assertEquals(0, get(first, "highscore"));
        first.increaseScore(500);
        // Called directly, skipping the death animation, to save the score.
        first.triggerGameOver();
        assertEquals(500, readSave());

        Game second = newGame();
        second.increaseScore(300);
        second.triggerGameOver();
        // 300 doesn't beat 500, so both the in-game value and the file keep 500.
        assertEquals(500, get(second, "highscore"));
        assertEquals(500, readSave());
    }
}
