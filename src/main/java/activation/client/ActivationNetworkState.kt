package activation.client

/**
 * What the licence server answered: a valid licence with its capabilities, a refusal, or no
 * usable answer.
 */
sealed class ActivationNetworkState
