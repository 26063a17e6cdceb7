package com.melvemex.grannyhorrormcpe.viewmodel

import com.melvemex.grannyhorrormcpe.model.Resource
import com.melvemex.grannyhorrormcpe.util.ResourceUtils

/**
 * Downloads every file of a resource via DownloadManager.
 */
class ResourceDownloadJob(
    private val resource: Resource,
    private val viewModel: ResourceViewModel
) {

    /**
     * One download is queued per entry in resource.files. An empty list queues nothing and emits
     * no state.
     */
    fun run() {
        viewModel.run {
            for (file in resource.files) {

                // true: the file goes to the public Downloads folder instead of the app's folder
                val excluded = ResourceUtils.DIRECT_OPEN_TYPES.contains(ResourceUtils.type(resource)) == false &&
                        ResourceUtils.ARCHIVE_TYPES.contains(ResourceUtils.type(resource)) == false

                // The URL is baseUrl followed by "storage/upload/files/" and the file name, so
                // baseUrl must end with a slash.
                val downloadId = downloader.enqueue(
                    url = baseUrlWrapper.baseUrl + "storage/upload/files/" + file,
                    resourceName = resource.name,
                    filename = file,
                    external = excluded
                )

                // A separate DownloadState is emitted for each file, so a resource with three files
                // produces three updates.
                setState(ResourceViewModel.ResourceState.DownloadState(downloadId))
            }
        }
    }
}
