/*
 * Lets the user buy one of two in-app products through the Play Billing client. onCreate wires the
 * two buttons to buyItem and then builds and connects the client. loadProducts asks for the
 * product details once the client is ready and stores them in skuList. buyItem can start a
 * purchase only after that list holds the matching product id. Purchase results come back in
 * onPurchasesUpdated, because the activity registers itself as the client's listener.
 */
package com.ixvino.postercreator.billing

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.ixvino.postercreator.R

class BillingActivity : AppCompatActivity(), PurchasesUpdatedListener {

    private val TAG = "BillingActivity"
    private lateinit var billingCLient : BillingClient
    /**
     * Stays null until a loadProducts query succeeds; until then every buyItem call ends with the
     * no-product toast.
     */
    private var skuList : List<SkuDetails>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_billing)

        findViewById<TextView>(R.id.cardInAppUpgrade).setOnClickListener {
            buyItem("upgrade_now")
        }

        findViewById<TextView>(R.id.cardInAppRemoveAds).setOnClickListener {
            buyItem("remove_ads")
        }
        // This assigns the lateinit billingCLient, so buyItem and loadProducts depend on onCreate
        // having reached this line first.
        initBillingClient()
    }

    private fun buyItem(s : String) {

        // Looks the id up among the queried details. For example, buyItem("remove_ads") before any
        // successful query finds skuList null and returns early.
        val skuDetails = skuList?.find {
            it.sku == s
        }
        if (skuDetails == null)
        {
            Toast.makeText(this, "NO PRODUCT", Toast.LENGTH_SHORT).show()
            return
        }

        val billingFlowParams = BillingFlowParams
            .newBuilder()
            .setSkuDetails(skuDetails)
            .build()

        // Opens the purchase screen; the outcome is not returned here but delivered later to
        // onPurchasesUpdated.
        billingCLient.launchBillingFlow(this, billingFlowParams)

    }

    private fun initBillingClient() {
        // Setting this activity as listener sends every purchase update to onPurchasesUpdated;
        // enablePendingPurchases lets purchases not yet paid be reported as pending.
        billingCLient = BillingClient
            .newBuilder(this)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        // The connection is asynchronous, so isReady in loadProducts stays false until setup has
        // finished.
        billingCLient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK)
                {
                    Toast.makeText(this@BillingActivity,"Success to Connect Billing",Toast.LENGTH_SHORT).show()
                }
                else {
                    // Shows the raw numeric response code as the message.
                    Toast.makeText(this@BillingActivity,""+billingResult.responseCode,Toast.LENGTH_SHORT).show()
                }
            }

            override fun onBillingServiceDisconnected() {
                Toast.makeText(this@BillingActivity,"You are disconnected from billing",Toast.LENGTH_SHORT).show()
            }

        })
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // The branch depends only on whether purchases is null; billingResult is not read here.
        if (purchases == null)
        {
            AlertDialog.Builder(this)
                .setMessage("Your Payment was not successful")
                .setPositiveButton("Okay", null)
                .create()
                .show()
        }
        else {
            Toast.makeText(this,"Purchase Item: ${purchases.size}", Toast.LENGTH_SHORT).show()
        }
    }

    fun loadProducts(view: View) {
        // If the client is not connected yet, nothing happens and no message is shown.
        if (billingCLient.isReady)
        {
            val s = SkuDetailsParams
                .newBuilder()
                .setSkusList(listOf("upgrade_now", "remove_ads"))
                .setType(BillingClient.SkuType.INAPP)
                .build()

            // On OK the returned details replace skuList; on any other code skuList keeps whatever
            // it held before.
            billingCLient.querySkuDetailsAsync(s) { billingResult, list ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK)
                {
                    loadList(list)
                }
                else {
                    Toast.makeText(this,"Cannot Query Products",Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun loadList(list: MutableList<SkuDetails>?) {
        // Replaces the whole cached list, which may be null.
        skuList = list
    }
}
