package Be

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations

/**
 * Wraps another H0_2 and forwards each of its five overridden calls to it unchanged, so a subclass
 * can override single calls while the rest keep the wrapped behaviour.
 */
open class DelegatingTypeSubstitution(private val substitution: H0_2) : H0_2() {
    override fun a(): Boolean {
        return this.substitution.a()
    }

    override fun d(annotations: Annotations): Annotations {
        return this.substitution.d(annotations)
    }

    /**
     * Returns null whenever the wrapped substitution does.
     */
    override fun e(key: U_2): E0_2? {
        return this.substitution.e(key)
    }

    override fun f(): Boolean {
        return this.substitution.f()
    }

    override fun g(topLevelType: U_2, position: Q0_2): U_2 {
        return this.substitution.g(topLevelType, position)
    }
}
