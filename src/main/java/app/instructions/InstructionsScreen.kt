/*
 * Draws an instructions screen from an InstructionsViewState flow by driving the Compose Composer
 * directly: each function opens a restart group, merges the caller's changed bits into dirty,
 * skips when no parameter changed, and otherwise emits its nodes before registering a lambda that
 * re-runs it with the same arguments. instructionsScreen builds a full-size column with header
 * media above a padded content column holding the title, the description, a lazy list of numbered
 * steps, an icon and a button. Link taps and the button push OpenUrl and Dismiss actions into the
 * shared action flow. The composed helper runs ordinary @Composable content with the explicit
 * composer. Every startRestartGroup, startReplaceGroup and startReusableNode must be closed by its
 * matching end call, in reverse order of opening.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class, ExperimentalComposeUiApi::class)

package app.instructions

import androidx.compose.ui.text.font.FontWeight

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.text.TextStyle
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import common.R
import components.TextLink
import components.headerMedia
import components.linkText
import components.primaryButton
import theme.BodyTextSize
import theme.ContentBackground
import theme.ContentPadding
import theme.ElementSpacing
import theme.HeaderMediaBackground
import theme.SectionSpacing
import theme.StepSpacing
import typography.BodyLineHeight
import typography.TitleLetterSpacing
import typography.TitleLineHeight
import typography.TitleTextSize

/**
 * Top-level screen entry point: state supplies what is drawn and action receives user events.
 * changed carries the caller's per-parameter bits in 3-bit slots after bit 0, which forces a
 * re-run when set. The slot for state is bits 1–3 and the slot for action is bits 4–6.
 */
fun instructionsScreen(state: StateFlow<InstructionsViewState>, action: MutableSharedFlow<InstructionAction>, composer: Composer, changed: Int) {
   var dirty = changed
   val restartComposer: Composer = composer.startRestartGroup(-1311030346)
   // Bits 1–2 (mask 6) hold the slot for state. They are filled in only when the caller left them
   // 0: 4 if changedInstance(state) is true, otherwise 2.
   if ((changed and 6) == 0) {
      dirty = (if (restartComposer.changedInstance(state)) 4 else 2) or changed
   }

   // The action slot (mask 0x30) is filled the same way as the state slot, with 32 for changed and
   // 16 for unchanged.
   if ((changed and 0x30) == 0) {
      dirty = dirty or (if (restartComposer.changedInstance(action)) 32 else 16)
   }

   // Mask 0x13 keeps bit 0 and the low bit of each slot, and 18 means both slots read "unchanged"
   // (2 + 16) with no forced re-run. For example, changed 0 with neither flow replaced gives dirty
   // 18, so the body is skipped. If state was replaced, dirty becomes 4 | 16 = 20, and 20 and 0x13
   // = 16, so the body runs.
   if ((dirty and 0x13) == 18 && restartComposer.skipping) {
      restartComposer.skipToGroupEnd()
   } else {
      // traceEventStart is called only while isTraceInProgress() is true. It is paired with the traceEventEnd call at the end of this
      // branch.
      if (isTraceInProgress()) {
         traceEventStart(-1311030346, dirty, -1, "com.example.jalsarel.instructions.presentation.InstructionsScreen (InstructionsScreen.kt:57)")
      }

      // collectAsState gives a State that tracks the flow's latest value. Because screenState is
      // read through currentState inside this group, a new value makes the group compose again.
      val screenState: State<InstructionsViewState> = composed(restartComposer) { state.collectAsState() }
      val modifier = Modifier
      val rootModifier: Modifier = modifier.fillMaxSize()
      val arrangement = Arrangement
      val verticalArrangement = arrangement.Top
      val alignment = Alignment
      // The root column stacks its children from the top and aligns them to the start edge.
      val rootPolicy: MeasurePolicy = composed(restartComposer) { columnMeasurePolicy(verticalArrangement, alignment.Start) }
      // The key hash, composition locals and materialized modifier are taken before
      // startReusableNode, so they describe this position in the parent and are then written onto
      // the node.
      val rootKeyHash = restartComposer.compoundKeyHash
      val rootLocals: CompositionLocalMap = restartComposer.currentCompositionLocalMap
      val rootMaterialized: Modifier = restartComposer.materialize(rootModifier)
      val nodes: ComposeUiNode.Companion = ComposeUiNode.Companion
      val rootFactory = nodes.Constructor
      // This check runs before startReusableNode() and before the node branch below.
      if (restartComposer.applier == null) {
         invalidApplier()
      }

      // Every startReusableNode() here is closed by one endNode() further down. The root group is opened first and
      // closed last.
      restartComposer.startReusableNode()
      // inserting is true on the first composition, when a new layout node is built with
      // Constructor. On later passes the node already in this slot is reused instead.
      if (restartComposer.inserting) {
         restartComposer.createNode(rootFactory)
      } else {
         restartComposer.useNode()
      }

      val rootUpdater: Composer = restartComposer
      // Updater.set writes a value only when it differs from the one stored for this node, so
      // unchanged policies and locals cost no node update.
      Updater<ComposeUiNode>(rootUpdater).set(rootPolicy, nodes.SetMeasurePolicy)
      Updater<ComposeUiNode>(rootUpdater).set(rootLocals, nodes.SetResolvedCompositionLocals)
      val setRootKeyHash = nodes.SetCompositeKeyHash
      // The key hash is written on the first pass (inserting), or when the remembered value differs from it.
      // When neither holds, apply is not called.
      if (rootUpdater.inserting || rootUpdater.rememberedValue() != rootKeyHash) {
         rootUpdater.updateRememberedValue(rootKeyHash)
         rootUpdater.apply(rootKeyHash, setRootKeyHash)
      }

      Updater<ComposeUiNode>(rootUpdater).set(rootMaterialized, nodes.SetModifier)
      val columnScope = ColumnScopeInstance
      // The header media is the root column's first child, so it sits above the content column and
      // spans the screen width.
      composed(restartComposer) { headerMedia(currentState(screenState).actionBarTitle, background = HeaderMediaBackground, contentColor = Color.White) }
      // background comes before padding in the chain, so the ContentBackground colour also fills
      // the padded border and not just the inner area.
      val contentModifier: Modifier = modifier.fillMaxSize()
         .background(ContentBackground).padding(ContentPadding)
      val contentPolicy: MeasurePolicy = composed(restartComposer) { columnMeasurePolicy(arrangement.Top, alignment.Start) }
      val contentKeyHash = restartComposer.compoundKeyHash
      val contentLocals: CompositionLocalMap = restartComposer.currentCompositionLocalMap
      val contentMaterialized: Modifier = restartComposer.materialize(contentModifier)
      val contentFactory = nodes.Constructor
      if (restartComposer.applier == null) {
         invalidApplier()
      }

      restartComposer.startReusableNode()
      if (restartComposer.inserting) {
         restartComposer.createNode(contentFactory)
      } else {
         restartComposer.useNode()
      }

      val contentUpdater: Composer = restartComposer
      Updater<ComposeUiNode>(contentUpdater).set(contentPolicy, nodes.SetMeasurePolicy)
      Updater<ComposeUiNode>(contentUpdater).set(contentLocals, nodes.SetResolvedCompositionLocals)
      val setContentKeyHash = nodes.SetCompositeKeyHash
      if (contentUpdater.inserting || contentUpdater.rememberedValue() != contentKeyHash) {
         contentUpdater.updateRememberedValue(contentKeyHash)
         contentUpdater.apply(contentKeyHash, setContentKeyHash)
      }

      Updater<ComposeUiNode>(contentUpdater).set(contentMaterialized, nodes.SetModifier)
      // title and description get changed 0, so each decides for itself whether its text changed.
      title(currentState(screenState).title, restartComposer, 0)
      composed(restartComposer) { Spacer(modifier.height(ElementSpacing)) }
      description(currentState(screenState).description, restartComposer, 0)
      composed(restartComposer) { Spacer(modifier.height(SectionSpacing)) }
      val stepList: List<InstructionStep> = currentState(screenState).steps
      // The lambda is rebuilt only when changedInstance(action) is true or the slot still holds the Composer.Empty
      // sentinel. Otherwise steps gets the stored instance back. The startReplaceGroup/endReplaceGroup pair brackets this slot,
      // and each cache block has its own key.
      restartComposer.startReplaceGroup(-2058695613)
      val linkClickInvalid = restartComposer.changedInstance(action)
      var linkClickCached: Any? = restartComposer.rememberedValue()
      if (linkClickInvalid || linkClickCached === Composer.Empty) {
         // The wrapper captures action, so it has to be rebuilt when a different flow is passed
         // in. Otherwise the old flow would keep receiving OpenUrl events.
         linkClickCached = { url: String -> onLinkClick(action, url) }
         restartComposer.updateRememberedValue(linkClickCached)
      }
      // rememberedValue() returns Any?. Only a (String) -> Unit is ever stored under this key.
      @Suppress("UNCHECKED_CAST")
      val onStepLinkClick = linkClickCached as (String) -> Unit
      restartComposer.endReplaceGroup()
      // steps receives the cached lambda, so its instance stays the same while action is
      // unchanged, and steps can then skip.
      steps(stepList, onStepLinkClick, restartComposer, 0)
      composed(restartComposer) { Spacer(modifier.height(ElementSpacing)) }
      // weight(1f) in column scope gives the icon all vertical space left between the step list
      // and the button, and the icon is centred horizontally within that space.
      findIcon(with(columnScope) { modifier.weight(1.0F).align(alignment.CenterHorizontally) }, restartComposer, 0)
      // A second cache block with its own key holds the Go handler, so it is stored apart from the
      // link handler.
      restartComposer.startReplaceGroup(-2058686666)
      val goClickInvalid = restartComposer.changedInstance(action)
      var goClickCached: Any? = restartComposer.rememberedValue()
      if (goClickInvalid || goClickCached === Composer.Empty) {
         goClickCached = { onGoClick(action) }
         restartComposer.updateRememberedValue(goClickCached)
      }
      @Suppress("UNCHECKED_CAST")
      val onGo = goClickCached as () -> Unit
      restartComposer.endReplaceGroup()
      // The padding given here is ElementSpacing on all sides, and goButton adds another
      // ElementSpacing horizontally. As a result the button is inset 2 × ElementSpacing left and
      // right and 1 × ElementSpacing top and bottom.
      goButton(onGo, modifier.padding(ElementSpacing)
         .fillMaxWidth(), restartComposer, 0)
      // The first endNode() closes the content group. The second closes the root group.
      restartComposer.endNode()
      restartComposer.endNode()
      if (isTraceInProgress()) {
         traceEventEnd()
      }
   }

   // If endRestartGroup() returns null, no re-run lambda is registered.
   val scope: ScopeUpdateScope? = restartComposer.endRestartGroup()
   if (scope != null) {
      // The re-run gets the original changed with bit 0 set, passed through updateChangedFlags. dirty is not
      // passed, so the slot checks run again.
      scope.updateScope { nextComposer: Composer, _: Int -> instructionsScreen(state, action, nextComposer, updateChangedFlags(changed or 1)) }
   }
}

/**
 * Reads State.value inside composition. That read is what subscribes the calling group to later
 * state changes.
 */
private fun currentState(state: State<InstructionsViewState>): InstructionsViewState {
   return state.value
}

/**
 * Renders one step as a column: a numbered, upper-cased heading, a small gap and the step text
 * carrying the link. Slots are number (bits 1–3), instructionStep (bits 4–6) and onLinkClick (bits
 * 7–9).
 */
private fun step(number: Int, instructionStep: InstructionStep, onLinkClick: (String) -> Unit, composer: Composer, changed: Int) {
   var dirty = changed
   val restartComposer: Composer = composer.startRestartGroup(645009327)
   // number and instructionStep are compared with changed, which uses equality. onLinkClick is
   // compared with changedInstance, which uses identity.
   if ((changed and 6) == 0) {
      dirty = (if (restartComposer.changed(number)) 4 else 2) or changed
   }

   if ((changed and 0x30) == 0) {
      dirty = dirty or (if (restartComposer.changed(instructionStep)) 32 else 16)
   }

   // The third slot (mask 0x180) gets 256 for changed and 128 for unchanged.
   val dirtyAll = if ((changed and 0x180) == 0) dirty or (if (restartComposer.changedInstance(onLinkClick)) 256 else 128) else dirty
   // 0x93 keeps bit 0 and the low bits of the three slots. 146 = 2 + 16 + 128 means all three are
   // unchanged and the re-run is not forced.
   if ((dirtyAll and 0x93) == 146 && restartComposer.skipping) {
      restartComposer.skipToGroupEnd()
   } else {
      if (isTraceInProgress()) {
         traceEventStart(645009327, dirtyAll, -1, "com.example.jalsarel.instructions.presentation.Step (InstructionsScreen.kt:132)")
      }

      val modifier = Modifier
      val columnPolicy: MeasurePolicy = composed(restartComposer) { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
      val keyHash = restartComposer.compoundKeyHash
      val locals: CompositionLocalMap = restartComposer.currentCompositionLocalMap
      val materialized: Modifier = restartComposer.materialize(modifier)
      val nodes: ComposeUiNode.Companion = ComposeUiNode.Companion
      val factory = nodes.Constructor
      if (restartComposer.applier == null) {
         invalidApplier()
      }

      restartComposer.startReusableNode()
      if (restartComposer.inserting) {
         restartComposer.createNode(factory)
      } else {
         restartComposer.useNode()
      }

      val updater: Composer = restartComposer
      Updater<ComposeUiNode>(updater).set(columnPolicy, nodes.SetMeasurePolicy)
      Updater<ComposeUiNode>(updater).set(locals, nodes.SetResolvedCompositionLocals)
      val setKeyHash = nodes.SetCompositeKeyHash
      if (updater.inserting || updater.rememberedValue() != keyHash) {
         updater.updateRememberedValue(keyHash)
         updater.apply(keyHash, setKeyHash)
      }

      Updater<ComposeUiNode>(updater).set(materialized, nodes.SetModifier)
      // The step number is prefixed before it is upper-cased. For example, number 2 and title "Scan" give
      // "2. Scan".
      val heading: String = (number.toString() + ". " + instructionStep.title).toUpperCase(LocaleList.current)
      val fontSize = BodyTextSize
      val lineHeight = BodyLineHeight
      val fontWeights = FontWeight
      val headingWeight: FontWeight = fontWeights.SemiBold
      // The heading uses the body size and line height, but in SemiBold.
      val headingStyle = TextStyle(fontSize = fontSize, fontWeight = headingWeight, lineHeight = lineHeight)
      composed(restartComposer) { Text(heading, style = headingStyle) }
      composed(restartComposer) { Spacer(modifier.height(StepSpacing)) }
      val text = instructionStep.description
      // The link label and target come from fixed string resources, so every step shows the same
      // link.
      val linkLabel: String = composed(restartComposer) { stringResource(R.string.instructions_link_text) }
      val linkTarget: String = composed(restartComposer) { stringResource(R.string.instructions_link_target) }
      val linkStyle = SpanStyle(fontWeight = fontWeights.Bold,
         textDecoration = TextDecoration.Underline)
      restartComposer.startReplaceGroup(1389018142)
      // Mask 0x380 isolates the onLinkClick slot, and 256 means that slot was marked changed, so
      // the forwarding lambda is rebuilt for the new handler.
      val linkClickChanged = (dirtyAll and 0x380) == 256
      var cached: Any? = restartComposer.rememberedValue()
      if (linkClickChanged || cached === Composer.Empty) {
         cached = { link: String -> onLinkClick.invoke(link) }
         restartComposer.updateRememberedValue(cached)
      }
      @Suppress("UNCHECKED_CAST")
      val onClick = cached as (String) -> Unit
      restartComposer.endReplaceGroup()
      // Each step's text gets exactly one link, and a tap calls onClick.
      val links = listOf(TextLink(linkLabel, linkTarget, linkStyle, onClick))
      // The step text is indented by ElementSpacing from the start edge, so it lines up inside the
      // heading rather than under its first character.
      composed(restartComposer) { linkText(text, stepTextStyle(), modifier.padding(start = ElementSpacing),
         links) }
      // Closes the column node opened by startReusableNode above, after all three children were
      // added.
      restartComposer.endNode()
      if (isTraceInProgress()) {
         traceEventEnd()
      }
   }

   val scope: ScopeUpdateScope? = restartComposer.endRestartGroup()
   if (scope != null) {
      scope.updateScope { nextComposer: Composer, _: Int -> step(number, instructionStep, onLinkClick, nextComposer, updateChangedFlags(changed or 1)) }
   }
}

/**
 * Hosts the steps in a LazyColumn. Slots are stepList (bits 1–3) and onLinkClick (bits 4–6), with
 * the same 0x13 == 18 skip test as the screen.
 */
private fun steps(stepList: List<InstructionStep>, onLinkClick: (String) -> Unit, composer: Composer, changed: Int) {
   var dirty = changed
   val restartComposer: Composer = composer.startRestartGroup(1128821421)
   if ((changed and 6) == 0) {
      dirty = (if (restartComposer.changedInstance(stepList)) 4 else 2) or changed
   }

   if ((changed and 0x30) == 0) {
      dirty = dirty or (if (restartComposer.changedInstance(onLinkClick)) 32 else 16)
   }

   if ((dirty and 0x13) == 18 && restartComposer.skipping) {
      restartComposer.skipToGroupEnd()
   } else {
      if (isTraceInProgress()) {
         traceEventStart(1128821421, dirty, -1, "com.example.jalsarel.instructions.presentation.Steps (InstructionsScreen.kt:117)")
      }

      // rememberLazyListState keeps the scroll position across recompositions of this group.
      val listState: LazyListState = composed(restartComposer) { rememberLazyListState() }
      // Adjacent step items are separated by ContentPadding.
      val arrangement = Arrangement.spacedBy(ContentPadding)
      restartComposer.startReplaceGroup(-1266874229)
      // stepList is checked with changedInstance on every pass, even when the caller's slot marks it unchanged.
      // The link handler counts as changed when bits 4–6 equal 32.
      val invalid = restartComposer.changedInstance(stepList) or ((dirty and 0x70) == 32)
      var cached: Any? = restartComposer.rememberedValue()
      if (invalid || cached === Composer.Empty) {
         // The content lambda captures stepList and onLinkClick. It is rebuilt only when one of
         // them changes, so LazyColumn gets the same content instance otherwise.
         cached = { lazyListScope: LazyListScope -> addStepItems(stepList, onLinkClick, lazyListScope) }
         restartComposer.updateRememberedValue(cached)
      }
      @Suppress("UNCHECKED_CAST")
      val content = cached as (LazyListScope) -> Unit
      restartComposer.endReplaceGroup()
      composed(restartComposer) { LazyColumn(state = listState, verticalArrangement = arrangement, content = content) }
      if (isTraceInProgress()) {
         traceEventEnd()
      }
   }

   val scope: ScopeUpdateScope? = restartComposer.endRestartGroup()
   if (scope != null) {
      scope.updateScope { nextComposer: Composer, _: Int -> steps(stepList, onLinkClick, nextComposer, updateChangedFlags(changed or 1)) }
   }
}

/**
 * Draws the title as full-width, upper-cased, bold text. text is the only parameter, so mask 3
 * covers bit 0 and its slot's low bit, and 2 means unchanged and not forced.
 */
private fun title(text: String, composer: Composer, changed: Int) {
   var dirty = changed
   val restartComposer: Composer = composer.startRestartGroup(-382589246)
   if ((changed and 6) == 0) {
      dirty = (if (restartComposer.changed(text)) 4 else 2) or changed
   }

   if ((dirty and 3) == 2 && restartComposer.skipping) {
      restartComposer.skipToGroupEnd()
   } else {
      if (isTraceInProgress()) {
         traceEventStart(-382589246, dirty, -1, "com.example.jalsarel.instructions.presentation.Title (InstructionsScreen.kt:90)")
      }

      // Upper-casing uses the current locale list, so case rules follow the device locales.
      val upperText: String = text.toUpperCase(LocaleList.current)
      val fontSize = TitleTextSize
      val lineHeight = TitleLineHeight
      val fontWeight: FontWeight = FontWeight.Bold
      val letterSpacing = TitleLetterSpacing
      val style = TextStyle(fontSize = fontSize, fontWeight = fontWeight, letterSpacing = letterSpacing, lineHeight = lineHeight)
      composed(restartComposer) { Text(upperText, Modifier.fillMaxWidth(), style = style) }
      if (isTraceInProgress()) {
         traceEventEnd()
      }
   }

   val scope: ScopeUpdateScope? = restartComposer.endRestartGroup()
   if (scope != null) {
      scope.updateScope { nextComposer: Composer, _: Int -> title(text, nextComposer, updateChangedFlags(changed or 1)) }
   }
}

/**
 * Draws the description as full-width body text in normal weight, unchanged in case. It uses the
 * same single-slot skip test as title.
 */
private fun description(text: String, composer: Composer, changed: Int) {
   var dirty = changed
   val restartComposer: Composer = composer.startRestartGroup(-1334331874)
   if ((changed and 6) == 0) {
      dirty = (if (restartComposer.changed(text)) 4 else 2) or changed
   }

   if ((dirty and 3) == 2 && restartComposer.skipping) {
      restartComposer.skipToGroupEnd()
   } else {
      if (isTraceInProgress()) {
         traceEventStart(-1334331874, dirty, -1, "com.example.jalsarel.instructions.presentation.Description (InstructionsScreen.kt:104)")
      }

      val fontSize = BodyTextSize
      val lineHeight = BodyLineHeight
      val fontWeight: FontWeight = FontWeight.Normal
      val style = TextStyle(fontSize = fontSize, fontWeight = fontWeight, lineHeight = lineHeight)
      composed(restartComposer) { Text(text, Modifier.fillMaxWidth(), style = style) }
      if (isTraceInProgress()) {
         traceEventEnd()
      }
   }

   val scope: ScopeUpdateScope? = restartComposer.endRestartGroup()
   if (scope != null) {
      scope.updateScope { nextComposer: Composer, _: Int -> description(text, nextComposer, updateChangedFlags(changed or 1)) }
   }
}

/**
 * Draws the find icon with the modifier from the caller, which sets its weight and alignment. The
 * modifier is compared with changed, which uses equality.
 */
private fun findIcon(modifier: Modifier, composer: Composer, changed: Int) {
   val restartComposer: Composer = composer.startRestartGroup(1528660146)
   val dirty: Int
   if ((changed and 6) == 0) {
      dirty = (if (restartComposer.changed(modifier)) 4 else 2) or changed
   } else {
      dirty = changed
   }

   if ((dirty and 3) == 2 && restartComposer.skipping) {
      restartComposer.skipToGroupEnd()
   } else {
      if (isTraceInProgress()) {
         traceEventStart(1528660146, dirty, -1, "com.example.jalsarel.instructions.presentation.FindIcon (InstructionsScreen.kt:169)")
      }

      // The content description is null, so accessibility services get no label for this image.
      composed(restartComposer) { Image(painterResource(R.drawable.ic_find), null, modifier) }
      if (isTraceInProgress()) {
         traceEventEnd()
      }
   }

   val scope: ScopeUpdateScope? = restartComposer.endRestartGroup()
   if (scope != null) {
      scope.updateScope { nextComposer: Composer, _: Int -> findIcon(modifier, nextComposer, updateChangedFlags(changed or 1)) }
   }
}

/**
 * Wraps the primary button in a box. Slots are onClick (bits 1–3, by identity) and modifier (bits
 * 4–6, by equality).
 */
private fun goButton(onClick: () -> Unit, modifier: Modifier, composer: Composer, changed: Int) {
   val restartComposer: Composer = composer.startRestartGroup(-1606861506)
   var dirty: Int
   if ((changed and 6) == 0) {
      dirty = (if (restartComposer.changedInstance(onClick)) 4 else 2) or changed
   } else {
      dirty = changed
   }

   if ((changed and 0x30) == 0) {
      dirty = dirty or (if (restartComposer.changed(modifier)) 32 else 16)
   }

   if ((dirty and 0x13) == 18 && restartComposer.skipping) {
      restartComposer.skipToGroupEnd()
   } else {
      if (isTraceInProgress()) {
         traceEventStart(-1606861506, dirty, -1, "com.example.jalsarel.instructions.presentation.GoButton (InstructionsScreen.kt:178)")
      }

      val paddedModifier: Modifier = modifier.padding(horizontal = ElementSpacing)
      // The box aligns its child to the top-start corner and does not pass its minimum constraints
      // down to it.
      val boxPolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
      val keyHash = restartComposer.compoundKeyHash
      val locals: CompositionLocalMap = restartComposer.currentCompositionLocalMap
      val materialized: Modifier = restartComposer.materialize(paddedModifier)
      val nodes: ComposeUiNode.Companion = ComposeUiNode.Companion
      val factory = nodes.Constructor
      if (restartComposer.applier == null) {
         invalidApplier()
      }

      restartComposer.startReusableNode()
      if (restartComposer.inserting) {
         restartComposer.createNode(factory)
      } else {
         restartComposer.useNode()
      }

      val updater: Composer = restartComposer
      Updater<ComposeUiNode>(updater).set(boxPolicy, nodes.SetMeasurePolicy)
      Updater<ComposeUiNode>(updater).set(locals, nodes.SetResolvedCompositionLocals)
      val setKeyHash = nodes.SetCompositeKeyHash
      if (updater.inserting || updater.rememberedValue() != keyHash) {
         updater.updateRememberedValue(keyHash)
         updater.apply(keyHash, setKeyHash)
      }

      Updater<ComposeUiNode>(updater).set(materialized, nodes.SetModifier)
      // The button fills the box width and shows the instructions_go string. Tapping it calls
      // onClick.
      composed(restartComposer) { primaryButton(onClick, stringResource(R.string.instructions_go), Modifier.fillMaxWidth()) }
      restartComposer.endNode()
      if (isTraceInProgress()) {
         traceEventEnd()
      }
   }

   val scope: ScopeUpdateScope? = restartComposer.endRestartGroup()
   if (scope != null) {
      scope.updateScope { nextComposer: Composer, _: Int -> goButton(onClick, modifier, nextComposer, updateChangedFlags(changed or 1)) }
   }
}

// Adds one lazy list item per step; steps are numbered from 1.
private fun addStepItems(stepList: List<InstructionStep>, onLinkClick: (String) -> Unit, lazyListScope: LazyListScope) {
   // Each step becomes its own lazy item, and its position in the list gives its number.
   stepList.forEachIndexed { index, instructionStep ->
      val itemLambda = composableLambdaInstance(-772919730, true, { _: LazyItemScope, itemComposer: Composer, changed: Int ->
         if ((changed and 0x11) == 16 && itemComposer.skipping) {
            itemComposer.skipToGroupEnd()
         } else {
            if (isTraceInProgress()) {
               traceEventStart(-772919730, changed, -1,
                  "com.example.jalsarel.instructions.presentation.Steps.<anonymous>.<anonymous>.<anonymous>.<anonymous> (InstructionsScreen.kt:124)")
            }
            // Numbers start at 1. For example, index 0 renders as "1." and index 1 as "2.".
            step(index + 1, instructionStep, onLinkClick, itemComposer, 0)
            if (isTraceInProgress()) {
               traceEventEnd()
            }
         }
      })
      // Items are added without keys, so the lazy list tells them apart only by position.
      lazyListScope.item { itemLambda(this, currentComposer, 0) }
   }
}

/**
 * Same size, weight and line height as the description, used for each step's linked text.
 */
private fun stepTextStyle(): TextStyle {
   val fontSize = BodyTextSize
   val lineHeight = BodyLineHeight
   val fontWeight: FontWeight = FontWeight.Normal
   return TextStyle(fontSize = fontSize, fontWeight = fontWeight, lineHeight = lineHeight)
}

/**
 * tryEmit returns without suspending, so it can be called straight from the click callback. Its
 * Boolean result is not used.
 */
private fun onLinkClick(action: MutableSharedFlow<InstructionAction>, url: String) {
   // The URL is forwarded unchanged inside OpenUrl.
   action.tryEmit(InstructionAction.OpenUrl(url))
}

/**
 * A tap on the Go button emits Dismiss into the action flow.
 */
private fun onGoClick(action: MutableSharedFlow<InstructionAction>) {
   action.tryEmit(InstructionAction.Dismiss)
}

/** Runs composable content in the given composer: the compiled calls above passed it to each call. */
@Suppress("UNCHECKED_CAST")
private fun <T> composed(composer: Composer, content: @Composable () -> T): T = (content as (Composer, Int) -> T)(composer, 0)
