/*
 * Starts the MIDlet once in a windowless MicroEmulator, waits for its display to show a
 * MIDPCanvas, and reads that canvas's private textArea by reflection into static fields that all
 * tests share. The startup test checks the text captured before any test changes it. The key test
 * sends key codes through the display and waits on the event queue before reading the scroll
 * cursor. The other tests build their own text views to check wrapping, replacing screen lines,
 * painted colours and the API list.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Запускает Midlet в MicroEmulator без окна и проверяет его работу */
public class MidletTest {
    static DisplayAccess display;
    static text screen;
    static String shown;

    @BeforeClass
    public static void start() throws Exception {
        Headless.main(new String[]{"--usesystemclassloader", "Midlet"});
        // Polls at most 200 times at 50 ms, about ten seconds; if no canvas appears, the loop just
        // ends and the steps below run on whatever screen is current.
        for (int i = 0; i < 200 && !(current() instanceof MIDPCanvas); i++) Thread.sleep(50);
        Field f = MIDPCanvas.class.getDeclaredField("textArea");
        f.setAccessible(true);
        display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        screen = (text) f.get(display.getCurrent());
        shown = screen.getAllText(); // до того, как тест прокрутки сменит текст
    }

    static Object current() {
        MIDletAccess midlet = MIDletBridge.getMIDletAccess();
        return midlet == null || midlet.getDisplayAccess() == null ? null : midlet.getDisplayAccess().getCurrent();
    }

    @Test
    public void startListsPresentApisThenEndMarker() {
        assertEquals("start\njavax.microedition.media.Managerjavax.microedition.lcdui.game.GameCanvas__________", shown);
    }

    /**
     * callSerially queues the countdown behind the pending key event, so awaiting it means the key
     * has been handled before the cursor is read; after a five-second timeout the cursor is read
     * anyway.
     */
    static int key(int code) throws Exception {
        display.keyPressed(code);
        CountDownLatch done = new CountDownLatch(1);
        display.getDisplay().callSerially(done::countDown);
        done.await(5, TimeUnit.SECONDS);
        return screen.cursor;
    }

    @Test
    public void keysScrollByLineAndPage() throws Exception {
        screen.reset();
        int page = screen.visibleLines;
        for (int i = 0; i < 3 * page; i++) screen.append(i + "\n");
        // The traces show 2 and -2 each move down one line, 1 and -1 up one, 4 and -4 down a page,
        // 3 and -3 up a page; with 3*page lines the cursor stops at 2*page and at 0.
        key(2);
        assertEquals(2, key(-2));
        assertEquals(1, key(-1));
        key(1);
        assertEquals(0, key(1));
        assertEquals(page, key(-4));
        key(4);
        assertEquals(2 * page, key(4));
        assertEquals(2 * page, key(-2));
        assertEquals(page, key(-3));
        key(3);
        assertEquals(0, key(-3));
    }

    @Test
    public void textWrapsAndReplacesVisibleLines() {
        Font font = Font.getDefaultFont();
        // The width fits five 'a' characters plus two pixels, so "aaaaaaa" wraps after five and
        // the newline stays at the end of its line.
        text t = new text(5 * font.charWidth('a') + 2, 2 * font.getHeight(), null);
        t.append("aaaaaaa\nb");
        assertEquals("[aaaaa, aa\n, b]", t.lines.toString());
        t.reset();
        t.append("1\n2\n3\n4\n");
        t.down();
        assertEquals("2\n3\n", t.getScreenText());
        t.setScreenText("x\n");
        assertEquals("1\nx\n4\n", t.getAllText());
        t.reset();
        assertEquals("", t.getAllText());
    }

    static int pixel(Image img, int x, int y) {
        int[] rgb = new int[1];
        img.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Masks off the alpha byte so results compare as plain RGB.
        return rgb[0] & 0xFFFFFF;
    }

    @Test
    public void paintDrawsColoursImageAndScrollBar() {
        text t = new text(60, 40, null);
        t.setBgColor(0, 0, 255);
        t.setStringColor(255, 0, 0);
        t.setScrollBarColor(0, 255, 0);
        t.append("WWW");
        Image img = t.paint();
        boolean red = false;
        for (int x = 0; x < 30; x++)
            for (int y = 0; y < t.lineHeight; y++) red |= pixel(img, x, y) == 0xFF0000;
        assertTrue(red);
        // x=50 is empty background and x=58 is inside the scroll bar at the right edge of the
        // 60-pixel width.
        assertEquals(0x0000FF, pixel(img, 50, 39));
        assertEquals(0x00FF00, pixel(img, 58, 39));
        Image bg = Image.createImage(60, 40);
        Graphics g = bg.getGraphics();
        g.setColor(255, 255, 0);
        g.fillRect(0, 0, 60, 40);
        t.setBgImage(bg);
        t.setScrollBar(false);
        img = t.paint();
        assertEquals(0xFFFF00, pixel(img, 50, 39));
        assertEquals(0x0000FF, pixel(img, 58, 39));
    }

    @Test
    public void apisComeLastFirst() {
        APIs apis = new APIs();
        // Expects 14 names; index 0 and index 13 fix both ends of the order.
        assertEquals(14, apis.length());
        assertEquals("com.samsung.util.AudioClip", apis.getAPIName(0));
        assertEquals("com.vlavolk.oups", apis.getAPIName(13));
    }
}
