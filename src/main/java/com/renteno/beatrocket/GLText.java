/*
 * Draws text with OpenGL ES 1.0 from a TrueType font in assets. load renders characters 32 to 255
 * once into one square bitmap, uploads it as a texture and keeps each character's texture region.
 * Advance widths come from the font file's own tables, parsed by szerokosciZCzcionki, and not from
 * Paint. Drawing is begin, any number of drawC calls, then end. begin sets blending, color and
 * texture and enables the client arrays. drawC fills two reused buffers and draws one quad per
 * character. end restores the state.
 */
package com.renteno.beatrocket;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.opengl.GLES10;
import android.opengl.GLUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Napisy z czcionki w assets: znaki rysowane raz do tekstury (na watku GL), potem kazdy znak to
 * prostokat z ta tekstura, w tych samych wspolrzednych ekranu co Sprite (y w dol).
 */
public class GLText {

	private static final int PIERWSZY_ZNAK = 32;
	private static final int OSTATNI_ZNAK = 255;
	/**
	 * 224 characters. region and szerokoscZnaku are indexed by character code minus 32.
	 */
	private static final int ILE_ZNAKOW = OSTATNI_ZNAK - PIERWSZY_ZNAK + 1;

	private AssetManager assets;
	private Paint paint = new Paint();
	private float[] szerokoscZnaku = new float[ILE_ZNAKOW];
	private TextureRegion[] region = new TextureRegion[ILE_ZNAKOW];
	private int[] tekstura = new int[1];
	/**
	 * komorkaSzer and komorkaWys give one texture cell in pixels and also the size of each drawn
	 * quad. odstepX is padX, used to shift each quad left so the glyph starts at the pen position.
	 */
	private float komorkaSzer, komorkaWys, wysokoscCzcionki, odstepX;

	/**
	 * Four 2D vertices, reused by every drawC call, so drawC must not run on two threads at once.
	 */
	private FloatBuffer wierzcholki = bufor(8);
	private FloatBuffer wspTekstury = bufor(8);

	public GLText(AssetManager assets) {
		this.assets = assets;
	}

	private static FloatBuffer bufor(int ile) {
		// GL pointer calls need direct buffers in native byte order; a float takes 4 bytes.
		return ByteBuffer.allocateDirect(ile * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}

	/**
	 * Wczytuje czcionke z assets w danym rozmiarze (px) i uklada wszystkie znaki w jednej
	 * kwadratowej teksturze; odstepy padX/padY chronia sasiednie znaki przed zlewaniem sie.
	 */
	public boolean load(String plikCzcionki, int rozmiar, int padX, int padY, int szerokoscEkranu, int wysokoscEkranu) {
		paint.setTypeface(Typeface.createFromAsset(assets, plikCzcionki));
		paint.setAntiAlias(true);
		paint.setTextSize(rozmiar);
		paint.setColor(Color.WHITE);
		Paint.FontMetrics metryka = paint.getFontMetrics();
		// Line height is rounded up: ascent -23.4 and descent 6.1 give 30.
		wysokoscCzcionki = (float) Math.ceil(Math.abs(metryka.ascent) + Math.abs(metryka.descent));

		try {
			// Widths must be known before the cell size, because the widest character sets
			// komorkaSzer.
			szerokosciZCzcionki(plikCzcionki, rozmiar);
		} catch (IOException | RuntimeException e) {
			LogUtils.warning("GLText: " + plikCzcionki + " " + e);
			// On failure, no texture is created.
			return false;
		}
		float najszerszy = 0;
		char[] znak = new char[1];
		for (int i = 0; i < ILE_ZNAKOW; i++) {
			if (szerokoscZnaku[i] > najszerszy) najszerszy = szerokoscZnaku[i];
		}
		odstepX = padX;
		// Example: widest character 20.3 px with padX 2, and font height 30 with padY 2, give
		// cells of 25 x 34.
		komorkaSzer = (int) Math.ceil(najszerszy) + 2 * padX;
		komorkaWys = (int) wysokoscCzcionki + 2 * padY;

		// najmniejsza potega dwojki, w ktorej mieszcza sie wszystkie komorki
		int rozmiarTekstury = 64;
		while ((int) (rozmiarTekstury / komorkaSzer) * (int) (rozmiarTekstury / komorkaWys) < ILE_ZNAKOW) rozmiarTekstury *= 2;
		// With 25 x 34 cells, the loop above tries 64 (2 x 1 cells), 128 (5 x 3) and 256 (10 x 7 =
		// 70). It stops at 512, where 20 x 15 = 300 cells hold all 224, so there are 20 columns.
		int kolumny = (int) (rozmiarTekstury / komorkaSzer);

		Bitmap bitmapa = Bitmap.createBitmap(rozmiarTekstury, rozmiarTekstury, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmapa);
		for (int i = 0; i < ILE_ZNAKOW; i++) {
			float x = (i % kolumny) * komorkaSzer;
			float y = (i / kolumny) * komorkaWys;
			znak[0] = (char) (PIERWSZY_ZNAK + i);
			// drawText places the baseline at y, so adding padY and the ascent keeps the tallest
			// glyph padY below the cell's top.
			canvas.drawText(znak, 0, 1, x + padX, y + padY + Math.abs(metryka.ascent), paint);
			// Each region covers the whole cell including padding, matching the quad size drawC
			// uses.
			region[i] = new TextureRegion(rozmiarTekstury, rozmiarTekstury, x, y, komorkaSzer, komorkaWys);
		}

		// These calls need a current GL context on this thread.
		GLES10.glGenTextures(1, tekstura, 0);
		GLES10.glBindTexture(GLES10.GL_TEXTURE_2D, tekstura[0]);
		GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_MIN_FILTER, GLES10.GL_LINEAR);
		GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_MAG_FILTER, GLES10.GL_LINEAR);
		// texImage2D copies the pixels into the texture, so the bitmap can be recycled right
		// after.
		GLUtils.texImage2D(GLES10.GL_TEXTURE_2D, 0, bitmapa, 0);
		bitmapa.recycle();
		return true;
	}

	/**
	 * Szerokosc kazdego znaku w pikselach, z tabel pliku TrueType: head (jednostki na em), hhea
	 * (ile metryk), hmtx (przesuniecia) i cmap (format 4, znak -> glif).
	 */
	private void szerokosciZCzcionki(String plik, int rozmiar) throws IOException {
		InputStream wejscie = assets.open(plik);
		ByteArrayOutputStream dane = new ByteArrayOutputStream();
		byte[] porcja = new byte[8192];
		for (int n; (n = wejscie.read(porcja)) > 0; ) dane.write(porcja, 0, n);
		wejscie.close();
		// ByteBuffer reads big-endian by default, which is the byte order of TrueType files.
		ByteBuffer b = ByteBuffer.wrap(dane.toByteArray());

		int cmap = 0, head = 0, hhea = 0, hmtx = 0;
		for (int i = 0; i < (b.getShort(4) & 0xFFFF); i++) {
			// Table directory: numTables at byte 4, then 16-byte records from byte 12 holding tag,
			// checksum, offset and length, so rekord + 8 is the table's offset.
			int rekord = 12 + 16 * i;
			String tabela = "" + (char) b.get(rekord) + (char) b.get(rekord + 1) + (char) b.get(rekord + 2) + (char) b.get(rekord + 3);
			if (tabela.equals("cmap")) cmap = b.getInt(rekord + 8);
			if (tabela.equals("head")) head = b.getInt(rekord + 8);
			if (tabela.equals("hhea")) hhea = b.getInt(rekord + 8);
			if (tabela.equals("hmtx")) hmtx = b.getInt(rekord + 8);
		}
		// unitsPerEm at head + 18 turns font units into pixels: size 32 with 2048 units gives
		// 0.015625, so an advance of 1229 becomes about 19.2 px. numberOfHMetrics sits at hhea +
		// 34.
		float skala = (float) rozmiar / (b.getShort(head + 18) & 0xFFFF);
		int ileMetryk = b.getShort(hhea + 34) & 0xFFFF;

		int mapa = 0;
		for (int i = 0; i < (b.getShort(cmap + 2) & 0xFFFF); i++) {
			int rekord = cmap + 4 + 8 * i;
			// Keeps the subtable for platform 3, encoding 1 (Windows Unicode BMP); if several
			// match, the last wins. Its offset is relative to the cmap table.
			if (b.getShort(rekord) == 3 && b.getShort(rekord + 2) == 1) mapa = cmap + b.getInt(rekord + 4);
		}
		int segmenty2 = b.getShort(mapa + 6) & 0xFFFF;
		// Format 4 layout: segCountX2 at +6, then the endCode array at +14 and a 2-byte pad. The
		// startCode, idDelta and idRangeOffset arrays follow, each segCountX2 bytes long. s steps
		// by 2 through all four arrays at once.
		int konce = mapa + 14, poczatki = konce + segmenty2 + 2, delty = poczatki + segmenty2, przesuniecia = delty + segmenty2;

		for (int i = 0; i < ILE_ZNAKOW; i++) {
			int znak = PIERWSZY_ZNAK + i, glif = 0;
			for (int s = 0; s < segmenty2; s += 2) {
				// Segments are sorted by end code, so the first one with end >= znak is the only
				// candidate. If its start is above znak, glif stays 0, the missing-glyph index.
				if (znak > (b.getShort(konce + s) & 0xFFFF)) continue;
				int poczatek = b.getShort(poczatki + s) & 0xFFFF;
				int przesuniecie = b.getShort(przesuniecia + s) & 0xFFFF;
				if (znak >= poczatek) {
					// With a zero range offset, the glyph is znak + idDelta modulo 65536, taken by
					// the mask below. Otherwise the offset counts from the idRangeOffset entry
					// itself into the glyph array, and idDelta is added only to a non-zero glyph.
					if (przesuniecie == 0) glif = znak + b.getShort(delty + s);
					else glif = b.getShort(przesuniecia + s + przesuniecie + 2 * (znak - poczatek)) & 0xFFFF;
					if (przesuniecie != 0 && glif != 0) glif += b.getShort(delty + s);
					glif &= 0xFFFF;
				}
				break;
			}
			// hmtx holds 4-byte pairs of advance and side bearing. Glyphs past numberOfHMetrics
			// share the last advance, hence the min.
			szerokoscZnaku[i] = (b.getShort(hmtx + 4 * Math.min(glif, ileMetryk - 1)) & 0xFFFF) * skala;
		}
	}

	public void begin(float r, float g, float b, float a) {
		// Must come before drawC: it binds this font's texture and enables the arrays drawC points
		// at. The texture's alpha, multiplied by a, blends the glyph edges.
		GLES10.glBlendFunc(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
		GLES10.glColor4f(r, g, b, a);
		GLES10.glBindTexture(GLES10.GL_TEXTURE_2D, tekstura[0]);
		GLES10.glEnableClientState(GLES10.GL_VERTEX_ARRAY);
		GLES10.glEnableClientState(GLES10.GL_TEXTURE_COORD_ARRAY);
	}

	/**
	 * Rysuje tekst wysrodkowany na (x, y).
	 */
	public void drawC(String tekst, float x, float y) {
		// Centers by the sum of advance widths, not cell widths. gora centers the cell, not the
		// visible glyph.
		float lewa = x - getLength(tekst) / 2;
		float gora = y - komorkaWys / 2;
		for (int i = 0; i < tekst.length(); i++) {
			int indeks = indeksZnaku(tekst.charAt(i));
			TextureRegion r = region[indeks];
			// znak lezy w komorce o odstepX od jej lewej krawedzi
			float l = lewa - odstepX;
			// Triangle strip order: top-left, bottom-left, top-right, bottom-right.
			wierzcholki.put(0, l).put(1, gora).put(2, l).put(3, gora + komorkaWys)
					.put(4, l + komorkaSzer).put(5, gora).put(6, l + komorkaSzer).put(7, gora + komorkaWys);
			wspTekstury.put(0, r.u1).put(1, r.v2).put(2, r.u1).put(3, r.v1)
					.put(4, r.u2).put(5, r.v2).put(6, r.u2).put(7, r.v1);
			GLES10.glVertexPointer(2, GLES10.GL_FLOAT, 0, wierzcholki);
			GLES10.glTexCoordPointer(2, GLES10.GL_FLOAT, 0, wspTekstury);
			GLES10.glDrawArrays(GLES10.GL_TRIANGLE_STRIP, 0, 4);
			// The pen moves by the advance width, which is narrower than a cell, so neighboring
			// quads overlap in their padding.
			lewa += szerokoscZnaku[indeks];
		}
	}

	public void end() {
		GLES10.glDisableClientState(GLES10.GL_VERTEX_ARRAY);
		GLES10.glDisableClientState(GLES10.GL_TEXTURE_COORD_ARRAY);
		// Color goes back to white so later sprite draws are not tinted.
		GLES10.glColor4f(1f, 1f, 1f, 1f);
	}

	/**
	 * Szerokosc tekstu w pikselach dla wczytanej czcionki i rozmiaru.
	 */
	public float getLength(String tekst) {
		float dlugosc = 0;
		for (int i = 0; i < tekst.length(); i++) dlugosc += szerokoscZnaku[indeksZnaku(tekst.charAt(i))];
		return dlugosc;
	}

	// znaki spoza tekstury rysowane sa jako '?'
	private int indeksZnaku(char znak) {
		// Example: 'ą' (261) and '\n' (10) both become '?', index 31.
		if (znak < PIERWSZY_ZNAK || znak > OSTATNI_ZNAK) znak = '?';
		return znak - PIERWSZY_ZNAK;
	}
}
