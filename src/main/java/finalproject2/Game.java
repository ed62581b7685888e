/*
 * Runs the game: it owns the player, background, enemies and score, and runs a loop on its own
 * thread. The loop calls update at a target of 200 times per second and asks the window to repaint
 * at 120 frames per second; GamePanel then calls render on the paint thread. Each update advances
 * the background and player, may spawn an enemy, updates every enemy, scores player hits and drops
 * enemies that finished dying. Highscores are stored with Java serialization in save.txt in the
 * working directory.
 */
package finalproject2;

import entities.Enemy;
import entities.Player;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Game implements Runnable {

    private Thread gameThread;
    private final int FPS_SET = 120, UPS_SET = 200;

    private GameWindow gameWindow;
    private GamePanel gamePanel;
    private Background background;
    private Player player;
    private Enemy enemy;
    private CopyOnWriteArrayList<Enemy> enemies = new CopyOnWriteArrayList<>();
    private ArrayList<Enemy> enemiesToRemove = new ArrayList<>();
    private Sound sound = new Sound();
    private boolean gameOver = false;
    /**
     * savedHighscore keeps the highscore as loaded at startup or reset, which is the value the
     * end-of-game comparison and save use.
     */
    private int score,highscore,savedHighscore;

    public Game() {

        // Player and background are created before the panel and window, since painting calls
        // render, which draws both.
        initClasses();
        gamePanel = new GamePanel(this);
        gameWindow = new GameWindow(gamePanel);
        gamePanel.requestFocus();
        gamePanel.requestFocusInWindow();
        gamePanel.setFocusable(true);
        loadHighscore();
        // Records the loaded highscore before the loop starts, so later comparisons use the value
        // from disk.
        savedHighscore = highscore;
        startGameLoop();
        sound.playBackgroundLoop();
        
    }
    public GameWindow getGameWindow() {
        return gameWindow;
    }
    public void triggerGameOver() {
        gameOver = true;
        // Example: with a saved highscore of 500, a score of 700 raises highscore to 700 and saves
        // it; a score of 300 leaves 500, which saveHighscore writes again because the two are
        // equal.
        if (savedHighscore < score){
            highscore = score;
        }
        System.out.println("GAME OVER!");
        saveHighscore();
        sound.stopBackground();
        MainClass.gameover.setVisible(true);

    }

    private void initClasses() {

        player = new Player(600, 580, 150, 150, this);
        background = new Background();
    }

    private void startGameLoop() {

        gameThread = new Thread(this);
        gameThread.start();
    }

    public void update() {
        if (gameOver) return;

        background.update();
        player.update();

        // A 1% chance per update gives about two new enemies per second at 200 updates per second.
        if (Math.random() < 0.01) {
            enemySpawn();
        }
        for (int i = 0; i < enemies.size(); i++) {
            Enemy e = enemies.get(i);
            e.update();
            // Marked enemies are collected and removed after the loop, so the list does not change
            // while indexes are walked.
            if (e.markForRemoval){
                enemiesToRemove.add(e);
            }
            // The !e.dying check scores each enemy once; when both kick and punch are set, the
            // kick's 200 points win because isKicking is checked first.
            if (!e.dying && ((player.punching || player.kicking) && player.getAttackHitbox().intersects(e.getHitbox()))) {
                sound.playPunch();
                e.die();
                if (player.isKicking()){
                    increaseScore(200);
                } else if (player.isPunching()) {
                    increaseScore(100);
                }
            }
        }
        enemies.removeAll(enemiesToRemove);
        enemiesToRemove.clear();
    }

    public void render(Graphics g) {

        background.render(g);
        g.setColor(Color.WHITE);
        g.setFont(new Font("Arial", Font.BOLD, 32));
        g.drawString("Score: " + score, 30, 50);
        g.drawString("Highscore: " + highscore, 30, 82);
        player.render(g);
        // Iterates a snapshot, since the game thread may remove enemies while this draws.
        for (Enemy e : enemies) {
            e.render(g);
        }

    }

    public void increaseScore(int amount) {
        score += amount;
    }

    private void enemySpawn() {
        boolean direction;
        int x;

        int spawnSide = (int) (Math.random() * 2);
        direction = (spawnSide == 1);

        // Enemies start just off screen, at x 1430 past the right edge or at x -150 before the
        // left edge of the 1280-wide panel.
        x = direction ? 1430 : -150;
        enemies.add(new Enemy(x, 580, 150, 150, direction, player));
    }

    @Override
    public void run() {

        double timePerFrame = 1000000000.0 / FPS_SET;
        double timePerUpdate = 1000000000.0 / UPS_SET;

        long previousTime = System.nanoTime();

        int frames = 0;
        int updates = 0;
        long lastCheck = System.currentTimeMillis();

        double deltaU = 0;
        double deltaF = 0;

        while (true) {

            long currentTime = System.nanoTime();

            // Elapsed time is turned into fractional ticks: one update is 5 ms, so 7.5 ms adds 1.5
            // and runs one update, with 0.5 carried into the next pass.
            deltaU += (currentTime - previousTime) / timePerUpdate;
            deltaF += (currentTime - previousTime) / timePerFrame;
            previousTime = currentTime;

            // At most one update and one repaint run per pass; any extra whole ticks stay in the
            // counters for later passes.
            if (deltaU >= 1) {
                update();
                updates++;
                deltaU--;
            }

            if (deltaF >= 1) {
                gameWindow.repaint();
                deltaF--;
                frames++;
            }
            if (System.currentTimeMillis() - lastCheck >= 1000) {
                lastCheck = System.currentTimeMillis();
                System.out.println("FPS: " + frames + "| UPS: " + updates);
                frames = 0;
                updates = 0;
            }
        }
    }
    private void saveHighscore() {
        // Writes only when the highscore is at least the saved one.
        if (savedHighscore > highscore) return;
        try {
            FileOutputStream fs = new FileOutputStream("save.txt");
            ObjectOutputStream os = new ObjectOutputStream(fs);
            os.writeObject(highscore);
            os.close();
            fs.close();
        }  catch (FileNotFoundException e){}
          catch (IOException e){}


    }
    private void loadHighscore() {
        try {
            FileInputStream fs = new FileInputStream("save.txt");
            ObjectInputStream os = new ObjectInputStream(fs);
            // If save.txt is missing or unreadable, the exception is caught and highscore keeps
            // its default of 0.
            highscore = (Integer) os.readObject();
            fs.close();
            os.close();
        } catch (Exception e) {
        }
    }
    /**
     * Also zeroes savedHighscore so the next game over compares against 0 and saves any score.
     */
    public void resetHighscore() {
        highscore = 0;
        savedHighscore = 0;
        try {
            FileOutputStream fs = new FileOutputStream("save.txt");
            ObjectOutputStream os = new ObjectOutputStream(fs);
            os.writeObject(highscore);
            os.close();
            fs.close();
        } catch (IOException ex) {
            Logger.getLogger(Game.class.getName()).log(Level.SEVERE, "Failed to reset highscore", ex);
        }
    }

    public Player getPlayer() {
        return player;
    }

}
