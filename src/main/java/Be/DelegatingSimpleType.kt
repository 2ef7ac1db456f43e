/*
 * Forwards to a wrapped f0_2 delegate; both P0_2-returning overrides route through the
 * f0_2-returning V0_3 and W0_3.
 */
package Be

abstract class DelegatingSimpleType(private val delegate: f0_2) : B_2() {

    override fun X0(): f0_2 {
        return this.delegate
    }

    override fun S0(nullable: Boolean): P0_2 {
        return V0_3(nullable)
    }

    override fun U0(newAttributes: u0_2): P0_2 {
        return W0_3(newAttributes)
    }

    override fun V0_3(nullable: Boolean): f0_2 {
        // Returns this when the flag already equals P0(); otherwise applies V0_3 to the delegate,
        // then W0_3 with this instance's N0().
        if (nullable == this.P0()) {
            return this
        }
        return this.X0().V0_3(nullable).W0_3(this.N0())
    }

    override fun W0_3(newAttributes: u0_2): f0_2 {
        // Identity comparison, so an equal but distinct attributes object still builds a new h0_2.
        return if (newAttributes !== this.N0()) h0_2(this, newAttributes) else this
    }
}
