/*
 * Starts the program by creating the start, description and game-over windows and showing only the
 * start window; the static fields let those forms reach each other and the current game.
 */
package finalproject2;

public class MainClass {
    public static description description;
    public static startForm startForm;
    public static Gameover gameover;
    /**
     * The game being played, kept current by startForm and Gameover.
     */
    public static Game game;

    public static void main(String[] args) {
        gameover = new Gameover();
        description = new description();
        startForm = new startForm();
        description.setVisible(false);
        startForm.setVisible(true);
        gameover.setVisible(false);
    }
}
