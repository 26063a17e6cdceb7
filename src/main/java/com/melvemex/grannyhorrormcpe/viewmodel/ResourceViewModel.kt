/*
 * Drives a Minecraft Pocket Edition resource screen by holding the shown item, a separately cached
 * item, and one-shot state events that the UI observes. UI actions arrive through postEvent, which
 * reads or changes these fields and may emit a ResourceState through setState. Opening hands the
 * item to the Minecraft package, with its cached file as a content URI when needed, or shows an
 * alert when that package has no launch intent. Unlock and cache-clear calls write through the
 * repository's resourceDao, and pager builds a paged list for one resource type. setResourceItem
 * must run before resourceProperties is read.
 */
package com.melvemex.grannyhorrormcpe.viewmodel

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.melvemex.grannyhorrormcpe.R
import com.melvemex.grannyhorrormcpe.api.ApiClient
import com.melvemex.grannyhorrormcpe.model.RawResourceDto
import com.melvemex.grannyhorrormcpe.model.Resource
import com.melvemex.grannyhorrormcpe.model.ResourceProperties
import com.melvemex.grannyhorrormcpe.model.ResourceType
import com.melvemex.grannyhorrormcpe.repository.DataRepository
import com.melvemex.grannyhorrormcpe.repository.ResourcePagingSource
import com.melvemex.grannyhorrormcpe.util.AppPreference
import com.melvemex.grannyhorrormcpe.util.Event
import com.melvemex.grannyhorrormcpe.util.FileUtils
import com.melvemex.grannyhorrormcpe.util.ResourceUtils
import com.melvemex.grannyhorrormcpe.util.download.Downloader
import java.io.File
import kotlinx.coroutines.launch

class ResourceViewModel(
    val appPreference: AppPreference,
    val baseUrlWrapper: ApiClient,
    val downloader: Downloader,
    val dataRepository: DataRepository,
    val fileUtils: FileUtils
): ViewModel() {

    /**
     * Backing store for the shown item; only setResourceItem writes it.
     */
    private val mutableResourceItem: MutableLiveData<Resource> = MutableLiveData<Resource>()

    /**
     * Item saved by the CacheResource event; OpenCached and setCachedItemUnlocked prefer it over
     * the shown item.
     */
    private var resource: Resource? = null

    /**
     * Read-only view of the same object as mutableResourceItem, returned by getResourceItem.
     */
    private val resourceItem: LiveData<Resource> = mutableResourceItem

    /**
     * Open a resource in Minecraft Pocket Edition
     */
    fun openInMinecraft(context: Context, resource: Resource, skipFile: Boolean) {

        val packageName = "com.mojang.minecraftpe"
        // Stays null when skipFile is true, so the intent then carries a type but no data.
        var uri: Uri? = null

        if (!skipFile) {
            // Path is externalCacheDir/<name>/<first file>, for example name "House" with files[0]
            // "house.mcworld" gives externalCacheDir/House/house.mcworld; an empty files list
            // throws here.
            val cacheFile = File(fileUtils.context.externalCacheDir,
                resource.name + '/' + resource.files[0])
            // FileProvider turns the file into a content URI under fileUtils.authority; it throws
            // IllegalArgumentException if the file lies outside that provider's configured paths.
            uri = FileProvider.getUriForFile(fileUtils.context, fileUtils.authority, cacheFile)
        }

        // Checks if Minecraft PE is currently installed
        val launchIntent = context
            .packageManager
            .getLaunchIntentForPackage(packageName)

        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, which leads to the alert branch.
        if (launchIntent != null) {

            try {
                // Starts the activity
                Intent(Intent.ACTION_VIEW).apply {
                    setPackage(packageName)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    // Lets the Minecraft activity read the content URI without holding storage
                    // permission itself.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    setDataAndType(uri, "image/png")
                    flags = flags or Intent.FLAG_GRANT_READ_URI_PERMISSION
                }.also { intent ->
                    context.startActivity(intent)
                }
            } catch (e: ActivityNotFoundException) {
                // Fallback when no activity in the package accepts ACTION_VIEW for this data and
                // type: Minecraft still starts, but without the file.
                context.startActivity(launchIntent)
            }

        } else {

            // Displays an alert indicating that minecraft has not been installed yet
            AlertDialog.Builder(context)
                .setTitle(R.string.builder_title)
                .setMessage(R.string.builder_message)
                .setCancelable(false)
                .setNegativeButton("close") { dialog, _ -> dialog.dismiss() }
                .create().show()
        }
    }

    /**
     * Observable resource properties
     */
    lateinit var resourceProperties: LiveData<ResourceProperties>

    /**
     * Each state is wrapped in an Event before it is posted.
     */
    private val mutableState = MutableLiveData<Event<ResourceState>>()

    /**
     * Observable state event
     */
    fun getState(): LiveData<Event<ResourceState>> {
        return mutableState
    }

    /**
     * Local state
     */

    internal fun setState(state: ResourceState) = viewModelScope.launch {
        // Launching on viewModelScope sets the LiveData value from the main dispatcher.
        mutableState.value = Event(state)
    }

    sealed class ResourceState {
        data class OpenCachedResource(val resource: Resource) : ResourceState()
        data class DownloadState(val downloadId: Long?) : ResourceState()
        data class DetailLoaded(val resource: Resource) : ResourceState()
    }

    /**
     * Event processing
     */

    fun postEvent(event: ResourceEvent) = viewModelScope.launch {
        // Runs in a viewModelScope coroutine; any setState call starts a further coroutine, so the
        // state is delivered after this branch finishes.
        when (event) {
            is ResourceEvent.OpenCached -> {
                // Falls back to the shown item when nothing is cached; if neither is set, the !!
                // throws.
                setState(ResourceState.OpenCachedResource(resource ?: resourceItem.value!!))
            }
            is ResourceEvent.CacheResource -> {
                resource = event.resource
            }
            is ResourceEvent.ClearCache -> {
                // Does nothing when no item is shown; otherwise it passes that item's id to
                // markDownloaded.
                if (resourceItem.value != null) {
                    val id = resourceItem.value!!.id
                    dataRepository.resourceDao.markDownloaded(id)
                }

            }
            is ResourceEvent.SubmitSearchQuery -> {
                // The search runs in its own coroutine; the job sets the query before it searches.
                viewModelScope.launch { SearchQuerySubmitJob(this@ResourceViewModel, event.query).run() }
            }
            is ResourceEvent.DetailEvent -> {
                // The shown item goes on to the download; with no item shown nothing happens.
                resourceItem.value?.let { setState(ResourceState.DetailLoaded(it)) }
            }
        }
    }

    /**
     * UI actions accepted by postEvent; the object cases carry no data and act on the shown or
     * cached item.
     */
    sealed class ResourceEvent {
        object OpenCached: ResourceEvent()
        object ClearCache: ResourceEvent()
        data class CacheResource(val resource: Resource): ResourceEvent()
        data class SubmitSearchQuery(val query: String): ResourceEvent()
        object DetailEvent: ResourceEvent()
    }

    /**
     * Increments and logs the stored click counter
     */
    fun logItemClick() = viewModelScope.launch {
        val sharedPreferences = appPreference.preferences
        val editor = appPreference.editor
        // A missing key starts at 0, so the first click stores 1; a stored 4 becomes 5 and logs
        // "click count: 5".
        var clickCount = sharedPreferences.getInt("CLICK_COUNT", 0)

        clickCount++

        editor.putInt("CLICK_COUNT", clickCount).commit()

        Log.d(ResourceUtils.tag(appPreference), "click count: $clickCount")
    }

    /**
     * Only types in DIRECT_OPEN_TYPES attach the cached file; archive types and every other type
     * launch Minecraft without one.
     */
    fun openResource(context: Context, resource: Resource) = viewModelScope.launch {

        val type = ResourceUtils.type(resource)

        if (type in ResourceUtils.DIRECT_OPEN_TYPES) {
            openInMinecraft(context, resource, false)
        } else if (type in ResourceUtils.ARCHIVE_TYPES){
            openInMinecraft(context, resource, true)
        } else {
            openInMinecraft(context, resource, true)
        }
    }

    /**
     * Queues every file of the resource with the download manager
     */
    fun prepareDownload(resource: Resource) = ResourceDownloadJob(resource, this).run()

    /**
     * Shares the shown resource's name with a link to this app's store page
     */
    fun share(context: Context) {
        // The shown item's name and this app's package name fill the share_text format; with no
        // item shown, the name is "".
        val text = context.getString(R.string.share_text, resourceItem.value?.name ?: "", context.packageName)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        // A null chooser title leaves the system's default title in place.
        context.startActivity(Intent.createChooser(intent, null))
    }

    fun setCachedItemUnlocked() = viewModelScope.launch {
        // Returns without any write or state change when no item has been cached.
        val cachedResource = resource ?: return@launch
        val id = cachedResource.id
        dataRepository.resourceDao.markUnlocked(id)
        // After the unlock is written, the cached item is reopened through the OpenCachedResource
        // state.
        setState(ResourceState.OpenCachedResource(resource ?: resourceItem.value!!))
    }

    fun setItemUnlocked(dto: RawResourceDto) = viewModelScope.launch {
        // Marks the item unlocked by the DTO's id only; unlike setCachedItemUnlocked, it emits no
        // state.
        dataRepository.resourceDao.markUnlocked(dto.id)
    }

    fun setResourceItem(resource: Resource) = viewModelScope.launch {
        // LiveData delivers this value to active observers at once, before resourceProperties
        // below is replaced, so those observers still see the previous item's properties.
        mutableResourceItem.value = resource
        // resourceProperties is lateinit and is only assigned here; reading it before the first
        // setResourceItem throws.
        // Every listed or searched item has a properties row, so null is not expected here.
        resourceProperties = dataRepository.resourceDao.observeProperties(resource.id) as LiveData<ResourceProperties>
    }

    /**
     * Source factory for resources of the given type
     */
    fun pagingSourceFactory(resourceType: ResourceType) = {
        dataRepository.resourceDao.getPagedResources(
            resourceType.name,
            dataRepository.appPreference.preferences.getInt("APK_ID", 0)
        )
    }

    /**
     * Pager for resources of the given type: pages come from the network through
     * ResourcePagingSource into the database, and the list reads them back from it
     */
    @OptIn(ExperimentalPagingApi::class)
    fun pager(resourceType: ResourceType) = Pager(
        config = pagingConfig,
        remoteMediator = ResourcePagingSource(
            dataRepository.resourceDao,
            dataRepository.api,
            dataRepository.resourcePagePref,
            resourceType.name
        ),
        pagingSourceFactory = pagingSourceFactory(resourceType)
    )

    /**
     * Paging search query
     */

    var searchQuery: String = ""

    /**
     * Ten items per page; PagingConfig's default initial load is three pages, so the first load
     * asks for 30 items. It is set when the object is built, so pager can use it even though it is
     * declared below.
     */
    val pagingConfig = PagingConfig(pageSize = 10)

    /**
     * [LiveData] observing
     */

    internal val mutableRawResources: MutableLiveData<List<RawResourceDto>> = MutableLiveData<List<RawResourceDto>>()

    /**
     * Callers get a read-only view; writes go through the internal mutableRawResources within this
     * module.
     */
    public fun getRawResources(): LiveData<List<RawResourceDto>> {
        return mutableRawResources
    }

    public fun getResourceItem(): LiveData<Resource> {
        return resourceItem
    }

}
