// Stand-in for the keyboard engine SDK's FLEditorState (not published): the text around the
// cursor and the selection, as the host reports them to the engine.
package com.syntellia.syremex.api;

public class FLEditorState {
    private String text = "";
    private int selectionStart;
    private int selectionEnd;

    public String getText() { return text; }
    public void setText(String text) { this.text = text == null ? "" : text; }
    public int getSelectionStart() { return selectionStart; }
    public void setSelectionStart(int selectionStart) { this.selectionStart = selectionStart; }
    public int getSelectionEnd() { return selectionEnd; }
    public void setSelectionEnd(int selectionEnd) { this.selectionEnd = selectionEnd; }
}
