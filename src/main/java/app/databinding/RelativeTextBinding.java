/*
 * Abstract binding for a relative layout holding one text view, with a ConfigLoadViewModel field
 * that a subclass binds through setViewModel. The factories inflate the layout with no parent and
 * wrap the root in RelativeTextBindingImpl.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.configload.ConfigLoadViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belritra.keyboardwedge.R;

public abstract class RelativeTextBinding extends ViewDataBinding {
  public final RelativeLayout rootLayout;

  public final TextView textView;

  /**
   * Null until setViewModel stores one; getViewModel returns it unchanged.
   */
  protected ConfigLoadViewModel viewModel;

  protected RelativeTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.textView = textView;
  }

  /**
   * The app registers no default component, so none is passed. The returned root is not attached
   * to any parent.
   */
  public static RelativeTextBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, null);
  }

  /**
   * A non-null component of another type fails the cast with ClassCastException; inflate passes
   * null, which the cast accepts.
   */
  @Deprecated
  public static RelativeTextBinding inflateWithComponent(LayoutInflater arg0,
      Object component) {
    View root = arg0.inflate(R.layout.relative_text, null, false);
    return new RelativeTextBindingImpl((DataBindingComponent) component, root);
  }

  public abstract void setViewModel(ConfigLoadViewModel viewModel);

  public ConfigLoadViewModel getViewModel() {
    return viewModel;
  }
}
