/*
 * Gives the tests access to a running game. Reflection reads and writes its private fields, keys
 * go to its panel and clicks go to buttons on the Swing thread, and save.txt is written, read or
 * deleted with Java serialization. waitFor polls a condition because the game's state changes
 * between the tests' calls.
 */
package finalproject2;

import static org.junit.Assert.assertTrue;

import entities.Enemy;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * Reaches into the running game the way the tests need: its private state, its buttons and keys,
 * and save.txt in the working folder.
 */
final class GameTestSupport {

    /**
     * Relative, so it resolves against the working folder; it is the same file the game's
     * highscore is read from and saved to.
     */
    static final Path SAVE = Path.of("save.txt");

    private GameTestSupport() {
    }

    /**
     * getDeclaredField searches only the runtime class, so fields declared in a superclass, such
     * as Entity's hitbox, can't be reached by name here.
     */
    private static Field field(Object owner, String name) throws NoSuchFieldException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Reflection failures become unchecked, so the getter can be used inside lambdas and
     * assertions.
     */
    static Object get(Object owner, String name) {
        try {
            return field(owner, name).get(owner);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Stops a game's updates, as its game over does, so that a game a test leaves running can't
     * end later, save and show Gameover during another test.
     */
    static void end(Game game) throws ReflectiveOperationException {
        field(game, "gameOver").set(game, true);
    }

    @SuppressWarnings("unchecked")
    static List<Enemy> enemies(Game game) {
        // The game's own list, not a copy, so adding to it puts an enemy into play.
        return (List<Enemy>) get(game, "enemies");
    }

    /**
     * A game started as startForm starts one, on the Swing thread.
     */
    static Game newGame() throws Exception {
        // A one-element array carries the result out of the lambda, which can only capture
        // effectively final locals.
        Game[] game = new Game[1];
        SwingUtilities.invokeAndWait(() -> game[0] = new Game());
        return game[0];
    }

    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Fails with the description after 10 s, checking every 10 ms.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting: " + what, System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    static void key(Game game, int id, int keyCode) throws Exception {
        Component panel = (Component) get(game, "gamePanel");
        // invokeAndWait returns only after the panel's listeners have handled the key, so the flag
        // the key sets is in place when key returns.
        SwingUtilities.invokeAndWait(() -> panel.dispatchEvent(
                new KeyEvent(panel, id, System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED)));
    }

    /**
     * Depth first, each container before its children, so buttons and labels in nested panels are
     * included.
     */
    static List<Component> components(Container container) {
        List<Component> all = new ArrayList<>();
        for (Component c : container.getComponents()) {
            all.add(c);
            if (c instanceof Container) {
                all.addAll(components((Container) c));
            }
        }
        return all;
    }

    static void click(Container window, String text) throws Exception {
        for (Component c : components(window)) {
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
                SwingUtilities.invokeAndWait(((AbstractButton) c)::doClick);
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    static void writeSave(int highscore) throws IOException {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(SAVE.toFile()))) {
            // The int is boxed to Integer and serialized, the form readSave casts back.
            out.writeObject(highscore);
        }
    }

    static int readSave() throws Exception {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(SAVE.toFile()))) {
            return (Integer) in.readObject();
        }
    }

    static void deleteSave() throws IOException {
        Files.deleteIfExists(SAVE);
    }
}
