/*
 * Feeds a RecyclerView from PagingData of ListModel items and turns each model into one of three
 * view types: a resource card, a native ad card or an empty-list layout. getItemViewType picks the
 * type from the model, and onCreateViewHolder builds the matching holder. onBindViewHolder then
 * casts the holder back to that class, so the type numbers must agree across all three methods.
 * Resource cards load their image through the ApiClient and report taps to onItemClickCallback,
 * while ad cards start a fresh AdMob load on every bind. DIFF_CALLBACK decides which entries
 * PagingDataAdapter keeps across refreshes.
 */
package com.melvemex.grannyhorrormcpe.view.adapter

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.melvemex.grannyhorrormcpe.databinding.LayoutEmptyListBinding
import com.google.ads.mediation.facebook.FacebookAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.melvemex.grannyhorrormcpe.databinding.NativeAdLayoutBinding
import com.melvemex.grannyhorrormcpe.R
import com.melvemex.grannyhorrormcpe.ads.AdManager
import com.melvemex.grannyhorrormcpe.ads.AdMobNativeAdCardListener
import com.melvemex.grannyhorrormcpe.api.ApiClient
import com.melvemex.grannyhorrormcpe.databinding.AdBinding
import com.melvemex.grannyhorrormcpe.databinding.ItemBindingBase
import com.melvemex.grannyhorrormcpe.databinding.NativeAdBodyLayoutBinding
import com.melvemex.grannyhorrormcpe.model.RawResourceDto
import com.melvemex.grannyhorrormcpe.util.ResourceUtils
import com.melvemex.grannyhorrormcpe.view.adapter.viewholder.AdViewHolder
import com.melvemex.grannyhorrormcpe.view.adapter.viewholder.BindingViewHolder
import com.melvemex.grannyhorrormcpe.view.adapter.viewholder.LayoutViewHolder
import com.melvemex.grannyhorrormcpe.view.adapter.viewholder.ListModel
import com.melvemex.grannyhorrormcpe.view.adapter.viewholder.SpacingItemDecoration
import java.util.Objects

/**
 * The activity and adsManager are handed to each ad holder, and baseUrl to each resource holder,
 * when the holder is created.
 */
class ContentPagingAdapter(
    private val activity: FragmentActivity,
    private val adsManager: AdManager,
    private val baseUrl: ApiClient,
    private val onItemClickCallback: (dto: RawResourceDto) -> Unit,
) : PagingDataAdapter<ListModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * Each call adds one more SpacingItemDecoration, so calling this twice on the same
     * RecyclerView stacks two decorations.
     */
    fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = this
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.addItemDecoration(SpacingItemDecoration())
    }

    // View types: 1 = resource item, 2 = native ad, 3 = empty list
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            // A null item is what PagingDataAdapter returns for a position not yet loaded when
            // placeholders are enabled; it gets type 2, so it receives an ad holder that
            // onBindViewHolder then leaves unbound.
            null -> 2
            is ListModel.ResourceModel -> 1
            ListModel.PlaceholderModel -> 3
            ListModel.NativeAdModel -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            null -> return
            is ListModel.ResourceModel -> {
                // The cast holds because getItemViewType gave this position type 1, and
                // onCreateViewHolder builds a BindingViewHolder for type 1.
                val viewHolder: BindingViewHolder = holder as BindingViewHolder
                val dto = item.dto
                val isFromSearch = item.isFromSearch
                viewHolder.binding.setRawResource(dto)
                // Only the first image name is shown, and a dto with an empty images list throws
                // IndexOutOfBoundsException here.
                val imageUrl = viewHolder.baseUrlWrapper.buildImageUrl(dto.images[0])
                Log.d("IMAGEURL", imageUrl + " " + dto.name)
                // Loading into the same ImageView replaces any Glide request still pending from
                // the holder's previous item, so a recycled card does not end up showing an older
                // image.
                Glide.with(viewHolder.binding.imageView).load(imageUrl)
                    .into(viewHolder.binding.imageView)
                // The listener is set again on every bind so that a recycled holder reports the
                // dto it currently shows, not the one it was first bound to.
                viewHolder.binding.root.setOnClickListener {
                    onItemClickCallback.invoke(
                        dto
                    )
                }
                val chip = viewHolder.binding.categoryChip
                // The chip's visibility is derived from isFromSearch by
                // ResourceUtils.toVisibility, while its text is set to the category whether or not
                // it is visible.
                chip.visibility = ResourceUtils.toVisibility(isFromSearch)
                chip.text = dto.category
            }

            is ListModel.NativeAdModel -> {
                // Each bind inflates a new AdBinding into the card and issues a new ad request, so
                // an ad card that scrolls off and back on loads another ad.
                val viewHolder: AdViewHolder = holder as AdViewHolder
                val inflater = LayoutInflater.from(viewHolder.context)
                val adsManager = viewHolder.adsManager
                val activity = viewHolder.activity
                val adLayoutBinding = viewHolder.adLayoutBinding
                val adBinding = AdBinding.inflate(inflater, adLayoutBinding.card)
                val bodyBinding =
                    NativeAdBodyLayoutBinding.inflate(inflater)

                // The ad unit id is the string form of adMobModel?.nativeAd, so if either value is
                // null the id passed is the text "null".
                val adLoaderBuilder = AdLoader.Builder(adsManager.context, adsManager.adMobModel?.nativeAd.toString())
                adLoaderBuilder.forNativeAd(
                    com.applovin.impl.mediation.debugger.ui.a.i(adsManager, adLayoutBinding, adBinding, bodyBinding)
                )

                //Set video options
                val videoOptions: VideoOptions =
                    VideoOptions.Builder().build()

                // The default video options are wrapped in NativeAdOptions and must be set on the
                // builder before build() for the loader to use them.
                val adOptions = NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build()

                adLoaderBuilder.withNativeAdOptions(adOptions)

                val nativeBanner = true

                //Set native ads banner design
                val extras: Bundle = Bundle()
                // This extras bundle reaches only the Facebook mediation adapter, because
                // addNetworkExtrasBundle keys it by that adapter's class.
                extras.putBoolean("native_banner",
                    nativeBanner
                )

                val adRequest: AdRequest =
                    AdRequest.Builder().addNetworkExtrasBundle(
                        FacebookAdapter::class.java,
                        extras
                    ).build()

                // The listener gets the card binding and the activity, and the loader is built
                // only after options and listener are set; loadAd then starts the request
                // asynchronously.
                val adLoader =
                    adLoaderBuilder.withAdListener(AdMobNativeAdCardListener(adsManager, adLayoutBinding, activity))
                        .build()
                adLoader.loadAd(adRequest)
            }

            ListModel.PlaceholderModel -> {
                LayoutInflater.from((holder as LayoutViewHolder).context)
            }
        }
    }

    /**
     * viewType must be 1, 2 or 3 as returned by getItemViewType; any other value reaches error(),
     * which throws IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {

            1 -> BindingViewHolder(
                ItemBindingBase.inflate(
                    inflater,
                    parent,
                    false
                ), baseUrl
            )

            // The empty-list binding is built by hand from the inflated root, which must be a
            // LinearLayout or the cast throws.
            3 -> {
                val context = parent.context
                val view = inflater.inflate(R.layout.layout_empty_list, parent, false)
                Objects.requireNonNull(view, "rootView")
                val layout = view as LinearLayout
                LayoutViewHolder(
                    context,
                    LayoutEmptyListBinding(layout)
                )
            }
            2 -> {
                val context = parent.context
                val view = inflater.inflate(R.layout.native_ad_layout, parent, false)
                // A layout without the frame child fails here with the resource name in the
                // message, rather than failing later during binding.
                val frame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.frame)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.frame)
                    )
                val cardView = view as CardView
                // The root CardView fills both the root slot and the card slot of the binding, so
                // ad views are inflated straight into the root.
                val adLayoutBinding = NativeAdLayoutBinding(cardView, frame, cardView)
                AdViewHolder(
                    activity,
                    adsManager,
                    context,
                    adLayoutBinding
                )
            }

            else -> error("Unknown View!")
        }
    }

    companion object {
        /**
         * PagingDataAdapter uses this callback to match old items against new ones each time new
         * PagingData is submitted.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListModel>() {
            override fun areItemsTheSame(
                oldItem: ListModel,
                newItem: ListModel,
            ): Boolean {
                // Resource items match only when both id and unlocked are equal, so unlocking an
                // item makes DiffUtil treat it as a removal plus an insert rather than a change.
                // Any two ad items match each other, and a placeholder matches nothing, not even
                // another placeholder.
                return when (oldItem) {
                    is ListModel.ResourceModel -> when (newItem) {
                        is ListModel.ResourceModel -> oldItem.dto.id == newItem.dto.id && oldItem.dto.unlocked == newItem.dto.unlocked
                        is ListModel.NativeAdModel -> false
                        else -> false
                    }

                    ListModel.PlaceholderModel -> false
                    is ListModel.NativeAdModel -> when (newItem) {
                        is ListModel.ResourceModel -> false
                        is ListModel.NativeAdModel -> true
                        else -> false
                    }
                    else -> false
                }
            }

            override fun areContentsTheSame(
                oldItem: ListModel,
                newItem: ListModel,
            ): Boolean {
                // Asked only for items that match, so a matched resource item is rebound when any
                // of its other fields change, such as name or category.
                return oldItem == newItem
            }
        }
    }

}
