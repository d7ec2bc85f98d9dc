package app.collect

// Names the callers use for classes of this package that stand under other names.

// The order list's adapter.
typealias OrderContentAdapter = OrderListAdapter

// The favourites view model.
typealias CollectViewModel = ListViewModel

// The order list's collectors.
typealias OrderItemsCollector = ListUpdateCollector
typealias LoadingStateCollector = LoadingDialogCollector
