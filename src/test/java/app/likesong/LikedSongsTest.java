/*
 * Uses the LikeSongProcessor held in MusicApplication's databaseService field to like and then
 * unlike a song on the app's Room database. toggle and loadFavorites are suspend functions, so
 * each is wrapped in runBlocking. isLiked is called directly and must agree with the favorites
 * list after each toggle.
 */
package app.likesong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.music.entity.SongEntity;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import me.brinobex.music.MusicApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Liking a song through the processor the app component injects, on the app's Room database. */
@RunWith(RobolectricTestRunner.class)
public class LikedSongsTest {

    private static void toggle(LikeSongProcessor processor, SongEntity song) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> processor.toggle(song, continuation));
    }

    @SuppressWarnings("unchecked")
    private static List<SongEntity> favorites(LikeSongProcessor processor) throws InterruptedException {
        return (List<SongEntity>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> processor.loadFavorites(continuation));
    }

    @Test
    public void toggleLikesThenUnlikesASong() throws Exception {
        LikeSongProcessor processor = ((MusicApplication) RuntimeEnvironment.getApplication()).databaseService;
        SongEntity song = new SongEntity(1, 42L, "Song", "Artist", 7L, "Album", 9L, "", 180000L, "", "", "", 0L);

        // The first toggle adds song 42 to favorites; toggling the same entity again removes it,
        // leaving the list empty.
        toggle(processor, song);
        List<SongEntity> liked = favorites(processor);
        assertEquals(1, liked.size());
        assertEquals(42L, liked.get(0).songId);
        assertTrue(processor.isLiked(42L));

        toggle(processor, song);
        assertTrue(favorites(processor).isEmpty());
        assertFalse(processor.isLiked(42L));
    }
}
