/*
 * Hosts a GamePanel in a frame that exits the program when closed and is centred on screen.
 */
package finalproject2;

import javax.swing.JFrame;

/**
 * The game's window, sized by the panel it holds and shown at once.
 */
public class GameWindow extends JFrame {

    public GameWindow(GamePanel gamePanel) {
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        add(gamePanel);
        // Fixed, since the game draws at 1280x800 whatever the window size.
        setResizable(false);
        // pack comes after add, since it sizes the frame from the panel's preferred size.
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }
}
