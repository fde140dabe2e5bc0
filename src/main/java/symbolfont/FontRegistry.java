/*
 * Builds a map from font name to TextRenderer by loading every font file in the chart's directory,
 * plus a "default" entry whose renderer sizes text from the cell width and roughly centres it.
 */
package symbolfont;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import app.dortetra.DorteTraDir;
import app.dortetra.ChartOutputFiles;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FontRegistry {
	public final Map<String, TextRenderer> fonts = new HashMap<String, TextRenderer>();

	public static class TextRenderer {
		public Paint paint;
		public TextRenderer(){
			paint=new Paint();
			paint.setAntiAlias(true);
			paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		}
		public void drawLabel(String name,int gridWidth, Canvas c){
			c.drawText(name, 1, (gridWidth*2)/3, paint);
		}
		public void setTextSize(int size) {
			paint.setTextSize(size);
		}
	}
	
	public static class DefaultFontRenderer extends TextRenderer {
		private DefaultFontRenderer(){
			super();
		}
		@Override
		public void setTextSize(int imageWidth) {
			// The text is set 5 pixels smaller than the given width so that the glyph fits inside
			// the cell.
			paint.setTextSize(imageWidth-5);
		}
		@Override
		public void drawLabel(String name, int gridWidth, Canvas c){
			// Offsetting by a third of the text size from the cell centre places the glyph roughly
			// in the middle.
			float x=(float)(gridWidth/2);
			float y=(float)(gridWidth/2);
			c.drawText(name,
					x-(paint.getTextSize()/3),
					y+(paint.getTextSize()/3), paint);
		}
	}

	public FontRegistry(ChartOutputFiles outFiles){
		// The cast requires outFiles to be a DorteTraDir.
		for (File fontFile : ((DorteTraDir) outFiles).listFontFiles()) {
			TextRenderer r=new TextRenderer();
			String fileName=fontFile.getName();
			try {
				Typeface tf=Typeface.createFromFile(fontFile);
				r.paint.setTypeface(tf);
				// The key is the file name without its last four characters.
				fonts.put(fileName.substring(0,fileName.length()-4), r);
			} catch(Exception e){
			}
		}
		// Added last, so it replaces any loaded font that maps to the key "default".
		fonts.put("default", new DefaultFontRenderer());
	}
}
