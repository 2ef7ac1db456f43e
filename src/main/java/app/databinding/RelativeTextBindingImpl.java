package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.configload.ConfigLoadViewModel;

import com.belritra.keyboardwedge.R;

/**
 * Binding of res/layout/relative_text.xml (the MDM sign-in screen): contentVisibility shows the
 * loading part, progressVisibility the error part with errorText, and the retry button reloads.
 */
public class RelativeTextBindingImpl extends RelativeTextBinding {

    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.mdm_loading, 1);
        viewIdMap.put(R.id.mdm_message, 2);
        viewIdMap.put(R.id.mdm_error, 3);
        viewIdMap.put(R.id.mdm_error_text, 4);
        viewIdMap.put(R.id.mdm_retry, 5);
    }

    private final LinearLayout loadingLayout;

    private final LinearLayout errorLayout;

    private final TextView errorTextView;

    private final Button retryButton;

    /** Bit 0-2: the view model's three fields; bit 3: the view model itself. */
    private long dirtyFlags = 0xffffffffffffffffL;

    public RelativeTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private RelativeTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: contentVisibility, progressVisibility and errorText.
        super(bindingComponent, root, 3, (RelativeLayout) bindings[0], (TextView) bindings[2]);
        this.loadingLayout = (LinearLayout) bindings[1];
        this.errorLayout = (LinearLayout) bindings[3];
        this.errorTextView = (TextView) bindings[4];
        this.retryButton = (Button) bindings[5];
        this.rootLayout.setTag(null);
        this.retryButton.setOnClickListener(v -> {
            ConfigLoadViewModel model = viewModel;
            if (model != null) model.reload();
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0xfL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void setViewModel(ConfigLoadViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        ConfigLoadViewModel model = viewModel;
        ObservableInt content = model != null ? model.getContentVisibility() : null;
        ObservableInt progress = model != null ? model.getProgressVisibility() : null;
        ObservableField<String> error = model != null ? model.getErrorText() : null;
        updateRegistration(0, content);
        updateRegistration(1, progress);
        updateRegistration(2, error);
        loadingLayout.setVisibility(content != null ? content.get() : View.GONE);
        errorLayout.setVisibility(progress != null ? progress.get() : View.GONE);
        errorTextView.setText(error != null ? error.get() : null);
    }
}
