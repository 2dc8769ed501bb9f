/*
 * Keeps a fixed ring of up to 1000 short-lived sprite effects and draws them with OpenGL ES 1.0.
 * InitZnikajaceAnimacjeRect must run first, because it loads the frame sprites and frame counts
 * that every spawn and draw reads. Each zniknijAnimacje overload writes one slot into parallel
 * arrays indexed by licznik, recording start time, frame set, kind, colour and layer.
 * rysujZnikajaceAnimacje walks every visible slot on the requested layer and picks a frame from
 * the elapsed time and the bar length. It then applies per-kind colour, motion and scale, and
 * hides the slot once elapsed time exceeds its duration.
 */
package com.renteno.beatrocket;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.opengl.GLES10;
import android.util.Log;

public class ZnikajacAnimacja {

	/**
	 * Effect ids, each used as an index into ilKlatek and as the second index of sprite; the draw
	 * loop also compares a slot's stored kind against these values to pick timing, colour and
	 * motion.
	 */
	public final int ANIM_CHMURKI		= 1;
	public final int ANIM_WYBUCH		= 2;
	public final int ANIM_ISKRY		= 3;
	public final int ANIM_SUPERNOVA 	= 4;
	public final int ANIM_SMUGA 		= 5;
	public final int ANIM_DYMEK 		= 6;
	public final int ANIM_DYM 		    = 7;
	
	/**
	 * Slot capacity; slots run from 1 to ilosc and slot 0 is never written, so every per-slot
	 * array is sized ilosc+5.
	 */
	int ilosc = 1000;
	
	/**
	 * Parallel per-slot arrays sharing one slot number: dx/dy hold a motion vector, czasStart the
	 * clock value at spawn, animID the frame set, rodzajAnimacji the kind and widac whether the
	 * slot is live.
	 */
	float x[] = new float[ilosc+5];
	float y[] = new float[ilosc+5];	
	float dx[] = new float[ilosc+5];
	float dy[] = new float[ilosc+5];
	long czasStart[] = new long[ilosc+5];
	int animID[] = new int[ilosc+5];
	int rodzajAnimacji[] = new int[ilosc+5];
	int ilKlatek[] = new int[ilosc+5];
	boolean nadPrzeszkodami[] = new boolean[ilosc+5];
	boolean widac[] = new boolean[ilosc+5];
	int kolor[] = new int[ilosc+5];
	/**
	 * Next slot to write; it wraps from ilosc back to 1, so the oldest slot is overwritten whether
	 * or not it is still visible.
	 */
	int licznik = 1;
	
	/**
	 * Kinds passed by callers; the spawn method reacts to SMUGA_RAKIETA, ISKRY and WYBUCH, and
	 * stores the value as the slot's kind.
	 */
	public final int RODZAJ_SMUGA_RAKIETA = 1;
	public final int RODZAJ_ISKRY_LEWO = 2;
	public final int RODZAJ_BLYSK = 3;
	public final int RODZAJ_WYBUCH = 4;
	public final int RODZAJ_SMUGA = 5;
	public final int RODZAJ_DYM = 6;
	public final int RODZAJ_ISKRY = 7;
	
	/**
	 * Frames indexed [frame][effect id], both starting at 1, so frame n of effect a is
	 * sprite[n][a].
	 */
	Sprite sprite[][] = new Sprite[ilosc+5][ilosc+5];
	
	RectF rect[] = new RectF[ilosc+5];
	
	private GLsurfaceView mGLsurfaceView;
	
	/**
	 * The view is kept for gameWorld, the random generator and the delegating instance used by the
	 * spawn methods.
	 */
	public ZnikajacAnimacja(GLsurfaceView aktywnoscGry) {
		mGLsurfaceView = aktywnoscGry;		
	}
	
	//
  	// OpenGL
  	//
  	
  	public void rysujZnikajaceAnimacje(boolean narzedziaNad, GLsurfaceView aktywnoscGry)
  	{
  		// Blend mode set here carries over from one slot to the next; only the smuga and iskry
  		// branches set SRC_ALPHA back, while other branches may switch to GL_ONE.
  		GLES10.glBlendFunc(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
  		
  		for (int i=1;i<=ilosc;i++) {
  			// Layer split: with narzedziaNad true only slots whose nadPrzeszkodami is false are
  			// drawn, and the reverse when false, so one call of each kind draws every live slot
  			// once.
  			if ( (widac[i]) && ((!narzedziaNad && nadPrzeszkodami[i]) || (narzedziaNad && !nadPrzeszkodami[i])) ) {
  	  			
  	  			aktywnoscGry.przesuniecieWperspektywie(rect[i].centerX());  			

  	  			// Negative while czasStart lies ahead of the clock, as with staggered spark and
  	  			// trail starts.
  	  			long czas = aktywnoscGry.zegarGry-czasStart[i];
  	  			int kolorliczba = kolor[i];
  	  			
  	  			int czasTrwania = 0;
				// Default timing is one frame per 1/32 bar, with a duration covering all frames;
				// the branches below override this per kind.
				int czasAnimacji = (int)(aktywnoscGry.gameWorld.taktDlugosc / 32.0);
  	  			
  	  			int ilosckl = ilKlatek[animID[i]];
  	  			
  	  			GLrenderer.transformacjaSprite(rect[i]);  			
  	  			
  	  			czasTrwania = czasAnimacji*ilosckl;
  	  			
    			// Sparks last exactly one bar.
    			if (rodzajAnimacji[i] == ANIM_ISKRY) {
    				czasAnimacji = (int) aktywnoscGry.gameWorld.taktDlugosc;
    				czasTrwania = czasAnimacji;
    			}
    			if (rodzajAnimacji[i] == ANIM_SUPERNOVA) {
    				czasAnimacji = (int)(aktywnoscGry.gameWorld.taktDlugosc / 32.0);
    				czasTrwania = czasAnimacji*ilosckl;
    			}
    			if (rodzajAnimacji[i] == ANIM_DYMEK) {
    				// Frames change every 1/16 bar, and the duration covers all of them.
    				czasAnimacji = (int)(aktywnoscGry.gameWorld.taktDlugosc / 16.0);
    				czasTrwania = czasAnimacji*ilosckl;
    			}
    			// Fixed durations that do not follow the tempo: 1000 for smuga and 1500 for
    			// chmurki.
    			if (rodzajAnimacji[i] == ANIM_SMUGA) {
    				czasAnimacji = (int)(aktywnoscGry.gameWorld.taktDlugosc / 32.0);
    				czasTrwania = 1000;
    			}
    			if (rodzajAnimacji[i] == ANIM_CHMURKI) {
    				czasAnimacji = (int)(aktywnoscGry.gameWorld.taktDlugosc / 32.0);
    				czasTrwania = 1500;
    			}
  	  			
  	  			// czas / czasAnimacji is long division before the cast, so frames advance in whole
  	  			// steps. Example: a bar of 2000 gives czasAnimacji 62; with 8 frames at czas 300,
  	  			// 300/62 = 4, 4 % 8 = 4, so n = 5 and the duration is 496.
  	  			int n = (int)((float)(czas / czasAnimacji) % ilosckl) + 1;						
  	  			// Fix animacji, gdy jest błąd czasu.
  	  			if (n < 1) {
  	  				// A negative czas gives a negative remainder, e.g. -100/62 = -1, -1 % 4 = -1,
  	  				// n = 0, which is raised to 1 here.
  	  				n=1;
  	  			}
  	  			if (n > ilKlatek[animID[i]]) {
  	  				n = 1;
  	  			}
  	  			
  	  			if (rodzajAnimacji[i] == ANIM_WYBUCH) {
  	  				// Dividing by 55 rather than 255 gives 1.0 or more for any channel of 55 or
  	  				// above, so the tint is much brighter; alpha falls linearly from 1 at spawn to
  	  				// 0 at czasTrwania.
  	  				float red = (float)Color.red(kolorliczba)/55f;
	        		float green = (float)Color.green(kolorliczba)/55f;
	        		float blue = (float)Color.blue(kolorliczba)/55f;
  	        		float alfa = 1 - (float)czas / czasTrwania;  	        		
  	        		GLES10.glColor4f(red,green,blue,alfa);
  	  				
  	  				// Direction comes from the slot number: i%5 sets horizontal speed from 0.5 to
  	  				// 4.5 and i%2 picks up or down. For i=7 at czas 400 the shift is -5·ratioX and
  	  				// +2.5·ratioY.
  	  				GLES10.glTranslatef(-(float)czas*((float)(i%5)+0.5f)/200f*GLrenderer.ratioX, ((float)(i%2)-0.5f)*(float)czas/80f*GLrenderer.ratioY, 0.0f);
  	  				
  	  				if (Start.ustOczojebnosc) {
  	  					GLES10.glBlendFunc(GLES10.GL_ONE, GLES10.GL_ONE_MINUS_SRC_ALPHA);
  	  				}
  	  			}
  	  			if (rodzajAnimacji[i] == ANIM_DYM) {
  	  				
  	  				float red = (float)Color.red(kolorliczba)/55f;
	        		float green = (float)Color.green(kolorliczba)/55f;
	        		float blue = (float)Color.blue(kolorliczba)/55f;
	        		float alfa = 1 - (float)czas / czasTrwania;
	        		GLES10.glColor4f(red,green,blue,alfa);
  	  				
  	  				// Moves along the slot's dx,dy vector by czas/100 units, scaled by the screen
  	  				// ratios.
  	  				GLES10.glTranslatef((float)czas/100f*GLrenderer.ratioX*dx[i], (float)czas/100f*GLrenderer.ratioY*dy[i] , 0.0f);
  	  				
  	  				if (Start.ustOczojebnosc) {
  	  					GLES10.glBlendFunc(GLES10.GL_ONE, GLES10.GL_ONE_MINUS_SRC_ALPHA);
  	  				}
  	  				
  	  				// Skalowanie dymu.
  	  				float skala = (float)czas / czasTrwania;
  	  				// Scale grows from 0 at spawn to 1 at the end of the duration.
  	  				GLES10.glScalef(skala, skala, 0);

  	  			}
  	  			if (rodzajAnimacji[i] == ANIM_SMUGA) {
  	  				
  	  				GLES10.glBlendFunc(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
  	  				
  	  				if (Start.ustOczojebnosc) {
  	  					GLES10.glBlendFunc(GLES10.GL_ONE, GLES10.GL_ONE_MINUS_SRC_ALPHA);
  	  				}
  	  				
  	  				// Opacity follows procPatternow instead of elapsed time; the slot still ends
  	  				// when the fixed 1000 duration runs out.
  	  				float alfa = 1 - aktywnoscGry.gameWorld.procPatternow();
  	  				float r = (float)(Color.red(kolorliczba)+aktywnoscGry.gameWorld.zycie/aktywnoscGry.gameWorld.zycieMax*64)/255;
  	        		float g = (float)Color.green(kolorliczba)/255;
  	        		float b = (float)Color.blue(kolorliczba)/255;
	        		
	        		GLES10.glColor4f(r,g,b,alfa);
	        		// The frame follows niezderzaniePoziom offset by 2 instead of time; within
	        		// 5000 of niezderzanieCzas frame 1 is shown.
	        		n = aktywnoscGry.gameWorld.niezderzaniePoziom+2;
	        		if (aktywnoscGry.zegarGry - aktywnoscGry.gameWorld.niezderzanieCzas < 5000) {
	        			n = 1;
	        		}
  	  				
  	  			}
  	  			if (rodzajAnimacji[i] == ANIM_CHMURKI) {
  	  				GLES10.glBlendFunc(GLES10.GL_ONE, GLES10.GL_ONE_MINUS_SRC_ALPHA);
  	  				
  	  				float alfa = 1 - (float)czas / czasTrwania;
  	  				// Each channel is shifted by the life fraction minus 1, so full life leaves
  	  				// the colour unchanged and zero life lowers every channel by 1.0; only red
  	  				// clamps negative life to 0.
  	  				float r = (float)Color.red(kolorliczba)/255 - 1 + Math.max(aktywnoscGry.gameWorld.zycie,0)/aktywnoscGry.gameWorld.zycieMax;
  	        		float g = (float)Color.green(kolorliczba)/255-1 + aktywnoscGry.gameWorld.zycie/aktywnoscGry.gameWorld.zycieMax;
  	        		float b = (float)Color.blue(kolorliczba)/255-1 + aktywnoscGry.gameWorld.zycie/aktywnoscGry.gameWorld.zycieMax;
  	        		GLES10.glColor4f(r,g,b,alfa);
	        		
  	        		// Animacja chmurki.
  	        		n = ilKlatek[animID[i]];
  	  				// Clouds always show their last frame and drift left by czas/100 without ratio
  	  				// scaling.
  	  				GLES10.glTranslatef(-(float)czas/100f, 0.0f,0.0f);
  	  			}
  	  			if (rodzajAnimacji[i] == ANIM_SUPERNOVA) {
  	  				// Moves against the dx,dy vector, which the Vector overload sets, at full
  	  				// opacity.
  	  				GLES10.glTranslatef(-dx[i]*(float)czas/100, -dy[i]*(float)czas/100 , 0.0f);
  	  				
  	  				// jasny kolor
  	  				float r = (float)Color.red(kolorliczba)/255;
  	        		float g = (float)Color.green(kolorliczba)/255;
  	        		float b = (float)Color.blue(kolorliczba)/255;
	        		float alfa = 1.0f;
	        		GLES10.glColor4f(r,g,b,alfa);
  	  			}
  	  			if (rodzajAnimacji[i] == ANIM_DYMEK) {
  	  				// Same /55 brightening as the explosion, but without fading.
  	  				float r = (float)Color.red(kolorliczba)/55f;
  	        		float g = (float)Color.green(kolorliczba)/55f;
  	        		float b = (float)Color.blue(kolorliczba)/55f;
	        		float alfa = 1.0f;
	        		GLES10.glColor4f(r,g,b,alfa);  	  				
  	  			}
  	  			if (rodzajAnimacji[i] == ANIM_ISKRY) {
  	  				GLES10.glBlendFunc(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
  	  				
  	  				float postep = (float)czas / czasTrwania;
  	  				// Alpha reaches 0 halfway through the bar and is negative after that.
  	  				float alfa = 0.5f - postep;
  	        		if (Start.ustOczojebnosc) {
  	        			alfa = 1 - aktywnoscGry.gameWorld.procPatternow();
  	        		}
  	        		float r = (float)Color.red(kolorliczba)/55f;
  	        		float g = (float)Color.green(kolorliczba)/55f;
  	        		float b = (float)Color.blue(kolorliczba)/55f;
  	        		
  	        		GLES10.glColor4f(r,g,b,alfa);
  	        		
  	        		int iskrySkala = 10;
  	        		if (Start.ustOczojebnosc) {
  	        			GLES10.glBlendFunc(GLES10.GL_ONE, GLES10.GL_ONE_MINUS_SRC_ALPHA);
  	        			// The spark size scales from 6 to 12 by procPatternow, e.g. 0.5 gives 9.
  	        			iskrySkala = (int)(6 * aktywnoscGry.gameWorld.procPatternow() + 6);
  	        		}
  	        		
  	        		// One full turn per 1800 units of czas, since czas/5 is taken modulo 360.
  	        		GLES10.glRotatef(czas / 5 % 360, 0, 0, 1);
  	        		// toRadians(postep)*180 equals postep·π, so the scale rises from 0 to its peak
  	        		// at half the bar and falls back to 0; at postep 0.5 with iskrySkala 10 the
  	        		// scale is 10.
  	        		float skala = (float)Math.sin(Math.toRadians(postep)*180) * iskrySkala;
  	        		
  	        		GLES10.glScalef(skala, skala, 0);
  	        		
  	        		n = aktywnoscGry.gameWorld.niezderzaniePoziom+2;
  	        		if (aktywnoscGry.zegarGry - aktywnoscGry.gameWorld.niezderzanieCzas < 5000) {
  	        			n = 1;
  	        		}
  	  			}
  	  			
  	  			// Once elapsed time exceeds the duration the slot is hidden and not drawn, and it
  	  			// stays idle until licznik reaches it again.
  	  			if (czas > czasTrwania) {
  	  				widac[i] = false;
  	  				GLES10.glPopMatrix();
  	  			} else {  	  			
  	  				sprite[n][animID[i]].drawBitmap();
  	  				GLES10.glPopMatrix();  
  	  			}
  	  			GLES10.glPopMatrix();
  	  		}
  	  	}
  		// Przywrocenie koloru.
  		GLES10.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
  	}
  	  	
  	/**
  	 * Spawns with an explicit size by setting a square of half-width rozmiar around the start
  	 * point, then delegates to the six-argument spawn on mGLsurfaceView.znikajacAnimacja. If that
  	 * is this instance, the square survives only for ANIM_SMUGA, because the other models
  	 * overwrite rect there.
  	 */
  	public void zniknijAnimacje(int startX,int startY, int modelAnimacji, int rodzajAnimacji, int kolor, boolean nadNarzedziami, float rozmiar) {
  		rect[licznik].set(startX-0.5f*rozmiar*2,startY-0.5f*rozmiar*2,startX+0.5f*rozmiar*2,startY+0.5f*rozmiar*2);
  		mGLsurfaceView.znikajacAnimacja.zniknijAnimacje(startX, startY, modelAnimacji, rodzajAnimacji, kolor, nadNarzedziami);
  	}
  	
  	/**
  	 * Must run before any spawn, since spawns read sprite[1][model].wysokosc. ANIM_SMUGA's count
  	 * is set to 6 and later to 4, so 4 is final and only four smuga frames load.
  	 */
  	public void InitZnikajaceAnimacjeRect(Context aktywnoscContext) {
  		ilKlatek[ANIM_CHMURKI] = 9;
    	for (int i = 1;i<=ilKlatek[ANIM_CHMURKI];i++) {    		
    		// Frames are found by adding to an R id, so each set of frame drawables must have
    		// consecutive ids; frame i uses the base id plus i - 1.
    		sprite[i][ANIM_CHMURKI] = new Sprite(aktywnoscContext,R.drawable.smoke1 + i - 1,false,false);
    	}
    	ilKlatek[ANIM_SMUGA] = 6;
    	ilKlatek[ANIM_ISKRY] = 4;    	
    	for (int i = 1;i<=ilKlatek[ANIM_ISKRY];i++) {
    		sprite[i][ANIM_ISKRY] = new Sprite(aktywnoscContext,R.drawable.explosion1 + i - 1,false,false);
    	}
    	ilKlatek[ANIM_SUPERNOVA] = 4;
    	for (int i = 1;i<=ilKlatek[ANIM_SUPERNOVA];i++) {    		
    		sprite[i][ANIM_SUPERNOVA] = new Sprite(aktywnoscContext,R.drawable.supernova1 + i - 1,false,false);
    	}
    	ilKlatek[ANIM_WYBUCH] = 8;
    	for (int i = 1;i<=ilKlatek[ANIM_WYBUCH];i++) {    		
    		sprite[i][ANIM_WYBUCH] = new Sprite(aktywnoscContext,R.drawable.wybuch1 + i - 1,false,false);
    	}
    	ilKlatek[ANIM_DYMEK] = 9;
    	for (int i = 1;i<=ilKlatek[ANIM_DYMEK];i++) {    		
    		sprite[i][ANIM_DYMEK] = new Sprite(aktywnoscContext,R.drawable.dym1 + i - 1,false,false);
    	}
    	ilKlatek[ANIM_DYM] = 6;
    	for (int i = 1;i<=ilKlatek[ANIM_DYM];i++) {    		
    		sprite[i][ANIM_DYM] = new Sprite(aktywnoscContext,R.drawable.dymek1 + i - 1,false,false);
    	}
    	ilKlatek[ANIM_SMUGA] = 4;    	
    	for (int i = 1;i<=ilKlatek[ANIM_SMUGA];i++) {    		
    		// Loaded in reverse: frame 1 is smuga4 and frame 4 is smuga1.
    		sprite[i][ANIM_SMUGA] = new Sprite(aktywnoscContext,R.drawable.smuga1 + (ilKlatek[ANIM_SMUGA] - i),false,false);
    	}
    	Log.i("Beat Rocket", "Nova: " + sprite[1][ANIM_SUPERNOVA].szerokosc + " x " + sprite[1][ANIM_SUPERNOVA].wysokosc);
  	}
  	
  	/**
  	 * Simplest spawn: white, on the obstacle layer, kind 0, which matches no branch and so keeps
  	 * the default 1/32-bar timing. Example: wysokosc 64 and ratio 0.5 give half-size 32, a 64 by
  	 * 64 square; clouds halve it to 32 by 32.
  	 */
  	public void zniknijAnimacje(int startX,int startY, int modelAnimacji) {
  		nadPrzeszkodami[licznik] = true;
  		kolor[licznik] = Color.WHITE;
  		czasStart[licznik] = GLsurfaceView.zegarGry;
  		animID[licznik] = modelAnimacji;

  		float skala = sprite[1][modelAnimacji].wysokosc * GLrenderer.ratio;
  		if (modelAnimacji == ANIM_CHMURKI) {
  			skala = sprite[1][modelAnimacji].wysokosc * GLrenderer.ratio * 0.5f;
  		}
  		rect[licznik].set(startX-skala,startY-skala,startX+skala,startY+skala);
  		widac[licznik] = true;
  		rodzajAnimacji[licznik] = 0;
  		if (++licznik > ilosc) {
  			licznik = 1;
  		}
  	}
  	
  	/**
  	 * Main spawn: fills slot licznik, advances licznik, and for RODZAJ_WYBUCH adds five spark
  	 * slots right after it.
  	 */
  	public void zniknijAnimacje(int startX,int startY, int modelAnimacji, int rodzajAnimacji, int kolor, boolean nadNarzedziami) {
  		czasStart[licznik] = GLsurfaceView.zegarGry;
  		animID[licznik] = modelAnimacji;
  		float skala = sprite[1][modelAnimacji].wysokosc * GLrenderer.ratio;
  		// Dla iskier inne skalowanie.
  		if (modelAnimacji == ANIM_ISKRY) {
  			skala = sprite[1][modelAnimacji].wysokosc * GLrenderer.ratio * 0.75f;
  			// Spark starts are staggered 0, 10 or 20 ahead of the clock by slot number, and the
  			// box is half as tall as it is wide.
  			czasStart[licznik] = (GLsurfaceView.zegarGry) + (licznik%3) * 10;
  			rect[licznik].set(startX - skala, startY - skala/2, startX + skala, startY + skala/2);
  		} else if (modelAnimacji == ANIM_DYM) {
  			// Box twice as wide as it is tall.
  			rect[licznik].set(startX-skala*2,startY-skala,startX+skala*2,startY+skala);
  		} else if (modelAnimacji != ANIM_SMUGA) {
  			rect[licznik].set(startX-skala,startY-skala,startX+skala,startY+skala);
  		}
  		
  		// The delay shrinks as life rises: at zero life slots start 0, 50 or 100 later, and at
  		// full life all start at once. Example: slot 5 at zero life gets 2·50 = 100.
  		if (rodzajAnimacji == RODZAJ_SMUGA_RAKIETA) {
  			// Opoznienie startu zalezne od licznika i od zycia.
  			czasStart[licznik] = (long)(GLsurfaceView.zegarGry + (licznik%3) * 50 * (1-(Math.max(mGLsurfaceView.gameWorld.zycie,0)/mGLsurfaceView.gameWorld.zycieMax)));
  		}
  		
  		if (rodzajAnimacji == RODZAJ_ISKRY) {
  			// Random vector with each part centred on zero; it replaces any vector set by the
  			// Vector overload.
  			dx[licznik] = mGLsurfaceView.generator.nextFloat()-0.5f;
  			dy[licznik] = mGLsurfaceView.generator.nextFloat()-0.5f;  			
  		}
  		
  		widac[licznik] = true;
  		
  		// Kind, colour and layer must be written before licznik advances, or they would land in
  		// the next slot.
  		this.rodzajAnimacji[licznik] = rodzajAnimacji;
  		this.kolor[licznik] = kolor;
  		this.nadPrzeszkodami[licznik] = nadNarzedziami;
  		
  		if (++licznik > ilosc) {
  			licznik = 1;
  		}
  		
  		// Dodatkowo rozbryzgi iskier.
  		if (rodzajAnimacji == RODZAJ_WYBUCH) {
  			// Five sparks in the next five slots, colour -1 (all channels 255), on the obstacle
  			// layer; each gets its own random vector and staggered start.
  			zniknijAnimacje(startX, startY, ANIM_ISKRY, RODZAJ_ISKRY, -1, true);
  			zniknijAnimacje(startX, startY, ANIM_ISKRY, RODZAJ_ISKRY, -1, true);
  			zniknijAnimacje(startX, startY, ANIM_ISKRY, RODZAJ_ISKRY, -1, true);
  			zniknijAnimacje(startX, startY, ANIM_ISKRY, RODZAJ_ISKRY, -1, true);
  			zniknijAnimacje(startX, startY, ANIM_ISKRY, RODZAJ_ISKRY, -1, true);
  		}
  	}
  	
  	/**
  	 * 
  	 * @param startX
  	 * @param startY
  	 * @param modelAnimacji
  	 * @param rodzajAnimacji
  	 * @param kolor
  	 * @param nadNarzedziami
  	 * @param v Vector dla animacji ruchu (supernova).
  	 */
  	public void zniknijAnimacje(int startX,int startY, int modelAnimacji, int rodzajAnimacji, int kolor, boolean nadNarzedziami, CalcHelper.Vector v) {
  		// Uzycie pol dx i dy jako wektora przesuniecia
  		dx[licznik] = v.dx;
  		dy[licznik] = v.dy;
  		// Delegation keeps this vector for every kind except RODZAJ_ISKRY, which replaces it with
  		// random values.
  		zniknijAnimacje(startX, startY, modelAnimacji, rodzajAnimacji, kolor, nadNarzedziami);
  	}
}
