// Stand-in for the keyboard engine library's FLRect (not published).
package co.quavinia.engine.lib;

public class FLRect {
    public float x;
    public float y;
    public float width;
    public float height;

    public FLRect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
