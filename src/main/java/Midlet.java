import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * This class extends the standard MIDP midlet, so C&D runtime knows how to start execution.
 * When started, this midlet displays the canvas (MIDPCanvas)
 */
public class Midlet extends MIDlet {

    /**
     * This runs again on every resume, so each call builds a new canvas and repeats the API scan.
     */
    public void startApp()
    {System.out.println("Спасибо SampleDev за либу для работы с отображением текста в Canvas");
        MIDPCanvas canvas = new MIDPCanvas();
        Display.getDisplay(this).setCurrent(canvas);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

}
