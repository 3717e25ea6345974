/*
 * Sets up the app process when Android creates it: onCreate stores the object in the static
 * instance field, starts shared services and singletons, schedules background work and reminders,
 * registers the notification channel and a daily alarm, and configures Picasso for drawer images.
 * Order matters in places: ReminderPreferences is assigned before any reminder is scheduled,
 * AppService is initialized before its settings are read, and the Picasso singleton is installed
 * before the drawer loader calls Picasso.get. loadOpenCv loads native OpenCV libraries from an
 * on-demand module and starts OpenCV by reflection, while the accessors hand out the instance and
 * objects obtained from AppInjector.
 */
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

import androidx.work.Configuration;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.dalbenex.eyecareplus.navigation.ActivityRouter;
import com.dalbenex.eyecareplus.reminder.ReminderPreferences;
import com.dalbenex.eyecareplus.reminder.ReminderScheduler;
import com.dalbenex.eyecareplus.util.AppConfig;
import com.dalbenex.eyecareplus.util.AppContextManager;
import com.dalbenex.eyecareplus.util.AppDefaults;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.util.PatientManager;
import com.dalbenex.eyecareplus.util.SharedPreferencesHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.google.android.play.core.splitcompat.SplitCompatApplication;
import com.google.android.play.core.splitinstall.SplitInstallHelper;

import com.dalbenex.eyecareplus.apiservice.ABTestService;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.AudioService;
import com.dalbenex.eyecareplus.apiservice.DataService;
import com.dalbenex.eyecareplus.apiservice.HolidayService;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.Settings;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.dalbenex.eyecareplus.apiservice.notification.NotificationInitializer;
import com.dalbenex.eyecareplus.apiservice.notification.ProgressReminder;
import com.dalbenex.eyecareplus.analytics.VisionUpAnalytics;
import com.dalbenex.eyecareplus.app.PlayInstallReferrerClient;
import com.dalbenex.eyecareplus.app.VisionUpRemoteConfig;
import com.dalbenex.eyecareplus.di.AppStart;
import com.dalbenex.eyecareplus.fcm.worker.CheckUserTopicsWorker;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mikepenz.materialdrawer.util.AbstractDrawerImageLoader;
import com.mikepenz.materialdrawer.util.DrawerImageLoader;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import unnamed.AppInjector;
import unnamed.AppPreferences;

/**
 * Extending SplitCompatApplication lets the app use code and resources of on-demand split modules;
 * Configuration.Provider makes WorkManager take its settings from getWorkManagerConfiguration.
 */
public class EyeCarePlusApplication extends SplitCompatApplication implements Configuration.Provider {

    /**
     * Set at the start of onCreate and never cleared, so it reads null only before that.
     */
    public static EyeCarePlusApplication instance;

    /**
     * Load and init OpenCV library with needed shared libraries
     * @return true if load is successful
     */
    public static boolean loadOpenCv(final Context context) {

        // Any of the four reflective exceptions is logged under Install_Feature and turned into
        // false instead of being thrown.
        try {
            // The shared C++ runtime is loaded before opencv_java4, which needs it;
            // SplitInstallHelper finds libraries that came with an installed split.
            SplitInstallHelper.loadLibrary(context, "c++_shared");
            SplitInstallHelper.loadLibrary(context, "opencv_java4");

            boolean status = false;
            // OpenCVLoader is reached by reflection, so this class compiles without it; initDebug
            // is static, hence invoke(null), and a null result leaves status false.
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
        // super runs first so the base context exists before SplitCompat.install uses this object.
        super.attachBaseContext(base);
        SplitCompat.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before AppStart.start and the steps below, so code they call can reach the
        // application through instance or getInstance.
        instance = this;
        AppStart.start(this);

        // The reminder preferences must be assigned before any reminder is scheduled below.
        ReminderPreferences.preferences = instance.getSharedPreferences("eye_care_reminder", Context.MODE_PRIVATE);

        // The topics work is enqueued only when Google Play services report SUCCESS; otherwise
        // this method schedules none.
        if(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(instance.getApplicationContext()) == ConnectionResult.SUCCESS) {
            // Periodic work runs about once per 24 hours; WorkManager picks the exact moment
            // within each period.
            PeriodicWorkRequest topicsRequest = new PeriodicWorkRequest.Builder(CheckUserTopicsWorker.class, 24, TimeUnit.HOURS).build();
            WorkManager workManager = WorkManager.getInstance(instance);
            ExistingPeriodicWorkPolicy existingPeriodicWorkPolicy = ExistingPeriodicWorkPolicy.KEEP;
            Objects.requireNonNull(workManager);
            // KEEP makes later launches leave an existing "TopicsWork" in place.
            workManager.enqueueUniquePeriodicWork("TopicsWork", existingPeriodicWorkPolicy, topicsRequest);
        }
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // Enabling collection at runtime overrides the manifest default and persists across
        // launches.
        crashlytics.setCrashlyticsCollectionEnabled(true);

        // AppService must be initialized before AppService.getInstance reads the settings below.
        AppService.initialize(this);
        ABTestService.initialize(this);

        Context context = this;
        AppService appService = AppService.getInstance();
        Settings settings = appService.getSettings();

        // The morning reminder is scheduled again only when workout reminders and the morning
        // reminder are both on and its work reports CANCELLED; an ENQUEUED or RUNNING reminder is
        // left as it is.
        if (settings.isRemindWorkouts()) {
            if (ReminderScheduler.ReminderCanceller.getState(context, "morning") == WorkInfo.State.CANCELLED) {
                if (settings.isRemindMorningWorkout()) {
                    ReminderScheduler.ReminderCanceller.scheduleDaily(context, "morning", 10, 0, 0);
                }
            }
        }

        if (settings.isRemindTest()) {
            // Same rule for the test reminder: rescheduled only when the setting is on and its
            // work reports CANCELLED.
            if (ReminderScheduler.ReminderCanceller.getState(context, "test") == WorkInfo.State.CANCELLED) {
                ReminderScheduler.ReminderCanceller.schedule(context, "test", 11, 30, 0, 0);
            }
        }

        // Notification channels exist only from API 26, so older devices skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // Once a channel with this id exists, Android keeps its sound and importance, so later
            // calls only update name and description; a different sound needs a new id or a
            // reinstall.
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
        // Each singleton is built only while its instance field is null, so one already present in
        // the process is kept.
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
        // Lookup and creation below must use the same intent and request code 1, otherwise the
        // lookup never matches and a new alarm would be set on every launch.
        Intent intent = new Intent(this, ProgressReminder.class);
        // FLAG_NO_CREATE makes getBroadcast return null instead of creating anything, meaning no
        // alarm from an earlier launch is pending; FLAG_IMMUTABLE is required from API 31.
        if (PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // The first trigger is 00:00:05 on the following day: a launch at 15:20 first yields
            // 00:00:05 today, and adding one day moves it past tomorrow's midnight.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 5);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            PendingIntent broadcast = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // RTC does not wake a sleeping device, and setInexactRepeating lets the system shift
            // each daily delivery to batch it with other alarms.
            alarmManager.setInexactRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast);
        }
        // The other legacy alarms (workout, missed workout, badge, feed, recommended training, test)
        // start here too, not only after a reboot; the ones already pending are kept.
        NotificationInitializer.initialize(this);
        HolidayService.initialize(this);

        final Context appContext = getApplicationContext();
        // Picasso gets its own OkHttp client and a memory cache sized from the application
        // context, so no activity is held by them.
        final OkHttp3Downloader downloader = new OkHttp3Downloader(new OkHttpClient());
        final LruCache cache = new LruCache(appContext);
        Picasso picasso = new Picasso.Builder(appContext).downloader(downloader).memoryCache(cache).build();
        // The singleton can be set only once and must be set before any Picasso.get call; a second
        // Application in one process (as in tests) keeps the first one.
        try {
            Picasso.setSingletonInstance(picasso);
        } catch (IllegalStateException e) {
            Log.i("Picasso", "singleton already set");
        }
        final AbstractDrawerImageLoader imageLoader = new AbstractDrawerImageLoader() {

            @Override
            public void set(ImageView imageView, Uri uri, Drawable drawable, String tag) {
                // Uses the singleton installed above, showing the drawer's drawable until the
                // image arrives.
                Picasso picasso = Picasso.get();
                Objects.requireNonNull(picasso);
                picasso.load(uri).placeholder(drawable).into(imageView, null);
            }
        };
        DrawerImageLoader.init(imageLoader);

        // The install referrer is read once, until an ad referrer has been handled.
        if (!SharedPreferencesHelper.INSTANCE.isInstallReferrerHandled()) {
            new PlayInstallReferrerClient(this);
        }
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        // Default settings, with no custom worker factory or executor.
        return new Configuration.Builder().build();
    }


    // Accessors of the current code (formerly App): the instance, the default preferences store
    // and the service locator.
    public static EyeCarePlusApplication instance() {
        // instance() and getInstance() return the same static field.
        return instance;
    }

    public static EyeCarePlusApplication getInstance() {
        return instance;
    }

    public SharedPreferences defaultPrefs() {
        return AppPreferences.instance.getPreferences();
    }

    /**
     * getContainer and appComponent make the same call and return the same component.
     */
    public AppInjector getContainer() {
        return AppInjector.component();
    }

    public AppInjector appComponent() {
        return AppInjector.component();
    }

    /**
     * What the app records about opened workouts.
     */
    public com.dalbenex.eyecareplus.workout.WorkoutRepository getRepository() {
        return com.dalbenex.eyecareplus.workout.WorkoutRepository.INSTANCE;
    }

    public VisionUpRemoteConfig getRemoteConfig() {
        // Remote config and analytics are fetched from the AppInjector component on each call, not
        // kept in fields here.
        return AppInjector.component().getRemoteConfig();
    }

    public VisionUpAnalytics getAnalytics() {
        return AppInjector.component().getAnalytics();
    }
}
