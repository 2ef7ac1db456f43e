/*
 * Maps the views of the toolbar layout into ToolbarImagesBinding and keeps the root
 * ConstraintLayout for itself. The layout has no variables or expressions, so setVariable refuses
 * every id and executeBindings only clears dirtyFlags. Construction and invalidateAll set a bit
 * that keeps hasPendingBindings true until that happens.
 */
package app.databinding;

import app.di2.ViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;

public class ToolbarImagesBindingImpl extends ToolbarImagesBinding  {

    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Ids fill slots 1 to 6, with slot 0 the root found by tag, so mapBindings gets a size of
        // 7. Slot order differs from the constructor's parameter order: ViewIds.icon in slot 2
        // becomes iconRight and ViewIds.toolbarTitle in slot 5 becomes titleText.
        viewIdMap.put(ViewIds.toolbar, 1);
        viewIdMap.put(ViewIds.icon, 2);
        viewIdMap.put(ViewIds.subtitleText, 3);
        viewIdMap.put(ViewIds.iconLeft, 4);
        viewIdMap.put(ViewIds.toolbarTitle, 5);
        viewIdMap.put(ViewIds.closeButton, 6);
    }

    private final ConstraintLayout rootLayout;


    public ToolbarImagesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private ToolbarImagesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[6],
                (TextView) bindings[5],
                (TextView) bindings[3],
                (ImageView) bindings[4],
                (ImageView) bindings[2],
                (androidx.appcompat.widget.Toolbar) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


	public void invalidateAll() {
		synchronized (this) {
			 // Any nonzero value marks a pending rebind; only zero versus nonzero is ever tested.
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
    /**
     * The layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings (){
        // Clearing the flags is the whole refresh, since nothing in this layout is bound.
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
