/*
 * Base for the resource tabs: it shows a paged list and turns item taps into ad-gated navigation.
 * A tap logs the click and caches the item in the activity-shared view model. It then runs an
 * interstitial for free or unlocked items, or offers a rewarded ad for locked ones, whose outcome
 * UnlockResultHandler applies. DetailNavigationObserver watches the view model's state and opens
 * the detail screen, while swipe-to-refresh and the adapter's load states drive the two progress
 * indicators.
 */
package com.melvemex.grannyhorrormcpe.view.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvemex.grannyhorrormcpe.R
import com.melvemex.grannyhorrormcpe.ads.AdManager
import com.melvemex.grannyhorrormcpe.databinding.FragmentItemTabBinding
import com.melvemex.grannyhorrormcpe.model.ResourceType
import com.melvemex.grannyhorrormcpe.util.ResourceUtils
import com.melvemex.grannyhorrormcpe.view.adapter.ContentPagingAdapter
import com.melvemex.grannyhorrormcpe.viewmodel.LogItemClickCoroutine
import com.melvemex.grannyhorrormcpe.viewmodel.ResourceViewModel
import com.melvemex.grannyhorrormcpe.viewmodel.ResourceViewModel.ResourceEvent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class BaseTabFragment : Fragment() {
    /**
     * Each concrete tab supplies a fixed value here.
     */
    abstract val resourceType: ResourceType

    // Scoped to the host activity
    val viewModel: ResourceViewModel by sharedViewModel()
    val adsManager: AdManager by inject()

    /**
     * Built lazily because requireActivity and the activity-shared view model only work once the
     * fragment is attached; it is first touched in onViewCreated.
     */
    val adapter by lazy {
        ContentPagingAdapter(
            activity = requireActivity(),
            adsManager = adsManager,
            baseUrl = viewModel.baseUrlWrapper,
            onItemClickCallback = {
                viewModel.viewModelScope.launch(block = LogItemClickCoroutine(viewModel, null))
                viewModel.postEvent(ResourceEvent.CacheResource(ResourceUtils.toResource(it)))

                if (!it.rewarded || it.unlocked) {
                    // Free or already unlocked items go straight through an interstitial; a false
                    // result posts OpenCached so the flow continues without an ad.
                    adsManager.showInterstitial(requireActivity(), childFragmentManager) { result ->
                        if (!result) viewModel.postEvent(ResourceEvent.OpenCached)
                    }
                } else {
                    // For a locked rewarded item, cancelling the dialog does nothing, while the
                    // watch button starts a rewarded ad whose result goes to UnlockResultHandler.
                    AlertDialog.Builder(requireContext())
                        .setCancelable(true)
                        .setTitle(String.format(getString(R.string.item_is_locked), it.name))
                        .setMessage(getString(R.string.please_watch))
                        .setPositiveButton(getString(R.string.watch)) { _, _ ->
                            adsManager.loadAndShowRewardedAd(requireActivity(), childFragmentManager, UnlockResultHandler(this))
                        }.show()
                }
            }
        )
    }

    private lateinit var binding: FragmentItemTabBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetches ads from the repository and registers them with the ad manager once each time
        // the fragment is created.
        lifecycleScope.launchWhenCreated {
            adsManager.assignAdModels(viewModel.dataRepository.getAds())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept for onViewCreated, and it is inflated without the container, so it
        // is not attached here.
        return FragmentItemTabBinding.inflate(layoutInflater).also {
            binding = it
        }.root
    }

    override fun onStart() {
        super.onStart()
        // Repeats the list initialization on every start, in addition to the call in
        // onViewCreated.
        lifecycleScope.launchWhenCreated { initRecyclerView() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter.setupRecyclerView(binding.rvItem)
        binding.swrItem.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            lifecycleScope.launch {
        initRecyclerView()
            }
        })
        lifecycleScope.launchWhenCreated { initRecyclerView() }

        lifecycleScope.launchWhenCreated {
            // collectLatest drops an unfinished update when a newer state arrives. For example, a
            // refresh in Loading turns the swipe spinner on and NotLoading turns it off, while an
            // append in Loading shows the bottom progress bar.
            adapter.loadStateFlow.collectLatest {
                binding.swrItem.isRefreshing = it.refresh is LoadState.Loading
                binding.pbAppend.visibility = ResourceUtils.toVisibility(it.append is LoadState.Loading)
            }
        }

        viewModel.getState().observe(this, DetailNavigationObserver(this))
    }
}
