/*
 * Declares the overview screen's binding: public final fields for the views the code reaches, the
 * protected view model field, and factories that inflate the overview layout. inflate delegates to
 * inflateWithComponent, which inflates without a parent and wraps the root in OverviewBindingImpl.
 * That subclass finds the views, passes them to the constructor here, and implements setViewModel
 * so the screen reacts to the view model's state. getViewModel returns whatever setViewModel last
 * stored.
 */
package app.databinding;

import com.belritra.keyboardwedge.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.overview.OverviewViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class OverviewBinding extends ViewDataBinding {
  public final Button primaryButton;

  public final Button secondaryButton;

  public final Button tertiaryButton;

  public final AppBarLayout appBar;

  public final TextView titleText;

  public final ConstraintLayout headerLayout;

  /**
   * A click on it sends CreateListAndFind to the view model.
   */
  public final ConstraintLayout summaryLayout;

  public final ImageView iconImage;

  public final TextView labelText;

  /**
   * Shows the top card's subtitle, or nothing when there is no top card.
   */
  public final TextView valueText;

  public final ConstraintLayout rowLayoutA;

  public final ImageView rowIconA;

  public final GridLayout gridLayout;

  public final ConstraintLayout rowLayoutB;

  /**
   * A click on it sends StartInventoryCount.
   */
  public final ConstraintLayout rowLayoutC;

  public final ImageView rowIconB;

  public final TextView rowTextB;

  /**
   * A click on it sends StartDorviFen.
   */
  public final ConstraintLayout rowLayoutD;

  public final ImageView rowIconC;

  public final TextView rowTextC;

  /**
   * A click on it sends PelnoTo.
   */
  public final ConstraintLayout rowLayoutE;

  public final ImageView rowIconD;

  public final TextView rowTextD;

  /**
   * A click on it sends LoadListAndFind.
   */
  public final ConstraintLayout rowLayoutF;

  public final ImageView rowIconE;

  public final TextView rowTextE;

  public final ImageView rowIconF;

  public final ConstraintLayout rowLayoutG;

  public final ImageView rowIconG;

  public final TextView rowTextG;

  public final LinearLayout footerLayout;

  public final GridLayout footerGrid;

  /**
   * A click on it sends StartScanner.
   */
  public final ConstraintLayout footerCardLayout;

  public final ImageView footerIcon;

  public final TextView footerTextA;

  public final TextView footerTextB;

  public final TextView footerTextC;

  /**
   * A click on it sends ScanProjectCode.
   */
  public final LinearLayout bottomLayout;

  public final ScrollView scrollContent;

  public final TextView detailTextA;

  public final TextView detailTextB;

  public final TextView detailTextC;

  /**
   * A click on it sends SignUpForTrial.
   */
  public final LinearLayout extraLayout;

  /**
   * Shows the top card's title, or nothing when there is no top card.
   */
  public final TextView extraText;

  public final Toolbar toolbar;

  public final ConstraintLayout rootCardLayout;

  public final LinearLayout messageLayout;

  public final ImageView messageIcon;

  public final TextView messageText;

  public final TextView activationHint;

  /**
   * Null until setViewModel stores one; the implementation reads it on each rebind and on each
   * click, so replacing it redirects both.
   */
  protected OverviewViewModel viewModel;

  /**
   * A subclass must pass views in exactly this parameter order; a view of the wrong type fails its
   * cast in the subclass before reaching here.
   */
  protected OverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton, Button secondaryButton, Button tertiaryButton, AppBarLayout appBar,
      TextView titleText, ConstraintLayout headerLayout, ConstraintLayout summaryLayout,
      ImageView iconImage, TextView labelText, TextView valueText, ConstraintLayout rowLayoutA,
      ImageView rowIconA, GridLayout gridLayout, ConstraintLayout rowLayoutB,
      ConstraintLayout rowLayoutC, ImageView rowIconB, TextView rowTextB,
      ConstraintLayout rowLayoutD, ImageView rowIconC, TextView rowTextC,
      ConstraintLayout rowLayoutE, ImageView rowIconD, TextView rowTextD,
      ConstraintLayout rowLayoutF, ImageView rowIconE, TextView rowTextE, ImageView rowIconF,
      ConstraintLayout rowLayoutG, ImageView rowIconG, TextView rowTextG, LinearLayout footerLayout,
      GridLayout footerGrid, ConstraintLayout footerCardLayout, ImageView footerIcon,
      TextView footerTextA, TextView footerTextB, TextView footerTextC, LinearLayout bottomLayout,
      ScrollView scrollContent, TextView detailTextA, TextView detailTextB, TextView detailTextC,
      LinearLayout extraLayout, TextView extraText, Toolbar toolbar,
      ConstraintLayout rootCardLayout, LinearLayout messageLayout, ImageView messageIcon,
      TextView messageText, TextView activationHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.appBar = appBar;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.summaryLayout = summaryLayout;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.valueText = valueText;
    this.rowLayoutA = rowLayoutA;
    this.rowIconA = rowIconA;
    this.gridLayout = gridLayout;
    this.rowLayoutB = rowLayoutB;
    this.rowLayoutC = rowLayoutC;
    this.rowIconB = rowIconB;
    this.rowTextB = rowTextB;
    this.rowLayoutD = rowLayoutD;
    this.rowIconC = rowIconC;
    this.rowTextC = rowTextC;
    this.rowLayoutE = rowLayoutE;
    this.rowIconD = rowIconD;
    this.rowTextD = rowTextD;
    this.rowLayoutF = rowLayoutF;
    this.rowIconE = rowIconE;
    this.rowTextE = rowTextE;
    this.rowIconF = rowIconF;
    this.rowLayoutG = rowLayoutG;
    this.rowIconG = rowIconG;
    this.rowTextG = rowTextG;
    this.footerLayout = footerLayout;
    this.footerGrid = footerGrid;
    this.footerCardLayout = footerCardLayout;
    this.footerIcon = footerIcon;
    this.footerTextA = footerTextA;
    this.footerTextB = footerTextB;
    this.footerTextC = footerTextC;
    this.bottomLayout = bottomLayout;
    this.scrollContent = scrollContent;
    this.detailTextA = detailTextA;
    this.detailTextB = detailTextB;
    this.detailTextC = detailTextC;
    this.extraLayout = extraLayout;
    this.extraText = extraText;
    this.toolbar = toolbar;
    this.rootCardLayout = rootCardLayout;
    this.messageLayout = messageLayout;
    this.messageIcon = messageIcon;
    this.messageText = messageText;
    this.activationHint = activationHint;
  }

  /**
   * The app registers no default component (and DataBindingUtil has no generated mapper here), so
   * none is passed.
   */
  public static OverviewBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, null);
  }

  /**
   * A component that is not a DataBindingComponent fails the cast with ClassCastException; null,
   * which inflate passes, is accepted.
   */
  @Deprecated
  public static OverviewBinding inflateWithComponent(LayoutInflater arg0,
      Object component) {
    View root = arg0.inflate(R.layout.overview, null, false);
    return new OverviewBindingImpl((DataBindingComponent) component, root);
  }

  /**
   * The implementation stores the model, marks the binding dirty and requests a rebind, so the new
   * model's state shows on the next rebind.
   */
  public abstract void setViewModel(OverviewViewModel viewModel);

  public OverviewViewModel getViewModel() {
    return viewModel;
  }
}
