/*
 * Coroutine body that first checks for an active network with internet capability. Without one it
 * returns NoNetwork before any request. Otherwise it asks RemoteConfig.tryHosts for a fixed path
 * and returns Verified when some host gives a non-null value and Failed when none does. It logs
 * the elapsed time in both cases.
 */
package app.update;

import app.adapter.LicenseVerifier;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.SystemClock;
import android.util.Log;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "me.brinobex.music.remote.LicenseVerifier$verify$2", f = "LicenseVerifier.kt", l = {}, m = "invokeSuspend")
public final class VerifyLicenseJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;

    public VerifyLicenseJob(Context context, Continuation<? super VerifyLicenseJob> continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((VerifyLicenseJob) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new VerifyLicenseJob(this.context, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // elapsedRealtime is monotonic, so wall-clock changes do not skew the logged duration.
        long startTime = SystemClock.elapsedRealtime();
        ConnectivityManager connectivityManager;
        Object systemService = this.context.getSystemService("connectivity");
        // The instanceof check also covers a null service, which leaves connectivityManager null
        // and the device treated as offline.
        if (systemService instanceof ConnectivityManager) {
            connectivityManager = (ConnectivityManager) systemService;
        } else {
            connectivityManager = null;
        }
        boolean connected;
        try {
            // A null capabilities result or any exception from this lookup counts as offline.
            NetworkCapabilities networkCapabilities = connectivityManager != null ? connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork()) : null;
            // 12 is NET_CAPABILITY_INTERNET
            connected = networkCapabilities != null && networkCapabilities.hasCapability(12);
        } catch (Exception unused) {
            connected = false;
        }
        if (!connected) {
            return VerifyResult.NoNetwork.INSTANCE;
        }
        RemoteConfig remoteConfig = RemoteConfig.INSTANCE;
        // Only whether the result is non-null matters here. A success on a backup host also makes
        // tryHosts remember that host.
        Object response = remoteConfig.tryHosts("yy/public/qq.txt", new LicenseVerifier(3));
        // The duration covers the network check and every host attempt.
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        if (response != null) {
            Log.i("LicenseVerifier", "校验通过，耗时 " + elapsed + "ms");
            return VerifyResult.Verified.INSTANCE;
        }
        Log.w("LicenseVerifier", "校验未通过，耗时 " + elapsed + "ms");
        return VerifyResult.Failed.INSTANCE;
    }
}
