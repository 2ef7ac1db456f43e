package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.belritra.keyboardwedge.R;
import com.google.android.material.tabs.TabLayout;

import app.solnoro.SolnoRoViewModel;

/**
 * Binding for the keyboard_dialog layout: the step pager, its tabs and the action button, whose
 * text comes from the view model.
 */
public class KeyboardDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ViewPager2 viewPager;

  public final TabLayout tabLayout;

  public final Button closeButton;

  /**
   * Stays null until setVm is called.
   */
  private SolnoRoViewModel vm;

  private KeyboardDialogBinding(LinearLayout rootView, ViewPager2 viewPager, TabLayout tabLayout,
      Button closeButton) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.closeButton = closeButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public SolnoRoViewModel getVm() {
    return vm;
  }

  /**
   * Stores the view model and shows its button text on the action button.
   */
  public void setVm(SolnoRoViewModel vm) {
    this.vm = vm;
    if (vm != null) {
      closeButton.setText(vm.getButtonText().getValue());
    }
  }

  /**
   * The returned root is not attached to any parent.
   */
  public static KeyboardDialogBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.keyboard_dialog, null, false);
    return new KeyboardDialogBinding((LinearLayout) root, root.findViewById(R.id.view_pager),
        root.findViewById(R.id.tab_layout), root.findViewById(R.id.close_button));
  }
}
