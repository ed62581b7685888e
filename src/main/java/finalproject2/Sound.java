/*
 * Opens the music and punch clips when constructed, then plays or stops them on request; every
 * method checks for null, so a clip that failed to open is skipped silently.
 */
package finalproject2;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * The game's music and punch sound, each a Clip opened once per game.
 */
public class Sound {

    /**
     * Opened during construction, so each new Sound opens both clips, and any failure is logged
     * there.
     */
    private Clip background = open("/res/sound/background.wav");
    private Clip punch = open("/res/sound/punch.wav");

    /**
     * Returns null when there is no sound device, so the game runs silent.
     */
    private Clip open(String path) {
        try {
            Clip clip = AudioSystem.getClip();
            clip.open(AudioSystem.getAudioInputStream(getClass().getResource(path)));
            return clip;
        } catch (LineUnavailableException | UnsupportedAudioFileException | IOException | IllegalArgumentException ex) {
            Logger.getLogger(Sound.class.getName()).log(Level.SEVERE, "Couldn't open " + path, ex);
            return null;
        }
    }

    public void playBackgroundLoop() {
        if (background != null) {
            // Rewound first, so calling this again after stopBackground restarts the music from
            // the beginning rather than where it stopped.
            background.setFramePosition(0);
            background.loop(Clip.LOOP_CONTINUOUSLY);
        }
    }

    /**
     * Restarts from the beginning, so a hit during the last one's sound is still heard.
     */
    public void playPunch() {
        if (punch != null) {
            // Stopping first makes the rewind take effect on a clip that is still playing.
            punch.stop();
            punch.setFramePosition(0);
            punch.start();
        }
    }

    public void stopBackground() {
        if (background != null) {
            background.stop();
        }
    }
}
