/*
 * Holds fifty-eight attribute resource identifiers as public static int fields with numbered
 * names; the class has no methods and only supplies these values.
 */
package app.resources2;

/**
 * The fields are not final, so they are not compile-time constants: every read fetches the current
 * value, and none can serve as a switch case label.
 */
public final class AttrRes {
    /**
     * attr1 to attr26 rise strictly in value, with gaps between some neighbours, such as attr13 to
     * attr14.
     */
    public static int attr1 = 2130969434;
    public static int attr2 = 2130969437;
    public static int attr3 = 2130969438;
    public static int attr4 = 2130969440;
    public static int attr5 = 2130969442;
    public static int attr6 = 2130969443;
    public static int attr7 = 2130969444;
    public static int attr8 = 2130969448;
    public static int attr9 = 2130969449;
    public static int attr10 = 2130969450;
    public static int attr11 = 2130969452;
    public static int attr12 = 2130969455;
    public static int attr13 = 2130969456;
    public static int attr14 = 2130969484;
    public static int attr15 = 2130969556;
    public static int attr16 = 2130969653;
    public static int attr17 = 2130969654;
    public static int attr18 = 2130969655;
    public static int attr19 = 2130969684;
    public static int attr20 = 2130969685;
    public static int attr21 = 2130969686;
    public static int attr22 = 2130969687;
    public static int attr23 = 2130969688;
    public static int attr24 = 2130969689;
    public static int attr25 = 2130969690;
    public static int attr26 = 2130969742;
    /**
     * From here to attr38 the fields alternate between a lower run and the higher run that follows
     * attr26 (attr28 is above attr26), so field order and numeric order differ and the values
     * cannot be treated as sorted.
     */
    public static int attr27 = 2130968634;
    public static int attr28 = 2130969757;
    public static int attr29 = 2130968643;
    public static int attr30 = 2130969775;
    public static int attr31 = 2130968668;
    public static int attr32 = 2130969788;
    public static int attr33 = 2130968706;
    public static int attr34 = 2130969805;
    public static int attr35 = 2130968760;
    public static int attr36 = 2130969816;
    public static int attr37 = 2130968790;
    public static int attr38 = 2130969863;
    /**
     * From attr39 to attr58 only the lower run continues, still rising.
     */
    public static int attr39 = 2130968832;
    public static int attr40 = 2130968833;
    public static int attr41 = 2130968835;
    public static int attr42 = 2130968851;
    public static int attr43 = 2130968853;
    public static int attr44 = 2130968860;
    public static int attr45 = 2130968867;
    public static int attr46 = 2130968874;
    public static int attr47 = 2130969001;
    public static int attr48 = 2130969003;
    public static int attr49 = 2130969004;
    public static int attr50 = 2130969005;
    public static int attr51 = 2130969080;
    public static int attr52 = 2130969189;
    public static int attr53 = 2130969190;
    public static int attr54 = 2130969360;
    public static int attr55 = 2130969361;
    public static int attr56 = 2130969374;
    public static int attr57 = 2130969382;
    public static int attr58 = 2130969396;
}
