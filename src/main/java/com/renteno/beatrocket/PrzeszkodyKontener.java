/*
 * Holds the obstacle model: a static ring of Przeszkoda slots cycling through
 * 1..MAX_ILOSC_PRZESZKOD, per-type hit rectangles, and lookups from a type number to its sprite
 * and frame count. charPrzeszkodyNaInt turns one character into a type number. przeszkodaInit
 * takes that type's shared rectangle and frame count, and animuj then steps frames against
 * GLsurfaceView.zegarGry. InitPrzeszkodyRect has to run before przeszkodaInit, or rect is taken as
 * null.
 */
package com.renteno.beatrocket;

import android.graphics.RectF;

public class PrzeszkodyKontener{

	public final static int MAX_ILOSC_PRZESZKOD = 60;
	/**
	 * The array has 62 slots, and the ring helpers below use slots 1..60.
	 */
	static PrzeszkodyKontener.Przeszkoda przeszkoda[] = new PrzeszkodyKontener.Przeszkoda[GLsurfaceView.przeszkodyKontener.MAX_ILOSC_PRZESZKOD+2];
	public RectF[] obiektRect; 
	RectF tymczasowyRect;
	
	static final int PRZESZKODA_WENTYL = 9;
	static final int PRZESZKODA_STATEK_SLALOM1 = 19;
	
	public static int licznikPrzeszkod = 1;
	public boolean tloRozgrywkiDoWczytania;
	float tloDX = 0.0004f;
	static float mocPrzeciwnikow = 1f;

	public class Przeszkoda
	{
		public int klatkaID, klatkaMAX;
		int typ;
		float x, y, dx, dy;
		float sila = 1;
		long animStart, animCzas;
		boolean widac;
		RectF rect;
		public void ustawXY()
		{

			// rect is the RectF shared by all obstacles of this type, so this moves it for every
			// one of them.
			rect.offsetTo( x-rect.width()/2 , y-rect.height()/2);
		}
		
		public void animuj()
		{

			// Advances at most one frame per call, however far the clock has passed animStart.
			// With klatkaMAX 0 the frame goes from 1 to 2, fails the bound and returns to 1.
			if(GLsurfaceView.zegarGry > animStart)
			{	

				klatkaID++;
				if(klatkaID>klatkaMAX)
				{
					klatkaID = 1;
				}
				animStart += animCzas;
			}									
		}
		
		public void przeszkodaInit(int naiTyp, float naiDX, long naianimCzas)
		{
			widac = true;
			typ = naiTyp;
			klatkaMAX = ileKlatek(typ);
			dx = naiDX;
			klatkaID = 1;
			animStart = GLsurfaceView.zegarGry + naianimCzas;
			
			flaga = false;
			
			// The rectangle is taken by reference, so types that share a RectF, such as 12 and 1,
			// also share one position.
			rect = obiektRect[typ];
			

			animCzas = naianimCzas;
			// Strength is read from the static value at init, so a later change affects only
			// obstacles initialised after it.
			sila = mocPrzeciwnikow;
		}
		
		boolean flaga;
	}


	   public PrzeszkodyKontener(int num) 
	   {  
		   // InitPrzeszkodyRect writes up to index 50, so num must be at least 49.
		   obiektRect = new RectF[num + 2];
	   }  
	
	public int charPrzeszkodyNaInt(char znak)
	{
		// getNumericValue gives 0-9 for digits, 10-35 for letters and -1 for other characters,
		// which the next branch returns unchanged.
		int nowyWynik = Character.getNumericValue(znak);
		
		if(znak == 'x')
		{
			return 0;
		}
		else if((nowyWynik) < 9)
		{
			return (nowyWynik);
		}
		else if(znak == '9')
		{
			// '9' and 'j' swap places: '9' gives 19, and 'j' (numeric value 19) gives 9.
			return PRZESZKODA_STATEK_SLALOM1;
		}
		else if(znak == 'j')
		{
			return PRZESZKODA_WENTYL;
		}
		else
		{
			// Any other lowercase letter gives its code minus 87, e.g. 'k' (107) gives 20.
			return znak - 87;
		}
	}	
	
	public Sprite jakaPrzeszkoda(int rodzaj)
	{
		// Types without a case here, including 0, fall back to Assets.mina.
		if(rodzaj == 1 ) return Assets.mina;
		else if(rodzaj == 2 ) return Assets.meteor[1];
		else if(rodzaj == 3 ) return Assets.torpeda;
		else if(rodzaj == 4 ) return Assets.torpeda2;
		else if(rodzaj == 6 ) return Assets.sciana;
		else if(rodzaj == 7 ) return Assets.sciana2;
		else if(rodzaj == 12 ) return Assets.mina;
		else if(rodzaj == 13 ) return Assets.meteor[1];
		else if(rodzaj == 15 ) return Assets.sciana3;
		else if(rodzaj == 16 ) return Assets.sciana;
		else if(rodzaj == 18 ) return Assets.oslona[ 0 ];
		else if(rodzaj == 20 ) return Assets.statekObcych2;
		else if(rodzaj == 21 ) return Assets.statekObcych3;
		else if(rodzaj == 25 ) return Assets.mina2;
		else if(rodzaj == 50 ) return Assets.kasaS;
		
		else return Assets.mina;

	}
	
	
	public void ustawXY(RectF obiektRect, float x, float y)
	{

		obiektRect.offsetTo( x-obiektRect.width()/2 , y-obiektRect.height()/2);
	}
	
	
	
	void InitPrzeszkodyRect()
	{


		// Widths and heights are multiplied by GLrenderer.ratioX and ratioY as they are at call
		// time. Indices 12 and 17 alias 1, 13 aliases 2, 15 aliases 6 and 16 aliases 7. Indices 26
		// and 31..49 stay null.
		obiektRect[1] = new RectF( 0, 0,  		59*GLrenderer.ratioX,	58*GLrenderer.ratioY );
		obiektRect[2] = new RectF( 0, 0,		84*GLrenderer.ratioX,	71*GLrenderer.ratioY  );
		obiektRect[3] = new RectF( 0, 0,		128*GLrenderer.ratioX,	57*GLrenderer.ratioY  );
		obiektRect[4] = new RectF( 0, 0,		142*GLrenderer.ratioX,	35*GLrenderer.ratioY  );
		obiektRect[5] = new RectF( 0, 0,		104*GLrenderer.ratioX,	58*GLrenderer.ratioY  );
		obiektRect[6] = new RectF( 0, 0,		55*GLrenderer.ratioX,	720*GLrenderer.ratioY  );
		obiektRect[7] = new RectF( 0, 0,		55*GLrenderer.ratioX,	720*GLrenderer.ratioY  );

		obiektRect[8] = new RectF( 0, 0,		175*GLrenderer.ratioX,	165*GLrenderer.ratioY  );
		obiektRect[9] = new RectF( 0, 0,		125*GLrenderer.ratioX,	260*GLrenderer.ratioY  );
		obiektRect[10] = new RectF( 0, 0,		70*GLrenderer.ratioX,	720*GLrenderer.ratioY  );
		obiektRect[11] = new RectF( 0, 0,		33*GLrenderer.ratioX,	64*GLrenderer.ratioY  );
		obiektRect[12] = obiektRect[1];
		obiektRect[13] = obiektRect[2];
		obiektRect[14] = new RectF( 0, 0,		70*GLrenderer.ratioX,	70*GLrenderer.ratioY  );
		obiektRect[15] = obiektRect[6];
		obiektRect[16] = obiektRect[7];	
		obiektRect[17] = obiektRect[1];
		obiektRect[18] = new RectF( 0, 0,		128*GLrenderer.ratioX,	128*GLrenderer.ratioY);	
		obiektRect[19] = new RectF( 0, 0,		128*GLrenderer.ratioX,	77*GLrenderer.ratioY  );
		obiektRect[20] = new RectF( 0, 0,		73*GLrenderer.ratioX,	82*GLrenderer.ratioY  );
		obiektRect[21] = new RectF( 0, 0,		133*GLrenderer.ratioX,	91*GLrenderer.ratioY  );
		obiektRect[22] = new RectF( 0, 0,	 	585*GLrenderer.ratioX,	215*GLrenderer.ratioY  );
		obiektRect[23] = new RectF( 0, 0,	 	585*GLrenderer.ratioX,	215*GLrenderer.ratioY  );
		obiektRect[24] = new RectF( 0, 0,		73*GLrenderer.ratioX,	115*GLrenderer.ratioY  );
		obiektRect[25] = new RectF( 0, 0,		50*GLrenderer.ratioX,	53*GLrenderer.ratioY  );
		obiektRect[27] = new RectF( 0, 0,		90*GLrenderer.ratioX,	58*GLrenderer.ratioY  );
		obiektRect[28] = new RectF( 0, 0,		77*GLrenderer.ratioX,	34*GLrenderer.ratioY  );
		obiektRect[29] = new RectF( 0, 0,		70*GLrenderer.ratioX,	720*GLrenderer.ratioY  );
		obiektRect[30] = new RectF( 0, 0,		99*GLrenderer.ratioX,	99*GLrenderer.ratioY  );
		
		obiektRect[50] = new RectF( 0, 0,  		48*GLrenderer.ratioX,	48*GLrenderer.ratioY );	
	}

	public static int nastepnaPrzeszkodaID(int aktualna)
	{
		int id = aktualna+1;
		// IDs wrap within 1..60: 60 goes to 1, and below, 1 goes back to 60.
		if ( id > MAX_ILOSC_PRZESZKOD ){ id = 1;}
		return id; 
	}
	
	public static int poprzedniaPrzeszkodaID(int aktualna)
	{
		int id = aktualna-1;
		if ( id == 0 ){ id = MAX_ILOSC_PRZESZKOD;}
		return id; 
	}
	
	public int ileKlatek(int rodzaj)
	{
		// A return of 0 marks a single-frame type.
		if(rodzaj == 5) 		{return 2;}
		else if(rodzaj == 8) 	{return 3;}
		else if(rodzaj == 9) 	{return 8;}
		else if(rodzaj == 10) 	{return 4;}
		else if(rodzaj == 11) 	{return 3;}
		else if(rodzaj == 14) 	{return 3;}
		else if(rodzaj == 18) 	{return 5;}
		else if(rodzaj == 22) 	{return 3;}
		else if(rodzaj == 23) 	{return 3;}
		else if(rodzaj == 24) 	{return 3;}
		else if(rodzaj == 27) 	{return 2;}
		else if(rodzaj == 28) 	{return 3;}
		else if(rodzaj == 29) 	{return 4;}
		else if(rodzaj == 30) 	{return 3;}
		else                    {return 0;}
	}

}
