/*
 * Hosts the app's main screen: it builds the view binding by hand, titles the toolbar from a
 * stored preference, and once created loads the tab configuration and ad models from the view
 * model's repository to fill a tabbed pager and a banner. The same startup coroutine starts a
 * review request, asks for the storage write permission on API 23 and later, and requests a
 * consent information update whose success listener calls back into loadConsentForm. Resume and
 * pause are forwarded to IronSource, resume also rechecks app updates, destroy unregisters the
 * update listener, and leaving by back takes two presses within two seconds.
 */
package com.melvemex.grannyhorrormcpe.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.applovin.exoplayer2.a.c0
import com.applovin.exoplayer2.a.z
import com.melvemex.grannyhorrormcpe.databinding.ActivityMainBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.ironsource.mediationsdk.IronSource
import com.melvemex.grannyhorrormcpe.R
import com.melvemex.grannyhorrormcpe.ads.AdManager
import com.melvemex.grannyhorrormcpe.InAppUpdateManager
import com.melvemex.grannyhorrormcpe.util.ResourceUtils
import com.melvemex.grannyhorrormcpe.viewmodel.AppViewModel
import com.melvemex.grannyhorrormcpe.view.adapter.TabPagerAdapter
import androidx.viewbinding.ViewBindings
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : AppCompatActivity() {

    companion object {
        const val ZERO = 0
    }

    private lateinit var binding: ActivityMainBinding

    private lateinit var inAppUpdate: InAppUpdateManager
    /**
     * Time in milliseconds of the last back press that only showed a toast; starting at zero puts
     * the first press far outside the two-second window, so it always shows the toast.
     */
    private var lastBackPressTime = ZERO.toLong()
    /**
     * Assigned inside the startup coroutine rather than directly in onCreate, so reading it before
     * that block has run throws, because it is lateinit.
     */
    lateinit var consentInformation: ConsentInformation
    private val viewModel: AppViewModel by viewModel()
    private val adManager: AdManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_main, null, false) as LinearLayout
        // bindViews reads every required child before the root becomes the content view, so a
        // missing id fails here instead of later.
        binding = bindViews(root)
        setContentView(root)
        setSupportActionBar(binding.mainTb)
        // Set as the activity title: onPostCreate hands that title to the toolbar, so a title set
        // on the toolbar itself would be replaced.
        title = viewModel.appPreference.preferences.getString("APK_NAME", "").let {
            if (it.isNullOrEmpty()) getString(R.string.app_name)
            else it
        }
        // onResume, onActivityResult and onDestroy all use this lateinit field; onCreate always
        // runs before them, so it is set in time.
        inAppUpdate = InAppUpdateManager(this)

        // Steps run in order: the adapter is set before setupWithViewPager, so the tabs take their
        // titles from it, and false turns off automatic refresh if the adapter changes later; ad
        // models are assigned before the banner is shown and ads are loaded.
        lifecycleScope.launchWhenCreated {
            val tabs = viewModel.dataRepository.getTabConfig()
            binding.vp.adapter = TabPagerAdapter(supportFragmentManager, tabs)
            binding.tabLayout.setupWithViewPager(binding.vp, false)
            adManager.assignAdModels(viewModel.dataRepository.getAds())
            adManager.showBanner(binding.bannerAdContainer, this@MainActivity)
            adManager.loadAds()
            val reviewManager = ReviewManagerFactory.create(this@MainActivity)
            reviewManager.requestReviewFlow().addOnCompleteListener(z(reviewManager, this@MainActivity, 4))
            val activity = this@MainActivity
            // Runtime permission checks exist only from API 23; on older versions nothing is asked
            // here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Log.v("permisionas", "Permission is granted")
                } else {
                    Log.v("permisionas", "Permission is revoked")
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 123)
                }
            }
            val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
            consentInformation = UserMessagingPlatform.getConsentInformation(this@MainActivity)
            // On success the listener calls loadConsentForm; the empty failure lambda ignores
            // update errors, so no form is loaded then.
            consentInformation.requestConsentInfoUpdate(
                this@MainActivity,
                params,
                ConsentFormLoadListener(this@MainActivity)
            ) { }
            // Applied only after the whole startup sequence above has run, not when the layout is
            // first shown.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    // Looks up the required child views of the main layout; fails with the id of the first missing one.
    private fun bindViews(root: LinearLayout): ActivityMainBinding {
        // missingId is moved forward before each lookup, so when a lookup returns null it holds
        // that view's id; for example, with no toolbar the chain falls through while it is
        // main_tb.
        var missingId = R.id.banner_ad_container
        val bannerAdContainer = ViewBindings.findChildViewById<View>(root, R.id.banner_ad_container) as FrameLayout?
        if (bannerAdContainer != null) {
            missingId = R.id.main_tb
            val toolbar = ViewBindings.findChildViewById<View>(root, R.id.main_tb) as Toolbar?
            if (toolbar != null) {
                missingId = R.id.tabLayout
                val tabLayout = ViewBindings.findChildViewById<View>(root, R.id.tabLayout) as TabLayout?
                if (tabLayout != null) {
                    missingId = R.id.vp
                    val viewPager = ViewBindings.findChildViewById<View>(root, R.id.vp) as ViewPager?
                    if (viewPager != null) {
                        return ActivityMainBinding(root, root, bannerAdContainer, toolbar, tabLayout, viewPager)
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Called by ConsentFormLoadListener both after the consent info update and after each form
     * dismissal; the empty lambda ignores load failures.
     */
    fun loadConsentForm() {
        UserMessagingPlatform.loadConsentForm(
            this,
            c0(this)
        ) { }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == R.id.menu_search) {
            startActivity(Intent(this, SearchActivitynika::class.java))
        }
        // Returns true for every item, so any menu item is reported as handled, not only search.
        return true
    }

    override fun onBackPressed() {
        // Example: if the toast press was at 10,000 ms, a press at 11,500 passes because 12,000 >
        // 11,500 and the activity closes; a press at 12,500 shows the toast again and resets the
        // time.
        if(lastBackPressTime + 2000 > System.currentTimeMillis()) super.onBackPressed()
        else {
            ResourceUtils.showToast(this, "Please Back Press Again" + getString(R.string.app_name))
            lastBackPressTime = System.currentTimeMillis()
        }
    }

    override fun onResume() {
        super.onResume()
        // Requested again on every resume and delivered on the main thread to a listener that
        // wraps inAppUpdate.
        inAppUpdate.appUpdateManager.appUpdateInfo.addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, com.applovin.exoplayer2.a.s(com.melvemex.grannyhorrormcpe.InAppUpdateListener(inAppUpdate)))
        IronSource.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        IronSource.onPause(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a non-OK result carrying the update request code is logged; results with other
        // request codes pass through untouched.
        if (requestCode == inAppUpdate.updateRequestCode && resultCode != RESULT_OK) {
            Log.d("ERRORAPPUDATE", "Update flow failed! Result code: $resultCode")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes inAppUpdate as a listener so the update manager no longer holds it once the
        // activity is destroyed.
        inAppUpdate.appUpdateManager.unregisterListener(inAppUpdate)
    }
}
