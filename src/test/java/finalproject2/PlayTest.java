/*
 * Plays one real game per test. Each test starts from no save and a fresh Gameover window, reads
 * the game's private state through GameTestSupport, and ends the game afterwards so it can't
 * finish during a later test. Timings are waited for rather than assumed, since the game moves on
 * between calls.
 */
package finalproject2;

import static finalproject2.GameTestSupport.enemies;
import static finalproject2.GameTestSupport.get;
import static finalproject2.GameTestSupport.key;
import static finalproject2.GameTestSupport.readSave;
import static finalproject2.GameTestSupport.waitFor;
import static java.awt.event.KeyEvent.KEY_PRESSED;
import static java.awt.event.KeyEvent.KEY_RELEASED;
import static java.awt.event.KeyEvent.VK_LEFT;
import static java.awt.event.KeyEvent.VK_RIGHT;
import static java.awt.event.KeyEvent.VK_X;
import static java.awt.event.KeyEvent.VK_Z;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import entities.Enemy;
import entities.Player;
import finalproject2.Constant.PlayerConstants;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.sound.sampled.Clip;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Playing a game, with keys sent to its panel and enemies put in its way.
 */
public class PlayTest {

    private Game game;
    private Player player;

    @Before
    public void startGame() throws Exception {
        GameTestSupport.deleteSave();
        // A new, hidden Gameover, so a window left visible by an earlier test can't satisfy the
        // game-over waits.
        MainClass.gameover = new Gameover();
        game = GameTestSupport.newGame();
        player = game.getPlayer();
    }

    @After
    public void endGame() throws Exception {
        GameTestSupport.end(game);
    }

    /**
     * An enemy that comes in from the right 100 px from the player, where its punch range starts.
     */
    private Enemy enemyInReach() {
        // true makes it face left, toward the player at 600.
        Enemy enemy = new Enemy(700, 580, 150, 150, true, player);
        enemies(game).add(enemy);
        return enemy;
    }

    @Test
    public void arrowsRunThePlayerThatWayUntilReleased() throws Exception {
        key(game, KEY_PRESSED, VK_LEFT);
        // The player starts at x 600, so being below 580 means more than ten 2 px steps have run.
        waitFor("running left", () -> player.getHitbox().x < 580);
        assertTrue((boolean) get(player, "direction"));
        assertEquals(PlayerConstants.RUNNING, get(player, "playerAction"));

        key(game, KEY_RELEASED, VK_LEFT);
        // Time for the release to be handled; the player must then stay put for the next 200 ms.
        Thread.sleep(50);
        float stopped = player.getHitbox().x;
        Thread.sleep(200);
        assertEquals(stopped, player.getHitbox().x, 0f);
        assertEquals(PlayerConstants.IDLE, get(player, "playerAction"));

        key(game, KEY_PRESSED, VK_RIGHT);
        // 20 px past where it stopped is ten 2 px steps.
        waitFor("running right", () -> player.getHitbox().x > stopped + 20);
        assertFalse((boolean) get(player, "direction"));
    }

    @Test
    public void enemiesComeFromBothSidesAndWalkAtThePlayer() throws Exception {
        // Out of the enemies' reach, so that the game runs on while they come.
        player.getHitbox().y = -1000;
        // Keyed by identity, recording each enemy's x the first time it is seen.
        Map<Enemy, Float> spawnedAt = new IdentityHashMap<>();
        waitFor("an enemy walking in from each side", () -> {
            boolean fromLeft = false, fromRight = false;
            for (Enemy e : enemies(game)) {
                float start = spawnedAt.computeIfAbsent(e, k -> k.getHitbox().x), x = e.getHitbox().x;
                // A left spawn starts below 0 and moves right; a right spawn starts past 1280 and
                // moves left.
                fromLeft |= start < 0 && x > start;
                fromRight |= start > 1280 && x < start;
            }
            return fromLeft && fromRight;
        });
    }

    @Test
    public void punchAndKickKillTheEnemyInReachAndScore() throws Exception {
        // Pressed before the enemy is added, so the punch flag is already set when the enemy comes
        // into reach.
        key(game, KEY_PRESSED, VK_Z);
        Enemy punched = enemyInReach();
        waitFor("the punch kills", () -> punched.dying);
        assertEquals(100, get(game, "score"));
        // Waits for the punch flag to clear so that the next kill comes from the kick alone.
        waitFor("the punch ends", () -> !player.punching);

        key(game, KEY_PRESSED, VK_X);
        Enemy kicked = enemyInReach();
        waitFor("the kick kills", () -> kicked.dying);
        // 100 for the punch plus 200 for the kick.
        assertEquals(300, get(game, "score"));

        // Out of the other enemies' reach while the dead one pauses before it goes.
        player.getHitbox().y = -1000;
        waitFor("the dead enemy is removed", () -> !enemies(game).contains(punched));
        // Removal adds nothing, so a dying enemy scores only once.
        assertEquals(300, get(game, "score"));
    }

    @Test
    public void anEnemysPunchEndsTheGameAndSavesABeatenHighscore() throws Exception {
        // 300 beats the 0 that a missing save gives, so game over must write it.
        game.increaseScore(300);
        enemyInReach();
        waitFor("the enemy's punch lands", () -> player.dying);
        waitFor("game over", MainClass.gameover::isVisible);

        assertTrue((boolean) get(game, "gameOver"));
        assertEquals(PlayerConstants.DEATH, get(player, "playerAction"));
        // The save holds the beaten score.
        assertEquals(300, readSave());
    }

    @Test
    public void musicLoopsUntilGameOverAndAHitPlaysThePunch() throws Exception {
        Object sound = get(game, "sound");
        Clip music = (Clip) get(sound, "background");
        Clip punch = (Clip) get(sound, "punch");
        // Longer than the 1 s music, so it only still runs if it loops.
        Thread.sleep(1500);
        assertTrue(music.isRunning());

        key(game, KEY_PRESSED, VK_Z);
        Enemy punched = enemyInReach();
        waitFor("the punch kills", () -> punched.dying);
        // A frame position past 0 shows that the punch clip has started.
        waitFor("the punch sound plays", () -> punch.getFramePosition() > 0);

        // Setting dying directly plays the death frames, and their end calls triggerGameOver.
        player.dying = true;
        waitFor("game over", MainClass.gameover::isVisible);
        waitFor("the music stops", () -> !music.isRunning());
    }
}
