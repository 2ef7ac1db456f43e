/*
 * Binds the header layout, handing its icon and title views to HeaderBaseBinding and keeping the
 * root layout privately. No values are bound, so executeBindings only clears the dirty flags that
 * construction and invalidateAll set, and hasPendingBindings reports true only in between.
 */
package app.databinding;

import app.di2.ViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class HeaderBinding extends HeaderBaseBinding  {

    /**
     * The icon fills slot 1 and the title slot 2; slot 0 is the root, found from its tag, which is
     * why mapBindings is given a size of 3.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(ViewIds.headerIcon, 1);
        viewIdMap.put(ViewIds.headerTitle, 2);
    }

    private final LinearLayout rootLayout;


    public HeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private HeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Title (slot 2) is passed before icon (slot 1), following HeaderBaseBinding's parameter
        // order.
        super(bindingComponent, root, 0, (TextView) bindings[2],
                (ImageView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


	@Override
	public void invalidateAll() {
		synchronized (this) {
			 // Any nonzero value would serve; the bit only keeps hasPendingBindings true until the
			 // next executeBindings.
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
        // Clearing the flags is the whole refresh, because this layout has no bound expressions.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    private long dirtyFlags = 0xffffffffffffffffL;

	@Override
	protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
		return false;
	}
}
