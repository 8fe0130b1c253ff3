package account.ui

/** The YinDong (音动音乐) account that old playlists and favourites are pulled from. */
typealias YouDaoDataManager = CloudSyncRepository
