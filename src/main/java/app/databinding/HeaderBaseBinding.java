package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belritra.keyboardwedge.R;

/**
 * Base binding for the header_base layout: a step image above its description.
 */
public abstract class HeaderBaseBinding extends ViewDataBinding {
  public final TextView stepDescription;

  public final ImageView stepImage;

  protected HeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView stepDescription, ImageView stepImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stepDescription = stepDescription;
    this.stepImage = stepImage;
  }

  /**
   * The returned root is not attached to any parent.
   */
  public static HeaderBaseBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.header_base, null, false);
    return new HeaderBinding(null, root);
  }

  /**
   * The layout declares no variables.
   */
  @Override
  public boolean setVariable(int variableId, Object value) {
    return false;
  }
}
