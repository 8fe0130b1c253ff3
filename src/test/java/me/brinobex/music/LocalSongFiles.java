package me.brinobex.music;

import android.content.Context;
import android.net.Uri;
import androidx.media3.common.MediaItem;
import app.config.MusicDatabaseHolder;
import app.music.entity.SongEntity;
import app.music.util.MediaItemsKt;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.Assert;
import org.robolectric.shadows.ShadowLooper;

/** Local songs for playback tests: short PCM WAV files in the app's files dir, as the local-music list makes them. */
public final class LocalSongFiles {
    private LocalSongFiles() {
    }

    /** Writes a mono 44.1 kHz 16-bit WAV of a quiet tone, {@code seconds} long. */
    public static File writeWav(Context context, String name, int seconds) throws IOException {
        int rate = 44100;
        int samples = rate * seconds;
        ByteBuffer data = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        data.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        data.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        data.put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            data.putShort((short) (1000 * Math.sin(2 * Math.PI * 440 * i / rate)));
        }
        File file = new File(context.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data.array());
        }
        return file;
    }

    /** The list item of a local song (type 0) for the file, built as the local-music list builds it. */
    public static MediaItem song(File file, long id, String title, long durationMs) {
        SongEntity entity = new SongEntity(0, id, title, "Tester", 0L, "Album", 0L, "", durationMs,
                Uri.fromFile(file).toString(), file.getPath(), file.getName(), file.length());
        return MediaItemsKt.buildMediaItemFromEntity(entity);
    }

    /** "First Tone" (30 s) and "Second Tone" (4 s), in list order. */
    public static ArrayList<MediaItem> twoSongs(Context context) throws IOException {
        ArrayList<MediaItem> songs = new ArrayList<>();
        songs.add(song(writeWav(context, "first.wav", 30), 1L, "First Tone", 30000L));
        songs.add(song(writeWav(context, "second.wav", 4), 2L, "Second Tone", 4000L));
        return songs;
    }

    /** Lets the player's thread and the main looper run until the condition holds (at most about 20 s of main-looper time). */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        Assert.assertTrue(what, condition.getAsBoolean());
    }

    /**
     * Empties the app's database after a playback test: it is one instance for every test in this JVM,
     * and played songs leave the queue and the play history in it.
     */
    public static void clearDatabase() throws InterruptedException {
        Thread worker = new Thread(() -> MusicDatabaseHolder.getDatabase().clearAllTables());
        worker.start();
        worker.join();
    }
}
