package wedge3

import com.belritra.configs.Config
import jg.E_2
import lg.a_2
import lg.f_2
import lg.k_2
import lg.o_2
import lg.u_2
import lg.y_2
import yc.r_2

interface WedgeDeploymentService {
    /**
     * Callers pass a complete URL built by WedgeDeploymentUrls. The loader adds refresh=true
     * except on sign-in.
     */
    @f_2
    @k_2("Accept: application/json", "Platform: android")
    fun getDeployment(
        @y_2 url: String,
        @u_2 queryMap: Map<String, String>
    ): r_2<E_2<WedgeDeployment>>

    @k_2("Accept: application/json", "Platform: android")
    @o_2
    fun updateInputConfigs(
        @y_2 url: String,
        @a_2 configs: List<Config>
    ): r_2<E_2<Unit>>
}
