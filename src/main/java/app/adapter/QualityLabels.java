/*
 * Maps a quality key to a short display label; for example, "exhigh" gives HQ. Two keys share the
 * surround label, and any unknown key falls through to the master label.
 */
package app.adapter;

public final class QualityLabels {

  public static final String qualityLabel(String s) {
    s.getClass();
    switch (s) {
      case "lossless":
        return "SQ";
      case "exhigh":
        return "HQ";
      case "jyeffect":
        break;
      case "higher":
        return "较高";
      case "sky":
        break;
      case "hires":
        return "Hi-Res";
      case "standard":
        return "标准";
      default:
        return "母带";
    }
    // "jyeffect" and "sky" share the surround label
    return "环绕声";
  }
}
