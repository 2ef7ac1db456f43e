/*
 * Uploads a user's input configs to a deployment URL built from the user's base URL and id, and
 * records each attempt's outcome in a status subject. Network failures map to CONNECTION_ISSUE,
 * and 2xx responses map to NO_ERRORS. The response body is discarded.
 */
package com.belritra.cloud

import com.belritra.configs.Config
import device.Device
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import app.scheduler.MainScheduler
import app.user.User
import wedge3.WedgeDeploymentService
import wedge3.WedgeDeploymentUrls

class CloudUploadService(
    private val wedgeDeploymentService: WedgeDeploymentService,
    private val device: Device
) : UploadService {

    /**
     * As a BehaviorSubject it replays the latest status to new subscribers, and it starts at
     * NO_ERRORS before any upload.
     */
    internal val statusSubject: BehaviorSubject<UploadService.Status> = BehaviorSubject.createDefault(UploadService.Status.NO_ERRORS)

    override fun upload(user: User, configs: List<Config>): Completable {
        return buildUploadCompletable(user, configs)
            .subscribeOn(Schedulers.io())
            .observeOn(MainScheduler.getScheduler())
    }

    fun buildUploadCompletable(
            user: User,
            configs: List<Config>
    ): Completable {
        val url = WedgeDeploymentUrls.inputConfigUrl(user.baseDeploymentUrl, user.id)

        return wedgeDeploymentService.updateInputConfigs(url, configs)
            .subscribeOn(Schedulers.io())
            .observeOn(MainScheduler.getScheduler())
            .doOnError { statusSubject.onNext(UploadService.Status.CONNECTION_ISSUE) }
            .doOnSuccess { response ->
                val statusCode = response.code()
                // Only 2xx passes: 204 counts as success, while 199 and 300 do not.
                if (statusCode < 200 || statusCode >= 300) {
                    statusSubject.onNext(UploadService.Status.SERVER_ISSUE)
                    // Throwing here fails the Completable; doOnError sits upstream, so the status
                    // stays SERVER_ISSUE.
                    throw HttpStatusException(statusCode)
                } else {
                    statusSubject.onNext(UploadService.Status.NO_ERRORS)
                }
            }
            .ignoreElement()
    }
}
