package com.renteno.beatrocket;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.Toast;

public class GLsurfaceView extends GLSurfaceView {

    Resources res = this.getResources();
    /**
     * Static, so every instance shares one game clock.
     */
    public static long zegarGry = 0;

    Widok widok;
    Widok.Pola pola;
    GameWorld gameWorld;
    TrybyGry trybyGry;
    Nazwa nazwa;
    Trzesienie trzesienie;
    public Sound sound;
    Blast blast;
    ZnikajacAnimacja znikajacAnimacja;
    ZnikajacyTekst znikajacyTekst;
    Rakieta rakieta;

    private TextView toastTextView;

    public Context context;

    public boolean instrukcja;
    private int instrukcjaStrona;

    public boolean pauza;
    public double czasPauza;
    float volume;
    boolean zaladowane;

    //********************************************************************************************************************* DOTYKI

    PostepGracza postep;


    float oldX, oldY;
    float xDotyk,yDotyk,dxDotyk,dyDotyk;
    private RectF[] przyciskDotyk;

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        // Touches are swallowed until the first load finishes, so the screens never see input
        // before their rects exist.
        if (!Assets.pierwszyLoadingOK) {
            return true;
        }

        dxDotyk = e.getX() - xDotyk; dyDotyk = e.getY() - yDotyk;       // delta
        int action = e.getAction() & MotionEvent.ACTION_MASK;
        // Index of the pointer that went down or up, taken from the action bits. It indexes
        // przyciskDotyk, so that array needs a slot for every pointer that can be down at once.
        final int pointerIndex = (e.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

        xDotyk = e.getX(pointerIndex); yDotyk = e.getY(pointerIndex);   // aktualna pozycja palca
        e.findPointerIndex(pointerIndex);

        int i;

        final int pointerCount = e.getPointerCount();

        switch (action) {
            // With several fingers, the position ends up as the last pointer's.
            case MotionEvent.ACTION_MOVE: {
                for (i = 0; i < pointerCount; i++) {
                    xDotyk = e.getX(i);
                    yDotyk = e.getY(i);
                }
                break;
            }
            case MotionEvent.ACTION_DOWN:       // PIERWSZY palec na ekranie
            case MotionEvent.ACTION_POINTER_DOWN: {     //DRUGI, TRZECI palce i kolejne
                if (widok.stan == 0 && !instrukcja) {

                    if (trybyGry.widac) {
                        trybyGry.registerTouchDown(yDotyk);
                    } else if ((!widok.ostrzezeniObejrzane) && Assets.assetsLoaded) {
                        widok.ostrzezeniObejrzane = true;
                        pokazEkran(0);
                    } else {
                        widok.menuRegisterTouchDown(pointerIndex);
                    }
                }
                if ((widok.stan == 5) || (widok.stan == 7)) {
                    for (i = 1; i <= pola.ileWpoziomie; i++) {
                        for (int j = 1; j <= pola.ileWpionie; j++) {
                            registerTouchDown(pola.poleRect[i][j], pointerIndex);
                        }
                    }
                    if (widok.stan == 5) {
                        registerTouchDown(widok.przyciskPauza, pointerIndex);
                    }
                }
                if (widok.stan == 8) {
                    for (i = 1; i <= pola.ileWpoziomieSklep; i++) {
                        for (int j = 1; j <= pola.ileWpionieSklep; j++) {
                            registerTouchDown(pola.poleSklep[i][j], pointerIndex);
                        }
                    }
                }
                if (widok.stan == 6) {
                    registerTouchDown(widok.przyciskPauza, pointerIndex);
                    for (i = 1; i <= pola.ileWpoziomieSwiaty; i++) {
                        for (int j = 1; j <= pola.ileWpionieSwiaty; j++) {
                            registerTouchDown(pola.poleSwiat[i][j], pointerIndex);
                        }
                    }
                }
                if (widok.stan == 2 && pauza && !instrukcja) {
                    for (i = 1; i <= 6; i++) {
                        registerTouchDown(widok.pauzaPrzyciskRect[i], pointerIndex);
                    }
                }
                if (widok.stan == 4) {
                    for (i = 1; i <= 3; i++) {
                        registerTouchDown(widok.resultatRect[i], pointerIndex);
                    }
                }

                if (widok.stan == 2 && !pauza) {
                    if (!registerTouchDown(widok.przyciskPauza, pointerIndex)) {
                        // Outside the pause button, a press on blastR with a blast left only
                        // clicks. Any other press sets lecB, which stays set until a release or
                        // cancel while unpaused.
                        if (blast.ilosc > 0 && registerTouchDown(widok.blastR, pointerIndex)) {
                        if(Start.ustDzwieki) sound.zagrajDzwiek(2, volume);
                        } else {
                            gameWorld.lecB = true;
                        }
                    }
                }
                oldX=xDotyk; oldY=yDotyk;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP: {
                if (widok.stan == 0) {
                    if (!instrukcja) {
                        if (isTouchedUp(widok.menuPrzyciskRect[1], pointerIndex)) {
                            sound.zagrajDzwiek(3, volume);
                            // Returns at once so no other menu button reacts to the same release.
                            trybyGry.aktualnyTryb = 0.0;
                            interstitialShow(6);
                            return true;
                        }
                        if (isTouchedUp(widok.menuPrzyciskRect[4], pointerIndex)) {
                            sound.zagrajDzwiek(3, volume);
                            soundONOFF();
                        }
                        isTouchedUp(widok.menuPrzyciskRect[3], pointerIndex);
                        if (isTouchedUp(widok.menuPrzyciskRect[5], pointerIndex)) {
                            App.shareViaIntent(context);
                            sound.zagrajDzwiek(3, volume);
                        }
                        if (isTouchedUp(widok.menuPrzyciskRect[8], pointerIndex)) {
                            showPolicyInfo();
                            sound.zagrajDzwiek(3, volume);
                        }
                    }
                } else if (widok.stan == 4) {
                    if (isTouchedUp(widok.resultatRect[1], pointerIndex)) {
                        wyjdzDoMenu();
                    }
                    if (isTouchedUp(widok.resultatRect[2], pointerIndex)) {
                        sound.zagrajDzwiek(3, volume);
                        restartujLVL();
                        return true;
                    }
                    if (isTouchedUp(widok.resultatRect[3], pointerIndex)) {
                        sound.zagrajDzwiek(3, volume);
                        uruchomNastepnyLVL();
                        return true;
                    }
                } else if (widok.stan == 5 || widok.stan == 7) {
                    for (i = 1; i <= pola.ileWpoziomie; i++) {
                        for (int j = 1; j <= pola.ileWpionie; j++) {
                            if (pola.poleRect[i][j].contains((int) xDotyk, (int) yDotyk)) {
                                sound.zagrajDzwiek(3, volume);
                                // Grids are 1-based and row-major. With ileWpoziomie = 5, the cell
                                // at i = 2, j = 3 is level (3-1)*5+2 = 12.
                                gameWorld.wybranyLVL = (j - 1) * pola.ileWpoziomie + i;

                                // Locked levels show a toast instead of loading, unless test mode
                                // is on.
                                if ((!Start.ustTest) && (postep.iloscGwiazdek < postep.kosztPlansz[gameWorld.wybranySWIAT][gameWorld.wybranyLVL])) {
                                    Toast toast = Toast.makeText(context, res.getString(R.string.to_unlock), Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                } else  {
                                    wczytajMuzyczke(gameWorld.wybranySWIAT,gameWorld.wybranyLVL);
                            }
                            }
                        }
                    }
                    if ((widok.stan == 5) && isTouchedUp(widok.przyciskPauza, pointerIndex)) {
                        sound.zagrajDzwiek(3, volume);
                        pokazEkran(8);
                    }
                } else if (widok.stan == 6) {
                    for (i = 1; i <= pola.ileWpoziomieSwiaty; i++) {
                        for (int j = 1; j <= pola.ileWpionieSwiaty; j++) {
                            if (pola.poleSwiat[i][j].contains((int) xDotyk, (int) yDotyk)) {
                                sound.zagrajDzwiek(3, volume);
                                gameWorld.wybranySWIAT = (j - 1) * pola.ileWpoziomie + i;
                                pokazEkran(5);
                            }
                        }
                    }
                    if (isTouchedUp(widok.przyciskPauza, pointerIndex)) {
                        sound.zagrajDzwiek(3, volume);
                        potwierdzKasowanieSave();
                    }
                } else if (widok.stan == 8) {
                    for (i = 1; i <= pola.ileWpoziomieSklep; i++) {
                        for (int j = 1; j <= pola.ileWpionieSklep; j++) {
                            // Same numbering as the level grid. With 3 columns, cell i = 1, j = 2
                            // is upgrade 4.
                            int nrUpgrade = (j - 1) * pola.ileWpoziomieSklep + i;
                            if (pola.poleSklep[i][j].contains((int) xDotyk, (int) yDotyk)) {
                                // The cost is looked up at the current upgrade level before the
                                // max check, so kosztUpgrade[n] needs an entry at index
                                // maxUpgrade[n] too. A buy goes through when it is affordable or
                                // test mode is on, and the level is below the max.
                                if (!((postep.kasa < postep.kosztUpgrade[nrUpgrade][postep.upgradeLevel[nrUpgrade]]) && !Start.ustTest)) {

                                    if (postep.upgradeLevel[nrUpgrade] < postep.maxUpgrade[nrUpgrade]) {
                                        sound.zagrajDzwiek(2, volume);
                                        postep.kupUpgrade(nrUpgrade);
                                    }
                                }
                            }
                        }
                    }
                }

                if (widok.stan == 2) {
                    if (!pauza) {
                        if (isTouchedUp(widok.przyciskPauza, pointerIndex)) {
                            sound.zagrajDzwiek(3, volume);
                            pokazEkranPauzy(true);
                            return true;
                        }
                        // The blast fires on release, not on press.
                        if (isTouchedUp(widok.blastR, pointerIndex)) {
                            if(Start.ustDzwieki) sound.zagrajDzwiek(3, volume);
                            blast.odpal();
                        }
                        gameWorld.lecB = false;
                    }

                    if (pauza) {
                        if (isTouchedUp(widok.pauzaPrzyciskRect[1], pointerIndex)) {
                            wyjdzDoMenu();
                        }
                        if (isTouchedUp(widok.pauzaPrzyciskRect[2], pointerIndex)) {
                            if(Start.ustDzwieki) sound.zagrajDzwiek(3, volume);
                            odpauzuj();
                            return true;
                        }
                        if (isTouchedUp(widok.pauzaPrzyciskRect[3], pointerIndex)) {
                            sound.zagrajDzwiek(3, volume);
                            restartujLVL();
                            return true;
                        }
                        if (isTouchedUp(widok.pauzaPrzyciskRect[4], pointerIndex)) {
                            sound.zagrajDzwiek(3, volume);
                            soundONOFF();
                            return true;
                        }
                        if (isTouchedUp(widok.pauzaPrzyciskRect[5], pointerIndex)) {
                            sound.zagrajDzwiek(3, volume);
                            // Decrements first. Reaching 0, or a locked level, returns to the
                            // level list.
                            gameWorld.wybranyLVL--;
                            if (gameWorld.wybranyLVL > 0) {
                                if ((postep.iloscGwiazdek >= postep.kosztPlansz[gameWorld.wybranySWIAT][gameWorld.wybranyLVL]) || Start.ustTest) {
                                    wczytajMuzyczke(gameWorld.wybranySWIAT, gameWorld.wybranyLVL);
                                } else {
                                    pokazEkran(5);
                                }
                            } else {
                                pokazEkran(5);
                            }
                            return true;
                        }
                        if (isTouchedUp(widok.pauzaPrzyciskRect[6], pointerIndex)) {
                            sound.zagrajDzwiek(3, volume);
                            uruchomNastepnyLVL();
                            return true;
                        }
                    }
                }

                if (instrukcja) {
                    instrukcjaStrona++;
                    // Instruction pages cycle 1, 2, 1, …
                    if (instrukcjaStrona > 2) {
                        instrukcjaStrona = 1;
                    }
                }

                // Forgets only this pointer's pressed button. When the last finger lifts, every
                // slot is cleared.
                przyciskDotyk[pointerIndex].set(0, 0, 0, 0);     //anulowanie przycisków

                if (action == MotionEvent.ACTION_UP) {
                    widok.clearRectFarray (przyciskDotyk);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                gameWorld.lecB = false;
                break;
            }
        }
        // After this, the delta is measured from the position at the last press.
        dxDotyk = xDotyk - oldX; dyDotyk = yDotyk - oldY;
        return true;
    }

    private void showPolicyInfo() {

        SystemUtils.showInfoDialog(context
                , res.getString(R.string.title_privatepolicy)
                , res.getString(R.string.text_privatepolicy));
    }

    /**
     * Puts the view in state 1 and clears zaladowane before doStart, so the level is treated as
     * not loaded.
     */
    private void restartujLVL() {
        widok.stan = 1;
        zaladowane = false;
        trybyGry.widac = false;
        sound.zagrajMuzke(1);
        doStart();
    }

    private void uruchomNastepnyLVL() {
        // Only mode 0.0 has a next level; in any other mode nothing happens.
        if (trybyGry.aktualnyTryb == 0.0) {
            gameWorld.wybranyLVL++;
            // Short-circuit keeps kosztPlansz from being read with level 11. Past level 10, or
            // when too few stars are held, it falls back to the level list.
            if ((gameWorld.wybranyLVL <= 10) && ((postep.iloscGwiazdek >= postep.kosztPlansz[gameWorld.wybranySWIAT][gameWorld.wybranyLVL]) || (Start.ustTest))) {
                wczytajMuzyczke(gameWorld.wybranySWIAT, gameWorld.wybranyLVL);
            } else {
                pokazEkran(5);
            }
        }
    }

    /**
     * Returns to the level list matching the current mode. pauza is cleared only after the screen
     * switch.
     */
    private void wyjdzDoMenu() {
        sound.zagrajDzwiek(3, volume);
        trybyGry.widac = false;
        sound.zatrzymajWszystkieMuzke();

        if (trybyGry.aktualnyTryb == 0.0) {
            pokazEkran(5);
        }
        if (trybyGry.aktualnyTryb == 1.0) {
            pokazEkran(7);
        }
        pauza = false;
    }

    /**
     * Records the hit rect in przyciskDotyk under this pointer index so isTouchedUp can match the
     * release, plays the click and reports whether the press landed inside.
     */
    private boolean registerTouchDown(RectF przycisk, int pointerId) {
        if (przycisk.contains((int) xDotyk, (int) yDotyk)) { //  aktualna pozycja palca
            przyciskDotyk[pointerId].set(przycisk);      // przypisanie recta do palca
            sound.zagrajDzwiek(2, volume);
            return true;
        }
        return false;
    }

    /**
     * True only when the finger lifts inside box and the rect recorded for this pointer on press
     * overlaps it, so a press that began on another button and slid here does not fire.
     */
    boolean isTouchedUp(RectF box, int pointerId) { // jesli palec  i obrazek  sa rownoczesnie
        return box.contains((int) xDotyk, (int) yDotyk) && RectF.intersects(box, przyciskDotyk[pointerId]);
    }

    private void potwierdzKasowanieSave() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
        builder.setMessage(res.getString(R.string.czy_usunac))
                .setCancelable(true)
                .setPositiveButton(res.getString(R.string.tak), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int id) {
                        postep.usunGre();
                    }
                })
                .setNegativeButton(res.getString(R.string.nie), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Applies one collision. zycie is a damage multiplier, not the remaining life, and nothing
     * changes while paused.
     */
    private void odejmijZycie(float zycie, int przeszkodaID) { //ostatniE uderzoneID

        if (pauza) return;

        // Only a call with multiplier 3.0 starts the screen shake.
        if (zycie == 3.0f) {
            trzesienie.start = zegarGry;
            trzesienie.dziala = true;
        }

        float l = PrzeszkodyKontener.mocPrzeciwnkikow;
        if (przeszkodaID != 0) {  //  konkretna przeszkoda
            l = PrzeszkodyKontener.przeszkoda[przeszkodaID].sila;
            if (gameWorld.wybranyLVL != 10) {
                if (trybyGry.aktualnyTryb != 1.0) {
                    // Obstacle strength scales with pattern count, except on level 10 and in mode
                    // 1. Example: sila 2 with 260 patterns gives 2/(260/130) - 0.3 = 0.7.
                    l = l / (gameWorld.ilePaternow / 130f) - 0.3f;
                }
            }
        }

        // While bouncing, repeated contact with the same obstacle deals no damage and no
        // vibration. Example: l = 0.7 and zycie = 2 take 1.4 life and vibrate with (int)(14.0) =
        // 14.
        if (!rakieta.odbijaSie || rakieta.odbijaSie && rakieta.ostatniUderzonyID != przeszkodaID) {
            float o = l * zycie;
            gameWorld.zycie -= o;
            SystemUtils.vibrate(App.vibrator, (int)(o*10));
        }

        if (trybyGry.aktualnyTryb == 1.0) {
            if (!rakieta.odbijaSie || rakieta.odbijaSie && rakieta.ostatniUderzonyID != przeszkodaID) {
                // Each fresh hit in mode 1 divides speed by 1.3, floored at predkoscMin.
                rakieta.predkosc /= 1.3f;
            }
            if (rakieta.predkosc < rakieta.predkoscMin) {
                rakieta.predkosc = rakieta.predkoscMin;
            }
        }
        // Must follow both checks above, which compare against the previously hit obstacle.
        rakieta.ostatniUderzonyID = przeszkodaID;


        //ZdrapaniaODbloki
        if (zegarGry > gameWorld.inskryStart) {
            // Sparks spawn at most once per iskryCzas of game clock, however often hits arrive.
            for (int i = 1; i <= 4; i++) {
                znikajacAnimacja.zniknijAnimacje((int) rakieta.x, (int) rakieta.y
                        , 3, 2, -1
                        , true);
            }
            gameWorld.inskryStart = zegarGry + gameWorld.iskryCzas;
        }


        gameWorld.niezderanieCzas = zegarGry;
        gameWorld.niezderzaniePoziom = 0;
        // Death applies in mode 1 or when immortality is off. A remaining blast is fired instead
        // of losing.
        if (gameWorld.zycie <= 0) {
            if ((trybyGry.aktualnyTryb == 1.0) || (!Start.ustNiesmiertelnosc)) {
                if (blast.ilosc > 0) {
                    blast.odpal();
                } else {
                    gameWorld.przegrales = true;
                }
            }
        }
    }

    public void zniknijTekst(float x, float y, String tresc) {
        // Ring buffer using slots 1..ilosc, with slot 0 never written. When full, the oldest text
        // is overwritten.
        znikajacyTekst.czasStart[znikajacyTekst.licznik] = zegarGry;
        znikajacyTekst.x[znikajacyTekst.licznik] = x; znikajacyTekst.y[znikajacyTekst.licznik] = y;
        znikajacyTekst.widac[znikajacyTekst.licznik] = true; znikajacyTekst.duzy[znikajacyTekst.licznik] = false;
        znikajacyTekst.tresc[znikajacyTekst.licznik] = tresc;

        znikajacyTekst.licznik++;
        if (znikajacyTekst.licznik > znikajacyTekst.ilosc) znikajacyTekst.licznik = 1;
    }

    public void zniknijTekst(int x, int y, String tresc, boolean duzy) {
        znikajacyTekst.czasStart[znikajacyTekst.licznik] = zegarGry;
        znikajacyTekst.x[znikajacyTekst.licznik] = x; znikajacyTekst.y[znikajacyTekst.licznik] = y;
        znikajacyTekst.widac[znikajacyTekst.licznik] = true; znikajacyTekst.duzy[znikajacyTekst.licznik] = true;
        znikajacyTekst.tresc[znikajacyTekst.licznik] = tresc;

        znikajacyTekst.licznik++;
        if (znikajacyTekst.licznik > znikajacyTekst.ilosc) znikajacyTekst.licznik = 1;
    }

    private void soundONOFF() {
        // Each press steps through: both off, then both on, then music only, then sound only, then
        // both off again.
        if ((!sound.dzwiekS) && !(sound.dzwiekM)) {
            sound.dzwiekM = true;
            sound.dzwiekS = true;
        } else if (sound.dzwiekS && (sound.dzwiekM)) {
            sound.dzwiekS = false;
        } else if (!sound.dzwiekS && (sound.dzwiekM)) {
            sound.dzwiekS = true;
            sound.dzwiekM = false;
        } else if (sound.dzwiekS && !(sound.dzwiekM)) {
            sound.dzwiekS = false;
            sound.dzwiekM = false;
        }

        String b = nazwa.off, s = nazwa.off;
        if (sound.dzwiekM) b = nazwa.on;
        if (sound.dzwiekS) s = nazwa.on;

        if(App.debugLogs) Log.i("dzwiek", "dzM" + sound.dzwiekM + " dzS" + sound.dzwiekS);
        Toast toast = Toast.makeText(getContext(), nazwa.music + b + "\n" + nazwa.sound + s, Toast.LENGTH_SHORT);
        toastTextView.setText(nazwa.music + b + "\n" + nazwa.sound + s );
        toast.setView(toastTextView);
        toast.show();


        int tmpstan;
        // Music slot 0 plays in the menu and slot 1 during a level.
        if (widok.stan == 0) { // odtwarzanie menuzyki gdy dzwiek wlaczony i nie gram
            tmpstan = 0;
        } else {
            tmpstan = 1;
        }
        if (sound.dzwiekM && sound.musicZaladowano && !sound.music[tmpstan].isPlaying()) {  //dzwiek wlaczony
            if(App.debugLogs) Log.i("dzwiek", "wlaczam muze");
            if (tmpstan == 0) {
                sound.music[tmpstan].start();
            } else {
                // Seeks the level track to the time between game start and the pause.
                sound.music[tmpstan].seekTo((int) (czasPauza - gameWorld.startGry));
            }
        }
        if (!sound.dzwiekM && sound.musicZaladowano) {   // dzwiek wySlaczony ale muza odtwarza Sie
            if (sound.music[tmpstan].isPlaying()) {
                sound.music[tmpstan].pause();
                if(App.debugLogs) Log.i("dzwiek", "wylaczona muza(dol)");
            }
        }
    }
}
