package app.wallpaper;

/** Runnable that calls the owner's saveSettings(). */
public final class ResumeTask implements Runnable {
    public final WallpaperFragment owner;
    public ResumeTask(WallpaperFragment owner) { this.owner = owner; }
    @Override
    public void run() { owner.saveSettings(); }
}
