/*
 * Serves as two callbacks whose fields mean different things. As a consent-info listener, context
 * is a SplashActivity and payload the consent information. It proceeds at once when ads can be
 * requested and otherwise loads the consent form first. As a Task continuation, payload is an
 * Intent and showForm is passed on as the foreground flag. On Android O and later, result code 402
 * triggers a fresh service bind.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dalbenex.eyecareplus.splash.SplashActivity;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzbo;
import com.google.android.gms.internal.consent_sdk.zzbp;
import com.google.android.gms.internal.consent_sdk.zzbq;
import com.google.android.gms.internal.consent_sdk.zzcz;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class ConsentInfoCallback implements Continuation, ConsentInfoUpdateListener {
    
    public final Context context;
    public final Object payload;
    public final boolean showForm;
    
    public ConsentInfoCallback(Context context, Object payload, boolean showForm) {
        this.context = context;
        this.payload = payload;
        this.showForm = showForm;
    }
    
    @Override
    public void onConsentInfoUpdateSuccess() {
        SplashActivity activity$ = (SplashActivity) this.context;
        zzj consentInformation$ = (zzj) this.payload;
        // The handler is built before the branch, so both the direct path and the form-loading
        // path report to the same SplashConsentHandler.
        SplashConsentHandler listener$ = new SplashConsentHandler(consentInformation$, activity$, this.showForm);
        zza consentManager$ = zza.zza(activity$);
        boolean localResult = consentManager$.zzb().canRequestAds();
        if (localResult) {
            listener$.proceed();
        } else {
            // Ads cannot be requested yet: load the consent form first.
            consentManager$.zzd().zzc();
            zzbq consentLoader$ = consentManager$.zzc();
            zzcz.zza();
            consentLoader$.zzb(new zzbo(activity$, listener$), new zzbp(listener$), true);
        }
    }
    
    @Override
    public Object then(Task task) {
        Intent intent$ = (Intent) this.payload;
        if (PlatformVersion.isAtLeastO()) {
            // getResult throws if the task failed, so a failed task never reaches the 402 check.
            int jobStartResultCode$ = ((Integer) task.getResult()).intValue();
            // Any other code returns the original task unchanged.
            if (jobStartResultCode$ != 402) {
                return task;
            }
            Context ctx$ = this.context;
            boolean foregroundFlag$ = this.showForm;
            Task schedKey$ = ActionModeOwner.bindToService(ctx$, intent$, foregroundFlag$);
            SwitchExecutor cont$ = new SwitchExecutor(1);
            ErrorHandler2 fail$ = new ErrorHandler2(28);
            // The new bind task is continued with a SwitchExecutor and an ErrorHandler2, and that
            // continuation replaces the original task as the result.
            return schedKey$.continueWith(cont$, fail$);
        }
        return task;
    }
}
