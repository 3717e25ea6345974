/*
 * Adapts one object to many platform and library callback interfaces. Each instance holds a kind
 * code and a single target, and each interface method casts that target to the type it needs, then
 * forwards or translates the call. Some methods read and write per-user link, cache, last-applied
 * and pending-purchase records in SharedPreferences, using keys built by key(). Others read image
 * header bytes from an InputStream, route WebView messages and menu events, turn analytics bundles
 * into JSON breadcrumbs, and map registration replies to strings or IOExceptions. A method only
 * works on an instance whose target has the type that method casts to.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.datastore.core.CorruptionException;

import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser$Reader$EndOfFileException;
import com.dalbenex.eyecareplus.EyeCarePlusApplication;
import com.dalbenex.eyecareplus.entitlement.LinkVerdict;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Result;
import kotlin.ResultKt;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * No method checks target's type first, so calling a method whose cast does not match the stored
 * target throws ClassCastException. Methods that switch on kind pick their behaviour from the kind
 * given at construction.
 */
public final class ObjectAdapter implements WebMessageListenerBoundaryInterface, UriCursorQuery, MenuPresenterCallback, ResultHandler, ValueSource, AudioOutput, ViewBinder, Cancelable, HeaderByteReader, PurchaseListener, TimerTextViewListener, ContextProvider, Continuation, LifecycleHook, ChangeObserver, PayloadEncoder {
    /**
     * Single-column projection passed to the thumbnail query, so the returned cursor holds only
     * the _data column.
     */
    public static final String[] THUMBNAIL_PROJECTION = {"_data"};
    /**
     * Fixed at construction; onPanelChanged, notifyChanged and get switch on it to choose how
     * target is used.
     */
    public final int kind;
    /**
     * Shared by every method and cast on each use; setReceiver is the only method that replaces it
     * after construction.
     */
    public Object target;
    
    public ObjectAdapter(int kind, boolean z) {
        this.kind = kind;
    }
    
    public ObjectAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    /**
     * Wraps the context in a ContextHolder built with 21 rather than storing the context itself.
     */
    public ObjectAdapter(Context context) {
        this.kind = 20;
        final ContextHolder target = new ContextHolder(context, 21);
        this.target = target;
    }
    
    /**
     * Kind 18 gets the ordered map that addInitializer and build use, and kind 16 starts with no
     * target, so logEvent drops events until setReceiver supplies one. Every other kind gets an
     * AtomicLong counter for incrementCounter.
     */
    public ObjectAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            default: {
                this.target = new AtomicLong();
                return;
            }
            case 18: {
                this.target = new LinkedHashMap();
                return;
            }
            case 16: {
                this.target = null;
                return;
            }
        }
    }
    
    /**
     * Opens the "entitlement" preferences in private mode (0); the link, cache, last-applied and
     * pending-purchase methods all read and write this file.
     */
    public ObjectAdapter(final EyeCarePlusApplication app) {
        this.kind = 29;
        final SharedPreferences sharedPreferences = app.getSharedPreferences("entitlement", 0);
        Checks.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        this.target = sharedPreferences;
    }
    
    /**
     * Keeps only the source's value as target; the source itself is not retained.
     */
    public ObjectAdapter(final ConfigSource by) {
        this.kind = 25;
        this.target = by.value;
    }
    
    /**
     * Builds a per-user preference key from a prefix and a uid via StringBuilders.concat with "_"
     * between them. Every per-user read and write goes through it, so the saving and loading
     * methods must use the same prefixes.
     */
    public static String key(final String s, final String s2) {
        return StringBuilders.concat(s, "_", s2);
    }
    
    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable x) throws T {
        throw (T) x;
    }
    
    /**
     * Produces {"name": eventName, "parameters": {...}}. Bundle values go in as-is, so a key whose value
     * is null is left out, and a non-finite double throws JSONException.
     */
    public static String toJsonEvent(final Bundle bundle, final String eventName) throws JSONException {
        final JSONObject event = new JSONObject();
        final JSONObject parameters = new JSONObject();
        for (final String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        event.put("name", eventName);
        event.put("parameters", parameters);
        return event.toString();
    }
    
    /**
     * Each class may be registered once; a second call with an equal ClassRef throws and leaves
     * the first entry in place.
     */
    public void addInitializer(final ClassRef kClass, final UnaryFunction function1) {
        final Map map = (Map)this.target;
        if (!map.containsKey(kClass)) {
            map.put(kClass, new InitializerEntry(kClass, function1));
            return;
        }
        throw new IllegalArgumentException(("A `initializer` with the same `clazz` has already been added: " + kClass.getName() + "."));
    }
    
    /**
     * The LinkedHashMap keeps insertion order, so the chain lists initializers in the order
     * addInitializer was called. The copy gives the chain its own array, detached from the map.
     */
    public InitializerChain build() {
        final Collection<InitializerEntry> values = (Collection<InitializerEntry>)((LinkedHashMap)this.target).values();
        Checks.checkNotNullParameter(values, "initializers");
        final InitializerEntry[] array = (InitializerEntry[])values.toArray(new InitializerEntry[0]);
        return new InitializerChain(Arrays.copyOf(array, array.length));
    }
    
    /**
     * AtomicLong makes the increment safe when several threads call this concurrently.
     */
    @Override
    public void incrementCounter() {
        ((AtomicLong) this.target).getAndAdd(1L);
    }
    
    @Override
    public void onEvent(final int val) {
    }
    
    /**
     * Fills b from offset 0 until max bytes are read or the stream ends, and returns the count.
     * Example: max = 8 with 3 bytes left gives total = 3, then read returns -1 and 3 is returned.
     * EndOfFileException is thrown only when the stream ends before any byte arrives; max = 0
     * returns 0 without reading. Any IOException from the stream propagates unchanged through
     * rethrow.
     */
    @Override
    public int readBytes(final int max, final byte[] b) throws DefaultImageHeaderParser$Reader$EndOfFileException {
        try {
            int total;
            int lastRead;
            int read;
            total = 0;
            for (lastRead = 0; total < max; total += read) {
                read = ((InputStream)this.target).read(b, total, max - total);
                if ((lastRead = read) == -1) {
                    break;
                }
            }
            // lastRead starts at 0, so when the loop never runs (max = 0) this returns 0 instead
            // of throwing.
            if (total != 0 || lastRead != -1) {
                return total;
            }
            throw new DefaultImageHeaderParser$Reader$EndOfFileException();
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    /**
     * Combines two single bytes into one value, first byte high. Java evaluates the left call
     * first, so bytes 0x12 then 0x34 give 0x1234. Either read can throw at end of stream.
     */
    @Override
    public int readInt() throws DefaultImageHeaderParser$Reader$EndOfFileException {
        return this.readShort() << 8 | this.readShort();
    }
    
    /**
     * Reads exactly one byte (0 to 255) and widens it; end of stream throws instead of returning
     * -1.
     */
    @Override
    public short readShort() throws DefaultImageHeaderParser$Reader$EndOfFileException {
        try {
            final int read = ((InputStream)this.target).read();
            if (read == -1) {
                throw new DefaultImageHeaderParser$Reader$EndOfFileException();
            }
            return (short)read;
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    /**
     * A negative count skips nothing and returns 0.
     */
    @Override
    public long skip(long count) {
        try {
            long remaining;
            final InputStream inputStream = (InputStream)this.target;
            if (count < 0L) {
                return 0L;
            }
            remaining = count;
            while (remaining > 0L) {
                final long skipped = inputStream.skip(remaining);
                // InputStream.skip may return 0 before the end of the stream, so a zero result
                // alone cannot end the loop.
                if (skipped <= 0L) {
                    // Nothing skipped: read a single byte to detect the end of the stream
                    if (inputStream.read() == -1) {
                        break;
                    }
                    remaining -= 1L;
                }
                else {
                    remaining -= skipped;
                }
            }
            // Returns how many bytes were actually passed over. Example: count = 10 with 4 bytes left
            // ends with remaining = 6 and returns 4.
            return count - remaining;
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    /**
     * Acts only when the insets differ from the last ones stored on the layout, so repeated
     * identical insets cause no relayout. A positive top inset turns status-bar background drawing
     * on and keeps the view drawing. With no top inset and no background, the layout is marked
     * will-not-draw.
     */
    @Override
    public WindowInsetsState applyWindowInsets(final View view, final WindowInsetsState windowInsets) {
        final WindowInsetsHelper helper = windowInsets.impl;
        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout)this.target;
        if (!Objects.equals(coordinatorLayout.mLastInsets, windowInsets)) {
            coordinatorLayout.mLastInsets = windowInsets;
            final boolean hasTopInset = windowInsets.getTopInset() > 0;
            coordinatorLayout.mDrawStatusBarBackground = hasTopInset;
            coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.getBackground() == null);
            Label_0120: {
                if (!helper.isConsumed()) {
                    for (int childCount = coordinatorLayout.getChildCount(), i = 0; i < childCount; ++i) {
                        final View child = coordinatorLayout.getChildAt(i);
                        final WeakHashMap viewMap = ViewState.viewMap;
                        if (child.getFitsSystemWindows() && ((LayoutParamsCompat)child.getLayoutParams()).behavior != null && helper.isConsumed()) {
                            break Label_0120;
                        }
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        return windowInsets;
    }
    
    @Override
    public void onPostMessage(final WebView webView, final InvocationHandler invocationHandler, final Uri uri, final boolean isMainFrame, final InvocationHandler invocationHandler2) {
        final WebMessageBoundaryInterface webMessageBoundaryInterface = (WebMessageBoundaryInterface)BoundaryProxies.castTo(WebMessageBoundaryInterface.class, invocationHandler);
        final InvocationHandler[] ports = webMessageBoundaryInterface.getPorts();
        final PortHolder[] array = new PortHolder[ports.length];
        for (int i = 0; i < ports.length; ++i) {
            final PortHolder portHolder = new PortHolder();
            portHolder.port = (WebMessagePortBoundaryInterface)BoundaryProxies.castTo(WebMessagePortBoundaryInterface.class, ports[i]);
            array[i] = portHolder;
        }
        WebMessageImpl webMessageImpl;
        // When array-buffer payloads are supported, payload type 0 carries a string and type 1 an
        // array buffer. Any other type leaves the message null, and the handler is not called.
        if (FeatureFlags.ARRAY_BUFFER_FEATURE.isSupported()) {
            final WebMessagePayloadBoundaryInterface webMessagePayloadBoundaryInterface = (WebMessagePayloadBoundaryInterface)BoundaryProxies.castTo(WebMessagePayloadBoundaryInterface.class, webMessageBoundaryInterface.getMessagePayload());
            final int type = webMessagePayloadBoundaryInterface.getType();
            if (type != 0) {
                if (type != 1) {
                    webMessageImpl = null;
                }
                else {
                    webMessageImpl = new WebMessageImpl(webMessagePayloadBoundaryInterface.getAsArrayBuffer());
                }
            }
            else {
                webMessageImpl = new WebMessageImpl(webMessagePayloadBoundaryInterface.getAsString());
            }
        }
        else {
            // Without array-buffer support, the message is built from the plain data string.
            webMessageImpl = new WebMessageImpl(webMessageBoundaryInterface.getData());
        }
        if (webMessageImpl != null) {
            final IsomorphicObjectBoundaryInterface replyProxy = (JsReplyProxyBoundaryInterface)BoundaryProxies.castTo(JsReplyProxyBoundaryInterface.class, invocationHandler2);
            // getOrCreatePeer reuses one holder per reply proxy, so later messages from the same
            // sender get the same peer object.
            final JsReplyProxyHolder peer = (JsReplyProxyHolder)replyProxy.getOrCreatePeer(new PeerFactory(replyProxy, 4));
            ((WebMessageHandler)this.target).onPostMessage(webView, webMessageImpl, uri, isMainFrame, peer);
        }
    }
    
    @Override
    public boolean onPanelChanged(final MenuModel subMenu) {
        // Kind 2 handles a popup's submenu; any other kind treats the target as a MenuDelegate.
        switch (this.kind) {
            case 2: {
                final PopupHelper popupHelper = (PopupHelper)this.target;
                final MenuModel menu = popupHelper.menu;
                boolean handled = false;
                // Opening the popup's own menu is ignored and returns false; only a different menu
                // records the opened item id and lets the callback decide the result.
                if (subMenu != menu) {
                    popupHelper.openSubMenuId = ((SubMenuModel)subMenu).item.id;
                    final MenuPresenterCallback callback = popupHelper.callback;
                    if (callback != null) {
                        handled = callback.onPanelChanged(subMenu);
                    }
                }
                return handled;
            }
            default: {
                final MenuDelegate menuDelegate = (MenuDelegate)this.target;
                // Only a root menu with an action bar is reported to the window callback, and not
                // after the delegate is destroyed. This branch returns true in every case.
                if (subMenu == subMenu.getRootMenu() && menuDelegate.hasActionBar) {
                    final Window.Callback callback = menuDelegate.window.getCallback();
                    if (callback != null && !menuDelegate.destroyed) {
                        callback.onMenuOpened(108, subMenu);
                    }
                }
                return true;
            }
        }
    }
    
    @Override
    public void logEvent(final Bundle bundle, final String name) {
        final BreadcrumbReceiver breadcrumbReceiver = (BreadcrumbReceiver)this.target;
        if (breadcrumbReceiver != null) {
            try {
                final String breadcrumb = "$A$:" + toJsonEvent(bundle, name);
                final BreadcrumbLogger logger = breadcrumbReceiver.logger;
                logger.worker.queue.submit(new BreadcrumbTask(logger, System.currentTimeMillis() - logger.startTime, breadcrumb, 0));
            }
            catch (JSONException ex) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", (Throwable)null);
            }
        }
    }
    
    @Override
    public Object get() {
        // Kind 15 returns the plan component and throws if it is null; kind 10 builds a processor
        // from the held context. Every other kind opens a new event store on the context from the
        // target provider, so each call returns a new instance.
        switch (this.kind) {
            default: {
                return new EventStore((Context)((ContextProvider)this.target).get(), EventStore.SCHEMA_VERSION, "com.google.android.datatransport.events");
            }
            case 15: {
                final PlanComponent component = (PlanComponent)((PlanInfo)this.target).provider;
                BundleUtils.requireNonNull(component);
                return component;
            }
            case 10: {
                return new ProcessorImpl((Context)((Holder) this.target).value, new FontSource(21), new DeferredValue(19), 11, false);
            }
        }
    }
    
    @Override
    public LinkResult loadLinkResult(final String s) {
        Checks.checkNotNullParameter(s, "uid");
        final SharedPreferences sharedPreferences = (SharedPreferences)this.target;
        final String string = sharedPreferences.getString(key("link_token_key", s), (String)null);
        if (string == null) {
            return null;
        }
        final String string2 = sharedPreferences.getString(key("link_verdict", s), (String)null);
        if (string2 == null) {
            return null;
        }
        Object result;
        try {
            result = Result.constructor_impl(LinkVerdict.valueOf(string2));
        }
        catch (Throwable t) {
            result = Result.constructor_impl(ResultKt.createFailure(t));
        }
        final LinkVerdict e = (LinkVerdict)(Result.isFailure_impl(result) ? null : result);
        if (e == null) {
            return null;
        }
        return new LinkResult(string, e, sharedPreferences.getLong(key("link_at", s), 0L));
    }
    
    @Override
    public void saveLink(final String s, final LinkResult linkResult) {
        Checks.checkNotNullParameter(s, "uid");
        ((SharedPreferences)this.target).edit().putString(key("link_token_key", s), linkResult.tokenKey)
                .putString(key("link_verdict", s), linkResult.verdict.name()).putLong(key("link_at", s), linkResult.linkedAt).apply();
    }
    
    @Override
    public PendingPurchase loadPendingPurchase() {
        final SharedPreferences sharedPreferences = (SharedPreferences)this.target;
        final String string = sharedPreferences.getString("pending_purchase_token", (String)null);
        if (string == null) {
            return null;
        }
        final String string2 = sharedPreferences.getString("pending_product_id", (String)null);
        if (string2 == null) {
            return null;
        }
        return new PendingPurchase(string, string2);
    }
    
    @Override
    public CacheEntry readCache(final String s) {
        Checks.checkNotNullParameter(s, "uid");
        final SharedPreferences sharedPreferences = (SharedPreferences)this.target;
        if (!sharedPreferences.contains(key("cache_active", s))) {
            return null;
        }
        final boolean boolean1 = sharedPreferences.getBoolean(key("cache_active", s), false);
        final long long1 = sharedPreferences.getLong(key("cache_expires_at", s), -1L);
        Long value;
        if (long1 != -1L) {
            value = long1;
        }
        else {
            value = null;
        }
        return new CacheEntry(boolean1, value, sharedPreferences.getLong(key("cache_read_at", s), 0L));
    }
    
    @Override
    public Boolean readLastApplied(final String s) {
        final SharedPreferences sharedPreferences = (SharedPreferences)this.target;
        if (sharedPreferences.contains(key("last_applied", s))) {
            return sharedPreferences.getBoolean(key("last_applied", s), false);
        }
        return null;
    }
    
    @Override
    public ReplyResult resolve(final MemoryKey key) {
        return null;
    }
    
    @Override
    public Cursor queryThumbnail(final Uri uri) {
        final String[] args = {uri.getLastPathSegment()};
        return ((ContentResolver)this.target)
                .query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, THUMBNAIL_PROJECTION, "kind = 1 AND image_id = ?", args, null);
    }
    
    @Override
    public void setReceiver(final BreadcrumbReceiver target) {
        this.target = target;
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", (Throwable)null);
        }
    }
    
    @Override
    public void notifyChanged(MenuModel menuBuilder, final boolean allMenusAreClosing) {
        // Kind 2 closes the whole menu tree when a submenu closes, then forwards to the popup's
        // callback if one is set.
        switch (this.kind) {
            case 2: {
                if (menuBuilder instanceof SubMenuModel) {
                    ((SubMenuModel)menuBuilder).parentMenu.getRootMenu().close(false);
                }
                final MenuPresenterCallback callback = ((PopupHelper)this.target).callback;
                if (callback != null) {
                    callback.notifyChanged(menuBuilder, allMenusAreClosing);
                }
                return;
            }
            default: {
                // Panels are matched by their root menu, so a submenu is looked up through its
                // root. When no panel holds that menu, nothing closes.
                final MenuDelegate menuDelegate = (MenuDelegate)this.target;
                final MenuModel rootMenu = menuBuilder.getRootMenu();
                final int isSubMenu = (rootMenu != menuBuilder) ? 1 : 0;
                if (isSubMenu != 0) {
                    menuBuilder = rootMenu;
                }
                // Find the panel that shows this menu
                final PanelState[] panels = menuDelegate.panels;
                final int count = panels != null ? panels.length : 0;
                PanelState panel = null;
                for (int i = 0; i < count; i++) {
                    final PanelState state = panels[i];
                    if (state != null && state.menu == menuBuilder) {
                        panel = state;
                        break;
                    }
                }
                if (panel != null) {
                    // Closing a submenu first reports the root menu closed for its panel, then
                    // always closes that panel. A root menu closes its panel only as far as
                    // allMenusAreClosing says.
                    if (isSubMenu != 0) {
                        menuDelegate.callOnPanelClosed(panel.featureId, panel, rootMenu);
                        menuDelegate.closePanel(panel, true);
                    }
                    else {
                        menuDelegate.closePanel(panel, allMenusAreClosing);
                    }
                }
                return;
            }
        }
    }
    
    @Override
    public void saveCache(final String s, final CacheEntry cacheEntry) {
        Checks.checkNotNullParameter(s, "uid");
        final SharedPreferences.Editor clear = ((SharedPreferences)this.target).edit();
        final String key = key("cache_active", s);
        final boolean a = cacheEntry.active;
        final SharedPreferences.Editor editor = clear.putBoolean(key, a);
        final String key3 = key("cache_expires_at", s);
        final Long b = cacheEntry.expiresAt;
        long longValue;
        if (b != null) {
            longValue = b;
        }
        else {
            longValue = -1L;
        }
        final SharedPreferences.Editor editor2 = editor.putLong(key3, longValue);
        final String key2 = key("cache_read_at", s);
        editor2.putLong(key2, cacheEntry.readAt).apply();
    }
    
    @Override
    public String[] getSupportedFeatures() {
        return new String[] { "WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER" };
    }
    
    @Override
    public void onResourceReady(final MemoryKey key, final Bitmap bitmap, final Map map) {
        ((ImageTarget)this.target).put(key, bitmap, map, Checks.allocationByteCount(bitmap));
    }
    
    @Override
    public void savePendingPurchase(final PendingPurchase pendingPurchase) {
        final SharedPreferences.Editor editor = ((SharedPreferences)this.target).edit();
        if (pendingPurchase == null) {
            editor.remove("pending_purchase_token").remove("pending_product_id");
        }
        else {
            editor.putString("pending_purchase_token", pendingPurchase.purchaseToken).putString("pending_product_id", pendingPurchase.productId);
        }
        editor.apply();
    }
    
    @Override
    public Object handleCorruption(final CorruptionException ex) {
        return ((UnaryFunction)this.target).invoke(ex);
    }
    
    @Override
    public Object then(final Task task) {
        try {
            final ErrorHandler errorHandler = (ErrorHandler)this.target;
            errorHandler.getClass();
            final Bundle bundle = (Bundle)task.getResult(IOException.class);
            if (bundle == null) {
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            final String registrationId = bundle.getString("registration_id");
            if (registrationId != null) {
                return registrationId;
            }
            final String unregistered = bundle.getString("unregistered");
            if (unregistered != null) {
                return unregistered;
            }
            final String error = bundle.getString("error");
            if ("RST".equals(error)) {
                throw new IOException("INSTANCE_ID_RESET");
            }
            if (error != null) {
                throw new IOException(error);
            }
            final String value = String.valueOf(bundle);
            Log.w("FirebaseInstanceId", StringBuilders.appendTo("Unexpected response: ", value, new StringBuilder(value.length() + 21)), (Throwable)new Throwable());
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    @Override
    public void writeLastApplied(final String s, final boolean b) {
        ((SharedPreferences)this.target).edit().putBoolean(key("last_applied", s), b).apply();
    }
}
