package com.renteno.beatrocket;

class DaneAudio {

    
    /**
     * Indexed as [level][instrument]. It must be filled before any lookup, or the lookups throw.
     */
    protected int [][] muzaID ;
    

    // momenty uderzeń dla wybranego utworu; null, gdy utwór nie jest znany
    public int[] wczytajBumy(int level, int instrument) {
        // A new array is built on each call, so callers may change it without touching later
        // results.
        int[] moments = null;
        // Resource ids differ, so at most one branch matches. Every table starts at 0 and rises.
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
     * Same tables as wczytajBumy except the_one, which here has an extra moment at 33. Returns
     * null for an unknown track.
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
    
    /**
     * Each effects array has the same length as the matching array from wczytajmomentyED,
     * including 7 for the_one, so index i in one pairs with index i in the other. wczytajBumy
     * gives only 6 entries for the_one.
     */
    public int[] wczytajEfektyDynamiki(int level, int instrument) {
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


}
