package com.renteno.beatrocket;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.opengl.GLES10;
import android.opengl.GLUtils;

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
	private static final int ILE_ZNAKOW = OSTATNI_ZNAK - PIERWSZY_ZNAK + 1;

	private AssetManager assets;
	private Paint paint = new Paint();
	private float[] szerokoscZnaku = new float[ILE_ZNAKOW];
	private TextureRegion[] region = new TextureRegion[ILE_ZNAKOW];
	private int[] tekstura = new int[1];
	private float komorkaSzer, komorkaWys, wysokoscCzcionki, odstepX;

	private FloatBuffer wierzcholki = bufor(8);
	private FloatBuffer wspTekstury = bufor(8);

	public GLText(AssetManager assets) {
		this.assets = assets;
	}

	private static FloatBuffer bufor(int ile) {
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
		paint.setColor(0xFFFFFFFF);
		Paint.FontMetrics metryka = paint.getFontMetrics();
		wysokoscCzcionki = (float) Math.ceil(Math.abs(metryka.ascent) + Math.abs(metryka.descent));

		float najszerszy = 0;
		char[] znak = new char[1];
		for (int i = 0; i < ILE_ZNAKOW; i++) {
			znak[0] = (char) (PIERWSZY_ZNAK + i);
			szerokoscZnaku[i] = paint.measureText(znak, 0, 1);
			if (szerokoscZnaku[i] > najszerszy) najszerszy = szerokoscZnaku[i];
		}
		odstepX = padX;
		komorkaSzer = (int) Math.ceil(najszerszy) + 2 * padX;
		komorkaWys = (int) wysokoscCzcionki + 2 * padY;

		// najmniejsza potega dwojki, w ktorej mieszcza sie wszystkie komorki
		int rozmiarTekstury = 64;
		while ((int) (rozmiarTekstury / komorkaSzer) * (int) (rozmiarTekstury / komorkaWys) < ILE_ZNAKOW) rozmiarTekstury *= 2;
		int kolumny = (int) (rozmiarTekstury / komorkaSzer);

		Bitmap bitmapa = Bitmap.createBitmap(rozmiarTekstury, rozmiarTekstury, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmapa);
		for (int i = 0; i < ILE_ZNAKOW; i++) {
			float x = (i % kolumny) * komorkaSzer;
			float y = (i / kolumny) * komorkaWys;
			znak[0] = (char) (PIERWSZY_ZNAK + i);
			canvas.drawText(znak, 0, 1, x + padX, y + padY + Math.abs(metryka.ascent), paint);
			region[i] = new TextureRegion(rozmiarTekstury, rozmiarTekstury, x, y, komorkaSzer, komorkaWys);
		}

		GLES10.glGenTextures(1, tekstura, 0);
		GLES10.glBindTexture(GLES10.GL_TEXTURE_2D, tekstura[0]);
		GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_MIN_FILTER, GLES10.GL_LINEAR);
		GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_MAG_FILTER, GLES10.GL_LINEAR);
		GLUtils.texImage2D(GLES10.GL_TEXTURE_2D, 0, bitmapa, 0);
		bitmapa.recycle();
		return true;
	}

	public void begin(float r, float g, float b, float a) {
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
		float lewa = x - getLength(tekst) / 2;
		float gora = y - komorkaWys / 2;
		for (int i = 0; i < tekst.length(); i++) {
			int indeks = indeksZnaku(tekst.charAt(i));
			TextureRegion r = region[indeks];
			// znak lezy w komorce o odstepX od jej lewej krawedzi
			float l = lewa - odstepX;
			wierzcholki.put(0, l).put(1, gora).put(2, l).put(3, gora + komorkaWys)
					.put(4, l + komorkaSzer).put(5, gora).put(6, l + komorkaSzer).put(7, gora + komorkaWys);
			wspTekstury.put(0, r.u1).put(1, r.v2).put(2, r.u1).put(3, r.v1)
					.put(4, r.u2).put(5, r.v2).put(6, r.u2).put(7, r.v1);
			GLES10.glVertexPointer(2, GLES10.GL_FLOAT, 0, wierzcholki);
			GLES10.glTexCoordPointer(2, GLES10.GL_FLOAT, 0, wspTekstury);
			GLES10.glDrawArrays(GLES10.GL_TRIANGLE_STRIP, 0, 4);
			lewa += szerokoscZnaku[indeks];
		}
	}

	public void end() {
		GLES10.glDisableClientState(GLES10.GL_VERTEX_ARRAY);
		GLES10.glDisableClientState(GLES10.GL_TEXTURE_COORD_ARRAY);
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
		if (znak < PIERWSZY_ZNAK || znak > OSTATNI_ZNAK) znak = '?';
		return znak - PIERWSZY_ZNAK;
	}
}
