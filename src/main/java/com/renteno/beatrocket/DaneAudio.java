package com.renteno.beatrocket;

class DaneAudio {
    public boolean bityOK;
    public boolean bityWOK;

    public int slupekWys[];
    public byte[] bity = null;
    public byte[] bityW = null;

    /**
     * Indexed [world][level slot]. The constructor fills worlds 1 to 3 and slots 1 to 10 only, so
     * row 0 and columns 0 and 11 stay 0.
     */
    protected int muzaID[][] = new int[4][12];

    String[] pattern = new String[200];

    final int ileSwiatow = 3;

    /**
     * Each array holds the track's level slot per world. Index 0 is never set, because worlds
     * count from 1.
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


            // World 1 has its own track order. Worlds 2 and 3 share the order 1 to 10.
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
                // Slots must be unique within a world, or a later track overwrites an earlier
                // one's entry.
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
        bity = dane;
        // dane must not be null. Both methods replace the same slupekWys, so the last call sets
        // its length; 64 bytes give 66 entries.
        slupekWys = new int[bity.length + 2];
    }

    public void wizualizujW(byte[] dane) {
        bityW = dane;
        slupekWys = new int[bityW.length + 2];
    }

}
