import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * This class demonstrates how to extend MIDP's Canvas class in order to handle
 * key presses and render graphics to the screen
 */
public class MIDPCanvas extends Canvas {
    private text textArea;
    private APIs apis;

    /**
     * The text area must exist before append; the API list loads after it.
     */
    public MIDPCanvas() { // конструктор
         setFullScreenMode(true);
        try {
            textArea = new text(getWidth(), getHeight(), null);
        } catch (Exception e) {
        }
        textArea.append("start\n");

        repaint();
        apis = new APIs();
        testAPI();
    }

    public void paint(Graphics g) {//переопределяется из класса Canvas
        //paint(Graphics) - этот метод вызывается системой, когда нужно перерисовать canvas.
        g.drawImage(textArea.paint(), 0, 0, Graphics.TOP | Graphics.LEFT);
    }


    /** Прокрутка текста клавишами направлений (коды 1..4 и -1..-4) */
    protected void keyPressed(int keyCode) {
        // Each direction accepts both a positive and a negative code, so either numbering scrolls
        // the same way.
        switch (keyCode) {
            case  1:
            case -1: textArea.up(); break;
            case  2:
            case -2: textArea.down(); break;
              case  3:
            case -3: textArea.left(); break;
            case  4:
            case -4: textArea.right(); break;

        }
        repaint();
    }

    /**
     * The name com.vlavolk.oups ends the scan and prints a separator. Only names whose class loads
     * are shown, because Class.forName throws for the rest.
     */
    private void testAPI() { String apiName; for (int i=0; i<apis.length(); i++) {
    apiName=apis.getAPIName(i); if (apiName.equals("com.vlavolk.oups")){
    textArea.append("__________"); repaint(); break;}
    try{ if (Class.forName(apiName)!=null)  { textArea.append(apiName);}}
    catch(Exception ex){ // класс отсутствует
    } }repaint(); }

}
