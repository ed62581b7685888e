/*
 * Help window held in MainClass.description, showing the controls and scoring as one HTML label,
 * with a Back button to the start window.
 */
package finalproject2;

/**
 * How to play: the controls and the scoring.
 */
public class description extends javax.swing.JFrame {

    public description() {
        initComponents();
    }

    private void initComponents() {

        controlsLabel = new javax.swing.JLabel();
        backButton = new javax.swing.JButton();

        // Closing it with the window button exits the program; only Back returns to the start
        // window.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("How to Play");
        setResizable(false);

        // Style 0 is Font.PLAIN.
        controlsLabel.setFont(new java.awt.Font("Arial", 0, 16));
        // HTML lets the label break lines at each br tag. WindowsTest searches this text for the
        // key, points and rule phrases, so any rewording must keep them.
        controlsLabel.setText("<html>Left / Right arrows: move<br>Z: punch, 100 points<br>X: kick, 200 points<br><br>"
                + "Enemies come from both sides.<br>An enemy's punch ends the game.</html>");

        backButton.setText("Back");
        backButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                backButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The label sets the column width, with 40 px on either side and a fixed 120 px Back
        // button.
        layout.setHorizontalGroup(
            layout.createSequentialGroup()
                .addGap(40)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(controlsLabel)
                    .addComponent(backButton, 120, 120, 120))
                .addGap(40)
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
                .addGap(30)
                .addComponent(controlsLabel)
                .addGap(24)
                .addComponent(backButton)
                .addGap(30)
        );

        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Shows the existing MainClass.startForm again instead of building a new one.
     */
    private void backButtonActionPerformed(java.awt.event.ActionEvent evt) {
        setVisible(false);
        MainClass.startForm.setVisible(true);
    }

    // Variables declaration - do not modify
    private javax.swing.JButton backButton;
    private javax.swing.JLabel controlsLabel;
    // End of variables declaration
}
