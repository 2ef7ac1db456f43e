/*
 * Builds the two InstructionsViewState variants shown by the instructions screen, taking all text
 * from string resources through the injected ResourceResolver. Each call resolves its strings
 * again and returns a new state object. The primary and secondary variants differ in media, title,
 * description and first step, but both use the same second-step resources.
 */
package app.instructions

import common.R
import resources.ResourceResolver

/**
 * Keeps the resolver in a private field, set once in init.
 */
class InstructionsStateProvider(resourceResolver: ResourceResolver) {
   private val resourceResolver: ResourceResolver

   init {
      this.resourceResolver = resourceResolver
   }

   /**
    * Returns the primary variant with two steps, in display order.
    */
   public fun primaryState(): InstructionsViewState {
      val resolver: ResourceResolver = this.resourceResolver
      val state: InstructionsViewState = InstructionsViewState(
         resolver.getString(R.string.instructions_primary_media),
         resolver.getString(R.string.instructions_primary_title),
         resolver.getString(R.string.instructions_primary_description),
         listOf(
            InstructionStep(
               resolver.getString(R.string.instructions_primary_step_one_title),
               resolver.getString(R.string.instructions_primary_step_one_text)
            ),
            InstructionStep(resolver.getString(R.string.instructions_step_two_title), resolver.getString(R.string.instructions_step_two_text))
         )
      )
      return state
   }

   /**
    * Returns the secondary variant. Its second step is the same as in primaryState.
    */
   public fun secondaryState(): InstructionsViewState {
      val resolver: ResourceResolver = this.resourceResolver
      val state: InstructionsViewState = InstructionsViewState(
         resolver.getString(R.string.instructions_secondary_media),
         resolver.getString(R.string.instructions_secondary_title),
         resolver.getString(R.string.instructions_secondary_description),
         listOf(
            InstructionStep(resolver.getString(R.string.instructions_secondary_step_one_title), resolver.getString(R.string.instructions_secondary_step_one_text)),
            InstructionStep(resolver.getString(R.string.instructions_step_two_title), resolver.getString(R.string.instructions_step_two_text))
         )
      )
      return state
   }
}
