package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.bumptech.glide.load.EncodeStrategy;
import com.dalbenex.eyecareplus.EyeCarePlusApplication;
import com.dalbenex.eyecareplus.notification.PolicyKind;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.perf.session.SessionManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public class PolicyHelper implements FileOpening, ContextKey, EventStorageFactory, WebViewFactoryAdapter, PolicyResult, Continuation, ResourceConverter, InstanceProvider, InsetsListener, EncodeStrategySource, BitmapCallback, ComponentCreator, DataEncoder, ByteArrayConverter, ByteCopier, TagSource, FieldWriter {
    public static final PolicyHelper TAG_ONE = new PolicyHelper(1);
    public static final PolicyHelper TAG_TWO = new PolicyHelper(2);
    public static final PolicyHelper TAG_THREE = new PolicyHelper(3);
    public static final String[] EMPTY_STRINGS = new String[0];
    public static final PolicyHelper TAG_FIVE = new PolicyHelper(5);
    public static final PolicyHelper TAG_SEVEN = new PolicyHelper(7);
    public static final PolicyHelper TAG_EIGHT = new PolicyHelper(8);
    public static final PolicyHelper TAG_NINE = new PolicyHelper(9);
    public static final PolicyHelper TAG_TEN = new PolicyHelper(10);
    public final int kind;

    public PolicyHelper(int kind) {
        this.kind = kind;
    }

    public PolicyHelper(PlanInfo plan) {
        this.kind = 26;
    }

    public static void updatePolicyState(Context context, String str, Boolean bool, long value) {
        long currentTimeMillis = System.currentTimeMillis();
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences prefs = context.getSharedPreferences("notification_policy", 0);
        SharedPreferences.Editor editor = prefs.edit().putLong("last_app_open_ms", currentTimeMillis);
        long trialEndsMs = prefs.getLong("trial_ends_ms", 0L);
        String asString;
        if (bool == null) {
            asString = null;
        } else if (bool.equals(Boolean.TRUE)) {
            asString = Intrinsics.areEqual(str, "") ? trialEndsMs > currentTimeMillis ? "" : "" : "";
        } else {
            if (!bool.equals(Boolean.FALSE)) {
                throw new NoWhenBranchMatchedException();
            }
            asString = value > 0L ? "" : Intrinsics.areEqual(str, "") ? "" : "";
        }
        if (asString != null) {
            editor.putString("segment", asString);
        }
        editor.apply();
        EyeCarePlusApplication app = EyeCarePlusApplication.instance;
        ReminderSync reminderSync = AppServices.get().reminderSync;
        boolean areNotificationsEnabled = new NotificationChecker(context).notificationManager.areNotificationsEnabled();
        boolean userOff = context.getSharedPreferences("notification_policy", 0).getBoolean("reminder_user_off", false);
        boolean enabled = areNotificationsEnabled && !userOff;
        int hour = context.getSharedPreferences("notification_policy", 0).getInt("reminder_hour", -1);
        reminderSync.update(enabled, hour >= 0 ? Integer.valueOf(hour) : null, getSegment(context));
    }

    public static ArrayList loadRecentTimestamps(Context context, String typeKey) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(typeKey, "typeKey");
        String string = context.getSharedPreferences("notification_policy", 0).getString("recent_".concat(typeKey), "");
        List parts = StringOps.split(string != null ? string : "", new char[]{','});
        ArrayList timestamps = new ArrayList<>();
        Iterator iterator = parts.iterator();
        while (iterator.hasNext()) {
            Long longValue = LongParser.toLongOrNull((String) iterator.next());
            if (longValue != null) {
                timestamps.add(longValue);
            }
        }
        return timestamps;
    }

    public static void recordPolicyShown(Context context, PolicyKind policyKind, String typeKey, long timeMs, boolean skipShownLog) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(policyKind, "kind");
        Intrinsics.checkNotNullParameter(typeKey, "typeKey");
        SharedPreferences prefs = context.getSharedPreferences("notification_policy", 0);
        List withNew = CollectionOps.plus(loadRecentTimestamps(context, typeKey), Long.valueOf(timeMs));
        // keep only the last ten minutes
        ArrayList recent = new ArrayList<>();
        for (Object obj : withNew) {
            if (timeMs - ((Number) obj).longValue() < 600000) {
                recent.add(obj);
            }
        }
        SharedPreferences.Editor editor = prefs.edit().putString("recent_".concat(typeKey), CollectionOps.joinToString(recent, ",", null, null, null, 62));
        if (policyKind.getCapped() && !skipShownLog) {
            String string = prefs.getString("shown_log", "");
            List list = CollectionOps.plus(parseShownLog(string != null ? string : ""), new ShownEntry(policyKind, timeMs));
            // keep only the last seven days
            ArrayList shown = new ArrayList<>();
            for (Object obj2 : list) {
                if (timeMs - ((ShownEntry) obj2).shownAt < 604800000) {
                    shown.add(obj2);
                }
            }
            editor.putString("shown_log", CollectionOps.joinToString(shown, ";", null, null, new CaseDispatchFunction(25), 30));
            if (policyKind == PolicyKind.HABIT) {
                editor.putInt("habit_unopened", prefs.getInt("habit_unopened", 0) + 1);
            }
        }
        editor.apply();
    }

    public static String getSegment(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context.getSharedPreferences("notification_policy", 0).getString("segment", null);
    }

    public static ValueExpression fromTimestamp(int i, long l) {
        try {
            com.google.protobuf.Timestamp timestamp = ValueUtil.timestamp(i, l);
            ProtoHolder builder = ProtoValue.newBuilder();
            builder.copyOnWrite();
            ProtoValue.setTimestampValue((ProtoValue) builder.instance, timestamp);
            ProtoValue value = (ProtoValue) builder.build();
            return new ConstantValue(value);
        } catch (IllegalArgumentException unused) {
            return ValueExpressions.INVALID;
        }
    }

    public static TrialInfo readTrialInfo(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences prefs = context.getSharedPreferences("notification_policy", 0);
        long noticeMs = prefs.getLong("trial_notice_ms", 0L);
        if (noticeMs <= 0) {
            return null;
        }
        long endsMs = prefs.getLong("trial_ends_ms", 0L);
        String string = prefs.getString("trial_price", "");
        if (string == null) {
            string = "";
        }
        String string2 = prefs.getString("trial_period", "");
        String str = string2 == null ? "" : string2;
        String string3 = prefs.getString("trial_product", "");
        String str2 = string3 != null ? string3 : "";
        return new TrialInfo(noticeMs, string, str, endsMs, str2);
    }

    public static ConstantValue wrapValue(ProtoValue value) {
        Intrinsics.checkNotNullParameter(value, "value");
        return new ConstantValue(value);
    }

    public static ConstantValue fromBoolean(boolean flag) {
        if (flag) {
            return ValueExpression.TRUE_VALUE;
        }
        return ValueExpression.FALSE_VALUE;
    }

    public static void clearTrialNotice(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        context.getSharedPreferences("notification_policy", 0).edit().remove("trial_notice_ms").apply();
    }

    public static ByteArrayInputStream decodeImageDataUrl(String str) {
        byte[] decode;
        if (!str.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        int commaIndex = str.indexOf(',');
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        if (!str.substring(0, commaIndex).endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        decode = Base64.decode(str.substring(commaIndex + 1), 0);
        return new ByteArrayInputStream(decode);
    }

    public static ArrayList parseShownLog(String str) {
        List records = StringOps.split(str, new char[]{});
        ArrayList entries = new ArrayList<>();
        Iterator iterator = records.iterator();
        while (iterator.hasNext()) {
            List fields = StringOps.split((String) iterator.next(), new char[]{});
            if (fields.size() != 2) {
                fields = null;
            }
            ShownEntry entry = null;
            if (fields != null) {
                String str2 = (String) fields.get(0);
                String str3 = (String) fields.get(1);
                PolicyKind found = null;
                Iterator it = PolicyKind.getEntries().iterator();
                while (it.hasNext()) {
                    PolicyKind next = (PolicyKind) it.next();
                    if (Intrinsics.areEqual(next.name(), str2)) {
                        found = next;
                        break;
                    }
                }
                if (found != null) {
                    Long number = LongParser.toLongOrNull(str3);
                    if (number != null) {
                        long longValue = number.longValue();
                        entry = new ShownEntry(found, longValue);
                    }
                }
            }
            if (entry != null) {
                entries.add(entry);
            }
        }
        return entries;
    }

    public static ConstantValue fromDouble(double d) {
        ValueUtil unused = ValueUtil.INSTANCE;
        RecordBuilder builder = ProtoValue.newBuilder();
        builder.setDoubleValue(d);
        ProtoValue value = (ProtoValue) builder.build();
        return new ConstantValue(value);
    }

    public static JitteredBackoff createRetryConfig() {
        JitteredBackoff jitteredBackoff = new JitteredBackoff();
        jitteredBackoff.random = new Random();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        long nanos = timeUnit.toNanos(1L);
        TimeUnit timeUnit2 = TimeUnit.MINUTES;
        long nanos2 = timeUnit2.toNanos(2L);
        jitteredBackoff.maxDelay = nanos2;
        jitteredBackoff.multiplier = 1.6d;
        jitteredBackoff.jitter = 0.2d;
        jitteredBackoff.previousDelay = nanos;
        return jitteredBackoff;
    }

    public static ConstantValue fromList(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        return new ConstantValue(ValueUtil.encodeList(list));
    }

    public static ConstantValue fromLong(long l) {
        ValueUtil unused = ValueUtil.INSTANCE;
        ProtoHolder builder = ProtoValue.newBuilder();
        builder.copyOnWrite();
        ProtoValue.setIntegerValue((ProtoValue) builder.instance, l);
        ProtoValue value = (ProtoValue) builder.build();
        return new ConstantValue(value);
    }

    public void logVerbose(String str) {
        if (isLoggable(2)) {
            Log.v("FirebaseCrashlytics", str, null);
        }
    }

    public void logWarning(String str, Exception exc) {
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", str, exc);
        }
    }

    @Override
    public Class getDataClass() {
        return ParcelFileDescriptor.class;
    }

    @Override
    public void closeResource(Object obj) throws IOException {
        ((ParcelFileDescriptor) obj).close();
    }

    @Override
    public void release() {
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
    }

    @Override
    public byte[] copyRange(int offset, byte[] bytes, int count) {
        byte[] copy = new byte[count];
        System.arraycopy(bytes, offset, copy, 0, count);
        return copy;
    }

    @Override
    public byte[] toBytes(Object entry) {
        return (byte[]) entry;
    }

    @Override
    public ResourceHolder transform(ResourceHolder input, EncodeOptions context) {
        return input;
    }

    @Override
    public com.amplitude.android.storage.AndroidStorageV2 createEventStorage(com.amplitude.core.Amplitude trackingClient) {
        Intrinsics.checkNotNullParameter(trackingClient, "amplitude");
        com.amplitude.android.Configuration androidAmplitude = trackingClient.configuration;
        String name = "amplitude-events-" + androidAmplitude.instanceName;
        SharedPreferences keyValueStore = androidAmplitude.context.getSharedPreferences(name, 0);
        String instanceName = androidAmplitude.instanceName;
        Logger2 loggerProvider = androidAmplitude.loggerProvider.getLogger(trackingClient);
        Intrinsics.checkNotNull(keyValueStore);
        File directory = androidAmplitude.getStorageDirectory();
        File storageDirectory = new File(directory, "events");
        EventDiagnostics diagnostics = trackingClient.diagnostics;
        AmplitudeTask identifyInterceptorStorageProvider = new AmplitudeTask(trackingClient, 0);
        return new com.amplitude.android.storage.AndroidStorageV2(instanceName, loggerProvider, keyValueStore, storageDirectory, diagnostics, identifyInterceptorStorageProvider);
    }

    @Override
    public Object get() {
        SessionManager sessionManager = SessionManager.getInstance();
        BundleUtils.checkNotNull(sessionManager);
        return sessionManager;
    }

    @Override
    public ProfileStoreBoundaryInterface getProfileStore() {
        throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
    }

    @Override
    public Object openFileDescriptor(File file) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file, 268435456);
    }

    @Override
    public String[] getEmptyArray() {
        return EMPTY_STRINGS;
    }

    @Override
    public EncodeStrategy getEncodeStrategy(EncodeOptions options) {
        return EncodeStrategy.SOURCE;
    }

    @Override
    public void writeBitmap(BitmapStore pool, Bitmap bitmap) {
    }

    @Override
    public Object getExecutor(ErrorHandler errorHandler) {
        Object executor = errorHandler.get(new QualifiedType(ExecutorQualifier.class, Executor.class));
        Intrinsics.checkNotNullExpressionValue(executor, "get(...)");
        return Preconditions3.asDispatcher((Executor) executor);
    }

    @Override
    public boolean encodeToFile(Object data, File file, EncodeOptions options) {
        boolean written;
        boolean written2;
        switch (this.kind) {
            case 14:
                ByteBuffer byteBuffer2 = (ByteBuffer) data;
                try {
                    ByteBuffers.toFile(byteBuffer2, file);
                    written = true;
                } catch (IOException e) {
                    if (Log.isLoggable("ByteBufferEncoder", 3)) {
                        Log.d("ByteBufferEncoder", "Failed to write data", e);
                    }
                    written = false;
                }
                return written;
            default:
                AnimatedImage gifDrawable = (AnimatedImage) ((ResourceHolder) data).get();
                try {
                    ByteBuffers.toFile(((FrameLoader) gifDrawable.state.frameLoader).decoder.data.asReadOnlyBuffer(), file);
                    written2 = true;
                } catch (IOException e2) {
                    if (Log.isLoggable("GifEncoder", 5)) {
                        Log.w("GifEncoder", "Failed to encode GIF drawable data", e2);
                    }
                    written2 = false;
                }
                return written2;
        }
    }

    @Override
    public WindowInsetsData applyWindowInsets(View view, WindowInsetsData insets, PaddingState initialPadding) {
        int bottom = initialPadding.bottom;
        initialPadding.bottom = insets.getBottomInset() + bottom;
        int i = view.getLayoutDirection() == 1 ? 1 : 0;
        int left = insets.getLeftInset();
        int right = insets.getRightInset();
        // in right-to-left layouts start and end swap sides
        int start = initialPadding.start += i != 0 ? right : left;
        int end = initialPadding.end += i == 0 ? right : left;
        view.setPaddingRelative(start, initialPadding.top, end, initialPadding.bottom);
        return insets;
    }

    public boolean isLoggable(int i) {
        return 4 <= i || Log.isLoggable("FirebaseCrashlytics", i);
    }

    @Override
    public Object wrapBytes(byte[] bytes) {
        return bytes;
    }

    public void logDebug(String str) {
        if (isLoggable(3)) {
            Log.d("FirebaseCrashlytics", str, null);
        }
    }

    @Override
    public Object then(Task task) {
        return ((ResultHolder) task.getResult()).value;
    }

    @Override
    public int resetOutput(FieldOutput output, int i, Object obj, int i2) {
        Void unused = (Void) obj;
        output.writeNullField(i);
        return 0;
    }
}
