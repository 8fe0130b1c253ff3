package playlistdetail;

import app.model.SongModel;

/** Clicks on a song row of a playlist's song list: the row itself, and its "more" button. */
public interface SongActionListener {
    void onItemClick(int position, SongModel song);

    void onItemSecondaryClick(int position, SongModel song);
}
