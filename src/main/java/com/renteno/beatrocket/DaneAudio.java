/*
 * Holds the game's per-world track table and the beat data tied to it. The constructor fills
 * muzaID and bpm for worlds 1 to 3, slots 1 to 10, from the ten slot arrays. Every lookup method
 * reads muzaID[world][slot] to pick a track, so it only works after construction. Beat moments,
 * dynamic effects and the 16-character bar patterns from assets/patterns.txt are all chosen by
 * comparing that resource ID. The two visualize methods share slupekWys, so whichever runs last
 * sets its size.
 */
package com.renteno.beatrocket;

class DaneAudio {
    public boolean bityOK;
    public boolean bityWOK;

    public int slupekWys[];
    public byte[] bity = null;
    public byte[] bityW = null;

    /**
     * Indexed [world][slot]; the constructor never fills row 0 or columns 0 and 11, so those stay
     * 0.
     */
    protected int muzaID[][] = new int[4][12];

    /**
     * wczytajPattern replaces this with a fresh array on each call, so a caller holding the old
     * array keeps the old bars.
     */
    String[] pattern = new String[200];

    /**
     * Worlds are numbered 1 to 3, which is why the per-track arrays and the first dimension of
     * muzaID and bpm have length 4, with index 0 unused.
     */
    final int ileSwiatow = 3;

    /**
     * Each array gives, per world, the slot that track occupies; index 0 is unused.
     */
    int DOLORI[] = new int[4];
    int BEAUTY[] = new int[4];
    int EAGLEO[] = new int[4];
    int ESCAPE[] = new int[4];
    int GALACT[] = new int[4];

    int THEONE[] = new int[4];
    int HIDEAN[] = new int[4];
    int TIMELA[] = new int[4];
    int OPENSP[] = new int[4];
    int SELFDE[] = new int[4];

    protected int bpm[][] = new int[4][12];


    DaneAudio() {


            // World 1 shuffles the order: for example TIMELA[1] = 1, so slot 1 of world 1 plays
            // timelapse at 140 bpm.
            DOLORI[1] = 9;
            BEAUTY[1] = 6;
            EAGLEO[1] = 2;
            ESCAPE[1] = 5;
            GALACT[1] = 4;
            THEONE[1] = 3;
            HIDEAN[1] = 8;
            TIMELA[1] = 1;
            OPENSP[1] = 7;
            SELFDE[1] = 10;

            // Worlds 2 and 3 use the declaration order, so slot 1 of world 2 is dolorific at 96
            // bpm and slot 10 is self_destruct at 165.
            DOLORI[2] = 1;
            BEAUTY[2] = 2;
            EAGLEO[2] = 3;
            ESCAPE[2] = 4;
            GALACT[2] = 5;

            THEONE[2] = 6;
            HIDEAN[2] = 7;
            TIMELA[2] = 8;
            OPENSP[2] = 9;
            SELFDE[2] = 10;

            DOLORI[3] = 1;
            BEAUTY[3] = 2;
            EAGLEO[3] = 3;
            ESCAPE[3] = 4;
            GALACT[3] = 5;

            THEONE[3] = 6;
            HIDEAN[3] = 7;
            TIMELA[3] = 8;
            OPENSP[3] = 9;
            SELFDE[3] = 10;

            // map each track's level slot in every world to its resource and tempo
            for (int i=1; i<=ileSwiatow; i++)
            {
                muzaID[i][DOLORI[i]] = R.raw.dolorific;
                bpm[i][DOLORI[i]] = 96;

                muzaID[i][BEAUTY[i]] = R.raw.beautiful_agony;
                bpm[i][BEAUTY[i]] = 125;

                muzaID[i][EAGLEO[i]] = R.raw.eagle_eye;
                bpm[i][EAGLEO[i]] = 136;

                muzaID[i][ESCAPE[i]] = R.raw.escape_reality;
                bpm[i][ESCAPE[i]] = 140;

                muzaID[i][GALACT[i]] = R.raw.galactic_slam;
                bpm[i][GALACT[i]] = 130;

                muzaID[i][THEONE[i]] = R.raw.the_one;
                bpm[i][THEONE[i]] = 140;

                muzaID[i][HIDEAN[i]] = R.raw.hide_and_seek;
                bpm[i][HIDEAN[i]] = 140;

                muzaID[i][TIMELA[i]] = R.raw.timelapse;
                bpm[i][TIMELA[i]] = 140;

                muzaID[i][OPENSP[i]] = R.raw.open_space;
                bpm[i][OPENSP[i]] = 140;

                muzaID[i][SELFDE[i]] = R.raw.self_destruct;
                bpm[i][SELFDE[i]] = 165;
            }

    }



    void wizualizuj(byte[] dane) {
        // Keeps the caller's array itself, not a copy; slupekWys gets two spare bars beyond the
        // data length, so 64 bytes give 66 bars.
        bity = dane;
        slupekWys = new int[bity.length + 2];
    }

    public void wizualizujW(byte[] dane) {
        bityW = dane;
        slupekWys = new int[bityW.length + 2];
    }

    // momenty uderzeń dla wybranego utworu; null, gdy utwór nie jest znany
    public int[] wczytajBumy(int level, int instrument) {
        // The checks run one after another with no else, so the last matching track wins; a slot
        // the constructor never filled, such as 0, matches none and yields null.
        int[] moments = null;
        if (muzaID[level][instrument]== R.raw.dolorific)
            moments = new int[]{0,9,25,33,41,57};
        if (muzaID[level][instrument]== R.raw.beautiful_agony)
            moments = new int[]{0,25,49,65,89,106};
        if (muzaID[level][instrument]== R.raw.eagle_eye)
            moments = new int[]{0,17,25,41,56,73,89,105};
        if (muzaID[level][instrument]== R.raw.escape_reality)
            moments = new int[]{0,17,33,49,65,97,129};
        if (muzaID[level][instrument]== R.raw.galactic_slam)
            moments = new int[]{0,17,33,49,65,89,113};
        if (muzaID[level][instrument]== R.raw.the_one)
            moments = new int[]{0,9,49,57,81,105};

        if (muzaID[level][instrument]== R.raw.hide_and_seek)
            moments = new int[]{0,9,41};

        if (muzaID[level][instrument]== R.raw.timelapse)
            moments = new int[]{0,25,33,41,57,65,81,97};
        if (muzaID[level][instrument]== R.raw.open_space)
            moments = new int[]{0,33,57};
        if (muzaID[level][instrument]== R.raw.self_destruct)
            moments = new int[]{0,53,73,93,113,133};

        return moments;
    }
    /**
     * Same table as wczytajBumy except for the_one, which gains a moment at 33 here and so has
     * seven entries.
     */
    public int[] wczytajmomentyED(int level, int instrument) {
        int[] moments = null;
        if (muzaID[level][instrument]== R.raw.dolorific)
            moments = new int[]{0,9,25,33,41,57};
        if (muzaID[level][instrument]== R.raw.beautiful_agony)
            moments = new int[]{0,25,49,65,89,106};
        if (muzaID[level][instrument]== R.raw.eagle_eye)
            moments = new int[]{0,17,25,41,56,73,89,105};
        if (muzaID[level][instrument]== R.raw.escape_reality)
            moments = new int[]{0,17,33,49,65,97,129};
        if (muzaID[level][instrument]== R.raw.galactic_slam)
            moments = new int[]{0,17,33,49,65,89,113};
        if (muzaID[level][instrument]== R.raw.the_one)
            moments = new int[]{0,9,33,49,57,81,105};

        if (muzaID[level][instrument]== R.raw.hide_and_seek)
            moments = new int[]{0,9,41};

        if (muzaID[level][instrument]== R.raw.timelapse)
            moments = new int[]{0,25,33,41,57,65,81,97};
        if (muzaID[level][instrument]== R.raw.open_space)
            moments = new int[]{0,33,57};
        if (muzaID[level][instrument]== R.raw.self_destruct)
            moments = new int[]{0,53,73,93,113,133};

        return moments;
    }
    
    public int[] wczytajEfektyDynamiki(int level, int instrument) {
        // Each array has the same length as the one wczytajmomentyED returns for that track, so
        // effects[k] can pair with moment k; for the_one that is seven, one more than wczytajBumy
        // gives.
        int[] effects = null;
        if (muzaID[level][instrument]== R.raw.dolorific)
            effects = new int[]{18,0,16,3,0,4};
        if (muzaID[level][instrument]== R.raw.beautiful_agony)
            effects = new int[]{0,6,18,6,7,18};
        if (muzaID[level][instrument]== R.raw.eagle_eye)
            effects = new int[]{0,9,10,9,0,9,19,12};
        if (muzaID[level][instrument]== R.raw.escape_reality)
            effects = new int[]{16,18,9,13,0,12,7};
        if (muzaID[level][instrument]== R.raw.galactic_slam)
            effects = new int[]{18,2,2,9,10,12,13};
        if (muzaID[level][instrument]== R.raw.the_one )
            effects = new int[]{0,3,0,13,8,12,8};

        if (muzaID[level][instrument]== R.raw.hide_and_seek)
            effects = new int[]{0,5,12};

        if (muzaID[level][instrument]== R.raw.timelapse)
            effects = new int[]{0,10,9,9,18,0,10,13};
        if (muzaID[level][instrument]== R.raw.open_space)
            effects = new int[]{0,16,9};
        if (muzaID[level][instrument]== R.raw.self_destruct)
            effects = new int[]{0,3,8,14,13,10};

        return effects;
    }


    /**
     * Takty (po 16 znaków) dla utworu z muzaID[swiat][poziom], z pliku assets/patterns.txt, gdzie
     * stoją pod nazwą utworu w nawiasach. Indeks 0 to takt pusty, 1..n to takty utworu, a n+1
     * zostaje null, bo tak liczy je ileZapelnionych.
     */
    public String[] wczytajPattern(int swiat, int poziom) {
        // Allocates 200 entries; with the bound in the loop below, at most 198 bars load, so index
        // 199 stays null even for a full section.
        pattern = new String[200];
        pattern[0] = "0000000000000000";
        // The section header is the resource entry name in brackets, for example [timelapse] for
        // world 1, slot 1.
        String nazwa = "[" + App.getContext().getResources().getResourceEntryName(muzaID[swiat][poziom]) + "]";
        try {
            java.io.BufferedReader czytnik = new java.io.BufferedReader(new java.io.InputStreamReader(
                    App.getContext().getAssets().open("patterns.txt")));
            boolean utwor = false;
            int ile = 0;
            String linia;
            while ((linia = czytnik.readLine()) != null) {
                linia = linia.trim();
                // Any line starting with [ switches sections, so bars are taken only until the
                // next header, and a later header with the same name resumes appending after the
                // earlier bars; trimmed lines of any other length than 16, blank ones included,
                // are skipped.
                if (linia.startsWith("[")) utwor = linia.equals(nazwa);
                else if (utwor && linia.length() == 16 && ile < pattern.length - 2) pattern[++ile] = linia;
            }
            czytnik.close();
        } catch (java.io.IOException e) {
            // On a read failure the warning is logged and the array is still returned with
            // whatever bars were read so far, at least the empty bar at index 0.
            LogUtils.warning("wczytajPattern: " + e.getMessage());
        }
        return pattern;
    }

}
