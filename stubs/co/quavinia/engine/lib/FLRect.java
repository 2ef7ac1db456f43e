// Stand-in for the keyboard engine library's FLRect (not published).
package co.quavinia.engine.lib;

public class FLRect {
    public double x;
    public double y;
    public double width;
    public double height;

    public FLRect(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
