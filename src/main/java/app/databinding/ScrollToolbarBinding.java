/*
 * Holds the back button, scroll view and toolbar of a scrolling toolbar layout as public final
 * fields, which a subclass fills after mapping the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;

import androidx.databinding.ViewDataBinding;

public abstract class ScrollToolbarBinding extends ViewDataBinding {
  public final Button backButton;

  public final ScrollView scrollView;

  public final Toolbar toolbar;

  protected ScrollToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backButton, ScrollView scrollView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }
}
