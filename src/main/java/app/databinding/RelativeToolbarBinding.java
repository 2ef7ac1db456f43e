/*
 * Binds a layout with a toolbar, a scroll view and a back button, passing them to
 * ScrollToolbarBinding and keeping the root layout for itself. No expressions or variables are
 * bound: setVariable refuses every id and executeBindings only clears dirtyFlags, so
 * hasPendingBindings is true only from construction or invalidateAll until the next rebind.
 */
package app.databinding;

import app.di2.ViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;

import androidx.databinding.DataBindingComponent;

public class RelativeToolbarBinding extends ScrollToolbarBinding  {

    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slot 0 is the root, found by its tag, so these ids start at 1 and mapBindings needs a
        // size of 4.
        viewIdMap.put(ViewIds.toolbar, 1);
        viewIdMap.put(ViewIds.scrollView, 2);
        viewIdMap.put(ViewIds.backButton, 3);
    }

    private final RelativeLayout rootLayout;


    public RelativeToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private RelativeToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in ScrollToolbarBinding's order, back button, scroll view, toolbar, which is
        // the reverse of the map above.
        super(bindingComponent, root, 0, (Button) bindings[3],
                (ScrollView) bindings[2],
                (Toolbar) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


	@Override
	public void invalidateAll() {
		synchronized (this) {
			 // Only zero versus nonzero is ever tested, so a single bit marks the pending rebind.
			 dirtyFlags = 0x1;
		}
		requestRebind();
	}

    /**
     * @return true if the binding had any pending updates that needed to be executed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
				return true;
			}
		}
        return false;
    }

    /**
     * Evaluates the pending updates of all bindings.
     */
    @Override
    protected void executeBindings (){
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * The all-ones start value is replaced with 0x1 by invalidateAll at the end of the
     * constructor.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// This binding declares no variables.
		return false;
	}

	@Override
	protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
		return false;
	}
}
