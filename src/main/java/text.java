/*
 * Wraps text into lines that fit a pixel width and renders a window of them, with a scroll bar,
 * into an off-screen image. append and wrapText cut allText into the lines Vector. cursor marks
 * the first visible line, and paint draws up to visibleLines lines from there into buffer for the
 * caller to draw. up, down, left and right move cursor by a line or a page, and setScreenText
 * rewraps just the visible lines in place.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 *  Используется для заполнения Canvas текстом
 */

public class text {

    String allText;
    /**
     * Each line keeps its trailing newline if it had one; paint strips it before drawing.
     */
    Vector lines = new Vector();
    int width;
    int height;
    int lineHeight;
    int visibleLines;
    /**
     * The scroll methods keep this between 0 and lineCount minus visibleLines.
     */
    int cursor = 0;
    Font font;
    int lineWidth = 0;
    int charIndex = 0;
    int lineCount;
    Graphics graphics;
    Image buffer;
    /*изображение для фона */ Image bgImage;
    int[] stringColor = new int[3];//цвет текста

    int[] bgColor = {255, 255, 255};//цвет фона

    int[] scrollBarColor = new int[3];//цвет полосы прокрутки
    boolean scrollBarVisible = true;

     /**
     * Construct a text
     *
     */

    public text(int width, int height, Font font) {
        this.width = width;
        this.height = height;

        if (font != null)
            this.font = font;
        else
            this.font = Font.getDefaultFont();

        buffer = Image.createImage(width, height);
        graphics = buffer.getGraphics();
        graphics.setFont(this.font);

        lineHeight = this.font.getHeight();
        // Counts whole lines only: a height of 320 with a 16-pixel font gives 20.
        visibleLines = height / lineHeight;

    }

    /** формирует массив строк lines */
    public void append(String text) {
        // Earlier lines are kept, and the new text is wrapped and appended after them.
        allText = text;
        wrapText(0, 0, false);
    }


    /**
     * Cuts one fitting line from the front of allText per pass. With replace, lines start to end-1
     * are removed first and the new lines are inserted from start; otherwise they are appended.
     */
    public void wrapText(int start, int end, boolean replace) {

        int currentIndex = start;

        if (replace) {
            // Removing at start each time works because later lines shift down into that slot.
            for (int i = start; i < end; i++)
                lines.removeElementAt(start);
        }

        while (true) {
            if (allText == null || allText.length() == 0)
                break;

            charIndex = 0;
            // Characters are added while the running width stays within width minus 2. With width
            // 100 and 6-pixel characters, 16 fit (96) and a 17th would make 102. A newline is
            // included and then ends the line.
            lineWidth = 0;

            /**
             * currentIndex   - позиция вставки очередной строки
             * charIndex      - длина отрезаемой строки в символах
             * lineWidth        - ширина результата обрезанной строки
             */

            while (lineWidth + font.charWidth(allText.charAt(charIndex))
                    <= width - 2)  /** оставляем 2 пикс. под полосу прокрутки */

            {
                /** +ширина очередного символа*/
                lineWidth += font.charWidth(allText.charAt(charIndex));
                 /** переходим на след. символ */
                charIndex++;
                /**  Окончание строки, выходим */
                if (allText.length() == charIndex || allText.charAt(charIndex - 1) == '\n') {
                    break;
                }
            }
      if (replace) {
                lines.insertElementAt(allText.substring(0, charIndex), currentIndex);
            } else {
                lines.addElement(allText.substring(0, charIndex));
            }
            // The remainder becomes allText for the next pass; null ends the outer loop.
            if (allText.length() != charIndex)
                /** убираем из оригнальной строки, чтобы обрезать её снова */
                allText = allText.substring(charIndex, allText.length());
            else
                allText = null;
  currentIndex++;
        }
        lineCount = lines.size();
        // Replacing may shrink the line count, so cursor is pulled back to keep a full last page:
        // with 30 lines, 20 visible and cursor 15, it becomes 10.
        if (replace)
if ((lineCount > visibleLines) && (cursor > lineCount - visibleLines) && (lineCount - visibleLines >= 0))
                cursor = lineCount - visibleLines;
    }

    String currentLine = null;

    public Image paint() {

        /** Зарисовываем фон. */
        graphics.setColor(bgColor[0], bgColor[1], bgColor[2]);
        graphics.fillRect(0, 0, width, height); /** (x, y, ширина, высота) */

        /** прорисовываем бэкграунд (если загружен) */
        if (bgImage != null) {
            graphics.drawImage(bgImage, 0, 0,
                    Graphics.TOP | Graphics.LEFT);
        }
        graphics.setColor(stringColor[0], stringColor[1], stringColor[2]);

        if (lineCount != 0) {
            int shownLines = Math.min(visibleLines, lineCount);
            for (int i = 0; i < shownLines; i++) {
                currentLine = (String) lines.elementAt(cursor + i);
                if (currentLine == null) {
                    currentLine = " ";
                }
                if (currentLine.endsWith("\n")) {
                    currentLine = currentLine.substring(0, currentLine.length() - 1);
                }

                graphics.drawString(currentLine, 0, i * lineHeight
                        , Graphics.TOP | Graphics.LEFT);
            }

            /** стираем полосу прокрутки с фоном*/
            graphics.setColor(bgColor[0], bgColor[1], bgColor[2]);
            // Blanks the right-edge strip, covering any text drawn there, before the bar is drawn.
            graphics.fillRect(width - 2, 0, 3, height);

            /** рисуем полосу прокрутки */
            if (scrollBarVisible) {
                graphics.setColor(scrollBarColor[0], scrollBarColor[1], scrollBarColor[2]);
                graphics.drawLine(width - 2, 0, width - 2, height);
                // The thumb scales with line positions: height 320, 40 lines, cursor 10 and 20
                // visible lines give a top of 80 and a height of 152.
                graphics.drawRect(width - 3, cursor * height / lineCount, 2, (visibleLines-1) * height / lineCount);
            }
        }
        return buffer;
    }

    public String getScreenText() {
        String s = "";
        for (int i = cursor; i < Math.min(cursor + visibleLines, lineCount); i++) {
            s += lines.elementAt(i);
        }
        return s;
    }

    public void setScreenText(String s) {
        allText = s;
        // s may wrap into more or fewer lines than the ones it replaces.
        wrapText(cursor, Math.min(cursor + visibleLines, lineCount), true);
    }


    public void setScrollBar(boolean visible) {
        this.scrollBarVisible = visible;
    }

    public boolean isScrollBar() {
        return scrollBarVisible;
    }

    public String getAllText() {
        String s = "";
        for (int i = 0; i < lineCount; i++) { s += lines.elementAt(i); } return s; }

    public void up() {
        if (cursor > 0)  cursor--;
    }

    public void down() {
    if (cursor < lineCount - visibleLines)  cursor++; }

    public void left() {
        if (cursor<visibleLines)
        { cursor = 0;}
        else {
        cursor=cursor-visibleLines; }
    }

    public void right() {
        // Moves a full page when a whole page still fits after the move, otherwise jumps to the
        // last page. With 50 lines and 20 visible, cursor 0 goes to 20 and cursor 20 goes to 30.
        if (cursor < lineCount - 2*visibleLines + 1) { cursor = cursor+visibleLines; }
        else cursor = Math.max(0, lineCount - visibleLines);
    }

    public void setBgImage(Image i)

    {
        bgImage = i;
    }

    public void setBgColor(int r, int g, int b) {
        bgColor[0] = r;
        bgColor[1] = g;
        bgColor[2] = b;
    }

    public void setStringColor(int r, int g, int b) {
        stringColor[0] = r;
        stringColor[1] = g;
        stringColor[2] = b;
    }

    public void setScrollBarColor(int r, int g, int b)

    {
        scrollBarColor[0] = r;
        scrollBarColor[1] = g;
        scrollBarColor[2] = b;
    }

    /**
     * allText is left as it was; only the wrapped lines and the scroll position are cleared.
     */
    public void reset() {
        lineCount = 0;
        cursor = 0;
        lines.removeAllElements();
    }


}
