package com.renteno.beatrocket;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.util.Log;
import java.util.Random;

import static android.opengl.GLES10.*;

public class GLsurfaceView extends GLSurfaceView {

	public static long ostatniCzasKlatki;
	static PrzeszkodyKontener przeszkodyKontener = new PrzeszkodyKontener(60);
	public static long zegarGry = 0;
	public double czasPauza;
	public double czasStart;
	double elapsed;
	public boolean pauza;
	PostepGracza postep;
	GLrenderer renderer;
	Test test=new Test();
	Widok widok;
	GameWorld gameWorld;
	GameWorld.EfektDynamiki efektDynamiki;
	TrybyGry trybyGry;
	Trzesienie trzesienie;
	public Sound sound;
	Blast blast;
	ZnikajacAnimacja znikajacAnimacja;
	Rakieta rakieta;
	Random generator;

	class Blast {
		boolean dziala;
		int ilosc;
		public long start;
		float szerokosc=GLrenderer.ratio*400;
		float x=0;
		float wysokosc=GLrenderer.ratio*100;

		public void odpal(){
			if (ilosc>0){
				start=GLsurfaceView.zegarGry;
				dziala=true;
				x=0;
				ilosc--;
				//odpalenie odnawia czesc zycia
				gameWorld.zycie+=gameWorld.zycieMax*0.15f;
				if (gameWorld.zycie>gameWorld.zycieMax) gameWorld.zycie=gameWorld.zycieMax;
			}
		}

		public void updateSize(){
			szerokosc=GLrenderer.ratio*400;
			wysokosc=GLrenderer.ratio*100;
		}
	}

	public void ustawUruchom(){
		gameWorld.startGry=ostatniCzasKlatki;
		zegarGry=ostatniCzasKlatki;
		czasStart=ostatniCzasKlatki;
		gameWorld.taktStart=ostatniCzasKlatki;
		gameWorld.uderzenieStart=ostatniCzasKlatki;
		gameWorld.pociskStart=(double)ostatniCzasKlatki+gameWorld.pociskDlugosc;
		gameWorld.monetaStart=ostatniCzasKlatki+gameWorld.monetaCzas;
		gameWorld.niezderanieCzas=zegarGry;
		// Backdating by the hold time makes the first perspective switch fire on the next frame.
		widok.perspektywaStart=(long)((double)ostatniCzasKlatki-widok.dlugoscUtrwalona);
		gameWorld.typNastepnejPrzeszkody=gameWorld.pattern[1].charAt(0);
		gameWorld.bumStart=(double)ostatniCzasKlatki+(double)(gameWorld.bumy[1]-1)*gameWorld.taktDlugosc;
		efektDynamiki.start=(double)ostatniCzasKlatki+(double)(efektDynamiki.momenty[1]-1)*gameWorld.taktDlugosc;
		gameWorld.spowolnienieStart=efektDynamiki.start-gameWorld.spowolnienieCzasTrwania;
		pokazEkran(2);
		if (sound.musicZaladowano) sound.music[1].seekTo(0);
		// The music loops only in mode 1 or on level 10.
		if (trybyGry.aktualnyTryb!=1 && gameWorld.wybranyLVL!=10) sound.music[1].setLooping(false);
		else sound.music[1].setLooping(true);
		sound.zagrajMuzke(1);
		efektDynamiki.dziala=true;
	}

	public void rysujRakiete(){
		glBlendFunc(GL_ONE, GL_ONE_MINUS_SRC_ALPHA);
		glColor4f(1,1,1,1);

		if (widok.stan>=3 && gameWorld.przegrales) glColor4f(0.3f,0.3f,0.3f,1);
		else {
			rakieta.ogienR.set(0,0, 85*GLrenderer.ratioX,26*GLrenderer.ratioY);

			//ogien skraca sie gdy rakieta nie leci
			if (!gameWorld.lecB && widok.stan != 1) rakieta.ogienDlugosc -= 0.005f*elapsed;
			else rakieta.ogienDlugosc += 0.005f*elapsed;
			if (rakieta.ogienDlugosc > 1) rakieta.ogienDlugosc = 1;
			if (rakieta.ogienDlugosc < 0.5f) rakieta.ogienDlugosc = 0.5f;
			// Insetting by half the shrink on each side keeps the flame centered. At length 0.5 it
			// is half size.
			rakieta.ogienR.inset(rakieta.ogienR.width() * (1 - rakieta.ogienDlugosc) / 2, (1 - rakieta.ogienDlugosc) * rakieta.ogienR.height() / 2);
		}

		rakieta.ustawXY();

		//obrot rakiety i dzialka zalezny od predkosci pionowej
		float obrotL=rakieta.dy*Math.abs(rakieta.dy)*Math.abs(rakieta.dy)*300;
		float obrotLD=rakieta.dy*Math.abs(rakieta.dy)*50;
		if (gameWorld.lecB) obrotL=(float)(rakieta.obrot-elapsed*3);

		obrotL=CalcHelper.clamp(obrotL, -20, 20);
		obrotLD=CalcHelper.clamp(obrotLD, -20, 20);
		// Averaging with the previous angle smooths the rotation.
		rakieta.obrot=(rakieta.obrot+obrotL)/2;
		rakieta.obrotDzialko=(rakieta.obrotDzialko*1+obrotLD)/2;

		if (zegarGry > rakieta.ogienAnimStart){
			rakieta.ogienKlatkaID++;
			if (rakieta.ogienKlatkaID>3)rakieta.ogienKlatkaID=1;
			// The start advances by a fixed step, not to now, so late frames catch up one step per
			// draw.
			rakieta.ogienAnimStart+=rakieta.ogienAnimCzas;
		}

		przesuniecieWperspektywie(rakieta.x);

		if (rakieta.powiekszenieFlaga){
			glTranslatef(rakieta.x, rakieta.y, 0);
			glScalef(2,2,0);
			glTranslatef(-rakieta.x, -rakieta.y, 0);
		}

		//rysuj ogien
		if (!gameWorld.przegrales) {
			renderer.transformacjaSpriteA(rakieta.ogienR);//przygotowanie sprite'a do obrotu -> odpowiednie ustawienie prostokata
			glTranslatef(rakieta.ogienR.width()/2, 0, 0);
			glRotatef((obrotL+2)*2.25f, 0, 0, 1);
			glTranslatef(-rakieta.ogienR.width()/2, 0, 0);
			renderer.transformacjaSpriteB(rakieta.ogienR);//wreszcie obrot
			Assets.ogienS[rakieta.ogienKlatkaID].drawBitmap();
			glPopMatrix();
		}
		renderer.transformacjaSpriteA(rakieta.rect);//przygotowanie sprite'a do obrotu -> odpowiednie ustawienie prostokata
		glRotatef(obrotL, 0, 0, 1);
		renderer.transformacjaSpriteB(rakieta.rect);//wreszcie obrot

		Assets.sprite[postep.upgradeLevel[1]][1].drawBitmap();

		if (rakieta.dzialkoFlaga) {

			Assets.dzialkoS.drawBitmap();
			glPopMatrix();
			glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
			GLrenderer.transformacjaSprite(rakieta.rect);
			double czasOdPocisku = gameWorld.pociskStart - ostatniCzasKlatki;
			// While paused, time is measured from the pause moment, so the animation holds still.
			if (pauza) czasOdPocisku = gameWorld.pociskStart - czasPauza;

			if (widok.stan == 2) {//animacja Grawitacja - laser
				glScalef((float) (czasOdPocisku + 400) / 300f, (float) (czasOdPocisku + 400) / 300f, 0);
				glColor4f(1, 1, 1, 1 - (float)(4 * (czasOdPocisku) / gameWorld.pociskDlugosc));
				znikajacAnimacja.sprite[1][4].drawBitmap();
				glColor4f(1, 1, 1, 1);
			}

			glPopMatrix();//transformacjaSprite(rect) 1x

			float czynnik=1;

			float vX = czynnik*(float)Math.cos(Math.toRadians(obrotLD));
			float vY = czynnik*(float)Math.sin(Math.toRadians(obrotLD));

			glColor4f(1, 1, 1, 1 - (float) (2 * czasOdPocisku / gameWorld.pociskDlugosc));

			if (widok.stan==2) renderer.rysujLinie((int) rakieta.x, (int) rakieta.y, (int) (rakieta.x + 1000 * vX), (int) (rakieta.y + 1000 * vY), Assets.laser, 10* GLrenderer.ratio, przeszkodyKontener);
		}else glPopMatrix();

		if (rakieta.oslonaFlaga){
			glBlendFunc(GL_ONE, GL_ONE_MINUS_SRC_ALPHA);
			double oslonaFaza = (float)(zegarGry % (gameWorld.taktDlugosc/2.0));
			// Over half a beat this gives 0..3. After the +1 below the result is 1..4, which is
			// clamped to the frames 1..3.
			float oslonaFloatT=( (float)(Math.cos(Math.toRadians(oslonaFaza/(gameWorld.taktDlugosc/2.0)*360))+1)*1.5f);
			GLrenderer.oslonaRect.offsetTo(rakieta.x, rakieta.y - GLrenderer.oslonaRect.height() / 2);//podobnie jak pociski sa stale w rakiecie
			int oslonaIntT=(int)oslonaFloatT+1;

			if (oslonaIntT<1) oslonaIntT=1;
			if (oslonaIntT>3) oslonaIntT=3;
			Assets.oslona[oslonaIntT].drawBitmap(GLrenderer.oslonaRect);
		}
		// This closes the push made by przesuniecieWperspektywie at the start.
		glPopMatrix();//przesuniecieWperspektywie

		if (!pauza) {
			znikajacAnimacja.zniknijAnimacje((int) (rakieta.x - GLrenderer.ratioX * 10), (int) rakieta.y, 5, 1, Color.rgb(255, 255, 255), false, rakieta.rect.height());
		}
	}

	public void rysujEfekty(){
		if (blast.dziala ){
			przeszkodyKontener.ustawXY(GLrenderer.blastR,blast.x,GLrenderer.mCanvasHeight/2);

			przesuniecieWperspektywie(blast.x);

			GLrenderer.transformacjaSprite(GLrenderer.blastR);
			Assets.blast.drawBitmap();
			glPopMatrix();

			// This pops the matrix pushed by przesuniecieWperspektywie.
			glPopMatrix();
		}
	}
/**perspektywa*/
	public float przesuniecieWperspektywie(float x){

		test.kameraZaStatkiem=false;
		if (widok.perspektywaID==10)test.kameraZaStatkiem=true;

		float przesuniecieZ = kalkulacjaPerspektywy(widok.perspektywaID,x);
		if (widok.perspektywaID2==10)test.kameraZaStatkiem=true;

		float przesuniecieZ2=kalkulacjaPerspektywy(widok.perspektywaID2,x);

		// Weight of the current perspective against the previous one. It is capped at 1 from above
		// only. With dlugoscZmiany 1000 and perspektywaStart 500 ms ahead, it is 0.5.
		float wagaz1=(float) (1.0-(double)(float)(widok.perspektywaStart - ostatniCzasKlatki) / widok.dlugoscZmiany);
		if (wagaz1>1) wagaz1=1;
		if (ostatniCzasKlatki > widok.perspektywaStart+widok.dlugoscUtrwalona && !pauza){
			// Moving the start by change plus hold puts it about dlugoscZmiany ahead of now. The
			// weight then ramps from 0 to 1 over dlugoscZmiany and stays at 1 for
			// dlugoscUtrwalona.
			widok.perspektywaStart=(long)(widok.perspektywaStart + widok.dlugoscZmiany+widok.dlugoscUtrwalona);
			if (Start.ustPerspektywy){
				widok.perspektywaID2 =widok.perspektywaID;
				// nextInt gives 0..perspektywaMax, and the cap below means 10 is never picked at
				// random.
				widok.perspektywaID=generator.nextInt(widok.perspektywaMax+1);
			}
			if (widok.perspektywaID>9) widok.perspektywaID=9;//wysokie malo czytelne
			if (App.debugLogs) Log.i("BR","wagaz1 potem "+wagaz1+"\twidok.perspektywaID"+widok.perspektywaID);
		}
		//plynne przejscie miedzy poprzednia a nowa perspektywa
		float przesuniecieZmieszane=przesuniecieZ * wagaz1 + przesuniecieZ2 * (1-wagaz1);
		if (Start.ustPerspektywy){
			przesuniecieZ=przesuniecieZmieszane;
		}

		if (blast.dziala){
			// The wave starts one width left of the screen and moves one unit per unit of
			// zegarGry.
			blast.x = GLsurfaceView.zegarGry - blast.start -blast.szerokosc;
			// At blast.x the angle is 180, so the cosine is -1 and the offset is -2*wysokosc. At
			// half a width either side it is 0.
			float kat=((float)360/blast.szerokosc) * x +180 -((float)360/blast.szerokosc) * blast.x;
			kat=kat%360;
			float przesuniecieZ3=(float) blast.wysokosc*(float)(Math.cos(Math.toRadians(kat))+0) + 0 - blast.wysokosc;
			// Only points within half a blast width of blast.x rise.
			przesuniecieZ=przesuniecieZ - (((x < blast.x-blast.szerokosc/2) || x > blast.x+blast.szerokosc/2)?0f:przesuniecieZ3);
			if (blast.x>GLrenderer.mCanvasWidth + blast.szerokosc) blast.dziala=false;
		}

		// This push is popped by the caller after drawing.
		glPushMatrix();
		// Following the rocket height is scaled by the blend weight of whichever slot holds
		// perspective 10.
		if (test.kameraZaStatkiem && widok.perspektywaID==10) glTranslatef(0, (-rakieta.y+GLrenderer.mCanvasHeight/2)/1.5f*wagaz1, przesuniecieZ);
		else if (test.kameraZaStatkiem && widok.perspektywaID2==10) glTranslatef(0, (-rakieta.y+GLrenderer.mCanvasHeight/2)/1.5f*(1-wagaz1), przesuniecieZ);
		else glTranslatef(0,0,przesuniecieZ);

		return przesuniecieZ;
	}
/**uzywane w trybach perspektywy, typ z widok.perspektywaID*/
	private float kalkulacjaPerspektywy(int typ, float x){
		float przesuniecieZ=0;
		switch (typ){//perspektywa
			case 1:
				// This is a V shape. With width 800, the center gives -220 and the edges give -20.
				float x2 = (x-GLrenderer.mCanvasWidth/2)/2;//wyrownanie do srodka i skalowanie
				if (x2<0) x2=-x2;
				przesuniecieZ = x2-220;
				break;
			case 2:
				przesuniecieZ = - ((float) (Math.cos(Math.toRadians(((x)+zegarGry/50)%360))+1)*50+20);
				break;
			case 3:
				// The edges give 100 and the center gives -200.
				przesuniecieZ = -0-300*(float)Math.sin(Math.toRadians(((x)/ GLrenderer.mCanvasWidth)*180)) + 100;
				break;
			case 4:
				float a=-0.02f*(x-GLrenderer.mCanvasWidth);//WSPOLCZYNNIK KIERUNKOWY
				float b=x-rakieta.x;
				float c=-a*b;
				przesuniecieZ = c/8;
				break;
			case 5:
				float x1=0,wysokosc=250;
				// This is a semicircle: 250 at both edges and -150 at the center.
				przesuniecieZ = -(float)Math.sqrt(4 - Math.pow( ((x-x1)/GLrenderer.mCanvasWidth)*4 -2 , 2 ) )*200+wysokosc;
				break;
			case 6:
				przesuniecieZ = (-GLrenderer.mCanvasWidth*0.8f + Math.abs(2*x-GLrenderer.mCanvasWidth/ (float) (1)));
				if (przesuniecieZ<-300) przesuniecieZ=-300;
				break;
			case 7:
				przesuniecieZ = -x/5;
				if (x>GLrenderer.mCanvasWidth*0.8f) przesuniecieZ = x-GLrenderer.mCanvasWidth;
				break;
			case 8:
				przesuniecieZ = -(x-50)*2;
				float prog=GLrenderer.mCanvasWidth*0.2f;
				float max=(prog-50)*2;
				float a3=max/(GLrenderer.mCanvasWidth-prog);//WSPOLCZYNNIK KIERUNKOWY
				if (x>prog) przesuniecieZ = a3*(x-prog) - max;
				break;
			case 9:
				float a4=-0.02f*(Math.abs(x-GLrenderer.mCanvasWidth/2-rakieta.x/2) - GLrenderer.mCanvasWidth/2 + rakieta.x/2);//WSPOLCZYNNIK KIERUNKOWY
				float b4=Math.abs(x-GLrenderer.mCanvasWidth/2-rakieta.x/2);
				float c4=-a4*b4;
				przesuniecieZ = c4/8;
				break;

			case 10:
				przesuniecieZ=-(x-150)/2;
				break;
		}
		return przesuniecieZ;
	}
/**do wywolywania przed operacjami na modelMatrix*/
	public void trzesienie(){
		// The push happens even when no shake runs, so every call needs a matching pop.
		glPushMatrix();
		if (trzesienie.dziala){
			double czasTrzesienia = ostatniCzasKlatki - trzesienie.start;
			glTranslatef((generator.nextFloat()-0.5f)*10* GLrenderer.ratio,(generator.nextFloat()-0.5f)*10*GLrenderer.ratio,0);
			if (czasTrzesienia > trzesienie.dlugoscDzialania) trzesienie.dziala=false;
		}

	}
}
