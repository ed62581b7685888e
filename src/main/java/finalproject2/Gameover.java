/*
 * Game-over window built once and held in MainClass.gameover; its two buttons act on whatever
 * MainClass.game holds at the moment of the click. Play Again closes that game's window and starts
 * a fresh Game. Reset Highscore works on the finished game before it is replaced, so pressing it
 * and then Play Again carries a zero into the new game.
 */
package finalproject2;

/**
 * Shown by Game.triggerGameOver: plays again or resets the highscore of the finished game.
 */
public class Gameover extends javax.swing.JFrame {

    public Gameover() {
        initComponents();
    }

    private void initComponents() {

        gameOverLabel = new javax.swing.JLabel();
        playAgainButton = new javax.swing.JButton();
        resetHighscoreButton = new javax.swing.JButton();

        // Closing this window ends the whole program rather than returning to the start window.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Game Over");
        setResizable(false);

        // Style 1 is Font.BOLD.
        gameOverLabel.setFont(new java.awt.Font("Arial", 1, 36));
        gameOverLabel.setText("GAME OVER!");

        playAgainButton.setText("Play Again");
        playAgainButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                playAgainButtonActionPerformed(evt);
            }
        });

        resetHighscoreButton.setText("Reset Highscore");
        resetHighscoreButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                resetHighscoreButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // One centred column with 60 px on either side; both buttons are fixed at 180 px wide so
        // they line up.
        layout.setHorizontalGroup(
            layout.createSequentialGroup()
                .addGap(60)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(gameOverLabel)
                    .addComponent(playAgainButton, 180, 180, 180)
                    .addComponent(resetHighscoreButton, 180, 180, 180))
                .addGap(60)
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
                .addGap(30)
                .addComponent(gameOverLabel)
                .addGap(24)
                .addComponent(playAgainButton)
                .addGap(18)
                .addComponent(resetHighscoreButton)
                .addGap(30)
        );

        pack();
        setLocationRelativeTo(null);
    }

    /**
     * The old window is fetched before MainClass.game is overwritten, since afterwards it could no
     * longer be reached.
     */
    private void playAgainButtonActionPerformed(java.awt.event.ActionEvent evt) {
        MainClass.game.getGameWindow().dispose();
        MainClass.game = new Game();
        // Hidden rather than disposed, because the same instance in MainClass.gameover is shown
        // again at the next game over.
        setVisible(false);
    }

    /**
     * The finished game's loop keeps repainting, so its window shows the new highscore at once.
     */
    private void resetHighscoreButtonActionPerformed(java.awt.event.ActionEvent evt) {
        MainClass.game.resetHighscore();
    }

    // Variables declaration - do not modify
    private javax.swing.JButton playAgainButton;
    private javax.swing.JButton resetHighscoreButton;
    private javax.swing.JLabel gameOverLabel;
    // End of variables declaration
}
