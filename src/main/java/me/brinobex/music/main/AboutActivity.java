/*
 * Shows an About screen: the activity inflates its layout and adds a preference fragment to the
 * container, and the fragment loads its entries from XML, sets the version summary and attaches
 * click listeners to the rest. Each preference is held in a Lazy, so its supplier runs once, on
 * first read in onCreatePreferences. The activity may hold an update checker; on destroy it
 * cancels the checker's scope, unregisters its receiver, dismisses its dialogs and clears the
 * reference.
 */
package me.brinobex.music.main;

import app.adapter.AboutPreferenceHandler;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.PreferenceFragmentCompat;

import com.blankj.utilcode.util.AppUtils;

import dialog2.BaseDialog;

import kotlinx.coroutines.CoroutineScopeKt;

import app.wallpaper.ListenerAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.home.NavigationSupplier;

import app.update.UpdateChecker;

import app.config.AboutProvider;
import app.config.AppProvider;
import app.config.SettingsProvider;

import app.action.AboutUpdateClickListener;
import app.action.SharePreferenceSupplier;
import app.action.StarPreferenceSupplier;
import app.action.UpdatePreferenceSupplier;
import app.action.VersionPreferenceSupplier;

import listeners.LicenseClickListener;

import me.brinobex.music.R;

import top.wangchenyan.common.ui.activity.BaseActivity;

import clicks.DonateClickListener;
import clicks.RateClickListener;
import clicks.ShareClickListener;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

public final class AboutActivity extends BaseActivity {
    /**
     * Nothing in this class sets it except clearing it; onDestroy treats null as nothing to tear
     * down.
     */
    public UpdateChecker updater;

    /**
     * Static nested, so it holds no implicit reference to the activity and the framework can
     * recreate it through its no-argument constructor.
     */
    public static final class AboutFragment extends PreferenceFragmentCompat {
        public final Lazy<Preference> versionPref;
        public final Lazy<Preference> feedbackPref;
        public final Lazy<Preference> ratePref;
        public final Lazy<Preference> sharePref;
        public final Lazy<Preference> websitePref;
        public final Lazy<Preference> licensePref;
        public final Lazy<Preference> donatePref;
        public final Lazy<Preference> changelogPref;

        /**
         * Only wraps suppliers; none of them runs until its Lazy is read, so building the fragment
         * resolves no preference.
         */
        public AboutFragment() {
            versionPref = LazyKt.lazy(new VersionPreferenceSupplier(this));
            feedbackPref = LazyKt.lazy(new UpdatePreferenceSupplier(this));
            ratePref = LazyKt.lazy(new SharePreferenceSupplier(this));
            sharePref = LazyKt.lazy(new StarPreferenceSupplier(this));
            websitePref = LazyKt.lazy(new NavigationSupplier(1, this));
            licensePref = LazyKt.lazy(new AppProvider(3, this));
            donatePref = LazyKt.lazy(new SettingsProvider(3, this));
            changelogPref = LazyKt.lazy(new AboutProvider(2, this));
        }

        @Override
        public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // Must come before the getValue calls below, which are the first reads and so force
            // each supplier to run.
            addPreferencesFromResource(R.xml.preference_about);
            {
                // The summary is the installed app's version name from AppUtils; the other seven
                // entries only get click listeners.
                versionPref.getValue().setSummary(AppUtils.getAppVersionName());
                feedbackPref.getValue().setOnPreferenceClickListener(new AboutUpdateClickListener(this));
                ratePref.getValue().setOnPreferenceClickListener(new RateClickListener(this));
                sharePref.getValue().setOnPreferenceClickListener(new ShareClickListener(this));
                websitePref.getValue().setOnPreferenceClickListener(new ListenerAdapter(this));
                licensePref.getValue().setOnPreferenceClickListener(new LicenseClickListener(this));
                donatePref.getValue().setOnPreferenceClickListener(new DonateClickListener(this));
                changelogPref.getValue().setOnPreferenceClickListener(new AboutPreferenceHandler(this));
            }
        }

        /**
         * Builds an ACTION_VIEW intent for the parsed URL; startActivity throws
         * ActivityNotFoundException when no app can handle it.
         */
        public final void openUrl(String url) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_about);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Acts as a null check: a null manager throws before a transaction is started.
        fragmentManager.getClass();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment goes into fragment_container with no tag; commit schedules the transaction
        // rather than running it at once.
        transaction.add(R.id.fragment_container, new AboutFragment(), null);
        transaction.commit();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Read into a local and checked for null, then torn down in order: cancel the coroutine
        // scope, unregister the download receiver, dismiss the download dialog, then dismiss the
        // update dialog if one is shown.
        UpdateChecker checker = updater;
        if (checker != null) {
            CoroutineScopeKt.cancel(checker.coroutineScope, null);
            checker.unregisterDownloadReceiver();
            checker.dismissDownloadDialog();
            BaseDialog dialog = checker.updateDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            // Cleared even when no dialog was set, so the checker keeps no dialog reference.
            checker.updateDialog = null;
        }
        // Dropping the checker means a second onDestroy finds null and does nothing.
        updater = null;
    }
}
