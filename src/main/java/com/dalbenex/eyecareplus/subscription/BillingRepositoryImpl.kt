/*
 * Connects to the Play billing service, loads subscription product details, starts a purchase flow
 * and reads the current subscription purchases. startConnection has to report success through
 * onReady before the other calls can do useful work, because each of them first checks client.a()
 * and otherwise reports a failure result. The two query methods turn callback listeners into
 * coroutine results: they complete a CompletableDeferred and await it on Dispatchers.IO.
 * queryProductDetails fills productDetailsById, and both getProductDetails and launchBillingFlow
 * read from it. The outcome of a purchase reaches callers only through purchaseUpdateListener,
 * which the client's purchase callback invokes.
 */
package com.dalbenex.eyecareplus.subscription

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.a
import com.android.billingclient.api.f
import com.dalbenex.eyecareplus.app.App
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzm
import com.google.android.gms.internal.play_billing.zzu
import com.google.android.gms.internal.play_billing.zzz
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.BillingCallable
import unnamed.BillingLogEvents
import unnamed.BillingReceiver
import unnamed.BillingRepository
import unnamed.BillingServiceConnection
import unnamed.BillingStateListener
import unnamed.BillingTimeoutTask
import unnamed.BundleHelper
import unnamed.BuyIntentCallable
import unnamed.DeferredResponseListener
import unnamed.HostActivity
import unnamed.ProductDetailsQueryResult
import unnamed.PurchasesQueryResult
import unnamed.ReceiverCompat

/**
 * Holds one client, built when the repository is constructed, plus mutable state that is shared
 * across all calls: the purchase listener, the product details cache and the reconnect delay.
 */
class BillingRepositoryImpl : BillingRepository {

    /**
     * The lambda reads purchaseUpdateListener each time a callback arrives, not once at
     * construction, so a listener set later through setOnPurchaseUpdatedListener still receives
     * updates.
     */
    var billingClient: a = a(App.getInstance()) { billingResult, purchases ->

        val isSuccess = billingResult.a == 0 && !purchases.isNullOrEmpty()
        // Passes true only when the code is 0 and the list is non-null and non-empty. For example,
        // code 0 with an empty list passes false.
        purchaseUpdateListener.invoke(isSuccess)
    }

    /**
     * The default does nothing, so purchase updates that arrive before a listener is set are
     * dropped.
     */
    var purchaseUpdateListener: (success: Boolean) -> Unit = {}
    /**
     * Entries are added or overwritten only after a successful product details query. Nothing in
     * this class removes them.
     */
    val productDetailsById = HashMap<String, ProductDetails>()
    /**
     * Starts at 1000 ms and doubles on every disconnect, giving retries after 1000, 2000, 4000 ms
     * and so on. Nothing in this class resets it after a successful reconnect.
     */
    var reconnectDelayMs = 1000L

    /**
     * Calls onReady only for a setup result with code 0. Every failure result is logged and then
     * dropped, so the caller gets no signal that setup failed.
     */
    override fun startConnection(onReady: () -> Unit) {
        val client = billingClient

        val stateListener = object : BillingStateListener {

            override fun onSetupFinished(billingResult: BillingResult) {
                if (billingResult.a == 0) {
                    onReady.invoke()
                }
            }

            // Each retry calls startConnection again with the same onReady, so onReady runs again
            // after every successful reconnect.
            override fun onDisconnected() {
                // Retry with a delay that doubles after every disconnect
                Handler(Looper.getMainLooper()).postDelayed({
                    startConnection(onReady)
                }, reconnectDelayMs)

                // The delay is doubled after the retry is posted, so each retry waits for the
                // value that was current before the doubling.
                reconnectDelayMs *= 2
            }
        }

        // An already valid connection completes setup at once with f.i, without binding again.
        if (client.a()) {
            zzb.zzi("BillingClient", "Service connection is valid. No need to re-initialize.")
            client.f_3.logSuccess(BillingLogEvents.success(6))
            stateListener.onSetupFinished(f.i)
        } else {
            // The reason stays 1 only when services resolve but the first one has a null
            // serviceInfo. Every other failure path below sets its own code before logging.
            var reason = 1
            if (client.a == 1) {
                zzb.zzj("BillingClient", "Client is already in the process of connecting to billing service.")
                val logger = client.f_3
                val result = f.d
                logger.logFailure(BillingLogEvents.failure(37, 6, result))
                stateListener.onSetupFinished(result)
            } else if (client.a == 3) {
                zzb.zzj(
                    "BillingClient",
                    "Client was already closed and can't be reused. Please create another instance."
                )
                val logger = client.f_3
                val result = f.j
                logger.logFailure(BillingLogEvents.failure(38, 6, result))
                stateListener.onSetupFinished(result)
            } else {
                // Setting the state to 1 before binding sends a second startConnection call, made
                // while a bind is pending, into the "already connecting" branch above. Every
                // failure path resets the state to 0 further down.
                client.a = 1
                val broadcastManager = client.d
                val filter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
                filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING")
                val receiver = broadcastManager.receiver as BillingReceiver
                val context = broadcastManager.context as Context
                // The registered flag keeps the receiver from being registered more than once. On
                // API 33 and above, registration goes through ReceiverCompat.register instead of
                // Context.registerReceiver.
                if (!receiver.registered) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        ReceiverCompat.register(context, receiver.manager.receiver as BillingReceiver, filter)
                    } else {
                        context.registerReceiver(receiver.manager.receiver as BillingReceiver, filter)
                    }
                    receiver.registered = true
                }
                zzb.zzi("BillingClient", "Starting in-app billing setup.")
                // The connection object is stored on the client and given stateListener. After a
                // successful bind this method returns without calling stateListener itself.
                client.h = BillingServiceConnection(client, stateListener)
                val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                intent.setPackage("com.android.vending")
                // Only the first resolved service is considered, even when the query returns
                // several.
                val services: List<ResolveInfo>? = client.e.packageManager.queryIntentServices(intent, 0)
                if (services != null && !services.isEmpty()) {
                    val serviceInfo: ServiceInfo? = services[0].serviceInfo
                    if (serviceInfo != null) {
                        val packageName = serviceInfo.packageName
                        val name: String? = serviceInfo.name
                        // The service must belong to the com.android.vending package and have a
                        // non-null class name. Otherwise the failure is logged with reason 40.
                        if ("com.android.vending" == packageName && name != null) {
                            val componentName = ComponentName(packageName, name)
                            val bindIntent = Intent(intent)
                            bindIntent.component = componentName
                            bindIntent.putExtra("playBillingLibraryVersion", client.b)
                            // If bindService returns false, the code logs that the connection is
                            // blocked and uses reason 39.
                            if (client.e.bindService(bindIntent, client.h, 1)) {
                                zzb.zzi("BillingClient", "Service was bonded successfully.")
                                return
                            }
                            zzb.zzj("BillingClient", "Connection to Billing service is blocked.")
                            reason = 39
                        } else {
                            zzb.zzj("BillingClient", "The device doesn't have valid Play Store.")
                            reason = 40
                        }
                    }
                } else {
                    reason = 41
                }
                // All failed bind paths end here: bind refused (39), wrong package or missing name
                // (40), no services (41) and null serviceInfo (1). Each of them delivers f.c_3 to
                // stateListener.
                client.a = 0
                zzb.zzi("BillingClient", "Billing service unavailable on device.")
                val logger = client.f_3
                val result = f.c_3
                logger.logFailure(BillingLogEvents.failure(reason, 6, result))
                stateListener.onSetupFinished(result)
            }
        }
    }

    /**
     * Throws IllegalArgumentException when productIds is empty. A failed query returns normally
     * and leaves the cache unchanged, so callers learn of a failure only through getProductDetails
     * returning null.
     */
    override suspend fun queryProductDetails(productIds: List<String>) {
        withContext(Dispatchers.IO) {
            val productList = ArrayList<QueryProductDetailsParams.Product>()
            for (productId in productIds) {
                val productBuilder = QueryProductDetailsParams.Product.Builder()
                productBuilder.a = productId
                // Every product is requested with the type "subs". Lookups in launchBillingFlow
                // later check this same type against client.i.
                productBuilder.b = "subs"
                if (productBuilder.a == null) {
                    throw IllegalArgumentException("Product id must be provided.")
                }
                productList.add(QueryProductDetailsParams.Product(productBuilder))
            }

            val paramsBuilder = QueryProductDetailsParams.Builder()
            if (productList.isEmpty()) {
                throw IllegalArgumentException("Product list cannot be empty.")
            }
            val productTypes = HashSet<String>()
            for (product in productList) {
                // play_pass_subs entries are left out of the type set. Because every product here
                // is "subs", the set holds one value and the same-type check never throws from
                // this method.
                if ("play_pass_subs" != product.b) {
                    productTypes.add(product.b)
                }
            }
            if (productTypes.size > 1) {
                throw IllegalArgumentException("All products should be of the same product type.")
            }
            paramsBuilder.a = zzu.zzj(productList)

            val client = billingClient
            val params = QueryProductDetailsParams(paramsBuilder)
            // The await at the end depends on listener completing deferred for every outcome. For
            // that reason, each failure branch below also reports through listener, with an empty
            // list.
            val deferred = CompletableDeferred<Any?>()
            val listener = DeferredResponseListener(deferred)
            if (!client.a()) {
                val logger = client.f_3
                val result = f.j
                logger.logFailure(BillingLogEvents.failure(2, 7, result))
                listener.onProductDetailsResponse(result, ArrayList())
            } else if (!client.p) {
                zzb.zzj("BillingClient", "Querying product details is not supported.")
                val logger = client.f_3
                val result = f.p
                logger.logFailure(BillingLogEvents.failure(20, 7, result))
                listener.onProductDetailsResponse(result, ArrayList())
            } else if (client.f(
                    BillingCallable(client, params, listener, 2),
                    30000L,
                    BillingTimeoutTask(0, client, listener),
                    client.b()
                ) == null
            ) {
                val result = client.d()
                client.f_3.logFailure(BillingLogEvents.failure(25, 7, result))
                listener.onProductDetailsResponse(result, ArrayList())
            }

            // The cast assumes that the listener completes deferred with a
            // ProductDetailsQueryResult.
            val productDetailsResult = deferred.await() as ProductDetailsQueryResult
            // Only code 0 updates the cache. A failed or empty response keeps the entries from
            // earlier queries.
            if (productDetailsResult.billingResult.a == 0) {
                productDetailsResult.productDetailsList?.let { productDetails ->
                    productDetails.forEach {
                        // Entries are keyed by c. Lookups in getProductDetails and
                        // launchBillingFlow use the caller's productId, so they hit only when c
                        // equals that id.
                        productDetailsById[it.c] = it
                    }
                }
            }
        }
    }

    /**
     * Replaces any earlier listener rather than adding to it. Only the latest listener receives
     * purchase updates.
     */
    override fun setOnPurchaseUpdatedListener(listener: (success: Boolean) -> Unit) {
        purchaseUpdateListener = listener
    }

    /**
     * Returns null until a successful queryProductDetails has stored an entry under this id.
     */
    override fun getProductDetails(productId: String): ProductDetails? = productDetailsById[productId]

    /**
     * Returns nothing. Every failure is logged through client.f_3 and passed to client.c. On
     * success a proxy activity is started, and the purchase result arrives later through
     * purchaseUpdateListener.
     */
    override fun launchBillingFlow(activity: HostActivity, productId: String) {
        if (productDetailsById.isEmpty()) return

        val productDetails = productDetailsById[productId] ?: return
        // Uses the first entry of h. A null h throws NullPointerException, and an empty h throws
        // IndexOutOfBoundsException.
        val offerToken = productDetails.h!![0].a

        val productParamsBuilder = BillingFlowParams.ProductDetailsParams.Builder()
        productParamsBuilder.a = productDetails
        if (productDetails.a() != null) {
            productParamsBuilder.b = productDetails.a().a
        }
        // This assignment overwrites any value set just above, so offerToken is always the one
        // used.
        productParamsBuilder.b = offerToken
        zzm.zzc(productParamsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.")
        zzm.zzc(productParamsBuilder.b, "offerToken is required for constructing ProductDetailsParams.")
        val productDetailsParamsList = listOf(BillingFlowParams.ProductDetailsParams(productParamsBuilder))

        // The list holds exactly one product here. So the type and package-name loops below
        // compare that product only with itself and do not throw.
        val paramsList = ArrayList(productDetailsParamsList)
        val hasProducts = !paramsList.isEmpty()
        if (!hasProducts) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }
        val firstParams = paramsList[0]
        for (index in 0 until paramsList.size) {
            val params = paramsList[index]
            if (params == null) {
                throw IllegalArgumentException("ProductDetailsParams cannot be null.")
            }
            if (index != 0 && params.a.d != firstParams.a.d && params.a.d != "play_pass_subs") {
                throw IllegalArgumentException("All products should have same ProductType.")
            }
        }
        // optString returns an empty string when the key is absent. Products without a package
        // name therefore compare as equal.
        val packageName = firstParams.a.b.optString("packageName")
        for (params in paramsList) {
            if (firstParams.a.d != "play_pass_subs" && params.a.d != "play_pass_subs"
                && packageName != params.a.b.optString("packageName")
            ) {
                throw IllegalArgumentException("All products must have the same package name.")
            }
        }

        val flowParams = BillingFlowParams()
        // flowParams.a is true when the first product has a non-empty packageName. That single
        // flag makes hasExtraParams true further down, which then requires client.k.
        flowParams.a = hasProducts && !paramsList[0].a.b.optString("packageName").isEmpty()
        flowParams.b = null
        flowParams.c = null
        // Both TextUtils.isEmpty(null) calls return true, so hasOldPurchase is false and the
        // exception below is never thrown.
        val hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null))
        val hasExternalTransaction = !TextUtils.isEmpty(null)
        if (hasOldPurchase && hasExternalTransaction) {
            throw IllegalArgumentException(
                "Please provide Old SKU purchase information(token/id) or original external transaction id, not both."
            )
        }
        // All update fields are null or 0. As a result, no replacement or proration mode and no
        // old purchase token or transaction id reach the request bundle.
        val subscriptionUpdateParams = BillingFlowParams.SubscriptionUpdateParams()
        subscriptionUpdateParams.a = null
        subscriptionUpdateParams.c = 0
        subscriptionUpdateParams.d = 0
        subscriptionUpdateParams.b = null
        flowParams.d = subscriptionUpdateParams
        flowParams.f = ArrayList()
        flowParams.g = false
        flowParams.e = zzu.zzj(paramsList)

        val client = billingClient
        // Each failure path logs, hands its result to client.c and leaves the block with that
        // result. The success path ends with f.i.
        val launchResult: BillingResult = run launch@{
            if (!client.a()) {
                val result = f.j
                client.f_3.logFailure(BillingLogEvents.failure(2, 2, result))
                client.c(result)
                return@launch result
            }

            val skuDetailsList = ArrayList<SkuDetails>()
            // flowParams.f was set to an empty list above, so skuDetailsList is empty. The SKU
            // branch of the bundle building is skipped, and the product-details branch runs
            // instead.
            skuDetailsList.addAll(flowParams.f)
            val productParamsList = flowParams.e
            val skuDetails = zzz.zza(skuDetailsList, null) as SkuDetails?
            val firstProductParams = zzz.zza(productParamsList, null) as BillingFlowParams.ProductDetailsParams
            if (skuDetails != null) {
                throw NullPointerException()
            }
            val firstDetails = firstProductParams.a
            val firstProductId = firstDetails.c
            val firstProductType = firstDetails.d
            // Subscriptions need client.i. Without it the flow stops with f.l before any request
            // is sent.
            if (firstProductType == "subs" && !client.i) {
                zzb.zzj("BillingClient", "Current client doesn't support subscriptions.")
                val result = f.l
                client.f_3.logFailure(BillingLogEvents.failure(9, 2, result))
                client.c(result)
                return@launch result
            }

            val updateParams = flowParams.d
            // With b and c null, the update params zero and g false, the value depends only on
            // flowParams.a. For example, a product with a non-empty packageName gives true.
            val hasExtraParams = !(flowParams.b == null && flowParams.c == null && updateParams.b == null
                    && updateParams.c == 0 && updateParams.d == 0 && !flowParams.a && !flowParams.g)
            if (hasExtraParams && !client.k) {
                zzb.zzj("BillingClient", "Current client doesn't support extra params for buy intent.")
                val result = f.f
                client.f_3.logFailure(BillingLogEvents.failure(18, 2, result))
                client.c(result)
                return@launch result
            } else if (skuDetailsList.size > 1 && !client.o) {
                zzb.zzj("BillingClient", "Current client doesn't support multi-item purchases.")
                val result = f.n
                client.f_3.logFailure(BillingLogEvents.failure(19, 2, result))
                client.c(result)
                return@launch result
            } else if (!productParamsList.isEmpty() && !client.p) {
                zzb.zzj("BillingClient", "Current client doesn't support purchases with ProductDetails.")
                val result = f.p
                client.f_3.logFailure(BillingLogEvents.failure(20, 2, result))
                client.c(result)
                return@launch result
            }

            // client.k decides between the bundle-based buy request and the plain BillingCallable
            // request that passes only the id and type.
            val future: Future<*>
            if (client.k) {
                val pendingPurchasesEnabled = client.l
                val alternativeBillingEnabled = client.s
                val bundle = BundleHelper.withString("playBillingLibraryVersion", client.b)
                val modeParams = flowParams.d
                // Replacement mode d takes priority over proration mode c. Both are 0 here, so no
                // prorationMode key is added.
                val replacementMode = modeParams.d
                if (replacementMode != 0) {
                    bundle.putInt("prorationMode", replacementMode)
                } else {
                    val prorationMode = modeParams.c
                    if (prorationMode != 0) {
                        bundle.putInt("prorationMode", prorationMode)
                    }
                }
                if (!TextUtils.isEmpty(flowParams.b)) {
                    bundle.putString("accountId", flowParams.b)
                }
                if (!TextUtils.isEmpty(flowParams.c)) {
                    bundle.putString("obfuscatedProfileId", flowParams.c)
                }
                if (flowParams.g) {
                    bundle.putBoolean("isOfferPersonalizedByDeveloper", true)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putStringArrayList("skusToReplace", ArrayList(Arrays.asList<String?>(null)))
                }
                if (!TextUtils.isEmpty(flowParams.d.a)) {
                    bundle.putString("oldSkuPurchaseToken", flowParams.d.a)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("oldSkuPurchaseId", null)
                }
                if (!TextUtils.isEmpty(flowParams.d.b)) {
                    bundle.putString("originalExternalTransactionId", flowParams.d.b)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("paymentsPurchaseParams", null)
                }
                if (pendingPurchasesEnabled) {
                    bundle.putBoolean("enablePendingPurchases", true)
                }
                if (alternativeBillingEnabled) {
                    bundle.putBoolean("enableAlternativeBilling", true)
                }
                if (!skuDetailsList.isEmpty()) {
                    val skuDetailsTokens = ArrayList<String>()
                    ArrayList<String>()
                    ArrayList<String>()
                    ArrayList<String>()
                    ArrayList<String>()
                    val iterator = skuDetailsList.iterator()
                    if (iterator.hasNext()) {
                        iterator.next()
                        throw NullPointerException()
                    }
                    if (!skuDetailsTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                    }
                    if (skuDetailsList.size > 1) {
                        val additionalSkus = ArrayList<String>(skuDetailsList.size - 1)
                        val additionalSkuTypes = ArrayList<String>(skuDetailsList.size - 1)
                        if (1 < skuDetailsList.size) {
                            skuDetailsList[1]
                            throw NullPointerException()
                        }
                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                    }
                } else {
                    // The capacity is size - 1 because the first product is sent separately as
                    // firstProductId. For one product the capacity is 0, and the additional-SKU
                    // keys are not added.
                    val additionalSkus = ArrayList<String>(productParamsList.size - 1)
                    val additionalSkuTypes = ArrayList<String>(productParamsList.size - 1)
                    val skuDetailsTokens = ArrayList<String>()
                    val offerTokens = ArrayList<String>()
                    val serializedDocIds = ArrayList<String>()
                    for (index in 0 until productParamsList.size) {
                        val productParams = productParamsList[index] as BillingFlowParams.ProductDetailsParams
                        val details = productParams.a
                        // Empty f values and empty g values are left out, while every offer token
                        // is added. So SKU_OFFER_ID_TOKEN_LIST has one entry per product, and the
                        // other two lists can be shorter.
                        if (!details.f.isEmpty()) {
                            skuDetailsTokens.add(details.f)
                        }
                        offerTokens.add(productParams.b)
                        if (!TextUtils.isEmpty(details.g)) {
                            serializedDocIds.add(details.g)
                        }
                        if (index > 0) {
                            additionalSkus.add((productParamsList[index] as BillingFlowParams.ProductDetailsParams).a.c)
                            additionalSkuTypes.add((productParamsList[index] as BillingFlowParams.ProductDetailsParams).a.d)
                        }
                    }
                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens)
                    if (!skuDetailsTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                    }
                    if (!serializedDocIds.isEmpty()) {
                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds)
                    }
                    if (!additionalSkus.isEmpty()) {
                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                    }
                }
                // The product branch always adds SKU_OFFER_ID_TOKEN_LIST. So on this path client.m
                // is required, and without it the flow stops with f.o.
                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.m) {
                    val result = f.o
                    client.f_3.logFailure(BillingLogEvents.failure(21, 2, result))
                    client.c(result)
                    return@launch result
                }
                if (skuDetails != null) {
                    throw NullPointerException()
                }
                val hasSkuPackageName: Boolean
                // skuPackageName is added only when the first product has a non-empty packageName.
                // hasSkuPackageName then feeds the API version choice below.
                if (!TextUtils.isEmpty(firstProductParams.a.b.optString("packageName"))) {
                    bundle.putString("skuPackageName", firstProductParams.a.b.optString("packageName"))
                    hasSkuPackageName = true
                } else {
                    hasSkuPackageName = false
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("accountName", null)
                }
                // A PROXY_PACKAGE extra on the host activity's intent is forwarded, together with
                // that package's versionName. If the package cannot be found, "package not found"
                // is stored as its version instead.
                val activityIntent: Intent? = activity.intent
                if (activityIntent == null) {
                    zzb.zzj("BillingClient", "Activity's intent is null.")
                } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                    val proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE")
                    bundle.putString("proxyPackage", proxyPackage)
                    try {
                        bundle.putString(
                            "proxyPackageVersion",
                            client.e.packageManager.getPackageInfo(proxyPackage!!, 0).versionName
                        )
                    } catch (e: PackageManager.NameNotFoundException) {
                        bundle.putString("proxyPackageVersion", "package not found")
                    }
                }
                // API version of the buy intent request, chosen from the client's supported features
                val apiVersion = if (client.p && !productParamsList.isEmpty()) {
                    // On this path productParamsList is non-empty, and the earlier check has
                    // already returned when client.p is false. So 17 is always chosen here.
                    17
                } else if (client.n && hasSkuPackageName) {
                    15
                } else if (client.l) {
                    9
                } else {
                    6
                }
                // The request is scheduled with a 5000 ms limit and no timeout task. The matching
                // wait is the future.get call below.
                future = client.f(
                    BuyIntentCallable(client, apiVersion, firstProductId, firstProductType, flowParams, bundle),
                    5000L,
                    null,
                    client.c
                )
            } else {
                future = client.f(BillingCallable(client, firstProductId, firstProductType, 4), 5000L, null, client.c)
            }

            try {
                // future.get blocks the calling thread for up to 5000 ms, because
                // launchBillingFlow is not a suspend function.
                val response = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                val responseCode = zzb.zzb(response, "BillingClient")
                val responseMessage = zzb.zzf(response, "BillingClient")
                // Any non-zero response code is copied, with its message, into a new
                // BillingResult, and the flow stops without opening the purchase UI.
                if (responseCode != 0) {
                    zzb.zzj("BillingClient", "Unable to buy item, Error response code: $responseCode")
                    val result = BillingResult()
                    result.a = responseCode
                    result.b = responseMessage
                    client.f_3.logFailure(BillingLogEvents.failure(3, 2, result))
                    client.c(result)
                    return@launch result
                }
                val intent = Intent(activity, ProxyBillingActivity::class.java)
                // The BUY_INTENT PendingIntent from the response is passed to
                // ProxyBillingActivity, which is started from the host activity. Any exception
                // raised here is caught below.
                intent.putExtra("BUY_INTENT", response!!.getParcelable<PendingIntent>("BUY_INTENT"))
                activity.startActivity(intent)
            } catch (e: Exception) {
                // Timeouts and cancellations give f.k with event 4. Every other exception gives
                // f.j with event 5.
                if (e is TimeoutException || e is CancellationException) {
                    zzb.zzk("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                    val result = f.k
                    client.f_3.logFailure(BillingLogEvents.failure(4, 2, result))
                    client.c(result)
                    return@launch result
                }
                zzb.zzk("BillingClient", "Exception while launching billing flow. Try to reconnect", e)
                val result = f.j
                client.f_3.logFailure(BillingLogEvents.failure(5, 2, result))
                client.c(result)
                return@launch result
            }
            // f.i only means that the purchase UI was started. Whether the purchase succeeded
            // arrives later through the client's purchase callback.
            f.i
        }
        val debugMessage: String = launchResult.b
    }

    /**
     * Runs two requests one after the other on Dispatchers.IO. It returns null when the purchases
     * request's code is not 0, and otherwise returns its purchasesList.
     */
    override suspend fun getSubscriptionPurchases(): List<Purchase>? {
        return withContext(Dispatchers.IO) {
            // The purchase history is awaited first; its result is not used
            val historyClient = billingClient
            val historyDeferred = CompletableDeferred<Any?>()
            val historyListener = DeferredResponseListener(historyDeferred)
            // Each failure branch reports a null history through historyListener, so the await
            // below still finishes.
            if (!historyClient.a()) {
                val logger = historyClient.f_3
                val result = f.j
                logger.logFailure(BillingLogEvents.failure(2, 11, result))
                historyListener.onPurchaseHistoryResponse(result, null)
            } else if (historyClient.f(
                    BillingCallable(historyClient, "subs", historyListener, 1),
                    30000L,
                    BillingTimeoutTask(1, historyClient, historyListener),
                    historyClient.b()
                ) == null
            ) {
                val result = historyClient.d()
                historyClient.f_3.logFailure(BillingLogEvents.failure(25, 11, result))
                historyListener.onPurchaseHistoryResponse(result, null)
            }
            // The value is discarded, so a failed history request does not stop the purchases
            // request that follows. It only delays that request until the history request
            // finishes.
            historyDeferred.await()

            val purchasesClient = billingClient
            val purchasesDeferred = CompletableDeferred<Any?>()
            val purchasesListener = DeferredResponseListener(purchasesDeferred)
            if (!purchasesClient.a()) {
                val logger = purchasesClient.f_3
                val result = f.j
                logger.logFailure(BillingLogEvents.failure(2, 9, result))
                purchasesListener.onPurchasesResponse(result, zzu.zzk())
            } else if (TextUtils.isEmpty("subs")) {
                zzb.zzj("BillingClient", "Please provide a valid product type.")
                val logger = purchasesClient.f_3
                val result = f.e
                logger.logFailure(BillingLogEvents.failure(50, 9, result))
                purchasesListener.onPurchasesResponse(result, zzu.zzk())
            } else if (purchasesClient.f(
                    BillingCallable(purchasesClient, "subs", purchasesListener, 0),
                    30000L,
                    BillingTimeoutTask(3, purchasesClient, purchasesListener),
                    purchasesClient.b()
                ) == null
            ) {
                val result = purchasesClient.d()
                purchasesClient.f_3.logFailure(BillingLogEvents.failure(25, 9, result))
                purchasesListener.onPurchasesResponse(result, zzu.zzk())
            }

            // Any non-zero code becomes null. Callers cannot tell a failed request apart from a
            // null purchasesList returned with code 0.
            val purchasesResult = purchasesDeferred.await() as PurchasesQueryResult
            if (purchasesResult.billingResult.a != 0) {
                null
            } else {
                purchasesResult.purchasesList
            }
        }
    }
}
