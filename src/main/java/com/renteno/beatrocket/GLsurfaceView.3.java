package com.renteno.beatrocket;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import java.util.Random;

public class GLsurfaceView extends GLSurfaceView{
		
	public static long zegarGry=0L;
	double elapsed;
	
	TrybyGry trybyGry;
	PostepGracza postep;	
	GameWorld gameWorld;
	Widok widok;
	
	Rakieta rakieta;
	Blast blast;
	Random generator;

	Resources res=this.getResources();

	ZnikajacAnimacja znikajacAnimacja;
	Boss boss[];

	Pocisk pocisk[];
	
	public void sprawdzKolizje() {
	//sprawdzanie kolizji pomiedzy przeszkoda/a statkiem i bossem
		gameWorld.strobol=false;
		rakieta.ustawXY();
		gameWorld.kolizja1.set(rakieta.rect);
		// The hit box is shifted left by a tenth of the rocket's width and shrunk by a quarter of
		// its width and height on each side. A 100x40 rocket gives a 50x20 box whose centre sits
		// 10 px left of the rocket's centre.
		gameWorld.kolizja1.offset(-rakieta.rect.width()/10, 0);
		gameWorld.kolizja1.inset(rakieta.rect.width()/4,rakieta.rect.height()/4);


		// Obstacle slots run from 1 to 60 and index 0 is never read, so the array needs at least
		// 61 entries.
		for (int p=1;p<=60;p++) {//petla po wszystkich przeszkodach
			if (PrzeszkodyKontener.przeszkoda[p].widac) {

				PrzeszkodyKontener.przeszkoda[p].ustawXY();
				// The obstacle's rect is moved by its dy before it is copied into kolizja2, so
				// every test below uses the moved rect.
				PrzeszkodyKontener.przeszkoda[p].rect.offset(0, PrzeszkodyKontener.przeszkoda[p].dy);
				
				gameWorld.kolizja2.set(PrzeszkodyKontener.przeszkoda[p].rect);
		
	//kolizje blasta to sa kolizje w pionie - dla blasta kolizje sa takie same dla wszystkich typow przeszkod, dlatego nie sprawdzam typu
				if (blast.dziala && (blast.x>PrzeszkodyKontener.przeszkoda[p].x)) {
					przeszkodaTrafiona(p,0,PrzeszkodyKontener.przeszkoda[p].x,PrzeszkodyKontener.przeszkoda[p].y);
				}
			
//ŚCIANA OGNIA typ 22 i 23
			  if (gameWorld.kolizja2.contains(rakieta.x, rakieta.y)) {
				if (PrzeszkodyKontener.przeszkoda[p].typ==22) {
					// The slowdown grows with frame time: at elapsed 90 the rocket's dy is halved.
					// Type 23 halves it already at elapsed 30.
					rakieta.dy/=((elapsed/90.0d)+1.0d);//spowolnienie jako obrazenie
					odejmijZycie((float) (0.007f*elapsed),p);
				}
				if (PrzeszkodyKontener.przeszkoda[p].typ==23) {
					rakieta.dy/=((elapsed/30.0d)+1.0d);//spowolnienie jako obrazenie
					odejmijZycie((float) (0.005f*elapsed),p);
				}
			 }
			
	//sprawdzam kolizje statku z przeszkoda (jezeli nie byla trafiona)
			if (RectF.intersects(gameWorld.kolizja1, gameWorld.kolizja2)) {
				if (PrzeszkodyKontener.przeszkoda[p].typ==11) {//WALEC OCHRONNY
					int z;
					// The gate opened by a type 11 hit is always the previous slot, and slot 1
					// wraps to slot 60.
					if (p==1) z=60; else z=p-1;
					PrzeszkodyKontener.przeszkoda[z].flaga=true;
					PrzeszkodyKontener.przeszkoda[z].animStart=zegarGry+PrzeszkodyKontener.przeszkoda[z].animCzas;
					PrzeszkodyKontener.przeszkoda[p].widac=false;
				} else
				if ((PrzeszkodyKontener.przeszkoda[p].typ==10 || PrzeszkodyKontener.przeszkoda[p].typ==29)
					&&PrzeszkodyKontener.przeszkoda[p].flaga) {
					// Gates hurt only outside the middle band of 32% to 68% of screen height.
					// Inside the band, the gate's flag is cleared once the rocket's centre passes
					// the gate's x.
					if (rakieta.rect.top<0.32f*GLrenderer.mCanvasHeight || rakieta.rect.bottom>0.68f*GLrenderer.mCanvasHeight) {
						// Damage and bounce apply only while the rocket is at its start x, so a
						// rocket already pushed back is not hit again.
						if (rakieta.x==rakieta.startX) {
							odejmijZycie(2.0f,p);
							rakieta.odbicieTrwanie=100;
							rakieta.odbijaStart=zegarGry;
							rakieta.odbijaSie=true;
							if (PrzeszkodyKontener.przeszkoda[p].x>rakieta.x) rakieta.dx=-1;
						}
					} else {
						if (rakieta.x>PrzeszkodyKontener.przeszkoda[p].x) {
							PrzeszkodyKontener.przeszkoda[p].flaga=false;
							PrzeszkodyKontener.przeszkoda[p].animStart=zegarGry+PrzeszkodyKontener.przeszkoda[p].animCzas;
							zniknijTekst(GLrenderer.mCanvasWidth/2,GLrenderer.mCanvasHeight/2, res.getString(R.string.brama_bonus)+gameWorld.bramaBonus+"*");
						}
					}
				} else	
				if ((PrzeszkodyKontener.przeszkoda[p].typ==10 || PrzeszkodyKontener.przeszkoda[p].typ==29)
					&&!PrzeszkodyKontener.przeszkoda[p].flaga) { //jezeli PROCE sa zdjete
					//brak kolizji
				} else		
				if ((PrzeszkodyKontener.przeszkoda[p].typ==9)) {//APTECZKA
					// A medkit hurts only when the rocket is more than 100*ratio past it towards
					// the screen edge it sits nearer to.
					if (PrzeszkodyKontener.przeszkoda[p].y>(GLrenderer.mCanvasHeight/2) && rakieta.y>(PrzeszkodyKontener.przeszkoda[p].y+GLrenderer.ratio*100))
						odejmijZycie(2.0f,p);
					else
					if (PrzeszkodyKontener.przeszkoda[p].y<(GLrenderer.mCanvasHeight/2) && rakieta.y<(PrzeszkodyKontener.przeszkoda[p].y-GLrenderer.ratio*100))
						odejmijZycie(2.0f,p);
				} else
				if ((PrzeszkodyKontener.przeszkoda[p].typ==14)) {//POWIEKSZENIE
					rakieta.powiekszenieFlaga=true;
					PrzeszkodyKontener.przeszkoda[p].widac=false;
				} else
				if ((PrzeszkodyKontener.przeszkoda[p].typ==18)) {//OSLONA tarcza
					rakieta.oslonaFlaga=true;
					PrzeszkodyKontener.przeszkoda[p].widac=false;
				} else
				if ((PrzeszkodyKontener.przeszkoda[p].typ==50)) {//MONETA
					postep.kasa+=gameWorld.monetaWartosc;
					PrzeszkodyKontener.przeszkoda[p].widac=false;
					zniknijTekst((int)PrzeszkodyKontener.przeszkoda[p].x,(int)PrzeszkodyKontener.przeszkoda[p].y,
							"+"+gameWorld.monetaWartosc+"*");
				} else
				if ((PrzeszkodyKontener.przeszkoda[p].typ==22|| PrzeszkodyKontener.przeszkoda[p].typ==23)) {//ognie i ogniska
				//pass
				} else
				if (rakieta.oslonaFlaga) { //czyli wlaczona JEST oslona (bez typu 50,11)
					if (PrzeszkodyKontener.przeszkoda[p].typ==2||PrzeszkodyKontener.przeszkoda[p].typ==28) { //jako przekaznik dla wyrzutniaPociskow() ustawiam obrazek meteorytu
							if (PrzeszkodyKontener.przeszkoda[p].typ==2) {
								// (p*p)%2 equals p%2, so the meteor image follows the slot's
								// parity. Slot 11 of Assets.pocisk is overwritten on every such
								// hit, just before a type 11 bullet is fired.
								Assets.pocisk[11]=Assets.meteor[(p*p)%2];
								gameWorld.wystrzelPocisk(rakieta.x,rakieta.y,rakieta.obrotDzialko,11);
							}
							if (PrzeszkodyKontener.przeszkoda[p].typ==28) gameWorld.wystrzelPocisk(rakieta.x,rakieta.y,rakieta.obrotDzialko,12);
							for (int r=1;r<=3;r++) {
								znikajacAnimacja.zniknijAnimacje((int) PrzeszkodyKontener.przeszkoda[p].x, (int) PrzeszkodyKontener.przeszkoda[p].y, 
										2, 4, Color.BLACK, true);
							}
					} else { //inny typ przeszkody np SMARTFON
							znikajacAnimacja.zniknijAnimacje((int) PrzeszkodyKontener.przeszkoda[p].x, (int) PrzeszkodyKontener.przeszkoda[p].y, 
									2, 4, -1, true);
					}

					// One absorbed hit always uses up the shield.
					PrzeszkodyKontener.przeszkoda[p].widac=false;
					rakieta.oslonaFlaga=false;
				} else {
//kolizja normalna (tarcza niewlaczona)
					if (rakieta.x==rakieta.startX) {
						rakieta.dy=0.5f*rakieta.przyspieszenieMax; //po zderzeniu ruch odwrotny
						// The rocket bounces away from the obstacle, at half its maximum
						// acceleration.
						if (PrzeszkodyKontener.przeszkoda[p].y>rakieta.y) rakieta.dy=-rakieta.dy;
							if ((PrzeszkodyKontener.przeszkoda[p].typ!=10 && PrzeszkodyKontener.przeszkoda[p].typ!=29) 
									|| PrzeszkodyKontener.przeszkoda[p].flaga==true
									|| PrzeszkodyKontener.przeszkoda[p].klatkaID==1) {//czyli jest to przeszkoda inna niz prosta PROCA lub proca jest zdjeta
										odejmijZycie(2.0f,p);
										rakieta.odbicieTrwanie=100;
										rakieta.odbijaStart=zegarGry;
										rakieta.odbijaSie=true;
										if (PrzeszkodyKontener.przeszkoda[p].x>rakieta.x) rakieta.dx=-1;
							}
					}
				} //oslona
			}	//jezeli kolizja statka z przeszkoda
			
			// Coins and type 11 are pushed away from any overlapping obstacle by a quarter of the
			// centre-to-centre offset, then clamped inside the screen. For example, centres 40 px
			// apart move 10 px. The loop also meets slot p itself, which adds zero.
			if (PrzeszkodyKontener.przeszkoda[p].typ==50 || PrzeszkodyKontener.przeszkoda[p].typ==11) {
				for (int r=1;r<=60;r++) {
	//PRZESZKODA-PRZESZKODA
					if (PrzeszkodyKontener.przeszkoda[r].widac) {
						PrzeszkodyKontener.przeszkoda[r].ustawXY();
						if (RectF.intersects(PrzeszkodyKontener.przeszkoda[r].rect, gameWorld.kolizja2)) {
	//PROPORCJONALNIE DO ODLEGLOSCI JAKO WEKTOR
							PrzeszkodyKontener.przeszkoda[p].x+=(PrzeszkodyKontener.przeszkoda[p].x-PrzeszkodyKontener.przeszkoda[r].x)/4.0f;
							PrzeszkodyKontener.przeszkoda[p].y+=(PrzeszkodyKontener.przeszkoda[p].y-PrzeszkodyKontener.przeszkoda[r].y)/4.0f;
							if (PrzeszkodyKontener.przeszkoda[p].y-PrzeszkodyKontener.przeszkoda[p].rect.height()/2.0f<0) PrzeszkodyKontener.przeszkoda[p].y=PrzeszkodyKontener.przeszkoda[p].rect.height()/2.0f;
							if ((PrzeszkodyKontener.przeszkoda[p].y+PrzeszkodyKontener.przeszkoda[p].rect.height()/2.0f)>GLrenderer.mCanvasHeight) PrzeszkodyKontener.przeszkoda[p].y=GLrenderer.mCanvasHeight-PrzeszkodyKontener.przeszkoda[p].rect.height()/2.0f;
							PrzeszkodyKontener.przeszkoda[p].ustawXY();
						}
					}
				}
			}			
			
	//sprawdzam tez kolizje wystrzelonych pociskow dla danej przeszkody
				for (int i=1;i<=gameWorld.iloscPociskow;i++) {
					if (pocisk[i].widac && PrzeszkodyKontener.przeszkoda[p].widac) {
//	sprawdzam kroki co 10 pixeli i tak ustawiam pociski przed odbiciem					
						int krok=(int) (CalcHelper.odlegloscMiedzyPunktami(pocisk[i].staryX, pocisk[i].staryY, pocisk[i].x, pocisk[i].y)/(10.0f*GLrenderer.ratio));
						for (int r=1;r<=krok;r++) {
							float x=pocisk[i].staryX+(pocisk[i].x-pocisk[i].staryX)*r/krok;
							float y=pocisk[i].staryY+(pocisk[i].y-pocisk[i].staryY)*r/krok;
							if (PrzeszkodyKontener.przeszkoda[p].rect.contains(x, y)	&& pocisk[i].widac && PrzeszkodyKontener.przeszkoda[p].widac) {
								przeszkodaTrafiona(p,i,x,y);
							}
						}
						
						if (pocisk[i].widac && PrzeszkodyKontener.przeszkoda[p].widac) {
							if (PrzeszkodyKontener.przeszkoda[p].rect.contains(pocisk[i].x, pocisk[i].y)) {
								przeszkodaTrafiona(p,i,pocisk[i].x,pocisk[i].y);	 
							}
						}
						
//GRAWITACJA
						if ((PrzeszkodyKontener.przeszkoda[p].typ==8)) {
//GRAWITACJA -- pociski w poblizu dostaja losowe zaburzenie toru
							if (CalcHelper.odlegloscMiedzyPunktami(PrzeszkodyKontener.przeszkoda[p].x,PrzeszkodyKontener.przeszkoda[p].y,pocisk[i].x,pocisk[i].y)<200*GLrenderer.ratio)
							pocisk[i].dy+=(generator.nextFloat()-0.5f)/10.0f;
//GRAWITACJA - koniec
						}
						
					} //sprawdzam kolizje pocisk-przeszkoda
					
	
//POCISK-BOSS
					if (gameWorld.wybranyLVL==10 && pocisk[i].widac) {
						if (trybyGry.aktualnyTryb!=1){
						
							int krok=(int) (CalcHelper.odlegloscMiedzyPunktami(pocisk[i].staryX, pocisk[i].staryY, pocisk[i].x, pocisk[i].y)/(10.0f*GLrenderer.ratio));
							for (int r=1;r<=krok;r++) {
								float x=pocisk[i].staryX+(pocisk[i].x-pocisk[i].staryX)*r/krok;
								float y=pocisk[i].staryY+(pocisk[i].y-pocisk[i].staryY)*r/krok;
								if (boss[1].rect.contains(x, y) && pocisk[i].widac) {
									odejmijZycieBossowi(1,i,x,y);
								}
							}
							if (pocisk[i].widac && pocisk[i].widac) {
								if (boss[1].rect.contains(pocisk[i].x, pocisk[i].y)) {
									odejmijZycieBossowi(1,i,pocisk[i].x,pocisk[i].y);	 
								}
							}
							if (boss[1].zycie<=0) {
								gameWorld.wygrales=true;
								pokazEkran(3);
							}
						}
					}
				} //wszystkie wystrzelone pociski
//POCISK-BOSS - koniec				

			} //jezeli przeszkoda widac
		} //sprawdzenie kolizji (petla po przeszkodach)
		
	} // sprawdzKolizje()
	
//czyli skutki trafienia pocisku  w przeszkode
	public void przeszkodaTrafiona(int nrPrzeszkody, int nrPocisku, float x, float y) {
		int t=PrzeszkodyKontener.przeszkoda[nrPrzeszkody].typ;
		if ((t==50)) {//MONETA
			postep.kasa+=gameWorld.monetaWartosc;
			PrzeszkodyKontener.przeszkoda[nrPrzeszkody].widac=false;
			zniknijTekst((int)PrzeszkodyKontener.przeszkoda[nrPrzeszkody].x,(int)PrzeszkodyKontener.przeszkoda[nrPrzeszkody].y,
					"+"+gameWorld.monetaWartosc+"*");
		} else		
		if ((t==11)) {//WAL
			int z;
			if (nrPrzeszkody==1) z=60; else z=nrPrzeszkody-1;
			PrzeszkodyKontener.przeszkoda[z].flaga=true;
			PrzeszkodyKontener.przeszkoda[z].animStart=zegarGry+PrzeszkodyKontener.przeszkoda[z].animCzas;
			PrzeszkodyKontener.przeszkoda[nrPrzeszkody].widac=false;
		} else		
		if ((t==22 || t==23)) {//OGNISKA i sciany ognia
			pocisk[nrPocisku].dx/=((elapsed/200.0d)+1.0d);
			pocisk[nrPocisku].dy/=((elapsed/200.0d)+1.0d);
			pocisk[nrPocisku].x-=PrzeszkodyKontener.przeszkoda[nrPrzeszkody].dx;
		} else		
		if ((t==9)) {//APTECZKA - tylko odbicie
			// The push grows as the bullet nears the medkit's height. With height 1000 and a
			// vertical gap of 200, sila2 is 0.2.
			float sila2=(float) ((GLrenderer.mCanvasHeight-Math.abs(PrzeszkodyKontener.przeszkoda[nrPrzeszkody].y-pocisk[nrPocisku].y))/4000.0f);
			// h8 holds a quarter of the medkit's height. The medkit is removed only when a bullet
			// gets past that margin from its outer edge.
			float h8=PrzeszkodyKontener.przeszkoda[nrPrzeszkody].rect.height()/4.0f;
			if (PrzeszkodyKontener.przeszkoda[nrPrzeszkody].y>GLrenderer.mCanvasHeight/2) {
				pocisk[nrPocisku].dy+=-sila2;
				if ((PrzeszkodyKontener.przeszkoda[nrPrzeszkody].rect.bottom-h8)<pocisk[nrPocisku].y) {
					PrzeszkodyKontener.przeszkoda[nrPrzeszkody].widac=false;
					znikajacAnimacja.zniknijAnimacje((int) x, (int) y, 2, 4, -1, true, new CalcHelper.Vector(PrzeszkodyKontener.przeszkoda[nrPrzeszkody].dx,PrzeszkodyKontener.przeszkoda[nrPrzeszkody].dy));
				}
			}
			if (PrzeszkodyKontener.przeszkoda[nrPrzeszkody].y<GLrenderer.mCanvasHeight/2) {
				pocisk[nrPocisku].dy+=0.8f*sila2;
				if ((PrzeszkodyKontener.przeszkoda[nrPrzeszkody].rect.top+h8)>pocisk[nrPocisku].y) {
					PrzeszkodyKontener.przeszkoda[nrPrzeszkody].widac=false;
					znikajacAnimacja.zniknijAnimacje((int) x, (int) y, 2, 4, -1, true, new CalcHelper.Vector(PrzeszkodyKontener.przeszkoda[nrPrzeszkody].dx,PrzeszkodyKontener.przeszkoda[nrPrzeszkody].dy));
				}
			}
		} else		
		if ((t==8)) {//tutaj jest pilka zlotowa wiec brak wybuchu
			} else {
			// The bounce result comes back through the static CalcHelper.Vector.dx/dy, so it must
			// be read right after this call, before any other call can overwrite it.
			CalcHelper.odbicieDwochOkregow(1.0,pocisk[nrPocisku].x,pocisk[nrPocisku].y,
					PrzeszkodyKontener.przeszkoda[nrPrzeszkody].x,PrzeszkodyKontener.przeszkoda[nrPrzeszkody].y,
					pocisk[nrPocisku].dx,pocisk[nrPocisku].dy, PrzeszkodyKontener.przeszkoda[nrPrzeszkody].dx, PrzeszkodyKontener.przeszkoda[nrPrzeszkody].dy);
			pocisk[nrPocisku].dx=CalcHelper.Vector.dx;
			pocisk[nrPocisku].dy=CalcHelper.Vector.dy;
			pocisk[nrPocisku].licznikOdbic++;
			// A bullet disappears after more bounces than upgradeLevel[6].
			if (pocisk[nrPocisku].licznikOdbic>postep.upgradeLevel[6]) pocisk[nrPocisku].widac=false;
			//odsuniecie przeszkody
			if ((t==6 || t==7 || t==15 || t==16)) {
				// These types are not destroyed. Instead they are pushed 50*ratioY towards the
				// screen edge nearer to them.
				if (PrzeszkodyKontener.przeszkoda[nrPrzeszkody].y<GLrenderer.mCanvasHeight/2) PrzeszkodyKontener.przeszkoda[nrPrzeszkody].y-=50*GLrenderer.ratioY;
				else PrzeszkodyKontener.przeszkoda[nrPrzeszkody].y+=50*GLrenderer.ratioY;
			} else
			//typy przeszkod niszczone
			if (!(t==10 || t==29) && t!=18) PrzeszkodyKontener.przeszkoda[nrPrzeszkody].widac=false; 
			else {
				if ((t==18)) znikajacAnimacja.zniknijAnimacje((int) x, (int) y, 3, 7, -1, true);
			}
			if (!(t==10 || t==29) && t!=18)	znikajacAnimacja.zniknijAnimacje((int) x, (int) y, 2, 4, -1, true, new CalcHelper.Vector(PrzeszkodyKontener.przeszkoda[nrPrzeszkody].dx,PrzeszkodyKontener.przeszkoda[nrPrzeszkody].dy));
		}
	}
// ==============================================~~~ koniec - sprawdz kolizje ~~~=============================
	

	private void odejmijZycieBossowi(int i, int nr_pocisku, float x, float y) {
		if (pocisk[nr_pocisku].typ==12) {
			// Type 12 bullets deal 20 points of damage and all others deal 2. The bullet is always
			// used up.
			boss[i].zycie-=20;
		} else {
			boss[i].zycie-=2;
		}
		pocisk[nr_pocisku].widac=false;

		znikajacAnimacja.zniknijAnimacje((int) x, (int) y, 2, 4, -1, true);
	}

	
} // klasa
