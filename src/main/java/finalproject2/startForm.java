/*
 * Opening window held in MainClass.startForm. Start hides it and puts a new Game into
 * MainClass.game. How to Play hides it and shows the shared MainClass.description, whose Back
 * button returns here. Only this window is visible after MainClass.main, as WindowsTest checks.
 */
package finalproject2;

/**
 * The first window: starts a game or shows how to play.
 */
public class startForm extends javax.swing.JFrame {

    public startForm() {
        initComponents();
    }

    private void initComponents() {

        titleLabel = new javax.swing.JLabel();
        startButton = new javax.swing.JButton();
        howToPlayButton = new javax.swing.JButton();

        // Closing this window exits the program.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setResizable(false);

        // Style 1 is Font.BOLD.
        titleLabel.setFont(new java.awt.Font("Arial", 1, 36));
        titleLabel.setText("Brawler");

        startButton.setText("Start");
        startButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                startButtonActionPerformed(evt);
            }
        });

        howToPlayButton.setText("How to Play");
        howToPlayButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                howToPlayButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Title and both 160 px buttons in one centred column, 80 px from each side.
        layout.setHorizontalGroup(
            layout.createSequentialGroup()
                .addGap(80)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(titleLabel)
                    .addComponent(startButton, 160, 160, 160)
                    .addComponent(howToPlayButton, 160, 160, 160))
                .addGap(80)
        );
        // 40 px margins at top and bottom, 30 px under the title and 18 px between the buttons.
        layout.setVerticalGroup(
            layout.createSequentialGroup()
                .addGap(40)
                .addComponent(titleLabel)
                .addGap(30)
                .addComponent(startButton)
                .addGap(18)
                .addComponent(howToPlayButton)
                .addGap(40)
        );

        // Sized and centred but not shown, since the constructor never calls setVisible; whoever
        // creates the form must show it.
        pack();
        setLocationRelativeTo(null);
    }

    private void startButtonActionPerformed(java.awt.event.ActionEvent evt) {
        setVisible(false);
        // MainClass.game is where Gameover and the tests find the running game, so the new game is
        // stored there rather than in a local.
        MainClass.game = new Game();
    }

    private void howToPlayButtonActionPerformed(java.awt.event.ActionEvent evt) {
        setVisible(false);
        MainClass.description.setVisible(true);
    }

    // Variables declaration - do not modify
    private javax.swing.JButton howToPlayButton;
    private javax.swing.JButton startButton;
    private javax.swing.JLabel titleLabel;
    // End of variables declaration
}
