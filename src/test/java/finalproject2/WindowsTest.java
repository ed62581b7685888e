/*
 * Runs the whole program from MainClass.main and moves between its windows by clicking their
 * buttons. The tests check which windows show and what highscore each new game starts with. Each
 * test begins with no save file, and the After step stops whatever game MainClass.game last held.
 */
package finalproject2;

import static finalproject2.GameTestSupport.click;
import static finalproject2.GameTestSupport.components;
import static finalproject2.GameTestSupport.get;
import static finalproject2.GameTestSupport.readSave;
import static finalproject2.GameTestSupport.waitFor;
import static finalproject2.GameTestSupport.writeSave;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The windows, through MainClass and their own buttons.
 */
public class WindowsTest {

    @Before
    public void startProgram() throws Exception {
        GameTestSupport.deleteSave();
        // main runs on the Swing thread, setting up MainClass.startForm, description and gameover.
        SwingUtilities.invokeAndWait(() -> MainClass.main(new String[0]));
    }

    @After
    public void endGame() throws Exception {
        // MainClass.game is null when no game has been created.
        if (MainClass.game != null) {
            GameTestSupport.end(MainClass.game);
        }
    }

    @Test
    public void startShowsOnlyTheStartWindow() {
        assertTrue(MainClass.startForm.isVisible());
        assertFalse(MainClass.description.isVisible());
        assertFalse(MainClass.gameover.isVisible());
    }

    @Test
    public void howToPlayShowsTheControlsAndBackReturns() throws Exception {
        click(MainClass.startForm, "How to Play");
        assertTrue(MainClass.description.isVisible());
        assertFalse(MainClass.startForm.isVisible());
        // The text of all labels joined, so a phrase is found whichever label holds it.
        String text = "";
        for (Object c : components(MainClass.description.getContentPane())) {
            text += c instanceof JLabel ? ((JLabel) c).getText() : "";
        }
        for (String rule : new String[] {"Left / Right arrows: move", "Z: punch, 100", "X: kick, 200", "punch ends the game"}) {
            assertTrue(rule, text.contains(rule));
        }

        click(MainClass.description, "Back");
        assertFalse(MainClass.description.isVisible());
        assertTrue(MainClass.startForm.isVisible());
    }

    @Test
    public void startOpensAGameWithTheSavedHighscore() throws Exception {
        // Written before Start, so the new game reads 700 as its highscore.
        writeSave(700);
        click(MainClass.startForm, "Start");
        Game game = MainClass.game;

        assertFalse(MainClass.startForm.isVisible());
        assertTrue(game.getGameWindow().isVisible());
        // The content pane, not the frame, is 1280x800, since the frame adds its borders around
        // it.
        assertEquals(new Dimension(1280, 800), game.getGameWindow().getContentPane().getSize());
        // The background object's frame array must be fully loaded: 39 frames with none missing.
        BufferedImage[] frames = (BufferedImage[]) get(get(game, "background"), "background");
        assertEquals(39, frames.length);
        assertFalse(Arrays.asList(frames).contains(null));
        assertEquals(0, get(game, "score"));
        assertEquals(700, get(game, "highscore"));
        assertEquals(600f, game.getPlayer().getHitbox().x, 0f);
    }

    @Test
    public void playAgainReplacesTheFinishedGame() throws Exception {
        click(MainClass.startForm, "Start");
        Game finished = MainClass.game;
        finished.increaseScore(400);
        // Forces the death animation, whose end brings up the Gameover window.
        finished.getPlayer().dying = true;
        waitFor("game over", MainClass.gameover::isVisible);

        click(MainClass.gameover, "Play Again");
        assertFalse(MainClass.gameover.isVisible());
        // dispose releases the old window, so it is no longer displayable.
        assertFalse(finished.getGameWindow().isDisplayable());
        assertNotSame(finished, MainClass.game);
        assertTrue(MainClass.game.getGameWindow().isVisible());
        assertEquals(0, get(MainClass.game, "score"));
        // 400 was saved at game over and read back by the new game.
        assertEquals(400, get(MainClass.game, "highscore"));
    }

    @Test
    public void resetHighscoreShowsAndSavesZero() throws Exception {
        writeSave(900);
        click(MainClass.startForm, "Start");
        Game finished = MainClass.game;
        finished.getPlayer().dying = true;
        waitFor("game over", MainClass.gameover::isVisible);

        click(MainClass.gameover, "Reset Highscore");
        // The reset applies to the finished game, which stays in MainClass.game until Play Again.
        assertEquals(0, get(finished, "highscore"));
        assertEquals(0, readSave());
        click(MainClass.gameover, "Play Again");
        // The new game reads the 0 that the reset saved.
        assertEquals(0, get(MainClass.game, "highscore"));
    }
}
