/*
 * Draws timed lyric entries as a scrolling, centred list and highlights the entry that matches the
 * current playback time, with a per-word sweep when word timings exist. Time comes in through
 * onTimeUpdate and setPlaying. updateActiveLine chooses the line with findLineIndex, and
 * scrollToActive sets the scroll and slide targets. One LineAnimation per line index eases that
 * line's colour and scale. ensureLayout turns each entry into a LyricLine with a cumulative top,
 * which drawing, scroll limits and touch hit tests all read, so any change to size, padding or the
 * visible parts must set needsLayout through invalidateGradient. Preview mode draws a compact
 * three-row window and passes touches on, while normal mode lets drags and flings choose a line to
 * seek to.
 */
package me.brinobex.music.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.OverScroller;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import kotlin.math.MathKt;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.glass.LrcFrameUpdater;
import app.glass.LrcResetRunnable;


import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.di.ThemeAttrs;

import app.lyric.LyricEntry;
import app.lyric.LyricWord;

public final class KaraokeLrcView extends View {
  public static final int DEFAULT_SEEK_CONST;
  
  /**
   * Display density factor that turns the dp-style constants used throughout into pixels, for
   * example 20 dp becomes 40 px at density 2.
   */
  public final float density;
  
  /**
   * Only onFling starts this scroller, bounded to 0..maxScrollOffset; seeks, new lyrics,
   * touch-down, detach and scrollToActive abort it, and needsFrame keeps frames coming while it is
   * unfinished.
   */
  public final OverScroller scroller;
  
  /**
   * Cubic Bézier easing with control points (0.4, 0.1) and (0, 1).
   */
  public final PathInterpolator scrollInterpolator;
  
  /**
   * Cubic Bézier easing with control points (0.215, 0.61) and (0.355, 1).
   */
  public final PathInterpolator wordInterpolator;
  
  /**
   * Bound to the main looper, so resumeAutoScroll runs on the UI thread that also mutates all the
   * view state here.
   */
  public final Handler handler;
  
  /**
   * Posted 1800 ms after each drag, fling or release while a fling is still running; removed on a
   * large time jump, on new lyrics and on detach, so a pending resume never outlives those resets.
   */
  public final LrcResetRunnable resumeAutoScroll;
  
  /**
   * Measures and draws the main lyric text. Its alignment is LEFT, so every x passed to drawText
   * is the left edge of the text, and computeLineX does the actual left, centre or right
   * placement.
   */
  public final Paint linePaint;
  
  /**
   * Its fill is transparent, so only the shadow layer set in updateTextSizes shows; it draws the
   * steady glow behind words that finished at least 160 ms ago.
   */
  public final Paint glowPaint;
  
  /**
   * Copied from glowPaint in updateTextSizes; drawKaraokeWords then overwrites its shadow layer
   * per word to ramp the glow of words that have just ended.
   */
  public final Paint shadowPaint;
  
  /**
   * Carries a fresh horizontal gradient shader during each drawKaraokeWords call and has it
   * cleared afterwards.
   */
  public final Paint highlightPaint;
  
  /**
   * Shared by romanization and translation rows; callers set its size and colour right before
   * drawing each block because the two blocks use different sizes.
   */
  public final Paint translationPaint;
  
  public final Paint emptyTextPaint;
  
  public final Paint seekBadgeBackgroundPaint;
  
  public final Paint seekTimePaint;
  
  public final Paint seekLinePaint;
  
  public final Paint seekDotPaint;
  
  public final Path seekTrianglePath;
  
  public final RectF seekBadgeRect;
  
  /**
   * findLineIndex stops at the first entry whose time is after the queried time, so entries must
   * be in ascending time order for the active line to be found correctly.
   */
  public List<LyricEntry> lyrics;
  
  /**
   * Main text size in density-independent units; updateTextSizes multiplies it by density to get
   * baseTextSize.
   */
  public float textSizePx;
  
  /**
   * Fill colour of the active line and of the sung part of the word sweep; its alpha is kept,
   * unlike normalTextColor, where only the RGB part is used.
   */
  public int currentTextColor;
  
  public int normalTextColor;
  
  /**
   * 0 aligns left, 2 aligns right and any other value centres, as read in computeLineX and in the
   * preview scaling branch.
   */
  public int alignment;
  
  /**
   * A value of zero or below means "automatic": updateTextSizes then uses the romanization size
   * for translations.
   */
  public float translationTextSizePx;
  
  /**
   * Percent multiplier on all line heights, 100 meaning 1.0; updateTextSizes floors it at 10
   * percent.
   */
  public float lineSpacingPercent;
  
  public int fontWeight;
  
  /**
   * Fraction of the view height where the centre of the active line is placed; the setter clamps
   * it to 0.05..0.95.
   */
  public float activeLinePosition;
  
  /**
   * 0..1 weight that scales both the gap pulled toward the active line in onDraw and the slide
   * offset in scrollToActive.
   */
  public float followStrength;
  
  public boolean wordHighlightEnabled;
  
  public boolean translationEnabled;
  
  public boolean romanizationEnabled;
  
  public boolean blurEnabled;
  
  /**
   * Fraction used in updateTextSizes to derive shadowRadius, the blur radius of inactive lines
   * when blur is on.
   */
  public float blurPercent;
  
  public boolean wordLiftEnabled;
  
  public boolean longNoteGlowEnabled;
  
  public boolean playing;
  
  public boolean previewMode;
  
  public Function1<? super Long, Unit> onSeekListener;
  
  public String label;
  
  public boolean attached;
  
  /**
   * Together with seekStartRealTime, pairs a media time with the elapsedRealtime at which it was
   * recorded; both are refreshed on every onTimeUpdate, when playback starts and when the view is
   * attached while playing.
   */
  public long seekStartTime;
  
  public long seekStartRealTime;
  
  /**
   * Playback position in milliseconds that drives active line selection and the word sweep.
   */
  public long currentTime;
  
  /**
   * -1 means no line has started yet or there are no lyrics; callers clamp with max(0, ...) before
   * indexing lineLayouts.
   */
  public int activeIndex;
  
  /**
   * Index that was active before the last change; scrollToActive allows a slide only when the new
   * index is greater, so backward jumps never slide.
   */
  public int previousActiveIndex;
  
  /**
   * Last index returned by findLineIndex; updateActiveLine compares against it so an unchanged
   * time lookup triggers no scroll.
   */
  public int pendingActiveIndex;
  
  /**
   * The pixel sizes below are all derived in updateTextSizes and must be recomputed through it
   * whenever textSizePx, spacing, density-based padding or blurPercent change.
   */
  public float baseTextSize;
  
  public float translationTextSize;
  
  public float romanTextSize;
  
  public float lineHeight;
  
  public float romanLineHeight;
  
  public float translationLineHeight;
  
  public float linePadding;
  
  public float minSidePadding;
  
  /**
   * Colour of the not-yet-sung part of a karaoke line: the normal RGB at 28 percent alpha.
   */
  public int highlightShadowColor;
  
  public int glowShadowColor;
  
  public float shadowRadius;
  
  /**
   * One entry per lyric, in lyric order, rebuilt by ensureLayout; index i here matches index i of
   * lyrics only after a successful ensureLayout.
   */
  public final ArrayList<LyricLine> lineLayouts;
  
  /**
   * Reusable buffer for preview mode that only grows; drawKaraokeWords is given the current word
   * count, so leftover entries past it are ignored.
   */
  public final ArrayList<WordPosition> wordPositions;
  
  /**
   * Sum of all LyricLine heights in pixels; content spans contentTopOffset + totalLyricHeight +
   * contentBottomPadding.
   */
  public float totalLyricHeight;
  
  /**
   * Empty space above the first line, large enough that the first line can sit at the active
   * position; contentBottomPadding does the same for the last line.
   */
  public float contentTopOffset;
  
  public float contentBottomPadding;
  
  public float leftEdge;
  
  public float contentWidth;
  
  public boolean needsLayout;
  
  /**
   * Pixels the content is scrolled up, kept within 0..maxScrollOffset by layout, drag and fling
   * code.
   */
  public float scrollOffset;
  
  /**
   * Start, target, start time and duration of the automatic scroll that scrollToActive sets up;
   * scrollAnimating marks it as running.
   */
  public float scrollStartOffset;
  
  public float scrollTargetOffset;
  
  public long scrollStartTimeMs;
  
  public long scrollDurationMs;
  
  public boolean scrollAnimating;
  
  /**
   * Set by a drag or fling; while true, unforced scrollToActive calls and relayout leave the
   * scroll position alone.
   */
  public boolean userScrolling;
  
  /**
   * While true, the next placement on the active line snaps to it instead of animating; set again
   * by new lyrics and by a preview mode switch.
   */
  public boolean firstLayoutPending;
  
  /**
   * Short slide effect started by scrollToActive on forward line changes; slideDurationMs is
   * recomputed there to fall between 4 and 50 ms.
   */
  public boolean lineSlideActive;
  
  public int slideTargetIndex;
  
  public float slideOffset;
  
  public long slideStartTimeMs;
  
  public long slideDurationMs;
  
  /**
   * Extra vertical offset per line index added in onDraw; resetScrollState clears it together with
   * the slide fields.
   */
  public final HashMap<Integer, Float> lineSlideOffsets;
  
  /**
   * Preview mode state: smoothIndex is the target row index, smoothCurrentIndex the index drawn,
   * lastSmoothIndex where the drawn index stood when the target changed and smoothStartTimeMs when
   * that happened.
   */
  public float lastSmoothIndex;
  
  public float smoothIndex;
  
  public long smoothStartTimeMs;
  
  public float smoothCurrentIndex;
  
  /**
   * Line nearest the active position during a drag; non-null shows the seek indicator, gives that
   * line the active colour and is committed as a seek on finger-up.
   */
  public Integer selectedSeekLine;
  
  /**
   * mm:ss label of the selected line's start time, built in onScroll.
   */
  public String selectedSeekTimeText;
  
  /**
   * Created lazily per visible line index in onDraw and cleared when lyrics change, so indices
   * never point into an old lyric list.
   */
  public final HashMap<Integer, LineAnimation> lineAnimations;
  
  /**
   * Cached edge-fade mask, rebuilt only when fadeGradientKey ("height:fadeSize") changes.
   */
  public LinearGradient fadeGradient;
  
  public final Paint fadePaint;
  
  public String fadeGradientKey;
  
  public final GestureDetector gestureDetector;
  
  /**
   * Guards against posting frameUpdater twice; reset on detach so the next attach can post again.
   */
  public boolean frameScheduled;
  
  /**
   * True once a drag or fling has started in the current touch sequence; onTouchEvent checks it on
   * finger-up to decide whether to commit a seek.
   */
  public boolean seekGestureActive;
  
  public final LrcFrameUpdater frameUpdater;
  
  static {
    DEFAULT_SEEK_CONST = 0;
  }
  
  /**
   * Sets defaults, builds the paints, reads XML attributes and derives sizes. Setters called here
   * can call scheduleFrame, which stops at the attached check, so frameUpdater can safely be
   * assigned last.
   */
  public KaraokeLrcView(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet, 0);
    this.textSizePx = 28.0F;
    this.currentTextColor = -1;
    this.normalTextColor = -1;
    this.alignment = 1;
    this.translationTextSizePx = -1.0F;
    this.lineSpacingPercent = 100.0F;
    this.fontWeight = 700;
    this.activeLinePosition = 0.5F;
    this.followStrength = 1.0F;
    this.wordHighlightEnabled = true;
    this.translationEnabled = true;
    this.romanizationEnabled = true;
    this.blurPercent = 0.55F;
    this.wordLiftEnabled = true;
    this.longNoteGlowEnabled = true;
    this.density = getResources().getDisplayMetrics().density;
    this.lyrics = EmptyList.INSTANCE;
    this.activeIndex = -1;
    this.previousActiveIndex = -1;
    this.pendingActiveIndex = -1;
    this.highlightShadowColor = -1;
    this.glowShadowColor = -1;
    this.lineLayouts = new ArrayList<LyricLine>();
    this.wordPositions = new ArrayList<WordPosition>();
    this.needsLayout = true;
    this.scrollDurationMs = 550L;
    this.firstLayoutPending = true;
    this.slideTargetIndex = -1;
    this.slideDurationMs = 50L;
    this.lineSlideOffsets = new HashMap<Integer, Float>();
    this.selectedSeekTimeText = "00:00";
    this.lineAnimations = new HashMap<Integer, LineAnimation>();
    this.scroller = new OverScroller(paramContext);
    this.scrollInterpolator = new PathInterpolator(0.4F, 0.1F, 0.0F, 1.0F);
    this.wordInterpolator = new PathInterpolator(0.215F, 0.61F, 0.355F, 1.0F);
    this.handler = new Handler(Looper.getMainLooper());
    this.resumeAutoScroll = new LrcResetRunnable(this);
    // Flag 1 is Paint.ANTI_ALIAS_FLAG; the shared bold, left-aligned setup is copied into the
    // glow, shadow and highlight paints below.
    Paint paint = new Paint(1);
    Typeface typeface = Typeface.DEFAULT;
    paint.setTypeface(Typeface.create(typeface, 1));
    Paint.Align align = Paint.Align.LEFT;
    paint.setTextAlign(align);
    this.linePaint = paint;
    // Copies of linePaint share its typeface and alignment; colour 0 is fully transparent, so the
    // glow and shadow paints only show their shadow layers.
    paint = new Paint(this.linePaint);
    paint.setColor(0);
    this.glowPaint = paint;
    paint = new Paint(this.linePaint);
    paint.setColor(0);
    this.shadowPaint = paint;
    paint = new Paint(this.linePaint);
    // Opaque white fill; during the sweep the gradient shader takes over the colour, since a
    // shader replaces the paint colour.
    paint.setColor(-1);
    this.highlightPaint = paint;
    paint = new Paint(1);
    paint.setTypeface(Typeface.create("sans-serif-medium", 0));
    paint.setTextAlign(align);
    this.translationPaint = paint;
    paint = new Paint(1);
    paint.setTextAlign(Paint.Align.CENTER);
    this.emptyTextPaint = paint;
    this.seekBadgeBackgroundPaint = new Paint(1);
    paint = new Paint(1);
    paint.setTypeface(Typeface.create(typeface, 1));
    this.seekTimePaint = paint;
    this.seekLinePaint = new Paint(1);
    this.seekDotPaint = new Paint(1);
    this.seekTrianglePath = new Path();
    this.seekBadgeRect = new RectF();
    paint = new Paint();
    // DST_IN keeps existing pixels only where the drawn mask is opaque, so drawing the fade
    // gradient over the layer makes the top and bottom edges transparent.
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    this.fadePaint = paint;
    this.fadeGradientKey = "";
    this.gestureDetector = new GestureDetector(paramContext, new GestureListener());
    // Attributes are read by index from ThemeAttrs.attrIdsB. Each dimension is divided by density
    // so the stored size stays density-independent: 56 px at density 2 becomes 28.
    TypedArray typedArray = paramContext.obtainStyledAttributes(paramAttributeSet, ThemeAttrs.attrIdsB, 0, 0);
    if (typedArray.hasValue(4))
      setTextSizePx(typedArray.getDimension(4, 28.0F * this.density) / this.density); 
    if (typedArray.hasValue(1))
      setCurrentTextColor(typedArray.getColor(1, -1)); 
    if (typedArray.hasValue(2))
      setNormalTextColor(typedArray.getColor(2, -1)); 
    if (typedArray.hasValue(5))
      setTranslationTextSizePx(typedArray.getDimension(5, this.density * -1.0F) / this.density); 
    if (typedArray.hasValue(0))
      setAlignment(typedArray.getInt(0, 1)); 
    // Read even when absent with a default of false; setPreviewMode returns early when the value
    // is unchanged.
    setPreviewMode(typedArray.getBoolean(3, false));
    typedArray.recycle();
    // An explicit zero translation size is normalised to -1, the automatic marker.
    if (this.translationTextSizePx == 0.0F)
      setTranslationTextSizePx(-1.0F); 
    // updateTextSizes also sets the paint sizes, derived colours and needsLayout, so sizes are
    // valid before the first measure or draw.
    updateTypeface();
    updateTextSizes();
    setVerticalFadingEdgeEnabled(false);
    this.frameUpdater = new LrcFrameUpdater(this);
  }
  
  /** Replaces the alpha of an RGB color with the given fraction (0..1). */
  public static int withAlpha(float paramFloat, int paramInt) {
    // Alpha is rounded from fraction × 255 plus 0.5, and the RGB bits of the colour are kept.
    // Example: 0.5 gives 128.0, which rounds to 128 (0x80), so white becomes 0x80FFFFFF.
    return MathKt.roundToInt(RangesKt.coerceIn(paramFloat, 0.0F, 1.0F) * 255.0F + 0.5F) << 24 | paramInt & 0xFFFFFF;
  }
  
  /** Splits text into lines fitting the width; CJK characters may break anywhere, other text at spaces. */
  public static List wrapText(String paramString, Paint paramPaint, float paramFloat1, float paramFloat2) {
    // Empty text yields no lines; the paint's size is temporarily set to the requested size and
    // restored before returning, so callers' paints keep their own size.
    if (paramString.length() == 0)
      return EmptyList.INSTANCE; 
    float f = paramPaint.getTextSize();
    paramPaint.setTextSize(paramFloat2);
    ArrayList<String> arrayList = new ArrayList<String>();
    StringBuilder stringBuilder = new StringBuilder();
    ArrayList<String> arrayList1 = new ArrayList<String>();
    StringBuilder stringBuilder1 = new StringBuilder();
    int i = 0, j = paramString.length();
    while (i < j) {
      char c = paramString.charAt(i);
      // Each kana, CJK ideograph, Hangul syllable or halfwidth katakana character becomes its own
      // token, so these scripts can break between any two characters.
      if (('\u3040' <= c && c < '\u3100') || ('\u3400' <= c && c < '\u4dc0')
          || ('\u4e00' <= c && c < '\ua000') || ('\uac00' <= c && c < '\ud7b0')
          || ('\uf900' <= c && c < '\ufb00') || ('\uff66' <= c && c < '\uff9e')) {
        flushWord(stringBuilder1, arrayList1);
        arrayList1.add(String.valueOf(c));
      } else if (c == ' ' || c == '\t') {
        stringBuilder1.append(c);
        flushWord(stringBuilder1, arrayList1);
      } else {
        stringBuilder1.append(c);
      } 
      i++;
    } 
    flushWord(stringBuilder1, arrayList1);
    float f2 = 0.0F;
    Iterator<String> iterator = arrayList1.iterator();
    while (iterator.hasNext()) {
      String str = iterator.next();
      float f1 = paramPaint.measureText(str);
      // Greedy packing: a token starts a new line only if the current line is non-empty, so a
      // single token wider than the limit still gets its own line unsplit. Example with width 100:
      // "ab " (40), "cd " (40), "ef" (30) gives "ab cd " and "ef".
      if (stringBuilder.length() > 0 && f2 + f1 > paramFloat1) {
        arrayList.add(stringBuilder.toString());
        stringBuilder.setLength(0);
        f2 = 0.0F;
      } 
      stringBuilder.append(str);
      f2 += f1;
    } 
    if (stringBuilder.length() > 0)
      arrayList.add(stringBuilder.toString()); 
    paramPaint.setTextSize(f);
    return arrayList;
  }
  
  /** Linearly interpolates each ARGB channel from one color to another. */
  public static final int blendColor(KaraokeLrcView paramView, int paramInt1, int paramInt2, float paramFloat) {
    // Equal colours or a fraction of 1 or more return the end colour, and 0 or less returns the
    // start. In between, each channel is interpolated and rounded: black to white at 0.5 gives
    // 127.5 per channel, which rounds to 128.
    if (paramInt1 != paramInt2 && !(paramFloat >= 1.0F)) {
      if (paramFloat <= 0.0F)
        return paramInt1; 
      float f1 = Color.alpha(paramInt1);
      int a = MathKt.roundToInt((Color.alpha(paramInt2) - Color.alpha(paramInt1)) * paramFloat + f1);
      float f2 = Color.red(paramInt1);
      int r = MathKt.roundToInt((Color.red(paramInt2) - Color.red(paramInt1)) * paramFloat + f2);
      float f3 = Color.green(paramInt1);
      int g = MathKt.roundToInt((Color.green(paramInt2) - Color.green(paramInt1)) * paramFloat + f3);
      float f4 = Color.blue(paramInt1);
      return Color.argb(a, r, g, MathKt.roundToInt((Color.blue(paramInt2) - Color.blue(paramInt1)) * paramFloat + f4));
    } 
    return paramInt2;
  }
  
  public static final int inactiveLineColor(KaraokeLrcView paramView, int paramInt) {
    if (paramInt != paramView.activeIndex) {
      Integer integer = paramView.selectedSeekLine;
      if (integer == null || paramInt != integer.intValue()) {
        int i = paramView.normalColorRgb();
        int j = Math.abs(paramInt - paramView.activeIndex);
        return withAlpha((j != 0) ? ((j != 1) ? ((j != 2) ? 0.16F : 0.28F) : 0.42F) : 1.0F, i);
      } 
    } 
    return paramView.currentTextColor;
  }
  
  /**
   * Used for translation rows. The active line gets 58 percent alpha. Other lines scale the
   * distance alpha by 0.34 / 0.42, so distance 1 gives 0.34, 2 gives about 0.227 and beyond gives
   * about 0.130.
   */
  public static final int glowLineColor(KaraokeLrcView paramView, int paramInt) {
    if (paramInt == paramView.activeIndex)
      return withAlpha(0.58F, paramView.normalColorRgb()); 
    int i = paramView.normalColorRgb();
    int j = Math.abs(paramInt - paramView.activeIndex);
    return withAlpha(Math.min(1.0F, ((j != 0) ? ((j != 1) ? ((j != 2) ? 0.16F : 0.28F) : 0.42F) : 1.0F) / 0.42F) * 0.34F, i);
  }
  
  /**
   * Empty buffers add nothing, so runs of CJK characters or repeated flushes never produce empty
   * tokens.
   */
  public static void flushWord(StringBuilder paramStringBuilder, ArrayList<String> paramArrayList) {
    if (paramStringBuilder.length() == 0)
      return; 
    paramArrayList.add(paramStringBuilder.toString());
    paramStringBuilder.setLength(0);
  }
  
  /** Baseline that vertically centers the paint's text in a row of the given height. */
  public static float baselineOffset(Paint paramPaint, float paramFloat) {
    Paint.FontMetrics fontMetrics = paramPaint.getFontMetrics();
    // Ascent is negative and descent positive, so subtracting their mean centres the glyph box.
    // Example: row 40, ascent -30, descent 8 gives a baseline of 20 + 11 = 31.
    return paramFloat / 2.0F - (fontMetrics.ascent + fontMetrics.descent) / 2.0F;
  }
  
  public final void onTimeUpdate(long paramLong) {
    // A jump of more than 1.2 s is treated as a seek.
    boolean bool = Math.abs(paramLong - this.currentTime) > 1200L;
    // The anchor pair is refreshed on every update. While playing, an update within 1.2 s of
    // currentTime leaves currentTime itself untouched here. Example: current 10000 and new 11000
    // differ by 1000, which is not a seek.
    this.seekStartTime = paramLong;
    this.seekStartRealTime = SystemClock.elapsedRealtime();
    if (bool) {
      // A seek drops any pending auto-scroll resume, user scrolling, seek selection, fling and
      // slide, then forces a scroll to the new active line, even if the user was scrolling.
      this.handler.removeCallbacks(this.resumeAutoScroll);
      this.userScrolling = false;
      this.selectedSeekLine = null;
      this.currentTime = paramLong;
      this.scroller.abortAnimation();
      resetScrollState();
      this.scrollDurationMs = 550L;
      updateActiveLine();
      scrollToActive(true);
      updateAnimations();
    } else if (!this.playing) {
      this.currentTime = paramLong;
      updateActiveLine();
      updateAnimations();
    } 
    scheduleFrame();
    invalidate();
  }
  
  /** Index of the last line starting at or before the given time, or -1. */
  public final int findLineIndex(long paramLong) {
    int i = -1;
    int j = 0, k = this.lyrics.size();
    // Example: start times [0, 5000, 9000] and time 6000 give 1; a time before 0 gives -1.
    while (j < k && this.lyrics.get(j).time <= paramLong) {
      i = j;
      j++;
    } 
    return i;
  }
  
  public final void updateTypeface() {
    Typeface typeface;
    // On API 28 and later the numeric weight is used directly. Older versions only get three
    // buckets: 700 and above bold, 500 to 699 medium, below 500 regular.
    if (Build.VERSION.SDK_INT >= 28) {
      typeface = Typeface.create(Typeface.DEFAULT, this.fontWeight, false);
    } else {
      int i = this.fontWeight;
      if (i >= 700) {
        typeface = Typeface.create(Typeface.DEFAULT, 1);
      } else if (i >= 500) {
        typeface = Typeface.create("sans-serif-medium", 0);
      } else {
        typeface = Typeface.DEFAULT;
      } 
    } 
    // Only the four main-text paints change; the translation paint keeps its own medium typeface.
    this.linePaint.setTypeface(typeface);
    this.highlightPaint.setTypeface(typeface);
    this.glowPaint.setTypeface(typeface);
    this.shadowPaint.setTypeface(typeface);
  }
  
  public final int normalColorRgb() {
    return this.normalTextColor & 0xFFFFFF;
  }
  
  /**
   * Cancels the slide effect; it is called wherever a scroll is cancelled, replaced or driven by
   * touch.
   */
  public final void resetScrollState() {
    this.lineSlideActive = false;
    this.slideTargetIndex = -1;
    this.slideOffset = 0.0F;
    this.lineSlideOffsets.clear();
  }
  
  public final float getActiveLinePosition() {
    return this.activeLinePosition;
  }
  
  public final int getAlignment() {
    return this.alignment;
  }
  
  public final boolean getBlurEnabled() {
    return this.blurEnabled;
  }
  
  public final float getBlurPercent() {
    return this.blurPercent;
  }
  
  public final int getCurrentTextColor() {
    return this.currentTextColor;
  }
  
  public final float getFollowStrength() {
    return this.followStrength;
  }
  
  public final int getFontWeight() {
    return this.fontWeight;
  }
  
  public final float getLineSpacingPercent() {
    return this.lineSpacingPercent;
  }
  
  public final boolean getLongNoteGlowEnabled() {
    return this.longNoteGlowEnabled;
  }
  
  public final int getNormalTextColor() {
    return this.normalTextColor;
  }
  
  public final Function1<Long, Unit> getOnSeekListener() {
    return (Function1<Long, Unit>) this.onSeekListener;
  }
  
  public final boolean getPreviewMode() {
    return this.previewMode;
  }
  
  public final boolean getRomanizationEnabled() {
    return this.romanizationEnabled;
  }
  
  public final float getTextSizePx() {
    return this.textSizePx;
  }
  
  public final boolean getTranslationEnabled() {
    return this.translationEnabled;
  }
  
  public final float getTranslationTextSizePx() {
    return this.translationTextSizePx;
  }
  
  public final boolean getWordHighlightEnabled() {
    return this.wordHighlightEnabled;
  }
  
  public final boolean getWordLiftEnabled() {
    return this.wordLiftEnabled;
  }
  
  /** Scroll offset that puts the center of the given line at the active line position. */
  public final float lineScrollTarget(int paramInt) {
    // The index must be within lineLayouts; callers clamp it to size - 1 first.
    LyricLine lyricLine = this.lineLayouts.get(paramInt);
    float f = this.contentTopOffset + lyricLine.top;
    // Aligns the line's centre, in content coordinates, with the active position, then clamps.
    // Example: top offset 200, line top 300, height 80, view 800 and position 0.5 give 200 + 300 +
    // 40 - 400 = 140.
    return RangesKt.coerceIn(lyricLine.height / 2.0F + f - getHeight() * this.activeLinePosition, 0.0F, maxScrollOffset());
  }
  
  /** Draws the words of one line with a sweeping highlight gradient, optional lift and long-note glow. */
  public final void drawKaraokeWords(Canvas paramCanvas, ArrayList paramList, int paramInt, float paramFloat1, float paramFloat2, float paramFloat3) {
    // Parameters are the word list, how many words to use, the row's left x, the row's total width
    // and the baseline. Nothing is drawn for zero words or a width that is not finite and
    // positive.
    if (paramInt == 0 || Math.abs(paramFloat2) > Float.MAX_VALUE || paramFloat2 <= 0.0F)
      return; 
    float f3 = this.baseTextSize;
    // Width of the soft edge of the sweep: 16 percent of the row width, kept between 0.6 and 1.6
    // times the text size. Example: row 300 and text size 40 give 48.
    float f1 = RangesKt.coerceIn(0.16F * paramFloat2, 0.6F * f3, f3 * 1.6F);
    float f4;
    found: {
      // The sweep position is -edge before the first word starts and the full width after the last
      // word ends. Otherwise it lies inside the first word not yet finished; in a gap between
      // words the progress clamps to 0, so the sweep waits at the next word's start.
      if (this.currentTime <= ((WordPosition) paramList.get(0)).word.start) {
        f4 = -f1;
      } else {
        if (this.currentTime < ((WordPosition) paramList.get(paramInt - 1)).word.end)
          for (int i = 0; i < paramInt; i++) {
            LyricWord word = ((WordPosition) paramList.get(i)).word;
            long end = word.end;
            long start = word.start;
            if (this.currentTime < end) {
              // Duration is at least 1 ms, so a zero-length word does not divide by zero and jumps
              // straight from 0 to 1.
              long l = Math.max(1L, end - start);
              float progress = RangesKt.coerceIn((float) (this.currentTime - start) / l, 0.0F, 1.0F);
              float x = ((WordPosition) paramList.get(i)).x;
              f4 = progress * ((WordPosition) paramList.get(i)).width + x;
              break found;
            } 
          }  
        f4 = paramFloat2;
      } 
    } 
    float density = this.density;
    // Glow is drawn before the text pass, so it sits behind the glyphs; only words whose end time
    // has passed get it.
    if (this.longNoteGlowEnabled)
      for (int i = 0; i < paramInt; i++) {
        if (this.currentTime < ((WordPosition) paramList.get(i)).word.end)
          continue; 
        WordPosition wordPosition = (WordPosition) paramList.get(i);
        String str = wordPosition.word.text;
        if (str.length() == 0 || Math.abs(wordPosition.width) > Float.MAX_VALUE || wordPosition.width <= 0.0F)
          continue; 
        float f5 = paramFloat1 + wordPosition.x;
        long l = this.currentTime - wordPosition.word.end;
        // After 160 ms the steady glow paint is used. Before that, the shadowPaint radius and
        // alpha ease out cubically: at 80 ms, t = 0.5, giving 0.875, so the radius is 8.75 dp and
        // the alpha 0.875 × 0.35.
        if (l >= 160L) {
          paramCanvas.drawText(str, f5, paramFloat3, this.glowPaint);
          continue;
        } 
        float f6 = 1.0F - RangesKt.coerceIn(l / 160.0F, 0.0F, 1.0F);
        float f7 = 1.0F - f6 * f6 * f6;
        int j = withAlpha(f7 * 0.35F, this.currentTextColor);
        Paint paint = this.shadowPaint;
        paint.setShadowLayer(10.0F * density * f7, 0.0F, 0.0F, j);
        paramCanvas.drawText(str, f5, paramFloat3, paint);
      }  
    float f6 = paramFloat2 + f1;
    float f5 = paramFloat1 - f1;
    float f7 = paramFloat1 + paramFloat2;
    // The gradient runs from x - edge across width + edge, and the stops are placed so the active
    // colour reaches exactly x + sweep, then fades to highlightShadowColor by x + sweep + edge.
    // Example: width 300, edge 48, sweep 150 give stops 198/348 and 246/348.
    LinearGradient linearGradient = new LinearGradient(f5, 0.0F, f7, 0.0F, new int[] { this.currentTextColor, this.highlightShadowColor }, new float[] { RangesKt.coerceIn((f4 + f1) / f6, 0.0F, 1.0F), RangesKt.coerceIn((f1 * 2.0F + f4) / f6, 0.0F, 1.0F) }, Shader.TileMode.CLAMP);
    Paint paint = this.highlightPaint;
    paint.setShader(linearGradient);
    for (int i = 0; i < paramInt; i++) {
      WordPosition wordPosition = (WordPosition) paramList.get(i);
      String str = wordPosition.word.text;
      if (str.length() == 0 || Math.abs(wordPosition.width) > Float.MAX_VALUE || wordPosition.width <= 0.0F)
        continue; 
      float f8 = paramFloat1 + wordPosition.x;
      LyricWord word = wordPosition.word;
      long l = Math.max(1L, word.end - word.start);
      float f9 = RangesKt.coerceIn((float) (this.currentTime - wordPosition.word.start) / l, 0.0F, 1.0F);
      // Lift follows a half sine over the word's duration.
      float f10;
      // Only words mid-sung get lift and scale; finished and future words are drawn flat with the
      // shared gradient.
      if (f9 > 0.0F && f9 < 1.0F) {
        f10 = (float) Math.sin(f9 * 3.1415927F);
      } else {
        f10 = 0.0F;
      } 
      if (f10 <= 0.0F) {
        paramCanvas.drawText(str, f8, paramFloat3, paint);
        continue;
      } 
      // Save and restore per word keep the translate and scale from spreading to the following
      // words.
      int save = paramCanvas.save();
      // Lift is at most 2.5 dp upward, at mid-word; the scale below also applies when lift is
      // disabled.
      if (this.wordLiftEnabled)
        paramCanvas.translate(0.0F, -(2.5F * density) * f10); 
      Paint.FontMetrics fontMetrics = this.linePaint.getFontMetrics();
      float f11 = (fontMetrics.ascent + fontMetrics.descent) / 2.0F + paramFloat3;
      // Scale peaks at 1.05 at mid-word and is centred on the word's horizontal middle and the
      // glyphs' vertical middle, so the word grows in place.
      float f12 = f10 * 0.05F + 1.0F;
      paramCanvas.scale(f12, f12, wordPosition.width / 2.0F + f8, f11);
      paramCanvas.drawText(str, f8, paramFloat3, paint);
      paramCanvas.restoreToCount(save);
    } 
    // The shader is removed so the shared paint does not carry this row's gradient into later
    // draws.
    paint.setShader(null);
  }
  
  /**
   * Draws each string in one row of the given height with translationPaint, and returns the y
   * below the last row for the next block. Callers set the paint's size and colour first.
   */
  public final float drawLines(Canvas paramCanvas, List<String> paramList, float paramFloat1, float paramFloat2, boolean paramBoolean) {
    Paint paint = this.translationPaint;
    float f = baselineOffset(paint, paramFloat2);
    for (String str : paramList) {
      drawTextWithShadow(paramCanvas, paint, str, computeLineX(paint.measureText(str), this.contentWidth), paramFloat1 + f, paramBoolean);
      paramFloat1 += paramFloat2;
    } 
    return paramFloat1;
  }
  
  /** Draws the text either plainly or as a blurred shadow only. */
  public final void drawTextWithShadow(Canvas paramCanvas, Paint paramPaint, String paramString, float paramFloat1, float paramFloat2, boolean paramBoolean) {
    // The plain path is used when blur is off or the radius is zero.
    if (!paramBoolean || this.shadowRadius <= 0.0F) {
      paramCanvas.drawText(paramString, paramFloat1, paramFloat2, paramPaint);
      return;
    } 
    // In blur mode the fill becomes transparent and the original colour goes into a centred
    // shadow, so only a blurred copy of the text is visible.
    int i = paramPaint.getColor();
    paramPaint.setColor(0);
    paramPaint.setShadowLayer(this.shadowRadius, 0.0F, 0.0F, i);
    paramCanvas.drawText(paramString, paramFloat1, paramFloat2, paramPaint);
    // Clearing the shadow and restoring the colour lets the same paint be reused for sharp text.
    paramPaint.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
    paramPaint.setColor(i);
  }
  
  public final void scheduleFrame() {
    // Posts at most once, and only while attached and while needsFrame reports something still
    // moving.
    if (!this.frameScheduled && this.attached && needsFrame(SystemClock.elapsedRealtime())) {
      this.frameScheduled = true;
      postOnAnimation(this.frameUpdater);
    } 
  }
  
  /** Rebuilds the line layouts when needed; false if the view has no size or layouts are incomplete. */
  public final boolean ensureLayout() {
    // An unmeasured view cannot lay out; callers treat false as "draw or hit-test nothing".
    if (getWidth() == 0 || getHeight() == 0)
      return false; 
    ArrayList<LyricLine> arrayList = this.lineLayouts;
    if (this.needsLayout) {
      updatePadding();
      // Reference height of one entry with one text row, one romanization row, one translation row
      // and their 5 dp and 6 dp gaps. It is used only to size the top and bottom padding.
      float f = this.lineHeight + this.romanLineHeight;
      float density = this.density;
      float f1 = 6.0F * density + (5.0F * density + f + this.translationLineHeight);
      float f2 = getHeight() * this.activeLinePosition;
      float f3 = f1 / 2.0F;
      // Example: height 800, position 0.5 and reference height 100 give a top offset of max(20 dp,
      // 350). The bottom padding mirrors it with a minimum of 40 dp.
      this.contentTopOffset = Math.max(20.0F * density, f2 - f3);
      this.contentBottomPadding = Math.max(40.0F * density, getHeight() - getHeight() * this.activeLinePosition - f3);
      arrayList.clear();
      float f4 = 0.0F;
      for (LyricEntry entry : this.lyrics) {
        ArrayList words = entry.words;
        String translation = entry.translation;
        String roman = entry.roman;
        String text = entry.text;
        Paint paint = this.linePaint;
        List empty = EmptyList.INSTANCE;
        List wrappedLines;
        // Timed entries wrap word by word using widths measured with linePaint at its current
        // size, which the draw paths reset to baseTextSize after use.
        if (!words.isEmpty()) {
          ArrayList<WrappedLine> arrayList2 = new ArrayList<WrappedLine>();
          ArrayList<WordPosition> arrayList3 = new ArrayList<WordPosition>();
          StringBuilder stringBuilder = new StringBuilder();
          int size = words.size();
          int i = 0;
          float f6 = 0.0F;
          while (i < size) {
            LyricWord word = (LyricWord) words.get(i);
            i++;
            float measureText = paint.measureText(word.text);
            // A word starts a new row only if the row already has words, so a word wider than the
            // content stays alone on its own row.
            if (!arrayList3.isEmpty() && f6 + measureText > this.contentWidth) {
              // The word buffer is copied because it is cleared and reused for the next row.
              arrayList2.add(new WrappedLine(new ArrayList<WordPosition>(arrayList3), stringBuilder.toString(), f6));
              arrayList3.clear();
              stringBuilder.setLength(0);
              f6 = 0.0F;
            } 
            arrayList3.add(new WordPosition(word, f6, measureText));
            stringBuilder.append(word.text);
            f6 += measureText;
          } 
          if (!arrayList3.isEmpty())
            arrayList2.add(new WrappedLine(new ArrayList<WordPosition>(arrayList3), stringBuilder.toString(), f6)); 
          wrappedLines = arrayList2;
        } else {
          wrappedLines = empty;
        } 
        List textLines;
        // Untimed entries wrap their plain text; timed entries reuse the wrapped rows' joined
        // text, so both draw paths show the same row breaks.
        if (words.isEmpty()) {
          if (text.length() == 0) {
            textLines = empty;
          } else {
            textLines = wrapText(text, paint, this.contentWidth, this.baseTextSize);
          } 
        } else {
          ArrayList<String> arrayList2 = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(wrappedLines, 10));
          textLines = arrayList2;
          Iterator iterator = wrappedLines.iterator();
          while (iterator.hasNext())
            arrayList2.add(((WrappedLine) iterator.next()).text); 
        } 
        List romanLines;
        if (this.romanizationEnabled && roman.length() > 0) {
          romanLines = wrapText(roman, this.translationPaint, this.contentWidth, this.romanTextSize);
        } else {
          romanLines = empty;
        } 
        List translationLines = empty;
        if (this.translationEnabled && translation.length() > 0)
          translationLines = wrapText(translation, this.translationPaint, this.contentWidth, this.translationTextSize); 
        // Height = top and bottom padding + optional romanization (5 dp gap plus rows) + main rows
        // + optional translation (rows plus 6 dp gap). Example at density 2 with one row each: 40
        // + 10 + 41.7 + 75.6 + 12 + 75.6.
        float f6 = this.linePadding * 2.0F;
        if (!romanLines.isEmpty())
          f6 += 5.0F * density + romanLines.size() * this.romanLineHeight; 
        // At least one main row is counted, even for empty text, matching the draw code that
        // advances one row for an empty line.
        float f7 = (!wrappedLines.isEmpty() ? wrappedLines.size() : Math.max(1, textLines.size())) * this.lineHeight + f6;
        if (!translationLines.isEmpty())
          f7 += translationLines.size() * this.translationLineHeight + 6.0F * density; 
        LyricLine lyricLine = new LyricLine(wrappedLines, textLines, romanLines, translationLines, f7);
        lyricLine.top = f4;
        f4 += f7;
        arrayList.add(lyricLine);
      } 
      // The scroll offset is clamped again because new heights may shrink the scroll range.
      this.totalLyricHeight = f4;
      this.scrollOffset = RangesKt.coerceIn(this.scrollOffset, 0.0F, maxScrollOffset());
      this.needsLayout = false;
    } 
    // True only when every lyric has a layout; a stale list is never reported as ready.
    return arrayList.size() == this.lyrics.size();
  }
  
  /**
   * Marks layouts dirty and drops the sweep shader; the next ensureLayout rebuilds rows.
   */
  public final void invalidateGradient() {
    this.needsLayout = true;
    this.highlightPaint.setShader(null);
  }
  
  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    this.attached = true;
    // The time anchor is re-based to now, so time that passed while detached is not counted.
    if (this.playing) {
      this.seekStartTime = this.currentTime;
      this.seekStartRealTime = SystemClock.elapsedRealtime();
    } 
    // The first placement snaps to the active line without animation, once size and lyrics are
    // both ready.
    if (!this.lyrics.isEmpty() && this.firstLayoutPending && ensureLayout() && !this.lineLayouts.isEmpty()) {
      this.firstLayoutPending = false;
      int i = Math.max(0, this.activeIndex);
      int j = this.lineLayouts.size() - 1;
      float f1 = lineScrollTarget((i > j) ? j : i);
      this.scrollAnimating = false;
      this.scrollDurationMs = 550L;
      this.scrollOffset = f1;
    } 
    scheduleFrame();
    invalidate();
  }
  
  @Override
  public final void onDetachedFromWindow() {
    // frameScheduled is cleared along with removing the posted callback, so the next attach can
    // schedule frames again.
    this.attached = false;
    this.frameScheduled = false;
    removeCallbacks(this.frameUpdater);
    this.handler.removeCallbacks(this.resumeAutoScroll);
    this.scroller.abortAnimation();
    super.onDetachedFromWindow();
  }
  
  @Override
  public final void onDraw(Canvas paramCanvas) {
    super.onDraw(paramCanvas);
    // With no lyrics, only the optional label is drawn, centred at half the normal colour's
    // opacity.
    if (this.lyrics.isEmpty()) {
      String str = this.label;
      if (str != null && str.length() != 0) {
        int i = withAlpha(0.5F, normalColorRgb());
        Paint paint = this.emptyTextPaint;
        paint.setColor(i);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        paramCanvas.drawText(str, getWidth() / 2.0F, getHeight() / 2.0F - (fontMetrics.ascent + fontMetrics.descent) / 2.0F, paint);
      } 
      return;
    } 
    // One timestamp for the whole frame keeps all line animations in step.
    long l1 = SystemClock.elapsedRealtime();
    Paint paint = this.linePaint;
    float density = this.density;
    if (this.previewMode) {
      // Compact mode: three rows around the smoothly moving current line.
      updatePadding();
      // Preview mode keeps its own target row: when the active index changes, the drawn index is
      // recorded as the start point and a frame is requested for the move.
      float index = Math.max(0, findLineIndex(this.currentTime));
      if (this.smoothIndex != index) {
        this.lastSmoothIndex = this.smoothCurrentIndex;
        this.smoothIndex = index;
        this.smoothStartTimeMs = l1;
        scheduleFrame();
      } 
      // Example at density 2 with base size 56: active 32, inactive 27, row height max(40, 52) =
      // 52 px.
      float activeSize = Math.min(16.0F * density, this.baseTextSize);
      float inactiveSize = Math.min(13.5F * density, this.baseTextSize * 0.9F);
      float rowHeight = Math.max(20.0F * density, 1.625F * activeSize);
      float height = getHeight();
      // Three rows are shown, centred vertically and clipped to the window.
      float windowHeight = 3 * rowHeight;
      float windowTop = (height - windowHeight) / 2.0F;
      int save = paramCanvas.save();
      paramCanvas.clipRect(0.0F, windowTop, getWidth(), windowTop + windowHeight);
      // Rows up to two indexes on either side of the drawn position are considered, which covers
      // partially visible rows while it moves between lines.
      int first = (int) (float) Math.floor(this.smoothCurrentIndex - 2.0F);
      int last = (int) (float) Math.ceil(this.smoothCurrentIndex + 2.0F);
      for (int i = first; i <= last; i++) {
        if (i < 0 || i >= this.lyrics.size())
          continue; 
        float smooth = this.smoothCurrentIndex;
        // The drawn index lands in the middle row. Example: drawn 4.5 and row 4 give (-0.5 + 1) ×
        // rowHeight, half a row down.
        float rowTop = (i - smooth) * rowHeight + rowHeight;
        if (rowTop > windowHeight || rowTop + rowHeight < 0.0F)
          continue; 
        // Only the row nearest the drawn position counts as active.
        boolean active = (i == MathKt.roundToInt(smooth));
        float top = rowTop + windowTop;
        LyricEntry entry = this.lyrics.get(i);
        setTextSizeAll(active ? activeSize : inactiveSize);
        float baseline = top + baselineOffset(paint, rowHeight);
        ArrayList words = entry.words;
        // The active timed line is shown whole on one row; inactive or untimed lines are drawn as
        // plain, possibly ellipsised text.
        if (active && !words.isEmpty()) {
          int size = words.size();
          float total = 0.0F;
          int j = 0;
          while (j < size) {
            Object object = words.get(j);
            j++;
            total += paint.measureText(((LyricWord) object).text);
          } 
          if (Math.abs(total) <= Float.MAX_VALUE && total > 0.0F) {
            int save1 = paramCanvas.save();
            // Shrinks the whole line when it is wider than the content area.
            float scale = Math.min(1.0F, this.contentWidth / total);
            float x;
            // When scaled, x is computed from the scaled width so alignment holds after scaling
            // around (x, baseline). Example: total 500 in 400 gives scale 0.8 and, centred, x =
            // leftEdge.
            if (scale < 1.0F) {
              int align = this.alignment;
              x = this.leftEdge;
              if (align != 0) {
                float width = this.contentWidth;
                x = (align != 2) ? ((width - total * scale) / 2.0F + x) : (x + width - total * scale);
              } 
            } else {
              x = computeLineX(total, this.contentWidth);
            } 
            if (scale < 1.0F)
              paramCanvas.scale(scale, scale, x, baseline); 
            // Word positions are rewritten in place for this line each frame, so buffer entries
            // are reused.
            ArrayList<WordPosition> arrayList = this.wordPositions;
            while (arrayList.size() < words.size())
              arrayList.add(new WordPosition((LyricWord) words.get(arrayList.size()), 0.0F, 0.0F)); 
            int size1 = words.size();
            float offset = 0.0F;
            for (int k = 0; k < size1; k++) {
              float measureText = paint.measureText(((LyricWord) words.get(k)).text);
              WordPosition wordPosition = arrayList.get(k);
              wordPosition.word = (LyricWord) words.get(k);
              arrayList.get(k).x = offset;
              arrayList.get(k).width = measureText;
              offset += measureText;
            } 
            drawKaraokeWords(paramCanvas, arrayList, words.size(), x, total, baseline);
            paramCanvas.restoreToCount(save1);
          } 
        } else {
          // Active untimed text uses the current colour; the others use the normal colour at half
          // alpha.
          paint.setColor(active ? this.currentTextColor : withAlpha(0.5F, normalColorRgb()));
          String str = entry.text;
          float width = this.contentWidth;
          if (str.length() != 0 && !(paint.measureText(str) <= width)) {
            // Trims characters until the text with an ellipsis fits.
            int length;
            // Characters are removed from the end until the text plus an ellipsis fits; if none
            // fit, only the ellipsis is drawn.
            for (length = str.length(); length > 0 && paint.measureText(str.substring(0, length).concat("\u2026")) > width; length--);
            if (length <= 0) {
              str = "\u2026";
            } else {
              str = str.substring(0, length).concat("\u2026");
            } 
          } 
          paramCanvas.drawText(str, computeLineX(paint.measureText(str), this.contentWidth), baseline, paint);
        } 
        // The main paints go back to the base size, since ensureLayout and the normal draw path
        // measure with them.
        setTextSizeAll(this.baseTextSize);
      } 
      paramCanvas.restoreToCount(save);
      return;
    } 
    // An offscreen layer limits the DST_IN fade to this view's own pixels instead of the window
    // behind it.
    int saveLayer = paramCanvas.saveLayer(0.0F, 0.0F, getWidth(), getHeight(), null);
    if (ensureLayout()) {
      ArrayList<LyricLine> arrayList = this.lineLayouts;
      if (!arrayList.isEmpty()) {
        // Example: density 2 and followStrength 1 give 4 px per step of distance from the active
        // line.
        float spread = 2.0F * density * this.followStrength;
        for (int i = 0; i < arrayList.size(); i++) {
          LyricLine lyricLine = arrayList.get(i);
          Object translationLines = lyricLine.translationLines;
          Object romanLines = lyricLine.romanLines;
          float lineHeightPx = lyricLine.height;
          // Lines are ordered by top, so the loop stops at the first line below the view and skips
          // lines above it.
          float top = this.contentTopOffset + lyricLine.top - this.scrollOffset;
          if (top > getHeight())
            break; 
          if (top + lineHeightPx < 0.0F)
            continue; 
          Integer integer = i;
          HashMap<Integer, LineAnimation> animations = this.lineAnimations;
          LineAnimation lineAnimation = animations.get(integer);
          // A new animation starts settled at its current targets, so lines scrolling into view do
          // not fade in.
          if (lineAnimation == null) {
            lineAnimation = new LineAnimation(i);
            lineAnimation.currentColor = lineAnimation.targetColor = inactiveLineColor(this, i);
            lineAnimation.currentGlowColor = lineAnimation.targetGlowColor = glowLineColor(this, i);
            float startScale;
            if (i == this.activeIndex) {
              startScale = 1.0F;
            } else {
              startScale = 0.92F;
            } 
            lineAnimation.targetScale = startScale;
            lineAnimation.currentScale = startScale;
            lineAnimation.startTimeMs = l1;
            lineAnimation.snapped = true;
            animations.put(integer, lineAnimation);
          } 
          // Retargets the animation if the active line or seek selection changed since the last
          // frame.
          lineAnimation.update(l1);
          float scale;
          if (lineAnimation.snapped) {
            scale = lineAnimation.targetScale;
          } else {
            float from = lineAnimation.currentScale;
            float delta = lineAnimation.targetScale - from;
            // Scale eases out cubically over 320 ms. Example: at 160 ms the eased value is 0.875,
            // so 0.92 to 1.0 gives 0.99.
            float f5 = 1.0F - RangesKt.coerceIn((float) (l1 - lineAnimation.startTimeMs) / 320L, 0.0F, 1.0F);
            scale = (1.0F - f5 * f5 * f5) * delta + from;
          } 
          // Lines near the active one are pushed apart slightly, plus any running slide offset.
          float f3 = RangesKt.coerceIn(i - this.activeIndex, -4, 4) * -spread + top;
          // The offset pulls lines toward the active one and stops growing after four lines: two
          // lines below move up 8 px, and two above move down 8 px at 4 px spread.
          Float slide = this.lineSlideOffsets.get(i);
          float lineTop = f3 + ((slide != null) ? slide.floatValue() : 0.0F);
          int save = paramCanvas.save();
          // Scaling is about the line's own centre, so shrunk lines stay in their slot.
          if (scale != 1.0F)
            paramCanvas.scale(scale, scale, this.contentWidth / 2.0F + this.leftEdge, lineHeightPx / 2.0F + lineTop); 
          float cursor = lineTop + this.linePadding;
          boolean active = (i == this.activeIndex);
          // Blur applies to every line except the active one.
          boolean blur = (this.blurEnabled && !active);
          Object textLines = lyricLine.textLines;
          Object wrappedLines = lyricLine.wrappedLines;
          Paint translationPaint = this.translationPaint;
          if (!((Collection) romanLines).isEmpty()) {
            translationPaint.setTextSize(this.romanTextSize);
            int romanColor;
            if (i == this.activeIndex) {
              // Romanization alpha follows glowLineColor for other lines, but the active line gets
              // 0.34 instead of 0.58.
              romanColor = withAlpha(0.34F, normalColorRgb());
            } else {
              int rgb = normalColorRgb();
              int abs = Math.abs(i - this.activeIndex);
              romanColor = withAlpha(Math.min(1.0F, ((abs != 0) ? ((abs != 1) ? ((abs != 2) ? 0.16F : 0.28F) : 0.42F) : 1.0F) / 0.42F) * 0.34F, rgb);
            } 
            translationPaint.setColor(romanColor);
            // The 5 dp gap after romanization matches the gap counted in ensureLayout.
            cursor = 5.0F * density + drawLines(paramCanvas, (List<String>) romanLines, cursor, this.romanLineHeight, blur);
          } 
          // Main text size is restored after the romanization block and before measuring main
          // rows.
          setTextSizeAll(this.baseTextSize);
          // The active timed line draws its sweep row by row at each wrapped row's own x and
          // width; line colour animation does not apply to it.
          if (active && this.wordHighlightEnabled && !((Collection) wrappedLines).isEmpty()) {
            float f6 = baselineOffset(paint, this.lineHeight);
            for (Iterator iterator = ((List) wrappedLines).iterator(); iterator.hasNext();) {
              WrappedLine wrappedLine = (WrappedLine) iterator.next();
              float x = computeLineX(wrappedLine.width, this.contentWidth);
              ArrayList lineWords = wrappedLine.words;
              drawKaraokeWords(paramCanvas, lineWords, lineWords.size(), x, wrappedLine.width, cursor + f6);
              cursor += this.lineHeight;
            } 
          } else {
            int color;
            // Inactive colour blends over 300 ms with cubic ease-out from the colour captured when
            // the target changed.
            if (lineAnimation.snapped) {
              color = lineAnimation.targetColor;
            } else {
              int from = lineAnimation.currentColor;
              int to = lineAnimation.targetColor;
              float f7 = 1.0F - RangesKt.coerceIn((float) (l1 - lineAnimation.startTimeMs) / 300L, 0.0F, 1.0F);
              color = blendColor(this, from, to, 1.0F - f7 * f7 * f7);
            } 
            paint.setColor(color);
            float f6 = baselineOffset(paint, this.lineHeight);
            if (((List) textLines).isEmpty()) {
              cursor += this.lineHeight;
            } else {
              for (Iterator iterator = ((List) textLines).iterator(); iterator.hasNext();) {
                String str = (String) iterator.next();
                // Empty rows still advance one row, keeping positions consistent with the layout
                // height.
                if (str.length() == 0) {
                  cursor += this.lineHeight;
                  continue;
                } 
                drawTextWithShadow(paramCanvas, paint, str, computeLineX(paint.measureText(str), this.contentWidth), cursor + f6, blur);
                cursor += this.lineHeight;
              } 
            } 
          } 
          if (!((Collection) translationLines).isEmpty()) {
            float f7 = 6.0F * density + cursor;
            translationPaint.setTextSize(this.translationTextSize);
            int glowColor;
            // Translation colour animates like the main colour, using the glow colour pair.
            if (lineAnimation.snapped) {
              glowColor = lineAnimation.targetGlowColor;
            } else {
              int from = lineAnimation.currentGlowColor;
              int to = lineAnimation.targetGlowColor;
              float f8 = 1.0F - RangesKt.coerceIn((float) (l1 - lineAnimation.startTimeMs) / 300L, 0.0F, 1.0F);
              glowColor = blendColor(this, from, to, 1.0F - f8 * f8 * f8);
            } 
            translationPaint.setColor(glowColor);
            drawLines(paramCanvas, (List<String>) translationLines, f7, this.translationLineHeight, blur);
          } 
          paramCanvas.restoreToCount(save);
        } 
        if (this.selectedSeekLine != null) {
          // Seek indicator: time badge, guide line and play button at the active line position.
          float centerY = getHeight() * this.activeLinePosition;
          // The badge is the text width plus 20 dp wide, and the text starts 10 dp in, leaving
          // equal padding on both sides.
          float pad = 8.0F * density;
          String str = this.selectedSeekTimeText;
          Paint timePaint = this.seekTimePaint;
          float textWidth = timePaint.measureText(str);
          Paint.FontMetrics fontMetrics = timePaint.getFontMetrics();
          float f3 = 20.0F * density;
          float badgeHeight = fontMetrics.descent - fontMetrics.ascent + pad;
          float radius = 16.0F * density;
          float left = this.leftEdge + pad;
          float half = badgeHeight / 2.0F;
          float right = textWidth + f3 + left;
          RectF rectF = this.seekBadgeRect;
          rectF.set(left, centerY - half, right, half + centerY);
          float corner = 10.0F * density;
          paramCanvas.drawRoundRect(rectF, corner, corner, this.seekBadgeBackgroundPaint);
          paramCanvas.drawText(this.selectedSeekTimeText, left + corner, centerY - (fontMetrics.ascent + fontMetrics.descent) / 2.0F, timePaint);
          // The play circle is placed at the right edge inside the padding, but never closer than
          // 20 dp to the badge.
          float dotX = Math.max(f3 + right, getWidth() - this.leftEdge - pad - radius);
          float lineStart = right + corner;
          float lineEnd = dotX - radius - corner;
          // The guide line keeps a 10 dp gap from both the badge and the circle, and is skipped
          // when there is no room.
          if (lineEnd > lineStart) {
            float thickness = Math.max(1.0F, 0.5F * density);
            paramCanvas.drawRect(lineStart, centerY - thickness, lineEnd, centerY + thickness, this.seekLinePaint);
          } 
          paramCanvas.drawCircle(dotX, centerY, radius, this.seekDotPaint);
          Path path = this.seekTrianglePath;
          path.rewind();
          // The triangle is sized from the circle radius and shifted right of the centre to look
          // balanced; it is filled with the time paint.
          float triangle = radius * 0.52F;
          float triangleLeft = dotX - 0.62F * triangle;
          path.moveTo(triangleLeft, centerY - triangle);
          path.lineTo(1.05F * triangle + dotX, centerY);
          path.lineTo(triangleLeft, centerY + triangle);
          path.close();
          paramCanvas.drawPath(path, timePaint);
        } 
      } 
    } 
    // Fades the top and bottom edges through a DST_IN gradient mask.
    float f = getHeight();
    if (!(f <= 0.0F)) {
      // The fade depth is the smaller of 44 dp and 22 percent of the height. Example: 800 px at
      // density 2 gives 88 px, so the stops are 0.11 and 0.89.
      float min = Math.min(44.0F * density, 0.22F * f);
      if (!(min <= 0.0F)) {
        // The key encodes both inputs of the gradient, so it is rebuilt only when the height or
        // depth changes.
        String str1 = f + ":" + min;
        LinearGradient linearGradient = this.fadeGradient;
        if (linearGradient == null || !str1.equals(this.fadeGradientKey)) {
          float f2 = min / f;
          linearGradient = new LinearGradient(0.0F, 0.0F, 0.0F, f, new int[] { 0, -16777216, -16777216, 0 }, new float[] { 0.0F, f2, 1.0F - f2, 1.0F }, Shader.TileMode.CLAMP);
          this.fadeGradient = linearGradient;
          this.fadeGradientKey = str1;
        } 
        Paint fadePaint = this.fadePaint;
        fadePaint.setShader(linearGradient);
        paramCanvas.drawRect(0.0F, 0.0F, getWidth(), f, fadePaint);
      } 
    } 
    // Restoring the layer composites the faded content onto the canvas.
    paramCanvas.restoreToCount(saveLayer);
  }
  
  @Override
  public final void onMeasure(int paramInt1, int paramInt2) {
    // Width takes whatever the parent offers; the preferred height is 78 dp in preview and 280 dp
    // otherwise. Example: 560 px at density 2 under a 400 px AT_MOST limit becomes 400.
    float f = (this.previewMode ? 78.0F : 280.0F) * this.density;
    setMeasuredDimension(View.resolveSize(View.MeasureSpec.getSize(paramInt1), paramInt1), View.resolveSize(MathKt.roundToInt(f), paramInt2));
  }
  
  @Override
  public final void onSizeChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
    super.onSizeChanged(paramInt1, paramInt2, paramInt3, paramInt4);
    if (paramInt1 == 0 || paramInt2 == 0)
      return; 
    // A new size changes padding and content width, so layouts are rebuilt.
    invalidateGradient();
    if (!ensureLayout())
      return; 
    // A user who has scrolled keeps the position, only clamped; otherwise the view snaps to the
    // active line.
    if (!this.firstLayoutPending && this.userScrolling) {
      this.scrollOffset = RangesKt.coerceIn(this.scrollOffset, 0.0F, maxScrollOffset());
    } else {
      this.firstLayoutPending = false;
      if (!this.lineLayouts.isEmpty()) {
        int i = Math.max(0, this.activeIndex);
        int j = this.lineLayouts.size() - 1;
        float f1 = lineScrollTarget((i > j) ? j : i);
        this.scrollAnimating = false;
        this.scrollDurationMs = 550L;
        this.scrollOffset = f1;
      } 
    } 
    scheduleFrame();
    invalidate();
  }
  
  @Override
  public final boolean onTouchEvent(MotionEvent paramMotionEvent) {
    // Preview mode uses default View touch handling; gestures and seeking are off.
    if (this.previewMode)
      return super.onTouchEvent(paramMotionEvent); 
    if (!isEnabled())
      return false; 
    // The detector runs first so onScroll or onFling can set seekGestureActive before the
    // finger-up check below.
    this.gestureDetector.onTouchEvent(paramMotionEvent);
    // Action 1 is ACTION_UP and 3 is ACTION_CANCEL. Both end the gesture, but only UP commits a
    // seek.
    if (paramMotionEvent.getActionMasked() == 1 || paramMotionEvent.getActionMasked() == 3) {
      if (this.seekGestureActive) {
        this.seekGestureActive = false;
        Integer integer = this.selectedSeekLine;
        this.selectedSeekLine = null;
        // The selected index is checked against the current lyric range before its start time is
        // reported.
        if (paramMotionEvent.getActionMasked() == 1 && integer != null) {
          IntProgression range = new IntRange(0, this.lyrics.size() - 1);
          int intValue = integer;
          if (intValue >= 0 && intValue <= range.getLast()) {
            Function1<? super Long, Unit> listener = this.onSeekListener;
            if (listener != null)
              listener.invoke(this.lyrics.get(integer).time); 
          } 
        } 
        invalidate();
        return true;
      } 
      // Releasing during a running fling restarts the 1800 ms resume delay.
      if (!this.scroller.isFinished()) {
        Handler handler = this.handler;
        LrcResetRunnable runnable = this.resumeAutoScroll;
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1800L);
      } 
    } 
    // Every event is consumed so the view keeps receiving the rest of the gesture.
    return true;
  }
  
  @Override
  public final void onWindowVisibilityChanged(int paramInt) {
    super.onWindowVisibilityChanged(paramInt);
    // 0 is View.VISIBLE; frames restart when the window becomes visible again.
    if (paramInt == 0)
      scheduleFrame(); 
  }
  
  public final float maxScrollOffset() {
    // Example: offset 200, lyrics 2000, bottom 300 and view 800 give 1700; short content gives 0.
    return Math.max(0.0F, this.contentTopOffset + this.totalLyricHeight + this.contentBottomPadding - getHeight());
  }
  
  @Override
  public final boolean performClick() {
    // Always reports the click as handled to the accessibility click path.
    super.performClick();
    return true;
  }
  
  /** Whether anything is still moving and another animation frame is needed. */
  public final boolean needsFrame(long paramLong) {
    // A detached view or one with no lyrics never asks for frames.
    if (!this.attached || this.lyrics.isEmpty())
      return false; 
    // Frames continue while playing, auto-scrolling, sliding, flinging or while the preview index
    // is still moving.
    if (!this.playing && !this.scrollAnimating && !this.lineSlideActive && this.scroller.isFinished() && this.smoothCurrentIndex == this.smoothIndex) {
      Iterator<Map.Entry<Integer, LineAnimation>> iterator = this.lineAnimations.entrySet().iterator();
      while (iterator.hasNext()) {
        LineAnimation lineAnimation = iterator.next().getValue();
        // When otherwise idle, one line transition that is not settled and less than 320 ms old
        // keeps frames coming.
        if (!lineAnimation.snapped && paramLong - lineAnimation.startTimeMs < 320L)
          return true; 
      } 
      return false;
    } 
    return true;
  }
  
  public final void relayout() {
    requestLayout();
    // Preview mode and unmeasured views only redraw; row layout is not used in preview.
    if (this.previewMode || getWidth() == 0 || getHeight() == 0) {
      invalidate();
      return;
    } 
    // Layout is rebuilt, and the view snaps to the active line unless the user has scrolled away.
    if (this.userScrolling || !ensureLayout() || this.lineLayouts.isEmpty()) {
      invalidate();
      return;
    } 
    int i = Math.max(0, this.activeIndex);
    int j = this.lineLayouts.size() - 1;
    float f = lineScrollTarget((i > j) ? j : i);
    this.scrollAnimating = false;
    this.scrollDurationMs = 550L;
    this.scrollOffset = f;
    invalidate();
  }
  
  /**
   * Retargets every existing line animation to the current active line and seek selection with one
   * shared timestamp.
   */
  public final void updateAnimations() {
    if (this.lineAnimations.isEmpty())
      return; 
    long l = SystemClock.elapsedRealtime();
    for (LineAnimation lineAnimation : this.lineAnimations.values())
      lineAnimation.update(l); 
    scheduleFrame();
  }
  
  /**
   * The line position is clamped to 5..95 percent of the height, and relayout snaps to the new
   * position.
   */
  public final void setActiveLinePosition(float paramFloat) {
    paramFloat = RangesKt.coerceIn(paramFloat, 0.05F, 0.95F);
    if (this.activeLinePosition == paramFloat)
      return; 
    this.activeLinePosition = paramFloat;
    invalidateGradient();
    relayout();
  }
  
  /**
   * Only marks layout dirty; the next draw rebuilds rows with the new alignment.
   */
  public final void setAlignment(int paramInt) {
    if (this.alignment == paramInt)
      return; 
    this.alignment = paramInt;
    invalidateGradient();
    requestLayout();
    invalidate();
  }
  
  public final void setBlurEnabled(boolean paramBoolean) {
    if (this.blurEnabled == paramBoolean)
      return; 
    this.blurEnabled = paramBoolean;
    invalidate();
  }
  
  /**
   * The blur radius is derived in updateTextSizes, so the change goes through it.
   */
  public final void setBlurPercent(float paramFloat) {
    paramFloat = RangesKt.coerceIn(paramFloat, 0.0F, 1.0F);
    if (this.blurPercent == paramFloat)
      return; 
    this.blurPercent = paramFloat;
    updateTextSizes();
    invalidate();
  }
  
  /**
   * Glow colours are derived from this colour in updateTextSizes.
   */
  public final void setCurrentTextColor(int paramInt) {
    if (this.currentTextColor == paramInt)
      return; 
    this.currentTextColor = paramInt;
    updateTextSizes();
    invalidate();
  }
  
  public final void setFollowStrength(float paramFloat) {
    paramFloat = RangesKt.coerceIn(paramFloat, 0.0F, 1.0F);
    if (this.followStrength == paramFloat)
      return; 
    this.followStrength = paramFloat;
    invalidate();
  }
  
  public final void setFontWeight(int paramInt) {
    if (this.fontWeight == paramInt)
      return; 
    this.fontWeight = paramInt;
    updateTypeface();
    invalidateGradient();
    relayout();
  }
  
  public final void setLabel(String paramString) {
    if (Intrinsics.areEqual(this.label, paramString))
      return; 
    this.label = paramString;
    invalidate();
  }
  
  /**
   * No clamp here; updateTextSizes floors the multiplier at 0.1.
   */
  public final void setLineSpacingPercent(float paramFloat) {
    if (this.lineSpacingPercent == paramFloat)
      return; 
    this.lineSpacingPercent = paramFloat;
    updateTextSizes();
    relayout();
  }
  
  public final void setLongNoteGlowEnabled(boolean paramBoolean) {
    if (this.longNoteGlowEnabled == paramBoolean)
      return; 
    this.longNoteGlowEnabled = paramBoolean;
    updateTextSizes();
    invalidate();
  }
  
  /**
   * Clears everything tied to the old list: line animations, slide, fling, selection, pending
   * resume and user scrolling.
   */
  public final void setLyrics(List<LyricEntry> paramList) {
    this.lyrics = paramList;
    this.lineAnimations.clear();
    resetScrollState();
    this.scroller.abortAnimation();
    this.scrollAnimating = false;
    this.selectedSeekLine = null;
    this.handler.removeCallbacks(this.resumeAutoScroll);
    this.userScrolling = false;
    this.firstLayoutPending = true;
    // The scroll duration stays 0 until the first placement, which sets it to 550.
    this.scrollDurationMs = 0L;
    int i;
    if (paramList.isEmpty()) {
      i = -1;
    } else {
      // The active index comes from the current time, so lyrics loaded mid-song start on the right
      // line; all three indices match, so no slide is triggered.
      i = findLineIndex(this.currentTime);
    } 
    this.activeIndex = i;
    this.pendingActiveIndex = i;
    this.previousActiveIndex = i;
    this.highlightPaint.setShader(null);
    invalidateGradient();
    // Snaps right away when already measured; otherwise firstLayoutPending makes onSizeChanged or
    // the first scroll snap.
    if (getWidth() > 0 && getHeight() > 0 && ensureLayout() && !this.lineLayouts.isEmpty()) {
      this.firstLayoutPending = false;
      int j = Math.max(0, this.activeIndex);
      int k = this.lineLayouts.size() - 1;
      float f1 = lineScrollTarget((j > k) ? k : j);
      this.scrollAnimating = false;
      this.scrollDurationMs = 550L;
      this.scrollOffset = f1;
    } 
    requestLayout();
    scheduleFrame();
    invalidate();
  }
  
  public final void setNormalTextColor(int paramInt) {
    if (this.normalTextColor == paramInt)
      return; 
    this.normalTextColor = paramInt;
    updateTextSizes();
    invalidate();
  }
  
  public final void setOnSeekListener(Function1<? super Long, Unit> paramFunction) {
    this.onSeekListener = paramFunction;
  }
  
  public final void setPlaying(boolean paramBoolean) {
    if (this.playing == paramBoolean)
      return; 
    this.playing = paramBoolean;
    // Starting playback re-anchors time to now.
    if (paramBoolean) {
      this.seekStartTime = this.currentTime;
      this.seekStartRealTime = SystemClock.elapsedRealtime();
    } 
    scheduleFrame();
    invalidate();
  }
  
  /**
   * Changing mode drops scroll and selection state and re-measures, since the preferred height
   * depends on the mode.
   */
  public final void setPreviewMode(boolean paramBoolean) {
    if (this.previewMode == paramBoolean)
      return; 
    this.previewMode = paramBoolean;
    this.userScrolling = false;
    this.selectedSeekLine = null;
    this.firstLayoutPending = true;
    resetScrollState();
    invalidateGradient();
    requestLayout();
    scheduleFrame();
    invalidate();
  }
  
  public final void setRomanizationEnabled(boolean paramBoolean) {
    if (this.romanizationEnabled == paramBoolean)
      return; 
    this.romanizationEnabled = paramBoolean;
    invalidateGradient();
    relayout();
  }
  
  /**
   * Sizes of zero or below are ignored.
   */
  public final void setTextSizePx(float paramFloat) {
    if (this.textSizePx == paramFloat)
      return; 
    if (paramFloat <= 0.0F)
      return; 
    this.textSizePx = paramFloat;
    updateTextSizes();
    relayout();
  }
  
  public final void setTranslationEnabled(boolean paramBoolean) {
    if (this.translationEnabled == paramBoolean)
      return; 
    this.translationEnabled = paramBoolean;
    invalidateGradient();
    relayout();
  }
  
  /**
   * Zero or below selects the automatic size derived from romanization.
   */
  public final void setTranslationTextSizePx(float paramFloat) {
    if (this.translationTextSizePx == paramFloat)
      return; 
    this.translationTextSizePx = paramFloat;
    updateTextSizes();
    relayout();
  }
  
  public final void setWordHighlightEnabled(boolean paramBoolean) {
    if (this.wordHighlightEnabled == paramBoolean)
      return; 
    this.wordHighlightEnabled = paramBoolean;
    invalidateGradient();
    invalidate();
  }
  
  public final void setWordLiftEnabled(boolean paramBoolean) {
    if (this.wordLiftEnabled == paramBoolean)
      return; 
    this.wordLiftEnabled = paramBoolean;
    invalidate();
  }
  
  /** X position of a line of the given width inside the content area, per alignment (0 left, 2 right, else center). */
  public final float computeLineX(float paramFloat1, float paramFloat2) {
    // Example: width 200 in 300, centred, gives leftEdge + 50; a row wider than the content clamps
    // to leftEdge.
    int i = this.alignment;
    float f = 0.0F;
    if (i != 0)
      if (i != 2) {
        f = (paramFloat2 - paramFloat1) / 2.0F;
      } else {
        f = paramFloat2 - paramFloat1;
      }  
    return this.leftEdge + Math.max(0.0F, f);
  }
  
  /** Starts scrolling to the active line; forced scrolls ignore user scrolling and skip the slide effect. */
  public final void scrollToActive(boolean paramBoolean) {
    // Unforced calls are skipped while the user scrolls; forced calls from a seek still run.
    if (this.previewMode || this.lyrics.isEmpty() || getWidth() == 0 || getHeight() == 0 || (this.userScrolling && !paramBoolean) || !ensureLayout() || this.lineLayouts.isEmpty())
      return; 
    int i = Math.max(0, this.activeIndex);
    int j = this.lineLayouts.size() - 1;
    if (i > j)
      i = j; 
    float f = lineScrollTarget(i);
    // The first placement snaps instead of animating.
    if (this.firstLayoutPending && !paramBoolean) {
      this.firstLayoutPending = false;
      this.scrollAnimating = false;
      this.scrollDurationMs = 550L;
      this.scrollOffset = f;
      return;
    } 
    // Unforced scrolls under 1 px are skipped so playback does not restart the animation for no
    // change.
    if (!paramBoolean && Math.abs(f - this.scrollOffset) < 1.0F)
      return; 
    // The slide applies only while playing, moving forward and not forced or user-driven.
    if (paramBoolean || !this.playing || this.userScrolling || i <= this.previousActiveIndex) {
      resetScrollState();
    } else {
      float f1 = f - this.scrollOffset;
      float f2 = getHeight();
      float f3 = f1 * this.followStrength;
      // Example: a 400 px move in an 800 px view at full follow strength gives ratio 0.5, so the
      // slide lasts 50 - 23 = 27 ms.
      if (Math.abs(f3) <= 1.0F || f2 <= 0.0F) {
        resetScrollState();
      } else {
        this.lineSlideActive = true;
        this.slideTargetIndex = i;
        this.slideOffset = f3;
        this.lineSlideOffsets.clear();
        this.slideDurationMs = MathKt.roundToInt(RangesKt.coerceIn(Math.abs(f3) / f2, 0.0F, 1.0F) * -46 + 50);
        this.slideStartTimeMs = SystemClock.elapsedRealtime();
      } 
    } 
    // The animated scroll starts from the present offset, so an interrupted scroll continues
    // smoothly.
    this.scrollStartOffset = this.scrollOffset;
    this.scrollTargetOffset = f;
    this.scrollStartTimeMs = SystemClock.elapsedRealtime();
    this.scrollDurationMs = 550L;
    this.scrollAnimating = true;
    this.scroller.abortAnimation();
    scheduleFrame();
  }
  
  public final void updateActiveLine() {
    if (this.lyrics.isEmpty())
      return; 
    int i = findLineIndex(this.currentTime);
    // The scroll runs only when the computed line differs from the last one; the old value is kept
    // for direction checks.
    if (i != this.pendingActiveIndex) {
      this.previousActiveIndex = this.pendingActiveIndex;
      this.pendingActiveIndex = i;
      this.activeIndex = i;
      scrollToActive(false);
    } 
  }
  
  /**
   * Each side gets at least 28 dp. Example: 1080 px wide at density 3 gives 84 px sides and a 912
   * px content width; the width never drops below 1.
   */
  public final void updatePadding() {
    float f1 = Math.max(this.minSidePadding, getPaddingLeft());
    float f2 = Math.max(this.minSidePadding, getPaddingRight());
    this.leftEdge = f1;
    this.contentWidth = Math.max(1.0F, getWidth() - f1 - f2);
  }
  
  /** Recomputes text sizes, line heights and derived paint colors from the current settings. */
  public final void updateTextSizes() {
    float f4 = this.lineSpacingPercent / 100.0F;
    if (f4 < 0.1F)
      f4 = 0.1F; 
    float density = this.density;
    this.baseTextSize = this.textSizePx * density;
    float f2 = 15.0F * density;
    float f1 = RangesKt.coerceIn(this.baseTextSize * 0.62F, f2, 25.0F * density);
    float f3;
    // Only a positive translation size overrides; otherwise translation and romanization share a
    // size.
    if (this.translationTextSizePx > 0.0F) {
      f3 = this.translationTextSizePx * density;
    } else {
      f3 = f1;
    } 
    this.translationTextSize = f3;
    this.romanTextSize = f1;
    this.lineHeight = this.baseTextSize * 1.35F * f4;
    this.translationLineHeight = f3 * 1.35F * f4;
    this.romanLineHeight = f1 * 1.2F * f4;
    this.linePadding = 10.0F * density;
    this.minSidePadding = 28.0F * density;
    this.shadowRadius = 0.5F * this.baseTextSize * this.blurPercent;
    // The four main paints share the base size, so layout measurements match drawing.
    setTextSizeAll(this.baseTextSize);
    this.translationPaint.setTextSize(this.translationTextSize);
    this.emptyTextPaint.setTextSize(f2);
    this.seekTimePaint.setTextSize(12.0F * density);
    this.highlightShadowColor = withAlpha(0.28F, normalColorRgb());
    this.glowShadowColor = withAlpha(0.35F, this.currentTextColor);
    Paint paint = this.glowPaint;
    paint.setColor(0);
    // The steady glow radius equals linePadding (10 dp) when enabled and 0 otherwise.
    paint.setShadowLayer(!this.longNoteGlowEnabled ? 0.0F : this.linePadding, 0.0F, 0.0F, this.glowShadowColor);
    // The shadow paint copies the glow paint's full setup, including its shadow layer, before
    // per-word changes.
    this.shadowPaint.set(paint);
    this.seekBadgeBackgroundPaint.setColor(withAlpha(0.16F, -1));
    this.seekTimePaint.setColor(withAlpha(0.87F, -1));
    this.seekLinePaint.setColor(withAlpha(0.35F, -1));
    this.seekDotPaint.setColor(withAlpha(0.2F, -1));
    // Sizes changed, so layouts are marked for rebuild.
    invalidateGradient();
  }
  
  /**
   * Keeps all four main-text paints the same size, as measuring with one and drawing with another
   * assumes.
   */
  public final void setTextSizeAll(float paramFloat) {
    this.linePaint.setTextSize(paramFloat);
    this.highlightPaint.setTextSize(paramFloat);
    this.glowPaint.setTextSize(paramFloat);
    this.shadowPaint.setTextSize(paramFloat);
  }
  
  public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public final boolean onDown(MotionEvent param1MotionEvent) {
      // Touch-down stops the fling and any auto-scroll, and returns true so the detector follows
      // the gesture.
      KaraokeLrcView view = KaraokeLrcView.this;
      view.seekGestureActive = false;
      view.scroller.abortAnimation();
      view.resetScrollState();
      view.scrollAnimating = false;
      return true;
    }
    
    @Override
    public final boolean onFling(MotionEvent param1MotionEvent1, MotionEvent param1MotionEvent2, float param1Float1, float param1Float2) {
      KaraokeLrcView view = KaraokeLrcView.this;
      if (view.lyrics.isEmpty())
        return false; 
      // A fling counts as a seek gesture and suspends auto-follow for 1800 ms.
      view.seekGestureActive = true;
      view.userScrolling = true;
      view.firstLayoutPending = false;
      Handler handler = view.handler;
      LrcResetRunnable runnable = view.resumeAutoScroll;
      handler.removeCallbacks(runnable);
      handler.postDelayed(runnable, 1800L);
      view.resetScrollState();
      view.scrollAnimating = false;
      OverScroller overScroller = view.scroller;
      int start = MathKt.roundToInt(view.scrollOffset);
      // The velocity is negated because the offset grows as content moves up; the fling is bounded
      // to 0..maxScrollOffset.
      int velocity = MathKt.roundToInt(-param1Float2);
      overScroller.fling(0, start, 0, velocity, 0, 0, MathKt.roundToInt(0.0F), MathKt.roundToInt(view.maxScrollOffset()));
      view.scheduleFrame();
      return true;
    }
    
    @Override
    public final boolean onScroll(MotionEvent param1MotionEvent1, MotionEvent param1MotionEvent2, float param1Float1, float param1Float2) {
      KaraokeLrcView view = KaraokeLrcView.this;
      if (view.lyrics.isEmpty())
        return false; 
      view.seekGestureActive = true;
      view.userScrolling = true;
      view.firstLayoutPending = false;
      Handler handler = view.handler;
      LrcResetRunnable runnable = view.resumeAutoScroll;
      handler.removeCallbacks(runnable);
      handler.postDelayed(runnable, 1800L);
      // distanceY is positive when the finger moves up, which scrolls the content up.
      float f = view.scrollOffset + param1Float2;
      view.scrollOffset = RangesKt.coerceIn(f, 0.0F, view.maxScrollOffset());
      ArrayList<LyricLine> arrayList = view.lineLayouts;
      if (view.ensureLayout() && !arrayList.isEmpty()) {
        // Selects the line closest to the active line position for seeking.
        float scrollOffset = view.scrollOffset;
        // The active position is converted to content coordinates, then the line with the nearest
        // centre is chosen.
        float center = view.getHeight() * view.activeLinePosition + scrollOffset - view.contentTopOffset;
        int size = arrayList.size();
        float nearestDistance = Float.MAX_VALUE;
        int nearest = 0;
        for (int i = 0; i < size; i++) {
          LyricLine lyricLine = arrayList.get(i);
          float top = lyricLine.top;
          float distance = Math.abs(lyricLine.height / 2.0F + top - center);
          if (distance < nearestDistance) {
            nearest = i;
            nearestDistance = distance;
          } 
        } 
        Integer integer = view.selectedSeekLine;
        // Label and animations update only when the selection changes. Example: 125000 ms becomes
        // "02:05".
        if (integer == null || nearest != integer.intValue()) {
          view.selectedSeekLine = nearest;
          long time = view.lyrics.get(nearest).time;
          Locale locale = Locale.getDefault();
          long l = 60000;
          view.selectedSeekTimeText = String.format(locale, "%02d:%02d", Arrays.copyOf(new Object[] { Integer.valueOf((int) (time / l)), Integer.valueOf((int) (time % l / 1000)) }, 2));
          view.updateAnimations();
        } 
      } 
      view.invalidate();
      return true;
    }
    
    @Override
    public final boolean onSingleTapUp(MotionEvent param1MotionEvent) {
      KaraokeLrcView view = KaraokeLrcView.this;
      view.performClick();
      float f = param1MotionEvent.getY();
      ArrayList<LyricLine> arrayList = view.lineLayouts;
      // Without a ready layout the tap is consumed but does nothing; a true result also means
      // lyrics and layouts have the same length.
      if (!view.ensureLayout())
        return true; 
      // The tap y is mapped into content coordinates; taps in the top or bottom padding match no
      // line.
      f = view.scrollOffset + f - view.contentTopOffset;
      int size = arrayList.size();
      for (int i = 0; i < size; i++) {
        LyricLine lyricLine = arrayList.get(i);
        float top = lyricLine.top;
        if (f >= top && f <= top + lyricLine.height) {
          Function1<? super Long, Unit> listener = view.onSeekListener;
          if (listener != null)
            listener.invoke(view.lyrics.get(i).time); 
          return true;
        } 
      } 
      return true;
    }
  }
  
  /**
   * Wrapped rows, plain rows, romanization rows and translation rows of one entry; top is set by
   * ensureLayout after construction.
   */
  public static final class LyricLine {
    public final Object wrappedLines;
    
    public final Object textLines;
    
    public final Object romanLines;
    
    public final Object translationLines;
    
    public float top;
    
    public final float height;
    
    public LyricLine(List param1List1, List param1List2, List param1List3, List param1List4, float param1Float) {
      this.wrappedLines = param1List1;
      this.textLines = param1List2;
      this.romanLines = param1List3;
      this.translationLines = param1List4;
      this.top = 0.0F;
      this.height = param1Float;
    }
  }
  
  /** Color and scale transition of one line between its previous and current state. */
  public final class LineAnimation {
    /**
     * Colours and scale at the start of the current transition, with the targets it moves toward;
     * snapped means the targets are shown directly.
     */
    public int currentColor;
    
    public int targetColor;
    
    public int currentGlowColor;
    
    public int targetGlowColor;
    
    public long startTimeMs;
    
    public final int index;
    
    public float currentScale;
    
    public float targetScale;
    
    public boolean snapped;
    
    public LineAnimation(int param1Int) {
      this.index = param1Int;
      this.currentScale = 1.0F;
      this.targetScale = 1.0F;
      this.snapped = true;
    }
    
    /**
     * Computes the targets for the line's current state. If they changed, it captures the
     * displayed values as new start points and restarts the clock.
     */
    public final void update(long param1Long) {
      KaraokeLrcView view = KaraokeLrcView.this;
      int i = this.index;
      int color = KaraokeLrcView.inactiveLineColor(view, i);
      int glow = KaraokeLrcView.glowLineColor(view, i);
      float scale;
      if (i == view.activeIndex) {
        scale = 1.0F;
      } else {
        scale = 0.92F;
      } 
      int target = this.targetColor;
      if (color == target && glow == this.targetGlowColor && scale == this.targetScale)
        return; 
      // A transition interrupted midway continues from the blend shown at that moment: 150 ms into
      // 300 gives 0.875 of the way from the old start.
      int from = this.currentColor;
      float f1 = param1Long - this.startTimeMs;
      float f2 = 300L;
      float f3 = 1.0F - RangesKt.coerceIn(f1 / f2, 0.0F, 1.0F);
      this.currentColor = KaraokeLrcView.blendColor(view, from, target, 1.0F - f3 * f3 * f3);
      int fromGlow = this.currentGlowColor;
      int toGlow = this.targetGlowColor;
      float f4 = 1.0F - RangesKt.coerceIn((param1Long - this.startTimeMs) / f2, 0.0F, 1.0F);
      this.currentGlowColor = KaraokeLrcView.blendColor(view, fromGlow, toGlow, 1.0F - f4 * f4 * f4);
      float f5 = this.currentScale;
      float f6 = this.targetScale - f5;
      float f7 = 1.0F - RangesKt.coerceIn((float) (param1Long - this.startTimeMs) / 320L, 0.0F, 1.0F);
      this.currentScale = (1.0F - f7 * f7 * f7) * f6 + f5;
      this.targetColor = color;
      this.targetGlowColor = glow;
      this.targetScale = scale;
      // Restarting the clock here makes the draw code interpolate from the captured values toward
      // the new targets.
      this.startTimeMs = param1Long;
      this.snapped = false;
    }
  }
  
  /**
   * A word with its x offset from the row start and its measured width; mutable so preview mode
   * can reuse entries.
   */
  public static final class WordPosition {
    public LyricWord word;
    
    public float x;
    
    public float width;
    
    public WordPosition(LyricWord param1Word, float param1Float1, float param1Float2) {
      this.word = param1Word;
      this.x = param1Float1;
      this.width = param1Float2;
    }
  }
  
  /**
   * One wrapped row: its words, their joined text and the sum of their widths.
   */
  public static final class WrappedLine {
    public final ArrayList words;
    
    public final String text;
    
    public final float width;
    
    public WrappedLine(ArrayList param1ArrayList, String param1String, float param1Float) {
      this.words = param1ArrayList;
      this.text = param1String;
      this.width = param1Float;
    }
  }
}
