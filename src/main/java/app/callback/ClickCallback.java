package app.callback;

import android.view.View;

/**
 * The click listener that data binding generates for a layout's click expressions: it hands the
 * click to the binding with the id of the expression that the view carries.
 */
public final class ClickCallback implements View.OnClickListener {
    private final ClickListener listener;
    private final int sourceId;

    public ClickCallback(ClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onInternalClick(sourceId, view);
    }

    public interface ClickListener {
        void onInternalClick(int sourceId, View view);
    }
}
