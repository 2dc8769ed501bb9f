/*
 * Keeps the player's progress (star results per board and level, survival records, upgrade levels
 * and money) in memory and in the private SharedPreferences file "Ustawienia". The constructor
 * fills fixed price tables, and wczytajGre loads the saved values into the arrays. Saving methods
 * put values into the one shared editor and flush it through zapiszDoPamieci. When Start.ustTest
 * is set, zapiszKase skips writing money and wczytajGre sets kasa to 99999.
 */
package com.renteno.beatrocket;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

class PostepGracza
{
	SharedPreferences settings;
	SharedPreferences.Editor edit;
	
	/**
	 * Results indexed [1..3][1..10], with row and column 0 unused. Only values 1-3 are summed into
	 * iloscGwiazdek.
	 */
	int[][] wynik = new int[4][11];
	int[] survivalRekord = new int[12];
	
	int iloscGwiazdek;
	int[] upgradeLevel = new int[7]; 
	int[] maxUpgrade = new int [7];		
	
	int kasa;		
	float punkty;

	int[][] kosztPlansz = new int[4][11];
	int[][] kosztUpgrade = new int[7][30];
	
	PostepGracza(Context context)
	{
		settings = context.getSharedPreferences("Ustawienia", Context.MODE_PRIVATE);
		edit = settings.edit();
		
		for(int i = 1; i<11; i++)
		{
			// For i = 7, row 1 gives 5+2+0 = 7, row 2 gives 13+14+0 = 27 and row 3 gives 34+14+1+0
			// = 49. At i = 1, row 1 is -1.
			kosztPlansz[1][i] = i-2 + Math.max( 0,  i-5)  + Math.max( 0,  i-9);
			kosztPlansz[2][i] = 13+2*i  + Math.max( 0,  i-8);
			kosztPlansz[3][i] = 34+2*i  + Math.max( 0,  i-6)  + Math.max( 0,  (i-9)); 			
		}
		int razem = 0;
		int max = 12;
		for (int i = 1; i <=max; i++){
			 kosztUpgrade[1][i] = 20+5*i*i ; 
			 razem+=kosztUpgrade[1][i];
		} 
		max = 3;
		
		for (int i = 1; i <=max; i++){
			
			 // Levels 1..3 of row 1 are rewritten here, so level 2 costs 15+20 = 35 rather than
			 // 40. Rows 2-6 get their only prices here, e.g. row 2 level 3 costs 630.
			 kosztUpgrade[1][i] = 15+5*i*i ; 
			 kosztUpgrade[2][i] = 70*i*i ;
			 kosztUpgrade[3][i] = 60*i*i;
			 kosztUpgrade[4][i] = 60*i*i;
			 kosztUpgrade[5][i] = 60*i*i;
			 kosztUpgrade[6][i] = 50*i*i;
		
			 razem+=kosztUpgrade[1][i]+kosztUpgrade[2][i]+kosztUpgrade[3][i]+kosztUpgrade[4][i]+kosztUpgrade[5][i]+kosztUpgrade[6][i];
		}  
		// Column 0 prices the first purchase of upgrades 3, 4 and 6, whose level defaults to 0.
		// kupUpgrade indexes the table by the current level.
		kosztUpgrade[3][0] = 20;
		kosztUpgrade[4][0] = 20;
		kosztUpgrade[6][0] = 20;
		Log.i("BR", "koszt upgr "+kosztUpgrade);
		Log.i("BR", "razem upgr "+razem);
		
		maxUpgrade[1] = 12;
		
		maxUpgrade[2] = 3;
		maxUpgrade[3] = 3;
		maxUpgrade[4] = 3;
		maxUpgrade[5] = 3;
		maxUpgrade[6] = 3;
		
	}
	
	
	void zapiszWynikPlanszy(int plansza, int poziom, int ileGwiazdek)
	{
		// A lower 1-3 result never replaces a stored 1-3 result: with 2 stored, a new 1 returns
		// and a new 3 is saved. A value above 3 is saved only over an empty slot or a smaller
		// value above 3.
		if(ileGwiazdek<4 && ileGwiazdek < wynik[plansza][poziom] && wynik[plansza][poziom]<4 && wynik[plansza][poziom]!=0)
		{
			return;
		}
		if(ileGwiazdek>3 && wynik[plansza][poziom]!=0 && (wynik[plansza][poziom]<4 || ileGwiazdek < wynik[plansza][poziom]))
		{
			return;
		}
		
		if(ileGwiazdek==0)
		{
			return;
		}

		wynik[plansza][poziom] = ileGwiazdek;
		edit.putInt("wynik_planszy" + "/" +plansza + "/" + poziom, ileGwiazdek);	
		edit.putBoolean("instrukcjaPokazana", true);
				
		zapiszDoPamieci();
		
		zapiszKase();
        aktualizujIloscGwiazdek();
	}
	
	void zapiszWynikSurvival(int plansza, float punkty)
	{
		// The float is truncated on storing, so 12.7 against a record of 12 stores 12.
		if (punkty<survivalRekord[plansza]){
			return;
		}
		if (punkty==0){
			return;
		}
		survivalRekord[plansza] =(int) punkty;
		edit.putInt("wynik_survival" + "/" +plansza, (int)punkty);	
		zapiszDoPamieci();
		zapiszKase();
	}
	
	

	void zapiszKase() {
		if(Start.ustTest){
			return;
		}else{
			edit.putInt("kasa", kasa);
			zapiszDoPamieci();
		}
		
		
	}
	
	void zapiszUpgrade() {
                for (int i=1; i<7;i++){
                        edit.putInt("upgrade" + "/" +i, upgradeLevel[i]); 
                }
                zapiszDoPamieci();
        }
        
        private void zapiszDoPamieci()
        {
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.GINGERBREAD) 
            {
                edit.commit();
            } else
            {
                    edit.apply();
            }        	
        }
	
	void wczytajGre() {
		
        Log.i("BR" , "wczytuje gre ");
		
		for(int i = 1; i<4; i++)
		{
			for(int j = 1; j<11; j++)
			{
				wynik[i][j] =  settings.getInt("wynik_planszy" +"/" + i + "/" + j, 0);
			}
		}
		for (int i = 1; i<11; i++){
			survivalRekord[i] =  settings.getInt("wynik_survival" +"/" + i, 0);
		}

		
		// These defaults match the values that usunGre writes.
		upgradeLevel[1] =  settings.getInt("upgrade" +"/1", 1);	
		upgradeLevel[2] =  settings.getInt("upgrade" +"/2", 1);
		upgradeLevel[3] =  settings.getInt("upgrade" +"/3", 0);
		upgradeLevel[4] =  settings.getInt("upgrade" +"/4", 0);
		upgradeLevel[5] =  settings.getInt("upgrade" +"/5", 1);
		upgradeLevel[6] =  settings.getInt("upgrade" +"/6", 0);

		kasa = settings.getInt("kasa", 0);
		if(Start.ustTest)
		{
			kasa = 99999;
		}
		
        aktualizujIloscGwiazdek();
	}
	
	void zapiszGre(int ileGwiazdek)
	{

		
	}
	
	/**
	 * Resets board results, upgrades and money but leaves survival records. It then reloads
	 * through wczytajGre so the fields and iloscGwiazdek match.
	 */
	void usunGre()
	{
		
        Log.i("BR" , "usuwa gre ");
		for(int i = 1; i<4; i++)
		{
			for(int j = 1; j<11; j++)
			{
				edit.putInt("wynik_planszy" + "/" +i + "/" + j, 0);	
			}
		}
		
		
		edit.putInt("upgrade" + "/1", 1);	
		edit.putInt("upgrade" + "/2", 1);
		edit.putInt("upgrade" + "/3", 0);
		edit.putInt("upgrade" + "/4", 0);
		edit.putInt("upgrade" + "/5", 1);
		edit.putInt("upgrade" + "/6", 0);
	
		
		edit.putInt("kasa", 0);
        
        aktualizujIloscGwiazdek();
		zapiszDoPamieci();
		
		wczytajGre();
		
	}
	

	

	
    private void aktualizujIloscGwiazdek() {
    	iloscGwiazdek = 0;
		for(int i = 1; i<4; i++)
		{
			for(int j = 1; j<11; j++)
			{
				if (wynik[i][j]<4){
					iloscGwiazdek+=wynik[i][j];
				}	
			}
		}	
		
	}
	


	/**
	 * Upgrade 2 at level 1 costs 70, so kasa 100 leaves 30 and level 2. A price above kasa leaves
	 * 0 rather than a negative amount.
	 */
	public void kupUpgrade(int rodzajUpgrade) {
		kasa -= kosztUpgrade[rodzajUpgrade][ upgradeLevel[rodzajUpgrade] ];
		if ( (kasa) <0 ){
			kasa = 0;
		}
		upgradeLevel[rodzajUpgrade]++;
		zapiszUpgrade();
		zapiszKase();
	}
	
	
}
