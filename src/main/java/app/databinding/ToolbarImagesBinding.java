/*
 * Abstract binding for a toolbar with a close button, title and subtitle texts and two images.
 * inflate and inflateWithComponent inflate the layout with no parent and wrap the root in
 * ToolbarImagesBindingImpl, which passes the found views to the constructor.
 */
package app.databinding;

import com.belritra.keyboardwedge.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarImagesBinding extends ViewDataBinding {
  public final Button closeButton;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ImageView iconLeft;

  public final ImageView iconRight;

  public final Toolbar toolbar;

  /**
   * Stores the views exactly as passed; as every field is final, the views a binding exposes
   * cannot change after construction.
   */
  protected ToolbarImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button closeButton, TextView titleText, TextView subtitleText, ImageView iconLeft,
      ImageView iconRight, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.toolbar = toolbar;
  }

  /**
   * No default component is registered (DataBindingUtil has no generated mapper here), so none is
   * passed. The returned root is not attached to any parent.
   */
  public static ToolbarImagesBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, null);
  }

  /**
   * A component that is not a DataBindingComponent fails the cast with ClassCastException; null,
   * which inflate passes, is accepted.
   */
  @Deprecated
  public static ToolbarImagesBinding inflateWithComponent(LayoutInflater arg0,
      Object component) {
    // R.layout.toolbar_images selects the layout to inflate.
    View root = arg0.inflate(R.layout.toolbar_images, null, false);
    return new ToolbarImagesBindingImpl((DataBindingComponent) component, root);
  }
}
