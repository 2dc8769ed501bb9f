/*
 * Runs the frame-by-frame simulation of a side-scrolling game whose obstacles arrive on a musical
 * grid. updateLogic measures the frame time, scales it by a slowdown factor and advances a game
 * clock that is held statically on GLsurfaceView. Beats are scheduled in uptime milliseconds from
 * startGry and one bar, taktDlugosc. nastepneUderzenie reads 16-character pattern strings to find
 * the next non-'0' sixteenth, and nowaPrzeszkoda places the matching obstacle in a ring of slots
 * in przeszkodyKontener at the right edge. ruszPrzeszkody then moves each visible slot by its
 * type's rule, while updateLogic also drives the rocket, bullets, boss, screen shake and
 * end-of-level checks. Nearly all state lives on the GLsurfaceView, which these methods read and
 * write directly.
 */
package com.renteno.beatrocket;

import android.graphics.Color;
import android.graphics.RectF;
import android.media.AudioManager;
import android.os.SystemClock;
import android.util.Log;

public class GameWorld {
    /**
     * Scheduled uptime of the beat that spawned the most recent obstacle. It is copied from
     * uderzenieStart just before that field is advanced.
     */
    public double uderzeniePoprzednie;
    /**
     * Uptime millisecond at which the next beat spawns an obstacle. It grows by adding
     * nastepneUderzenie() to its own old value rather than to the current time, so a late frame
     * does not push later beats back. nowaPrzeszkoda makes up for the lateness through cofniecie
     * instead.
     */
    public double uderzenieStart;
    /**
     * Game-clock (zegarGry) time of the next quarter-bar tick. Each tick moves it on by
     * taktDlugosc/4 and, in SURVIVAL, raises the rocket's speed.
     */
    public double taktStart;
    public float czasPoczatek;

    public float zycie;
    public float zycieMax=100;
    public int biezaceTlo=0;
    /**
     * Game-clock time of the next spark burst around the rocket after a loss. Bursts repeat every
     * iskryCzas ms.
     */
    public long iskryStart;
    /**
     * Uptime millisecond of the next coin spawn. After each coin it is reset to now plus
     * monetaCzas.
     */
    public long monetaStart;
    /**
     * Index into bumy of the next shake entry. It wraps to 0 after the last of the 15 entries.
     */
    int bumLicznik;
    /**
     * Uptime millisecond at which the bumy entry at bumLicznik takes effect.
     */
    public double bumStart;

    /**
     * Loss flag. While GRA is shown it switches the screen to PO_GRZE. After that it keeps the
     * world and the sparks running on that screen.
     */
    public boolean przegrales;
    int przeszkodaStartX;
    /**
     * Pattern character chosen by nastepneUderzenie for the coming beat; it is only turned into a
     * type when that beat fires. An 'x' leaves it unchanged, so the beat ten bars later reuses the
     * previous character.
     */
    public char typNastepnejPrzeszkody;
    /**
     * Length of one bar in milliseconds, and every rhythmic interval derives from it. A sixteenth
     * is taktDlugosc/16 and the speed tick is taktDlugosc/4. Shake and effect times are whole bars
     * counted from startGry.
     */
    protected double taktDlugosc;
    /**
     * Milliseconds between volleys of the rocket's gun; pociskStart advances by this amount per
     * volley.
     */
    protected double pociskDlugosc;
    /**
     * Uptime millisecond at which the next volley may fire.
     */
    public double pociskStart;
    protected int bpm;
    protected double bumDlugosc=1000;

    /**
     * Rhythm patterns, one per bar. nastepneUderzenie reads characters 0..15 of the current bar's
     * entry and of the next one. Every entry it can reach, including index 0, must therefore be
     * non-null and at least 16 characters long. '0' means no spawn, an 'x' in the current bar
     * pauses spawning for ten bars, and any other character is an obstacle type.
     */
    String[] pattern = new String[200];
    /**
     * Number of patterns in play, indexed 1..ilePaternow. Index 0 is the fallback that
     * nastepneUderzenie and the win path use.
     */
    public int ilePaternow;
    /**
     * Pattern index of the current bar, counted 1-based from startGry. It is forced to 0 once a
     * MAIN run passes its last pattern and while a win is pending.
     */
    public int ktoryPattern;
    public RectF kolizja1= new RectF(0,0,0,0) ;
    public RectF kolizja2= new RectF(0,0,0,0) ;
    private final GLsurfaceView glSurfaceView;
    /**
     * World number. In world 3, boss shots of type 30 get a random vertical speed.
     */
    public int wybranySWIAT=1;
    /**
     * Bar numbers, 1-based from startGry, at which the screen shake starts. A 0 entry ends the
     * list and keeps the shake off.
     */
    protected int[] bumy=new int[15];
    /**
     * Level 10 is the boss level. It wraps patterns like SURVIVAL, fires shots from the boss and
     * scores by the boss's remaining health.
     */
    public int wybranyLVL;
    /**
     * Set by nastepneUderzenie when a MAIN run passes its last pattern. It stops coin spawns and
     * makes updateLogic wait for the last obstacle before showing PO_GRZE.
     */
    public boolean wygrales;
    /**
     * Highest bullet slot in use. glSurfaceView.pocisk is indexed 1..iloscPociskow, so it needs at
     * least iloscPociskow+1 elements.
     */
    public int iloscPociskow=20;
    /**
     * Next bullet slot to fire. It cycles through 1..iloscPociskow, so the oldest bullet is
     * reused.
     */
    public int licznikPociskow=1;
    public long smugaStart;
    public long smugaCzas=10;
    /**
     * Spawn y of the top piece of the last gap obstacle. nowaPrzeszkoda treats 3000 as "no
     * previous gap" and then accepts any roll.
     */
    public float poprzedniPrzesmykY;
    /**
     * Milliseconds of game clock between spark bursts after a loss.
     */
    public long iskryCzas=30;
    public boolean instrukcjaPokazana;
    /**
     * Milliseconds of uptime between coin spawns.
     */
    public long monetaCzas=5000;
    public int monetaWartosc=1;
    /**
     * Length in milliseconds of the slowdown ramp that ends at each effect moment.
     */
    protected double spowolnienieCzasTrwania;
    /**
     * Uptime at which the ramp before the next effect moment begins, set to that moment minus
     * spowolnienieCzasTrwania.
     */
    public double spowolnienieStart;
    long koniecMixStart;
    /**
     * Thrust input. While it is true during GRA, the rocket accelerates by
     * przyspieszeniePodnoszenia instead of falling, and it also dismisses the touch hint.
     */
    public boolean lecB;
    /**
     * Game-clock origin of the no-collision bonus. Its tiers pay once 10000 and 20000 ms have
     * passed since this time.
     */
    long niezderzanieCzas=0;
    /**
     * Highest no-collision tier already paid: 0 for none, 1 for the first, 2 for both.
     */
    int niezderzaniePoziom=0;
    /**
     * Coins paid for the first no-collision tier; the second tier pays three times this.
     */
    int niezderzanieBonus=1;
    int bramaBonus=3;
    /**
     * Multiplier on each frame's elapsed time. It is 1 at normal speed and eases towards 0.01
     * before an effect moment, so the whole world, zegarGry included, slows down.
     */
    public float spowolnienie=1;
    /**
     * Slot of the last obstacle spawned when a MAIN run passed its last pattern. The win screen
     * waits until this slot has left the screen or been hidden.
     */
    public int ostatniaPrzeszkodaID;
    /**
     * Strobe flag, cleared here when the level ends in either a win or a loss.
     */
    public boolean strobol;
    /**
     * Uptime millisecond at which bar 1 starts. Pattern lookup, the shake and effect schedules and
     * the touch-hint delay are all measured from it.
     */
    public long startGry;

    /**
     * Keeps the view whose shared state the helper methods read and write.
     */
    public GameWorld(GLsurfaceView glSurfaceView) {
        this.glSurfaceView = glSurfaceView;
    }



    /**
     * Advances the game by one frame. It takes the frame time from SystemClock.uptimeMillis,
     * scales it by spowolnienie and publishes it as glSurfaceView.elapsed, which the movement
     * steps below multiply by. The parameter shadows the field of the same name: the body uses the
     * parameter, while the frame-log check and the helper methods read the field. Spawning,
     * movement and end checks run only in GRA, or in PO_GRZE after a loss, and only when not
     * paused and once loaded. FPS counting, background scroll and the audio fallback run on every
     * call.
     */
    public void updateLogic(GLsurfaceView glSurfaceView) {


        // Music-stream volume relative to streamVolumeMax, refreshed on each call and passed on to
        // sound effects such as the win sound.
        glSurfaceView.volume =  glSurfaceView.mgr.getStreamVolume(AudioManager.STREAM_MUSIC) / glSurfaceView.streamVolumeMax;


        // A single reading serves both the real-time schedules, through ostatniCzasKlatki, and the
        // game clock. Uptime milliseconds stop during deep sleep.
        long time = SystemClock.uptimeMillis(); // lepiej użyj nanoTime

        // On the first frame both static clocks start at now, so the first elapsed is 0 instead of
        // the whole uptime.
        if (GLsurfaceView.ostatniCzasKlatki ==0) {GLsurfaceView.ostatniCzasKlatki=time; GLsurfaceView.zegarGry =time;  }



        // czas w milisekundach, który upłynął od ostatniej klatki wynosi
        glSurfaceView.elapsed = (time - GLsurfaceView.ostatniCzasKlatki)*spowolnienie;
        if (this.glSurfaceView.liczCzasyKlatki && App.debugLogs) Log.e("BR!" , "frame ms = "+ glSurfaceView.elapsed);

        // elapsed is already scaled: with spowolnienie 0.5, a 16 ms frame gives 8. A negative
        // value is zeroed so that no movement runs backwards.
        if (glSurfaceView.elapsed < 0) glSurfaceView.elapsed = 0;


        // Stored unscaled, so ostatniCzasKlatki stays real uptime. The beat, shake, effect, coin
        // and gun schedules compare against it and keep real time during a slowdown.
        GLsurfaceView.ostatniCzasKlatki = time;
        // zegarGry adds up scaled time and stands still while paused. The boss path, types 4, 19
        // and 21, the quarter-bar tick, the bounce timer and the bonuses read it.
        if (!glSurfaceView.pauza) GLsurfaceView.zegarGry +=glSurfaceView.elapsed;

        // licznikCzasu gathers scaled time, so during a slowdown the one-second FPS window
        // stretches in real time.
        glSurfaceView.licznikCzasu+=glSurfaceView.elapsed;



        if (Start.ustPerspektywy) { }

        //FPS
        glSurfaceView.licznikFPS++;


        // Subtracting 1000 instead of zeroing keeps the remainder and stops the window from
        // drifting: 1016 ms leaves 16 towards the next second.
        if (glSurfaceView.licznikCzasu>=1000) {
            glSurfaceView.FPS = glSurfaceView.licznikFPS;
            glSurfaceView.licznikFPS = 0;
            glSurfaceView.licznikCzasu = glSurfaceView.licznikCzasu - 1000;
        }



        // Background scroll runs at full speed in GRA, at half speed on any other screen, and
        // stops while GRA is paused.
        if (glSurfaceView.widok.stan==glSurfaceView.widok.GRA && !glSurfaceView.pauza) {
            GLrenderer.tloX=(float) (GLrenderer.tloX-glSurfaceView.przeszkodyKontener.tloDX*glSurfaceView.elapsed*GLrenderer.ratioX);
        }else{
            if (glSurfaceView.widok.stan!=glSurfaceView.widok.GRA) GLrenderer.tloX=(float) (GLrenderer.tloX-glSurfaceView.przeszkodyKontener.tloDX/2*glSurfaceView.elapsed*GLrenderer.ratioX);
        }
        // Adds 2 once the offset passes -2, keeping it bounded for a repeating background.
        if (GLrenderer.tloX<-2) GLrenderer.tloX=GLrenderer.tloX+2;

        int poprzedniStan=glSurfaceView.widok.stan;

        // After a loss, sparks burst around the rocket every iskryCzas ms of game clock while
        // PO_GRZE is shown.
        if (glSurfaceView.widok.stan==glSurfaceView.widok.PO_GRZE && przegrales) {
            if (GLsurfaceView.zegarGry >= koniecMixStart){
                koniecMixStart= (long) (GLsurfaceView.zegarGry +taktDlugosc/8);
            }
            if (GLsurfaceView.zegarGry > iskryStart){
                        glSurfaceView.znikajacAnimacja.zniknijAnimacje((int)glSurfaceView.rakieta.x, (int)glSurfaceView.rakieta.y,2,4,-1,true);
                iskryStart= GLsurfaceView.zegarGry +iskryCzas;
            }


        }

        // The parentheses group GRA with PO_GRZE-after-a-loss, so the world keeps running behind
        // the post-loss screen but not after a win. Both cases also require the game to be
        // unpaused and loaded.
        if ((glSurfaceView.widok.stan==glSurfaceView.widok.GRA || glSurfaceView.widok.stan==glSurfaceView.widok.PO_GRZE && przegrales) && !glSurfaceView.pauza  && glSurfaceView.zaladowane) {
            if (glSurfaceView.test.perspektywa) przeszkodaStartX=GLrenderer.mCanvasWidth*2; else przeszkodaStartX=GLrenderer.mCanvasWidth;

            // Shake schedule. Once the scheduled time passes, a non-zero entry starts the shake
            // and steps to the next entry, and bumStart becomes startGry plus (entry - 1) bars.
            // With taktDlugosc 2000 and a next entry of 5, bumStart is startGry + 8000.
            if (GLsurfaceView.ostatniCzasKlatki>bumStart){
                if (bumy[bumLicznik]!=0){
                    glSurfaceView.trzesienie.start=GLsurfaceView.ostatniCzasKlatki;
                    glSurfaceView.trzesienie.dziala=true;
                    bumLicznik++;
                    // After the last entry the index wraps to 0 and the shake stops; bumStart is
                    // then taken from bumy[0] again.
                    if (bumLicznik>=bumy.length){
                        bumLicznik=0;
                        glSurfaceView.trzesienie.dziala=false;
                    }
                }else{
                    // A zero entry keeps the shake off. It gives bumStart = startGry -
                    // taktDlugosc, which is already past, so this branch runs again each frame
                    // while the index rests on the zero.
                    glSurfaceView.trzesienie.dziala=false;

                }
                bumStart= startGry +((bumy[bumLicznik]-1)*taktDlugosc);
            }


            // Effect moments work like the shake list. Passing start with a non-zero moment takes
            // that moment's effect type and moves start to the next moment. It also schedules the
            // slowdown ramp to begin spowolnienieCzasTrwania before the new start, and resets
            // spowolnienie to 1 at the moment itself.
            if (GLsurfaceView.ostatniCzasKlatki>glSurfaceView.efektDynamiki.start){
                if (glSurfaceView.efektDynamiki.momenty[glSurfaceView.efektDynamiki.licznik]!=0) {
                    glSurfaceView.efektDynamiki.licznik++;
                    // licznik has just been incremented, so licznik-1 is the moment just passed.
                    // Reading it before the wrap keeps the index inside the array.
                    glSurfaceView.efektDynamiki.id=glSurfaceView.efektDynamiki.rodzaje[glSurfaceView.efektDynamiki.licznik-1];
                    if (glSurfaceView.efektDynamiki.licznik >= glSurfaceView.efektDynamiki.momenty.length) {
                        glSurfaceView.efektDynamiki.licznik = 0;
                    }
                    glSurfaceView.efektDynamiki.start= startGry +((glSurfaceView.efektDynamiki.momenty[glSurfaceView.efektDynamiki.licznik]-1)*taktDlugosc);
                    spowolnienieStart=glSurfaceView.efektDynamiki.start-spowolnienieCzasTrwania;
                    spowolnienie=1;
                }
            }

            // Quadratic slowdown: with t the fraction of the ramp elapsed, spowolnienie = 1 - t².
            // For a 500 ms ramp, 250 ms in gives 0.75, and it bottoms out at 0.01 just before the
            // moment. The ramp reads ostatniCzasKlatki, so it runs in real time even as the world
            // slows. A zero next moment skips it, leaving spowolnienie at 1 after the list ends.
            if (GLsurfaceView.ostatniCzasKlatki>spowolnienieStart){
                if (glSurfaceView.efektDynamiki.momenty[glSurfaceView.efektDynamiki.licznik]!=0) {
                spowolnienie=(float)(1-((float)(GLsurfaceView.ostatniCzasKlatki-spowolnienieStart)/spowolnienieCzasTrwania)*((float)(GLsurfaceView.ostatniCzasKlatki-spowolnienieStart)/spowolnienieCzasTrwania));
                if (spowolnienie<0.01f){
                    spowolnienie=0.01f;
                }
                }
            }

            // Beat: spawns the type chosen on the previous call, then schedules the next beat.
            // Comparing against the unscaled clock keeps spawns in real time during a slowdown.
            if (GLsurfaceView.ostatniCzasKlatki>=uderzenieStart){


                // charPrzeszkodyNaInt turns the stored pattern character into a numeric type;
                // nowaPrzeszkoda returns at once for type 0.
                nowaPrzeszkoda(glSurfaceView.przeszkodyKontener.charPrzeszkodyNaInt(typNastepnejPrzeszkody));

                // A random-coloured burst at a random screen point marks each beat; the bound 255
                // gives colour channels 0..254.
                glSurfaceView.znikajacAnimacja.zniknijAnimacje( glSurfaceView.generator.nextInt(GLrenderer.mCanvasWidth),glSurfaceView.generator.nextInt(GLrenderer.mCanvasHeight),4,3, Color.rgb(glSurfaceView.generator.nextInt(255),glSurfaceView.generator.nextInt(255),glSurfaceView.generator.nextInt(255)),false);


                uderzeniePoprzednie =uderzenieStart;
                // Adding to the previous scheduled time rather than to now means a frame that
                // arrives late does not delay the beats after it.
                uderzenieStart+=nastepneUderzenie();
            }


            // Quarter-bar tick on the game clock. In SURVIVAL the speed gain is 0.005 times that
            // frame's elapsed, so it depends on frame time as well as on the tick count: a 16 ms
            // frame adds 0.08.
            if (GLsurfaceView.zegarGry >=taktStart) {
                taktStart+=taktDlugosc/4;
                if (glSurfaceView.trybyGry.aktualnyTryb==glSurfaceView.trybyGry.SURVIVAL)    {
                    glSurfaceView.rakieta.predkosc=(float)(glSurfaceView.rakieta.predkosc+(0.005f* glSurfaceView.elapsed));
                }
            }


            // A coin (type 50) spawns every monetaCzas ms of uptime until the level is won.
            if (GLsurfaceView.ostatniCzasKlatki >monetaStart && !wygrales){
                nowaPrzeszkoda(50);
                monetaStart = GLsurfaceView.ostatniCzasKlatki +monetaCzas;
            }

            // No-collision bonus in two tiers on the game clock. After 10 s it pays
            // niezderzanieBonus and after 20 s it pays three times that, each with floating text
            // at the screen centre. Each tier pays once, and the second needs the first to have
            // been paid.
            if (GLsurfaceView.zegarGry - niezderzanieCzas >10000 && niezderzaniePoziom==0){
              glSurfaceView.postep.kasa=glSurfaceView.postep.kasa+niezderzanieBonus;
                niezderzaniePoziom++;
                glSurfaceView.zniknijTekst(GLrenderer.mCanvasWidth/2,GLrenderer.mCanvasHeight/2,glSurfaceView.res.getString(R.string.niezderzanie1)+niezderzanieBonus+"*");
            }
            if (GLsurfaceView.zegarGry - niezderzanieCzas >20000 && niezderzaniePoziom==1){
                glSurfaceView.postep.kasa=glSurfaceView.postep.kasa+niezderzanieBonus*3;
                niezderzaniePoziom++;
                glSurfaceView.zniknijTekst(GLrenderer.mCanvasWidth/2,GLrenderer.mCanvasHeight/2,glSurfaceView.getContext().getString(R.string.niezderzanie2)+niezderzanieBonus*3+"*");
            }




           // Must be cleared before ruszPrzeszkody, where a type 9 obstacle may set it. While it is
           // set, the dy limit below is skipped for this frame, so the pull can exceed
           // przyspieszenieMax.
           glSurfaceView.rakieta.dziuraFlaga=false;

            // Obstacles move before the rocket, so a type 9 pull on dy or a type 8 jitter on y
            // applies to the rocket in this same frame.
            ruszPrzeszkody();
            // Position uses the velocity left from the previous frame; dy and dx are updated
            // further down, after the move.
            glSurfaceView.rakieta.y=(float)(glSurfaceView.rakieta.y+(glSurfaceView.rakieta.dy* glSurfaceView.elapsed*GLrenderer.ratioY));
            glSurfaceView.rakieta.x=(float)(glSurfaceView.rakieta.x+(glSurfaceView.rakieta.dx* glSurfaceView.elapsed*GLrenderer.ratioX));

            if (glSurfaceView.rakieta.x<0) glSurfaceView.rakieta.x=0;



            // Behind startX, dx grows by 0.01 times elapsed each frame. Past startX the rocket is
            // snapped back with dx = 0, so it returns to its home column and stops there. The
            // left-edge clamp above keeps x from going negative.
            if (glSurfaceView.rakieta.x<glSurfaceView.rakieta.startX) {
                glSurfaceView.rakieta.dx=(float)(glSurfaceView.rakieta.dx+(0.01f* glSurfaceView.elapsed));
            }

            if (glSurfaceView.rakieta.x>glSurfaceView.rakieta.startX) {
                glSurfaceView.rakieta.dx=0;
                glSurfaceView.rakieta.x=glSurfaceView.rakieta.startX;
            }




            //z lekką zwłoką gdy
            if (glSurfaceView.widok.stan!=glSurfaceView.widok.PO_GRZE || !((float)(GLsurfaceView.zegarGry -glSurfaceView.czasStart)>1500)) glSurfaceView.rakieta.odbijOdGranicy();

            // During a bounce, thrust, gravity and the dy limit are skipped until odbicieTrwanie
            // ms of game clock have passed since odbijaStart.
            if (glSurfaceView.rakieta.odbijaSie) {
                if (GLsurfaceView.zegarGry >glSurfaceView.rakieta.odbijaStart+glSurfaceView.rakieta.odbicieTrwanie) glSurfaceView.rakieta.odbijaSie=false;
            }else{ //NIE BIJĘ W SCIANE

            // Thrust only counts in GRA. On the post-loss screen lecB is ignored and the rocket
            // falls.
            if (lecB && glSurfaceView.widok.stan==glSurfaceView.widok.GRA) {
                glSurfaceView.rakieta.dy = (float) (glSurfaceView.rakieta.dy - glSurfaceView.rakieta.przyspieszeniePodnoszenia* glSurfaceView.elapsed);
            }
            else{
                glSurfaceView.rakieta.dy=(float)(glSurfaceView.rakieta.dy+glSurfaceView.rakieta.przyspieszenieSpadania*glSurfaceView.elapsed);
            }
            //maxy przyspieszeń
                if (!glSurfaceView.rakieta.dziuraFlaga){
                if (glSurfaceView.rakieta.dy<-glSurfaceView.rakieta.przyspieszenieMax) glSurfaceView.rakieta.dy=-glSurfaceView.rakieta.przyspieszenieMax;

                if (glSurfaceView.rakieta.dy>glSurfaceView.rakieta.przyspieszenieMax) glSurfaceView.rakieta.dy=glSurfaceView.rakieta.przyspieszenieMax;
            }
           }
            // The touch hint is shown once more than 1000 ms of uptime have passed since startGry.
            // Pressing thrust clears both flags, which ends this check until dotknijCzekaj is set
            // again.
            if (glSurfaceView.widok.dotknijCzekaj) {
                if (GLsurfaceView.ostatniCzasKlatki - startGry >1000){
                    glSurfaceView.widok.dotknijPokaz=true;
                }
                if (lecB) {
                    glSurfaceView.widok.dotknijCzekaj = false;
                    glSurfaceView.widok.dotknijPokaz=false;
                }
            }



            // Volleys fire every pociskDlugosc ms while the gun is on. pociskStart advances by one
            // interval per volley, so if it lags by several intervals, one volley fires per frame
            // until it catches up.
            if (GLsurfaceView.ostatniCzasKlatki >= pociskStart && glSurfaceView.rakieta.dzialkoFlaga ) {
                pociskStart += pociskDlugosc;
                // upgradeLevel[4] is the gun level. Level 1 fires straight, 2 fires a pair at ±3
                // from obrotDzialko, and 3 fires a fan at -5, 0 and +5. Any other level fires
                // nothing, though the timer still advances.
                int poziomDzialka=glSurfaceView.postep.upgradeLevel[4];

                if (poziomDzialka==1){
                    wystrzelPocisk(glSurfaceView.rakieta.x,glSurfaceView.rakieta.y, glSurfaceView.rakieta.obrotDzialko,poziomDzialka);
                }
                if (poziomDzialka==2){
                    wystrzelPocisk(glSurfaceView.rakieta.x,glSurfaceView.rakieta.y, glSurfaceView.rakieta.obrotDzialko-3, poziomDzialka);
                    wystrzelPocisk(glSurfaceView.rakieta.x,glSurfaceView.rakieta.y, glSurfaceView.rakieta.obrotDzialko+3, poziomDzialka);
                }
                if (poziomDzialka==3){
                    wystrzelPocisk(glSurfaceView.rakieta.x,glSurfaceView.rakieta.y, glSurfaceView.rakieta.obrotDzialko-5, poziomDzialka);
                    wystrzelPocisk(glSurfaceView.rakieta.x,glSurfaceView.rakieta.y, glSurfaceView.rakieta.obrotDzialko, poziomDzialka);
                    wystrzelPocisk(glSurfaceView.rakieta.x,glSurfaceView.rakieta.y, glSurfaceView.rakieta.obrotDzialko+5, poziomDzialka);
                }

            }



            // Bullet slots are 1-based, matching the ring in wystrzelPocisk.
            for (int i = 1; i <= iloscPociskow; i++) {
                if (glSurfaceView.pocisk[i].widac) {
                   glSurfaceView.pocisk[i].fizyka(glSurfaceView.elapsed);
                }

            }



            //y
            double okresY = taktDlugosc*2;
            // Triangle wave with a period of two bars, 0..H..0. With okresY = 4000 and zegarGry%okresY =
            // 1000: |1000 - 2000|/2000 = 0.5, so y = H/2. It is then clamped by half the boss
            // height.
            glSurfaceView.boss[1].y= (float) ((Math.abs(GLsurfaceView.zegarGry%okresY-okresY/2)/(okresY/2))* GLrenderer.mCanvasHeight);


            //x oscyluje po cosinusie fazy czasu

            double d = okresY * 3;


            // Horizontal sway of the boss over six bars: x = 0.9W + 0.05W·cos(phase), ranging from
            // 0.85W to 0.95W. At phase 0 the boss sits at 0.95W, and a quarter period later at
            // 0.9W.
            double deg=((GLsurfaceView.zegarGry%d)/d)*360.0;

            float sx = (float) Math.cos(Math.toRadians(deg));
            glSurfaceView.boss[1].x=(float)(0.9f* GLrenderer.mCanvasWidth+(sx*0.05f* GLrenderer.mCanvasWidth));

            int pol=(int)(glSurfaceView.boss[1].rect.height()/2);
            if (glSurfaceView.boss[1].y<pol) {
                glSurfaceView.boss[1].y=pol;
            }
            if (glSurfaceView.boss[1].y> GLrenderer.mCanvasHeight-pol) {
                glSurfaceView.boss[1].y= GLrenderer.mCanvasHeight-pol;
            }


            // End of level, checked only while GRA is shown. A loss switches to PO_GRZE at once.
            if (glSurfaceView.widok.stan==glSurfaceView.widok.GRA){

                if (przegrales) {
                    strobol=false;
                    lecB = false;

                    glSurfaceView.pokazEkran(glSurfaceView.widok.PO_GRZE);



                }
                // A win waits for the last spawned obstacle. The screen changes, with sound 5,
                // only once that slot is hidden or its x has dropped below 0. Meanwhile
                // ktoryPattern is forced to 0 each frame, so wynik() returns 99 outside level 10.
                if (wygrales){

                    ktoryPattern=0;
                    if (glSurfaceView.przeszkodyKontener.przeszkoda[ostatniaPrzeszkodaID].x<0 || !glSurfaceView.przeszkodyKontener.przeszkoda[ostatniaPrzeszkodaID].widac) {
                        strobol=false;
                        lecB = false;
                        glSurfaceView.pokazEkran(glSurfaceView.widok.PO_GRZE);
                        glSurfaceView.sound.zagrajDzwiek(5,glSurfaceView.volume);
                    }


                }

            }
        }


        // When App.uprawnienia_RECORD_AUDIO is false and bityOK is set, entries 0..98 of
        // daneAudio.bity are refilled on every call. The values are drawn from {0, 1, 4}, the
        // square of a roll of 0..2, whatever the screen or pause state.
        if (!App.uprawnienia_RECORD_AUDIO){
            if (glSurfaceView.daneAudio.bityOK){
                for (int i = 0; i < 99; i++) {
                    int max = 3;
                    // losowa z zakresu 0..max-1
                    int losowa1 = glSurfaceView.generator.nextInt(max);
                    glSurfaceView.daneAudio.bity[i]=(byte) (losowa1*losowa1);

                }
            }
        }

    }


    /**
     * Moves every visible obstacle slot, 1..MAX_ILOSC_PRZESZKOD, by one frame. Each slot first
     * drifts left by dx·elapsed·ratioX and then gets extra motion according to typ. The type
     * blocks are independent ifs, so a slot hidden for leaving the screen still runs its type
     * block this frame. Margins are 40·ratioY unless a block uses half the rect height instead.
     */
    private void ruszPrzeszkody() {

        for (int licznik = 1; licznik <= PrzeszkodyKontener.MAX_ILOSC_PRZESZKOD; licznik++) {
            if (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].widac) {



                glSurfaceView.przeszkodyKontener.przeszkoda[licznik].x=(float)(glSurfaceView.przeszkodyKontener.przeszkoda[licznik].x-(glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dx* glSurfaceView.elapsed*GLrenderer.ratioX));


                // A slot is hidden only once its right edge, x plus half its width, has passed the
                // left edge.
                if ((glSurfaceView.przeszkodyKontener.przeszkoda[licznik].x+glSurfaceView.przeszkodyKontener.przeszkoda[licznik].rect.width()/2)<0){
                    glSurfaceView.przeszkodyKontener.przeszkoda[licznik].widac=false;
                }


                // Type 3 homes on the rocket's y at 0.07 per ms scaled by ratioY, about 1.1 units
                // in a 16 ms frame.
                if (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].typ==3){
                    if (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y> glSurfaceView.rakieta.y) glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y=(float)(glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y-(0.07f* glSurfaceView.elapsed*GLrenderer.ratioY));
                    if (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y< glSurfaceView.rakieta.y) glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y=(float)(glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y+(0.07f* glSurfaceView.elapsed*GLrenderer.ratioY));
                }

                // Type 4 follows a two-bar triangle wave like the boss. Each slot's phase is
                // shifted by slot × 1111 ms so that several type 4 obstacles do not move in step:
                // slot 2 runs 2222 ms ahead.
                if (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].typ==4){
                    double okres = taktDlugosc*2;


                    glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y= (float) ((Math.abs((((GLsurfaceView.zegarGry+licznik*1111)%okres))-okres/2)/(okres/2))* GLrenderer.mCanvasHeight);

                    int margines=(int)(40*GLrenderer.ratioY);
                    if (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y<margines) {
                        glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y=margines;
                    }
                    if (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y> GLrenderer.mCanvasHeight-margines) {
                        glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y= GLrenderer.mCanvasHeight-margines;
                    }


                }


                // Type 5 random-walks: each frame dy changes by up to ±0.01 per ms of elapsed,
                // capped at ±0.5. y is held inside the margins without reversing dy, so the
                // obstacle can rest on an edge until the walk turns.
                if (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].typ==5){
                    glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dy= (float) (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dy+((0.02f*(glSurfaceView.generator.nextFloat()-0.5f))*glSurfaceView.elapsed));
                    if ( glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dy>0.5f)  glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dy=0.5f;
                    if ( glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dy<-0.5f)  glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dy=-0.5f;
                    glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y= (float) (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y+(glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dy* glSurfaceView.elapsed*GLrenderer.ratioY));



                    int margines=(int)(40*GLrenderer.ratioY);
                    if (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y<margines) {
                        glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y=margines;
                    }
                    if (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y> GLrenderer.mCanvasHeight-margines) {
                        glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y= GLrenderer.mCanvasHeight-margines;
                    }


                }



                if (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].typ==8){
                    float bliskosc=500*GLrenderer.ratioX;
                    // Type 8 takes effect within 500*ratioX of the rocket. At distance 300 with
                    // ratioX 1, bliskosc is 200, so the rocket jitters by up to ±0.5 per ms.
                    bliskosc=bliskosc-CalcHelper.odlegloscMiedzyPunktami(glSurfaceView.przeszkodyKontener.przeszkoda[licznik].x, glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y, glSurfaceView.rakieta.x, glSurfaceView.rakieta.y);


                    if (bliskosc<0) bliskosc=0;
                    // flaga records whether the rocket is in range this frame. Each type 8 slot in
                    // range adds its own jitter straight to rocket.y, bypassing dy.
                    if (bliskosc>0) {
                        glSurfaceView.przeszkodyKontener.przeszkoda[licznik].flaga=true;
                        glSurfaceView.rakieta.y=(float)(glSurfaceView.rakieta.y+((glSurfaceView.generator.nextFloat()-0.5f)*glSurfaceView.elapsed*GLrenderer.ratioY));



                    }else{
                        glSurfaceView.przeszkodyKontener.przeszkoda[licznik].flaga=false;
                    }
                }


                // Type 9 acts while it and the rocket overlap horizontally by their half widths.
                // The pull is re-rolled each frame as 0.2/(1..8), from 0.025 to 0.2; a roll of 3
                // gives 0.05. dy becomes -pull when the obstacle's y is greater than H/2 and +pull
                // when it is smaller. At exactly H/2, dy is left as it was but the flag is still
                // set.
                if (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].typ==9){
                    if (Math.abs(glSurfaceView.przeszkodyKontener.przeszkoda[licznik].x-glSurfaceView.rakieta.x)< glSurfaceView.rakieta.rect.width()/2+glSurfaceView.przeszkodyKontener.przeszkoda[licznik].rect.width()/2) {
                        float yPrzeszkody = glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y;
                        float przyciaganie =0.2f/(glSurfaceView.generator.nextInt(8)+1);
                        glSurfaceView.rakieta.dziuraFlaga=true;
                        if (yPrzeszkody> GLrenderer.mCanvasHeight /2) glSurfaceView.rakieta.dy=-przyciaganie;
                        if (yPrzeszkody< GLrenderer.mCanvasHeight /2) glSurfaceView.rakieta.dy=przyciaganie;

                    }


                }
                // Type 12 bounces within half its height of either edge by reversing dy. y itself
                // is not clamped, so it may end a frame slightly past the limit.
                if (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].typ==12){
                    double noweY= glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y+(glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dy* glSurfaceView.elapsed*GLrenderer.ratioY);
                    glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y=(float)noweY;

                    if (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y<glSurfaceView.przeszkodyKontener.przeszkoda[licznik].rect.height()/2 || glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y> GLrenderer.mCanvasHeight -glSurfaceView.przeszkodyKontener.przeszkoda[licznik].rect.height()/2){
                        glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dy=-glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dy;
                    }
                }


                // Types 15 and 16 move as a pair, driven from the slot whose flaga is set. This
                // iteration moves that slot and its partner in the next slot, each by its own dy.
                if (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].typ==15 || glSurfaceView.przeszkodyKontener.przeszkoda[licznik].typ==16){
                    if (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].flaga){
                        double noweY= glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y+(glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dy* glSurfaceView.elapsed*GLrenderer.ratioY);
                        glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y=(float)noweY;

                        int licznik2=glSurfaceView.przeszkodyKontener.nastepnaPrzeszkodaID(licznik);
                        double noweYPary= glSurfaceView.przeszkodyKontener.przeszkoda[licznik2].y+(glSurfaceView.przeszkodyKontener.przeszkoda[licznik2].dy* glSurfaceView.elapsed*GLrenderer.ratioY);
                        glSurfaceView.przeszkodyKontener.przeszkoda[licznik2].y=(float)noweYPary;

                        // zapasDolny is the lower limit's distance from H/2. With H = 1000 and
                        // ratioY = 1, type 15 keeps the first piece within -500..150 and type 16
                        // within -500..320.
                        int odstep=0;
                        float zapasDolny=0;
                        if (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].typ==15){
                            odstep=350;
                            zapasDolny=odstep* GLrenderer.ratioY;
                        }
                        if (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].typ==16){
                            odstep=180;
                            zapasDolny=odstep* GLrenderer.ratioY;
                        }



                        boolean naGranicy=false;
                        // The first piece is kept between -H/2 and H/2 - zapasDolny. When either limit is
                        // hit, the dy of both pieces is reversed together so they keep moving as
                        // one.
                        if (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y> GLrenderer.mCanvasHeight /2-zapasDolny){
                            glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y= GLrenderer.mCanvasHeight /2-zapasDolny;
                            naGranicy=true;
                        }
                        if (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y<-GLrenderer.mCanvasHeight /2){
                            glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y=-GLrenderer.mCanvasHeight /2;
                            naGranicy=true;
                        }
                        if (naGranicy){
                            glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dy=-glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dy;
                            int licznikPomocniczy=glSurfaceView.przeszkodyKontener.nastepnaPrzeszkodaID(licznik);
                            glSurfaceView.przeszkodyKontener.przeszkoda[licznikPomocniczy].dy=-glSurfaceView.przeszkodyKontener.przeszkoda[licznikPomocniczy].dy;
                        }




                    }
                }




                // Type 19 sways along x with a half-bar cosine, doubled in perspective mode, on
                // top of its leftward drift. It picks klatkaID from the phase: 3 while the cosine
                // is positive, 2 between -0.5 and 0, 1 below -0.5, and an exact 0 keeps the old
                // frame. y is only clamped here, not moved.
                if (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].typ==19){
                    double okres = taktDlugosc/2;


                    double deg2=((float)(GLsurfaceView.zegarGry % okres))/okres*360.0;
                    float sx = (float) Math.cos(Math.toRadians(deg2));
                    if (sx>0) glSurfaceView.przeszkodyKontener.przeszkoda[licznik].klatkaID=3;
                    if (sx<0) glSurfaceView.przeszkodyKontener.przeszkoda[licznik].klatkaID=2;
                    if (sx<-0.5f) glSurfaceView.przeszkodyKontener.przeszkoda[licznik].klatkaID=1;
                    if (glSurfaceView.test.perspektywa) sx=2*sx;

                    glSurfaceView.przeszkodyKontener.przeszkoda[licznik].x=(float)(glSurfaceView.przeszkodyKontener.przeszkoda[licznik].x+(sx* glSurfaceView.elapsed*GLrenderer.ratioX));

                    int margines=(int)(40*GLrenderer.ratioY);
                    if (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y<margines) {
                        glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y=margines;
                    }
                    if (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y> GLrenderer.mCanvasHeight-margines) {
                        glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y= GLrenderer.mCanvasHeight-margines;
                    }


                }
                // Type 20 random-walks on both axes. The dx step uses nextFloat()-0.3, which
                // averages +0.2, so dx creeps upward. With factor 1.5 the mean change is +0.006
                // per ms, or 0.012 with factor 3 in perspective, until dx reaches the 0.35 cap.
                if (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].typ==20){
                    glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dy= (float) (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dy+((0.02f*(glSurfaceView.generator.nextFloat()-0.5f))*glSurfaceView.elapsed));

                    if (glSurfaceView.test.perspektywa) {
                        glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dx = (float) (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dx + ((0.02f * (glSurfaceView.generator.nextFloat() - 0.3f)) * 3) * glSurfaceView.elapsed);
                    }else{
                        glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dx = (float) (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dx + ((0.02f * (glSurfaceView.generator.nextFloat() - 0.3f)) * 1.5f) * glSurfaceView.elapsed);
                    }

                    if ( glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dy>0.35f)  glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dy=0.35f;
                    if ( glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dy<-0.35f)  glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dy=-0.35f;

                    if ( glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dx>0.35f)  glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dx=0.35f;
                    if ( glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dx<-0.35f)  glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dx=-0.35f;


                    glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y= (float) (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y+(glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dy* glSurfaceView.elapsed*GLrenderer.ratioY));
                    // This is a second leftward step on top of the common one at the start of the
                    // loop, so type 20 travels 2·dx·elapsed·ratioX per frame.
                    glSurfaceView.przeszkodyKontener.przeszkoda[licznik].x= (float) (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].x-(glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dx* glSurfaceView.elapsed*GLrenderer.ratioX));

                    int margines=(int)(40*GLrenderer.ratioY);
                    if (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y<margines) {
                        glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y=margines;
                    }
                    if (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y> GLrenderer.mCanvasHeight-margines) {
                        glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y= GLrenderer.mCanvasHeight-margines;
                    }
                }


                // Type 21 sets dy to the cosine of a half-bar phase, so y swings sinusoidally with
                // a speed between -1 and 1 per ms. With taktDlugosc 2000 the period is 1000 ms,
                // and 250 ms into it dy is 0, a turning point.
                if (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].typ==21){

                    double okres = taktDlugosc/2;


                    glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dy=(float) Math.cos(Math.toRadians((float)(GLsurfaceView.zegarGry % okres)/okres*360.0));


                    glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y=(float)(glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y+(glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dy* glSurfaceView.elapsed*GLrenderer.ratioY));


                    int margines=(int)(40*GLrenderer.ratioY);
                    if (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y<margines) {
                        glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y=margines;
                    }
                    if (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y> GLrenderer.mCanvasHeight-margines) {
                        glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y= GLrenderer.mCanvasHeight-margines;
                    }


                }


                // Type 24 homes at 0.15 per ms, and only while the rocket's y lies outside the
                // span from its rect's top to its bottom. rect is read as it stands, since this
                // method does not update it.
                if (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].typ==24){

                    if (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].rect.top> glSurfaceView.rakieta.y) glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y=(float)(glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y-(0.15f* glSurfaceView.elapsed*GLrenderer.ratioY));
                    if (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].rect.bottom< glSurfaceView.rakieta.y) glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y=(float)(glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y+(0.15f* glSurfaceView.elapsed*GLrenderer.ratioY));

                }

                // Type 27 random-walks dy, capped at ±0.6, and dx, with dx kept within 0.3 of the
                // rocket's speed so its drift tracks the rocket. The slot already moved by its old
                // dx this frame, so the new dx first acts on the next frame. y is kept within half
                // its height of the edges.
                if (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].typ==27){
                    glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dy= (float) (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dy+((0.03f*(glSurfaceView.generator.nextFloat()-0.5f))*glSurfaceView.elapsed));

                    if ( glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dy>0.6f)  glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dy=0.6f;
                    if ( glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dy<-0.6f)  glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dy=-0.6f;

                    glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y= (float) (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y+(glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dy* glSurfaceView.elapsed*GLrenderer.ratioY));
                    glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dx= (float) (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dx+((0.03f*(glSurfaceView.generator.nextFloat()-0.5f))*glSurfaceView.elapsed));

                    if ( glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dx>glSurfaceView.rakieta.predkosc+0.3f)   glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dx=glSurfaceView.rakieta.predkosc +0.3f;
                    if ( glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dx<glSurfaceView.rakieta.predkosc-0.3f) glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dx=glSurfaceView.rakieta.predkosc-0.3f;


                    int pol=(int)(glSurfaceView.przeszkodyKontener.przeszkoda[licznik].rect.height()/2);
                    if (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y<pol) {
                        glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y=pol;
                    }
                    if (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y> GLrenderer.mCanvasHeight-pol) {
                        glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y= GLrenderer.mCanvasHeight-pol;
                    }

                }


                // Type 30 bounces vertically between the margins, clamping y and reversing dy at
                // each edge.
                if (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].typ==30){


                    glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y=(float)(glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y+(glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dy* glSurfaceView.elapsed*GLrenderer.ratioY));


                    int margines=(int)(40*GLrenderer.ratioY);
                    if (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y<margines) {
                        glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y=margines;
                        glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dy=-glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dy;
                    }
                    if (glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y> GLrenderer.mCanvasHeight-margines) {
                        glSurfaceView.przeszkodyKontener.przeszkoda[licznik].y= GLrenderer.mCanvasHeight-margines;
                        glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dy=-glSurfaceView.przeszkodyKontener.przeszkoda[licznik].dy;
                    }

                }

            }

        }


    }

    /**
     * Spawns obstacle type rodzaj into the current ring slot, przeszkodyKontener.licznikPrzeszkod,
     * and leaves the counter on the slot after the last one it used. Slots run
     * 1..MAX_ILOSC_PRZESZKOD and wrap, overwriting whatever was there. Gap types 6, 7, 15 and 16
     * and the 10/29 pair take two slots each, and the boss volley of types 2 or 28 takes three or
     * four. Most others take one, and type 0 returns at once without using a slot.
     */
    public void nowaPrzeszkoda(int rodzaj){
        //dodajemy przeszkodę

        int typ=rodzaj;
        if (typ==0) return;
        int szerokoscMax=GLrenderer.mCanvasWidth;
        // In perspective mode obstacles spawn twice as far to the right.
        if (glSurfaceView.test.perspektywa) szerokoscMax=szerokoscMax*2;
        // The slot is initialised first so that its dx and rect width are ready for the placement
        // below. The type-specific dx changes come later and do not change x.
        przeszkodaInit(typ);

        // przesunięcie liczone z prędkości pierwszej przeszkody, używane też dla drugiej części
        double cofniecie = (GLsurfaceView.ostatniCzasKlatki - uderzenieStart) * glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].dx * GLrenderer.ratioX;
        // ruszPrzeszkody runs later in this same frame and moves every visible slot left by
        // dx*elapsed. krok adds that step back, so the slot ends the frame at the intended
        // position.
        double krok = glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].dx* glSurfaceView.elapsed*GLrenderer.ratioX;
        // cofniecie is how far the obstacle would have travelled since its scheduled beat: 12 ms
        // late with dx 0.5 and ratioX 1 moves it 6 units left. If uderzenieStart lies ahead of
        // now, cofniecie is negative and the slot starts further right.
        glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].x = (float) (szerokoscMax + glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].rect.width() - cofniecie + krok);

        //dx
        if (typ==1 || typ==12){
            glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].dx=1.5f* glSurfaceView.rakieta.predkosc;
        }


        // Types 2 and 13 get dx nudged by up to ±0.05. Below, types 12 and 13 get dy nudged by up
        // to ±0.1.
        if (typ==2 || typ==13){
            glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].dx= (float) (glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].dx+((0.1f*(glSurfaceView.generator.nextFloat()-0.5f))));
        }

        if (typ==12 || typ==13){
            glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].dy= (float) (glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].dy+((0.2f*(glSurfaceView.generator.nextFloat()-0.5f))));
        }

        // Gap obstacles are two pieces. przerwa is 380·ratioY for types 6 and 15 and 250·ratioY
        // for 7 and 16; it narrows the roll range and spaces the second piece. The top piece is
        // rolled to lie within strefaY, 100·ratioY, of the previous gap.
        if (typ==6 || typ==7 || typ==15 || typ==16){

            float y = 0;
            float strefaY=100;
            strefaY=strefaY* GLrenderer.ratioY;
            float przerwa = 0;
            if (typ==6 || typ==15){
                przerwa=380;
                przerwa= przerwa* GLrenderer.ratioY;
            }
            if (typ==7 || typ==16){
                przerwa=250;
                przerwa= przerwa* GLrenderer.ratioY;
            }


            // losujemy, aż przesmyk będzie blisko poprzedniego, wziętego najwyżej do górnej granicy
            // zakresu tego typu (po 7 lub 16 może leżeć wyżej, niż sięga 6 lub 15)
            float poprzedniY = Math.min(glSurfaceView.gameWorld.poprzedniPrzesmykY, GLrenderer.mCanvasHeight /2.0f - przerwa);
            while (true) {
               // Top piece centre in [-H/2, H/2 - przerwa). With H = 1000 and przerwa = 380 that is
               // -500..119.
               y = glSurfaceView.generator.nextInt((int) (GLrenderer.mCanvasHeight -przerwa))- GLrenderer.mCanvasHeight /2.0f;
                    // Example with H = 1000, ratioY = 1, type 6 and a previous y of 50: poprzedniY
                    // is min(50, 120) = 50 and rolls run -500..119, so only -50..119 is accepted.
                    // On the first gap, poprzedniPrzesmykY is 3000 and the first roll is taken.
                    if (!(glSurfaceView.gameWorld.poprzedniPrzesmykY != 3000 && Math.abs(poprzedniY-y)>strefaY)) break;

            }
            glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].y=y;
            // Remembered for the next gap roll, including for types 15 and 16, whose pieces then
            // move away from it.
            glSurfaceView.gameWorld.poprzedniPrzesmykY=y;
            // flaga is set here on the first piece. ruszPrzeszkody drives a 15/16 pair from the
            // slot whose flaga is set.
            glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].flaga=true;


            if (typ==15 || typ==16){
                glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].dy =0.35f;
            }


            // Moves on to the next slot, wrapping past MAX_ILOSC_PRZESZKOD to 1, for the second
            // piece.
            glSurfaceView.przeszkodyKontener.licznikPrzeszkod = glSurfaceView.przeszkodyKontener.licznikPrzeszkod + 1;
            if (glSurfaceView.przeszkodyKontener.licznikPrzeszkod > PrzeszkodyKontener.MAX_ILOSC_PRZESZKOD)glSurfaceView.przeszkodyKontener.licznikPrzeszkod = 1;

            przeszkodaInit(typ);
            glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].x = (float) (szerokoscMax + glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].rect.width() - cofniecie + krok);
            // The second piece goes into the next slot, H + przerwa below the first. With y = -200 and
            // the numbers above, it lands at 1180. ruszPrzeszkody finds the partner of type 15/16
            // through this adjacency.
            glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].y = y+ GLrenderer.mCanvasHeight +przerwa;

            if (typ==15 || typ==16){
                glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].dy =0.35f;
            }



        }else{
            // Types 10 and 29 spawn a centred first piece plus a type 11 companion in the next
            // slot. The companion starts without the width offset, 500·ratioX further left in
            // perspective, and moves at 1.25 times the rocket's speed. Its y falls in the middle
            // two thirds: with H = 900, that is 150..749.
            if (typ == 10 || typ==29) {

                glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].y =  GLrenderer.mCanvasHeight /2;
                glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].animCzas=150;
                glSurfaceView.przeszkodyKontener.licznikPrzeszkod++;
                if (glSurfaceView.przeszkodyKontener.licznikPrzeszkod > PrzeszkodyKontener.MAX_ILOSC_PRZESZKOD)glSurfaceView.przeszkodyKontener.licznikPrzeszkod = 1;
                glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].animCzas=250;
                przeszkodaInit(11);


                glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].x = (float) (szerokoscMax - cofniecie + krok);
                glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].dx=1.25f* glSurfaceView.rakieta.predkosc;
                if (glSurfaceView.test.perspektywa) glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].x = (float) ((szerokoscMax-500*GLrenderer.ratioX) - cofniecie + krok);
                glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].y = glSurfaceView.generator.nextInt(GLrenderer.mCanvasHeight -GLrenderer.mCanvasHeight /3)+ GLrenderer.mCanvasHeight /6;
            }else{
                // Other types get a y that keeps the whole rect on screen, from h/2 up to H - h/2
                // exclusive: H = 1000 and h = 100 give 50..949. A burst marks the spawn point
                // 20·ratioX inside the right edge.
                glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].y = glSurfaceView.generator.nextInt((int) (GLrenderer.mCanvasHeight - glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].rect.height()))+glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].rect.height()/2;

                glSurfaceView.znikajacAnimacja.zniknijAnimacje((int)(szerokoscMax-20*GLrenderer.ratioX),(int)glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].y,1);
            }

        }

        // Level 10 outside SURVIVAL is the boss fight. These blocks override the positions set
        // above, so shots leave from points on the boss rect.
        if (glSurfaceView.gameWorld.wybranyLVL==10 && (glSurfaceView.trybyGry.aktualnyTryb!=glSurfaceView.trybyGry.SURVIVAL)) {
            if (typ == 3){
                glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].x=glSurfaceView.boss[1].rect.left+glSurfaceView.boss[1].rect.width()*0.2f;
                glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].y=glSurfaceView.boss[1].y;
                glSurfaceView.znikajacAnimacja.zniknijAnimacje((int)glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].x, (int)glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].y,6);



            }

            // Four muzzle points are given as fractions of the boss rect. The current slot takes
            // the first point; each other point still in play uses a fresh slot. With los = 3 the
            // slots get points 1, 2 and 4. With los = 1 there is one hidden slot plus three more.
            if (typ == 2 ||   typ == 28){
                glSurfaceView.boss[1].animCzas= (long) (glSurfaceView.gameWorld.taktDlugosc /4);
                glSurfaceView.boss[1].animStart=GLsurfaceView.zegarGry +glSurfaceView.boss[1].animCzas;
                // wylosowany punkt bossa zostaje bez pocisku
                int los=glSurfaceView.generator.nextInt(4)+1;
                if (los !=1){
                    glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].x=glSurfaceView.boss[1].rect.left+glSurfaceView.boss[1].rect.width()*0.42f;
                    glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].y=glSurfaceView.boss[1].rect.top+glSurfaceView.boss[1].rect.height()*0.11f;
                    glSurfaceView.znikajacAnimacja.zniknijAnimacje((int)glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].x, (int)glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].y,7,6,-1,true);}
                // punkt 1 bez pocisku: biezace miejsce (na prawej krawedzi) tez nie strzela
                else glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].widac=false;
                if (los !=2){
                    glSurfaceView.przeszkodyKontener.licznikPrzeszkod++;
                    if (glSurfaceView.przeszkodyKontener.licznikPrzeszkod > PrzeszkodyKontener.MAX_ILOSC_PRZESZKOD)glSurfaceView.przeszkodyKontener.licznikPrzeszkod = 1;
                    przeszkodaInit(typ);

                    glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].x=glSurfaceView.boss[1].rect.left+glSurfaceView.boss[1].rect.width()*0.09f;
                    glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].y=glSurfaceView.boss[1].rect.top+glSurfaceView.boss[1].rect.height()*0.31f;
                    glSurfaceView.znikajacAnimacja.zniknijAnimacje((int)glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].x, (int)glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].y,7,6,-1,true);}
                if (los !=3){
                    glSurfaceView.przeszkodyKontener.licznikPrzeszkod++;
                    if (glSurfaceView.przeszkodyKontener.licznikPrzeszkod > PrzeszkodyKontener.MAX_ILOSC_PRZESZKOD)glSurfaceView.przeszkodyKontener.licznikPrzeszkod = 1;
                    przeszkodaInit(typ);

                    glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].x=glSurfaceView.boss[1].rect.left+glSurfaceView.boss[1].rect.width()*0.09f;
                    glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].y=glSurfaceView.boss[1].rect.top+glSurfaceView.boss[1].rect.height()*0.59f;
                    glSurfaceView.znikajacAnimacja.zniknijAnimacje((int)glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].x, (int)glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].y,7,6,-1,true);}
                if (los !=4){
                    glSurfaceView.przeszkodyKontener.licznikPrzeszkod++;
                    if (glSurfaceView.przeszkodyKontener.licznikPrzeszkod > PrzeszkodyKontener.MAX_ILOSC_PRZESZKOD)glSurfaceView.przeszkodyKontener.licznikPrzeszkod = 1;
                    przeszkodaInit(typ);
                    glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].x=glSurfaceView.boss[1].rect.left+glSurfaceView.boss[1].rect.width()*0.42f;
                    glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].y=glSurfaceView.boss[1].rect.top+glSurfaceView.boss[1].rect.height()*0.89f;
                    glSurfaceView.znikajacAnimacja.zniknijAnimacje((int)glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].x, (int)glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].y,7,6,-1,true);}

            }
            // Type 30 leaves the boss at twice the rocket's speed, with launch animations of 1/32
            // bar. In world 3, dy is 0.2 in the sign of a random value in -0.5..0.5, plus twice
            // that value. 0.25 gives 0.7 and -0.1 gives -0.4, so |dy| runs from 0.2 to 1.2.
            // ruszPrzeszkody then bounces it between the margins.
            if (typ ==30){
                glSurfaceView.boss[1].animCzas= (long) (glSurfaceView.gameWorld.taktDlugosc /32);
                glSurfaceView.boss[1].animStart=GLsurfaceView.zegarGry +glSurfaceView.boss[1].animCzas;
                if (App.debugLogs) Log.e("BR!","przeszkoda[licznikPrzeszkod].dy = "+glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].dy);

                glSurfaceView.boss[1].ustawXY();
                glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].animCzas= (long) (glSurfaceView.gameWorld.taktDlugosc /32);
                glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].animStart=GLsurfaceView.zegarGry +glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].animCzas;


                glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].x=glSurfaceView.boss[1].rect.left+glSurfaceView.boss[1].rect.width()*0.2f;
                glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].y=glSurfaceView.boss[1].y;
                glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].dx=2*glSurfaceView.rakieta.predkosc;
                if (glSurfaceView.gameWorld.wybranySWIAT ==3)  {
                    float losowa=glSurfaceView.generator.nextFloat()-0.5f;
                    glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].dy=0.2f*(Math.copySign(1, losowa))+(losowa*2);
                    if (App.debugLogs) Log.e("BR!","przeszkoda[licznikPrzeszkod].dy = "+glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].dy);
                }
                glSurfaceView.znikajacAnimacja.zniknijAnimacje((int)glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].x, (int)glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].y,7,6,Color.YELLOW,true);

            }
            // Type 35 shows nothing itself: it starts a one-bar power buff on the boss and hides
            // its slot, which still counts as used.
            if (typ ==35){
                glSurfaceView.znikajacAnimacja.zniknijAnimacje((int)glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].x, (int)glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].y,4,6,Color.BLUE,true);
                glSurfaceView.boss[1].animBuffStart=GLsurfaceView.zegarGry;
                glSurfaceView.boss[1].animBuffCzas= (long) taktDlugosc;
                glSurfaceView.boss[1].flagaBuffowaniaMocy=true;
                glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].widac=false;
            }

        }



        // animCzas by type, in fractions of a bar: with taktDlugosc 2000, type 5 gets 250 ms, 27
        // gets 166, 14 and 9 get 62, 18 gets 250, and 24 gets 500, or 250 on level 10. Type 8 gets
        // a fixed 50 ms.
        if (typ==5){
            glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].animCzas= (long) (glSurfaceView.gameWorld.taktDlugosc /8);
        }
        if (typ==27){
            glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].animCzas= (long) (glSurfaceView.gameWorld.taktDlugosc /12);
        }

        if (typ==8){
            glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].animCzas= 50;
        }

        // Type 9 moves at half its initial dx and has no vertical speed. It is snapped flush to
        // the edge on its side of H/2, y = h/2 or y = H - h/2; exactly H/2 is left as it is.
        if (typ==9){

            glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].dx= glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].dx*0.5f;
            glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].dy=0;
            glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].animCzas= (long) (glSurfaceView.gameWorld.taktDlugosc /32);
            if ( glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].y> GLrenderer.mCanvasHeight /2){
                glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].y= GLrenderer.mCanvasHeight - glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].rect.height()/2;
            }else{if ( glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].y<GLrenderer.mCanvasHeight /2){
                glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].y= glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].rect.height()/2;
            }
            }
        }

        if (typ==14){
            glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].animCzas= (long) (glSurfaceView.gameWorld.taktDlugosc /32);
        }
        if (typ==18){
            glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].animCzas= (long) (glSurfaceView.gameWorld.taktDlugosc /8);
        }

        if (typ==24){
            glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].animCzas= (long) (glSurfaceView.gameWorld.taktDlugosc /4);
        }
        // On level 10 this overrides the value set just above, whatever the mode.
        if (typ==24 && glSurfaceView.gameWorld.wybranyLVL==10){
            glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].animCzas= (long) (glSurfaceView.gameWorld.taktDlugosc /8);
        }

        // Leaves the counter on the slot after the last one used, wrapping past
        // MAX_ILOSC_PRZESZKOD to 1.
        glSurfaceView.przeszkodyKontener.licznikPrzeszkod = glSurfaceView.przeszkodyKontener.licznikPrzeszkod + 1;
        if (glSurfaceView.przeszkodyKontener.licznikPrzeszkod > PrzeszkodyKontener.MAX_ILOSC_PRZESZKOD) glSurfaceView.przeszkodyKontener.licznikPrzeszkod = 1;



    }

    /**
     * Reinitialises the current ring slot for typ, passing the rocket's speed and a sixteenth of a
     * bar: 125 ms when taktDlugosc is 2000.
     */
    public void przeszkodaInit(int typ){
        glSurfaceView.przeszkodyKontener.przeszkoda[glSurfaceView.przeszkodyKontener.licznikPrzeszkod].przeszkodaInit(typ, glSurfaceView.rakieta.predkosc,(long) (glSurfaceView.gameWorld.taktDlugosc /16));
    }

    /**
     * Returns how many milliseconds after the current beat the next one falls, and stores its
     * pattern character in typNastepnejPrzeszkody. It finds the sixteenth of the bar that now lies
     * in, measured from startGry. It then scans the rest of this bar's pattern, and after that the
     * next bar's, for a character other than '0'. It also sets ktoryPattern, and when a MAIN run
     * passes its last pattern it sets wygrales and ostatniaPrzeszkodaID.
     */
    public double nastepneUderzenie(){
        double czas = (GLsurfaceView.ostatniCzasKlatki -startGry);
        // pozycja w bieżącym takcie, w szesnastkach
        czas = (float) (czas % taktDlugosc);
        double czas2=czas;
        // Example: taktDlugosc 2000 and 380 ms into the bar give szesnastka = int(16 × 0.19) = 3.
        int szesnastka = (int) (16.0*(czas2/taktDlugosc));

        double czasOdStartu = (GLsurfaceView.ostatniCzasKlatki - glSurfaceView.gameWorld.startGry);


        // Bar count from startGry plus one, so the first bar uses pattern 1.
        ktoryPattern=(int) (czasOdStartu/glSurfaceView.gameWorld.taktDlugosc)+1;



        if (ktoryPattern>glSurfaceView.gameWorld.ilePaternow) {
            // SURVIVAL and level 10 wrap around: with ilePaternow 8, ktoryPattern 9 becomes 9 % 8
            // + 1 = 2, and 16 becomes 1. In MAIN, the slot before the ring counter is recorded,
            // the win is flagged and pattern 0 is used from then on. Other modes keep the
            // out-of-range index.
            if (glSurfaceView.trybyGry.aktualnyTryb==glSurfaceView.trybyGry.SURVIVAL || glSurfaceView.gameWorld.wybranyLVL==10) {
                ktoryPattern=ktoryPattern%glSurfaceView.gameWorld.ilePaternow;
                ktoryPattern=ktoryPattern+1;
            }else if (glSurfaceView.trybyGry.aktualnyTryb==glSurfaceView.trybyGry.MAIN) {
                glSurfaceView.gameWorld.ostatniaPrzeszkodaID= glSurfaceView.przeszkodyKontener.poprzedniaPrzeszkodaID(glSurfaceView.przeszkodyKontener.licznikPrzeszkod);
                glSurfaceView.gameWorld.wygrales=true;
                ktoryPattern=0;
            }
        }

        if (ktoryPattern<0) ktoryPattern=0;

        // Scans the rest of this bar. An 'x' returns ten bars without setting a type. Otherwise
        // the wait counts whole sixteenths from the start of the current one: szesnastka 3 and a
        // hit at index 6 give 3 × 125 = 375 ms for a 2000 ms bar.
        for (int i = szesnastka+1; i <= 15; ++i) {
            if (pattern[ktoryPattern].charAt(i)=='x'){
                return glSurfaceView.gameWorld.taktDlugosc*10;
            }

            if (pattern[ktoryPattern].charAt(i)!='0') {


                    glSurfaceView.gameWorld.typNastepnejPrzeszkody=pattern[ktoryPattern].charAt(i);


                return glSurfaceView.gameWorld.taktDlugosc*(i-szesnastka)/16.0;
            }

        }


        // Nothing is left in this bar. The wait is the rest of the bar in whole sixteenths, (16 -
        // szesnastka)/16 of a bar, plus the position of the first non-'0' character in the next
        // pattern. Here 'x' counts as an ordinary type character, and the next index becomes 0
        // past ilePaternow.
        double czasDoKoncaTaktu=glSurfaceView.gameWorld.taktDlugosc*(15-szesnastka+1)/16.0;
        int nastepnyPattern = ktoryPattern+1;
        if(nastepnyPattern>ilePaternow)nastepnyPattern=0;
        if(nastepnyPattern<0)nastepnyPattern=0;
        for (int i2 = 0; i2 <= 15; ++i2) {
            if (pattern[nastepnyPattern].charAt(i2)!='0'){


                glSurfaceView.gameWorld.typNastepnejPrzeszkody=pattern[nastepnyPattern].charAt(i2);

                return czasDoKoncaTaktu+glSurfaceView.gameWorld.taktDlugosc*i2/16.0;
            }
        }

        // An empty next pattern schedules a beat one full bar later, which spawns type '0'.
        glSurfaceView.gameWorld.typNastepnejPrzeszkody='0';


        return glSurfaceView.gameWorld.taktDlugosc;
    }


    /**
     * Fires the bullet in slot licznikPociskow and advances the counter through 1..iloscPociskow;
     * with 20 slots, the 21st shot reuses slot 1.
     */
    public void wystrzelPocisk(float x, float y,float obrotDzialko,int rodzaj){
        glSurfaceView.pocisk[glSurfaceView.gameWorld.licznikPociskow].wystrzel(x, y, obrotDzialko,rodzaj);
        glSurfaceView.gameWorld.licznikPociskow =glSurfaceView.gameWorld.licznikPociskow +1;
        if (glSurfaceView.gameWorld.licznikPociskow > glSurfaceView.gameWorld.iloscPociskow) glSurfaceView.gameWorld.licznikPociskow = 1;

    }



    /**
     * Score as a percentage. On level 10 it is the share of boss health removed: 30 of 100 left
     * gives 70. Otherwise pattern 0 or the last pattern returns 99. Any other pattern returns its
     * share, truncated: 3 of 8 gives 37.
     */
    public int wynik(){
        if (glSurfaceView.gameWorld.wybranyLVL==10){
            return 100-(int) ((float) glSurfaceView.boss[1].zycie/ glSurfaceView.boss[1].zycieMax*100);
        }
        if (glSurfaceView.gameWorld.ktoryPattern==0 || glSurfaceView.gameWorld.ktoryPattern==glSurfaceView.gameWorld.ilePaternow)return 99;
        return (int)(procPatternow()*100);
    }

    /**
     * Float division, so a zero ilePaternow gives NaN or infinity instead of throwing an
     * exception.
     */
    public float procPatternow(){
        return (float) glSurfaceView.gameWorld.ktoryPattern/(float) glSurfaceView.gameWorld.ilePaternow;
    }

    /**
     * A schedule of effect moments. momenty holds bar numbers counted 1-based from startGry, with
     * a 0 ending the list, and rodzaje holds the effect type for each moment. licznik, id and
     * start track the next moment, the same shape that updateLogic walks through
     * glSurfaceView.efektDynamiki.
     */
    class EfektDynamiki {
        public int kolorSmug;
        public boolean dziala;
        public double start;
        int licznik;
        int id;
        protected int[] rodzaje=new int[25];
        protected int[] momenty=new int[25];
    }

}
