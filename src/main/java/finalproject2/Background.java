/*
 * Plays a looping animated backdrop from 39 separate frames loaded at construction. Game calls
 * update every tick to advance the frame, and render stretches the current frame over the whole
 * 1280 by 800 panel.
 */
package finalproject2;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class Background {
    BufferedImage[] background;
    int backgroundTick,backgroundSpeed = 10,backgroundIndex;
    private void importImages(){

        background = new BufferedImage[39];
        try {

            // Frames are named with a two-digit number, frame_00 to frame_38; a missing one
            // throws, the catch prints it, and loading stops there.
            for (int i = 0; i < background.length; i++) {
                String frameNumber = String.format("%02d", i);
                String path = String.format("/res/background/frame_%s_delay-0.03s.gif", frameNumber);
                InputStream is = getClass().getResourceAsStream(path);
                if (is == null) {
                    throw new RuntimeException("Couldn't find file: " + path);
                }
                background[i] = ImageIO.read(is);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
    private void updateTick(){

        backgroundTick++;
        // With backgroundSpeed 10 the frame changes every 10 updates, about every 50 ms at 200
        // updates per second.
        if (backgroundTick >= backgroundSpeed) {
            backgroundTick = 0;
            // Wrapped before it is stored, so the paint thread never reads past the last frame.
            int next = backgroundIndex + 1;
            if (next >= background.length) {
                next = 0;
            }
            backgroundIndex = next;
        }

    }
    public Background(){

        importImages();
    }
    public void update(){
        updateTick();
    }
    public void render(Graphics g){


        g.drawImage(background[backgroundIndex], 0, 0, 1280, 800,null);

    }
}
