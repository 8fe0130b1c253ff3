package me.brinobex.music.main.playing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import app.adapter.PlaylistModeClickListener;
import app.plugin.QualityDetector;
import app.settings.AppSettings;
import ui.binding.ItemQualitySheetBinding;
import ui.binding.QualitySheetBinding;

/**
 * Bottom sheet listing the qualities of the current song's source. Arguments: "mode" (0 playback
 * quality, 1 download quality), "pluginId" and "platform" of the source. A tap hands the choice
 * to the host's QualitySelectListener and closes the sheet.
 */
public final class QualitySheetFragment extends BottomSheetDialogFragment {

    public interface QualitySelectListener {
        void onQualitySelected(String appQuality, int mode, String displayName);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        QualitySheetBinding binding = QualitySheetBinding.inflate(inflater, container, false);
        Bundle args = getArguments();
        int mode = args != null ? args.getInt("mode") : 0;
        String pluginId = args != null ? args.getString("pluginId") : null;
        String platform = args != null ? args.getString("platform") : null;
        binding.title.setText(mode == 0 ? "播放音质" : "下载音质");
        binding.subtitle.setText(platform != null ? platform : "");
        // Without a source the server's quality table is listed.
        List<QualityDetector.DetectedQuality> qualities = pluginId != null && platform != null
                ? QualityDetector.INSTANCE.getQualitySpecs(pluginId, platform)
                : QualityDetector.INSTANCE.defaultQualities();
        String current = mode == 0 ? AppSettings.INSTANCE.getPlaySoundQuality2() : AppSettings.INSTANCE.getDownloadSoundQuality2();
        binding.empty.setVisibility(qualities.isEmpty() ? View.VISIBLE : View.GONE);
        for (QualityDetector.DetectedQuality quality : qualities) {
            ItemQualitySheetBinding item = ItemQualitySheetBinding.inflate(inflater, binding.items, false);
            item.tvName.setText(quality.getDisplayName());
            item.tvDescription.setText(quality.getDescription());
            item.tvSize.setText(quality.getFileSizeText());
            item.tvSize.setVisibility(quality.getFileSizeText().isEmpty() ? View.GONE : View.VISIBLE);
            item.tvBadge.setVisibility(View.GONE);
            item.ivChecked.setVisibility(quality.getAppQuality().equals(current) ? View.VISIBLE : View.GONE);
            item.getRoot().setOnClickListener(new PlaylistModeClickListener(this, quality));
            binding.items.addView(item.getRoot());
        }
        return binding.getRoot();
    }

    /** The activity the sheet is shown over; asked first for the QualitySelectListener. */
    public final FragmentActivity hostActivity() {
        return getActivity();
    }

    /** The target fragment, if one was set; asked when the activity is no listener. */
    @SuppressWarnings("deprecation")
    public final Fragment targetFragment(boolean logViolations) {
        return getTargetFragment();
    }
}
