/*
 * Retrofit calls to the deployment server. One is a GET of a deployment at a full URL with query
 * options, the other a POST of input configs. Each returns the raw response in a Single.
 */
package wedge3

import com.belritra.configs.Config
import io.reactivex.Single as r_2
import retrofit2.Response as E_2
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.Headers as k_2
import retrofit2.http.POST as o_2
import retrofit2.http.QueryMap as u_2
import retrofit2.http.Url as y_2

interface WedgeDeploymentService {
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
