package com.dalbenex.eyecareplus.apiservice;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dalbenex.eyecareplus.apiservice.dao.SettingsDao;
import com.dalbenex.eyecareplus.apiservice.dao.UsageStatesDao;

/**
 * Process-wide access to the user's settings and usage states, both kept in the default shared
 * preferences. Every get reads a fresh copy; changes are kept only through save.
 */
public class AppService {

    /**
     * Whether the OpenCV module loaded; the home screen sets it after the split install.
     */
    public static boolean supportOpenCV = false;

    private static AppService INSTANCE;

    private final Context context;
    private final SettingsDao settingsDao;
    private final UsageStatesDao usageStatesDao;

    private AppService(Context context) {
        this.context = context;
        settingsDao = new SettingsDao(context);
        usageStatesDao = new UsageStatesDao(context);
    }

    /**
     * Binds the service to this context; each Application start makes a new one.
     */
    public static void initialize(Context context) {
        INSTANCE = new AppService(context);
    }

    public static AppService getInstance() {
        if (INSTANCE == null) {
            throw new IllegalStateException("service not initialized");
        }
        return INSTANCE;
    }

    public Settings getSettings() {
        return settingsDao.get();
    }

    public void save(Settings settings) {
        settingsDao.save(settings);
    }

    public UsageStates getUsageStates() {
        return usageStatesDao.get();
    }

    public void save(UsageStates usageStates) {
        usageStatesDao.save(usageStates);
    }

    /**
     * Milliseconds of the first install, or 0 when the package cannot be read.
     */
    public long getFirstInstallTime() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Milliseconds since the first install.
     */
    public long appRunsSince() {
        return System.currentTimeMillis() - getFirstInstallTime();
    }
}
