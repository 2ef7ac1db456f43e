package app.instructions

import androidx.compose.ui.text.font.FontWeight

import B.B_2
import B.C_2
import B.y_2
import F0.I_2
import H0.g_2
import K0.f_2
import androidx.compose.ui.text.SpanStyle
import O0.F_2
import androidx.compose.ui.text.TextStyle
import Re.A_2
import kotlinx.coroutines.flow.StateFlow
import T.p0_2
import V0.d_2
import W.D1_2
import W.L0_2
import W.X0_2
import W.j_2
import W.n1_2
import W.x_2
import W.y1_2
import i0.h_2
import i0.i_2
import p0.z0_2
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

fun instructionsScreen(state: StateFlow<InstructionsState>, action: A_2<InstructionsAction>, composer: W.l_2, changed: Int) {
   var dirty = changed
   val restartComposer: W.l_2 = composer.p(-1311030346)
   // Bits 1–2 (mask 6) hold the slot for state. They are filled in only when the caller left them
   // 0: 4 if k(state) is true, otherwise 2.
   if ((changed and 6) == 0) {
      dirty = (if (restartComposer.k(state)) 4 else 2) or changed
   }

   // The slot for action is bits 4–5 (mask 0x30), recorded as 32 or 16 in the same way.
   if ((changed and 0x30) == 0) {
      dirty = dirty or (if (restartComposer.k(action)) 32 else 16)
   }

   // 0x13 is 0b10011. It equals 18 only when bit 0 is clear and both slots hold the low values (2
   // and 16). Any 4 or 32 forces the full branch.
   if ((dirty and 0x13) == 18 && restartComposer.s()) {
      restartComposer.y()
   } else {
      // S is called only while J() returns true. It is paired with the R call at the end of this
      // branch.
      if (W.o_2.J()) {
         W.o_2.S(-1311030346, dirty, -1, "com.example.jalsarel.instructions.presentation.InstructionsScreen (InstructionsScreen.kt:57)")
      }

      // dirty and 0xe passes on only the bits of the state slot.
      val screenState: y1_2<InstructionsState> = n1_2.b(state, null, restartComposer, dirty and 0xe, 1)
      val modifier = i_2.a_5
      val rootModifier: i_2 = androidx.compose.foundation.layout.o_2.f(modifier, 0.0F, 1, null)
      val arrangement = A.b_2.a
      val verticalArrangement = arrangement.f()
      val alignment = i0.c_2.a
      val rootPolicy: I_2 = A.g_2.a(verticalArrangement, alignment.k(), restartComposer, 0)
      val rootKeyHash = j_2.a(restartComposer, 0)
      val rootLocals: x_2 = restartComposer.E()
      val rootMaterialized: i_2 = h_2.e(restartComposer, rootModifier)
      val nodes: g_2.a_2 = g_2.l
      val rootFactory = nodes.a()
      // This check runs before r() and before the node branch below.
      if (restartComposer.t() == null) {
         j_2.c()
      }

      // Every r() here is closed by one P() further down. The root group is opened first and
      // closed last.
      restartComposer.r()
      if (restartComposer.m()) {
         restartComposer.z(rootFactory)
      } else {
         restartComposer.G()
      }

      val rootUpdater: W.l_2 = D1_2.a(restartComposer)
      D1_2.c(rootUpdater, rootPolicy, nodes.c())
      D1_2.c(rootUpdater, rootLocals, nodes.e())
      val setRootKeyHash = nodes.b()
      // The key hash is written on the first pass (m()), or when the stored f() differs from it.
      // When neither holds, u is not called.
      if (rootUpdater.m() || rootUpdater.f() != rootKeyHash) {
         rootUpdater.J(rootKeyHash)
         rootUpdater.u(rootKeyHash, setRootKeyHash)
      }

      D1_2.c(rootUpdater, rootMaterialized, nodes.d())
      val columnScope = A.j_2.a
      headerMedia(currentState(screenState).media, null, null, HeaderMediaBackground, z0_2.b.f(), restartComposer, 24576, 6)
      val contentModifier: i_2 = androidx.compose.foundation.layout.l_2.i(androidx.compose.foundation.b_2.d(androidx.compose.foundation.layout.o_2.f(modifier,
         0.0F, 1, null), ContentBackground, null, 2, null), ContentPadding)
      val contentPolicy: I_2 = A.g_2.a(arrangement.f(), alignment.k(), restartComposer, 0)
      val contentKeyHash = j_2.a(restartComposer, 0)
      val contentLocals: x_2 = restartComposer.E()
      val contentMaterialized: i_2 = h_2.e(restartComposer, contentModifier)
      val contentFactory = nodes.a()
      if (restartComposer.t() == null) {
         j_2.c()
      }

      restartComposer.r()
      if (restartComposer.m()) {
         restartComposer.z(contentFactory)
      } else {
         restartComposer.G()
      }

      val contentUpdater: W.l_2 = D1_2.a(restartComposer)
      D1_2.c(contentUpdater, contentPolicy, nodes.c())
      D1_2.c(contentUpdater, contentLocals, nodes.e())
      val setContentKeyHash = nodes.b()
      if (contentUpdater.m() || contentUpdater.f() != contentKeyHash) {
         contentUpdater.J(contentKeyHash)
         contentUpdater.u(contentKeyHash, setContentKeyHash)
      }

      D1_2.c(contentUpdater, contentMaterialized, nodes.d())
      // Children are emitted in this order, with spacers between them: title, ElementSpacing,
      // description, SectionSpacing, steps, ElementSpacing, icon, button.
      title(currentState(screenState).title, restartComposer, 0)
      A.J_2.a(androidx.compose.foundation.layout.o_2.o(modifier, ElementSpacing), restartComposer, 0)
      description(currentState(screenState).description, restartComposer, 0)
      A.J_2.a(androidx.compose.foundation.layout.o_2.o(modifier, SectionSpacing), restartComposer, 0)
      val stepList: List<InstructionStep> = currentState(screenState).steps
      // The lambda is rebuilt only when k(action) is true or the slot still holds the a.a()
      // sentinel. Otherwise steps gets the stored instance back. The T/H pair brackets this slot,
      // and each cache block has its own key.
      restartComposer.T(-2058695613)
      val linkClickInvalid = restartComposer.k(action)
      var linkClickCached: Any? = restartComposer.f()
      if (linkClickInvalid || linkClickCached === W.l_2.a.a()) {
         linkClickCached = { url: String -> onLinkClick(action, url) }
         restartComposer.J(linkClickCached)
      }
      // f() returns Any?. Only a (String) -> Unit is ever stored under this key.
      @Suppress("UNCHECKED_CAST")
      val onStepLinkClick = linkClickCached as (String) -> Unit
      restartComposer.H()
      steps(stepList, onStepLinkClick, restartComposer, 0)
      A.J_2.a(androidx.compose.foundation.layout.o_2.o(modifier, ElementSpacing), restartComposer, 0)
      findIcon(columnScope.b(A.i_2.c(columnScope, modifier, 1.0F, false, 2, null), alignment.g()), restartComposer, 0)
      restartComposer.T(-2058686666)
      val goClickInvalid = restartComposer.k(action)
      var goClickCached: Any? = restartComposer.f()
      if (goClickInvalid || goClickCached === W.l_2.a.a()) {
         goClickCached = { onGoClick(action) }
         restartComposer.J(goClickCached)
      }
      @Suppress("UNCHECKED_CAST")
      val onGo = goClickCached as () -> Unit
      restartComposer.H()
      goButton(onGo, androidx.compose.foundation.layout.o_2.h(androidx.compose.foundation.layout.l_2.i(modifier, ElementSpacing),
         0.0F, 1, null), restartComposer, 0)
      // The first P() closes the content group. The second closes the root group.
      restartComposer.P()
      restartComposer.P()
      if (W.o_2.J()) {
         W.o_2.R()
      }
   }

   // If w() returns null, no re-run lambda is registered.
   val scope: X0_2? = restartComposer.w()
   if (scope != null) {
      // The re-run gets the original changed with bit 0 set, passed through L0_2.a. dirty is not
      // passed, so the slot checks run again.
      scope.a { nextComposer: W.l_2, _: Int -> instructionsScreen(state, action, nextComposer, L0_2.a(changed or 1)) }
   }
}

/**
 * Each call reads value at that moment, so separate uses in one pass each read it afresh.
 */
private fun currentState(state: y1_2<InstructionsState>): InstructionsState {
   return state.value
}

private fun step(number: Int, instructionStep: InstructionStep, onLinkClick: (String) -> Unit, composer: W.l_2, changed: Int) {
   var dirty = changed
   val restartComposer: W.l_2 = composer.p(645009327)
   if ((changed and 6) == 0) {
      dirty = (if (restartComposer.h(number)) 4 else 2) or changed
   }

   if ((changed and 0x30) == 0) {
      dirty = dirty or (if (restartComposer.R(instructionStep)) 32 else 16)
   }

   // The third slot is bits 7–8 (mask 0x180), recorded as 256 or 128.
   val dirtyAll = if ((changed and 0x180) == 0) dirty or (if (restartComposer.k(onLinkClick)) 256 else 128) else dirty
   // 0x93 is 0b10010011. It equals 146 only when bit 0 is clear and all three slots hold their low
   // values (2, 16, 128).
   if ((dirtyAll and 0x93) == 146 && restartComposer.s()) {
      restartComposer.y()
   } else {
      if (W.o_2.J()) {
         W.o_2.S(645009327, dirtyAll, -1, "com.example.jalsarel.instructions.presentation.Step (InstructionsScreen.kt:132)")
      }

      val modifier = i_2.a_5
      val columnPolicy: I_2 = A.g_2.a(A.b_2.a.f(), i0.c_2.a.k(), restartComposer, 0)
      val keyHash = j_2.a(restartComposer, 0)
      val locals: x_2 = restartComposer.E()
      val materialized: i_2 = h_2.e(restartComposer, modifier)
      val nodes: g_2.a_2 = g_2.l
      val factory = nodes.a()
      if (restartComposer.t() == null) {
         j_2.c()
      }

      restartComposer.r()
      if (restartComposer.m()) {
         restartComposer.z(factory)
      } else {
         restartComposer.G()
      }

      val updater: W.l_2 = D1_2.a(restartComposer)
      D1_2.c(updater, columnPolicy, nodes.c())
      D1_2.c(updater, locals, nodes.e())
      val setKeyHash = nodes.b()
      if (updater.m() || updater.f() != keyHash) {
         updater.J(keyHash)
         updater.u(keyHash, setKeyHash)
      }

      D1_2.c(updater, materialized, nodes.d())
      // The step number is prefixed before F_2.a runs. For example, number 2 and title "Scan" give
      // "2. Scan".
      val heading: String = F_2.a(number.toString() + ". " + instructionStep.title, d_2.b.a())
      val fontSize = BodyTextSize
      val lineHeight = BodyLineHeight
      val fontWeights = FontWeight.b
      val headingWeight: FontWeight = fontWeights.g()
      val headingStyle = TextStyle(0L, fontSize, headingWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight,
         null, null, null, 0, 0, null, 16646137, null)
      p0_2.b(heading, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headingStyle, restartComposer, 0, 0, 65534)
      A.J_2.a(androidx.compose.foundation.layout.o_2.o(modifier, StepSpacing), restartComposer, 0)
      val text = instructionStep.text
      // Every step gets the same single link, with its label and target taken from resources. The
      // step text does not choose the URL.
      val linkLabel: String = f_2.a(R.string.instructions_link_text, restartComposer, 0)
      val linkTarget: String = f_2.a(R.string.instructions_link_target, restartComposer, 0)
      val linkStyle = SpanStyle(0L, 0L, fontWeights.h(), null, null, null, null, 0L, null, null, null, 0L, Z0.j_2.b.d(), null, null,
         null, 61435, null)
      restartComposer.T(1389018142)
      // This is true only when bits 7–9 equal exactly 256, whether that value was set above or by
      // the caller. If bit 9 is set, it is false.
      val linkClickChanged = (dirtyAll and 0x380) == 256
      var cached: Any? = restartComposer.f()
      if (linkClickChanged || cached === W.l_2.a.a()) {
         // The wrapper is cached, so linkText sees a stable instance until onLinkClick changes.
         cached = { link: String -> onLinkClick.invoke(link) }
         restartComposer.J(cached)
      }
      @Suppress("UNCHECKED_CAST")
      val onClick = cached as (String) -> Unit
      restartComposer.H()
      val links = listOf(TextLink(linkLabel, linkTarget, linkStyle, onClick))
      linkText(text, stepTextStyle(), androidx.compose.foundation.layout.l_2.m(modifier, ElementSpacing, 0.0F, 0.0F, 0.0F, 14, null),
         links, null, restartComposer, TextLink.`$stable` shl 9, 16)
      restartComposer.P()
      if (W.o_2.J()) {
         W.o_2.R()
      }
   }

   val scope: X0_2? = restartComposer.w()
   if (scope != null) {
      scope.a { nextComposer: W.l_2, _: Int -> step(number, instructionStep, onLinkClick, nextComposer, L0_2.a(changed or 1)) }
   }
}

private fun steps(stepList: List<InstructionStep>, onLinkClick: (String) -> Unit, composer: W.l_2, changed: Int) {
   var dirty = changed
   val restartComposer: W.l_2 = composer.p(1128821421)
   if ((changed and 6) == 0) {
      dirty = (if (restartComposer.k(stepList)) 4 else 2) or changed
   }

   if ((changed and 0x30) == 0) {
      dirty = dirty or (if (restartComposer.k(onLinkClick)) 32 else 16)
   }

   if ((dirty and 0x13) == 18 && restartComposer.s()) {
      restartComposer.y()
   } else {
      if (W.o_2.J()) {
         W.o_2.S(1128821421, dirty, -1, "com.example.jalsarel.instructions.presentation.Steps (InstructionsScreen.kt:117)")
      }

      val listState: B_2 = C_2.c(0, 0, restartComposer, 0, 3)
      val arrangement = A.b_2.a.m(ContentPadding)
      restartComposer.T(-1266874229)
      // stepList is checked with k on every pass, even when the caller's slot marks it unchanged.
      // The link handler counts as changed when bits 4–6 equal 32.
      val invalid = restartComposer.k(stepList) or ((dirty and 0x70) == 32)
      var cached: Any? = restartComposer.f()
      if (invalid || cached === W.l_2.a.a()) {
         // The lambda captures stepList, so it must be rebuilt for a new list to produce new
         // items.
         cached = { lazyListScope: y_2 -> addStepItems(stepList, onLinkClick, lazyListScope) }
         restartComposer.J(cached)
      }
      @Suppress("UNCHECKED_CAST")
      val content = cached as (y_2) -> Unit
      restartComposer.H()
      B.b_2.a(null, listState, null, false, arrangement, null, null, false, content, restartComposer, 0, 237)
      if (W.o_2.J()) {
         W.o_2.R()
      }
   }

   val scope: X0_2? = restartComposer.w()
   if (scope != null) {
      scope.a { nextComposer: W.l_2, _: Int -> steps(stepList, onLinkClick, nextComposer, L0_2.a(changed or 1)) }
   }
}

private fun title(text: String, composer: W.l_2, changed: Int) {
   var dirty = changed
   val restartComposer: W.l_2 = composer.p(-382589246)
   if ((changed and 6) == 0) {
      dirty = (if (restartComposer.R(text)) 4 else 2) or changed
   }

   // Only the low value 2 (bit 1 set, bit 0 clear) reaches the first branch.
   if ((dirty and 3) == 2 && restartComposer.s()) {
      restartComposer.y()
   } else {
      if (W.o_2.J()) {
         W.o_2.S(-382589246, dirty, -1, "com.example.jalsarel.instructions.presentation.Title (InstructionsScreen.kt:90)")
      }

      val upperText: String = F_2.a(text, d_2.b.a())
      val fontSize = TitleTextSize
      val lineHeight = TitleLineHeight
      val fontWeight: FontWeight = FontWeight.b.h()
      val letterSpacing = TitleLetterSpacing
      val style = TextStyle(0L, fontSize, fontWeight, null, null, null, null, letterSpacing, null, null, null, 0L, null, null, null, 0, 0, lineHeight,
         null, null, null, 0, 0, null, 16646009, null)
      p0_2.b(upperText, androidx.compose.foundation.layout.o_2.h(i_2.a_5, 0.0F, 1, null), 0L, 0L, null, null, null, 0L,
         null, null, 0L, 0, false, 0, 0, null, style, restartComposer, 48, 0, 65532)
      if (W.o_2.J()) {
         W.o_2.R()
      }
   }

   val scope: X0_2? = restartComposer.w()
   if (scope != null) {
      scope.a { nextComposer: W.l_2, _: Int -> title(text, nextComposer, L0_2.a(changed or 1)) }
   }
}

private fun description(text: String, composer: W.l_2, changed: Int) {
   var dirty = changed
   val restartComposer: W.l_2 = composer.p(-1334331874)
   if ((changed and 6) == 0) {
      dirty = (if (restartComposer.R(text)) 4 else 2) or changed
   }

   if ((dirty and 3) == 2 && restartComposer.s()) {
      restartComposer.y()
   } else {
      if (W.o_2.J()) {
         W.o_2.S(-1334331874, dirty, -1, "com.example.jalsarel.instructions.presentation.Description (InstructionsScreen.kt:104)")
      }

      val fontSize = BodyTextSize
      val lineHeight = BodyLineHeight
      val fontWeight: FontWeight = FontWeight.b.e()
      val style = TextStyle(0L, fontSize, fontWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight,
         null, null, null, 0, 0, null, 16646137, null)
      p0_2.b(text, androidx.compose.foundation.layout.o_2.h(i_2.a_5, 0.0F, 1, null), 0L, 0L, null, null, null, 0L,
         null, null, 0L, 0, false, 0, 0, null, style, restartComposer, dirty and 0xe or 0x30, 0, 65532)
      if (W.o_2.J()) {
         W.o_2.R()
      }
   }

   val scope: X0_2? = restartComposer.w()
   if (scope != null) {
      scope.a { nextComposer: W.l_2, _: Int -> description(text, nextComposer, L0_2.a(changed or 1)) }
   }
}

private fun findIcon(modifier: i_2, composer: W.l_2, changed: Int) {
   val restartComposer: W.l_2 = composer.p(1528660146)
   val dirty: Int
   if ((changed and 6) == 0) {
      dirty = (if (restartComposer.R(modifier)) 4 else 2) or changed
   } else {
      dirty = changed
   }

   if ((dirty and 3) == 2 && restartComposer.s()) {
      restartComposer.y()
   } else {
      if (W.o_2.J()) {
         W.o_2.S(1528660146, dirty, -1, "com.example.jalsarel.instructions.presentation.FindIcon (InstructionsScreen.kt:169)")
      }

      w.F_2.a(K0.c_2.c(icons.R.drawable.ic_find, restartComposer, 0), null, modifier, null, null, 0.0F, null, restartComposer,
         dirty shl 6 and 0x380 or 0x30, 120)
      if (W.o_2.J()) {
         W.o_2.R()
      }
   }

   val scope: X0_2? = restartComposer.w()
   if (scope != null) {
      scope.a { nextComposer: W.l_2, _: Int -> findIcon(modifier, nextComposer, L0_2.a(changed or 1)) }
   }
}

private fun goButton(onClick: () -> Unit, modifier: i_2, composer: W.l_2, changed: Int) {
   val restartComposer: W.l_2 = composer.p(-1606861506)
   var dirty: Int
   if ((changed and 6) == 0) {
      dirty = (if (restartComposer.k(onClick)) 4 else 2) or changed
   } else {
      dirty = changed
   }

   if ((changed and 0x30) == 0) {
      dirty = dirty or (if (restartComposer.R(modifier)) 32 else 16)
   }

   if ((dirty and 0x13) == 18 && restartComposer.s()) {
      restartComposer.y()
   } else {
      if (W.o_2.J()) {
         W.o_2.S(-1606861506, dirty, -1, "com.example.jalsarel.instructions.presentation.GoButton (InstructionsScreen.kt:178)")
      }

      val paddedModifier: i_2 = androidx.compose.foundation.layout.l_2.k(modifier, ElementSpacing, 0.0F, 2, null)
      val boxPolicy: I_2 = androidx.compose.foundation.layout.b_2.h(i0.c_2.a.o(), false)
      val keyHash = j_2.a(restartComposer, 0)
      val locals: x_2 = restartComposer.E()
      val materialized: i_2 = h_2.e(restartComposer, paddedModifier)
      val nodes: g_2.a_2 = g_2.l
      val factory = nodes.a()
      if (restartComposer.t() == null) {
         j_2.c()
      }

      restartComposer.r()
      if (restartComposer.m()) {
         restartComposer.z(factory)
      } else {
         restartComposer.G()
      }

      val updater: W.l_2 = D1_2.a(restartComposer)
      D1_2.c(updater, boxPolicy, nodes.c())
      D1_2.c(updater, locals, nodes.e())
      val setKeyHash = nodes.b()
      if (updater.m() || updater.f() != keyHash) {
         updater.J(keyHash)
         updater.u(keyHash, setKeyHash)
      }

      D1_2.c(updater, materialized, nodes.d())
      primaryButton(onClick, f_2.a(R.string.instructions_go, restartComposer, 0), androidx.compose.foundation.layout.o_2.h(i_2.a_5, 0.0F, 1, null),
         restartComposer, dirty and 0xe or 0x180, 0)
      restartComposer.P()
      if (W.o_2.J()) {
         W.o_2.R()
      }
   }

   val scope: X0_2? = restartComposer.w()
   if (scope != null) {
      scope.a { nextComposer: W.l_2, _: Int -> goButton(onClick, modifier, nextComposer, L0_2.a(changed or 1)) }
   }
}

// Adds one lazy list item per step; steps are numbered from 1.
private fun addStepItems(stepList: List<InstructionStep>, onLinkClick: (String) -> Unit, lazyListScope: y_2) {
   // An empty list adds no items. Each item captures its own instructionStep and index.
   stepList.forEachIndexed { index, instructionStep ->
      y_2.a(lazyListScope, null, null, e0.c_2.b(-772919730, true, { _: B.c_2, itemComposer: W.l_2, changed: Int ->
         if ((changed and 0x11) == 16 && itemComposer.s()) {
            itemComposer.y()
         } else {
            if (W.o_2.J()) {
               W.o_2.S(-772919730, changed, -1,
                  "com.example.jalsarel.instructions.presentation.Steps.<anonymous>.<anonymous>.<anonymous>.<anonymous> (InstructionsScreen.kt:124)")
            }
            // This passes 0 as changed, so step computes every slot itself.
            step(index + 1, instructionStep, onLinkClick, itemComposer, 0)
            if (W.o_2.J()) {
               W.o_2.R()
            }
         }
      }), 3, null)
   }
}

private fun stepTextStyle(): TextStyle {
   val fontSize = BodyTextSize
   val lineHeight = BodyLineHeight
   val fontWeight: FontWeight = FontWeight.b.e()
   return TextStyle(0L, fontSize, fontWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null,
      null, null, 0, 0, null, 16646137, null)
}

private fun onLinkClick(action: A_2<InstructionsAction>, url: String) {
   // The URL is forwarded unchanged inside OpenLink.
   action.i(InstructionsAction.OpenLink(url))
}

private fun onGoClick(action: A_2<InstructionsAction>) {
   // Go carries no data, so every click sends the same action.
   action.i(InstructionsAction.Go)
}
