/*
 * Provides the 1280 by 800 drawing surface and keyboard input for the game. paintComponent hands
 * painting to Game.render, and the key listener turns arrow, X and Z presses into movement, kick
 * and punch flags on the player, which the game thread reads on its next update.
 */
package finalproject2;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;

public class GamePanel extends JPanel {

    public static Dimension size;
    private Game game;

    public GamePanel(Game game) {

        initComponents();
        this.game = game;
        setPanelSize();

    }

    public void setPanelSize() {

        size = new Dimension(1280, 800);

        setPreferredSize(size);

    }

    public void updateGame() {

    }

    public void paintComponent(Graphics g) {
        super.paintComponents(g);

        // Runs on the Swing paint thread while the game thread keeps changing the same objects.
        game.render(g);
    }

    public Game getGame() {
        return game;
    }

    private void initComponents() {

        addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                formKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                formKeyReleased(evt);
            }

            public void keyTyped(java.awt.event.KeyEvent evt) {
                formKeyTyped(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGap(0, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGap(0, 300, Short.MAX_VALUE)
        );
    }

    private void formKeyTyped(KeyEvent evt) {
    }

    private void formKeyPressed(KeyEvent evt) {
        switch (evt.getKeyCode()){
            case KeyEvent.VK_LEFT:
                this.getGame().getPlayer().setLeft(true);
                // Direction true means facing left, matching the enemy's meaning of the flag.
                this.getGame().getPlayer().setDirection(true);
                break;
            case KeyEvent.VK_RIGHT:
                this.getGame().getPlayer().setRight(true);
                this.getGame().getPlayer().setDirection(false);
                break;
            case KeyEvent.VK_X:
                // Only sets the flag; releasing X or Z changes nothing here.
                this.getGame().getPlayer().setKicking(true);
                break;
            case KeyEvent.VK_Z:
                this.getGame().getPlayer().setPunching(true);
                break;
        }
    }

    private void formKeyReleased(KeyEvent evt) {
        switch (evt.getKeyCode()){
            case KeyEvent.VK_LEFT:
            case KeyEvent.VK_RIGHT:
                // Releasing either arrow stops movement both ways and restarts the player's
                // animation at frame 0, even if the other arrow is still held.
                this.getGame().getPlayer().aniIndex = 0;
                this.getGame().getPlayer().setRight(false);
                this.getGame().getPlayer().setLeft(false);
                break;
        }

    }

}
