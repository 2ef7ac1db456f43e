package com.belritra.cloud

import config.service.ConfigService

interface UploadService : ConfigService.ConfigUploader {
    enum class Status {
        /**
         * The last upload succeeded.
         */
        NO_ERRORS,

        /**
         * The upload request could not be performed.
         */
        CONNECTION_ISSUE,

        /**
         * The server answered the upload with a status outside the 2xx range.
         */
        SERVER_ISSUE
    }
}
