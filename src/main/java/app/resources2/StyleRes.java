/*
 * Twenty-eight style resource identifiers as public static int fields, with no methods.
 */
package app.resources2;

/**
 * Being non-final, these fields are not compile-time constants and cannot be switch case labels.
 */
public final class StyleRes {
    public static int style1 = 2132018309;
    public static int style2 = 2132018317;
    /**
     * style3 restarts below style1, and the values rise from here, except that style22 is smaller
     * than style21 and falls between style20 and style21; style28 still stays below style1.
     */
    public static int style3 = 2132017547;
    public static int style4 = 2132017595;
    public static int style5 = 2132017654;
    public static int style6 = 2132017691;
    public static int style7 = 2132017949;
    public static int style8 = 2132018014;
    public static int style9 = 2132018016;
    public static int style10 = 2132018018;
    public static int style11 = 2132018022;
    public static int style12 = 2132018023;
    public static int style13 = 2132018024;
    public static int style14 = 2132018161;
    public static int style15 = 2132018163;
    public static int style16 = 2132018166;
    public static int style17 = 2132018208;
    public static int style18 = 2132018209;
    public static int style19 = 2132018217;
    public static int style20 = 2132018229;
    public static int style21 = 2132018235;
    public static int style22 = 2132018231;
    public static int style23 = 2132018241;
    public static int style24 = 2132018242;
    public static int style25 = 2132018245;
    public static int style26 = 2132018249;
    public static int style27 = 2132018250;
    public static int style28 = 2132018286;
}
