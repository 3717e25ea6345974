/*
 * Adapts one target object to many small callback interfaces. Each constructor stores a target and
 * a type code, and each method casts the target to the class it expects, so callers must only use
 * the methods that fit how the holder was built. The type code picks branches in onItemSelected,
 * dispatchMenuEvent and get. The largest part compiles regular expressions: with type 1 the target
 * is a RegexProgram, and compile walks a parsed re2j Regexp tree, adding instructions through
 * newInstruction and joining fragments by patching their open exits. Other methods bridge to
 * WebView boundary interfaces, a property file, digest keys, layout offsets, coroutine
 * continuations and a splash screen.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.credentials.exceptions.GetCredentialException;

import com.dalbenex.eyecareplus.splash.SplashActivity;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public class ResourceHolder implements UriCursorQuery, ActionModeCallback, LoaderFactory, FetcherFactory, DigestUpdater, DataUpdater, InstanceSupplier, ValueSource, ChildBoundsCallback, CallbackTarget, WebViewProviderSource {
   /**
    * The only column that queryThumbnail asks the media provider for.
    */
   public static final String[] thumbnailProjection;
   /**
    * Inclusive low-high pairs: 0 to 9 and 11 to 1114111, every code point except newline;
    * compileCharClass recognises this exact shape.
    */
   public static final int[] notNewlineRanges;
   /**
    * One inclusive range from 0 to 1114111, the highest Unicode code point.
    */
   public static final int[] anyCharRanges;
   /**
    * Every method casts this to its own expected class, so it must match the constructor and type
    * used.
    */
   public Object target;
   /**
    * Set by each constructor; onItemSelected, dispatchMenuEvent and get branch on it.
    */
   public final int type;
   public static volatile ResourceHolder instance;
   static {
      notNewlineRanges = new int[]{0, 9, 11, 1114111};
      anyCharRanges = new int[]{0, 1114111};
      thumbnailProjection = new String[]{"_data"};
   }

   /**
    * Builds the target for the type code: a regex program (1), an empty atomic reference (6),
    * nothing (7, target stays null), an empty deque (8), an asynchronous main-thread handler (12),
    * a hash map (20), an 8-byte buffer (27), else a hash set.
    */
   public ResourceHolder(int type, byte marker) {
      this.type = type;
      switch (type) {
         case 1: {
            RegexProgram program = new RegexProgram(1);
            // Ten slots at first; newInstruction doubles the array when it fills.
            program.instructions = new RegexInstruction[10];
            program.instructionCount = 0;
            // compileCapture only ever raises this count.
            program.captureCount = 2;
            this.target = program;
            // Filling index 0 now means every later fragment starts above 0, so a start of 0 can
            // mark a fragment that matches nothing.
            newInstruction(5);
            return;
         }
         case 6:
            this.target = new AtomicReference<>(null);
            return;
         case 7:
            return;
         case 8: {
            char[] chars = TextTables.CHARS;
            this.target = new ArrayDeque<>(0);
            return;
         }
         case 12:
            // Messages from an asynchronous handler are not held back by synchronization barriers
            // on the main looper.
            this.target = Handler.createAsync(Looper.getMainLooper());
            return;
         case 20:
            this.target = new HashMap<>();
            return;
         case 27:
            // Room for exactly one long, reused by updateDigest.
            this.target = ByteBuffer.allocate(8);
            return;
         default:
            this.target = new HashSet<>();
            return;
      }
   }

   @Override
   public View findViewAt(final int index) {
      return ((LayoutManagerHost) this.target).getChildAt(index);
   }

   @Override
   public int getOffsetRight(final View view) {
      ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
      return view.getRight() + ((ItemLayoutParams) view.getLayoutParams()).decorInsets.right + layoutParams.rightMargin;
   }

   @Override
   public boolean onItemSelected(MenuBuilder menu, MenuItem item) {
      switch (this.type) {
         case 3: {
            MenuItemClickListener listener = ((ActionMenuView) this.target).G;
            return listener != null && ((Toolbar) ((DecorViewWrapper) listener).toolbar).N.a(item);
         }
         default:
            return false;
      }
   }

   @Override
   public void updateDigest(final byte[] keyBytes, final Object data, final MessageDigest digest) {
      Long value = (Long) data;
      digest.update(keyBytes);
      // The buffer is shared by all calls on this holder, so it stays locked while rewound, filled
      // and read.
      synchronized ((ByteBuffer) this.target) {
         ((Buffer) (ByteBuffer) this.target).position(0);
         digest.update(((ByteBuffer) this.target).putLong(value.longValue()).array());
      }
   }

   @Override
   public StaticsBoundaryInterface getStatics() {
      return (StaticsBoundaryInterface) BoundaryProxies.castToBoundaryInterface(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getStatics());
   }

   @Override
   public void dispatchMenuEvent(MenuBuilder menu) {
      switch (this.type) {
         case 3: {
            ResourceHolder callback = ((ActionMenuView) this.target).B;
            if (callback != null) {
               callback.dispatchMenuEvent(menu);
            }
            return;
         }
         default: {
            Toolbar toolbar = (Toolbar) this.target;
            OverflowPresenter presenter = toolbar.a.A;
            if (presenter == null || !presenter.isOverflowMenuShowing()) {
               for (MenuItemProvider provider : (CopyOnWriteArrayList<MenuItemProvider>) toolbar.N.b) {
                  ((MenuProviderAdapter) provider).host.onPrepareMenu(menu);
               }
            }
            return;
         }
      }
   }

   @Override
   public int getOffsetLeft(final View view) {
      ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
      return view.getLeft() - ((ItemLayoutParams) view.getLayoutParams()).decorInsets.left - layoutParams.leftMargin;
   }

   /**
    * Resumes the waiting coroutine with a successful result only while it is still active, so a
    * cancelled caller is left alone.
    */
   public void deliverResult(final Object response) {
      CredentialResponse result = (CredentialResponse) response;
      CancellableContinuation continuation = (CancellableContinuation) this.target;
      if (continuation.isActive()) {
         continuation.resumeWith(Result.constructor_impl(result));
      }
   }

   @Override
   public int getParentStart() {
      return ((LayoutManagerHost) this.target).getPaddingLeft();
   }

   @Override
   public int getRemainingCount() {
      LayoutManagerHost layout = (LayoutManagerHost) this.target;
      return layout.width - layout.getPaddingRight();
   }

   /**
    * Holds the controller's lock throughout, so uncaught exceptions from several threads are
    * handled one at a time, and blocks until the queued report task ends.
    */
   public void handleUncaughtException(final com.google.firebase.crashlytics.internal.settings.a settingsProvider, final Thread thread, final Throwable ex) {
      com.google.firebase.crashlytics.internal.common.a controller = (com.google.firebase.crashlytics.internal.common.a) this.target;
      synchronized (controller) {
         String message = "Handling uncaught exception \"" + ex + "\" from thread " + thread.getName();
         // Level 3 is Android's debug level, so this logs only when debug logging is on for the
         // tag.
         if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", message, null);
         }

         FirebaseAnalyticsProvider.assertBackgroundThread();
         final long currentTimeMillis = System.currentTimeMillis();
         BackgroundWorker worker = controller.e.a;
         UncaughtExceptionTask exceptionTask = new UncaughtExceptionTask(controller, currentTimeMillis, ex, thread, settingsProvider);
         Task task;
         // Chaining onto the current tail and storing the result as the new tail under one lock
         // keeps tasks in submission order.
         synchronized (worker.tailLock) {
            task = ((Task) worker.tail).continueWithTask((ExecutorService) worker.executor, new TaskContinuation(exceptionTask, 13));
            worker.tail = task;
         }

         try {
            // A timeout or other failure is logged and swallowed, so the handler always returns.
            TaskAwaiter.await(task);
         } catch (TimeoutException timeout) {
            Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
         } catch (Exception error) {
            Log.e("FirebaseCrashlytics", "Error handling uncaught exception", error);
         }
      }
   }

   @Override
   public String[] getFeatures() {
      return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
   }

   @Override
   public AssetDataFetcher createLoader(AssetManager assetManager, String path) {
      return new AssetPathFetcher(assetManager, path, 0);
   }

   @Override
   public UriModelLoader createAdapter(PlanInfo factory) {
      return new AssetLoader(0, (AssetManager) this.target, this);
   }

   /**
    * The caller must choose a type that matches what later method calls will cast the target to.
    */
   public ResourceHolder(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   /**
    * Loads the property file, falling back to a new empty file when it is missing or unreadable,
    * then records the fixed api_key value.
    */
   public ResourceHolder(StorageConfig config) {
      try {
         this.type = 13;
         File directory = config.directory;
         // A null directory fails here, before any file is touched.
         BoundaryProxies.requireNonNull(directory);
         PropertyStore store = new PropertyStore(directory, config.fileName, config.logger);
         this.target = store;
         File file = (File) store.file;
         boolean loaded = false;
         if (file.exists()) {
            try {
               FileInputStream stream = new FileInputStream(file);
               try {
                  ((Properties) store.properties).load(stream);
               } catch (Throwable error) {
                  // Hands the stream and load failure to closeFinally, then rethrows so the outer
                  // handler deletes the file.
                  ColorFilters.closeFinally(stream, error);
                  throw error;
               }
               stream.close();
               loaded = true;
            } catch (Throwable error) {
               // Any read failure discards the file so it is rebuilt below; logging happens only
               // when a logger was configured.
               file.delete();
               EventLogger logger = (EventLogger) store.logger;
               if (logger != null) {
                  logger.error("Failed to load property file with path " + file.getAbsolutePath() + ", error stacktrace: "
                          + StackTraceUtil.stackTraceToString(error));
               }
            }
         }
         // Reached when the file was missing or just deleted: recreates parent directories and an
         // empty file.
         if (!loaded) {
            file.getParentFile().mkdirs();
            file.createNewFile();
         }
         String property = ((Properties) store.properties).getProperty("api_key", null);
         // A different stored key invalidates the stored identity
         if (property == null ? false : !property.equals("YOUR_API_KEY")) {
            // E.g. a stored key other than the fixed one clears all four keys; a missing or equal
            // key clears nothing.
            Iterable keys = CollectionUtil.listOf(new String[]{"user_id", "device_id", "api_key", "experiment_api_key"});
            for (String key : (Iterable<String>) keys) {
               ((Properties) store.properties).remove(key);
            }
            store.save();
         }
         // Written every time, whether or not anything was cleared.
         store.putProperty("api_key", "YOUR_API_KEY");
      } catch (Throwable error) {
         // Checked failures, such as IO errors from file creation, leave the constructor
         // unwrapped.
         throw ResourceHolder.<RuntimeException>sneakyThrow(error);
      }
   }

   @Override
   public Cursor queryThumbnail(Uri uri) {
      String[] selectionArgs = new String[]{uri.getLastPathSegment()};
      ContentResolver resolver = (ContentResolver) this.target;
      return resolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbnailProjection, "kind = 1 AND video_id = ?", selectionArgs, null);
   }

   @Override
   public WebViewProviderBoundaryInterface createWebView(WebView webView) {
      return (WebViewProviderBoundaryInterface) BoundaryProxies.castToBoundaryInterface(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).createWebView(webView));
   }

   @Override
   public Object get() {
      switch (this.type) {
         case 14: {
            ComponentInstance component = (ComponentInstance) ((PlanInfo) this.target).component;
            BundleUtils.requireProvided(component);
            return component;
         }
         default: {
            ClientOptions options = (ClientOptions) ((OptionsHolder) this.target).options;
            return options.configValue;
         }
      }
   }

   @Override
   public ProfileStoreBoundaryInterface getProfileStore() {
      return (ProfileStoreBoundaryInterface) BoundaryProxies.castToBoundaryInterface(ProfileStoreBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getProfileStore());
   }

   @Override
   public Object updateData(final SuspendTransform transform, final CoroutineContinuation continuation) {
      Object result = ((UpdatableStore) this.target).updateData(new androidx.datastore.core.e(transform), continuation);
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }
      return KotlinUnit.INSTANCE;
   }

   public void dispatchRequest(BillingResult result, List purchases) {
      kotlinx.coroutines.d deferred = (kotlinx.coroutines.b) this.target;
      deferred.D(new PurchasesResult(result, purchases));
   }

   /**
    * Made accessible at once, so later reflective access works even on non-public fields.
    */
   public ResourceHolder(Field field) {
      this.type = 23;
      this.target = field;
      field.setAccessible(true);
   }

   public void applySplashTheme(Resources.Theme theme, TypedValue value) {
      // Does nothing when the attribute fails to resolve or yields resource id 0, Android's value
      // for no resource.
      if (theme.resolveAttribute(SplashAttr.postSplashScreenTheme, value, true)) {
         int resourceId = value.resourceId;
         if (resourceId != 0) {
            ((SplashActivity) this.target).setTheme(resourceId);
         }
      }
   }

   public void setupSplash() {
      // One TypedValue serves every lookup, so each resolveAttribute overwrites the previous
      // result.
      TypedValue splashTypedValue = new TypedValue();
      Context activity = (SplashActivity) this.target;
      Resources.Theme splashTheme = activity.getTheme();
      splashTheme.resolveAttribute(SplashAttr.windowSplashScreenBackground, splashTypedValue, true);
      if (splashTheme.resolveAttribute(SplashAttr.windowSplashScreenAnimatedIcon, splashTypedValue, true)) {
         CursorUtil.loadDrawable(activity, splashTypedValue.resourceId);
      }

      splashTheme.resolveAttribute(SplashAttr.splashScreenIconSize, splashTypedValue, true);
      // Runs last and resolves its own attribute into the same value.
      this.applySplashTheme(splashTheme, splashTypedValue);
   }

   public Identity getIdentity() {
      // Either id may be null, for instance after the constructor cleared them.
      PropertyStore store = (PropertyStore) this.target;
      String userId = ((Properties) store.properties).getProperty("user_id", null);
      String deviceId = ((Properties) store.properties).getProperty("device_id", null);
      return new Identity(userId, deviceId);
   }

   public SnapshotHandle commitAndGet() {
      // Commits and reads back the same key under the cache lock, so no other cache call slips
      // between; null when no snapshot exists.
      DiskCacheEditor editor = (DiskCacheEditor) this.target;
      coil.disk.a cache = (coil.disk.a) editor.cache;
      DiskCacheSnapshot snapshot;
      synchronized (cache) {
         editor.complete(true);
         snapshot = cache.F(((DiskCacheEntry) editor.entry).key);
      }
      if (snapshot != null) {
         return new SnapshotHandle(snapshot);
      }
      return null;
   }

   public void incrementTableIds(Set tableIds) {
      // An empty set returns without touching the state.
      if (!tableIds.isEmpty()) {
         kotlinx.coroutines.flow.l state = (kotlinx.coroutines.flow.l) this.target;
         Object current;
         int[] newState;
         // Adds one at each index in tableIds and retries until the call with the read value and
         // new array returns true; e.g. [0,2,5] with ids {1,7} gives [0,3,5].
         do {
            current = state.f();
            int[] counts = (int[]) current;
            int length = counts.length;
            newState = new int[length];
            for (int i = 0; i < length; i++) {
               newState[i] = tableIds.contains(Integer.valueOf(i)) ? counts[i] + 1 : counts[i];
            }
            ResultHolder nullValue = CursorUtil.NULL_VALUE;
            if (current == null) {
               current = nullValue;
            }
         } while (!state.i(current, newState));
      }
   }

   public void onCredentialError(Object exception) {
      // Resumes the coroutine with a failure built from the error, only while it is still active.
      GetCredentialException error = (GetCredentialException) exception;
      CancellableContinuation continuation = (CancellableContinuation) this.target;
      if (continuation.isActive()) {
         continuation.resumeWith(Result.constructor_impl(kotlin.b.a(error)));
      }
   }

   public void recycle(PooledEntry entry) {
      // Clearing before pooling keeps no stale references; the lock is needed because ArrayDeque
      // is not synchronized.
      synchronized (this) {
         entry.key = null;
         entry.value = null;
         ((ArrayDeque) this.target).offer(entry);
      }
   }

   /**
    * Appends one instruction and returns a fragment starting at its index with no exits; e.g. with
    * 10 slots full, the array grows to 20 and the instruction lands at index 10.
    */
   public RegexFragment newInstruction(int op) {
      int count = ((RegexProgram) this.target).instructionCount;
      RegexInstruction[] regexInstructions = (RegexInstruction[]) ((RegexProgram) this.target).instructions;
      if (count >= regexInstructions.length) {
         Object[] copy = Arrays.copyOf(regexInstructions, regexInstructions.length * 2);
         ((RegexProgram) this.target).instructions = (RegexInstruction[]) copy;
      }

      int pc = ((RegexProgram) this.target).instructionCount;
      RegexInstruction pcInstruction = new RegexInstruction();
      pcInstruction.op = op;
      ((RegexInstruction[]) ((RegexProgram) this.target).instructions)[pc] = pcInstruction;
      ((RegexProgram) this.target).instructionCount = pc + 1;
      return new RegexFragment(pc, 0, 2);
   }

   /**
    * Returns a fragment whose start is its entry instruction and whose out lists open exits, each
    * an instruction index shifted left once, low bit 0 for the out slot and 1 for arg.
    */
   public RegexFragment compile(com.google.re2j.Regexp re) {
      RegexFragment frag;
      RegexFragment subFrag;
      int pc;
      RegexInstruction altInst;
      boolean nonGreedy;
      switch (re.a) {
         case NO_MATCH:
            // Start 0 marks a fragment that matches nothing.
            return new RegexFragment(0, 0, 2);
         case EMPTY_MATCH:
            return this.compileEmptyMatch();
         case LITERAL:
            int[] runes = re.d;
            if (runes.length == 0) {
               return this.compileEmptyMatch();
            }
            frag = null;
            // Each rune becomes a one-rune class, chained in order; e.g. "ab" patches a's exit to
            // b.
            for (int rune : runes) {
               subFrag = this.compileCharClass(re.b, new int[]{rune});
               if (frag == null) {
                  frag = subFrag;
               } else {
                  frag = this.concatFragments(frag, subFrag);
               }
            }
            return frag;

         case CHAR_CLASS:
            return this.compileCharClass(re.b, re.d);

         case ANY_CHAR_NOT_NL:
            return this.compileCharClass(0, notNewlineRanges);

         case ANY_CHAR:
            return this.compileCharClass(0, anyCharRanges);

         case BEGIN_LINE:
            return this.compileEmptyWidth(1); // EMPTY_BEGIN_LINE

         case END_LINE:
            return this.compileEmptyWidth(2); // EMPTY_END_LINE

         case BEGIN_TEXT:
            return this.compileEmptyWidth(4); // EMPTY_BEGIN_TEXT

         case END_TEXT:
            return this.compileEmptyWidth(8); // EMPTY_END_TEXT

         case WORD_BOUNDARY:
            return this.compileEmptyWidth(16); // EMPTY_WORD_BOUNDARY

         case NO_WORD_BOUNDARY:
            return this.compileEmptyWidth(32); // EMPTY_NO_WORD_BOUNDARY

         case CAPTURE:
            // Group n uses slots 2n and 2n+1, e.g. group 1 opens 2 and closes 3 around the body.
            frag = this.compileCapture(re.g << 1);
            subFrag = this.compile(re.c[0]);
            RegexFragment endCapture = this.compileCapture((re.g << 1) | 1);
            return this.concatFragments(this.concatFragments(frag, subFrag), endCapture);

         case STAR:
            subFrag = this.compile(re.c[0]);
            // Flag bit 0x20 makes the repetition non-greedy.
            return this.compileRepeat(subFrag, (re.b & 0x20) != 0);

         case PLUS:
            subFrag = this.compile(re.c[0]);
            frag = this.compileRepeat(subFrag, (re.b & 0x20) != 0);
            // Starting at the body means it must match once before the loop's choice; the exits
            // are the loop's.
            return new RegexFragment(subFrag.start, frag.out, 2);

         case QUEST:
            subFrag = this.compile(re.c[0]);
            nonGreedy = (re.b & 0x20) != 0;
            frag = this.newInstruction(1); // INST_ALT

            pc = frag.start;
            altInst = ((RegexInstruction[]) ((RegexProgram) this.target).instructions)[pc];
            // Greedy puts the body on out and leaves arg open, so the body is tried first;
            // non-greedy swaps them.
            if (nonGreedy) {
               altInst.arg = subFrag.start;
               frag.out = (pc << 1);
            } else {
               altInst.out = subFrag.start;
               frag.out = (pc << 1) | 1;
            }
            frag.out = ((RegexProgram) this.target).append(frag.out, subFrag.out);
            return frag;

         case CONCAT:
            com.google.re2j.Regexp[] subs = re.c;
            if (subs.length == 0) {
               return this.compileEmptyMatch();
            }
            frag = null;
            for (com.google.re2j.Regexp sub : subs) {
               subFrag = this.compile(sub);
               if (frag != null) {
                  // A sub that matches nothing makes the whole concatenation match nothing.
                  subFrag = this.concatFragments(frag, subFrag);
               }
               frag = subFrag;
            }
            return frag;

         case ALTERNATE:
            com.google.re2j.Regexp[] alternatives = re.c;
            if (alternatives.length == 0) {
               return this.compileEmptyMatch();
            }
            frag = null;
            for (com.google.re2j.Regexp alternative : alternatives) {
               subFrag = this.compile(alternative);
               // No-match alternatives are dropped: one held so far is replaced, and a new one is
               // skipped.
               if (frag == null || frag.start == 0) {
                  frag = subFrag;
               } else if (subFrag.start != 0) {
                  // Earlier alternatives sit on out and are tried first; e.g. a|b|c nests as
                  // alt(alt(a,b),c).
                  RegexFragment alt = this.newInstruction(1); // INST_ALT

                  pc = alt.start;
                  altInst = ((RegexInstruction[]) ((RegexProgram) this.target).instructions)[pc];
                  altInst.out = frag.start;
                  altInst.arg = subFrag.start;
                  alt.out = ((RegexProgram) this.target).append(frag.out, subFrag.out);

                  frag = alt;
               }
            }
            return frag;

         default:
            throw new IllegalStateException("regexp: unhandled case in compile");
      }
   }

   public RegexFragment compileCapture(int cap) {
      // captureCount grows to cap + 1 when needed, e.g. cap 3 makes it 4.
      RegexFragment frag = this.newInstruction(3); // INST_CAPTURE
      frag.out = (frag.start << 1);
      ((RegexInstruction[]) ((RegexProgram) this.target).instructions)[frag.start].arg = cap;
      if (((RegexProgram) this.target).captureCount < cap + 1) {
         ((RegexProgram) this.target).captureCount = cap + 1;
      }
      return frag;
   }

   public RegexFragment compileEmptyMatch() {
      RegexFragment frag = this.newInstruction(7); // INST_NOP
      frag.out = frag.start << 1;
      return frag;
   }

   public RegexFragment compileEmptyWidth(int width) {
      RegexFragment frag = this.newInstruction(4); // INST_EMPTY_WIDTH
      ((RegexInstruction[]) ((RegexProgram) this.target).instructions)[frag.start].arg = width;
      frag.out = (frag.start << 1);
      return frag;
   }

   public RegexFragment concatFragments(RegexFragment first, RegexFragment second) {
      // If either part matches nothing so does the whole; otherwise first's exits are patched to
      // second's start.
      if (first.start == 0 || second.start == 0) return new RegexFragment(0, 0, 2);
      ((RegexProgram) this.target).patch(first.out, second.start);
      return new RegexFragment(first.start, second.out, 2);
   }

   /**
    * Narrows the opcode after emitting: one rune without folding, or a range with equal bounds,
    * becomes 9; the full range 10; all but newline 11; anything else stays 8.
    */
   public RegexFragment compileCharClass(int flags, int[] newRanges) {
      RegexFragment frag = this.newInstruction(8); // INST_CHAR_CLASS
      RegexInstruction inst = ((RegexInstruction[]) ((RegexProgram) this.target).instructions)[frag.start];
      inst.runes = newRanges;
      // Folding needs flag bit 1 and a single rune whose simple fold differs from itself.
      boolean foldCase = (flags & 1) != 0 &&
              (newRanges.length == 1 && UnicodeFolding.simpleFold(newRanges[0]) != newRanges[0]);
      inst.arg = foldCase ? 1 : 0;
      frag.out = (frag.start << 1);

      // Optimizations.
      if (((inst.arg & 1) == 0 && newRanges.length == 1) ||
              (newRanges.length == 2 && newRanges[0] == newRanges[1])) {
         // Single rune matched exactly.
         inst.op = 9;
         return frag;
      }

      // Special optimization: replace .-like matcher with rune or any-rune.
      if (newRanges.length == 2 && newRanges[0] == 0 && newRanges[1] == 1114111) {
         inst.op = 10;
         return frag; // instAnyRune
      } else if (newRanges.length == 4 && newRanges[0] == 0 &&
              newRanges[1] == '\n' - 1 && newRanges[2] == '\n' + 1 && newRanges[3] == 1114111) {
         // instAnyRuneNotNL
         inst.op = 11;
         return frag;
      }

      return frag;
   }

   public RegexFragment compileRepeat(RegexFragment body, boolean nonGreedy) {
      // Loops by patching the body's exits back to the alt; the fragment's only exit is the alt's
      // free slot.
      RegexFragment alt = this.newInstruction(1); // INST_ALT
      RegexInstruction altInst = ((RegexInstruction[]) ((RegexProgram) this.target).instructions)[alt.start];
      if (nonGreedy) {
         altInst.arg = body.start;
         alt.out = (alt.start << 1);
      } else {
         altInst.out = body.start;
         alt.out = (alt.start << 1) | 1;
      }
      ((RegexProgram) this.target).patch(body.out, alt.start);
      return alt;
   }

   /**
    * Type 19 holds a flow of capacity counters starting at 0, updated by incrementTableIds.
    */
   public ResourceHolder(int capacity) {
      this.type = 19;
      int[] array = new int[capacity];
      target = ColorFilters.mutableStateFlow(array);
   }

   // Rethrows any throwable without wrapping checked exceptions.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
