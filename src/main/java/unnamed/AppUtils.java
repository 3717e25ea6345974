/*
 * Static helpers for an Android app: mapping Firebase sign-in exceptions to error types and
 * messages, showing and styling snackbars, wrapping sockets, files and streams as sources and
 * sinks with timeouts, parsing analytics event JSON, lenient %s formatting, coroutine scope
 * checks, saved-state handle creation and drawable loading. The static fields hold shared state.
 * loadDrawable switches vectorDrawableEnabled off after a missing class, isTraceEnabled caches its
 * reflective lookup in traceTagApp and isTagEnabledMethod, and createSavedStateHandle2 reads its
 * inputs through the three key fields. enableSavedStateHandles must run on the owner before
 * createSavedStateHandle2, which otherwise throws. The abstract methods are left to subclasses.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle$State;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.auth.helper.ErrorType;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.builders.MapBuilder;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AppUtils implements ErrorHandlerBase {

  /**
   * Starts true through the static block. loadDrawable clears it the first time the vector loader
   * throws NoClassDefFoundError, and from then on every call goes straight to Resources. Because
   * the field is volatile, other threads see the change without locking.
   */
  public static volatile boolean vectorDrawableEnabled;

  static {
    vectorDrawableEnabled = true;
  }

  public static int primaryCount;
  public static int secondaryCount;
  /**
   * isTraceEnabled fills this and the next field after its first successful reflective lookup.
   * While isTagEnabledMethod is still null, that method tries Trace.isEnabled first.
   */
  public static long traceTagApp;
  public static Method isTagEnabledMethod;
  public static final Continuation2[] EMPTY_CONTINUATIONS = new Continuation2[0];
  /**
   * Every ObjectPool that createPool builds shares this one instance.
   */
  public static final PoolResetter framePool = new PoolResetter(24);
  /**
   * createSavedStateHandle2 uses these three keys to pull the saved-state owner, the store owner
   * and the optional default arguments out of its extras.
   */
  public static final SavedStateOwnerKey savedStateRegistryOwnerKey = new SavedStateOwnerKey(10);
  public static final StoreOwnerKey viewModelStoreOwnerKey = new StoreOwnerKey(10);
  public static final DefaultArgsKey defaultArgsKey = new DefaultArgsKey();

  /** Returns the string stored under {@code key}, or {@code null} when the key is absent. */
  public static final String optStringOrNull(JSONObject json, String key)
      throws JSONException {
    KotlinHelpers.checkNotNullParameter(json, "<this>");
    // The has check comes first because JSONObject.getString throws JSONException for a missing
    // key, so an absent key yields null instead.
    return json.has(key) ? json.getString(key) : null;
  }

  /** Maps an authentication exception to its error type, user message and analytics code. */
  public static Triple mapAuthException(Context context, Exception exception) {
    // The checks run in this order and the first match wins. Each result holds the ErrorType, a
    // localized message and a short code string. Invalid credentials is the only FIELD_ERROR case;
    // the rest are TOAST_ERROR.
    if (exception instanceof FirebaseAuthInvalidCredentialsException) {
      return new Triple<>(
          ErrorType.FIELD_ERROR,
          context.getString(R.string.auth_error_invalid_credentials),
          "invalid_credentials");
    }
    if (exception instanceof FirebaseTooManyRequestsException) {
      return new Triple<>(
          ErrorType.TOAST_ERROR,
          context.getString(R.string.auth_error_too_many_attempts),
          "too_many_attempts");
    }
    if (exception instanceof FirebaseAuthUserCollisionException) {
      return new Triple<>(
          ErrorType.TOAST_ERROR,
          context.getString(R.string.auth_error_user_collision),
          "user_collision");
    }
    // Only an unrecognized, non-null exception is logged and reported. A null exception goes
    // straight to the general result below.
    if (exception != null) {
      Log.e(
          "AuthErrorHandler",
          ConcatUtils.concat4(
              "Unmapped auth exception: ",
              exception.getClass().getSimpleName(),
              ": ",
              exception.getMessage()),
          exception);
      CrashlyticsDelegate.instance().recordException(exception);
    }
    return new Triple<>(
        ErrorType.TOAST_ERROR, context.getString(R.string.auth_error_general), "general");
  }

  /** Shows a styled snackbar with the given message resource. */
  public static final void showMessage(View view, int messageResId, int duration) {
    KotlinHelpers.checkNotNullParameter(view, "<this>");
    String message = view.getContext().getString(messageResId);
    KotlinHelpers.checkNotNullExpressionValue(message, "getString(...)");
    Snackbar snackbar = Snackbar.make(view, message, duration);
    // Passing false skips the action-button styling, since this snackbar has no action.
    styleSnackbar(snackbar, false);
    snackbar.show();
  }

  /** Shows an indefinite styled snackbar with an optional action button. */
  public static final Snackbar showSnackbarWithAction(
      View view, String message, String actionText, Callback onUndo) {
    KotlinHelpers.checkNotNullParameter(view, "<this>");
    Snackbar snackbar = Snackbar.make(view, message, -2);
    CallbackAdapter listener = new CallbackAdapter(3, onUndo);
    // The action button is reached through the first child of the snackbar view, which is cast to
    // SnackbarContentLayout.
    Button actionView = ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getActionView();
    // A null or empty actionText hides the button (8 is View.GONE, 0 is View.VISIBLE) and drops
    // its listener. hasAction follows the same choice.
    if (!TextUtils.isEmpty(actionText)) {
      snackbar.hasAction = true;
      actionView.setVisibility(0);
      actionView.setText(actionText);
      actionView.setOnClickListener(new ActionClickListener(9, snackbar, listener));
    } else {
      actionView.setVisibility(8);
      actionView.setOnClickListener(null);
      snackbar.hasAction = false;
    }

    // Action styling is requested with true even when the button was just hidden.
    styleSnackbar(snackbar, true);
    snackbar.show();
    return snackbar;
  }

  /** Returns a sink that writes to the socket's output stream, guarded by a socket timeout. */
  public static final StreamSink createSocketSink(Socket socket) throws IOException {
    Logger logger = StreamLogging.logger;
    // One SocketTimeout serves both layers. The inner sink writes to the raw output stream, and
    // the returned outer sink wraps that inner sink with the same timeout.
    SocketTimeout timeout = new SocketTimeout(socket);
    OutputStream outputStream = socket.getOutputStream();
    KotlinHelpers.checkNotNullExpressionValue(outputStream, "getOutputStream(...)");
    StreamSink sink = new StreamSink(1, outputStream, timeout);
    return new StreamSink(0, timeout, sink);
  }

  /** Returns a source that reads from {@code file}. */
  public static final SourceWrapper openFileSource(File file) {
    // FileInputStream throws the checked FileNotFoundException when the file cannot be opened.
    // sneakyThrow passes it on unchanged even though the method declares nothing, so callers still
    // receive that exception.
    try {
      Logger logger = StreamLogging.logger;
      KotlinHelpers.checkNotNullParameter(file, "<this>");
      // This uses the shared IoTimeout.defaultInstance, whereas wrapInputSource makes a fresh
      // IoTimeout on each call.
      return new SourceWrapper(new FileInputStream(file), IoTimeout.defaultInstance);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /** Returns a source that reads from {@code stream}. */
  public static final SourceWrapper wrapInputSource(InputStream stream) {
    Logger logger = StreamLogging.logger;
    KotlinHelpers.checkNotNullParameter(stream, "<this>");
    return new SourceWrapper(stream, new IoTimeout());
  }

  /** Returns a source that reads from the socket's input stream, guarded by a socket timeout. */
  public static final SourceWrapper openSocketSource(Socket socket) throws IOException {
    Logger logger = StreamLogging.logger;
    // Mirrors createSocketSink: one SocketTimeout covers both the raw input-stream source and the
    // outer source that wraps it.
    SocketTimeout timeout = new SocketTimeout(socket);
    InputStream inputStream = socket.getInputStream();
    KotlinHelpers.checkNotNullExpressionValue(inputStream, "getInputStream(...)");
    SourceWrapper source = new SourceWrapper(inputStream, timeout);
    return new SourceWrapper(timeout, source);
  }

  /**
   * Builds an ObjectPool over a SyncPool limited to maxSize, using the given factory and the
   * shared framePool, with the fixed arguments 22 and false.
   */
  public static ObjectPool createPool(int maxSize, PoolFactory factory) {
    SyncPool pool = new SyncPool(maxSize);
    return new ObjectPool(pool, factory, framePool, 22, false);
  }

  /**
   * Builds one event from a JSON object. Only event_type is required; if it is missing, getString
   * throws JSONException. Every other field is optional and stays null when its key is absent,
   * which is why the numbers are boxed. For example, {"event_type":"open","time":5} gives
   * eventType "open", timestamp 5 and null everywhere else. A key that is present but has the
   * wrong type still throws from getLong, getDouble, getInt or getJSONObject.
   */
  public static final AmplitudeEvent parseEvent(JSONObject json) throws JSONException {
    KotlinHelpers.checkNotNullParameter(json, "<this>");
    AmplitudeEvent event = new AmplitudeEvent();
    String eventType = json.getString("event_type");
    KotlinHelpers.checkNotNullExpressionValue(eventType, "getString(...)");
    event.eventType = eventType;
    event.userId = optStringOrNull(json, "user_id");
    event.deviceId = optStringOrNull(json, "device_id");
    IngestionMetadata ingestionMetadata = null;
    event.timestamp =
        json.has("time") ? Long.valueOf(json.getLong("time")) : null;
    // Each nested object becomes a map through JsonConverters.toMap and is then passed through
    // kotlin.collections.a.W. An absent key leaves the field null.
    JSONObject eventProperties = optJsonObject(json, "event_properties");
    event.eventProperties =
        eventProperties != null
            ? kotlin.collections.a.W(JsonConverters.toMap(eventProperties))
            : null;
    JSONObject userProperties = optJsonObject(json, "user_properties");
    event.userProperties =
        userProperties != null
            ? kotlin.collections.a.W(JsonConverters.toMap(userProperties))
            : null;
    JSONObject groups = optJsonObject(json, "groups");
    event.groups =
        groups != null ? kotlin.collections.a.W(JsonConverters.toMap(groups)) : null;
    JSONObject groupProperties = optJsonObject(json, "group_properties");
    event.groupProperties =
        groupProperties != null
            ? kotlin.collections.a.W(JsonConverters.toMap(groupProperties))
            : null;
    event.appVersion = optStringOrNull(json, "app_version");
    event.platform = optStringOrNull(json, "platform");
    event.osName = optStringOrNull(json, "os_name");
    event.osVersion = optStringOrNull(json, "os_version");
    event.deviceBrand = optStringOrNull(json, "device_brand");
    event.deviceManufacturer = optStringOrNull(json, "device_manufacturer");
    event.deviceModel = optStringOrNull(json, "device_model");
    event.carrier = optStringOrNull(json, "carrier");
    event.country = optStringOrNull(json, "country");
    event.region = optStringOrNull(json, "region");
    event.city = optStringOrNull(json, "city");
    event.dma = optStringOrNull(json, "dma");
    event.language = optStringOrNull(json, "language");
    event.price =
        json.has("price") ? Double.valueOf(json.getDouble("price")) : null;
    event.quantity =
        json.has("quantity") ? Integer.valueOf(json.getInt("quantity")) : null;
    event.revenue =
        json.has("revenue") ? Double.valueOf(json.getDouble("revenue")) : null;
    event.productId = optStringOrNull(json, "productId");
    event.revenueType = optStringOrNull(json, "revenueType");
    event.locationLat =
        json.has("location_lat") ? Double.valueOf(json.getDouble("location_lat")) : null;
    event.locationLng =
        json.has("location_lng") ? Double.valueOf(json.getDouble("location_lng")) : null;
    event.ip = optStringOrNull(json, "ip");
    event.idfa = optStringOrNull(json, "idfa");
    event.idfv = optStringOrNull(json, "idfv");
    event.adid = optStringOrNull(json, "adid");
    event.androidId = optStringOrNull(json, "android_id");
    // This is the only top-level field read with optString and a null fallback instead of a has
    // check.
    event.appSetId = json.optString("android_app_set_id", null);
    event.eventId =
        json.has("event_id") ? Long.valueOf(json.getLong("event_id")) : null;
    event.sessionId =
        json.has("session_id") ? Long.valueOf(json.getLong("session_id")) : null;
    event.insertId = optStringOrNull(json, "insert_id");
    event.library = json.has("library") ? json.getString("library") : null;
    event.partnerId = optStringOrNull(json, "partner_id");
    PlanInfo plan;
    // A plan object that is present yields a PlanInfo. Each of its four sub-fields falls back to
    // null through optString.
    if (json.has("plan")) {
      JSONObject planJson = json.getJSONObject("plan");
      KotlinHelpers.checkNotNullExpressionValue(planJson, "getJSONObject(...)");
      plan =
          new PlanInfo(
              planJson.optString("branch", null),
              planJson.optString("source", null),
              planJson.optString("version", null),
              planJson.optString("versionId", null));
    } else {
      plan = null;
    }

    event.plan = plan;
    // ingestionMetadata keeps its initial null unless this key is present.
    if (json.has("ingestion_metadata")) {
      JSONObject metadataJson = json.getJSONObject("ingestion_metadata");
      KotlinHelpers.checkNotNullExpressionValue(metadataJson, "getJSONObject(...)");
      ingestionMetadata =
          new IngestionMetadata(
              metadataJson.optString("source_name", null),
              metadataJson.optString("source_version", null));
    }

    event.ingestionMetadata = ingestionMetadata;
    return event;
  }

  public static final ArrayList parseEvents(JSONArray array) {
    // The whole list fails on the first bad element. A non-object element, or one missing
    // event_type, throws, and sneakyThrow rethrows it undeclared, so no partial list is returned.
    try {
      ArrayList list = new ArrayList<>();
      // Walks the indices from 0 until length, reading the range iterator's hasNextValue field
      // directly and taking each index from nextInt.
      Iterator iterator = RangeUtils.until(0, array.length()).iterator();

      while (((RangeIterator) iterator).hasNextValue) {
        JSONObject item = array.getJSONObject(((IntIteratorBase) iterator).nextInt());
        KotlinHelpers.checkNotNullExpressionValue(item, "getJSONObject(...)");
        list.add(parseEvent(item));
      }

      return list;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * optInt gives 0 for an element that is missing or cannot be read as a number, so [1, "x", 3]
   * becomes {1, 0, 3} and nothing throws.
   */
  public static final int[] toIntArray(JSONArray array) {
    int size = array.length();
    int[] result = new int[size];

    for (int i = 0; i < size; i++) {
      result[i] = array.optInt(i);
    }

    return result;
  }

  /**
   * Uses the same index walk as parseEvents but keeps the objects as they are. An element that is
   * not a JSONObject makes getJSONObject throw.
   */
  public static final ArrayList toJsonObjectList(JSONArray array) throws JSONException {
    ArrayList list = new ArrayList<>();
    Iterator iterator = RangeUtils.until(0, array.length()).iterator();

    while (((RangeIterator) iterator).hasNextValue) {
      JSONObject item = array.getJSONObject(((IntIteratorBase) iterator).nextInt());
      KotlinHelpers.checkNotNullExpressionValue(item, "getJSONObject(...)");
      list.add(item);
    }

    return list;
  }

  /** Returns a tag built from the simple class name of {@code get}. */
  public static ClassNameTag classNameOf(Object get) {
    return new ClassNameTag(get.getClass().getSimpleName());
  }

  /**
   * Maps each of the eight primitive types and void to its wrapper class and returns any other
   * class unchanged. For example, int.class gives Integer.class and String.class gives
   * String.class.
   */
  public static Class boxedClass(Class primitive) {
    if (primitive == int.class) {
      return (Class) Integer.class;
    } else if (primitive == float.class) {
      return (Class) Float.class;
    } else if (primitive == byte.class) {
      return (Class) Byte.class;
    } else if (primitive == double.class) {
      return (Class) Double.class;
    } else if (primitive == long.class) {
      return (Class) Long.class;
    } else if (primitive == char.class) {
      return (Class) Character.class;
    } else if (primitive == boolean.class) {
      return (Class) Boolean.class;
    } else if (primitive == short.class) {
      return (Class) Short.class;
    } else {
      return primitive == void.class ? (Class) Void.class : (Class) primitive;
    }
  }

  /** Creates a scope for the context, adding a job when the context has none. */
  public static final ScopeImpl newCoroutineScope(CoroutineContext context) {
    // Looks the job up by EmptyKeyframeList.jobKey. A context without a job gets a new JobImpl
    // added; a context that already has one is used unchanged.
    return new ScopeImpl(
        context.get(EmptyKeyframeList.jobKey) == null ? context.plus(new JobImpl(null)) : context);
  }

  /**
   * Works in two passes. The first overwrites each element of args with its string form: null
   * becomes "null", and a toString that throws is logged at WARNING and replaced by
   * "<ClassName@hexhash threw ExceptionClass>". The second fills each %s from left to right. Spare
   * placeholders stay as literal %s, and spare arguments are appended in square brackets. For
   * example, ("a %s b %s", 1) gives "a 1 b %s", and ("x=%s", 1, 2, 3) gives "x=1 [2, 3]".
   */
  public static String lenientFormat(String template, Object... args) {
    int index = 0;

    int count;
    for (count = args.length; index < count; index++) {
      Object arg = args[index];
      String text;
      if (arg == null) {
        text = "null";
      } else {
        try {
          text = arg.toString();
        } catch (Exception e) {
          String objectToString =
              ConcatUtils.concat3(
                  arg.getClass().getName(), "@", Integer.toHexString(System.identityHashCode(arg)));
          Logger.getLogger("com.google.common.base.Strings")
              .logp(
                  Level.WARNING,
                  "com.google.common.base.Strings",
                  "lenientToString",
                  "Exception during lenientFormat for ".concat(objectToString),
                  e);
          text = MiscHelpers.concat5("<", objectToString, " threw ", e.getClass().getName(), ">");
        }
      }

      args[index] = text;
    }

    // The starting capacity is the template length plus 16 characters per argument (args.length <<
    // 4).
    StringBuilder builder = new StringBuilder(template.length() + (args.length << 4));
    int templateStart = 0;

    int i = 0;
    while (i < args.length) {
      int placeholderStart = template.indexOf("%s", templateStart);
      if (placeholderStart == -1) {
        break;
      }

      builder.append(template, templateStart, placeholderStart);
      builder.append(args[i]);
      // Skips the two characters of the %s just filled, so the next search starts after it.
      templateStart = placeholderStart + 2;
      i++;
    }

    builder.append(template, templateStart, template.length());
    // If i is still below args.length here, the template ran out of %s before the arguments did.
    if (i < args.length) {
      builder.append(" [");
      builder.append(args[i]);

      for (int rest = i + 1; rest < args.length; rest++) {
        builder.append(", ");
        builder.append(args[rest]);
      }

      builder.append(']');
    }

    return builder.toString();
  }

  /**
   * Restyles the bar's background, elevation and message text. The message is held to 3 lines with
   * an ellipsis at the end and a line-spacing multiplier of 1.3. The action button is restyled
   * only when hasAction is true.
   */
  public static final void styleSnackbar(Snackbar snackbar, boolean hasAction) {
    SnackbarView snackbarView = snackbar.view;
    Context context = snackbarView.getContext();
    int snackbarTextColor = context.getColor(R.color.primary_light);
    ((SnackbarContentLayout) snackbarView.getChildAt(0))
        .getMessageView()
        .setTextColor(snackbarTextColor);
    snackbarView.setAnimationMode(1);
    // The tint list is cleared before the background is set, so the drawable is shown without a
    // background tint.
    snackbarView.setBackgroundTintList(null);
    snackbarView.setBackground(context.getDrawable(R.drawable.background_snackbar));
    snackbarView.setAlpha(1.0F);
    snackbarView.setElevation(context.getResources().getDimension(R.dimen.snackbar_elevation));
    TextView snackbarTextView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
    snackbarTextView.setTextAppearance(R.style.TextViewSnack);
    snackbarTextView.setLineSpacing(0.0F, 1.3F);
    snackbarTextView.setMaxLines(3);
    snackbarTextView.setEllipsize(TextUtils.TruncateAt.END);
    // The typeface is set after setTextAppearance, so it overrides any typeface the appearance
    // style supplies.
    snackbarTextView.setTypeface(FontProvider.getFont(context, R.font.metropolis_medium));
    if (!hasAction) {
      return;
    }
    // The action text gets no all-caps, a bold text style, a semibold font, 0.02 letter spacing
    // and the primary_pink color.
    TextView actionView = (TextView) snackbarView.findViewById(R.id.snackbar_action);
    actionView.setAllCaps(false);
    actionView.setTextAppearance(R.style.TextViewBody1Bold);
    actionView.setTypeface(FontProvider.getFont(context, R.font.metropolis_semibold));
    actionView.setLetterSpacing(0.02F);
    int actionTextColor = context.getColor(R.color.primary_pink);
    ((SnackbarContentLayout) snackbarView.getChildAt(0)).getActionView().setTextColor(actionTextColor);
  }

  /**
   * Wraps a DataSink in a BufferedDataSink; asSharedAdapter does the same for a DataSource.
   */
  public static final BufferedDataSink asAdapter(DataSink sink) {
    KotlinHelpers.checkNotNullParameter(sink, "<this>");
    return new BufferedDataSink(sink);
  }

  public static final BufferedDataSource asSharedAdapter(DataSource source) {
    KotlinHelpers.checkNotNullParameter(source, "<this>");
    return new BufferedDataSource(source);
  }

  /** Cancels the job of the scope; fails when the scope has no job. */
  public static void cancelScope(CoroutineHolder scope) {
    JobHandle job = (JobHandle) scope.getCoroutineContext().get(EmptyKeyframeList.jobKey);
    if (job == null) {
      throw new IllegalStateException(
          ("Scope cannot be cancelled because it does not have a job: " + scope).toString());
    }
    // The job is cancelled with a null cause.
    job.cancel(null);
  }

  /**
   * Flattens the int arrays under every key into one set. Keys are discarded and duplicates
   * collapse, so {"a":[1,2],"b":[2,3]} gives {1, 2, 3}. A value that is not an array makes
   * getJSONArray throw, and non-numeric elements count as 0 through toIntArray.
   */
  public static final Set toIntSet(JSONObject json) throws JSONException {
    ArrayList acc = new ArrayList<>();
    Iterator<String> keysIterator = json.keys();
    KotlinHelpers.checkNotNullExpressionValue(keysIterator, "keys(...)");

    while (keysIterator.hasNext()) {
      JSONArray values = json.getJSONArray(keysIterator.next());
      KotlinHelpers.checkNotNullExpressionValue(values, "getJSONArray(...)");
      int[] elements = toIntArray(values);

      for (int element : elements) {
        acc.add(Integer.valueOf(element));
      }
    }

    return CollectionUtils.toSet(acc);
  }

  /**
   * Wraps the caller's continuation in a ScopeContinuation that shares its context. It then runs
   * block through CoroutineStarter.startUndispatched, passing that coroutine twice along with
   * true, and returns the result as is.
   */
  public static final Object runSuspend(ActionFunction2 block, Continuation2 continuation) {
    ScopeContinuation coroutine = new ScopeContinuation(continuation, continuation.getContext());
    Object result = CoroutineStarter.startUndispatched(coroutine, true, coroutine, block);
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    return result;
  }

  public static void ensureParentDirs(File file) throws IOException {
    // Calling getClass on a null file throws NullPointerException before any file-system work.
    file.getClass();
    // The canonical form resolves relative paths and .. segments, so the directory that actually
    // gets created is the real parent. A null parent, as for a root path, needs nothing.
    File parent = file.getCanonicalFile().getParentFile();
    if (parent != null) {
      // The mkdirs result is ignored. The isDirectory check covers both a directory that already
      // existed and one just made, and it throws when creation failed or something else sits at
      // that path.
      parent.mkdirs();
      if (!parent.isDirectory()) {
        throw new IOException("Unable to create parent directories of " + file);
      }
    }
  }

  /**
   * Returns the state handle for the view-model key in extras. The owner, store owner and key
   * extras are required and throw IllegalArgumentException when absent; the default arguments are
   * optional. enableSavedStateHandles must have registered a HandlesProvider beforehand, or
   * IllegalStateException follows. Handles are cached per key in the store owner's
   * HandlesViewModel, so a second call with the same key returns the cached handle without
   * touching restored state.
   */
  public static final ScopeBase createSavedStateHandle2(InitializerScope extras) {
    KotlinHelpers.checkNotNullParameter(extras, "<this>");
    SavedStateOwner owner = (SavedStateOwner) extras.get(savedStateRegistryOwnerKey);
    if (owner == null) {
      throw new IllegalArgumentException(
          "CreationExtras must have a value by `SAVED_STATE_REGISTRY_OWNER_KEY`");
    }
    StoreOwner storeOwner = (StoreOwner) extras.get(viewModelStoreOwnerKey);
    if (storeOwner == null) {
      throw new IllegalArgumentException(
          "CreationExtras must have a value by `VIEW_MODEL_STORE_OWNER_KEY`");
    }
    Bundle defaultArgs = (Bundle) extras.get(defaultArgsKey);
    String key = (String) extras.get(ProviderHolder.viewModelKey);
    if (key == null) {
      throw new IllegalArgumentException("CreationExtras must have a value by `VIEW_MODEL_KEY`");
    }
    StateProvider provider = owner.getSavedStateRegistry().getHandlesProvider();
    HandlesProvider handlesProvider =
        provider instanceof HandlesProvider ? (HandlesProvider) provider : null;
    if (handlesProvider == null) {
      throw new IllegalStateException(
          "enableSavedStateHandles() wasn't called prior to createSavedStateHandle() call");
    }
    LinkedHashMap handles = getSavedStateHandlesVM(storeOwner).handles;
    ScopeBase handle = (ScopeBase) handles.get(key);
    if (handle != null) {
      return handle;
    }

    // Prefer state restored for this key over the default arguments.
    Bundle restored = null;
    // Restored state for a key is consumed only once. The entry is removed after reading, and the
    // whole restored bundle is dropped when it becomes empty, so a later creation for this key
    // starts from the default arguments.
    handlesProvider.performRestore();
    Bundle restoredState = handlesProvider.restoredState;
    if (restoredState != null && restoredState.containsKey(key)) {
      restored = restoredState.getBundle(key);
      // A key that is present but holds no bundle gets a bundle rebuilt through
      // KotlinHelpers.bundleOf from the pairs of the map that kotlin.collections.a.K returns.
      if (restored == null) {
        Map map = kotlin.collections.a.K();
        Pair[] pairs;
        if (map.isEmpty()) {
          pairs = new Pair[0];
        } else {
          ArrayList list = new ArrayList<>(map.size());
          for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            MiscHelpers.addPair((String) entry.getKey(), entry.getValue(), list);
          }
          pairs = (Pair[]) list.toArray(new Pair[0]);
        }
        restored = KotlinHelpers.bundleOf(Arrays.copyOf(pairs, pairs.length));
      }
      restoredState.remove(key);
      if (restoredState.isEmpty()) {
        handlesProvider.restoredState = null;
      }
    }
    // A restored bundle replaces the default arguments entirely rather than merging with them.
    if (restored != null) {
      defaultArgs = restored;
    }
    ScopeBase created;
    if (defaultArgs == null) {
      created = new ScopeBase();
    } else {
      ClassLoader classLoader = ScopeBase.class.getClassLoader();
      KotlinHelpers.checkNotNull(classLoader);
      // The class loader is set before any values are read, so the bundle unparcels its values
      // with this class's loader.
      defaultArgs.setClassLoader(classLoader);
      MapBuilder builder = new MapBuilder<>(defaultArgs.size());
      for (String name : defaultArgs.keySet()) {
        KotlinHelpers.checkNotNull(name);
        builder.put(name, defaultArgs.get(name));
      }
      created = new ScopeBase(builder.build());
    }
    // The handle is cached so later calls with this key return the same instance.
    handles.put(key, created);
    return created;
  }

  /**
   * Allowed only while the lifecycle is INITIALIZED or CREATED; otherwise it throws
   * IllegalArgumentException. If a handles provider is already registered, nothing happens. The
   * owner is cast to StoreOwner, so it must implement both interfaces.
   */
  public static final void enableSavedStateHandles(SavedStateOwner owner) {
    Lifecycle$State state = owner.getLifecycle().getCurrentState();
    if (state != Lifecycle$State.INITIALIZED && state != Lifecycle$State.CREATED) {
      throw new IllegalArgumentException("Failed requirement.");
    }
    if (owner.getSavedStateRegistry().getHandlesProvider() == null) {
      HandlesProvider provider =
          new HandlesProvider(owner.getSavedStateRegistry(), (StoreOwner) owner);
      owner
          .getSavedStateRegistry()
          .registerProvider("androidx.lifecycle.internal.SavedStateHandlesProvider", provider);
      owner.getLifecycle().addObserver(new RestoreObserver(provider, 4));
    }
  }

  public static final void ensureActive(CoroutineHolder scope) {
    kotlinx.coroutines.a.b(scope.getCoroutineContext());
  }

  /** Loads a drawable, trying the vector-aware loader first and falling back to resources. */
  public static Drawable loadDrawable(
      Context context, Context resourceContext, int resId, Resources.Theme theme) {
    try {
      // The vector loader is tried only while the flag is set. Each failure below either rethrows,
      // returns, or falls through to plain Resources.
      if (vectorDrawableEnabled) {
        return loadVectorDrawable(resourceContext, resId, theme);
      }
    } catch (NoClassDefFoundError e) {
      vectorDrawableEnabled = false;
    } catch (IllegalStateException e) {
      // An IllegalStateException is rethrown when both contexts report the same package name. For
      // a drawable from another package, it falls back to resourceContext.getDrawable.
      if (context.getPackageName().equals(resourceContext.getPackageName())) {
        throw e;
      }
      return resourceContext.getDrawable(resId);
    } catch (Resources.NotFoundException e) {
    }
    // A null theme falls back to the resource context's own theme.
    Resources.Theme resolvedTheme = theme == null ? resourceContext.getTheme() : theme;
    Resources resources = resourceContext.getResources();
    ThreadLocal tempValue = FontProvider.tempValue;
    return resources.getDrawable(resId, resolvedTheme);
  }

  /**
   * Fetches the HandlesViewModel from the owner's store under a fixed name, with a HandlesFactory
   * passed to the provider.
   */
  public static final HandlesViewModel getSavedStateHandlesVM(StoreOwner owner) {
    ProviderHolder provider = ProviderFactory.create(owner, new HandlesFactory());
    ClassRef modelClass = ClassRefs.kotlinClass(HandlesViewModel.class);
    return (HandlesViewModel)
        ((PlanInfo) provider.store).get(modelClass, "androidx.lifecycle.internal.SavedStateHandlesVM");
  }

  /**
   * An absent error key gives an empty result rather than null or an exception.
   */
  public static final String getErrorMessage(JSONObject resp) throws JSONException {
    if (resp.has("error")) {
      String error = resp.getString("error");
      KotlinHelpers.checkNotNullExpressionValue(error, "getString(...)");
      return error;
    } else {
      return "";
    }
  }

  /** Returns whether the scope's job is active; a scope without a job counts as active. */
  public static final boolean isScopeActive(CoroutineHolder scope) {
    JobHandle job = (JobHandle) scope.getCoroutineContext().get(EmptyKeyframeList.jobKey);
    return job != null ? job.isActive() : true;
  }

  /** Whether the assertion error comes from a failed getsockname call. */
  public static final boolean isGetsocknameError(AssertionError error) {
    Logger logger = StreamLogging.logger;
    // Both conditions are needed: a non-null cause and a message containing "getsockname failed".
    // A null message counts as no match.
    if (error.getCause() != null) {
      String message = error.getMessage();
      if (message != null ? TextSearch.contains(message, "getsockname failed") : false) {
        return true;
      }
    }
    return false;
  }

  /** Checks whether app tracing is enabled, falling back to reflection when needed. */
  public static boolean isTraceEnabled() {
    try {
      // While no reflective method is cached, Trace.isEnabled is tried first. A NoSuchMethodError
      // or NoClassDefFoundError from it falls through to the reflective path. Once the method is
      // cached, this fast path is skipped for good.
      if (isTagEnabledMethod == null) {
        return Trace.isEnabled();
      }
    } catch (NoSuchMethodError | NoClassDefFoundError e) {
    }

    boolean enabled;
    try {
      if (isTagEnabledMethod == null) {
        // Reads the TRACE_TAG_APP constant and the isTagEnabled(long) method once and keeps both
        // in the static fields. If either lookup fails, isTagEnabledMethod stays null and the next
        // call tries again.
        traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
        isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", long.class);
      }
      enabled = (Boolean) isTagEnabledMethod.invoke(null, traceTagApp);
    } catch (Exception e) {
      // An exception thrown inside isTagEnabled is unwrapped: a RuntimeException cause is rethrown
      // as is, and any other cause is wrapped in a RuntimeException. Other reflection failures are
      // logged at verbose level and reported as disabled.
      if (e instanceof InvocationTargetException) {
        Throwable cause = e.getCause();
        if (cause instanceof RuntimeException) {
          throw (RuntimeException) cause;
        }
        throw new RuntimeException(cause);
      }
      Log.v("Trace", "Unable to call isTagEnabled via reflection", e);
      enabled = false;
    }
    return enabled;
  }

  /**
   * Uses the same two-pass algorithm and gives the same output as lenientFormat, and it also
   * overwrites args in place. The differences are that a null template becomes the text "null"
   * through String.valueOf, and a toString failure is logged without the source class and method
   * names.
   */
  public static String formatMessage(String template, Object... args) {
    template = String.valueOf(template);

    for (int index = 0; index < args.length; index++) {
      Object arg = args[index];
      if (arg == null) {
        arg = "null";
      } else {
        try {
          arg = arg.toString();
        } catch (Exception e) {
          String objectToString =
              arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));
          Logger.getLogger("com.google.common.base.Strings")
              .log(Level.WARNING, "Exception during lenientFormat for " + objectToString, e);
          arg =
              ConcatUtils.newBuilder("<", objectToString, " threw ")
                  .append(e.getClass().getName())
                  .append(">")
                  .toString();
        }
      }
      args[index] = arg;
    }

    StringBuilder builder = new StringBuilder(args.length * 16 + template.length());
    int templateStart = 0;

    int i;
    for (i = 0; i < args.length; i++) {
      int placeholderStart = template.indexOf("%s", templateStart);
      if (placeholderStart == -1) {
        break;
      }

      builder.append(template, templateStart, placeholderStart);
      builder.append(args[i]);
      templateStart = placeholderStart + 2;
    }

    builder.append(template, templateStart, template.length());
    if (i < args.length) {
      builder.append(" [");
      builder.append(args[i]);

      for (int rest = i + 1; rest < args.length; rest++) {
        builder.append(", ");
        builder.append(args[rest]);
      }

      builder.append(']');
    }

    return builder.toString();
  }

  /**
   * With a theme, the context is wrapped in a ThemedContext that carries that theme and the
   * configuration of its resources; with no theme, the context is used as is.
   * CursorUtil.getDrawable then loads from the chosen context.
   */
  public static Drawable loadVectorDrawable(Context context, int resId, Resources.Theme theme) {
    Context themedContext = context;
    if (theme != null) {
      ThemedContext wrapper = new ThemedContext(context);
      wrapper.theme = theme;
      wrapper.applyConfiguration(theme.getResources().getConfiguration());
      themedContext = wrapper;
    }
    return CursorUtil.getDrawable(themedContext, resId);
  }

  /** Returns the object stored under {@code key}, or {@code null} when the key is absent. */
  public static final JSONObject optJsonObject(JSONObject json, String key)
      throws JSONException {
    KotlinHelpers.checkNotNullParameter(json, "<this>");
    return json.has(key) ? json.getJSONObject(key) : null;
  }

  /**
   * These methods are left to subclasses. Each of the three compareAndSet methods takes a future
   * with an expected and a new value or node, and returns a boolean.
   */
  public abstract void onPairChanged(WaiterNode node, WaiterNode next);

  public abstract void handleThreadError(WaiterNode node, Thread thread);

  public abstract int size();

  public abstract SchedulerHandle getScheduler();

  public abstract boolean compareAndSetRefs(FutureBase future, ListenerNode expect, ListenerNode update);

  public abstract boolean compareAndSetValues(FutureBase future, Object expect, Object update);

  public abstract boolean compareAndSetNodes(FutureBase future, WaiterNode expect, WaiterNode update);

  public abstract boolean isSeparator(char c);

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased at runtime, so the original throwable propagates
    // unchanged. The RuntimeException return type only lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
