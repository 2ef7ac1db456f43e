package app.databinding;

import app.di2.Layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.configload.ConfigLoadViewModel;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a RelativeLayout root with a single text view. It holds a ConfigLoadViewModel
 * variable.
 */
public abstract class RelativeTextBinding extends ViewDataBinding {
  public final RelativeLayout rootLayout;

  public final TextView textView;

  /**
   * Stays null until setViewModel is called.
   */
  protected ConfigLoadViewModel viewModel;

  protected RelativeTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.textView = textView;
  }

  /**
   * Uses the default component registered with DataBindingUtil. The returned root is not attached
   * to any parent.
   */
  public static RelativeTextBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RelativeTextBinding inflateWithComponent(LayoutInflater arg0,
      Object component) {
    return ViewDataBinding.<RelativeTextBinding>inflateInternal(arg0, Layouts.relativeText, null, false, component);
  }

  /**
   * Subclasses store the view model and schedule a rebind.
   */
  public abstract void setViewModel(ConfigLoadViewModel viewModel);
}
