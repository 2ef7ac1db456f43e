/*
 * Drives the overview screen from the view model's StateFlow and turns clicks into view model
 * actions. executeBindings reads the current OverViewState and its top card, sets texts and
 * visibility on the views, and registers for the flow so that a new value reaches onFieldChange,
 * which sets bit 0x1 and leads to another rebind. dirtyFlags holds three bits: 0x1 for a state
 * change, 0x2 for a new view model, 0x4 for invalidateAll; any of them refreshes the views, while
 * only 0x4 attaches click listeners. Each listener is a ClickCallback with a number that
 * onInternalClick maps to one OverviewAction sent to the current view model.
 */
package app.databinding;

import app.di2.ViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

import kotlinx.coroutines.flow.StateFlow;

import app.adapters.VisibilityAdapter;
import app.callback.ClickCallback;

import app.overview.OverViewState;
import app.overview.OverviewViewModel;

import com.belritra.keyboardwedge.ui.configs.overview.OverviewAction;
import com.belritra.keyboardwedge.ui.configs.overview.OverviewItem;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;

import com.belritra.keyboardwedge.R;

public class OverviewBindingImpl extends OverviewBinding implements ClickCallback.ClickListener {

    /**
     * These ids fill slots 18 to 49; slots 0 to 17 are the views mapBindings finds by their
     * binding tags.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(ViewIds.appBar, 18);
        viewIdMap.put(ViewIds.toolbar, 19);
        viewIdMap.put(ViewIds.scrollContent, 20);
        viewIdMap.put(ViewIds.icon, 21);
        viewIdMap.put(ViewIds.rowLayoutG, 22);
        viewIdMap.put(ViewIds.rowIconG, 23);
        viewIdMap.put(ViewIds.rowTextG, 24);
        viewIdMap.put(ViewIds.rowLayoutA, 25);
        viewIdMap.put(ViewIds.rowIconA, 26);
        viewIdMap.put(ViewIds.detailTextB, 27);
        viewIdMap.put(ViewIds.footerGrid, 28);
        viewIdMap.put(ViewIds.footerIcon, 29);
        viewIdMap.put(ViewIds.footerTextA, 30);
        viewIdMap.put(ViewIds.rowIconB, 31);
        viewIdMap.put(ViewIds.rowTextB, 32);
        viewIdMap.put(ViewIds.rowIconC, 33);
        viewIdMap.put(ViewIds.rowTextC, 34);
        viewIdMap.put(ViewIds.rowIconD, 35);
        viewIdMap.put(ViewIds.rowTextD, 36);
        viewIdMap.put(ViewIds.gridLayout, 37);
        viewIdMap.put(ViewIds.iconImage, 38);
        viewIdMap.put(ViewIds.labelText, 39);
        viewIdMap.put(ViewIds.titleText, 40);
        viewIdMap.put(ViewIds.rowIconE, 41);
        viewIdMap.put(ViewIds.rowTextE, 42);
        viewIdMap.put(ViewIds.footerTextB, 43);
        viewIdMap.put(ViewIds.footerTextC, 44);
        viewIdMap.put(ViewIds.detailTextC, 45);
        // These four use R.id directly rather than ViewIds; if an id is absent from the inflated
        // layout its slot stays null.
        viewIdMap.put(R.id.message_layout, 46);
        viewIdMap.put(R.id.message_icon, 47);
        viewIdMap.put(R.id.message_text, 48);
        viewIdMap.put(R.id.activation_hint, 49);
    }

        /**
         * Which action a listener sends is set by the number passed to its ClickCallback in the
         * constructor, not by the field name; for example rowLayoutC gets headerClickListener,
         * number 2, which sends StartInventoryCount.
         */
        private final android.widget.Button.OnClickListener headerClickListener;

        private final android.widget.Button.OnClickListener rowClickListenerD;

        private final android.widget.Button.OnClickListener rowClickListenerE;

        private final android.widget.Button.OnClickListener rowClickListenerF;

        private final android.widget.Button.OnClickListener primaryClickListener;

        private final android.widget.Button.OnClickListener summaryClickListener;

        private final android.widget.Button.OnClickListener bottomClickListener;

        private final android.widget.Button.OnClickListener detailClickListener;

    public OverviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A count of 50 covers slots 0 to 49, and it must exceed the largest index in viewIdMap
        // and in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, null, viewIdMap));
    }

    private OverviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, the single StateFlow registered at index 0
        // in executeBindings. Casts follow OverviewBinding's parameter order while slot numbers
        // jump about, so moving one argument binds the wrong view or fails a cast.
        super(bindingComponent, root, 1, (Button) bindings[7],
                (Button) bindings[6],
                (Button) bindings[5],
                (AppBarLayout) bindings[18],
                (TextView) bindings[40],
                (ConstraintLayout) bindings[0],
                (ConstraintLayout) bindings[13],
                (ImageView) bindings[38],
                (TextView) bindings[39],
                (TextView) bindings[4],
                (ConstraintLayout) bindings[25],
                (ImageView) bindings[26],
                (GridLayout) bindings[37],
                (ConstraintLayout) bindings[1],
                (ConstraintLayout) bindings[9],
                (ImageView) bindings[31],
                (TextView) bindings[32],
                (ConstraintLayout) bindings[10],
                (ImageView) bindings[33],
                (TextView) bindings[34],
                (ConstraintLayout) bindings[11],
                (ImageView) bindings[35],
                (TextView) bindings[36],
                (ConstraintLayout) bindings[14],
                (ImageView) bindings[41],
                (TextView) bindings[42],
                (ImageView) bindings[21],
                (ConstraintLayout) bindings[22],
                (ImageView) bindings[23],
                (TextView) bindings[24],
                (LinearLayout) bindings[15],
                (GridLayout) bindings[28],
                (ConstraintLayout) bindings[8],
                (ImageView) bindings[29],
                (TextView) bindings[30],
                (TextView) bindings[43],
                (TextView) bindings[44],
                (LinearLayout) bindings[16],
                (ScrollView) bindings[20],
                (TextView) bindings[12],
                (TextView) bindings[27],
                (TextView) bindings[45],
                (LinearLayout) bindings[17],
                (TextView) bindings[3],
                (androidx.appcompat.widget.Toolbar) bindings[19],
                (ConstraintLayout) bindings[2],
                (LinearLayout) bindings[46],
                (ImageView) bindings[47],
                (TextView) bindings[48],
                (TextView) bindings[49]
        );
        // Clears the binding tags from the views in slots 0 to 17 once mapBindings has used them.
        this.headerLayout.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        this.summaryLayout.setTag(null);
        this.valueText.setTag(null);
        this.rowLayoutB.setTag(null);
        this.rowLayoutC.setTag(null);
        this.rowLayoutD.setTag(null);
        this.rowLayoutE.setTag(null);
        this.rowLayoutF.setTag(null);
        this.footerLayout.setTag(null);
        this.footerCardLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.detailTextA.setTag(null);
        this.extraLayout.setTag(null);
        this.extraText.setTag(null);
        this.rootCardLayout.setTag(null);

        setRootTag(root);
        // Each number given to a ClickCallback matches the case in onInternalClick that handles
        // it.
        this.summaryClickListener = new ClickCallback(this, 5);
        this.primaryClickListener = new ClickCallback(this, 1);
        this.detailClickListener = new ClickCallback(this, 8);
        this.rowClickListenerE = new ClickCallback(this, 4);
        this.bottomClickListener = new ClickCallback(this, 7);
        this.rowClickListenerD = new ClickCallback(this, 3);
        this.rowClickListenerF = new ClickCallback(this, 6);
        this.headerClickListener = new ClickCallback(this, 2);
        // Sets bit 0x4, so the first rebind both fills the views and attaches the click listeners.
        invalidateAll();
    }

    /**
     * Reached through onFieldChange when the registered flow emits; only field id 0 sets bit 0x1,
     * and returning true makes the base class request a rebind. Any other id returns false and
     * leaves the flags alone.
     */
    private boolean onStateChanged(StateFlow<OverViewState> state, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

        @Override
        public void setViewModel(OverviewViewModel viewModel) {
        // The field is written before the flag, so the rebind that follows reads the new model.
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 lies inside the 0x7 mask, so the views refresh and the new model's flow is
            // registered, but outside 0x4, so listeners are not attached again.
            dirtyFlags |= 0x2L;
        }
        // Reports property id 1, the same id setVariable requires for a null value.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

	public void invalidateAll() {
		synchronized (this) {
			 // Assigns 0x4 instead of OR-ing, since 0x4 already makes every part of
			 // executeBindings run and earlier bits add nothing.
			 dirtyFlags = 0x4;
		}
		requestRebind();
	}

    /**
     * The layout's one variable is the view model.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any OverviewViewModel is accepted whatever variableId is; null is accepted only with id
        // 1, and clears the model. Example: setVariable(7, null) returns false and changes
        // nothing.
        if (value instanceof OverviewViewModel || (value == null && variableId == 1)) {
            setViewModel((OverviewViewModel) value);
            return true;
        }
        return false;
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
            // Copying and clearing under the lock means a change arriving while the views are
            // updated sets fresh bits and gets its own rebind rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OverviewViewModel viewModel = this.viewModel;
        // These two start with defaults because a null top card leaves them unassigned; every
        // other local is assigned on each path before use.
        String topCardSubtitle = null;
        boolean showPrimaryButton = false;
        boolean countFeatureAvailable;
        boolean labelScanFeatureAvailable;
        boolean showHomeScreen;
        String topCardTitle;
        boolean showTopCard;
        boolean findFeatureAvailable;
        boolean showSecondaryButton;
        boolean topCardActive;
        boolean showOnboarding;

        if ((dirtyFlags & 0x7L) != 0) {
            StateFlow<OverViewState> viewModelState;
            if (viewModel != null) {
                // Fetching the flow again on each rebind lets a replaced view model's flow take
                // the old one's place in slot 0.
                viewModelState = viewModel.getState();
            } else {
                viewModelState = null;
            }
            // Ties observed slot 0 to this flow so later emissions reach onFieldChange with index
            // 0.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelState);
            OverViewState viewModelStateValue;
            if (viewModelState != null) {
                // getValue reads the flow's current value, which may be newer than the emission
                // that caused this rebind.
                viewModelStateValue = viewModelState.getValue();
            } else {
                viewModelStateValue = null;
            }
            OverviewItem topCard;
            if (viewModelStateValue != null) {
                showOnboarding = viewModelStateValue.getShowOnboarding();
                showTopCard = viewModelStateValue.getShowTopCard();
                countFeatureAvailable = viewModelStateValue.getCountFeatureAvailable();
                labelScanFeatureAvailable = viewModelStateValue.getLabelScanFeatureAvailable();
                topCard = viewModelStateValue.getTopCard();
                showHomeScreen = viewModelStateValue.getShowHomeScreen();
                findFeatureAvailable = viewModelStateValue.getFindFeatureAvailable();
            } else {
                // With no view model or no state, every flag is false and both texts are null, so
                // each visibility call below gets false.
                topCard = null;
                findFeatureAvailable = false;
                showOnboarding = false;
                showTopCard = false;
                countFeatureAvailable = false;
                labelScanFeatureAvailable = false;
                showHomeScreen = false;
            }
            if (topCard != null) {
                topCardSubtitle = topCard.getSubtitle();
                topCardActive = topCard.isActive();
                showPrimaryButton = topCard.isEnabled();
                showSecondaryButton = topCard.isHighlighted();
                topCardTitle = topCard.getTitle();
            } else {
                topCardTitle = null;
                showSecondaryButton = false;
                topCardActive = false;
            }
        } else {
            // These defaults only satisfy Java's definite-assignment rule; with no bit of 0x7 set
            // the block below is skipped and nothing is applied.
            topCardTitle = null;
            showSecondaryButton = false;
            showTopCard = false;
            topCardActive = false;
            findFeatureAvailable = false;
            countFeatureAvailable = false;
            labelScanFeatureAvailable = false;
            showHomeScreen = false;
            showOnboarding = false;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // The three buttons follow the top card: primary on isEnabled, secondary on
            // isHighlighted, tertiary on isActive.
            VisibilityAdapter.setVisibility(this.primaryButton, showPrimaryButton);
            VisibilityAdapter.setVisibility(this.secondaryButton, showSecondaryButton);
            VisibilityAdapter.setVisibility(this.tertiaryButton, topCardActive);
            // findFeatureAvailable drives three views here: summaryLayout, rowLayoutF and
            // detailTextA.
            VisibilityAdapter.setVisibility(this.summaryLayout, findFeatureAvailable);
            this.valueText.setText(topCardSubtitle);
            // rowLayoutE, although clickable, gets no visibility call, so it keeps the visibility
            // the layout gives it.
            VisibilityAdapter.setVisibility(this.rowLayoutB, showHomeScreen);
            VisibilityAdapter.setVisibility(this.rowLayoutC, countFeatureAvailable);
            VisibilityAdapter.setVisibility(this.rowLayoutD, labelScanFeatureAvailable);
            VisibilityAdapter.setVisibility(this.rowLayoutF, findFeatureAvailable);
            VisibilityAdapter.setVisibility(this.footerLayout, showOnboarding);
            VisibilityAdapter.setVisibility(this.detailTextA, findFeatureAvailable);
            this.extraText.setText(topCardTitle);
            VisibilityAdapter.setVisibility(this.rootCardLayout, showTopCard);
        }
        // click listeners are attached only on the first full rebind
        if ((dirtyFlags & 0x4L) != 0) {
            // Listeners need attaching only once because each click reads this.viewModel at click
            // time, so a new view model works with the existing listeners.
            this.summaryLayout.setOnClickListener(summaryClickListener);
            this.rowLayoutC.setOnClickListener(headerClickListener);
            this.rowLayoutD.setOnClickListener(rowClickListenerD);
            this.rowLayoutE.setOnClickListener(rowClickListenerE);
            this.rowLayoutF.setOnClickListener(rowClickListenerF);
            this.footerCardLayout.setOnClickListener(primaryClickListener);
            this.bottomLayout.setOnClickListener(bottomClickListener);
            this.extraLayout.setOnClickListener(detailClickListener);
        }
    }

    /**
     * The all-ones start value is replaced by 0x4 from the constructor's invalidateAll, as field
     * initializers run after super returns and before the constructor body.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

	@Override
	protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
		// Index 0 is the only observed field, the state flow; other indices return false.
		switch (index) {
		case 0 :
			return onStateChanged((StateFlow<OverViewState>) localFieldObject, fieldId);
		}
		return false;
	}

	@Override
	public final void onInternalClick(int sourceId , android.view.View callbackArg_0) {
		switch(sourceId) {
			// Case numbers match the ClickCallback numbers in the constructor; changing one side
			// without the other sends a click to a different action.
			case 1 : {
				OverviewViewModel viewModel = this.viewModel;
				boolean viewModelJavaLangObjectNull = false;
				
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {
					
					viewModel.setInput(OverviewAction.StartScanner.INSTANCE);
				}
				break;
			}
			case 2 : {
				boolean viewModelJavaLangObjectNull = false;
				OverviewViewModel viewModel = this.viewModel;
				
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {
					
					viewModel.setInput(OverviewAction.StartInventoryCount.INSTANCE);
				}
				break;
			}
			case 3 : {
				boolean viewModelJavaLangObjectNull = false;
				OverviewViewModel viewModel = this.viewModel;
				
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {
					
					viewModel.setInput(OverviewAction.StartDorviFen.INSTANCE);
				}
				break;
			}
			case 4 : {
				OverviewViewModel viewModel = this.viewModel;
				boolean viewModelJavaLangObjectNull = false;
				
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {
					
					viewModel.setInput(OverviewAction.PelnoTo.INSTANCE);
				}
				break;
			}
			case 5 : {
				boolean viewModelJavaLangObjectNull = false;
				OverviewViewModel viewModel = this.viewModel;
				
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {
					
					viewModel.setInput(OverviewAction.CreateListAndFind.INSTANCE);
				}
				break;
			}
			case 6 : {
				boolean viewModelJavaLangObjectNull = false;
				OverviewViewModel viewModel = this.viewModel;
				
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {
					
					viewModel.setInput(OverviewAction.LoadListAndFind.INSTANCE);
				}
				break;
			}
			case 7 : {
				OverviewViewModel viewModel = this.viewModel;
				boolean viewModelJavaLangObjectNull = false;
				
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {
					
					viewModel.setInput(OverviewAction.ScanProjectCode.INSTANCE);
				}
				break;
			}
			case 8 : {
				boolean viewModelJavaLangObjectNull = false;
				OverviewViewModel viewModel = this.viewModel;
				
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {
					
					viewModel.setInput(OverviewAction.SignUpForTrial.INSTANCE);
				}
				break;
			}
			default:
				break;
		}
	}
}
