/*
 * Shows the detail screen for one Resource passed in the launching Intent, with an image pager, a
 * banner ad and a download button. A tap posts DetailEvent to ResourceViewModel; the state
 * observer answers DetailLoaded by calling prepareDownload, and DownloadState by storing the
 * download ID and marking a download in progress. A receiver for DownloadManager completion
 * broadcasts clears that mark and posts ClearCache when the finished ID matches. Until then, back
 * navigation only shows a dialog.
 */
package com.melvemex.grannyhorrormcpe.view

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.melvemex.grannyhorrormcpe.R
import com.melvemex.grannyhorrormcpe.ads.AdManager
import com.melvemex.grannyhorrormcpe.databinding.ActivityItemDetailBinding
import com.melvemex.grannyhorrormcpe.databinding.AdBinding
import com.melvemex.grannyhorrormcpe.databinding.NativeAdBodyLayoutBinding
import com.melvemex.grannyhorrormcpe.model.Resource
import com.melvemex.grannyhorrormcpe.util.showActivityToast
import com.melvemex.grannyhorrormcpe.view.adapter.BaseUrlPagerAdapter
import com.melvemex.grannyhorrormcpe.viewmodel.ResourceViewModel
import com.melvemex.grannyhorrormcpe.viewmodel.ResourceViewModel.ResourceEvent
import com.melvemex.grannyhorrormcpe.viewmodel.ResourceViewModel.ResourceState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DetailActivitynika : AppCompatActivity() {

    lateinit var binding: ActivityItemDetailBinding
    val viewModel by viewModel<ResourceViewModel>()
    val adsManager by inject<AdManager>()
    /**
     * Built on first read in onCreate, after setResourceItem has run, rather than while the
     * activity's fields are initialized.
     */
    val adapterLazy = lazy {  BaseUrlPagerAdapter(viewModel.baseUrlWrapper, supportFragmentManager) }
    var downloadInProgress = false
    /**
     * Starts at 0 rather than null; the receiver compares each completion broadcast's ID against
     * this value.
     */
    var downloadId: Long? = 0

    /**
     * The Resource goes under the "RESOURCE" key that onCreate reads back with
     * getSerializableExtra, so it must arrive as a Serializable.
     */
    companion object Launcher {
        fun createIntent(context: Context, resource: Resource): Intent =
            Intent(context, DetailActivitynika::class.java)
                .putExtra("RESOURCE", resource)
    }

     override fun onBackPressed() {
        // While a download runs, back shows a non-cancelable dialog whose close button only
        // dismisses it, so the activity stays open until the receiver clears the flag.
        if (downloadInProgress) {
            AlertDialog.Builder(this).run {
                setTitle(R.string.judul_back)
                setMessage(R.string.desc_back)
                setCancelable(false)
                setNegativeButton("close") { _, _ ->
                }
                create().show()
            }
        } else {
            super.onBackPressed()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityItemDetailBinding.inflate(layoutInflater).apply {
            viewModel = this@DetailActivitynika.viewModel
            lifecycleOwner = this@DetailActivitynika
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The cast throws if the activity is started without the RESOURCE extra, for example
        // without going through createIntent.
        val resource = intent.getSerializableExtra("RESOURCE") as Resource
        viewModel.setResourceItem(resource)
        setContentView(binding.root)
        binding.fragmentDetailImages.adapter = adapterLazy.value
        viewModel.getResourceItem().observe(this, ResourceItemObserver(this))
        binding.downloadButton.visibility = View.INVISIBLE
        binding.downloadButton.setOnClickListener {
            // The flow continues in the state observer: DetailLoaded triggers prepareDownload, and
            // DownloadState records the ID.
            viewModel.postEvent(ResourceEvent.DetailEvent)
        }
        val layoutInflater = LayoutInflater.from(this)
        val parentLayout = binding.bannerAdContainer
        val adBinding = AdBinding.inflate(layoutInflater)
        val nativeAdBinding = NativeAdBodyLayoutBinding.inflate(layoutInflater)
        adsManager.prepareForMediation(parentLayout, adBinding, nativeAdBinding, this)


        viewModel.getState().observe(this, Observer {
            // Each state is taken through getContentIfNotHandled, and a null result skips handling
            // entirely.
            it?.getContentIfNotHandled()?.let { state ->
                when (state) {
                    is ResourceState.DetailLoaded -> viewModel.prepareDownload(state.resource)
                    is ResourceState.DownloadState -> {
                        downloadId = state.downloadId
                        downloadInProgress = true
                        showActivityToast(getString(R.string.download_started))
                    }
                    else -> {}
                }
            }
        })

        viewModel.getResourceItem().observe(this, ResourceObserver(this, resource))
        viewModel.resourceProperties.observe(this, ResourcePropertiesObserver(this))
        // Paired with unregisterReceiver in onDestroy; moving either call to another lifecycle
        // callback breaks the pairing.
        registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    /**
     * As a property initializer this object exists from construction, so it is already set when
     * onCreate registers it.
     */
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val id = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) ?: -1L
            // If downloadId is 42, a broadcast for 42 shows the toast, clears the flag and posts
            // ClearCache. A broadcast without the extra yields -1 and is ignored, as is any other
            // download's ID.
            if (id > -1 && id == downloadId) {
                showActivityToast(getString(R.string.download_complete))
                downloadInProgress = false
                viewModel.postEvent(ResourceEvent.ClearCache)
            }
        }

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.detail_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(downloadReceiver)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home goes through onBackPressed, so the up arrow obeys the same download guard;
            // returning true marks every item as consumed, including unmatched ones.
            android.R.id.home -> onBackPressed()
            R.id.menu_share -> viewModel.share(this)
        }
        return true
    }
}
