package discover.home.viewmodel

/** The discover page's view model, as its loaders name it. */
internal typealias DiscoverViewModel = RankingViewModel
