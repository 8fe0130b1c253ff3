package app.music.util

/**
 * The app's QQ groups, for the "加QQ群" chip. Where the list is read from is not in the recovered code, so it
 * answers no groups (and the chip shows no sheet) until that source is written.
 */
object QqGroupsLoader {
    /** A QQ group: its name, number, member count (0 or less: unknown) and the key of its join link. */
    data class GroupInfo(val name: String, val groupNumber: String, val count: Int, val key: String)

    fun loadGroups(): List<GroupInfo> = emptyList()
}
