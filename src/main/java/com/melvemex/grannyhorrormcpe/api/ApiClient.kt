package com.melvemex.grannyhorrormcpe.api

/**
 * Holds the backend's base URL, which ends with a slash, for the URLs built outside Retrofit:
 * images loaded by Glide and files fetched by the download manager.
 */
class ApiClient(val baseUrl: String) {
    /**
     * Images are served from the upload storage beside the files, under their stored names.
     */
    fun buildImageUrl(name: String) = baseUrl + "storage/upload/images/" + name
}
