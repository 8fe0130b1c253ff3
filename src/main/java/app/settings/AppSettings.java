/*
 * Keeps the app's settings as static typed preference objects, each pairing a storage key with a
 * default value, plus one shared AppSettings instance whose store field does the actual reading
 * and writing. A getter such as getGlassFrosted2 takes its setting's entry from the PROPERTIES
 * table by a fixed index and hands it, with this instance, to the pref's read method. The
 * instance's PrefStore get and put methods forward unchanged to the SharedPrefStore. Convenience
 * getters such as isFrostedGlassEnabled route to those index-based getters, and a block of alias
 * fields exposes the same table, instance and prefs under more names. Static fields initialize top
 * to bottom, so PROPERTIES exists before INSTANCE, INSTANCE before the prefs, and the prefs before
 * their aliases.
 */
package app.settings;

import top.wangchenyan.common.CommonApp;
import app.prefs.PrefStore;
import app.prefs.SharedPrefStore;
import app.store.StoreOptions;
import com.blankj.utilcode.util.StringUtils;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import java.util.Objects;
import me.brinobex.music.R;
import kotlin.reflect.KProperty;

/**
 * Application-level settings backed by a preference store.
 */
public final class AppSettings implements PrefStore {

    /** 各设置项的属性引用，下标与下方 getter 所用一致 */
    public static final f_2<Object>[] PROPERTIES = new f_2[]{
            new l_2(AppSettings.class, "playSoundQuality", "getPlaySoundQuality()Ljava/lang/String;"),
            new l_2(AppSettings.class, "downloadSoundQuality", "getDownloadSoundQuality()Ljava/lang/String;"),
            new l_2(AppSettings.class, "downloadAskEmbed", "getDownloadAskEmbed()Z"),
            new l_2(AppSettings.class, "downloadEmbedLyric", "getDownloadEmbedLyric()Z"),
            new l_2(AppSettings.class, "downloadEmbedCover", "getDownloadEmbedCover()Z"),
            new l_2(AppSettings.class, "filterSize", "getFilterSize()Ljava/lang/String;"),
            new l_2(AppSettings.class, "filterTime", "getFilterTime()Ljava/lang/String;"),
            new l_2(AppSettings.class, "darkMode", "getDarkMode()Ljava/lang/String;"),
            new l_2(AppSettings.class, "playMode", "getPlayMode()I"),
            new l_2(AppSettings.class, "playWithOtherSound", "getPlayWithOtherSound()Z"),
            new l_2(AppSettings.class, "soundEffectEnabled", "getSoundEffectEnabled()Z"),
            new l_2(AppSettings.class, "soundEffectPresetIndex", "getSoundEffectPresetIndex()I"),
            new l_2(AppSettings.class, "soundEffectParams", "getSoundEffectParams()Ljava/lang/String;"),
            new l_2(AppSettings.class, "soundEffectEngineMode", "getSoundEffectEngineMode()I"),
            new l_2(AppSettings.class, "playbackPitchPercent", "getPlaybackPitchPercent()I"),
            new l_2(AppSettings.class, "playbackSpeedPercent", "getPlaybackSpeedPercent()I"),
            new l_2(AppSettings.class, "playbackPitchCompensation", "getPlaybackPitchCompensation()Z"),
            new l_2(AppSettings.class, "playingLrcAlign", "getPlayingLrcAlign()I"),
            new l_2(AppSettings.class, "playingLrcTextSize", "getPlayingLrcTextSize()I"),
            new l_2(AppSettings.class, "playingLrcLineSpacing", "getPlayingLrcLineSpacing()I"),
            new l_2(AppSettings.class, "playingLrcFollowStrength", "getPlayingLrcFollowStrength()I"),
            new l_2(AppSettings.class, "playingLrcActivePosition", "getPlayingLrcActivePosition()I"),
            new l_2(AppSettings.class, "playingLrcBlur", "getPlayingLrcBlur()I"),
            new l_2(AppSettings.class, "playingLrcFontWeight", "getPlayingLrcFontWeight()I"),
            new l_2(AppSettings.class, "playingLrcWordHighlight", "getPlayingLrcWordHighlight()Z"),
            new l_2(AppSettings.class, "playingLrcTranslation", "getPlayingLrcTranslation()Z"),
            new l_2(AppSettings.class, "playingLrcRomanization", "getPlayingLrcRomanization()Z"),
            new l_2(AppSettings.class, "playingLrcDefocusBlur", "getPlayingLrcDefocusBlur()Z"),
            new l_2(AppSettings.class, "playingLrcWordLift", "getPlayingLrcWordLift()Z"),
            new l_2(AppSettings.class, "playingLrcLongNoteGlow", "getPlayingLrcLongNoteGlow()Z"),
            new l_2(AppSettings.class, "playingLrcAutoHide", "getPlayingLrcAutoHide()Z"),
            new l_2(AppSettings.class, "playerScreenFolia", "getPlayerScreenFolia()Z"),
            new l_2(AppSettings.class, "playingLrcStyle", "getPlayingLrcStyle()I"),
            new l_2(AppSettings.class, "playingFoliaBgStyle", "getPlayingFoliaBgStyle()I"),
            new l_2(AppSettings.class, "playingFoliaStatic", "getPlayingFoliaStatic()Z"),
            new l_2(AppSettings.class, "playingFoliaLightTheme", "getPlayingFoliaLightTheme()Z"),
            new l_2(AppSettings.class, "playingFoliaLyricScale", "getPlayingFoliaLyricScale()I"),
            new l_2(AppSettings.class, "playingFoliaSubtitleScale", "getPlayingFoliaSubtitleScale()I"),
            new l_2(AppSettings.class, "playingFoliaVisualOpacity", "getPlayingFoliaVisualOpacity()I"),
            new l_2(AppSettings.class, "playingFoliaBgOpacity", "getPlayingFoliaBgOpacity()I"),
            new l_2(AppSettings.class, "playingFoliaCoverColor", "getPlayingFoliaCoverColor()Z"),
            new l_2(AppSettings.class, "playingFoliaNoGeometric", "getPlayingFoliaNoGeometric()Z"),
            new l_2(AppSettings.class, "playingFoliaNoVignette", "getPlayingFoliaNoVignette()Z"),
            new l_2(AppSettings.class, "playingFoliaIntensity", "getPlayingFoliaIntensity()I"),
            new l_2(AppSettings.class, "playingFoliaLyricFont", "getPlayingFoliaLyricFont()I"),
            new l_2(AppSettings.class, "playingFoliaSubtitleFont", "getPlayingFoliaSubtitleFont()I"),
            new l_2(AppSettings.class, "playingFoliaShowSubtitle", "getPlayingFoliaShowSubtitle()Z"),
            new l_2(AppSettings.class, "playingFoliaSubtitleContent", "getPlayingFoliaSubtitleContent()I"),
            new l_2(AppSettings.class, "playingFoliaSubtitleGlow", "getPlayingFoliaSubtitleGlow()Z"),
            new l_2(AppSettings.class, "playingFoliaSubtitleBlur", "getPlayingFoliaSubtitleBlur()Z"),
            new l_2(AppSettings.class, "playingFoliaSubtitleOpacity", "getPlayingFoliaSubtitleOpacity()I"),
            new l_2(AppSettings.class, "playingFoliaHarmony", "getPlayingFoliaHarmony()Z"),
            new l_2(AppSettings.class, "playingFoliaHarmonyGlow", "getPlayingFoliaHarmonyGlow()Z"),
            new l_2(AppSettings.class, "playingFoliaLatentDisplay", "getPlayingFoliaLatentDisplay()I"),
            new l_2(AppSettings.class, "playingFoliaLatentColor", "getPlayingFoliaLatentColor()I"),
            new l_2(AppSettings.class, "playingFoliaLatentBeat", "getPlayingFoliaLatentBeat()Z"),
            new l_2(AppSettings.class, "playingFoliaLatentOverlay", "getPlayingFoliaLatentOverlay()Z"),
            new l_2(AppSettings.class, "playingFoliaLatentOverlayOpacity", "getPlayingFoliaLatentOverlayOpacity()I"),
            new l_2(AppSettings.class, "glassFrosted", "getGlassFrosted()Z"),
            new l_2(AppSettings.class, "glassFrostedLevel", "getGlassFrostedLevel()I"),
            new l_2(AppSettings.class, "glassLiquid", "getGlassLiquid()Z"),
            new l_2(AppSettings.class, "glassLiquidQuality", "getGlassLiquidQuality()I"),
            new l_2(AppSettings.class, "playingFluidBg", "getPlayingFluidBg()Z"),
            new l_2(AppSettings.class, "effectTier", "getEffectTier()I"),
            new l_2(AppSettings.class, "effectProfileVersion", "getEffectProfileVersion()I"),
            new l_2(AppSettings.class, "effectChoiceShown", "getEffectChoiceShown()Z"),
            new l_2(AppSettings.class, "wallpaperEnabled", "getWallpaperEnabled()Z"),
            new l_2(AppSettings.class, "wallpaperPath", "getWallpaperPath()Ljava/lang/String;"),
            new l_2(AppSettings.class, "wallpaperMediaType", "getWallpaperMediaType()I"),
            new l_2(AppSettings.class, "wallpaperBlur", "getWallpaperBlur()I"),
            new l_2(AppSettings.class, "wallpaperOpacity", "getWallpaperOpacity()I"),
            new l_2(AppSettings.class, "wallpaperMaskAlpha", "getWallpaperMaskAlpha()I"),
            new l_2(AppSettings.class, "wallpaperScale", "getWallpaperScale()I"),
            new l_2(AppSettings.class, "wallpaperTranslateX", "getWallpaperTranslateX()I"),
            new l_2(AppSettings.class, "wallpaperTranslateY", "getWallpaperTranslateY()I"),
            new l_2(AppSettings.class, "wallpaperLandscapeScale", "getWallpaperLandscapeScale()I"),
            new l_2(AppSettings.class, "wallpaperLandscapeTranslateX", "getWallpaperLandscapeTranslateX()I"),
            new l_2(AppSettings.class, "wallpaperLandscapeTranslateY", "getWallpaperLandscapeTranslateY()I"),
            new l_2(AppSettings.class, "wallpaperTextMode", "getWallpaperTextMode()I"),
            new l_2(AppSettings.class, "wallpaperWidgetAlpha", "getWallpaperWidgetAlpha()I"),
            new l_2(AppSettings.class, "wallpaperMotion", "getWallpaperMotion()I"),
            new l_2(AppSettings.class, "wallpaperDepth", "getWallpaperDepth()I"),
            new l_2(AppSettings.class, "wallpaperHorizon", "getWallpaperHorizon()I"),
            new l_2(AppSettings.class, "wallpaperFarBlur", "getWallpaperFarBlur()I"),
            new l_2(AppSettings.class, "wallpaperSmooth", "getWallpaperSmooth()I"),
            new l_2(AppSettings.class, "wallpaperDesktop", "getWallpaperDesktop()Z"),
            new l_2(AppSettings.class, "currentSongId", "getCurrentSongId()Ljava/lang/String;")};

    /**
     * Built during class initialization, right after PROPERTIES and before any pref field below.
     * At this point the pref fields are still null, which does no harm because the constructor
     * only creates store and touches no pref.
     */
    public static final AppSettings INSTANCE = new AppSettings();

    /**
     * Runs once, when INSTANCE is constructed during class initialization, so CommonApp.getApp()
     * is evaluated at the first use of AppSettings. Every get and put in this class goes through
     * this one object.
     */
    public final SharedPrefStore store = new SharedPrefStore(CommonApp.getApp(), StoreOptions.DEFAULT, false);

    /** 播放音质 */
    public static final PrefStore.StringPref playSoundQuality = new PrefStore.StringPref(Objects.requireNonNull(StringUtils.getString(R.string.setting_key_play_sound_quality)), "standard");

    /** 下载音质 */
    public static final PrefStore.StringPref downloadSoundQuality = new PrefStore.StringPref(Objects.requireNonNull(StringUtils.getString(R.string.setting_key_download_sound_quality)), "standard");

    /** 下载时是否询问是否需要嵌入到文件 */
    public static final PrefStore.BooleanPref downloadAskEmbed = new PrefStore.BooleanPref("download_ask_embed", true);

    /** 下载嵌入歌词 */
    public static final PrefStore.BooleanPref downloadEmbedLyric = new PrefStore.BooleanPref("download_embed_lyric", true);

    /** 下载嵌入封面 */
    public static final PrefStore.BooleanPref downloadEmbedCover = new PrefStore.BooleanPref("download_embed_cover", true);

    /** 文件大小过滤 */
    public static final PrefStore.StringPref filterSize = new PrefStore.StringPref(Objects.requireNonNull(StringUtils.getString(R.string.setting_key_filter_size)), "0");

    /** 时长过滤 */
    public static final PrefStore.StringPref filterTime = new PrefStore.StringPref(Objects.requireNonNull(StringUtils.getString(R.string.setting_key_filter_time)), "0");

    /** 白天黑夜模式 */
    public static final PrefStore.StringPref darkMode = new PrefStore.StringPref("dark_mode", "0");

    /**
     * Stored under "play_mode" with default 0, at PROPERTIES index 8. The key string, not the
     * field name, is what is persisted, so renaming the field keeps old values but editing the key
     * makes reads fall back to the default.
     */
    public static final PrefStore.IntPref playMode = new PrefStore.IntPref("play_mode", 0);

    /**
     * Key "play_with_other_sound", default false, PROPERTIES index 9.
     */
    public static final PrefStore.BooleanPref playWithOtherSound = new PrefStore.BooleanPref("play_with_other_sound", false);

    /**
     * Key "sound_effect_enabled", default true, PROPERTIES index 10.
     */
    public static final PrefStore.BooleanPref soundEffectEnabled = new PrefStore.BooleanPref("sound_effect_enabled", true);

    /**
     * Key "sound_effect_preset_index", default 0, PROPERTIES index 11.
     */
    public static final PrefStore.IntPref soundEffectPresetIndex = new PrefStore.IntPref("sound_effect_preset_index", 0);

    public static final PrefStore.StringPref soundEffectParams = new PrefStore.StringPref("sound_effect_params", "");

    /**
     * Key "sound_effect_engine_mode", default 0, PROPERTIES index 13.
     */
    public static final PrefStore.IntPref soundEffectEngineMode = new PrefStore.IntPref("sound_effect_engine_mode", 0);

    /**
     * Key "playback_pitch_percent", default 100, PROPERTIES index 14.
     */
    public static final PrefStore.IntPref playbackPitchPercent = new PrefStore.IntPref("playback_pitch_percent", 100);

    /**
     * Key "playback_speed_percent", default 100, PROPERTIES index 15.
     */
    public static final PrefStore.IntPref playbackSpeedPercent = new PrefStore.IntPref("playback_speed_percent", 100);

    /**
     * Key "playback_pitch_compensation", default true, PROPERTIES index 16. The alias
     * spatialToggleDelegate below is this same object, so writing through either name changes this
     * one stored value.
     */
    public static final PrefStore.BooleanPref playbackPitchCompensation = new PrefStore.BooleanPref("playback_pitch_compensation", true);

    /**
     * Key "playing_lrc_align", default 1, PROPERTIES index 17. It is read by getPlayingLrcAlign2
     * and is also reachable as playingLyricPreset.
     */
    public static final PrefStore.IntPref playingLrcAlign = new PrefStore.IntPref("playing_lrc_align", 1);

    /**
     * Key "playing_lrc_text_size", default 17, PROPERTIES index 18.
     */
    public static final PrefStore.IntPref playingLrcTextSize = new PrefStore.IntPref("playing_lrc_text_size", 17);

    /**
     * Key "playing_lrc_line_spacing", default 100, PROPERTIES index 19.
     */
    public static final PrefStore.IntPref playingLrcLineSpacing = new PrefStore.IntPref("playing_lrc_line_spacing", 100);

    /**
     * The key is "playing_lrc_follow", shorter than the field name, so searching stored data for
     * the field name will not find it. Default 100, PROPERTIES index 20, alias intPref20.
     */
    public static final PrefStore.IntPref playingLrcFollowStrength = new PrefStore.IntPref("playing_lrc_follow", 100);

    /**
     * The key is "playing_lrc_position", not derived from the field name. Default 50, PROPERTIES
     * index 21, alias intPref21.
     */
    public static final PrefStore.IntPref playingLrcActivePosition = new PrefStore.IntPref("playing_lrc_position", 50);

    /**
     * Key "playing_lrc_blur", default 55, PROPERTIES index 22, alias intPref22.
     */
    public static final PrefStore.IntPref playingLrcBlur = new PrefStore.IntPref("playing_lrc_blur", 55);

    /**
     * Key "playing_lrc_font_weight", default 700, PROPERTIES index 23.
     */
    public static final PrefStore.IntPref playingLrcFontWeight = new PrefStore.IntPref("playing_lrc_font_weight", 700);

    /**
     * Key "playing_lrc_word_highlight", default true, PROPERTIES index 24.
     */
    public static final PrefStore.BooleanPref playingLrcWordHighlight = new PrefStore.BooleanPref("playing_lrc_word_highlight", true);

    /**
     * Key "playing_lrc_translation", default true, PROPERTIES index 25.
     */
    public static final PrefStore.BooleanPref playingLrcTranslation = new PrefStore.BooleanPref("playing_lrc_translation", true);

    /**
     * Key "playing_lrc_romanization", default true, PROPERTIES index 26.
     */
    public static final PrefStore.BooleanPref playingLrcRomanization = new PrefStore.BooleanPref("playing_lrc_romanization", true);

    /**
     * Key "playing_lrc_defocus_blur", default true, PROPERTIES index 27.
     */
    public static final PrefStore.BooleanPref playingLrcDefocusBlur = new PrefStore.BooleanPref("playing_lrc_defocus_blur", true);

    /**
     * Key "playing_lrc_word_lift", default true, PROPERTIES index 28.
     */
    public static final PrefStore.BooleanPref playingLrcWordLift = new PrefStore.BooleanPref("playing_lrc_word_lift", true);

    /**
     * Key "playing_lrc_long_note_glow", default true, PROPERTIES index 29.
     */
    public static final PrefStore.BooleanPref playingLrcLongNoteGlow = new PrefStore.BooleanPref("playing_lrc_long_note_glow", true);

    /**
     * Key "playing_lrc_auto_hide", default true, PROPERTIES index 30. The alias
     * playingAutoHideControls below is this same object.
     */
    public static final PrefStore.BooleanPref playingLrcAutoHide = new PrefStore.BooleanPref("playing_lrc_auto_hide", true);

    /** 播放页是否使用 Folia 界面 */
    public static final PrefStore.BooleanPref playerScreenFolia = new PrefStore.BooleanPref("player_screen_folia", false);

    /** 歌词风格 */
    public static final PrefStore.IntPref playingLrcStyle = new PrefStore.IntPref("playing_lrc_style", 0);

    /** Folia 界面背景风格 */
    public static final PrefStore.IntPref playingFoliaBgStyle = new PrefStore.IntPref("playing_folia_bg_style", 0);

    /** Folia 背景静态模式开关 */
    public static final PrefStore.BooleanPref playingFoliaStatic = new PrefStore.BooleanPref("playing_folia_static", false);

    /** Folia 界面浅色主题 */
    public static final PrefStore.BooleanPref playingFoliaLightTheme = new PrefStore.BooleanPref("playing_folia_light", false);

    /** Folia 界面歌词/副标题字号缩放，百分比，100 为基准 */
    public static final PrefStore.IntPref playingFoliaLyricScale = new PrefStore.IntPref("playing_folia_lyric_scale", 100);
    /**
     * The subtitle counterpart of playingFoliaLyricScale, with its own key and default 100, at
     * PROPERTIES index 37.
     */
    public static final PrefStore.IntPref playingFoliaSubtitleScale = new PrefStore.IntPref("playing_folia_subtitle_scale", 100);

    /** Folia 可视化透明度，百分比，默认 100 */
    public static final PrefStore.IntPref playingFoliaVisualOpacity = new PrefStore.IntPref("playing_folia_visual_opacity", 100);

    /** Folia 背景可见度，默认 100 */
    public static final PrefStore.IntPref playingFoliaBgOpacity = new PrefStore.IntPref("playing_folia_bg_opacity", 100);

    /** Folia 主题色是否随封面变化，默认开 */
    public static final PrefStore.BooleanPref playingFoliaCoverColor = new PrefStore.BooleanPref("playing_folia_cover_color", true);

    /** 关闭 Folia 背景的几何形状层 */
    public static final PrefStore.BooleanPref playingFoliaNoGeometric = new PrefStore.BooleanPref("playing_folia_no_geometric", false);

    /** 关闭 Folia 背景的暗角遮罩 */
    public static final PrefStore.BooleanPref playingFoliaNoVignette = new PrefStore.BooleanPref("playing_folia_no_vignette", false);

    /** Folia 背景效果强度档，默认 1 */
    public static final PrefStore.IntPref playingFoliaIntensity = new PrefStore.IntPref("playing_folia_intensity", 1);
    /** Folia 界面歌词/副标题字体，默认 0 */
    public static final PrefStore.IntPref playingFoliaLyricFont = new PrefStore.IntPref("playing_folia_lyric_font", 0);
    /**
     * Shares the doc comment above with playingFoliaLyricFont but has its own key
     * "playing_folia_subtitle_font", default 0, PROPERTIES index 45.
     */
    public static final PrefStore.IntPref playingFoliaSubtitleFont = new PrefStore.IntPref("playing_folia_subtitle_font", 0);
    /** Folia 界面是否显示副标题行，默认关闭 */
    public static final PrefStore.BooleanPref playingFoliaShowSubtitle = new PrefStore.BooleanPref("playing_folia_show_subtitle", false);
    /** Folia 副标题显示内容，默认 0 */
    public static final PrefStore.IntPref playingFoliaSubtitleContent = new PrefStore.IntPref("playing_folia_subtitle_content", 0);
    //Folia 副标题发光开关
    public static final PrefStore.BooleanPref playingFoliaSubtitleGlow = new PrefStore.BooleanPref("playing_folia_subtitle_glow", true);
    //Folia 副标题景深模糊开关
    public static final PrefStore.BooleanPref playingFoliaSubtitleBlur = new PrefStore.BooleanPref("playing_folia_subtitle_blur", true);
    //Folia 副标题透明度百分比，默认 100
    public static final PrefStore.IntPref playingFoliaSubtitleOpacity = new PrefStore.IntPref("playing_folia_subtitle_opacity", 100);
    //Folia 和音模式开关，默认关
    public static final PrefStore.BooleanPref playingFoliaHarmony = new PrefStore.BooleanPref("playing_folia_harmony", false);
    //和音模式歌词发光开关
    public static final PrefStore.BooleanPref playingFoliaHarmonyGlow = new PrefStore.BooleanPref("playing_folia_harmony_glow", true);
    //和音模式歌词显示行数模式，默认 2
    public static final PrefStore.IntPref playingFoliaLatentDisplay = new PrefStore.IntPref("playing_folia_latent_display", 2);
    //歌词配色方案索引，默认 0
    public static final PrefStore.IntPref playingFoliaLatentColor = new PrefStore.IntPref("playing_folia_latent_color", 0);
    //和音模式歌词节奏开关
    public static final PrefStore.BooleanPref playingFoliaLatentBeat = new PrefStore.BooleanPref("playing_folia_latent_beat", true);
    //和音模式封面渐变叠加层开关
    public static final PrefStore.BooleanPref playingFoliaLatentOverlay = new PrefStore.BooleanPref("playing_folia_latent_overlay", true);
    //和音模式封面渐变叠加层不透明度，默认35
    public static final PrefStore.IntPref playingFoliaLatentOverlayOpacity = new PrefStore.IntPref("playing_folia_latent_overlay_opacity", 35);

    /** 全局效果开关：霜化(frosted-glass)，默认关 */
    public static final PrefStore.BooleanPref glassFrosted = new PrefStore.BooleanPref("glass_frosted", false);
    /** 霜化强度档，默认 0 */
    public static final PrefStore.IntPref glassFrostedLevel = new PrefStore.IntPref("glass_frosted_level", 0);
    /** 全局效果开关：液态玻璃，默认关 */
    public static final PrefStore.BooleanPref glassLiquid = new PrefStore.BooleanPref("glass_liquid", false);
    /** 液态玻璃特效质量，默认 1 */
    public static final PrefStore.IntPref glassLiquidQuality = new PrefStore.IntPref("glass_liquid_quality", 1);

    /**
     * Key "playing_fluid_bg", default true, PROPERTIES index 62. It is read by getPlayingFluidBg2,
     * which isFlowingBackgroundEnabled calls.
     */
    public static final PrefStore.BooleanPref playingFluidBg = new PrefStore.BooleanPref("playing_fluid_bg", true);

    /** 设备效果分档，默认 0 */
    public static final PrefStore.IntPref effectTier = new PrefStore.IntPref("effect_tier", 0);

    /** 效果档探测版本 */
    public static final PrefStore.IntPref effectProfileVersion = new PrefStore.IntPref("effect_profile_version", 0);

    /** 档位选择提示是否已弹过 */
    public static final PrefStore.BooleanPref effectChoiceShown = new PrefStore.BooleanPref("effect_choice_shown", false);

    // ─── 壁纸 ───
    /** 壁纸开关，默认关 */
    public static final PrefStore.BooleanPref wallpaperEnabled = new PrefStore.BooleanPref("wallpaper_enabled", false);
    /** 当前壁纸 uri，默认内置 sketch2 */
    public static final PrefStore.StringPref wallpaperPath = new PrefStore.StringPref("wallpaper_path", "builtin:sketch2");
    /** 当前壁纸介质类型 */
    public static final PrefStore.IntPref wallpaperMediaType = new PrefStore.IntPref("wallpaper_media_type", 0);
    /** 壁纸模糊，默认 0 */
    public static final PrefStore.IntPref wallpaperBlur = new PrefStore.IntPref("wallpaper_blur", 0);
    /** 壁纸可见度% */
    public static final PrefStore.IntPref wallpaperOpacity = new PrefStore.IntPref("wallpaper_opacity", 100);
    /** 壁纸蒙版不透明度 */
    public static final PrefStore.IntPref wallpaperMaskAlpha = new PrefStore.IntPref("wallpaper_mask_alpha", 0);
    //壁纸缩放与平移（竖屏）
    public static final PrefStore.IntPref wallpaperScale = new PrefStore.IntPref("wallpaper_scale", 100);
    /**
     * Portrait horizontal offset, default 0, PROPERTIES index 73. The landscape offsets use
     * separate keys, so changing one orientation leaves the other as it was.
     */
    public static final PrefStore.IntPref wallpaperTranslateX = new PrefStore.IntPref("wallpaper_translate_x", 0);
    /**
     * Portrait vertical offset, default 0, PROPERTIES index 74.
     */
    public static final PrefStore.IntPref wallpaperTranslateY = new PrefStore.IntPref("wallpaper_translate_y", 0);
    //壁纸缩放与平移（横屏独立保存）
    public static final PrefStore.IntPref wallpaperLandscapeScale = new PrefStore.IntPref("wallpaper_landscape_scale", 100);
    /**
     * Landscape horizontal offset under its own key "wallpaper_landscape_translate_x", default 0,
     * PROPERTIES index 76.
     */
    public static final PrefStore.IntPref wallpaperLandscapeTranslateX = new PrefStore.IntPref("wallpaper_landscape_translate_x", 0);
    /**
     * Landscape vertical offset, default 0, PROPERTIES index 77.
     */
    public static final PrefStore.IntPref wallpaperLandscapeTranslateY = new PrefStore.IntPref("wallpaper_landscape_translate_y", 0);
    //壁纸文字模式
    public static final PrefStore.IntPref wallpaperTextMode = new PrefStore.IntPref("wallpaper_text_mode", 0);
    //全局组件透明度，默认 43
    public static final PrefStore.IntPref wallpaperWidgetAlpha = new PrefStore.IntPref("wallpaper_widget_alpha", 43);

    // ─── 壁纸动效 ───
    //运动模式
    public static final PrefStore.IntPref wallpaperMotion = new PrefStore.IntPref("wallpaper_motion", 0);
    //透视深度
    public static final PrefStore.IntPref wallpaperDepth = new PrefStore.IntPref("wallpaper_depth", 100);
    //透视地平线
    public static final PrefStore.IntPref wallpaperHorizon = new PrefStore.IntPref("wallpaper_horizon", 55);
    //透视远处模糊
    public static final PrefStore.IntPref wallpaperFarBlur = new PrefStore.IntPref("wallpaper_far_blur", 0);
    //运动平滑
    public static final PrefStore.IntPref wallpaperSmooth = new PrefStore.IntPref("wallpaper_smooth", 0);
    //投射到桌面
    public static final PrefStore.BooleanPref wallpaperDesktop = new PrefStore.BooleanPref("wallpaper_desktop", false);

    //当前播放歌曲 id
    public static final PrefStore.StringPref currentSongId = new PrefStore.StringPref("current_song_id", "");
    /**
     * Reads PROPERTIES[0], the "playSoundQuality" entry, and passes it with this instance to the
     * pref's read. Each getter's hard-coded index must match the entry's position in PROPERTIES,
     * so inserting a new entry anywhere before it would shift this and every later index.
     */
    public String getPlaySoundQuality2() {
        f_2<Object> property = PROPERTIES[0];
        return playSoundQuality.read(this, property);
    }
    /**
     * Same pattern with PROPERTIES[1], the "downloadSoundQuality" entry; the default is
     * "standard".
     */
    public String getDownloadSoundQuality2() {
        f_2<Object> property = PROPERTIES[1];
        return downloadSoundQuality.read(this, property);
    }
    /**
     * Uses PROPERTIES[2], the "downloadAskEmbed" entry; the default is true.
     */
    public boolean getDownloadAskEmbed2() {
        f_2<Object> property = PROPERTIES[2];
        return downloadAskEmbed.read(this, property);
    }
    /**
     * Uses PROPERTIES[3], the "downloadEmbedLyric" entry.
     */
    public boolean getDownloadEmbedLyric2() {
        f_2<Object> property = PROPERTIES[3];
        return downloadEmbedLyric.read(this, property);
    }
    /**
     * Uses PROPERTIES[4], the "downloadEmbedCover" entry.
     */
    public boolean getDownloadEmbedCover2() {
        f_2<Object> property = PROPERTIES[4];
        return downloadEmbedCover.read(this, property);
    }
    /**
     * Uses PROPERTIES[7], not 5. Indexes 5 and 6 belong to filterSize and filterTime, so the index
     * follows the table position, not the order of these getters.
     */
    public String getDarkMode2() {
        f_2<Object> property = PROPERTIES[7];
        return darkMode.read(this, property);
    }
    /**
     * Uses PROPERTIES[17], the "playingLrcAlign" entry; the default is 1.
     */
    public int getPlayingLrcAlign2() {
        f_2<Object> property = PROPERTIES[17];
        return playingLrcAlign.read(this, property);
    }
    /**
     * Uses PROPERTIES[31], the "playerScreenFolia" entry; the default is false.
     */
    public boolean getPlayerScreenFolia2() {
        f_2<Object> property = PROPERTIES[31];
        return playerScreenFolia.read(this, property);
    }
    /**
     * Uses PROPERTIES[58]: counting from playSoundQuality at 0, glassFrosted is the 59th entry. A
     * wrong index would hand read the property reference of a different setting.
     */
    public boolean getGlassFrosted2() {
        f_2<Object> property = PROPERTIES[58];
        return glassFrosted.read(this, property);
    }
    /**
     * Uses PROPERTIES[59], the "glassFrostedLevel" entry; the default is 0.
     */
    public int getGlassFrostedLevel2() {
        f_2<Object> property = PROPERTIES[59];
        return glassFrostedLevel.read(this, property);
    }
    /**
     * Uses PROPERTIES[60], the "glassLiquid" entry.
     */
    public boolean getGlassLiquid2() {
        f_2<Object> property = PROPERTIES[60];
        return glassLiquid.read(this, property);
    }
    /**
     * Uses PROPERTIES[61], the "glassLiquidQuality" entry; the default is 1.
     */
    public int getGlassLiquidQuality2() {
        f_2<Object> property = PROPERTIES[61];
        return glassLiquidQuality.read(this, property);
    }
    /**
     * Uses PROPERTIES[33], the "playingFoliaBgStyle" entry. It sits out of table order here, but
     * only the index value matters.
     */
    public int getPlayingFoliaBgStyle2() {
        f_2<Object> property = PROPERTIES[33];
        return playingFoliaBgStyle.read(this, property);
    }
    /**
     * Uses PROPERTIES[62], the "playingFluidBg" entry, right after the glass entries at 58 to 61.
     */
    public boolean getPlayingFluidBg2() {
        f_2<Object> property = PROPERTIES[62];
        return playingFluidBg.read(this, property);
    }
    /**
     * Writes straight to store with no key check or caching in this class, so name must be the
     * exact stored key, for example "glass_frosted".
     */
    @Override
    public void putBoolean(String name, boolean value) {
        store.putBoolean(name, value);
    }

    /**
     * Forwards an int write to store unchanged.
     */
    @Override
    public void putInt(String name, int value) {
        store.putInt(name, value);
    }

    /**
     * Forwards a string write to store unchanged.
     */
    @Override
    public void putString(String name, String value) {
        store.putString(name, value);
    }

    /**
     * Returns whatever store holds for name, or default_value when store returns it. A pref read
     * passes its own default, for example true for "download_ask_embed".
     */
    @Override
    public boolean getBoolean(String name, boolean default_value) {
        return store.getBoolean(name, default_value);
    }

    /**
     * Forwards to store.getInt. A value stored under the same key with another type is left to the
     * store to handle.
     */
    @Override
    public int getInt(String name, int default_value) {
        return store.getInt(name, default_value);
    }

    /**
     * Forwards to store.getString with the caller's default.
     */
    @Override
    public String getString(String name, String default_value) {
        return store.getString(name, default_value);
    }

    /*
     * Other names the callers use for the same table, instance and prefs. Each pref alias is the
     * pref at the PROPERTIES index its callers pass with it.
     */
    public static final f_2<Object>[] delegatedProperties = PROPERTIES;
    /**
     * These aliases are declared after the fields they copy, and static fields initialize in
     * order. Moving one above its source would leave it holding null. All three table names are
     * the same array object.
     */
    public static final f_2<Object>[] properties = PROPERTIES;
    public static final f_2<Object>[] $$delegatedProperties = PROPERTIES;
    /**
     * Same object as INSTANCE, not a second settings instance.
     */
    public static final AppSettings instance = INSTANCE;
    /**
     * Both uiEffectMode and effectTierDelegate are the effectTier object: key "effect_tier",
     * default 0, PROPERTIES index 63.
     */
    public static final PrefStore.IntPref uiEffectMode = effectTier;
    public static final PrefStore.IntPref effectTierDelegate = effectTier;
    /**
     * The effectProfileVersion object, key "effect_profile_version", PROPERTIES index 64.
     */
    public static final PrefStore.IntPref effectProfileVersionDelegate = effectProfileVersion;
    /**
     * The glassFrosted object; reads through it see the same value as getGlassFrosted2.
     */
    public static final PrefStore.BooleanPref glassFrostedDelegate = glassFrosted;
    /**
     * The glassLiquid object, PROPERTIES index 60.
     */
    public static final PrefStore.BooleanPref glassLiquidDelegate = glassLiquid;
    /**
     * The playbackPitchCompensation object: key "playback_pitch_compensation", default true,
     * PROPERTIES index 16.
     */
    public static final PrefStore.BooleanPref spatialToggleDelegate = playbackPitchCompensation;
    /**
     * The playingLrcAlign object, PROPERTIES index 17, the one getPlayingLrcAlign2 reads.
     */
    public static final PrefStore.IntPref playingLyricPreset = playingLrcAlign;
    /**
     * Together with the next two lines, the number in each of these names equals the PROPERTIES
     * index of its source: intPref20 is playingLrcFollowStrength, entry 20.
     */
    public static final PrefStore.IntPref intPref20 = playingLrcFollowStrength;
    public static final PrefStore.IntPref intPref21 = playingLrcActivePosition;
    public static final PrefStore.IntPref intPref22 = playingLrcBlur;
    /**
     * The playingLrcAutoHide object, key "playing_lrc_auto_hide", PROPERTIES index 30.
     */
    public static final PrefStore.BooleanPref playingAutoHideControls = playingLrcAutoHide;
    /**
     * The playingLrcStyle object, key "playing_lrc_style", PROPERTIES index 32.
     */
    public static final PrefStore.IntPref playingLyricsMode = playingLrcStyle;
    /**
     * The playingFoliaStatic object, PROPERTIES index 34.
     */
    public static final PrefStore.BooleanPref booleanPref34 = playingFoliaStatic;
    /**
     * The playingFoliaLyricScale object, PROPERTIES index 36, default 100.
     */
    public static final PrefStore.IntPref valuePref36 = playingFoliaLyricScale;
    /**
     * This line and the next both point at the playingFoliaCoverColor object: key
     * "playing_folia_cover_color", default true, PROPERTIES index 40. A write through either name
     * changes that one key.
     */
    public static final PrefStore.BooleanPref playingFoliaSubtitleEnabled = playingFoliaCoverColor;
    public static final PrefStore.BooleanPref useCoverColorBg = playingFoliaCoverColor;
    /**
     * The playingFoliaIntensity object, PROPERTIES index 43, default 1.
     */
    public static final PrefStore.IntPref intPref43 = playingFoliaIntensity;
    /**
     * booleanPref48 and booleanPref49 are the subtitle glow and subtitle blur prefs, PROPERTIES
     * indexes 48 and 49.
     */
    public static final PrefStore.BooleanPref booleanPref48 = playingFoliaSubtitleGlow;
    public static final PrefStore.BooleanPref booleanPref49 = playingFoliaSubtitleBlur;
    /**
     * The playingFoliaSubtitleOpacity object: key "playing_folia_subtitle_opacity", default 100,
     * PROPERTIES index 50.
     */
    public static final PrefStore.IntPref playbackTempoPercent = playingFoliaSubtitleOpacity;
    /**
     * intPref53 and intPref57 are playingFoliaLatentDisplay (default 2) and
     * playingFoliaLatentOverlayOpacity (default 35).
     */
    public static final PrefStore.IntPref intPref53 = playingFoliaLatentDisplay;
    public static final PrefStore.IntPref intPref57 = playingFoliaLatentOverlayOpacity;

    /**
     * Returns the glassFrosted value, default false, through PROPERTIES[58].
     */
    public boolean isFrostedGlassEnabled() {
        return getGlassFrosted2();
    }

    /**
     * getFrostedGlassLevel and getGlassFrostedLevel both return the same value from
     * PROPERTIES[59], so callers may use either name.
     */
    public int getFrostedGlassLevel() {
        return getGlassFrostedLevel2();
    }

    /**
     * Its name and return type match the signature string "getGlassFrostedLevel()I" recorded in
     * PROPERTIES[59].
     */
    public int getGlassFrostedLevel() {
        return getGlassFrostedLevel2();
    }

    /**
     * Returns the glassLiquid value, default false.
     */
    public boolean isLiquidGlassEnabled() {
        return getGlassLiquid2();
    }

    /**
     * Returns glassLiquidQuality, default 1, not a separate level setting.
     */
    public int getLiquidGlassLevel() {
        return getGlassLiquidQuality2();
    }

    /**
     * Returns playingFluidBg, which defaults to true, unlike the glass switches.
     */
    public boolean isFlowingBackgroundEnabled() {
        return getPlayingFluidBg2();
    }

    /**
     * Returns playerScreenFolia, default false.
     */
    public boolean isPlayerScreenFolia() {
        return getPlayerScreenFolia2();
    }

    /**
     * Returns playSoundQuality. Its key comes from a string resource resolved once during class
     * initialization, with default "standard".
     */
    public String getOnlineSoundQuality() {
        return getPlaySoundQuality2();
    }

    /**
     * Returns downloadSoundQuality, whose key is also resource-based, with default "standard".
     */
    public String getDownloadQuality() {
        return getDownloadSoundQuality2();
    }

    /**
     * Matches the signature "getDownloadAskEmbed()Z" in PROPERTIES[2] and returns its value,
     * default true.
     */
    public boolean getDownloadAskEmbed() {
        return getDownloadAskEmbed2();
    }

    /**
     * Matches "getDownloadEmbedLyric()Z" in PROPERTIES[3].
     */
    public boolean getDownloadEmbedLyric() {
        return getDownloadEmbedLyric2();
    }

    /**
     * Matches "getDownloadEmbedCover()Z" in PROPERTIES[4].
     */
    public boolean getDownloadEmbedCover() {
        return getDownloadEmbedCover2();
    }

    /**
     * Returns darkMode as a string, default "0", read through PROPERTIES[7].
     */
    public String getDarkMode() {
        return getDarkMode2();
    }

    /**
     * The delegated properties' reference type, a KProperty. (Kept under the shrunk name used by
     * the PROPERTIES table above.)
     */
    public interface f_2<V> extends KProperty<V> {
    }

    /**
     * Kotlin's MutablePropertyReference1Impl for one entry of PROPERTIES; the shrinker dropped the
     * constant flags argument (0) from these constructor calls.
     */
    public static final class l_2 extends MutablePropertyReference1Impl implements f_2 {
        /**
         * Each table entry is built from the owning class, the property name and a JVM getter
         * signature, for example "getPlayMode()I" for the int setting playMode.
         */
        public l_2(Class<?> owner, String name, String signature) {
            // Passes 0 as the final flags argument of MutablePropertyReference1Impl, the same
            // value for every entry.
            super(owner, name, signature, 0);
        }
    }
}
