/*
 * Runs the search screen by binding a paging adapter to the list and sending new non-blank queries
 * to ResourceViewModel as SubmitSearchQuery events. It reacts to the view model through
 * SearchResultsObserver, SearchRefreshCollector and DetailLaunchObserver. The binding is inflated
 * in onCreate before initialize runs, because every step there reads it.
 */
package com.melvemex.grannyhorrormcpe.view

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.melvemex.grannyhorrormcpe.ads.AdManager
import com.melvemex.grannyhorrormcpe.databinding.ActivitySearchBinding
import com.melvemex.grannyhorrormcpe.view.adapter.ContentPagingAdapter
import com.melvemex.grannyhorrormcpe.viewmodel.ResourceViewModel
import com.melvemex.grannyhorrormcpe.viewmodel.ResourceViewModel.ResourceEvent
import org.koin.android.ext.android.inject

class SearchActivitynika : AppCompatActivity() {

    /**
     * Assigned in onCreate; because it is lateinit, reading it before that throws.
     */
    lateinit var binding: ActivitySearchBinding

    val viewModel: ResourceViewModel by inject()
    val adManager: AdManager by inject()
    /**
     * Built on first access, which is the setupRecyclerView call in initialize, so both injected
     * properties are available by then.
     */
    val adapter by lazy {
        ContentPagingAdapter(
            this, adManager, viewModel.baseUrlWrapper, SearchItemClickLambda(this)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initialize()
    }

    private fun initialize() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        lifecycleScope.launchWhenCreated {

        }

        binding.rvItem.let {
            adapter.setupRecyclerView(it)
        }

        // A pull gesture reloads the paged data through the adapter instead of resubmitting the
        // query.
        binding.swipeRefresh.setOnRefreshListener { adapter.refresh() }

        viewModel.getRawResources().observe(this, SearchResultsObserver(this))

        // launchWhenCreated suspends the collector while the lifecycle is below CREATED and
        // cancels it on destroy.
        lifecycleScope.launchWhenCreated { SearchRefreshCollector(this@SearchActivitynika).collect() }

        binding.searchButton.setOnClickListener { performSearch() }
        binding.searchInput.setOnEditorActionListener(SearchEditorActionListener(this))

        viewModel.getState().observe(this, DetailLaunchObserver(this))

        // Hides the status bar for this window.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow behaves like back, and every item is reported as handled
            // because the method returns true.
            android.R.id.home -> onBackPressed()
        }
        return true
    }

    fun performSearch() {
        // Blank input ends the search silently; for example, "  " is ignored.
        val query = binding.searchInput.text.toString().takeIf(String::isNotBlank) ?: return
        // A query equal to the current one is not resubmitted, and the refresh indicator is left
        // untouched.
        if (query == viewModel.searchQuery) return
        viewModel.postEvent(ResourceEvent.SubmitSearchQuery(query))
        binding.swipeRefresh.isRefreshing = true
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // When nothing has focus, a fresh unattached View stands in so that windowToken can be
        // read without a null check.
        imm.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, DEFAULT_VALUE)
    }

    companion object {
        /**
         * Flag value 0 for hideSoftInputFromWindow, which requests no extra hide conditions.
         */
        const val DEFAULT_VALUE = 0
    }
}
