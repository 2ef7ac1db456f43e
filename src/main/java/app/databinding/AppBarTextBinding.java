/*
 * Abstract holder for the app bar layout's views, with factory methods that inflate that layout
 * and return a concrete binding over it. A subclass maps the inflated views and passes them to the
 * constructor, which stores them in public final fields for callers to read.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belritra.keyboardwedge.R;

public abstract class AppBarTextBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final LinearLayout rootLayout;

  public final TextView titleText;

  public final Toolbar toolbar;

  /**
   * Stores the views as given without any null check, so a subclass that passes the wrong slot
   * exposes a null or a wrong view here.
   */
  protected AppBarTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, LinearLayout rootLayout, TextView titleText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  /**
   * The app registers no default component, so none is passed. The returned root is not attached
   * to any parent.
   */
  public static AppBarTextBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, null);
  }

  /**
   * A component that is not a DataBindingComponent fails the cast with ClassCastException; null,
   * which inflate passes, goes through.
   */
  @Deprecated
  public static AppBarTextBinding inflateWithComponent(LayoutInflater arg0,
      Object component) {
    // R.layout.app_bar_text selects the layout to inflate.
    View root = arg0.inflate(R.layout.app_bar_text, null, false);
    return new AppBarTextBindingImpl((DataBindingComponent) component, root);
  }
}
