package app.songlist;

/**
 * Row actions of a list: a click on the row, and the row's secondary action (long press, "more" or
 * delete button).
 */
public interface ItemActionListener<T> {
    void onItemClick(int position, T item);

    void onItemLongClick(int position, T item);
}
