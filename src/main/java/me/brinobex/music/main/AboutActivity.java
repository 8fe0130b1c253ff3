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
import androidx.preference.b_2;

import com.google.gson.internal.n_2;

import dialog2.BaseDialog;

import gc.CoroutineScopes;

import app.wallpaper.ListenerAdapter;

import lazy.LazyValue;

import app.home.NavigationSupplier;

import update.UpdateChecker;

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
import me.brinobex.music.R.ViewIds;

import base.BaseActivity;

import clicks.DonateClickListener;
import clicks.RateClickListener;
import clicks.ShareClickListener;

import fragment.TransactionRecord;
import fragment.ViewModelStoreOwnerHolder;

import preferences.PreferenceStore;
import preferences.PreferenceXmlInflater;

/**
 * Hosts AboutFragment in fragment_container and, on destroy, tears down any update check still
 * held in updater.
 */
public final class AboutActivity extends BaseActivity {
    public UpdateChecker updater;

    public static final class AboutFragment extends b_2 {
        public final LazyValue<Preference> versionPref;
        public final LazyValue<Preference> feedbackPref;
        public final LazyValue<Preference> ratePref;
        public final LazyValue<Preference> sharePref;
        public final LazyValue<Preference> websitePref;
        public final LazyValue<Preference> licensePref;
        public final LazyValue<Preference> donatePref;
        public final LazyValue<Preference> changelogPref;

        /**
         * The suppliers are only wrapped here. Values are read through getValue in m0, after the
         * inflated screen is installed.
         */
        public AboutFragment() {
            versionPref = new LazyValue<>(new VersionPreferenceSupplier(this));
            feedbackPref = new LazyValue<>(new UpdatePreferenceSupplier(this));
            ratePref = new LazyValue<>(new SharePreferenceSupplier(this));
            sharePref = new LazyValue<>(new StarPreferenceSupplier(this));
            websitePref = new LazyValue<>(new NavigationSupplier(1, this));
            licensePref = new LazyValue<>(new AppProvider(3, this));
            donatePref = new LazyValue<>(new SettingsProvider(3, this));
            changelogPref = new LazyValue<>(new AboutProvider(2, this));
        }

        @Override
        public final void m0() {
            // When b0 is null, nothing is inflated and only n_2.c below is reached.
            PreferenceStore manager = this.b0;
            if (manager != null) {
                Context context = f0();
                PreferenceScreen rootScreen =this.b0.preferenceScreen;
                // batchEditing stays true through inflation. Edits made meanwhile are applied
                // together by the single apply below, before the flag is cleared.
                manager.batchEditing = true;
                PreferenceXmlInflater inflater = new PreferenceXmlInflater(context, manager);
                XmlResourceParser xml = context.getResources().getXml(R.xml.preference_about);
                PreferenceGroup group;
                try {
                    group = inflater.inflate(xml, rootScreen);
                } finally {
                    xml.close();
                }
                PreferenceScreen screen = (PreferenceScreen) group;
                screen.k(manager);
                SharedPreferences.Editor editor = manager.editor;
                if (editor != null) {
                    editor.apply();
                }
                manager.batchEditing = false;
                PreferenceStore currentManager = this.b0;
                PreferenceGroup currentScreen = currentManager.preferenceScreen;
                // The screen is replaced only when the inflated one differs. The previous screen
                // gets n() first, then d0 is set.
                if (screen != currentScreen) {
                    if (currentScreen != null) {
                        currentScreen.n();
                    }
                    currentManager.preferenceScreen = screen;
                    d0 = true;
                    if (e0) {
                        Handler handler = this.g0;
                        // At most one message 1 is kept pending, so repeated swaps do not queue
                        // duplicates.
                        if (!handler.hasMessages(1)) {
                            handler.obtainMessage(1).sendToTarget();
                        }
                    }
                }
                // Runs only after the screen is installed, so every getValue comes after
                // inflation.
                versionPref.getValue().v(com.blankj.utilcode.util.b_2.a());
                feedbackPref.getValue().g = new AboutUpdateClickListener(this);
                ratePref.getValue().g = new RateClickListener(this);
                sharePref.getValue().g = new ShareClickListener(this);
                websitePref.getValue().g = new ListenerAdapter(this);
                licensePref.getValue().g = new LicenseClickListener(this);
                donatePref.getValue().g = new DonateClickListener(this);
                changelogPref.getValue().g = new AboutPreferenceHandler(this);
                return;
            }
            n_2.c("This should be called after super.onCreate.");
        }

        public final void openUrl(String url) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            l0(intent);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_about);

        // getClass fails fast with NullPointerException if D() returns null.
        ViewModelStoreOwnerHolder fragmentManager = D();
        fragmentManager.getClass();
        TransactionRecord transaction = new TransactionRecord(fragmentManager);
        transaction.add(ViewIds.fragment_container, new AboutFragment(), null);
        transaction.commit(false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Teardown runs only while an updater is set. Clearing updateDialog and updater afterwards
        // drops this activity's references to them.
        UpdateChecker checker = updater;
        if (checker != null) {
            CoroutineScopes.cancel(checker.coroutineScope, null);
            checker.unregisterDownloadReceiver();
            checker.dismissDownloadDialog();
            BaseDialog dialog = checker.updateDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            checker.updateDialog = null;
        }
        updater = null;
    }
}
