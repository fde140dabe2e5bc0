/*
 * Precomputes, for each symbol of a chart, its number, stitch flag, two colours, a blended colour
 * and a translucent shade, all indexed by stitchId, and renders each symbol into two vertical
 * bitmap strips. The bottom strip is then turned into a colour-inverted, darkened copy of the top
 * strip. drawTop and drawBottom copy one cell of a strip onto a target canvas. Each guards its own
 * shared source Rect with its own lock. The two public constructors end in the main one, which
 * sets ready last.
 */
package symbolfont;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.navigation.SymbolCellDrawer;

import app.dortetra.DorteTraDir;
import app.color.ArgbColor;
import app.observers.ChartColors;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.FontSymbol;

import syrinia.ChartOptions;
import syrinia.PatternDesigner;

import colors.ColorFactory;

import androidx.core.graphics.ColorUtils;

import java.util.Collections;
import java.util.List;

import symbols.SymbolSource;

/**Collection of symbols that are used repeatedly when rendering a chart*/
public class ChartSheet {
	public final boolean searchable, hasStitches[];
	public final String numbers[];
	public final ArgbColor colors1[];
	public final ArgbColor colors2[];
	/**
	 * Unlike the other arrays, this is indexed by sorted position i, which counts only symbols
	 * that have stitches; it is not indexed by stitchId.
	 */
	public final int[] stitchIds;
	public final int symbolCount;
	public final ArgbColor blendedColors[];//mix of color1 and 2-for renderers that can use only 1
	/**
	 * The blend of both colours with alpha 200/255, which is about 0.78.
	 */
	public final int shades[];//mix of color1 and 2 with alpha 200/255
	public final PatternDesigner palette;
	/**Grid square size in pixels*/
	public final int cellSize;
	/**Symbol images rendered and located by stitchId*/
	public final Bitmap topBitmap, bottomBitmap;
	/**
	 * Volatile so that a thread polling ready also sees the finished bitmaps.
	 */
	public volatile boolean ready;//set once all symbols are rendered


	public ChartSheet(Chart chart,List<FontSymbol> symbolList, ChartColors chartColors, SymbolCellDrawer drawer,
					  int cellSize) {
		searchable=!chart.notSearchable;
		symbolCount=chart.numberOfSymbols;
		palette=PatternDesigner.fromName(chart.designer);
		this.cellSize=cellSize;
		// Every array has symbolCount+1 slots so that stitchId can be used as the index directly;
		// slot 0 is never written by the loop.
		stitchIds= new int[symbolCount+1];
		hasStitches= new boolean[symbolCount+1];
		numbers= new String[symbolCount+1];
		colors1= new ArgbColor[symbolCount+1];
		colors2= new ArgbColor[symbolCount+1];
		shades= new int[symbolCount+1];
		blendedColors = new ArgbColor[symbolCount + 1];
		// The draw methods read the cell at row cellSize*index, so a strip must be symbolCount+1
		// cells tall to hold the highest stitchId.
		topBitmap = Bitmap.createBitmap(2*cellSize, (symbolCount + 1) * cellSize, Bitmap.Config.ARGB_8888);
		Canvas topCanvas = new Canvas(topBitmap);
		bottomBitmap = Bitmap.createBitmap(2 * cellSize, (chart.numberOfSymbols + 1) * cellSize, Bitmap.Config.ARGB_8888);
		Canvas bottomCanvas = new Canvas(bottomBitmap);
		//sort before rendering
		Collections.sort(symbolList, new SymbolNumberComparator());

		int i=1;
		for(FontSymbol current :symbolList){
			// A stitchId above the symbol count would fall outside the arrays and bitmaps, so that
			// symbol is skipped completely.
			if(current.stitchId>chart.numberOfSymbols) continue;
			stitchIds[i]=current.stitchId;
			hasStitches[current.stitchId]=!current.noStitches;
			numbers[current.stitchId]=current.number;
			ArgbColor color1= ColorFactory.createColorForDesigner(current.colorValue1, current.colorType1, palette);
			ArgbColor color2= ColorFactory.createColorForDesigner(current.colorValue2, current.colorType2, palette);
			colors1[current.stitchId]=color1;
			colors2[current.stitchId]=color2;
			blendedColors[current.stitchId]=new ArgbColor(ArgbColor.mix(color1, color2));
			shades[current.stitchId]=ArgbColor.withAlpha(ArgbColor.mix(color1,color2),200/255f);

			drawer.drawSymbol(current, chartColors.gridColor, cellSize, cellSize * current.stitchId, 0, topCanvas);
			drawer.drawSymbol(current, chartColors.gridColor, cellSize, cellSize * current.stitchId, 0, bottomCanvas);
			// Symbols without stitches still get table entries and drawings, but i does not
			// advance, so the next stitched symbol overwrites their stitchIds slot.
			if(current.noStitches) continue;
			stitchIds[i]=current.stitchId;
			i++;
		}

		// invert the colors of every drawn pixel in the bottom sheet and darken them
		Bitmap bm=bottomBitmap;
		int[] pixels=new int[bm.getWidth()*bm.getHeight()];
		bm.getPixels(pixels,0,bm.getWidth(),0,0,bm.getWidth(),bm.getHeight());
		// Pixels equal to the fully transparent colour are left as they are, so only drawn pixels
		// change.
		int bgPixelValue=new ArgbColor(0,0,0,0).argb;
		for(int p=0;p<pixels.length;p++){
			if(pixels[p]==bgPixelValue) continue;
			// Inverts the RGB channels and keeps the alpha; for example, 0xFF102030 becomes
			// 0xFFEFDFCF.
			int A=0xFFFFFF-(pixels[p]&0xFFFFFF);
			pixels[p]=(pixels[p]&0xFF000000)|A;
			// Moves the inverted colour 20% of the way toward black.
			pixels[p]=ColorUtils.blendARGB(pixels[p], Color.BLACK, 0.2f);
		}
		bm.setPixels(pixels,0,bm.getWidth(),0,0,bm.getWidth(),bm.getHeight());
		ready=true;
	}

	public ChartSheet(Chart chart,SymbolSource symbols,Context context, ChartColors chartColors) {
		this(chart, new SymbolCellDrawer(new DorteTraDir(chart.id, context.getFilesDir()), new ChartOptions(context, 2)),
				symbols, chartColors);
	}

	/**Shares one renderer between the symbol drawing and its cell size*/
	private ChartSheet(Chart chart, SymbolCellDrawer drawer, SymbolSource symbols, ChartColors chartColors) {
		// The drawer's own cellSize is passed on, so the strip cells match the size the drawer
		// renders at.
		this(chart, symbols.getSymbols(), chartColors, drawer, drawer.cellSize);
	}

	/**
	 * drawTop reuses topRect, so the lock keeps concurrent calls from overwriting each other's
	 * source rectangle.
	 */
	public final Object topLock = new Object();
	public final Rect topRect = new Rect();
	public void drawTop(int symbolIndex, RectF dst, Canvas canvas) {
		synchronized (topLock) {
			// Selects the cell in the left column for this index; for example, cellSize 20 and
			// index 3 give top 60, bottom 80, left 0 and right 20.
			topRect.top = cellSize * symbolIndex;
			topRect.left = 0;
			topRect.right = cellSize;
			topRect.bottom = topRect.top + cellSize;
			canvas.drawBitmap(topBitmap, topRect, dst, null);
		}
	}

	public final Object bottomLock = new Object();
	public final Rect bottomRect = new Rect();
	public void drawBottom(int symbolIndex, RectF dst, Canvas canvas) {
		synchronized (bottomLock) {
			bottomRect.top = cellSize * symbolIndex;
			bottomRect.left = 0;
			bottomRect.right = cellSize;
			bottomRect.bottom = bottomRect.top + cellSize;
			canvas.drawBitmap(bottomBitmap, bottomRect, dst, null);
		}
	}
}
