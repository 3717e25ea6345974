package com.dalbenex.eyecareplus;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkInfo;

import b.z.l;
import b.z.s.g_2;

import c.eyecare.app.common.values.AppDefaults;
import c.eyecare.app.core.AppConfig;
import c.eyecare.app.core.FontManager;
import c.eyecare.app.managers.ActivityRouter;
import c.eyecare.app.managers.AppContextManager;
import c.eyecare.app.managers.PatientManager;
import c.eyecare.app.reminder.scheduling.ReminderScheduler;
import c.eyecare.app.reminder.storage.ReminderPreferences;
import c.h.a.b.f.c_2;
import c.h.a.d.a.g.b_2;
import c.h.a.d.a.h.a_2;
import c.n.a.i_2;
import c.n.a.p;
import c.n.a.r;
import c.n.a.u;

import com.dalbenex.eyecareplus.apiservice.ABTestService;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.AudioService;
import com.dalbenex.eyecareplus.apiservice.DataService;
import com.dalbenex.eyecareplus.apiservice.HolidayService;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.Settings;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.dalbenex.eyecareplus.apiservice.notification.ProgressReminder;
import com.dalbenex.eyecareplus.app.VisionUpRemoteConfig;
import com.dalbenex.eyecareplus.di.AppStart;
import com.dalbenex.eyecareplus.fcm.worker.CheckUserTopicsWorker;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mikepenz.materialdrawer.util.DrawerImageLoader;
import com.squareup.picasso.Picasso;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import unnamed.AppInjector;
import unnamed.AppPreferences;

/**
 * Application entry point that sets up services, reminders, the notification channel and the image
 * loader.
 */
public class EyeCarePlusApplication extends b_2 {

    public static EyeCarePlusApplication instance;

    /**
     * Load and init OpenCV library with needed shared libraries
     * @return true if load is successful
     */
    public static boolean loadOpenCv(final Context context) {

        try {
            a_2.a(context, "c++_shared");
            a_2.a(context, "opencv_java4");

            boolean status = false;
            Class<?> res = Class.forName("org.opencv.android.OpenCVLoader");
            Method method = res.getMethod("initDebug");
            Object res2 = method.invoke(null);
            if (res2 != null) {
                status = (boolean) res2;
            }
            return status;

        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | ClassNotFoundException e) {
            Log.i("Install_Feature", "exception : "+ e.getLocalizedMessage());
            return false;
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called after super so the base context is already attached.
        c.h.a.d.a.g.a_2.c(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set first because the code below reads it.
        instance = this;
        AppStart.start(this);

        Context context1 = instance;
        // The reminder preferences must be assigned before any reminder is scheduled below; mode 0
        // is MODE_PRIVATE.
        ReminderPreferences.preferences = context1.getSharedPreferences("eye_care_reminder", 0);

        Object holidayManager = c_2.c_4;
        if(c_2.d.c(instance.getApplicationContext()) == 0) {
            l topicsRequest = (l) new l.a_2(CheckUserTopicsWorker.class, 24, TimeUnit.HOURS).a();
            b.z.s.l workManager = b.z.s.l.b(instance);
            ExistingPeriodicWorkPolicy existingPeriodicWorkPolicy = ExistingPeriodicWorkPolicy.KEEP;
            Objects.requireNonNull(workManager);
            // The policy is fixed to KEEP, so the ternary always gives ExistingWorkPolicy.KEEP and
            // later launches leave an existing "TopicsWork" in place.
            new g_2(workManager, "TopicsWork", existingPeriodicWorkPolicy == ExistingPeriodicWorkPolicy.KEEP ? ExistingWorkPolicy.KEEP : ExistingWorkPolicy.REPLACE, Collections.singletonList(topicsRequest), null).a();
        }
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCrashlyticsCollectionEnabled(true);

        // AppService must be initialized before getInstance and getSettings below.
        AppService.initialize(this);
        ABTestService.initialize(this);

        Context context = this;
        AppService appService = AppService.getInstance();
        Settings settings = appService.getSettings();

        if (settings.isRemindWorkouts()) {
            // The morning reminder at 10:00 is rescheduled only when its earlier work was
            // cancelled.
            if (ReminderScheduler.ReminderCanceller.getState(context, "morning") == WorkInfo.State.CANCELLED) {
                if (settings.isRemindMorningWorkout()) {
                    ReminderScheduler.ReminderCanceller.scheduleDaily(context, "morning", 10, 0, 0);
                }
            }
        }

        if (settings.isRemindTest()) {
            if (ReminderScheduler.ReminderCanceller.getState(context, "test") == WorkInfo.State.CANCELLED) {
                // The test reminder at 11:30 is rescheduled only when its earlier work was
                // cancelled.
                ReminderScheduler.ReminderCanceller.schedule(context, "test", 11, 30, 0, 0);
            }
        }

        // Notification channels exist only from API 26; once a channel is created, the system
        // keeps its importance and sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel("com.dalbenex.eyecareplus.notification.channel_id_eye_care", name, importance);
            channel.setDescription(description);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            channel.setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.notif_sound), audioAttributes);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }

        TrackingService.initialize(this);
        PatientService.initialize(this);
        DataService.initialize(this);
        // Each singleton is created only when absent.
        if (FontManager.instance == null) {
            FontManager.instance = new FontManager(this);
        }
        if (ActivityRouter.instance == null) {
            ActivityRouter.instance = new ActivityRouter(this);
        }
        if (AppContextManager.instance == null) {
            AppContextManager.instance = new AppContextManager(this);
        }
        if (PatientManager.instance == null) {
            PatientService.initialize(this);
            PatientManager.instance = new PatientManager(this);
        }
        HolidayService.initialize(this);
        AudioService.initialize(this);
        if (AppConfig.instance == null) {
            AppConfig.instance = new AppConfig(this);
        }
        int defaultCode = AppDefaults.defaultCode;

        // Schedule the daily progress reminder unless it is already pending.
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, ProgressReminder.class);
        // FLAG_NO_CREATE returns null when no matching broadcast exists, so the alarm is set only
        // once; request code 1 and this intent must match the one used below.
        if (PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_NO_CREATE) == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 5);
            calendar.set(Calendar.MILLISECOND, 0);
            // The first trigger is 00:00:05 on the next day; at 15:20 today it fires just after
            // the coming midnight, then about every INTERVAL_DAY, and RTC does not wake the
            // device.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            PendingIntent broadcast = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.setInexactRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast);
        }
        HolidayService.initialize(this);

        final Context context2 = getApplicationContext();
        final c.i.a.a_2 downloader = new c.i.a.a_2(new OkHttpClient());
        final c.n.a.l cache = new c.n.a.l(context2);
        final p requestHandler = new p();
        final Picasso.d_2 listener = Picasso.d_2.a;
        final u stats = new u(cache);
        final i_2 dispatcher = new i_2(context2, requestHandler, Picasso.a, downloader, cache, stats);
        Picasso picasso = new Picasso(context2, dispatcher, cache, null, listener, null, stats, null, false, false);
        // Picasso.b can be set only once; a second run throws IllegalStateException, so this must
        // happen once and before any Picasso.f call.
        synchronized (Picasso.class) {
            if (Picasso.b != null) {
                throw new IllegalStateException("Singleton instance already exists.");
            }
            Picasso.b = picasso;
        }
        // Drawer images are loaded through the Picasso instance set just above, with the given
        // drawable stored on each request.
        final c.l.b.b.a_2 imageLoader = new c.l.b.b.a_2() {

            @Override
            public void a(ImageView imageView, Uri uri, Drawable drawable) {
                Picasso picasso = Picasso.f(imageView.getContext());
                Objects.requireNonNull(picasso);
                r request = new r(picasso, uri, 0);
                request.d = drawable;
                request.a(imageView, null);
            }
        };
        DrawerImageLoader.a = new DrawerImageLoader(imageLoader);
    }


    // Accessors of the current code (formerly App): the instance, the default preferences store
    // and the service locator.
    public static EyeCarePlusApplication instance() {
        return instance;
    }

    public static EyeCarePlusApplication getInstance() {
        return instance;
    }

    public SharedPreferences defaultPrefs() {
        return AppPreferences.instance.getPreferences();
    }

    public AppInjector getContainer() {
        return AppInjector.component();
    }

    public AppInjector appComponent() {
        return AppInjector.component();
    }

    public VisionUpRemoteConfig getRemoteConfig() {
        return AppInjector.component().getRemoteConfig();
    }
}
