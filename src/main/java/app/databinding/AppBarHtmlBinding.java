/*
 * Binds the app bar layout and fills its title view with a string resource rendered from HTML
 * markup. Construction maps the inflated views into a slot array, hands them to the
 * AppBarTextBinding fields, then calls invalidateAll so the base class schedules executeBindings.
 * dirtyFlags is the only mutable state; it is written under the instance lock and cleared by
 * executeBindings before the title is set, so each later invalidateAll causes one more title
 * refresh.
 */
package app.databinding;

import app.di2.Strings;
import app.di2.ViewIds;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import androidx.databinding.DataBindingComponent;

public class AppBarHtmlBinding extends AppBarTextBinding  {

    /**
     * Maps view ids to slots in the array mapBindings returns; slots 0 and 1 are absent here
     * because the root and title views are found from their binding tags.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(ViewIds.appBar, 2);
        viewIdMap.put(ViewIds.toolbar, 3);
    }


    public AppBarHtmlBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private AppBarHtmlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow AppBarTextBinding's parameter order, not slot order: slot 2 app bar,
        // slot 0 root, slot 1 title, slot 3 toolbar.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[2],
                (LinearLayout) bindings[0],
                (TextView) bindings[1],
                (Toolbar) bindings[3]
        );
        // Clears the tags that mapBindings used to locate the root and title views.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


	public void invalidateAll() {
		synchronized (this) {
			 // Assigns rather than ORs, since the single bit 0x1 stands for the one thing this
			 // binding does, refreshing the title.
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
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means an invalidateAll arriving during the
            // update sets the bit again and gets its own rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Runs only when bit 0x1 is set; the string is read through titleText's resources and
            // parsed by Html.fromHtml into styled text on each such rebind.
            L1.b_2.c(this.titleText, Html.fromHtml(this.titleText.getResources().getString(Strings.appBarHtml)));
        }
    }

    /**
     * The all-ones start value never survives construction: field initializers run right after the
     * super constructor, and invalidateAll at the end of the constructor replaces it with 0x1.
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
