// Stand-in for the keyboard engine SDK's FLKey (not published): one key of a layout, centred on
// (x, y), with its labels, button type and keyboard.
package com.syntellia.syremex.api;

public class FLKey {
    public String[] labels;
    public int buttonType;
    public float x;
    public float y;
    public float width;
    public float height;
    public int id;
    public int keyboardID;
    /** A small label drawn in the key's corner, or null. */
    public String hint;

    public FLKey(String[] labels, int buttonType, float x, float y, float width, float height, int id, int keyboardID) {
        this.labels = labels;
        this.buttonType = buttonType;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.id = id;
        this.keyboardID = keyboardID;
    }

    public String[] getLabels() { return labels; }
    public int getButtonType() { return buttonType; }
    public void setButtonType(int buttonType) { this.buttonType = buttonType; }
    public float getX() { return x; }
    public float getY() { return y; }
    public float getWidth() { return width; }
    public void setWidth(float width) { this.width = width; }
    public float getHeight() { return height; }
    public void setHeight(float height) { this.height = height; }
    public int getId() { return id; }
    public int getKeyboardID() { return keyboardID; }

    boolean contains(float px, float py) {
        return px >= x - width / 2f && px < x + width / 2f && py >= y - height / 2f && py < y + height / 2f;
    }
}
