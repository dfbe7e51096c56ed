import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextScroller 
{
	private int windowX;   //Левый край окна
	private int windowY; //Верхний край окна
	private int windowWidth;   //Ширина окна
	private int height;     //Высота окна
	private int fontSize;   //Размер шрифта
	private int fontStyle;  //стиль шрифта
	private int fontFace;   //гарнитура шрифта
	private int lineHeight; //Высота строки
	/**
	 * Always between height - contentHeight and 0 after any scroll call. Negative values move the
	 * text up.
	 */
	private int scrollOffset; //Позиция полосы
    private int scrollStep; // шаг прокрутки
	private int contentHeight; //Высота всего текста
	private Vector lines;      //Масив строк
	private Graphics graphics; //Поток вывод
	private int savedClipX;    //Сохраненые значения вывода
	private int savedClipY;
	private int savedClipWidth;
	private int savedClipHeight;

	
	/**
	 * Moves the text up by one step and clamps at the end. Example: contentHeight 400 and height
	 * 247 give a lowest offset of -153. Does nothing when all text fits.
	 */
	public final void scrollUp()
	{
		if(contentHeight > height){
			scrollOffset -= scrollStep;
		if(height - scrollOffset > contentHeight)
				scrollOffset = (height - contentHeight);
		}
	
	}
	/**
	 * Moves the text down by one step. The offset never goes above 0, so the first line can't
	 * leave the top.
	 */
	public final void scrollDown()
	{
		if(contentHeight > height){
			scrollOffset += scrollStep;
		if(scrollOffset > 0)
			scrollOffset = 0;
		}
	}
	/**
	 * Like scrollDown() but moves by a whole window height.
	 */
	public final void pageDown()
	{
		if(contentHeight > height){
			scrollOffset += height;
		if(scrollOffset > 0)
			scrollOffset = 0;
		}
	}
	/**
	 * Like scrollUp() but moves by a whole window height, with the same lower clamp.
	 */
	public final void pageUp()
	{
		if(contentHeight > height){
			scrollOffset -= height;
		if(height - scrollOffset > contentHeight)
	    	scrollOffset = (height - contentHeight);
		}
	
	}
	/**
	 * Splits text into lines narrower than windowWidth and resets the scroll to the top. The window
	 * and font are fixed here. The clip is saved so draw() can put it back. Call this before
	 * draw(), since draw() uses the graphics and lines set here.
	 */
	public final void setText(int x, int y, int w, int h, int face, int style, int size, int color, Graphics graphics1, String text)
	{
		int pos = 0;
		int lineStart = 0;
		boolean more;
		int lineWidth = 0;
		int textLength;
		windowX = 20;
		windowY = 50;
		windowWidth = 200;
        height = 247;
		scrollStep = 10;	
		fontSize = 8;
		fontStyle = Font.STYLE_BOLD;
		fontFace = Font.FACE_SYSTEM;
		graphics = graphics1;
		savedClipX = graphics.getClipX();
		savedClipY = graphics.getClipY();
		savedClipWidth = graphics.getClipWidth();
		savedClipHeight = graphics.getClipHeight();
		graphics.setFont (Font.getFont(fontFace, fontStyle, fontSize));
		lines = null;
		lines = new Vector(1);
		textLength = text.length();
		lineHeight = graphics.getFont().getHeight();
		more = true;
		scrollOffset = 0;
		while(more)
		{
			int nextSpace;
			// When no space follows pos, this is the last word and the loop ends after it.
			if((nextSpace = text.indexOf(" ", pos + 1)) <= pos)
			{
				more = false;
				nextSpace = textLength;
			}
			int wordWidth;
			// The word at pos carries its leading space, so its width already includes the gap.
			if((wordWidth = graphics.getFont().stringWidth(text.substring(pos, nextSpace))) + lineWidth < windowWidth)
			{
				pos = nextSpace;
				lineWidth += wordWidth;
			} else
			{
				// The current line, where it holds any text, is closed without the word. The next
				// line starts after the space at pos, or at pos where the word has none before it.
				if(pos > lineStart)
					lines.addElement(text.substring(lineStart, pos));
				lineStart = text.charAt(pos) == ' ' ? pos + 1 : pos;
				// The word's width on its new line, without the space
				lineWidth = graphics.getFont().stringWidth(text.substring(lineStart, nextSpace));
				if(lineWidth > windowWidth)
				{
					// слово шире окна: режем его на куски по ширине окна
					int breakPos = pos;
					// A single word wider than the window is cut into pieces. Each piece is the
					// longest prefix that fits.
					while(lineWidth > windowWidth)
					{
						for(int partWidth = 0; partWidth < windowWidth; partWidth = graphics.getFont().stringWidth(text.substring(lineStart, breakPos)))
							breakPos++;
						breakPos--;
						int chunkWidth = graphics.getFont().stringWidth(text.substring(lineStart, breakPos));
						lines.addElement(text.substring(lineStart, breakPos));
						lineWidth -= chunkWidth;
						pos = breakPos;
						lineStart = breakPos;
					}

					lineWidth = 0;
				} else
				{
					pos = nextSpace;
				}
			}
		}

		lines.addElement(text.substring(lineStart, textLength));
    	// Used by the scroll clamps. Empty text still yields one empty line.
    	contentHeight = lines.size() * lineHeight;
	}

	public final void draw()
	{
		graphics.setClip(windowX, windowY, windowWidth, height);
		int i = scrollOffset;
		graphics.setFont (Font.getFont(fontFace, fontStyle, fontSize));
		for(int j = 0; j < lines.size(); j++)
        {
        	// Lines fully above the window are skipped. Drawing stops at the first line that
        	// starts below it.
        	if(i + lineHeight > 0)
				graphics.drawString(lines.elementAt(j).toString(), windowX + 1, windowY + i, Graphics.TOP | Graphics.LEFT);
			if((i += lineHeight) > height)
				break;

		}

		graphics.setClip(savedClipX, savedClipY, savedClipWidth, savedClipHeight);
	}
}
