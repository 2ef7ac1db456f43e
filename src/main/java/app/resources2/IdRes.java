/*
 * Holds forty-six identifier resources as public static int fields, with no methods.
 */
package app.resources2;

/**
 * Non-final fields: each read gets the value at run time, and none can be a switch case label.
 */
public final class IdRes {
    /**
     * id1 to id20 rise strictly, from 2131296689 to 2131297006.
     */
    public static int id1 = 2131296689;
    public static int id2 = 2131296692;
    public static int id3 = 2131296694;
    public static int id4 = 2131296695;
    public static int id5 = 2131296699;
    public static int id6 = 2131296701;
    public static int id7 = 2131296705;
    public static int id8 = 2131296800;
    public static int id9 = 2131296854;
    public static int id10 = 2131296878;
    public static int id11 = 2131296880;
    public static int id12 = 2131296946;
    public static int id13 = 2131296947;
    public static int id14 = 2131296949;
    public static int id15 = 2131296950;
    public static int id16 = 2131296951;
    public static int id17 = 2131296952;
    public static int id18 = 2131296953;
    public static int id19 = 2131296954;
    public static int id20 = 2131297006;
    /**
     * id21 restarts below id1, and id21 to id46 rise again, ending with id46 exactly one less than
     * id1, so the two runs do not overlap.
     */
    public static int id21 = 2131296388;
    public static int id22 = 2131296399;
    public static int id23 = 2131296401;
    public static int id24 = 2131296413;
    public static int id25 = 2131296453;
    public static int id26 = 2131296454;
    public static int id27 = 2131296527;
    public static int id28 = 2131296571;
    public static int id29 = 2131296649;
    public static int id30 = 2131296650;
    public static int id31 = 2131296651;
    public static int id32 = 2131296654;
    public static int id33 = 2131296656;
    public static int id34 = 2131296657;
    public static int id35 = 2131296659;
    public static int id36 = 2131296666;
    public static int id37 = 2131296677;
    public static int id38 = 2131296679;
    public static int id39 = 2131296680;
    public static int id40 = 2131296681;
    public static int id41 = 2131296682;
    public static int id42 = 2131296684;
    public static int id43 = 2131296685;
    public static int id44 = 2131296686;
    public static int id45 = 2131296687;
    public static int id46 = 2131296688;
}
